/*
 * Opens Assign_detail for a tapped row of MyAssign_release, passing the row's Wallet score under
 * "taskId"; unlike the Assignment list's listener it puts no "data" extra.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

final class ReleaseItemClickListener implements AdapterView.OnItemClickListener {
    private MyAssign_release release;

    ReleaseItemClickListener(MyAssign_release assign_release) {
        this.release = assign_release;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
        	// position indexes items directly, so it must stay below items.size(); the footer that
        	// LoadDataTask adds sits at index items.size().
        	int taskId = ((Wallet) this.release.items.get(position)).getScore();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", taskId);
            intent.setClass(this.release, Assign_detail.class);
            intent.putExtras(bundle);
            this.release.startActivity(intent);
        }
    }
}
