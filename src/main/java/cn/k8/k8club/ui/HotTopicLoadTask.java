/*
 * Loads the hot-topic list in the background and shows it on a ReMenTopic screen. doInBackground
 * fetches the URL passed as the first argument, parses topics only on a good response, and packs
 * the list and the response into a Bundle. onPostExecute then picks between a timeout toast, a
 * server-error toast, and filling the list or showing an empty notice.
 */
package cn.k8.k8club.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TopicJsonParser;
import cn.k8.k8club.helper.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class HotTopicLoadTask extends AsyncTask {
	private ReMenTopic topic;

	HotTopicLoadTask(ReMenTopic topic) {
		super();
		this.topic = topic;
	}

	@Override
	protected final void onPreExecute() {

	}

	@Override
	protected final Object doInBackground(Object... args) {
		String url = (String) args[0];
		Bundle bundle = new Bundle();

		Response response = NetworkUtils.fetchResult(url);
		// The screen's list is reset before the request, so a failed load leaves an empty list
		// rather than the previous topics.
		topic.topics = new ArrayList();

		// There are two gates. The raw fetch must not time out and must return 200, and the
		// unwrapped response must return 200 again before any topics are parsed.
		if (!response.isTimeout() && response.getResponseCode() == 200) {
			ApiClient ac = new ApiClient();
			response = ApiClient.parseResponse(response);
			if (response.getResponseCode() == 200) {
				TopicJsonParser parser = new TopicJsonParser();
				topic.topics = parser.parseTopics(response.getJsonData());
			}
		}

		// The final response goes in with the data because onPostExecute chooses its branch from
		// that response's timeout flag and code, not from the list.
		bundle.putSerializable("data", (Serializable) topic.topics);
		bundle.putSerializable("response", response);
		return bundle;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The spinner is hidden in every branch, including the error ones.
		topic.progressView.setVisibility(View.GONE);
		Response response;
		Bundle bundle = (Bundle) result;
		response = (Response) bundle.getSerializable("response");
		if (response.isTimeout()) {
			ToastUtils.showTimeoutToast(topic);
		} else if (response.getResponseCode() != 200) {
			ToastUtils.showServerErrorToast(topic);
		} else {
			List list = (List) bundle.getSerializable("data");
			TopicListAdapter adapter = new TopicListAdapter(topic, list);
			topic.topicList.setAdapter(adapter);

			// An empty but successful result still sets the adapter, so the list is cleared and
			// the notice explains why.
			if (list.size() == 0) {
				topic.emptyText.setText("暂时没有热门话题，请稍后再试!");
				topic.emptyText.setVisibility(View.VISIBLE);
			} else {
				topic.emptyText.setVisibility(View.GONE);
			}
		}
	}
}
