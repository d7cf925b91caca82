package cn.k8.k8club.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.ui.HomeActivity;
import cn.k8.k8club.ui.WHomeActivity;
import cn.k8.k8club.ui.WMainActivity;

/** Test data and gestures shared by the weibo tests. */
abstract class WeiboTestBase extends AppTestBase {

	private int posts;

	/** Calls a club method on the stand-in directly (test data only). */
	/** Posts a weibo for the user and returns its id (ids count from 1 on a fresh stand-in). */
	int post(int userId, String text) throws Exception {
		return post(userId, text, 1);
	}

	int post(int userId, String text, int type) throws Exception {
		club("k8.club.addBlog", "{\"text\":\"" + text + "\",\"userId\":" + userId + ",\"type\":" + type
				+ ",\"blogType\":1,\"reliable\":80}");
		return ++posts;
	}

	static void follow(int user, int followed) throws Exception {
		club("k8.club.addFollow", "{\"userId\":" + user + ",\"followedId\":" + followed + "}");
	}

	static void block(int user, int blocked) throws Exception {
		club("k8.club.addBlock", "{\"userId\":" + user + ",\"block\":" + blocked + "}");
	}

	static BlogList blog(int blogId) throws Exception {
		return (BlogList) new ApiClient().getBlog(blogId).getSerializable("data");
	}

	int user(String mobile, String name) {
		return server.registerUser(mobile, null, "123456", name, "110000", 1);
	}

	/** Home → 地产微博, as the user does; returns the weibo tab's screen. */
	WHomeActivity openWeibo() {
		final HomeActivity home = open(HomeActivity.class, new Intent());
		ListView menu = (ListView) home.findViewById(R.id.home_listview);
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// screens started earlier in the test may still be queued before the one this tap starts
		Intent next = started(home);
		while (next.getComponent() == null
				|| !WMainActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = started(home);
		}
		WMainActivity main = open(WMainActivity.class, next);
		// Robolectric's TabHost starts no tab activity: the weibo tab is opened with the intent
		// WMainActivity gives it.
		return open(WHomeActivity.class, new Intent(main, WHomeActivity.class)
				.putExtra("data", next.getBundleExtra("data").getSerializable("data")));
	}

	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Opens a screen over the current one, which is paused and stopped as Android does. */
	<T extends Activity> T open(Class<T> type, Intent intent) {
		if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screens.add(c);
		return c.get();
	}

	/** Comes back to an open screen, as Back from the screens above it does. */
	void back(Activity a) {
		while (screens.get(screens.size() - 1).get() != a) {
			screens.remove(screens.size() - 1).pause().stop().destroy();
		}
		screens.get(screens.size() - 1).restart().resume();
	}

	/** Waits for the screen to start another one and returns that intent. */
	static Intent started(final Activity a) {
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The ListView inside a PullToRefreshListView (child 0 is the pull header). */
	static ListView list(Activity a, int id) {
		return (ListView) ((ViewGroup) a.findViewById(id)).getChildAt(1);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static View title(Activity a, int titleId, int buttonId) {
		return a.findViewById(titleId).findViewById(buttonId);
	}

	/** Runs the list's load-more action, as a pull-up past the "更多" footer does. */
	static void pullUp(View pullList) throws Exception {
		Object inner = ((ViewGroup) pullList).getChildAt(1);
		Field f = inner.getClass().getDeclaredField("loadMoreListener");
		f.setAccessible(true);
		((cn.k8.k8club.ui.Refreshable) f.get(inner)).refresh();
	}

	/** The shown dialog holding the view (the guide and camera dialogs carry their own buttons). */
	static Dialog dialogWith(int viewId) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(viewId) != null) return d;
		}
		throw new AssertionError("no dialog with that view");
	}

	static String dialogMessage() {
		Dialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage());
	}

	static void waitForDialog(final String message) {
		waitUntil(() -> message.equals(dialogMessage()));
	}

	static void waitForToast(final String message) {
		waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}
}
