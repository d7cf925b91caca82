/*
 * Backs the list of private messages in one conversation. getView binds each PrivateMessage to the
 * w_sixin_item layout and takes the sender's avatar URL from the same position in the activity's
 * userInfoList. It draws the cached file, or a blank placeholder while a download task is queued
 * on MainService, then rounds the corners. It writes scratch fields on the activity (replyCount,
 * draftBody, peerName), so they hold values from the last row bound.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.DateUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.PrivateMessage;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.NetworkUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the letters of one conversation (私信详情). Each row shows the sender avatar from a
 * local file cache or queues its download, and a reply button that opens WSendSixinActivity.
 */
final class SixinAdapter extends BaseAdapter {
	/** 上下文对象 */
	Context appContext;
	/** 消息列表 */
	private List messages;
	/** 当前活动 */
	private WSixinDetailActivity owner;

	private Bitmap cachedBitmap;

	final WSixinDetailActivity activity;

	public SixinAdapter(WSixinDetailActivity activity, WSixinDetailActivity activity2, List messages) {
		super();
		this.activity = activity;
		this.owner = activity2;
		this.appContext = this.owner.getApplicationContext();
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}
	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		cachedBitmap = null;
		// A recycled view without the sixin_icon child is replaced, since the lookups below expect
		// this layout.
		if (convertView == null || convertView.findViewById(R.id.sixin_icon) == null) {
			convertView = LayoutInflater.from(appContext).inflate(R.layout.w_sixin_item, null);
		}
		// A fresh holder is made on every call rather than kept as a tag.
		ItemViewHolder2 holder = new ItemViewHolder2(this);
		holder.icon = (ImageView) convertView.findViewById(R.id.sixin_icon);
		holder.title = (TextView) convertView.findViewById(R.id.sixin_senderName);
		holder.label = (TextView) convertView.findViewById(R.id.sixin_receiverName);
		holder.time = (TextView) convertView.findViewById(R.id.sixin_date);
		holder.content = (TextView) convertView.findViewById(R.id.sixin_content);
		holder.replyCount = (TextView) convertView.findViewById(R.id.sixin_count);
		holder.source = (TextView) convertView.findViewById(R.id.sixin_sendTv);

		PrivateMessage message = (PrivateMessage) messages.get(position);
		// replyCount holds the sender id, later passed as uid to the download task.
		activity.replyCount = message.getSender();
		// userInfoList is read at the same position as messages.
		if (activity.userInfoList != null && activity.userInfoList.size() > position) {
			// 头像
			activity.draftBody = ((UserInfo) activity.userInfoList.get(position)).getUserDetail().getUserPic();
			activity.peerName = activity.draftBody.replaceFirst("http:", "").replaceAll("/", "");
			if (NetworkUtils.hasFile(appContext, activity.peerName)) {
				cachedBitmap = NetworkUtils.loadBitmap(appContext, activity.peerName);
				// A file that exists but fails to decode falls back to the blank image.
				if (cachedBitmap == null) {
					cachedBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank);
				}
			} else {
				cachedBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank);
				// Offline, only the placeholder is drawn and nothing is queued; the next getView
				// of this row checks again.
				if (NetworkUtil.isNetworkAvailable(appContext)) {// 有网络
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", activity.replyCount);
					params.put("url", activity.draftBody);
					// Task type 2 carries the sender id and avatar URL to MainService.
					MainService.addTask(new ServiceTask(2, params));
				}
			}
			holder.icon.setImageBitmap(BitmapUtil.toRoundCorner(cachedBitmap, 10.0F));
		} else {
			// Without a matching user entry the row gets the rounded blank avatar.
			holder.icon.setImageBitmap(BitmapUtil.toRoundCorner(
					BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank), 10.0F));
		}

		holder.title.getPaint().setFakeBoldText(true);
		holder.label.getPaint().setFakeBoldText(true);
		holder.title.setText(message.getSenderName());
		holder.label.setText(message.getReceiverName());
		holder.time.setText(DateUtil.format(new Date(message.getCreateTime())));
		holder.content.setText(message.getContent());
		// The count field is hidden; the send text view becomes the reply button, and
		// SendSixinClickListener gets the row position.
		holder.replyCount.setVisibility(View.GONE);
		// 回复按钮
		holder.source.setText("回复");
		holder.source.setVisibility(View.VISIBLE);
		holder.source.setOnClickListener(new SendSixinClickListener(this, position));
		return convertView;
	}
}
