/*
 * Routes taps on the square's menu list. Positions 0 to 4 each open WBlogActivity with a start
 * extra one higher than the position. Position 5 opens ReMenTopic, and any other position does
 * nothing.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 点击微广场中列表的事件
final class SquareItemClickListener implements AdapterView.OnItemClickListener {
	
	private Weibo_Square weibo_square;

	SquareItemClickListener(Weibo_Square weibo_square) {
		this.weibo_square = weibo_square;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// Tapping position 2 sends start 3, and position 4 sends start 5.
		switch (position) {
        case 0:
			Intent i1 = new Intent(weibo_square, WBlogActivity.class);
			i1.putExtra("start", 1);
			// 跳转
			weibo_square.startActivity(i1);
            break;
        case 1:
			Intent i2 = new Intent(weibo_square, WBlogActivity.class);
			i2.putExtra("start", 2);
			weibo_square.startActivity(i2);
            break;
        case 2:
			Intent i3 = new Intent(weibo_square, WBlogActivity.class);
			i3.putExtra("start", 3);
			weibo_square.startActivity(i3);
            break;
        case 3:
			Intent i4 = new Intent(weibo_square, WBlogActivity.class);
			i4.putExtra("start", 4);
			weibo_square.startActivity(i4);
            break;
        case 4:
			Intent i5 = new Intent(weibo_square, WBlogActivity.class);
			i5.putExtra("start", 5);
			weibo_square.startActivity(i5);
            break;
        case 5:
            // Unlike the rows above, this row passes no extra.
            Intent intent = new Intent();
            intent.setClass(weibo_square,ReMenTopic.class);
            weibo_square.startActivity(intent);
            break;
        default:
            break;
        }	
}}
