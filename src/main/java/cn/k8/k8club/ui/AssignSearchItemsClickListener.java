/*
 * Opens a list dialog of the search screen's provinceNames whenever the view this listener is
 * attached to is clicked.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击事件监听器
 * 每当点击选项弹出选择框
 */
final class AssignSearchItemsClickListener implements View.OnClickListener {
    
    final Assign_Search search;

    AssignSearchItemsClickListener(Assign_Search search) {
        this.search = search;
    }

    /**
     * A new RegionSelectListener receives the tapped row index, and it is given this listener
     * rather than the activity.
     */
    public void onClick(View view) {
        new AlertDialog.Builder(this.search).setItems(this.search.provinceNames,
                new RegionSelectListener(this))
                .show();
    }
}
