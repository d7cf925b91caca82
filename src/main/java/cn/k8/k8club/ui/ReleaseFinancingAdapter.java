/*
 * Adapter for F_MYPRelease's list of the user's released financing projects. It works on the list
 * passed in, and addItems extends that list in place for paging. getView reuses or inflates a
 * financing_list row and fills seven text views from the FinancingItem at that position. The
 * anonymity flag picks between showing the title and the project number. Dates are shown as
 * yyyy-MM-dd, and status codes 0 to 9 become fixed labels.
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

final class ReleaseFinancingAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so the adapter and the caller see the same rows.
     */
    private List items;
    private F_MYPRelease release;

    public ReleaseFinancingAdapter(F_MYPRelease release, List items) {
        this.release = release;
        this.items = items;
    }

    /**
     * Appends in place. Nothing here notifies the ListView, so the caller must refresh it.
     */
    public final void addItems(List range) {
        this.items.addAll(range);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View listView;
        // Reuses a recycled row when one is passed, or inflates a new one otherwise.
        if (convertView != null) {
            listView = convertView;
        } else {
            listView = LinearLayout.inflate(this.release, R.layout.financing_list, null);
        }
        TextView projectNoView = (TextView) listView.findViewById(R.id.FINANCING_NO);
        TextView districtNameView = (TextView) listView.findViewById(R.id.DISTRICT_NAME);
        TextView finCashView = (TextView) listView.findViewById(R.id.FINANCING_CASH);
        TextView useLimitView = (TextView) listView.findViewById(R.id.USE_LIMIT);
        TextView createDtView = (TextView) listView.findViewById(R.id.CREATE_DT);
        TextView endDtView = (TextView) listView.findViewById(R.id.END_DT);
        TextView statusView = (TextView) listView.findViewById(R.id.STATUS);
        FinancingItem similarItem = (FinancingItem) this.items.get(position);
        String projectNo = similarItem.getFinancingNo();
        String districtName = similarItem.getDistrictName();
        // The figure is shown with the 万 suffix.
        String finCash = RegionUtils.formatAmount(similarItem.getFinancingCash());
        int useLimit = similarItem.getUseLimit();
        long createDt = similarItem.getCreateDt();
        long endDt = similarItem.getEndDt();
        int status = similarItem.getStatus();
        String title = similarItem.getTitle();

        // Flag 1 shows the title, 2 shows the project number, and any other value clears the text
        // so a recycled row shows nothing stale.
        switch (similarItem.getIfAnonymous()) {
            case 1:
                projectNoView.setText(new StringBuilder("项目名称:").append(title).toString());
                break;
            case 2:
                projectNoView.setText(new StringBuilder("项目编号:").append(projectNo).toString());
                break;
            default:
                projectNoView.setText("");
                break;
        }
        // The region text is set when a district name is present and cleared otherwise.
        if (districtName != null) {
            districtNameView.setText(RegionUtils.getRegionName(districtName));
        } else {
            districtNameView.setText("");
        }
        // Whatever formatAmount returns is wrapped in a label with the 万 unit.
        finCashView.setText("融资金额: " + finCash + "万");
        // A use limit of 12 gives "12个月".
        useLimitView.setText(new StringBuilder(String.valueOf(useLimit)).append("个月").toString());

        // Timestamps are milliseconds since the epoch, formatted in the default time zone. For
        // example, 0 gives "1970-01-01" in UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String createDtStr = dateFormat.format(Long.valueOf(createDt));
        String endDtStr = dateFormat.format(Long.valueOf(endDt));
        createDtView.setText("发布:" + createDtStr);
        endDtView.setText("报名截止:" + endDtStr);
        // A status outside 0 to 9 sets no text, so the view keeps what it showed before.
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
        return listView;
    }
}
