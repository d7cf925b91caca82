/*
 * Opens Assign_detail for a tapped row of the collection list, passing a task id in a "taskId"
 * extra.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

final class CollectionItemClickListener
        implements AdapterView.OnItemClickListener {
    private MyAssign_collection assignCollection;

    CollectionItemClickListener(MyAssign_collection assignCollection) {
        this.assignCollection = assignCollection;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position >= 0) {
            // position indexes the items list that AssignListLoader stored, so the list rows must
            // line up with it.
            Wallet wallet = (Wallet) this.assignCollection.items.get(position);
            // The item's score field is what is sent as the task id.
            int taskId = wallet.getScore();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", taskId);
            intent.setClass(this.assignCollection, Assign_detail.class);
            intent.putExtras(bundle);
            this.assignCollection.startActivity(intent);
        }
    }
}
