/*
 * Shows land auction rows in tudi_pm_list, read from Comment objects. The content is the title,
 * likeCount the sale state, userName the description, nickName a dash-separated region, avatarUrl
 * the land area and createTime the deadline in milliseconds. appendItems does not notify the list
 * of the change.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.model.Comment;
import cn.k8.k8club.ui.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 土地拍卖列表
 * 
 */
public final class PmListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List items;

	public PmListAdapter() {
	}

	public PmListAdapter(Context a, List items) {
		this.items = items;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The element is cast to Comment, so a list holding any other type throws ClassCastException
	 * here.
	 */
	@Override
	public final Comment getItem(int position) {

		return (Comment) items.get(position);
	}

	public final void appendItems(List a) {
		items.addAll(a);
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.tudi_pm_list, null);
		}
		// 项目标题
		TextView title = (TextView) view.findViewById(R.id.pm_title);
		// 交易状态
		TextView saleStates = (TextView) view.findViewById(R.id.pm_saleStates);
		// 项目描述
		TextView intro = (TextView) view.findViewById(R.id.pm_intro);
		// 用地面积
		TextView areaLand = (TextView) view.findViewById(R.id.pm_areaLand);
		// 截止日期
		TextView endDt = (TextView) view.findViewById(R.id.pm_endDt);
		// 项目地址
		TextView district = (TextView) view.findViewById(R.id.pm_district);

		// 项目标题
		title.setText(((Comment) items.get(position)).getContent());
		// 交易状态
		switch (((Comment) items.get(position)).getLikeCount()) {
		// Only values 1 to 3 set text and color; others clear the text.
		case 1:
			saleStates.setText("未成交");
			saleStates.setTextColor(Color.RED);
			break;
		case 2:
			saleStates.setText("已成交");
			saleStates.setTextColor(Color.GREEN);
			break;
		case 3:
			saleStates.setText("流标");
			saleStates.setTextColor(Color.YELLOW);
			break;
		default:
			saleStates.setText("");
			break;
		}
		// 项目描述
		intro.setText(((Comment) items.get(position)).getUserName());
		// 项目地址
		String districtStr = ((Comment) items.get(position)).getNickName();
		String strSecond = "";
		String pro = "";
		String citystr = null;
		String distr = "";

		// The region keeps at most the first two dash-separated parts. "A-B-C" becomes "A-B",
		// "A-B" stays "A-B", "AB" becomes "", and "-B" becomes "-B", because a leading dash skips
		// the first part.
		int first = districtStr.indexOf("-");
		if (first > 0) {
			citystr = districtStr.substring(0, first);
			distr = citystr;
		}
		// When no dash is found, first is -1, so this substring is the whole string.
		strSecond = districtStr.substring(first + 1, districtStr.length());
		if (strSecond != null && !strSecond.equals("")) {
			first = strSecond.indexOf("-");
			// When the first split happened but no second dash exists, the whole remainder is
			// taken as the second part. The length check stops an undashed string from being used
			// twice.
			if (first < 0 && strSecond.length() < districtStr.length()) {
				first = strSecond.length();
			}
			if (first > 0) {
				pro = strSecond.substring(0, first);
				distr = distr + "-" + pro;

			}
		}
		district.setText(distr);

		// 用地面积
		areaLand.setText("用地面积：" + ((Comment) items.get(position)).getAvatarUrl() + "平方米");

		// 截止日期
		long endd = ((Comment) items.get(position)).getCreateTime();

		// createTime is formatted as epoch milliseconds in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ed = sdf.format(endd);
		endDt.setText("截止日期：" + ed);
		return view;
	}
}
