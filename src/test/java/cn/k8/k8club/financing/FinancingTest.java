/*
 * Drives the financing screens against the test server. Each test seeds projects and user
 * relations through server, builds FinancingTab, F_MYPTab or F_searchActivity with Robolectric,
 * waits for the list to fill, then clicks rows, buttons and pickers and checks the texts and the
 * intents started. The RealTabs shadows named in the Config let the tab activities start real
 * child screens, which child looks up by tag. To make one page request fail, some tests set
 * http.proxyPort to 1 before pressing 更多, then call server.useAsProxy before trying again.
 */
package cn.k8.k8club.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.RealTabs;
import cn.k8.k8club.ui.F_MYPTab;
import cn.k8.k8club.ui.F_searchActivity;
import cn.k8.k8club.ui.FinancingDetial;
import cn.k8.k8club.ui.FinancingTab;

/** Browse, view, my projects and search of financing projects. */
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Act.class, RealTabs.NoSandbox.class })
public class FinancingTest extends AppTestBase {

	// Id of the user signed in before each test; tests pass it as userId and relation owner, and
	// use me + 1 for some other user.
	private int me;

	@Before
	public void user() {
		// Runs before every test, so every test starts signed in as this user.
		me = signIn("13900000009", "钱九");
	}

	// Seeds one financing project and returns its id from server.addFinancing. The defaults below
	// are shared by all projects; kv holds alternating key, value pairs that override or add
	// fields, e.g. project("x", "useLimit", 20) replaces the default 8. A kv of odd length throws
	// ArrayIndexOutOfBoundsException on its last key.
	private int project(String title, Object... kv) {
		Map<String, Object> m = new HashMap<>();
		m.put("title", title);
		// Derived from the title's hashCode, so each title always maps to the same number without
		// a counter.
		m.put("financingNo", "F" + title.hashCode());
		m.put("areaid", "110101");
		m.put("financingCash", "3000");
		m.put("useLimit", 8);
		m.put("buildingType", 2);
		m.put("status", 1);
		// Epoch-millisecond dates, with the end date later than the creation date.
		m.put("endDt", 1700000000000L);
		m.put("createDt", 1690000000000L);
		// Steps by 2 so each key is paired with the value after it; a key that is not a String
		// throws ClassCastException.
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return server.addFinancing(m);
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	// Builds the row through the adapter, with no recycled view, and reads its FINANCING_NO view;
	// the tests compare this text with project titles.
	private static String title(ListView l, int row) {
		return ((TextView) l.getAdapter().getView(row, null, l).findViewById(R.id.FINANCING_NO)).getText().toString();
	}

	// LocalActivityManager returns null for a tag whose tab has not been started yet.
	private static Activity child(TabActivity tab, String tag) {
		return tab.getLocalActivityManager().getActivity(tag);
	}

	// ---- jobs ----

	@Test
	public void browseRefreshAndLoadMore() {
		// 51 projects: one more than the 50 rows the first page is expected to hold, so 更多 has
		// exactly one row left to add.
		for (int i = 1; i <= 51; i++) {
			project("项目" + i);
		}
		TabActivity tab = Robolectric.buildActivity(FinancingTab.class).setup().get();
		Activity financing = child(tab, "TAB_FINANCING");
		ListView l = list(financing, R.id.financing_listView);
		waitUntil(() -> rows(l) == 50);
		// The last project seeded is listed first.
		assertEquals("项目51", title(l, 0));
		more(l);
		assertEquals(51, rows(l));
		assertEquals("项目1", title(l, 50));

		// A project added after loading shows up only after the title bar's right button (refresh)
		// is pressed.
		project("新项目");
		financing.findViewById(R.id.financing_title).findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> "新项目".equals(title(l, 0)));
		// Refresh drops back to a single first page of 50 rows out of the 52 now on the server.
		assertEquals(50, rows(l));
		assertEquals(1, l.getFooterViewsCount());
		more(l);
		// 50 + the 2 remaining rows = 52.
		assertEquals(52, rows(l));
	}

