/*
 * Binds a caller-owned list of BlogComment objects into w_commentview_item rows showing name, time
 * and HTML-stripped text, on alternating backgrounds. addComments appends to that same list and
 * redraws.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.k8.k8club.model.BlogComment;
import cn.k8.k8club.ui.R;

import java.util.List;

public final class CommentListAdapter extends BaseAdapter {

	private List comments;
	private TitleHolder holder;
	private Context context;

	public CommentListAdapter(Context context, List comments) {
		this.context = context;
		this.comments = comments;
	}

	/**
	 * A null list throws NullPointerException from addAll, as does a null comments list passed to
	 * the constructor.
	 */
	public void addComments(List list) {
		comments.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// A recycled view without the name field came from another layout, so a fresh row is
		// inflated instead.
		if (view == null || view.findViewById(R.id.w_commentview_realname)==null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.w_commentview_item, null);
		}
		// Odd positions get lightblue and even ones white, so row 3 is lightblue and row 0 is
		// white.
		if(position%2 == 1) {
			view.setBackgroundResource(R.color.lightblue);
		} else {
			view.setBackgroundResource(R.color.white);
		}
		if (holder == null) {
			holder = new TitleHolder();
		}
		holder.titleView = (TextView) view
				.findViewById(R.id.w_commentview_realname);
		holder.typeView = (TextView) view.findViewById(R.id.w_commentview_time);
		holder.dateView = (TextView) view.findViewById(R.id.w_commentview_text);
		
		holder.titleView.getPaint().setFakeBoldText(true);//加粗
		
		holder.titleView.setText(((BlogComment) comments.get(position)).getRealName());
		holder.typeView.setText(((BlogComment) comments.get(position)).getCreateStr());
		// Entities are dropped, not decoded: "Hi&amp; <b>you</b>" becomes "Hi you". A comment with
		// null content throws NullPointerException here.
		String tempStr = ((BlogComment) comments.get(position))
				.getContent().replaceAll("\\&[a-zA-Z]{1,10};", "")
				.replaceAll("<[^>]*>", "")
				.replaceAll("[(/>)<]", "");
		holder.dateView.setText(tempStr);

		return view;
	}

}
