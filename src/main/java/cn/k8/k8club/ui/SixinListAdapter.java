/*
 * Binds a list of PrivateMessage items to w_sixin_item rows for WSixinActivity. For each row
 * getView shows a round-cornered avatar, sender and receiver names, a formatted date, the content
 * and a read count, taking the avatar from a local file when one exists and otherwise showing a
 * blank image and queueing a MainService task to fetch it. getView writes pageNumber, draftBody
 * and draftTarget on the activity as working values for each row.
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

final class SixinListAdapter extends BaseAdapter {
	/** 上下文对象 */
	Context appContext;
	/** 消息列表 */
	private List messages;
	/** 当前活动 */
	private WSixinActivity owner;
	
	private Bitmap cachedBitmap;
	
	/**
	 * The constructor takes the activity twice: this field gets the first argument and owner the
	 * second, whose application context inflates rows and loads images.
	 */
	final WSixinActivity activity;
	/**
	 * 构造方法
	 * 
	 * @param messages
	 */
	public SixinListAdapter(WSixinActivity activity, WSixinActivity activity2, List messages) {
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
		// cachedBitmap is cleared at the start of each row before a new image is chosen.
		cachedBitmap = null;
		// getView必须返回一个View布局对象，没有可用的视图时新建
		if (convertView == null || convertView.findViewById(R.id.sixin_icon) == null) {
			convertView = LayoutInflater.from(appContext).inflate(R.layout.w_sixin_item, null);
		}
		// A new holder is made on every call instead of being kept in the view's tag.
		ItemViewHolder3 holder = new ItemViewHolder3(this);
		holder.icon = (ImageView) convertView.findViewById(R.id.sixin_icon);
		holder.title = (TextView) convertView.findViewById(R.id.sixin_senderName);
		holder.subtitle = (TextView) convertView.findViewById(R.id.sixin_receiverName);
		holder.date = (TextView) convertView.findViewById(R.id.sixin_date);
		holder.count = (TextView) convertView.findViewById(R.id.sixin_content);
		holder.status = (TextView) convertView.findViewById(R.id.sixin_count);

		// pageNumber gets the sender, which is later sent as "uid" in the fetch task.
		activity.pageNumber = ((PrivateMessage)messages.get(position)).getSender();
		// userInfoList is read at the same position as messages, so both lists must be in the same
		// order and at least as long. When userInfoList is empty the blank icon is shown.
		if (activity.userInfoList != null && activity.userInfoList.size() > 0) {
			// 微博头像
			activity.draftBody = ((UserInfo) activity.userInfoList.get(position)).getUserDetail().getUserPic();
			activity.draftTarget = activity.draftBody.replaceFirst("http:", "").replaceAll("/", "");
			if (NetworkUtils.hasFile(appContext, activity.draftTarget)) {
				cachedBitmap = NetworkUtils.loadBitmap(appContext, activity.draftTarget);
				// If the file exists but does not decode, the blank image is used; it is rounded
				// here and rounded again below.
				if (cachedBitmap == null) {
					cachedBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank);
					cachedBitmap = BitmapUtil.toRoundCorner(cachedBitmap, 10.0F);
				}
				cachedBitmap = BitmapUtil.toRoundCorner(cachedBitmap, 10.0F);
			} else {
				cachedBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank);

				cachedBitmap = BitmapUtil.toRoundCorner(cachedBitmap, 10.0F);
				// With a network available a ServiceTask carrying the sender id and avatar URL is
				// queued; without one only the blank avatar is shown.
				if (NetworkUtil.isNetworkAvailable(appContext)) {// 有网络
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", activity.pageNumber);
					params.put("url", activity.draftBody);
					MainService.addTask(new ServiceTask(2, params));
				}
			}
			holder.icon.setImageBitmap(cachedBitmap);
		} else {
			holder.icon.setImageBitmap(BitmapUtil.toRoundCorner(
					BitmapFactory.decodeResource(appContext.getResources(), R.drawable.blank), 10.0F));
		}
		// 按钮绑定
		holder.icon.setOnClickListener(new UserDetailClickListener(this, position));
		
		holder.title.getPaint().setFakeBoldText(true);
		holder.subtitle.getPaint().setFakeBoldText(true);
		holder.title.setText(((PrivateMessage)messages.get(position)).getSenderName());
		holder.subtitle.setText(((PrivateMessage)messages.get(position)).getReceiverName());
		holder.date.setText(DateUtil.format(new Date(((PrivateMessage)messages.get(position)).getCreateTime())));
		holder.count.setText(((PrivateMessage)messages.get(position)).getContent());
		// The count line shows only when getReadCount is positive, for example 3 gives 3条信息; zero
		// or less hides it.
		if (((PrivateMessage)messages.get(position)).getReadCount() > 0) {
			holder.status.setText(new StringBuilder()
				.append(((PrivateMessage)messages.get(position)).getReadCount())
				.append("条信息").toString());
			holder.status.setVisibility(View.VISIBLE);
		} else {
			holder.status.setVisibility(View.GONE);
		}
		return convertView;// 必须return
	}
}
