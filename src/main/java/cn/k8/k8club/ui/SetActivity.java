/*
 * Builds the settings screen: a font-size list, a list of other actions and an update on/off radio
 * group, each with its own listener. After the lists are set up, it reads the stored text size and
 * version flag from AppPrefs to set the highlight on the current size and the background drawables
 * of the two radio buttons.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.k8.k8club.config.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends Activity {
	private RadioGroup rgSet;
	private ListView set_scriptListView;
	TextView bigTv, middleTv, smallTv;
	RadioButton buttonOff, buttonOn;
	private ListView set_other_mListView;
	private String[] script_size = { "大", "中", "小" };
	private String[] other = { "版本更新", "清除图片缓存" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_set);
		View titlebar = findViewById(R.id.main_set_title);
		TextView tv = (TextView) titlebar.findViewById(R.id.main_title_tv);
		tv.setText("设置");
		rgSet = (RadioGroup) findViewById(R.id.rg_set);
		set_scriptListView = (ListView) findViewById(R.id.set_script_list);
		bigTv = (TextView) findViewById(R.id.script_selectBig);
		middleTv = (TextView) findViewById(R.id.script_selectMiddle);
		smallTv = (TextView) findViewById(R.id.script_selectSmall);
		buttonOff = (RadioButton) findViewById(R.id.set_off);
		buttonOn = (RadioButton) findViewById(R.id.set_on);
		set_other_mListView = (ListView) findViewById(R.id.set_other_list);

		rgSet.setOnCheckedChangeListener(new SetUpdateCheckedListener(this));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Each row is a map under the key "size", which ScriptSizeAdapter must read.
		for (int i = 0; i < script_size.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("size", script_size[i]);
			list.add(map);
		}
		set_scriptListView.setAdapter(new ScriptSizeAdapter(this, list));
		set_scriptListView
				.setOnItemClickListener(new FontSizeClickListener(this));
		List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
		// 其他list1
		for (int i = 0; i < other.length; i++) {
			Map<String, Object> map2 = new HashMap<String, Object>();
			// These rows use the key "data" instead of "size", to match SetOtherAdapter.
			map2.put("data", other[i]);
			list1.add(map2);
		}
		set_other_mListView.setAdapter(new SetOtherAdapter(this, list1));
		set_other_mListView.setOnItemClickListener(new SetItemClickListener(
				this));

		// 高亮当前字号
		if (AppPrefs.getTextSize(this) == 18.0F) {
			bigTv.setBackgroundResource(R.drawable.select);
		} else if (AppPrefs.getTextSize(this) == 16.0F) {
			middleTv.setBackgroundResource(R.drawable.select);
		} else if (AppPrefs.getTextSize(this) == 14.0F) {
			smallTv.setBackgroundResource(R.drawable.select);
		}

		boolean versionFlag = AppPrefs.getVersionFlag(this);
		// The flag decides which radio button gets the "_util" variant of its drawable; exactly
		// one of the two gets it in either case.
		if (versionFlag) {
			buttonOn.setBackgroundResource(R.drawable.set_on_util);
			buttonOff.setBackgroundResource(R.drawable.set_off);
		} else {
			buttonOn.setBackgroundResource(R.drawable.set_on);
			buttonOff.setBackgroundResource(R.drawable.set_off_util);
		}

	}
}
