/*
 * Lists Feedback records in tudi_sm_list rows. Each row shows a title, a class label with a colour
 * and a price or area, a region name from RegionUtils, a use-type label and a publish date. The
 * list given to the constructor is used directly and appendItems extends it.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.k8.k8club.model.Feedback;
import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.ui.R;

import java.text.SimpleDateFormat;
import java.util.List;

public final class LandAdapter extends BaseAdapter {

  /**
   * The no-argument constructor leaves both fields null, so getCount and getView then throw
   * NullPointerException.
   */
  private List items;
  private LayoutInflater inflater;

  public LandAdapter() {
  }

  public LandAdapter(Context context, List items) {
    this.items = items;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void appendItems(List appendItems) {
    items.addAll(appendItems);
  }

  public int getCount() {
	return items.size();	
  }

  public Feedback getItem(int position) {
	return (Feedback) items.get(position);
  }

  public long getItemId(int position) {
	return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;

	// Only a fresh row is inflated. Recycled rows get every text view overwritten below, including
	// the default branches.
	if (convertView == null) {
      view = this.inflater.inflate(R.layout.tudi_sm_list, null);
    } 

    TextView titleView;
	titleView = (TextView) view.findViewById(R.id.sm_TITLE);
    TextView landclassView;
    landclassView = (TextView) view.findViewById(R.id.sm_LAND_CLASS);
	TextView districtView;
	districtView = (TextView) view.findViewById(R.id.sm_DISTRICT_NAME);
    TextView createDtView;
	createDtView = (TextView) view.findViewById(R.id.sm_CREATE_DT);
	TextView sizeView;
	sizeView = (TextView) view.findViewById(R.id.tudi_type);
	TextView priceView;
	priceView = (TextView) view.findViewById(R.id.tudi_cash);

	titleView.setText(((Feedback)items.get(position)).getContent());
	int landclass = ((Feedback)items.get(position)).getType();
	String area = ((Feedback)items.get(position)).getReply();
	// The price comes from getTitle as text and is parsed in classes 1 and 2. A non-integer title
	// throws NumberFormatException, and a null title becomes the text "null" and throws too. A
	// value of 0 or less shows the negotiable label; for example, 120 shows "120" with the unit
	// suffix.
	String price = ((Feedback)items.get(position)).getTitle()+ "";
	// Classes outside 1 to 3 clear the label and price.
	switch(landclass) {
	case 1:
		landclassView.setText("招牌挂");
		landclassView.setTextColor(Color.BLACK);
		if (Integer.parseInt(price) > 0) {
			priceView.setText(price + "万元");
		} else {
			priceView.setText("面议");
		}
		break;
	case 2:
		landclassView.setText("投资");
		landclassView.setTextColor(Color.RED);
		if (Integer.parseInt(price) > 0) {
			priceView.setText(price + "万元");
		} else {
			priceView.setText("面议");
		}
		break;
	// Class 3 shows the area from getReply with a square-metre suffix instead of a price.
	case 3:
		landclassView.setText("融资");
		landclassView.setTextColor(Color.GREEN);
		priceView.setText(area + "平方米");
		break;
	default:
		landclassView.setText("");
		priceView.setText("");
		break;
	}
	// getImageUrl supplies the code passed to RegionUtils.getProvinceCode, whose result is shown
	// as the district.
	String provinceCode = ((Feedback)items.get(position)).getImageUrl();
	districtView.setText(new RegionUtils().getProvinceCode(provinceCode));
	
	int type = ((Feedback)items.get(position)).getPriority();
	// Use codes outside 1 to 6 clear the text.
	switch(type){
		case 1:
			sizeView.setText("住宅用地");
			break;
		case 2:
			sizeView.setText("商业/办公");
			break;
		case 3:
			sizeView.setText("工业用地");
			break;
		case 4:
			sizeView.setText("综合");
			break;
		case 5:
			sizeView.setText("旅游");
			break;
		case 6:
			sizeView.setText("其他");
			break;
		default:
			sizeView.setText("");
			break;
	}

    long createTime = ((Feedback)items.get(position)).getCreateTime();
    // createTime is epoch milliseconds, shown as year-month-day in the default time zone.
    String currentDt = new SimpleDateFormat("yyyy-MM-dd").format(createTime);
    createDtView.setText("发布：" + currentDt);
    return view;
  }
}
