package cn.k8.k8club;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.k8.k8club.logic.MainService;
import k8stub.StubServer;

/**
 * Starts the server stand-in for each test and points the app's HTTP traffic at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(0);
		server.useAsProxy();
		// the published version is the app's own, so the update checks find nothing newer
		server.setVersionInfo(1, "1.0");
	}

	@After
	public void stopServer() {
		MainService.activities.clear();
		server.stop();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the main looper until the condition holds, letting background requests finish.
	 */
	protected static void waitUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	/**
	 * Registers a member on the server and stores the login as LoginActivity does; returns the id.
	 */
	protected int signIn(String mobile, String realName) {
		int userId = server.registerUser(mobile, null, "123456", realName, "110000", 1);
		context().getSharedPreferences("loginparam", 0).edit()
				.putString("userid", String.valueOf(userId))
				.putString("areaid", "110000")
				.putInt("userType", 1)
				.putBoolean("guide", false)
				.commit();
		return userId;
	}

	/** Data rows a list shows, without its footer. */
	protected static int rows(ListView l) {
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getFooterViewsCount();
	}

	/** Taps a list row; returns the screen it starts. */
	protected static Intent tap(Activity a, ListView l, int row) {
		l.performItemClick(l.getAdapter().getView(row, null, l), row, l.getAdapter().getItemId(row));
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps "更多" in a list's footer and lets the delayed page load run. */
	protected static void more(ListView l) {
		View footer = l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
		footer.findViewById(R.id.moreNext_text).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Drags the list down past its header and lets go, as a pull-down refresh. */
	protected static void pullDown(View pullList) {
		long t = SystemClock.uptimeMillis();
		pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** Taps a button that opens a choice dialog and picks an item. */
	protected static void pick(Activity a, int viewId, int item) {
		a.findViewById(viewId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Sends a club API call to the stand-in, as another member's client would; returns the reply. */
	protected static String club(String method, String json) throws Exception {
		URL url = new URL("http://api.sample.example/clubapi/sltRouter?v=1.0&method=" + method
				+ "&callmethod=post&format=json&json=" + URLEncoder.encode(json, "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
				Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}
}
