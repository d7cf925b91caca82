/*
 * Binds a list of Wallet records to rows of the assign_list layout, one row per list element. The
 * list given to the constructor is used directly and appendItems extends it. getView casts each
 * element to Wallet and fills six text views: account name, note, a formatted amount with a unit
 * suffix, two dates, and a status label chosen from the type code.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.k8.k8club.model.Wallet;
import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.ui.R;

import java.text.SimpleDateFormat;
import java.util.List;

public final class AssignAdapter extends BaseAdapter {

  /**
   * Holds Wallet elements. The no-argument constructor leaves this null, so getCount, getItem and
   * appendItems then throw NullPointerException.
   */
  private List items;
  private Context context;

  public AssignAdapter() {
  }

  public AssignAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Adds to the same list the adapter reads. The caller still has to call notifyDataSetChanged
   * before the list view shows the new rows.
   */
  public void appendItems(List appendItems) {
    items.addAll(appendItems);
  }

  public int getCount() {
	return items.size();	
  }

  public Object getItem(int position) {
	return items.get(position);
  }

  /**
   * The position itself is the row id, so ids shift when items are inserted ahead of a row.
   */
  public long getItemId(int position) {
	return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
	View v = convertView;

    // Inflates only when the list view offers no recycled row. A recycled row keeps its old texts
    // until they are overwritten below.
    if (convertView == null) {
      LayoutInflater factory = LayoutInflater.from(context);
      v = factory.inflate(R.layout.assign_list, null);
    }

    Wallet order = (Wallet) items.get(position);
    
	String chnDistrictName = order.getAccountName();
	String taskName = order.getNote() ;
	String commission = RegionUtils.formatNumber(order.getBankName());
	int orderStatus = order.getType() ;
	long endDt = order.getCreateTime();
	long createDt = order.getUpdateTime();
	// Both values are epoch milliseconds formatted as year-month-day in the default time zone; for
	// example 0 formats as 1970-01-01 in UTC.
	SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
	String createDate = simpleDate.format(createDt);
	String endDate = simpleDate.format(endDt);
	TextView districtView;
	districtView = (TextView) v.findViewById(R.id.Assign_DISTRICT_NAME);
	TextView taskView;
	taskView = (TextView) v.findViewById(R.id.Assign_TASK_NAME);
	TextView commissionView;
	commissionView = (TextView) v.findViewById(R.id.Assign_COMMISION);
	TextView startDtView;
	startDtView = (TextView) v.findViewById(R.id.Assign_CREATE_DT);
	TextView endDtView;
	endDtView = (TextView) v.findViewById(R.id.Assign_END_DT);
	TextView statusView;
	statusView = (TextView) v.findViewById(R.id.Assign_STATUS);

	districtView.setText(chnDistrictName);
	taskView.setText(taskName);
	commissionView.setText(commission + "万");
	startDtView.setText("发布：" + createDate) ;
	endDtView.setText("报名截止：" + endDate) ;
	
	// Codes 0 to 9 each set a label. Any other code leaves the status view with whatever text a
	// recycled row already held.
	switch (orderStatus) {
	case 0:
		statusView.setText("未审核");
		break;
	case 1:
		statusView.setText("征集中");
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
	
    return v;
  }
}
