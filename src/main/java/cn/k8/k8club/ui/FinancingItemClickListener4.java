/*
 * Opens FinancingDetial for a tapped financing row, passing the item's id, its anonymity flag and
 * a fixed type of 1 as extras.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

final class FinancingItemClickListener4
        implements AdapterView.OnItemClickListener {
    private Financing financing;

    FinancingItemClickListener4(Financing financing) {
        this.financing = financing;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (id >= 0L) {
            // position indexes dataList directly, so the rows must match that list's order.
            FinancingItem item = (FinancingItem) this.financing.dataList.get(position);
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            int financingId = item.getFinancingId();
            int ifAnonymous = item.getIfAnonymous();
            bundle.putInt("FINANCING_ID", financingId);
            // Extra keys are matched by exact string, so the detail screen must read these same
            // spellings.
            bundle.putInt("IF_ANONYOUS", ifAnonymous);
            bundle.putInt("type", 1);
            intent1.putExtras(bundle);
            intent1.setClass(this.financing, FinancingDetial.class);
            this.financing.startActivity(intent1);
        }
    }
}
