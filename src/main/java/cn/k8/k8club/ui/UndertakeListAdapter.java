/*
 * Feeds a ListView with FinancingItem rows for the undertake screen, reusing the financing_list
 * layout. getView fills each row with the title or number, region name, amount in 万, term in
 * months, publish and deadline dates and a status label. The adapter keeps the list passed to its
 * constructor, and appendItems grows that same list.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.model.FinancingItem;

// BaseAdapter 虽是抽象类，却实现了 ListAdapter 的绝大部分方法！
final class UndertakeListAdapter extends BaseAdapter {
	private F_MYPUndertake registration;
	private List items;
	
	public UndertakeListAdapter(F_MYPUndertake registration, List items) {
		this.registration = registration;
		this.items = items;
	}
	
	/**
	 * Adds to the list given to the constructor, so the caller's list grows too; the list view
	 * redraws only after notifyDataSetChanged.
	 */
	public final void appendItems(List items) {
		this.items.addAll(items);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered, and financing_list is inflated otherwise,
		// so the texts set below replace those of an earlier item.
		View view = convertView != null ? convertView : LinearLayout.inflate(
				registration, R.layout.financing_list, null);
		
		TextView titleView = (TextView) view.findViewById(R.id.FINANCING_NO);
		TextView districtNameView = (TextView) view.findViewById(R.id.DISTRICT_NAME);
		TextView cashView = (TextView) view.findViewById(R.id.FINANCING_CASH);
		TextView useLimitView = (TextView) view.findViewById(R.id.USE_LIMIT);
		TextView createDtView = (TextView) view.findViewById(R.id.CREATE_DT);
		TextView endDtView = (TextView) view.findViewById(R.id.END_DT);
		TextView statusView = (TextView) view.findViewById(R.id.STATUS);
		
		FinancingItem fi = (FinancingItem)items.get(position);
		
		String financingNo = fi.getFinancingNo();
		String districtName = fi.getDistrictName();
		String financingCash = RegionUtils.formatAmount(fi.getFinancingCash());
		int useLimit = fi.getUseLimit();
		long createDt = fi.getCreateDt();
		long endDt = fi.getEndDt();
		int status = fi.getStatus();
		String projectTitle=fi.getTitle();
		
		int ifAnonymous=fi.getIfAnonymous();
		// Value 1 shows the project title and 2 shows the project number. Any other value leaves
		// the title empty.
		switch(ifAnonymous){
		
		case 1:
			titleView.setText("项目名称:"+projectTitle);
			break;
		case 2:
			titleView.setText("项目编号:"+financingNo);
			break;
		default:
			titleView.setText("");
			break;
		}
		// A null district clears this view.
		if (districtName != null) {
			districtNameView.setText(RegionUtils.getRegionName(districtName));
		} else {
			districtNameView.setText("");
		}
		// The amount is shown in 万 (units of ten thousand), as formatted by formatAmount.
		cashView.setText("融资金额: " + financingCash + "万");
		useLimitView.setText(useLimit + "个月");
		
		// The dates are epoch milliseconds, which DateFormat.format(Object) accepts as a Number; 0
		// renders as 1970-01-01 in UTC, and the shown day follows the device time zone.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		String cdt = formatter.format(createDt);
		String edt = formatter.format(endDt);
		
		createDtView.setText("发布:" + cdt);
		endDtView.setText("报名截止:" + edt);
		
		
		
		// A status outside 0 to 9 matches no case and leaves the view unchanged, so a recycled row
		// keeps its earlier status text.
		switch (status) {
		case 0:
			statusView.setText("未审核");
			break;
		case 1:
			statusView.setText("融资中");
			break;
		case 2:
			statusView.setText("已指定承接人");
			break;
		case 3:
			statusView.setText("进行中");
			break;
		case 4:
			statusView.setText("已完成");
			break;
		case 5:
			statusView.setText("已融资");
			break;
		case 6:
			statusView.setText("已取消");
			break;
		case 7:
			statusView.setText("终止");
			break;
		case 8:
			statusView.setText("报名已到期");
			break;
		case 9:
			statusView.setText("争议协商中");
			break;
		}
		return view;
	}
}
