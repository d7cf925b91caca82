/*
 * Handles selections in the registration form's province, city and trade spinners. They are told
 * apart by the id of the selected view's parent. A province choice rebuilds the city spinner from
 * the cityList entries whose parent name matches. A city choice stores the city and copies its
 * area id into registerPassword. A trade choice stores the trade and puts its position into
 * confirmedPassword.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Iterator;

import cn.k8.k8club.R;
import cn.k8.k8club.model.AreaAddress;

final class RegActivityItemSelectedListener
        implements AdapterView.OnItemSelectedListener {
    private RegActivity activity;

    RegActivityItemSelectedListener(RegActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Switches on the id of the selected view's parent, not on the AdapterView passed in.
        switch (((View) view.getParent()).getId()) {
            case R.id.regpro_sp:
                this.activity.cityNameList.clear();
                // The "城市" row is added first, so the city list is never empty even when no city
                // matches.
                this.activity.cityNameList.add("城市");
                Iterator iter = this.activity.cityList.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        this.activity.cityAdapter = new ArrayAdapter<String>(this.activity.getBaseContext(), 17367048, this.activity.cityNameList);
                        this.activity.cityAdapter.setDropDownViewResource(17367049);
                        this.activity.citySpinner.setAdapter(this.activity.cityAdapter);
                        // The province is read from the province adapter at the chosen position
                        // after the city spinner is rebuilt.
                        this.activity.province = ((String) this.activity.provinceAdapter.getItem(position));
                        break;
                    }
                    AreaAddress localAreaAddress1 = (AreaAddress) iter.next();
                    // Only entries whose parent name equals the selected province string are kept.
                    if (localAreaAddress1.getParentName().equals(this.activity.provinceAdapter.getItem(position)))
                        this.activity.cityNameList.add(localAreaAddress1.getAreaName());
                }
                break;
            case R.id.regcity_sp:
                this.activity.city = ((String) this.activity.cityAdapter.getItem(position));
                // The loop does not stop at a match, so if several entries share a name, the last
                // one's area id wins. If none match, registerPassword keeps its old value.
                Iterator iter2 = this.activity.cityList.iterator();
                while (true) {
                    if (!iter2.hasNext()) {
                        break;
                    }
                    AreaAddress localAreaAddress2 = (AreaAddress) iter2.next();
                    if (localAreaAddress2.getAreaName().equals(this.activity.city))
                        this.activity.registerPassword = localAreaAddress2.getAreaId();
                }
                break;
            case R.id.regtrade_sp:
                this.activity.trade = ((String) this.activity.tradeAdapter.getItem(position));
                // Row 0 is the "选择您从事的行业" heading, so the row's position is the trade's
                // 1-based type, e.g. position 2 "供应商" gives "2".
                this.activity.confirmedPassword = String.valueOf(position);
                // The early return has the same effect as a break here.
                return;
        }
    }

    /**
     * Does nothing, so earlier choices stay in place.
     */
    public final void onNothingSelected(AdapterView parent) {
    }
}
