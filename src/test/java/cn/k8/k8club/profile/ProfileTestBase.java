package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.Huiyuan_search;
import cn.k8.k8club.ui.Refreshable;
import cn.k8.k8club.ui.WUserDetailActivity;

/** Helpers for the profile and member tests: server fixtures and screen access. */
abstract class ProfileTestBase extends AppTestBase {

	private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

	/** Calls the server stand-in directly, to set up what another member would have done. */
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

	/** The id of the member's latest weibo. */
	static int blogOf(int userId) {
		String env = call("k8.club.blogListByUserId", "{\"userId\":" + userId + ",\"start\":1,\"pageSize\":10}");
		String json = JsonParser.parseString(env).getAsJsonObject().get("json").getAsString();
		return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("blogLists").get(0)
				.getAsJsonObject().get("blogId").getAsInt();
	}

	static int count(ListView rows) {
		return rows.getAdapter().getCount() - rows.getFooterViewsCount();
	}

	/** Releases the list's footer as the user does at its end. */
	static void loadMore(ListView rows) throws Exception {
		Field f = rows.getClass().getDeclaredField("loadMoreListener");
		f.setAccessible(true);
		((Refreshable) f.get(rows)).refresh();
	}

	/** Releases the footer and waits until the list is told that it holds the given rows. */
	static void loadMore(ListView rows, int count) throws Exception {
		boolean[] told = {false};
		rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0] = count(rows) == count;
			}
		});
		loadMore(rows);
		waitUntil(() -> told[0]);
	}

	/** Sends the app's traffic nowhere, as with the server out of reach. */
	static void offline() {
		System.setProperty("http.proxyPort", "1");
	}

	/** The first city of the app's city list: its area id and the "parent-city" label shown. */
	static String[] firstCity() {
		JsonObject c = JsonParser.parseString(NetworkUtils.readAssetText("json-city.json", context()))
				.getAsJsonArray().get(0).getAsJsonObject();
		return new String[] { c.get("areaid").getAsString(),
				c.get("parentname").getAsString() + "-" + c.get("areaname").getAsString() };
	}

	/** Presses a dialog button and lets the dialog hand the click on. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The list inside a PullToRefreshListView, with its rows laid out. */
	static ListView rows(Activity a, int id) {
		ListView list = (ListView) ((ViewGroup) a.findViewById(id)).getChildAt(1);
		shadowOf(list).populateItems();
		return list;
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screens.put(c.get(), c);
		return c.get();
	}

	/** Waits for the screen the activity starts next and opens it on top, as Android does. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		if (screens.containsKey(from)) {
			screens.get(from).pause().stop();
		}
		return open(type, intent);
	}

	/** Leaves the top screen and returns to the one below it. */
	void back(Activity top, Activity below) {
		screens.get(top).pause().stop().destroy();
		screens.get(below).restart().resume();
	}

	/** Opens a member's profile as from a member-search result's avatar. */
	WUserDetailActivity openMember(String name) {
		Huiyuan_search search = open(Huiyuan_search.class,
				new Intent().putExtra("start", 1).putExtra("keyWord", name));
		waitUntil(() -> search.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		rows(search, R.id.w_home_listview).getChildAt(0).findViewById(R.id.w_userdetail_view_icon_iv).performClick();
		return next(search, WUserDetailActivity.class);
	}
}