	@Test
	public void detailShowsStatusSignupsAndMoney() {
		int id = project("万科城", "financingCash", "3000", "commision", 30, "ifGuarentee", 1,
				"commisionDeposit", 10, "ifSecurity", 1, "intro", "旧城改造");
		// One signup by this user and one take by another; the detail expects 报名人数(2), so both
		// kinds of relation are counted.
		server.addFinancingRelation(me, id, "signup");
		server.addFinancingRelation(me + 1, id, "take");
		TabActivity tab = Robolectric.buildActivity(FinancingTab.class).setup().get();
		Activity financing = child(tab, "TAB_FINANCING");
		ListView l = list(financing, R.id.financing_listView);
		waitUntil(() -> rows(l) == 1);
		// The intent started by tapping row 0 carries the project id as FINANCING_ID.
		Intent open = tap(financing, l, 0);
		assertEquals(id, open.getIntExtra("FINANCING_ID", 0));

		Activity d = Robolectric.buildActivity(FinancingDetial.class, open).setup().get();
		waitUntil(() -> text(d, R.id.fd_status).length() > 0);
		assertEquals("当前状态：融资中", text(d, R.id.fd_status));
		assertEquals("报名人数(2)", text(d, R.id.fd_number));
		assertEquals("项目名称：万科城", text(d, R.id.fd_title));
		// The amount 3000 is shown with a thousands separator.
		assertEquals("融资金额：3,000万", text(d, R.id.fd_financingCash));
		assertEquals("项目佣金：30 万", text(d, R.id.fd_commision));
		assertEquals("项目保证金：10万   需要支付", text(d, R.id.fd_commisionDeposit));
		assertEquals("佣金保证金：需要支付", text(d, R.id.fd_if));
		assertEquals("        旧城改造", text(d, R.id.fd_intro));
	}

	@Test
	public void myProjectsListEachKindAndOpenDetail() {
		// One project per list kind, all anonymous; only the first belongs to this user, and 别人的
		// belongs to someone else with no relation, so it must show in none of the four lists.
		int released = project("我发布的", "userId", me, "ifAnonymous", 1);
		int fav = project("我收藏的", "ifAnonymous", 1);
		int signed = project("我报名的", "ifAnonymous", 1);
		int taken = project("我承接的", "ifAnonymous", 1);
		project("别人的", "userId", me + 1);
		server.addFinancingRelation(me, fav, "favorite");
		server.addFinancingRelation(me, signed, "signup");
		server.addFinancingRelation(me, taken, "take");

		TabActivity tab = Robolectric.buildActivity(F_MYPTab.class).setup().get();
		int[] radios = { R.id.F_MYP_release, R.id.F_MYP_collection, R.id.F_MYP_registration, R.id.F_MYP_undertake };
		String[] tags = { "MYP_RELEASE", "MYP_COLLECTION", "MYP_REGISTRATION", "MYP_UNDERTAKE" };
		String[] titles = { "我发布的", "我收藏的", "我报名的", "我承接的" };
		int[] ids = { released, fav, signed, taken };
		// For each kind, clicking its radio starts that tab's child, whose list must hold exactly
		// one row; endsWith lets the row show text before the title.
		for (int k = 0; k < 4; k++) {
			tab.findViewById(radios[k]).performClick();
			Activity page = child(tab, tags[k]);
			ListView l = list(page, R.id.myp_listView);
			waitUntil(() -> rows(l) == 1);
			assertTrue(title(l, 0).endsWith(titles[k]));
			assertEquals(ids[k], tap(page, l, 0).getIntExtra("FINANCING_ID", 0));
		}
		// The back button finishes the whole tab activity.
		tab.findViewById(R.id.F_MYP_back).performClick();
		assertTrue(tab.isFinishing());
	}

