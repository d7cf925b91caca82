/*
 * Opens WUserDetailActivity for the UserInfo at this row's position, marking the caller with
 * "Activity" = ".WSixinActivity".
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class UserDetailClickListener
implements View.OnClickListener {
    private SixinListAdapter adapter;
    private final int position;

     UserDetailClickListener(SixinListAdapter listAdapter,int i) {
        this.adapter = listAdapter;
        this.position=i;

     }
    public final void onClick(View view) {
        // The position is not range-checked, so userInfoList must hold it; the intent uses
        // appContext but is started from the activity.
        Intent intent = new Intent(this.adapter.appContext, WUserDetailActivity.class);
        intent.putExtra("Activity", ".WSixinActivity");
        intent.putExtra("userInfo", (Serializable) this.adapter.activity.userInfoList.get(this.position));
        this.adapter.activity.startActivity(intent);
    }
}
