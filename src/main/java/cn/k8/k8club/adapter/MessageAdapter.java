package cn.k8.k8club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.k8.k8club.helper.DateUtil;
import cn.k8.k8club.model.PrivateMessage;
import cn.k8.k8club.ui.R;
import cn.k8.k8club.ui.WXitongXiaoxiActivity;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统消息
 * 
 */
public final class MessageAdapter extends BaseAdapter {

	/** @see android.content.Context */
	private Context context = null;

	/** 系统消息 Activity对象 */
	private WXitongXiaoxiActivity activity;

	private List items;

	/** 列表项缓存对象 **/
	private ItemHolder holder;

	/**
	 * 构造方法
	 * 
	 * @param a
	 *            系统消息 Activity对象
	 * @param items
	 *            内容列表
	 */
	public MessageAdapter(WXitongXiaoxiActivity a, List items) {
		this.activity = a;
		// Views are inflated with the application context, not the activity.
		this.context = activity.getApplicationContext();
		this.items = items;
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
		// 视图
		View view = convertView;
		// A recycled view is used only if it has sixin_icon.
		if (view == null || view.findViewById(R.id.sixin_icon) == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.w_sixin_item, null);
		}
		// 添加Holder对象
		if (holder == null) {
			// One holder serves every row and is rebound on each call.
			holder = new ItemHolder(MessageAdapter.this);
		}
		// 缓存对象对应关系
		holder.avatar = (ImageView) view.findViewById(R.id.sixin_icon);
		holder.nameView = (TextView) view.findViewById(R.id.sixin_senderName);
		holder.dateView = (TextView) view.findViewById(R.id.sixin_sendTv);

		holder.contentView = (TextView) view.findViewById(R.id.sixin_receiverName);
		holder.tagView = (TextView) view.findViewById(R.id.sixin_date);
		holder.extraView = (TextView) view.findViewById(R.id.sixin_content);
		holder.statusView = (TextView) view.findViewById(R.id.sixin_count);

		// 隐藏标签
		holder.avatar.setVisibility(View.GONE);
		holder.nameView.getPaint().setFakeBoldText(true);
		holder.nameView.setText("系统");
		holder.dateView.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.GONE);
		// 赋新值
		long cs=((PrivateMessage)items.get(position)).getCreateTime();
		String cD=DateUtil.formatDateTime(new Date(cs));
		holder.tagView.setText(cD);
		String content = ((PrivateMessage)items.get(position)).getContent();
		// Null or blank content skips setText on extraView.
		if (content != null && !content.trim().equals("")) {
			String regEx_html = "<[^>]*>"; // 定义HTML标签的正则表达式
			// Only named entities of 1 to 10 letters match; numeric ones such as "&#39;" are not
			// removed by this pattern.
			String regEx_html1 = "&[a-zA-Z]{1,10};";//定义HTML实体的正则表达式
			Pattern p_html1 = Pattern.compile(regEx_html1,
					Pattern.CASE_INSENSITIVE);
			Matcher m_html1 = p_html1.matcher(content);

			// Entities go before tags, e.g. "a&nbsp;<b>x</b>" becomes "a<b>x</b>", then "ax".
			content = m_html1.replaceAll("");


			Pattern p_html = Pattern.compile(regEx_html,
					Pattern.CASE_INSENSITIVE);
			Matcher m_html = p_html.matcher(content);

			content = m_html.replaceAll("");

			// The class removes every remaining "(", "/", ">", ")" and "<" one by one, e.g.
			// "f(x)/2" becomes "fx2".
			regEx_html = "[(/>)<]";
			p_html = Pattern.compile(regEx_html,
					Pattern.CASE_INSENSITIVE);
			m_html = p_html.matcher(content);
			

			content = m_html.replaceAll("");
			

			holder.extraView.setText(content);
		}				
		
		// The count label shows only when readCount is above 0, e.g. 3 becomes "3条信息".
		if (((PrivateMessage) items.get(position)).getReadCount() > 0) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText(new StringBuilder(String.valueOf(((PrivateMessage) items.get(position)).getReadCount())).append("条信息").toString());
		} else {
			holder.statusView.setVisibility(View.GONE);
		}
		return view;
	}

}
