/*
 * Adapter for the follower rows shown by Huiyuan_search, where each BlogList item fills a row with
 * the attachment's real name, district, user-type label and avatar. The avatar comes from a local
 * file keyed by the image URL. If that file is missing, a rounded blank placeholder is shown, and
 * when the network is up, a type-2 ServiceTask with the user id and URL is queued on MainService.
 * The bitmap, URL, key, userId and holder fields are overwritten on every getView call, so they
 * hold only the last row's values.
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
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.net.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FollowerAdapter extends BaseAdapter {
	public Huiyuan_search activity;
	public List items;
	public Context context;
	private Bitmap bitmap;
	private boolean cacheFlag = false;
	private String imageUrl = "",imageKey = "";
	private int userId;
	/**
	 * One holder serves every row; its view references are reassigned from the current row view on
	 * each call, so it carries nothing between rows.
	 */
	private ItemViewHolder holder ;

	public FollowerAdapter(Huiyuan_search activity, List items) {
		this.items = items;
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the list element.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View reuseView, ViewGroup parent) {
		View videoView;
		bitmap = null;
		// A recycled view is reused only if it contains the realname view, that is, if it came
		// from this layout; any other view is replaced by a fresh inflation.
		if (reuseView == null
				|| reuseView.findViewById(R.id.w_userdetail_view_realname_tv) == null) {
			videoView = LayoutInflater.from(context).inflate(
					R.layout.w_userdetail_follower_view, null);
		} else {
			videoView = reuseView;
		}

		if (holder == null) {
			holder = new ItemViewHolder();

		}

		holder.iconView = (ImageView) videoView
				.findViewById(R.id.w_userdetail_view_icon_iv);
		holder.labelView = (TextView) videoView
				.findViewById(R.id.w_userdetail_view_realname_tv);
		holder.valueView = (TextView) videoView
				.findViewById(R.id.w_userdetail_view_city_tv);
		holder.extraView = (TextView) videoView
				.findViewById(R.id.w_userdetail_view_trade_tv);

		holder.labelView.setText(((BlogList) items.get(position)).getAttachment()
				.getRealName());

		if (((BlogList) items.get(position)).getAttachment().getDistrictName() != null) {
			holder.valueView.setText(((BlogList) items.get(position)).getAttachment().getDistrictName());
		} else {
			holder.valueView.setText("");
		}
		// Trade codes 1 to 5 each map to a label. Any other value clears the label.
		int i = ((BlogList) items.get(position)).getAttachment().getUserType();
		if (i == 1) {

			holder.extraView.setText("房地产开发商");
		} else if (i == 2) {
			holder.extraView.setText("供应商");
		} else if (i == 3) {
			holder.extraView.setText("服务商");
		} else if (i == 4) {
			holder.extraView.setText("投资银行家");
		} else if (i == 5) {
			holder.extraView.setText("公关专家");
		} else {
			holder.extraView.setText("");
		}

		// The attachment's user id is a string, and a non-numeric value makes parseInt throw
		// NumberFormatException.
		userId = Integer.parseInt(((BlogList) items.get(position)).getAttachment()
				.getUserId());
		imageUrl = ((BlogList) items.get(position)).getAttachment().getUserPic();


		if (imageUrl != null) {
			imageKey = imageUrl.replaceFirst("http:", "").replaceAll("/", "");
			if (NetworkUtils.hasFile(context, imageKey)) {
				bitmap = NetworkUtils.loadBitmap(context, imageKey);
				if (bitmap != null) {
					bitmap = BitmapUtil.toRoundCorner(bitmap, 8f);
					holder.iconView.setImageBitmap(bitmap);
					
				} else {
					// The cached file exists but gives no bitmap, so the rounded placeholder is
					// used.
					bitmap = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.blank);
					bitmap = BitmapUtil.toRoundCorner(bitmap, 8f);
					holder.iconView.setImageBitmap(bitmap);
				}
			} else {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.blank);
				bitmap = BitmapUtil.toRoundCorner(bitmap, 8f);
				holder.iconView.setImageBitmap(bitmap);
				// 没有本地文件，执行Service加载
				if (NetworkUtil.isNetworkAvailable(context)) {
					// Only the download is queued here; this call leaves the placeholder in the
					// view.
					Map map = new HashMap();
					map.put("uid", userId);
					map.put("url", imageUrl);
					MainService.addTask(new ServiceTask(
							2, map));
				}

			}
		} else {
			bitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.blank);
			bitmap = BitmapUtil.toRoundCorner(bitmap, 8f);
			holder.iconView.setImageBitmap(bitmap);
		}

		// Each call attaches a new listener that carries this adapter and the row position.
		holder.iconView.setOnClickListener(new ContactClickListener(this,position));
		return videoView;
	}
}
