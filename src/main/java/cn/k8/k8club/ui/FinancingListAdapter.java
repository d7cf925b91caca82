/*
 * Turns a list of FinancingItem objects into list-view rows. Each row shows the title, district,
 * amount, term, publish date, end date and a status label. The list given to the constructor is
 * used directly, so addItems grows the caller's own list. getItemId is simply the row position,
 * and getView fills every text field from the item at that position.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.k8.k8club.model.FinancingItem;
import cn.k8.k8club.helper.RegionUtils;

final class FinancingListAdapter extends BaseAdapter {

    private Financing financing;

    /**
     * This is a raw list, and every element must be a FinancingItem or the cast in getView fails.
     */
    private List items;

    private Context context;

    public FinancingListAdapter(Financing financing, Context context,
            List items) {
        this.financing = financing;
        this.items = items;
        this.context = context;
    }

    /**
     * This constructor leaves financing null.
     */
    public FinancingListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    /**
     * The list view shows the appended rows only after notifyDataSetChanged is called on this
     * adapter.
     */
    public void addItems(List financings) {
        items.addAll(financings);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextView financingNO, districtName, financingCash, useLimit, beginDt, endDt, status;
        FinancingItem item = (FinancingItem) items.get(position);
        int state = item.getStatus();
        // 状态为融资中或已融资时不复用旧视图
        if (view == null || state == 1 || state == 5) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.financing_list, null);
        }
        financingNO = (TextView) view.findViewById(R.id.FINANCING_NO);
        districtName = (TextView) view.findViewById(R.id.DISTRICT_NAME);
        financingCash = (TextView) view.findViewById(R.id.FINANCING_CASH);
        useLimit = (TextView) view.findViewById(R.id.USE_LIMIT);
        beginDt = (TextView) view.findViewById(R.id.CREATE_DT);
        endDt = (TextView) view.findViewById(R.id.END_DT);
        status = (TextView) view.findViewById(R.id.STATUS);
        String distName = item.getDistrictName();
        String fCash = item.getFinancingCash();
        // The amount goes through RegionUtils.formatNumber before the 万 suffix is added.
        fCash = RegionUtils.formatNumber(fCash);
        int uLimit = item.getUseLimit();
        long start = item.getCreateDt();
        long end = item.getEndDt();
        financingNO.setText(item.getTitle());
        districtName.setText(distName);
        financingCash.setText("融资金额：" + fCash + "万");
        useLimit.setText(uLimit + "个月");
        // The creation and end times are long millisecond values, formatted as yyyy-MM-dd in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String begin = sdf.format(start);
        String past = sdf.format(end);
        beginDt.setText("发布：" + begin);
        endDt.setText("截止：" + past);
        // States 0 to 9 each map to a label, and any other value leaves the status view untouched.
        switch (state) {
        case 0:
            status.setText("未审核");
            break;
        case 1:
            status.setText("融资中");
            break;
        case 2:
            status.setText("已指定承接人");
            break;
        case 3:
            status.setText("进行中");
            break;
        case 4:
            status.setText("已完成");
            break;
        case 5:
            status.setText("已融资");
            break;
        case 6:
            status.setText("已取消");
            break;
        case 7:
            status.setText("终止");
            break;
        case 8:
            status.setText("报名已到期");
            break;
        case 9:
            status.setText("争议协商中");
        default:
            break;
        }
        return view;
    }
}
