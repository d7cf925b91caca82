/*
 * Opens WSendSixinActivity for the user at this row's position. It stores that UserInfo as the
 * activity's peerUser and passes it as "userInfo", with an "activity" extra of 1.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

import cn.k8.k8club.model.UserInfo;

final class SendSixinClickListener
implements View.OnClickListener {
    private SixinAdapter adapter;
    private final int position;

    SendSixinClickListener(SixinAdapter sixinAdapter, int index) {
        this.adapter = sixinAdapter;
        this.position = index;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, WSendSixinActivity.class);
        // A null or empty list, or a position past its end, does nothing.
        if (this.adapter.activity.userInfoList != null && this.adapter.activity.userInfoList.size() > 0 && this.position < this.adapter.activity.userInfoList.size()) {
            this.adapter.activity.peerUser = (UserInfo)this.adapter.activity.userInfoList.get(this.position);
            intent.putExtra("userInfo", this.adapter.activity.peerUser);
            intent.putExtra("activity", 1);
            this.adapter.activity.startActivity(intent);
        }
    }
}
