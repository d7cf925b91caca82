/*
 * Binds FinancingItem objects to rows of R.layout.financing_list. getView reads the item at the
 * given position, formats its amount, term and two millisecond timestamps, and maps its status to
 * a label. appendItems adds to the list in place and does not call notifyDataSetChanged, so the
 * caller must refresh the list.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.model.FinancingItem;
import cn.k8.k8club.ui.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 融资列表
 * 
 */
public final class FinancingAdapter extends BaseAdapter {
	private Context context;

	private List items;

	public FinancingAdapter() {
	}

	public FinancingAdapter(Context applicationContext, List arrayList) {
		this.context = applicationContext;
		this.items = arrayList;
	}

	public final void appendItems(List a) {
		items.addAll(a);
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
		// 变量
		FinancingItem item = (FinancingItem) items.get(position);
		String districtName = item.getDistrictName();
		String financingCash = item.getFinancingCash().toString();
		int useLimit = item.getUseLimit();
		long createDt = item.getCreateDt();
		long endDt = item.getEndDt();
		int status = item.getStatus();
		String financingNo = item.getTitle();

		// 视图
		View view = convertView;
		// A recycled row is reused only if it contains a FINANCING_NO view and the status is
		// neither 1 nor 5. Rows with status 1 or 5 are always inflated fresh. Inflating with a
		// null parent means the ListView does not supply layout params for the row root.
		if (view == null || view.findViewById(R.id.FINANCING_NO) == null || (status == 1 || status == 5)) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.financing_list, null);
		}
		// 编号
		TextView vFinancingNO = (TextView) view.findViewById(R.id.FINANCING_NO);
		// 标题
		TextView vDistrictName = (TextView) view.findViewById(R.id.DISTRICT_NAME);
		// 融资金额
		TextView vFinancingCash = (TextView) view.findViewById(R.id.FINANCING_CASH);
		// 融资期限
		TextView vUseLimit = (TextView) view.findViewById(R.id.USE_LIMIT);
		// 发布时间
		TextView vCreateDt = (TextView) view.findViewById(R.id.CREATE_DT);
		// 截止日期
		TextView vEndDt = (TextView) view.findViewById(R.id.END_DT);
		// 融资状态
		TextView vStatus = (TextView) view.findViewById(R.id.STATUS);

		// 编号
		vFinancingNO.setText(financingNo);
		// 标题
		vDistrictName.setText(districtName);
		// 融资金额
		vFinancingCash.setText("融资金额：" + RegionUtils.formatNumber(financingCash) + "万");
		// 融资期限
		vUseLimit.setText(new StringBuilder(String.valueOf(useLimit)).append("个月").toString());
		// 发布时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The long is boxed and formatted by DateFormat as epoch milliseconds in the default time
		// zone. For example, 86400000 becomes 1970-01-02 under UTC.
		String sd1 = sdf.format(createDt);
		String ed1 = sdf.format(endDt);
		vCreateDt.setText("发布：" + sd1);
		// 截止日期
		vEndDt.setText("截止：" + ed1);
		// 融资状态
		if (status == 1) {
			vStatus.setText("融资中");
		} else if (status == 5) {
			vStatus.setText("已融资");
		} else {
			vStatus.setText("");
		}
		return view;
	}
}
