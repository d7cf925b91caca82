package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 话题选择监听器
 */
final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    TopicItemClickListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes topicList directly. Topics are wrapped as #name# with no trailing
        // space, unlike mentions.
        String name = (String) activity.topicList.get(position);
        // 为名字加上前后标识
        name = "#" + name + "#";
        // 往内容文字框中添加这个文字
        activity.contentEdit.append(name);
        activity.rightButton.setText("发送");
        activity.loaded = false;
        // The topic layout closes after one pick.
        activity.topicLayout.setVisibility(View.GONE);

    }
}
