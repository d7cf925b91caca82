/*
 * Shows a dialog of the second market's provinceNames when a market option is clicked. It passes
 * this listener to a new CityClickListener that handles the chosen row.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 市场选项项目点击监听器
 * 当点击市场选项时，弹出下拉菜单
 */
final class TuDiMarketItemsClickListener implements View.OnClickListener{
    //二级市场类
    TuDi_SMarket market;
    
    TuDiMarketItemsClickListener(TuDi_SMarket market){
        this.market = market;
    }
    @Override
    public void onClick(View v) {
        // The dialog uses market.getParent() as its context, not the market screen itself.
        new AlertDialog.Builder(market.getParent())
        .setItems(market.provinceNames,
                new CityClickListener(this))
                .show();
    }
}
