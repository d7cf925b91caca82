/*
 * Tests the home menu, update checks, banner, search hub, settings, more and about screens against
 * the test server. Each test signs in, builds screens with open, clicks list rows through click
 * and reads the intent started next. The server version starts equal to the installed one, so no
 * update dialog is expected unless a test raises it; updateDialog picks out that dialog by its
 * message. settle lets work done off the main thread post its results before a check.
 */
package cn.k8.k8club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.ui.Assign_Search;
import cn.k8.k8club.ui.AssignmentTab;
import cn.k8.k8club.ui.F_searchActivity;
import cn.k8.k8club.ui.FinancingTab;
import cn.k8.k8club.ui.HomeActivity;
import cn.k8.k8club.ui.MainMore_About;
import cn.k8.k8club.ui.MoreActivity;
import cn.k8.k8club.ui.SearchActivity;
import cn.k8.k8club.ui.SetActivity;
import cn.k8.k8club.ui.TuDi_Main;
import cn.k8.k8club.ui.TuDi_MainTab;
import cn.k8.k8club.ui.WBlogActivity;
import cn.k8.k8club.ui.WFindBlogActivity;
import cn.k8.k8club.ui.WMainActivity;
import cn.k8.k8club.ui.Weibo_Square;

/** The home menu, update checks, banner, search hub, settings, more and about. */
public class HomeSettingsTest extends AppTestBase {

	/**
	 * Id of the signed-in user, to whom grantPermission gives rights.
	 */
	private int me;

	@Before
	public void user() {
		me = signIn("13900000001", "赵六");
		// Tests that expect an update dialog raise the server version above this one.
		server.setVersionInfo(1, "1.0"); // the installed versionCode
	}

	/**
	 * setup runs create, start and resume, so the screen is fully shown when returned.
	 */
	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Clicks with a freshly built row view, passing position as the row id too;
	 * getNextStartedActivity consumes the started intent, or gives null if the click started
	 * nothing.
	 */
	private static Intent click(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Throws NullPointerException for a null intent or one without a component.
	 */
	private static String target(Intent i) {
		return i.getComponent().getClassName();
	}

	/**
	 * Gives the latest dialog only when its message is the update prompt, so other dialogs count
	 * as none.
	 */
	private static AlertDialog updateDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && "发现更新版本，请及时更新！".equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
	}

