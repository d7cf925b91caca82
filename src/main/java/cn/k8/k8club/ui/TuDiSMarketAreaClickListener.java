/*
 * Once the static dataLoaded flag is set, shows the tradeLabels pick list on the parent activity
 * and passes the choice to CityChoiceListener; before that, a long toast asks the user to choose a
 * city district.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class TuDiSMarketAreaClickListener
implements View.OnClickListener {
    final TuDi_SMarket market;

    TuDiSMarketAreaClickListener(TuDi_SMarket tuDiSMarket) {
        this.market = tuDiSMarket;
    }

    public final void onClick(View view) {
        if (TuDi_SMarket.dataLoaded) {
            new AlertDialog.Builder(this.market.getParent()).setItems(this.market.tradeLabels, new CityChoiceListener(this)).show();
            return;
        }
        Toast.makeText(this.market, "请选择市区", 1).show();
    }
}
