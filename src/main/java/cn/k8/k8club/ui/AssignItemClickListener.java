/*
 * Opens Assign_detail for a tapped row of the Assignment activity's list, passing the row's Wallet
 * score under "taskId" and a fixed "data" value of 1 in the intent extras.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

// 任务列表选择
final class AssignItemClickListener implements AdapterView.OnItemClickListener {
    private Assignment activity;

    AssignItemClickListener(Assignment assignment) {
        this.activity = assignment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            // The row at position is cast to Wallet and its getScore value serves as the task id,
            // so position must be below the list's size for get to succeed.
            int taskId = ((Wallet) this.activity.list.get(position)).getScore();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", taskId);
            bundle.putInt("data", 1);
            intent.setClass(this.activity, Assign_detail.class);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
