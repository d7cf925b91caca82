/*
 * Shows users from BlogList items in rows of w_userdetail_follower_view: a name, a city, a label
 * for the user type and a rounded avatar. The avatar comes from a local file whose key is the
 * picture URL with "http:" and every "/" removed. When no such file exists, a blank placeholder is
 * shown instead, and a type 2 ServiceTask may be queued on MainService to fetch the picture. uid,
 * avatar, avatarUrl, avatarKey and holder are single instance fields that each getView call
 * overwrites; they are not kept per row.
 */
package cn.k8.k8club.adapter;

import android.app.ProgressDialog;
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
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注者列表
 * 
 */
public final class FollowerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int uid;

	Context context;
	private List items;
	/**
	 * One holder is shared by all rows. getView reassigns its view references from the current
	 * convertView on every call, so it only ever points at the row bound last.
	 */
	private AssignHolder holder;

	private String avatarUrl = "";
	private String avatarKey = "";
	private Bitmap avatar = null;

	public FollowerAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** 进度对话框 **/
	ProgressDialog progressDialog;

	public final void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public final void appendItems(List a) {
		items.addAll(a);
		// Unlike the other list adapters here, this one refreshes the list itself after appending.
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list is treated as empty: the count is 0 and getItem returns null.
		return (items != null) ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return (items != null) ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// 重置头像
		this.avatar = null;

		// 如果视图不存在，则创建视图
		if (convertView == null) {
			// 创建视图
			convertView = inflater.inflate(R.layout.w_userdetail_follower_view, parent, false);
		}

		// 如果Holder不存在，则初始化Holder与视图对应关系
		if (holder == null) {
			holder = new AssignHolder();
		}

		holder.thumb = (ImageView) convertView.findViewById(R.id.w_userdetail_view_icon_iv);// 用户头像；
		holder.districtView = (TextView) convertView.findViewById(R.id.w_userdetail_view_realname_tv);// 用户昵称
		holder.taskView = (TextView) convertView.findViewById(R.id.w_userdetail_view_city_tv);// 所在地点；
		holder.statusView = (TextView) convertView.findViewById(R.id.w_userdetail_view_trade_tv);// 所属行业；
		// 当前项目
		Object object = getItem(position);
		// A recycled view whose item is not a BlogList keeps all the texts and the image it
		// already had.
		if (object instanceof BlogList) {
			holder.districtView.setText(((BlogList) object).getUserDetail().getRealName());// 用户昵称；
			// 地区
			if (((BlogList) object).getUserDetail().getAreaName() != null) {
				holder.taskView.setText(((BlogList) object).getUserDetail().getAreaName());// 城市；
			} else {
				// Without a city name, json-city.json is read and parsed on every call, and the
				// area whose id matches is shown as "parent-area"; with no match the text is cleared.
				holder.taskView.setText("");
				String cityJson = NetworkUtils.readAssetText("json-city.json", context);
				ApiResponseParser parser = new ApiResponseParser();
				ArrayList<AreaAddress> areas = parser.parseAreas(cityJson);
				for (AreaAddress areaAddress : areas) {
					if (areaAddress.getAreaId().equals(((BlogList) object).getUserDetail().getAreaId())) {
						holder.taskView.setText(areaAddress.getParentName()+"-"+areaAddress.getAreaName());// 所属城市；
					}
				}
			}
			// 行业
			switch (((BlogList) object).getUserDetail().getUserType()) {
			case 1:
				holder.statusView.setText("房地产开发商");
				break;
			case 2:
				holder.statusView.setText("供应商");
				break;
			case 3:
				holder.statusView.setText("服务商");
				break;
			case 4:
				holder.statusView.setText("投资银行家");
				break;
			case 5:
				holder.statusView.setText("公关专家");
				break;
			default:
				holder.statusView.setText("");
				break;
			}
			uid = ((BlogList) object).getUserDetail().getUserId();

			// 加载图片
			avatarUrl = ((BlogList) object).getUserDetail().getUserPic();
			avatarKey = avatarUrl.replaceFirst("http:", "").replaceAll("/", "");
			if (NetworkUtils.hasFile(context, avatarKey)) {
				avatar = NetworkUtils.loadBitmap(context, avatarKey);
				// A stored file that fails to load yields null. In that case the blank drawable is
				// used instead, rounded with the same 10-pixel radius.
				if (avatar != null)
					avatar = BitmapUtil.toRoundCorner(avatar, 10.0F);
				else {
					avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
					avatar = BitmapUtil.toRoundCorner(avatar, 10.0F);
				}
			} else {
				avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
				avatar = BitmapUtil.toRoundCorner(avatar, 10.0F);

				if (NetworkUtil.isNetworkAvailable(context)) {
					// A download task is queued only when online and when MainService.uidUrls has
					// no entry for this uid. Repeated binds of the same user therefore add no
					// further tasks once an entry exists.
					if (MainService.uidUrls.get(uid) == null) {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("uid", uid);
						params.put("url", avatarUrl);
						MainService.addTask(new ServiceTask(2, params));
					}
				}
			}
			holder.thumb.setImageBitmap(avatar);
			// A new listener is created on each bind and holds the item object itself, not its
			// position.
			holder.thumb.setOnClickListener(new LikeClickListener(this, object));
		}

		return convertView;

	}

}
