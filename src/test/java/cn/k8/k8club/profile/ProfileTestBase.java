package cn.k8.k8club.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.ui.Huiyuan_search;
import cn.k8.k8club.ui.WUserDetailActivity;

/** Helpers for the profile and member tests: server fixtures and screen access. */
abstract class ProfileTestBase extends AppTestBase {

	/** Calls the server stand-in directly, to set up data another member would have made. */
	static String call(String method, String json) {
		try {
			URL url = new URL("http://api.sample.example/clubapi/sltRouter?method=" + method + "&json="
					+ URLEncoder.encode(json, "UTF-8"));
			try (InputStream in = url.openStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void follow(int userId, int followedId) {
		call("k8.club.addFollow", "{\"userId\":" + userId + ",\"followedId\":" + followedId + "}");
	}

	static void post(int userId, String text) {
		call("k8.club.addBlog", "{\"userId\":" + userId + ",\"text\":\"" + text + "\"}");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The list inside a PullToRefreshListView, with its rows laid out. */
	static ListView rows(Activity a, int id) {
		ListView list = (ListView) ((android.view.ViewGroup) a.findViewById(id)).getChildAt(1);
		shadowOf(list).populateItems();
		return list;
	}

	/** Opens a member's profile as from a member-search result's avatar. */
	static WUserDetailActivity openMember(String name) {
		Huiyuan_search search = Robolectric.buildActivity(Huiyuan_search.class,
				new Intent().putExtra("start", 1).putExtra("keyWord", name)).setup().get();
		waitUntil(() -> search.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		rows(search, R.id.w_home_listview).getChildAt(0).findViewById(R.id.w_userdetail_view_icon_iv).performClick();
		return next(search, WUserDetailActivity.class);
	}

	/** Waits for the screen the activity starts next and opens it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
