/*
 * Tests the task centre screens under Robolectric, using the real tab shadows from RealTabs and
 * the fake server from AppTestBase. Before each test one user is signed in as me. Tasks are seeded
 * through task(), which fills every field a listed task needs and lets a test override any of
 * them. Screens are reached as a user would reach them: enter() builds a menu screen, taps row 3
 * and builds whatever activity the resulting intent names, so tests can assert which class the app
 * picked. Lists load asynchronously, so tests wait on the row count with waitUntil before reading
 * rows.
 */
package cn.k8.k8club.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.RealTabs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.ui.Assign_MyAssignTab;
import cn.k8.k8club.ui.Assign_Search;
import cn.k8.k8club.ui.Assign_detail;
import cn.k8.k8club.ui.Assign_oa;
import cn.k8.k8club.ui.AssignmentTab;
import cn.k8.k8club.ui.HomeActivity;
import cn.k8.k8club.ui.MainActivity;
import cn.k8.k8club.ui.SearchActivity;

/** The task centre's permission, application, list, detail, my tasks and search. */
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Act.class, RealTabs.NoSandbox.class })
public class TaskCentreTest extends AppTestBase {

	// One day in milliseconds, used to place creation and end dates relative to now.
	private static final long DAY = 86400000L;
	// The signed-in user's id, reset before every test. Tests use me + 1 as the id of some other
	// user.
	private int me;

	@Before
	public void user() {
		me = signIn("13900000010", "孙十");
	}

	// Defaults are district 110101, commission 7, status 1, created one day ago and ending in 30
	// days. The kv values are then applied as alternating key and value pairs, so they override
	// the defaults. For example, task("x", "commision", 20) changes only the commission. An
	// odd-length kv throws ArrayIndexOutOfBoundsException. The return value is the id the server
	// gave the task.
	private int task(String name, Object... kv) {
		Map<String, Object> m = new HashMap<>();
		m.put("taskName", name);
		// taskNo comes from the name's hash, so two tasks with the same name get the same taskNo.
		m.put("taskNo", "T" + name.hashCode());
		m.put("areaName", "东城区");
		m.put("district", "110101");
		m.put("commision", 7);
		m.put("status", 1);
		m.put("createDt", System.currentTimeMillis() - DAY);
		m.put("endDt", System.currentTimeMillis() + 30 * DAY);
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return server.addTask(m);
	}

	private static String name(ListView l, int row) {
		// Each call asks the adapter for a fresh view of the row. This reads rows such as row 50
		// that may not be laid out on screen.
		return ((TextView) l.getAdapter().getView(row, null, l).findViewById(R.id.Assign_TASK_NAME)).getText().toString();
	}

	/** Taps 任务中心 on the home menu and opens the screen it starts. */
	private static Activity enterTaskCentre() {
		return enter(HomeActivity.class, R.id.home_listview);
	}

	/** Taps 任务中心 (row 3) on the search tab and opens the screen it starts. */
	private static Activity enterFromSearch() {
		return enter(SearchActivity.class, R.id.search_listview);
	}