	/**
	 * 50 rounds of idling the main looper and sleeping 20 ms, about one second in all; an
	 * interrupt ends it early.
	 */
	private static void settle() {
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// ---- jobs ----

	@Test
	public void homeMenuOpensEachArea() {
		HomeActivity home = open(HomeActivity.class);
		ListView menu = (ListView) home.findViewById(R.id.home_listview);
		assertEquals("任务中心", ((TextView) menu.getAdapter().getView(3, null, menu)
				.findViewById(R.id.search_item_tv)).getText().toString());
		assertEquals(FinancingTab.class.getName(), target(click(home, R.id.home_listview, 1)));
		assertEquals(TuDi_MainTab.class.getName(), target(click(home, R.id.home_listview, 2)));
		// Permission 4 is granted before row 3 is clicked, the row expected to open AssignmentTab.
		server.grantPermission(me, "4");
		assertEquals(AssignmentTab.class.getName(), target(click(home, R.id.home_listview, 3)));

		// Row 0 starts its screen later, so peek, which does not consume, is polled before the
		// intent is taken.
		click(home, R.id.home_listview, 0);
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(WMainActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void homeOffersNewerVersion() {
		// Server version 2 is above the installed 1, so opening home brings up the update dialog.
		server.setVersionInfo(2, "2.0");
		HomeActivity home = open(HomeActivity.class);
		waitUntil(() -> updateDialog() != null);
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button click posted to the main looper before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://downloads.example/app.apk", download.getDataString());
	}

	@Test
	public void bannerArrowsMoveGalleryAndIndicator() {
		HomeActivity home = open(HomeActivity.class);
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery1);
		Object indicator = home.findViewById(R.id.mpageview);
		home.findViewById(R.id.home_right_ibtn).performClick();
		settle();
		assertEquals(1, gallery.getSelectedItemPosition());
		// The page indicator's currentPage is read by reflection and must follow the gallery.
		assertEquals(1, (int) ReflectionHelpers.getField(indicator, "currentPage"));
		home.findViewById(R.id.home_right_ibtn).performClick();
		// Checked straight after the click, without settle.
		assertEquals(1, gallery.getSelectedItemPosition());
		home.findViewById(R.id.home_left_ibtn).performClick();
		home.findViewById(R.id.home_left_ibtn).performClick();
		// Two left clicks and a settle bring both gallery and indicator back to position 0.
		settle();
		assertEquals(0, gallery.getSelectedItemPosition());
		assertEquals(0, (int) ReflectionHelpers.getField(indicator, "currentPage"));
	}

	@Test
	public void searchHubRowsOpenSearchScreens() {
		SearchActivity search = open(SearchActivity.class);
		// Intents are kept as returned, since click consumes each one and the screens are built
		// from them below.
		Intent i0 = click(search, R.id.search_listview, 0);
		Intent i1 = click(search, R.id.search_listview, 1);
		assertEquals(TuDi_Main.class.getName(), target(click(search, R.id.search_listview, 2)));
		server.grantPermission(me, "4");
		Intent i3 = click(search, R.id.search_listview, 3);
		assertEquals(Weibo_Square.class.getName(), target(i0));
		assertEquals(F_searchActivity.class.getName(), target(i1));
		assertEquals(Assign_Search.class.getName(), target(i3));

		// each screen opened from the hub is labelled for search
		View square = Robolectric.buildActivity(Weibo_Square.class, i0).setup().get().findViewById(R.id.weibosquare_title);
		assertEquals("搜索", ((TextView) square.findViewById(R.id.main_title_bt_left)).getText().toString());
		assertEquals("", ((TextView) square.findViewById(R.id.main_title_tv)).getText().toString());
		View financing = Robolectric.buildActivity(F_searchActivity.class, i1).setup().get().findViewById(R.id.f_search_title);
		assertEquals("搜索", ((TextView) financing.findViewById(R.id.main_title_bt_left)).getText().toString());
		// The financing search hides its refresh button; the task search hides refresh and title.
		assertFalse(financing.findViewById(R.id.main_title_bt_right).isShown());
		Activity tasks = Robolectric.buildActivity(Assign_Search.class, i3).setup().get();
		assertEquals("搜索", ((TextView) tasks.findViewById(R.id.assignSearch_back)).getText().toString());
		assertFalse(tasks.findViewById(R.id.assignSearch_setrefresh).isShown());
		assertFalse(tasks.findViewById(R.id.assignSearch_title).isShown());
	}

	@Test
	public void fontSizeChoices() throws Exception {
		// Seeds one weibo so the newest list has a row whose text size can be read.
		club("k8.club.addBlog", "{\"text\":\"地块\",\"userId\":" + me + ",\"type\":1,\"blogType\":1}");
		SetActivity set = open(SetActivity.class);
		String[] toasts = { "设置字体为大！", "设置字体为中！", "设置字体为小！" };
		float[] sizes = { 18f, 16f, 14f };
		// Positions 0, 1, 2 set large 18, medium 16 and small 14; the loop ends on small, so the
		// checks below expect 14.
		for (int p = 0; p < 3; p++) {
			click(set, R.id.set_script_list, p);
			assertEquals(toasts[p], ShadowToast.getTextOfLatestToast());
			assertEquals(sizes[p], AppPrefs.getTextSize(set), 0f);
		}
		// the newest-weibo list and the weibo's detail show the text in the chosen size (small)
		Intent newest = click(open(Weibo_Square.class), R.id.square_listview, 0);
		Activity blogs = Robolectric.buildActivity(WBlogActivity.class, newest).setup().get();
		// The list is the second child of the w_home_listview container.
		ListView list = (ListView) ((ViewGroup) blogs.findViewById(R.id.w_home_listview)).getChildAt(1);
		waitUntil(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(14f, ((TextView) row.findViewById(R.id.tvItemContent)).getTextSize(), 0f);
		list.performItemClick(row, 0, 0);
		waitUntil(() -> shadowOf(blogs).peekNextStartedActivity() != null);
		Activity detail = Robolectric.buildActivity(WFindBlogActivity.class, shadowOf(blogs).getNextStartedActivity())
				.setup().get();
		assertEquals(14f, ((TextView) detail.findViewById(R.id.w_findblog_tvItemContent)).getTextSize(), 0f);
	}

	@Test
	public void updateCheckSwitchControlsHomeCheck() {
		server.setVersionInfo(2, "2.0");
		SetActivity set = open(SetActivity.class);
		// With version 2 on the server and the check switched off, a home screen opened afterwards
		// shows no update dialog even after settle.
		set.findViewById(R.id.set_off).performClick();
		assertEquals("已关闭版本更新", ShadowToast.getTextOfLatestToast());
		open(HomeActivity.class);
		settle();
		assertNull(updateDialog());

		// Switching the check back on brings the dialog back for the next home screen.
		set.findViewById(R.id.set_on).performClick();
		assertEquals("已开启版本更新", ShadowToast.getTextOfLatestToast());
		open(HomeActivity.class);
		waitUntil(() -> updateDialog() != null);
	}

	@Test
	public void clearImageCache() throws Exception {
		SetActivity set = open(SetActivity.class);
		// A file in the files directory with an image-like name; clearing pictures through row 1
		// must delete it.
		File cached = new File(set.getFilesDir(), "img.example.a.png");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(1);
		}
		click(set, R.id.set_other_list, 1);
		assertEquals("清除图片成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
	}

	@Test
	public void aboutShowsVersionAndChecksByHand() {
		Intent about = click(open(MoreActivity.class), R.id.mainMore_list, 1);
		assertEquals(MainMore_About.class.getName(), target(about));
		MainMore_About a = Robolectric.buildActivity(MainMore_About.class, about).setup().get();
		assertEquals("版本号:1.0", ((TextView) a.findViewById(R.id.mainmore_about_version)).getText().toString());

		// Versions equal, so the manual check only toasts that no update is needed.
		a.findViewById(R.id.check_version).performClick();
		waitUntil(() -> "当前为最新版本，不需要更新！".equals(ShadowToast.getTextOfLatestToast()));

		// Raised to 3, the manual check shows the same dialog, whose download link differs from
		// the home screen's.
		server.setVersionInfo(3, "3.0");
		a.findViewById(R.id.check_version).performClick();
		waitUntil(() -> updateDialog() != null);
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent download = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://r.app.example/app.apk", download.getDataString());
	}

	// ---- rules ----

	@Test
	public void homeStaysQuietWhenVersionIsCurrent() {
		// A one-thread pool replaces the AsyncTask executor, so its completed-task count shows
		// when the version request has finished.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
		ShadowPausedAsyncTask.overrideExecutor(requests);
		open(HomeActivity.class);
		// the version request is answered and its result handed to the home screen
		waitUntil(() -> requests.getCompletedTaskCount() == 1);
		// Delivers the request's posted result; with versions equal no dialog may appear.
		ShadowLooper.idleMainLooper();
		assertNull(updateDialog());
	}
}
