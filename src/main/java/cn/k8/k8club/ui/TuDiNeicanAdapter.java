/*
 * Turns a list of Order objects into tudi_sm_list rows for TuDi_Neican. Each row shows a value
 * derived from the order's address by RegionUtils and the order number. It also shows labels
 * decoded from the amount and category codes, a price or area chosen by the quantity code, and the
 * deadline formatted as a date. Rows are inflated with the TuDi_Neican activity as context, or
 * recycled when the list passes an old view back.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.model.Order;

final class TuDiNeicanAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed in is stored as given, not copied. Each getCount, getItem and getView call
     * reads it directly, so changes to it appear after notifyDataSetChanged.
     */
    List items;
    private TuDi_Neican neican;

    public TuDiNeicanAdapter(TuDi_Neican neican2, Context context2, List list) {
        this.neican = neican2;
        this.context = context2;
        this.items = list;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * A fresh row is inflated only when no recycled view is given. Every text view is then
     * rewritten, with defaults that clear unknown codes, so no value from an earlier row survives
     * recycling.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (view != null) {
            view2 = view;
        } else {
            view2 = LinearLayout.inflate(this.neican, R.layout.tudi_sm_list, null);
        }
        TextView textView = (TextView) view2.findViewById(R.id.sm_DISTRICT_NAME);
        // The address goes through RegionUtils.getProvinceCode, and the result is what fills the
        // district field.
        textView.setText(RegionUtils.getProvinceCode(((Order) this.items.get(i)).getAddress()));
        ((TextView) view2.findViewById(R.id.sm_TITLE)).setText(((Order) this.items.get(i)).getOrderNo());
        TextView textView2 = (TextView) view2.findViewById(R.id.sm_LAND_CLASS);
        // Amount codes 1 to 6 map to cooperation labels. Any other value clears the text the
        // recycled row already had.
        switch (((Order) this.items.get(i)).getAmount()) {
            case 1:
                textView2.setText("股权转让");
                break;
            case 2:
                textView2.setText("项目转让");
                break;
            case 3:
                textView2.setText("合作开发");
                break;
            case 4:
                textView2.setText("垫资施工");
                break;
            case 5:
                textView2.setText("短期借款");
                break;
            case 6:
                textView2.setText("不限");
                break;
            default:
                textView2.setText("");
                break;
        }
        TextView textView3 = (TextView) view2.findViewById(R.id.tudi_type);
        // Category codes 1 to 6 map to land-type labels. Other values clear the text.
        switch (((Order) this.items.get(i)).getCategory()) {
            case 1:
                textView3.setText("住宅用地");
                break;
            case 2:
                textView3.setText("商业/办公");
                break;
            case 3:
                textView3.setText("工业用地");
                break;
            case 4:
                textView3.setText("综合");
                break;
            case 5:
                textView3.setText("旅游");
                break;
            case 6:
                textView3.setText("其他");
                break;
            default:
                textView3.setText("");
                break;
        }
        // Title, description and quantity are read up front because the cash column mixes them:
        // the quantity decides whether the description or the title is shown.
        String title = ((Order) this.items.get(i)).getTitle();
        String description = ((Order) this.items.get(i)).getDescription();
        int quantity = ((Order) this.items.get(i)).getQuantity();
        TextView textView4 = (TextView) view2.findViewById(R.id.tudi_cash);
        // For quantity 1 and 2 the description must be an integer string, or parseInt throws. Zero
        // or below shows 面议, and "500" shows "500万元". Other quantities clear the text.
        switch (quantity) {
            case 1:
                // Besides non-numeric text, decimals such as "12.5" and values outside int range
                // also make parseInt throw, and that exception leaves getView.
                if (Integer.parseInt(description) <= 0) {
                    textView4.setText("面议");
                    break;
                } else {
                    // The original string is shown, not the parsed number, so "0500" appears as
                    // "0500万元".
                    textView4.setText(String.valueOf(description) + "万元");
                    break;
                }
            case 2:
                if (Integer.parseInt(description) <= 0) {
                    textView4.setText("面议");
                    break;
                } else {
                    textView4.setText(String.valueOf(description) + "万元");
                    break;
                }
            case 3:
                // Quantity 3 shows the title as an area; "1200" gives "1200平方米". A null title is
                // shown as "null平方米" because String.valueOf turns null into "null".
                textView4.setText(String.valueOf(title) + "平方米");
                break;
            default:
                textView4.setText("");
                break;
        }
        ((TextView) view2.findViewById(R.id.sm_CREATE_DT)).setText("发布：" + new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(((Order) this.items.get(i)).getDeadline())));
        return view2;
    }
}