	private static Activity enter(Class<? extends Activity> menuScreen, int listId) {
		Activity menu = Robolectric.buildActivity(menuScreen).setup().get();
		// tap returns the intent the row tap would start. The activity is built from the class
		// that intent names, so the test follows whichever screen the app chose.
		Intent i = tap(menu, (ListView) menu.findViewById(listId), 3);
		return Robolectric.buildActivity(classOf(i), i).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent i) {
		try {
			// An unchecked cast: the named class is assumed to be an Activity. A name that cannot
			// be loaded fails the test as an AssertionError.
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private Activity applyForm(String name, String mobile) {
		// maxRetries is static, so the zero set here stays for the rest of the test and for every
		// later form submitted in it.
		MainService.maxRetries = 0;
		Activity oa = Robolectric.buildActivity(Assign_oa.class).setup().get();
		((EditText) oa.findViewById(R.id.oa_name)).setText(name);
		((EditText) oa.findViewById(R.id.oa_phone)).setText(mobile);
		oa.findViewById(R.id.oa_tijiao).performClick();
		return oa;
	}

	// ---- jobs ----

	@Test
	public void permissionDecidesWhatOpens() throws Exception {
		// With no application, both entry points open the apply form, which is shown by its submit
		// button being present.
		for (Activity form : new Activity[] { enterTaskCentre(), enterFromSearch() }) {
			assertEquals(Assign_oa.class, form.getClass());
			assertNotNull(form.findViewById(R.id.oa_tijiao));
		}

		// Posts a pending application (relatedType 3, status 0) straight to the club API. With it
		// in place, both entries still open Assign_oa, but it shows the applied title and no
		// submit button.
		club("k8.club.addUserApplication", "{\"userId\":" + me
				+ ",\"relatedType\":3,\"realName\":\"孙十\",\"mobile\":\"13900000010\",\"status\":0}");
		for (Activity applied : new Activity[] { enterTaskCentre(), enterFromSearch() }) {
			assertEquals(Assign_oa.class, applied.getClass());
			assertNotNull(applied.findViewById(R.id.yishenqing_title));
			assertNull(applied.findViewById(R.id.oa_tijiao));
		}

		// After the review, the home menu opens the AssignmentTab while the search menu opens
		// Assign_Search.
		server.reviewApplication(me, 3, 2);
		assertEquals(AssignmentTab.class, enterTaskCentre().getClass());
		assertEquals(Assign_Search.class, enterFromSearch().getClass());
	}

	@Test
	public void applyShowsAppliedPage() {
		Activity oa = applyForm("孙十", "13900000010");
		// A successful submit starts Assign_oa again. Building from that intent shows the applied
		// page.
		Intent again = shadowOf(oa).getNextStartedActivity();
		assertEquals(Assign_oa.class.getName(), again.getComponent().getClassName());
		Activity next = Robolectric.buildActivity(Assign_oa.class, again).setup().get();
		assertNotNull(next.findViewById(R.id.yishenqing_title));
	}

	@Test
	public void browseRefreshAndLoadMore() {
		// There are 51 tasks, and the first page holds 50 with the last added at row 0. more()
		// fetches the remaining one, "任务1", at row 50.
		for (int i = 1; i <= 51; i++) {
			task("任务" + i);
		}
		// Permission "4" makes the home entry open the tab screen. The list activity is then found
		// under its tab tag "ASSIGN".
		server.grantPermission(me, "4");
		TabActivity tab = (TabActivity) enterTaskCentre();
		Activity list = tab.getLocalActivityManager().getActivity("ASSIGN");
		ListView l = (ListView) list.findViewById(R.id.assign_listView);
		waitUntil(() -> rows(l) == 50);
		assertEquals("任务51", name(l, 0));
		more(l);
		assertEquals(51, rows(l));
		assertEquals("任务1", name(l, 50));

		task("新任务");
		// Refresh restarts from page one with the new task on top. Exactly one footer means
		// refresh did not add a second load-more footer, and more() then reaches all 52.
		list.findViewById(R.id.assign_refresh).performClick();
		waitUntil(() -> "新任务".equals(name(l, 0)));
		assertEquals(1, l.getFooterViewsCount());
		more(l);
		assertEquals(52, rows(l));
	}

	@Test
	public void detailShowsStatusSignupsMoneyAndDescription() {
		// intro is HTML with a non-breaking-space entity. The detail shows it with tags and entity
		// gone and an indent of eight spaces. Two signups, by me and me + 1, give the count 2, and
		// ifSecurity 1 marks both guarantees as required.
		int id = task("商业综合体招商", "commision", 20, "taskDeposit", 5, "ifSecurity", 1,
				"intro", "<p>配套&nbsp;完善</p>");
		server.addTaskRelation(me, id, "signup");
		server.addTaskRelation(me + 1, id, "signup");
		server.grantPermission(me, "4");
		TabActivity tab = (TabActivity) enterTaskCentre();
		Activity list = tab.getLocalActivityManager().getActivity("ASSIGN");
		ListView l = (ListView) list.findViewById(R.id.assign_listView);
		waitUntil(() -> rows(l) == 1);
		Intent open = tap(list, l, 0);
		// The row tap carries the task id as the "taskId" extra, which is what the detail screen
		// is built from.
		assertEquals(id, open.getIntExtra("taskId", 0));

		Activity d = Robolectric.buildActivity(Assign_detail.class, open).setup().get();
		// The detail loads asynchronously. A non-empty status text marks that loading has
		// finished.
		waitUntil(() -> text(d, R.id.ad_status).length() > 0);
		assertEquals("当前状态：征集中", text(d, R.id.ad_status));
		assertEquals("报名人数(2)", text(d, R.id.ad_number));
		assertEquals("任务名称：商业综合体招商", text(d, R.id.ad_taskName));
		assertEquals("任务佣金：20万元", text(d, R.id.ad_commision));
		assertEquals("任务保证金：5万元", text(d, R.id.ad_taskDeposit));
		assertEquals("佣金担保：需要担保", text(d, R.id.ad_ifSecurity00));
		assertEquals("保证金担保：需要担保", text(d, R.id.ad_ifSecurity01));
		assertEquals("        配套完善", text(d, R.id.ad_intro));
	}

	@Test
	public void myTasksListEachKindAndOpenDetail() {
		// There is one task per relation kind, plus one owned by another user that must appear in
		// no list.
		int released = task("我发布的", "userId", me);
		int fav = task("我收藏的");
		int signed = task("我报名的");
		int taken = task("我承接的");
		task("别人的", "userId", me + 1);
		server.addTaskRelation(me, fav, "favorite");
		server.addTaskRelation(me, signed, "signup");
		server.addTaskRelation(me, taken, "take");

		TabActivity tab = Robolectric.buildActivity(Assign_MyAssignTab.class).setup().get();
		int[] radios = { R.id.myAssign_release, R.id.myAssign_collection, R.id.myAssign_registration, R.id.myAssign_undertake };
		String[] tags = { "MYASSIGN_RELEASE", "MYASSIGN_COLLECTION", "MYASSIGN_REGISTRATION", "MYASSIGN_UNDERTAKE" };
		String[] names = { "我发布的", "我收藏的", "我报名的", "我承接的" };
		int[] ids = { released, fav, signed, taken };
		// Each radio button switches to its tab by tag. That page must list exactly its one task
		// and open it with that task's id.
		for (int k = 0; k < 4; k++) {
			tab.findViewById(radios[k]).performClick();
			Activity page = tab.getLocalActivityManager().getActivity(tags[k]);
			ListView l = (ListView) page.findViewById(R.id.myAssign_listView);
			waitUntil(() -> rows(l) == 1);
			assertEquals(names[k], name(l, 0));
			assertEquals(ids[k], tap(page, l, 0).getIntExtra("taskId", 0));
		}
		// The back button in the title starts MainActivity.
		tab.findViewById(R.id.myAssign_back).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf((Activity) tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchWithEveryFilterOpensMatch() {
		// The match keeps every default. Each other task breaks one filter: commission 20,
		// commission 3, another district, or created 20 days ago.
		int match = task("北京近期中佣");
		task("北京高佣", "commision", 20);
		task("北京低佣", "commision", 3);
		task("上海中佣", "district", "310101", "areaName", "黄浦区");
		task("北京旧任务", "createDt", System.currentTimeMillis() - 20 * DAY);
		Assign_Search s = Robolectric.buildActivity(Assign_Search.class).setup().get();
		ListView l = (ListView) s.findViewById(R.id.assignsearchdetail_listView);
		waitUntil(() -> rows(l) == 5);

		// Province index 1 and city index 1 select 东城区. Commission band 2 is "5-10万", which holds
		// the default commission 7, and date option 2 leaves out the 20-day-old task, so only the
		// match remains.
		pick(s, R.id.assigneditText_province, 1);
		pick(s, R.id.assigneditText_city, 1);
		pick(s, R.id.assigneditText_date, 2);
		pick(s, R.id.assigneditText_comisioncash, 2);
		assertEquals("东城区", text(s, R.id.assigneditText_city));
		assertEquals("5-10万", text(s, R.id.assigneditText_comisioncash));
		s.findViewById(R.id.assignSearch_search).performClick();
		waitUntil(() -> rows(l) == 1);
		assertEquals("找到1项结果：", text(s, R.id.assign_searchresult));
		assertEquals("北京近期中佣", name(l, 0));
		assertEquals(match, tap(s, l, 0).getIntExtra("taskId", 0));
	}

	// ---- rules and error paths ----

	@Test
	public void searchRefreshAndLoadMore() {
		// The unfiltered search list pages like the task list: 50 rows, then 51 after more().
		for (int i = 1; i <= 51; i++) {
			task("任务" + i);
		}
		Assign_Search s = Robolectric.buildActivity(Assign_Search.class).setup().get();
		ListView l = (ListView) s.findViewById(R.id.assignsearchdetail_listView);
		waitUntil(() -> rows(l) == 50);
		more(l);
		assertEquals(51, rows(l));
		// after a search, 刷新 and the 更多 after it page the searched list
		pick(s, R.id.assigneditText_comisioncash, 2);
		s.findViewById(R.id.assignSearch_search).performClick();
		waitUntil(() -> rows(l) == 50);
		task("高佣任务", "commision", 20);
		task("新任务");
		s.findViewById(R.id.assignSearch_setrefresh).performClick();
		waitUntil(() -> "新任务".equals(name(l, 0)));
		assertEquals("找到52项结果：", text(s, R.id.assign_searchresult));
		// After refresh there is still a single footer, and more() completes the searched list
		// rather than the unfiltered one.
		assertEquals(1, l.getFooterViewsCount());
		more(l);
		assertEquals(52, rows(l));
	}

	@Test
	public void applicationFormRejectsBadInput() {
		// An empty name and a 10-digit mobile are both refused by toast before anything is sent.
		applyForm("", "13900000010");
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		applyForm("孙十", "1390000001");
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// Replaces the stored userid with one the server does not know. The submit then fails on
		// the server side, showing the failure toast and starting no screen.
		context().getSharedPreferences("loginparam", 0).edit().putString("userid", "999999").commit();
		Activity oa = applyForm("孙十", "13900000010");
		assertEquals("提交信息失败，请重新提交", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(oa).getNextStartedActivity());
	}

	@Test
	public void cityNeedsProvinceFirst() {
		Assign_Search s = Robolectric.buildActivity(Assign_Search.class).setup().get();
		// With province choice 0 selected, tapping the city field only toasts a prompt to pick a
		// province first.
		pick(s, R.id.assigneditText_province, 0);
		s.findViewById(R.id.assigneditText_city).performClick();
		assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
	}
}
