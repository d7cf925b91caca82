/*
 * Shows hot topics in a list under a "热门话题" title bar whose left button closes the screen.
 * onCreate starts HotTopicLoadTask with url and hands item clicks to ReMenTopicItemClickListener.
 * The activity sits in MainService.activities from each onResume until the next onStop.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

import java.util.List;

public class ReMenTopic extends Activity implements Refreshable{

	private TextView titleText;
	private Button backButton;
	List topics;
	ListView topicList;
	View progressView;
	TextView emptyText;
	 /**
	  * Fixed query with "day" 30 and "size" 200. Nothing in the class changes it, so every open
	  * sends the same request.
	  */
	 private String url = "http://api.forum.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.blogTopicByHotspot&callmethod=get&authmethod=TEXT&format=json&json={\"day\":30,\"size\":200}&isGzip=1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rementopic);
		View title = findViewById(R.id.rementopic_title);

		backButton = (Button) title.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);

		titleText = (TextView) title.findViewById(R.id.main_title_tv);
		titleText.setText("热门话题");
		topicList=(ListView)findViewById(R.id.reMenTopic_list);
		progressView = findViewById(R.id.rementopic_progress);

		emptyText = (TextView) findViewById(R.id.rementopic_tv);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new HotTopicLoadTask(ReMenTopic.this).execute(url);
		topicList.setOnItemClickListener(new ReMenTopicItemClickListener(this));
	}

	/**
	 * Required by Refreshable but does nothing here.
	 */
	@Override
	public final void onEvent(Object... params) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the removal in onStop, so the activity is listed only from resume to stop.
		MainService.activities.add(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}
}
