/*
 * Square screen: a fixed list of six post categories plus a search box with a mode radio group, a
 * search button and a clear button. The "searchData" extra decides how the left title button is
 * labelled. The activity registers itself in MainService.activities from onResume to onStop, and
 * every stop also sets MainService.exiting.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Weibo_Square extends Activity implements Refreshable {
	/**
	 * onCreate wraps each label in a map under the key "weibo" in this order, which fixes the list
	 * positions 0 to 5.
	 */
	private String[] tabNames = { "最新微博", "热门微博", "同城微博", "同行微博", "小道秘闻",
			"热门话题" };
	EditText searchInput;
	String keyword;
	public boolean searchFlag = false;
	private RadioButton w_radio1;
	private RadioButton w_radio2;

	@Override
	public final void onEvent(Object... paramVarArgs) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.weibosquare);
		// Keeps the soft keyboard hidden when the screen opens, even though searchInput is
		// present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		w_radio1 = (RadioButton) this.findViewById(R.id.souweibo);
		w_radio2 = (RadioButton) this.findViewById(R.id.souhuiyuan);
		this.searchInput = ((EditText) findViewById(R.id.ws_searchContext));
		((RadioGroup) this.findViewById(R.id.ws_radioGroup))
				.setOnCheckedChangeListener(new WeiboSearchModeChangeListener(
						this));
		Button quxiaoButton = (Button) findViewById(R.id.ws_quxiao);
		Button localButton2 = (Button) findViewById(R.id.ws_search);
		localButton2.setOnClickListener(new WeiboSearchClickListener(this));
		quxiaoButton.setOnClickListener(new ClearInputListener(this));
		View localView2 = findViewById(R.id.weibosquare_title);
		Button leftButton = (Button) localView2
				.findViewById(R.id.main_title_bt_left);
		TextView titleText = (TextView) localView2
				.findViewById(R.id.main_title_tv);

		// A missing extra defaults to 0, which sets the square title; 1 only relabels the left
		// button and keeps the title from the layout; any other value leaves the button as the
		// layout defines it, but the close listener is still attached.
		switch (this.getIntent().getIntExtra("searchData", 0)) {
		case 0:
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText("地产圈");
			titleText.setText("微博广场");
			break;
		case 1:
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText("搜索");
			break;
		default:
			break;
		}
		leftButton.setOnClickListener(new WeiboSquareCloseListener(this));

		ListView squareListView = (ListView) findViewById(R.id.square_listview);
		List list = new ArrayList();
		for (int j = 0; j < this.tabNames.length; j++) {
			HashMap localHashMap = new HashMap();
			localHashMap.put("weibo", this.tabNames[j]);
			list.add(localHashMap);
		}
		SquareAdapter localSquareAdapter = new SquareAdapter(this, list);
		squareListView.setAdapter(localSquareAdapter);
		squareListView.setOnItemClickListener(new SquareItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		// exiting is set on every stop, including when another screen covers this one.
		super.onStop();
		MainService.activities.remove(this);
		MainService.exiting = true;
	}

}
