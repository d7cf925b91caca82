/*
 * Opens the district list of the chosen province when the city button is tapped, or asks for a
 * province first.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * 二级市场市区按钮：选过省份后弹出该省的城市列表
 */
final class CitySelectListener implements View.OnClickListener {
    final TuDi_SMarket market;

    CitySelectListener(TuDi_SMarket market) {
        this.market = market;
    }

    public final void onClick(View view) {
        // The static searchActive flag picks the branch; while it is false only the toast appears.
        if (TuDi_SMarket.searchActive) {
            new AlertDialog.Builder(this.market.getParent()).setItems(this.market.cityLabels, new DistrictClickListener(this)).show();
            return;
        }
        Toast.makeText(this.market, "请选择省市", Toast.LENGTH_LONG).show();
    }
}
