/*
 * Inserts a chosen follower into the WeiboEditActivity draft: the name at the tapped position in
 * followerList is appended to contentEdit as "@name ", the right button text becomes 发送, loaded is
 * cleared and the follower list is hidden.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 粉丝选择监听器
 */
final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    MentionItemClickListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        String name = (String) activity.followerList.get(position);
        // 为名字加上前后标识
        name = "@" + name + " ";
        // 往内容文字框中添加这个文字
        activity.contentEdit.append(name);
        activity.rightButton.setText("发送");
        activity.loaded = false;
        
        activity.followersListView.setVisibility(View.GONE);

    }
}