	@Test
	public void searchWithEveryFilterOpensMatch() {
		// Each other project differs from 北京住宅 in exactly one filtered field (buildingType,
		// areaid, financingCash, useLimit), so applying all five filters must leave it alone.
		int match = project("北京住宅");
		project("北京别墅", "buildingType", 3);
		project("上海住宅", "areaid", "310101");
		project("北京大额", "financingCash", "20000");
		project("北京长期", "useLimit", 20);
		F_searchActivity s = Robolectric.buildActivity(F_searchActivity.class).setup().get();
		ListView l = list(s, R.id.s_listView);
		// Also waits for provinceCodes, read by reflection, so the province picker is used only
		// once that field is filled.
		waitUntil(() -> rows(l) == 5 && ReflectionHelpers.getField(s, "provinceCodes") != null);

		// pick selects by position; e.g. position 2 of the amount picker is 1000-5000万, which
		// holds the default 3000 but not 20000.
		pick(s, R.id.button_financingcash, 2);
		pick(s, R.id.button_financingdate, 2);
		pick(s, R.id.button_province, 1);
		pick(s, R.id.button_city, 1);
		pick(s, R.id.button_wuye, 2);
		assertEquals("1000-5000万", text(s, R.id.button_financingcash));
		assertEquals("东城区", text(s, R.id.button_city));
		s.findViewById(R.id.s_search).performClick();
		waitUntil(() -> rows(l) == 1);
		assertEquals("找到1项结果：", text(s, R.id.search_result));
		assertEquals("北京住宅", title(l, 0));
		assertEquals(match, tap(s, l, 0).getIntExtra("FINANCING_ID", 0));
	}

	// ---- rules ----

	@Test
	public void searchPagingKeepsTheProvinceFilter() {
		// One Shanghai project and 52 Beijing ones, so the province filter finds 52 and its second
		// page holds 2 rows.
		project("上海项目", "areaid", "310101");
		for (int i = 1; i <= 52; i++) {
			project("北京" + i);
		}
		F_searchActivity s = Robolectric.buildActivity(F_searchActivity.class).setup().get();
		ListView l = list(s, R.id.s_listView);
		waitUntil(() -> rows(l) == 50 && ReflectionHelpers.getField(s, "provinceCodes") != null);
		pick(s, R.id.button_province, 1);
		s.findViewById(R.id.s_search).performClick();
		// Waits for both the count and the first row, so the searched list has replaced the
		// unfiltered one.
		waitUntil(() -> "找到52项结果：".equals(text(s, R.id.search_result)) && "北京52".equals(title(l, 0)));
		// a page that failed is asked again
		System.setProperty("http.proxyPort", "1");
		more(l);
		// The failed request added nothing; the retry below must fetch the same page again, so 52
		// rows and 北京1 last show it was not skipped.
		assertEquals(50, rows(l));
		server.useAsProxy();
		more(l);
		assertEquals(52, rows(l));
		assertEquals("北京1", title(l, 51));
		// The 更多 footer is still there after the last page.
		assertEquals(1, l.getFooterViewsCount());

		// 刷新 and the 更多 after it page the same searched list
		project("上海新项目", "areaid", "310101");
		s.findViewById(R.id.f_search_title).findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> rows(l) == 50);
		assertEquals("找到52项结果：", text(s, R.id.search_result));
		more(l);
		assertEquals(52, rows(l));
	}

	@Test
	public void cityNeedsProvinceFirst() {
		F_searchActivity s = Robolectric.buildActivity(F_searchActivity.class).setup().get();
		s.findViewById(R.id.button_city).performClick();
		// Clicking the city picker before a province is chosen only shows a toast.
		assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myProjectsLoadMorePagesOwnLists() {
		// For each kind 51 projects: release ones owned by this user, the others owned by another
		// user and linked to this one by a relation of that kind.
		String[] kinds = { "release", "favorite", "signup", "take" };
		for (String kind : kinds) {
			for (int i = 1; i <= 51; i++) {
				int id = project(kind + i, "userId", kind.equals("release") ? me : me + 1, "ifAnonymous", 1);
				if (!kind.equals("release")) {
					server.addFinancingRelation(me, id, kind);
				}
			}
		}
		// Unlinked project that must show in no list, so each list is expected to stop at 51 rows.
		project("别人的");
		TabActivity tab = Robolectric.buildActivity(F_MYPTab.class).setup().get();
		int[] radios = { R.id.F_MYP_release, R.id.F_MYP_collection, R.id.F_MYP_registration, R.id.F_MYP_undertake };
		String[] tags = { "MYP_RELEASE", "MYP_COLLECTION", "MYP_REGISTRATION", "MYP_UNDERTAKE" };
		for (int k = 0; k < 4; k++) {
			tab.findViewById(radios[k]).performClick();
			ListView l = list(child(tab, tags[k]), R.id.myp_listView);
			waitUntil(() -> rows(l) == 50);
			more(l);
			assertEquals(51, rows(l));
			// Row 50 is the oldest of its own kind, e.g. take1, so each tab pages its own list.
			assertTrue(title(l, 50).endsWith(kinds[k] + "1"));
		}
	}

	@Test
	public void failedPageIsAskedAgain() {
		for (int i = 1; i <= 51; i++) {
			project("项目" + i);
		}
		TabActivity tab = Robolectric.buildActivity(FinancingTab.class).setup().get();
		ListView l = list(child(tab, "TAB_FINANCING"), R.id.financing_listView);
		waitUntil(() -> rows(l) == 50);
		// The proxy on port 1 makes the second page request fail, so the count stays at 50 until
		// server.useAsProxy is restored.
		System.setProperty("http.proxyPort", "1");
		more(l);
		assertEquals(50, rows(l));
		server.useAsProxy();
		more(l);
		assertEquals(51, rows(l));
	}

	@Test
	public void decimalAmountShowsWholeInEveryList() {
		// A decimal amount taken by this user, so it appears in both the public list and the 我承接的
		// list.
		int taken = project("小数额", "financingCash", "1000.05", "ifAnonymous", 1);
		server.addFinancingRelation(me, taken, "take");
		TabActivity tab = Robolectric.buildActivity(FinancingTab.class).setup().get();
		ListView l = list(child(tab, "TAB_FINANCING"), R.id.financing_listView);
		waitUntil(() -> rows(l) == 1);
		// 1000.05 keeps its decimals and gains a thousands separator.
		assertEquals("融资金额：1,000.05万", ((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.FINANCING_CASH)).getText().toString());
		TabActivity mine = Robolectric.buildActivity(F_MYPTab.class).setup().get();
		mine.findViewById(R.id.F_MYP_undertake).performClick();
		ListView u = list(child(mine, "MYP_UNDERTAKE"), R.id.myp_listView);
		waitUntil(() -> rows(u) == 1);
		assertTrue(title(u, 0).endsWith("小数额"));
	}

	@Test
	public void emptyListShowsHint() {
		TabActivity tab = Robolectric.buildActivity(FinancingTab.class).setup().get();
		ListView l = list(child(tab, "TAB_FINANCING"), R.id.financing_listView);
		// With no projects the adapter is still set; there is no 更多 footer and row 0 is the
		// 暂无数据... hint.
		waitUntil(() -> l.getAdapter() != null);
		assertEquals(0, l.getFooterViewsCount());
		assertEquals("暂无数据...", ((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.au_tv)).getText().toString());
	}

	@Test
	public void assignedProjectReadsAsOpenFromThePublicList() {
		// Status 2 is read two ways: opened with type 1, as from the public list, it shows 融资中;
		// opened without type it shows 已指定承接人.
		int id = project("已指定", "status", 2);
		Intent pub = new Intent(context(), FinancingDetial.class).putExtra("FINANCING_ID", id).putExtra("type", 1);
		Activity d1 = Robolectric.buildActivity(FinancingDetial.class, pub).setup().get();
		waitUntil(() -> text(d1, R.id.fd_status).length() > 0);
		assertEquals("当前状态：融资中", text(d1, R.id.fd_status));
		Intent mine = new Intent(context(), FinancingDetial.class).putExtra("FINANCING_ID", id);
		Activity d2 = Robolectric.buildActivity(FinancingDetial.class, mine).setup().get();
		waitUntil(() -> text(d2, R.id.fd_status).length() > 0);
		assertEquals("当前状态：已指定承接人", text(d2, R.id.fd_status));
	}
}
