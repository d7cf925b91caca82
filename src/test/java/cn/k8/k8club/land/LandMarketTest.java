/*
 * Exercises 土地市场: TuDi_MainTab with its primary market, secondary market and 内参 tabs, and the
 * detail screens they open. Each test seeds land through server, opens the market with openMarket,
 * switches tabs with switchTo and reads rows built through the adapter. The static flags reset in
 * user persist between tests in the same JVM, and MainService.maxConcurrent is set to 5 so the
 * tests can see openMarket write 0, 1 or 2 depending on the 内参 permission and application. The
 * Config leaves out RealTabs.Act, so child sets each tab screen's parent through its shadow
 * instead.
 */
package cn.k8.k8club.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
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
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.ui.TuDi_Main;
import cn.k8.k8club.ui.TuDi_MainTab;
import cn.k8.k8club.ui.TuDi_Main_Detail;
import cn.k8.k8club.ui.TuDi_NCRefresh;
import cn.k8.k8club.ui.TuDi_Neican;
import cn.k8.k8club.ui.TuDi_SMarket;
import cn.k8.k8club.ui.TuDi_SMarketRDetail;
import cn.k8.k8club.ui.TuDi_SMarketTDetail;

/** The land market (一级市场, 二级市场, 内参) as reached from Home → 土地市场. */
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.NoSandbox.class })
public class LandMarketTest extends AppTestBase {

	// Id of the signed-in user; permission 6 is granted to it in the 内参 tests.
	private int me;
	// Set by openMarket and read by child and switchTo, so both need openMarket first.
	private TuDi_MainTab tab;

	@Before
	public void user() {
		me = signIn("13900000008", "孙八");
		// 5 matches none of the values the tests expect later, so each check proves openMarket set
		// it.
		MainService.maxConcurrent = 5;
		// These static flags outlive a test, so each one is cleared before the next screen is
		// built.
		ReflectionHelpers.setStaticField(TuDi_Main.class, "hasSearched", false);
		ReflectionHelpers.setStaticField(TuDi_SMarket.class, "searchActive", false);
		ReflectionHelpers.setStaticField(TuDi_SMarket.class, "dataLoaded", false);
		ReflectionHelpers.setStaticField(TuDi_Neican.class, "isRefreshing", false);
	}

	// Reads alternating key, value pairs into a LinkedHashMap, keeping insertion order; an odd
	// count throws ArrayIndexOutOfBoundsException, a non-String key ClassCastException.
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	/** Region codes of the test data with the "省-市-区" names a server keeps beside them. */
	static final Map<String, Object> PLACES = m("320100102", "江苏省-南京市-玄武区", "320100104", "江苏省-南京市-秦淮区",
			"320500102", "江苏省-苏州市-沧浪区", "440100106", "广东省-广州市-天河区");

	// Seeds one primary-market parcel and returns its id; districtName comes from PLACES and is
	// null for a code not listed there. saleStatus 1 is listed as 未成交, and 1200 is shown as
	// 1200平方米 on the detail.
	int parcel(String title, String district, String purpose, String code) {
		return server.addPrimaryLand(m("title", title, "landCode", code, "district", district,
				"districtName", PLACES.get(district), "purpose", purpose,
				"intro", title + "介绍", "areaLand", "1200", "saleStatus", 1, "beginDate", 1300000000000L,
				"endDate", 1400000000000L));
	}

	// Seeds one secondary-market item and returns its id; basePrice 300 is listed as 300万元, and
	// the intro is wrapped in a p tag that the detail shows without.
	int item(String title, int landClass, String areaId, int saleType, int landRole, String trade) {
		return server.addSecondaryLand(m("title", title, "landClass", landClass, "areaId", areaId,
				"districtName", PLACES.get(areaId), "saleType", saleType,
				"landRole", landRole, "trade", trade, "basePrice", 300, "landArea", "800", "intro", "<p>详情" + title
						+ "</p>", "createDate", 1300000000000L, "landGet", 2, "yearLimit", "50"));
	}

	/** Opens 土地市场 as Home does and waits for the primary market's first page. */
	TuDi_Main openMarket() {
		// Builds the tab host like Home does; the search result text starting with 找到 shows the
		// first page has been answered.
		tab = Robolectric.buildActivity(TuDi_MainTab.class).setup().get();
		TuDi_Main main = (TuDi_Main) child("PRIMARYMARKET");
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).startsWith("找到"));
		return main;
	}

	// Returns the tab screen started under tag.
	Activity child(String tag) {
		Activity a = tab.getLocalActivityManager().getActivity(tag);
		shadowOf(a).setParent(tab); // Robolectric's getParent() ignores the real parent
		return a;
	}

	// The click starts that tab's screen before it is looked up.
	Activity switchTo(int button, String tag) {
		tab.findViewById(button).performClick();
		return child(tag);
	}

	// String.valueOf also covers text that is not a String.
	static String text(View row, int id) {
		return String.valueOf(((TextView) row.findViewById(id)).getText());
	}

	// Builds the row with no recycled view.
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	// Clicks with position also as row id and returns the started intent, consuming it.
	static Intent clickRow(Activity a, ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	// The field, named per screen, is filled once the region list has loaded; pickers are used
	// only after that.
	static void waitRegions(Activity a, String field) {
		waitUntil(() -> ReflectionHelpers.getField(a, field) != null);
	}

	/** After a refresh of 52 rows, then after a search, 更多 brings the rows past the first 50. */
	static void pagingRestarts(ListView list, View search) {
		// 50 rows + 更多 = 51 before; the second page adds the last 2 of 52, giving 52 rows + 更多 =
		// 53.
		more(list);
		assertEquals(53, list.getAdapter().getCount());
		search.performClick();
		// The search resets to one first page, count 51.
		waitUntil(() -> list.getAdapter().getCount() == 51);
		more(list);
		assertEquals(53, list.getAdapter().getCount());
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void browsePrimaryMarketCountRefreshAndLoadMore() {
		// 51 parcels, one past the 50-row page.
		for (int i = 1; i <= 51; i++) {
			parcel("地块" + i, "320100102", "1", "JS-" + i);
		}
		TuDi_Main main = openMarket();
		ListView list = (ListView) main.findViewById(R.id.tudimain_listView);
		assertEquals("找到51项结果：", text(main, R.id.tudiMain_searchresult));
		assertEquals(51, list.getAdapter().getCount()); // 50 rows + "更多"
		assertEquals("地块51", text(row(list, 0), R.id.pm_title));
		assertEquals("未成交", text(row(list, 0), R.id.pm_saleStates));
		// The list shows only the province and city part of districtName 江苏省-南京市-玄武区.
		assertEquals("江苏省-南京市", text(row(list, 0), R.id.pm_district));

		more(list);
		assertEquals(52, list.getAdapter().getCount());
		assertEquals("地块1", text(row(list, 50), R.id.pm_title));
		more(list);
		// A third page with nothing left only toasts.
		assertEquals("没有更多信息", ShadowToast.getTextOfLatestToast());

		// A parcel added after loading appears on top after refresh, and the count becomes 52.
		parcel("新地块", "320100102", "1", "JS-new");
		main.findViewById(R.id.tudimain_title).findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).equals("找到52项结果："));
		assertEquals("新地块", text(row(list, 0), R.id.pm_title));
		pagingRestarts(list, main.findViewById(R.id.tudimain_search));
	}

	@Test
	public void searchPrimaryMarketByRegionPurposeNumberAndName() {
		// Four parcels, each differing from 玄武地块 in purpose, city or province.
		parcel("玄武地块", "320100102", "1", "JS-001");
		parcel("玄武商业", "320100102", "4", "JS-002");
		parcel("苏州地块", "320500102", "1", "JS-003");
		parcel("广州地块", "440100106", "1", "GD-001");
		TuDi_Main main = openMarket();
		waitRegions(main, "provinceNames");

		// Index 10 of the province picker is 江苏省 and index 1 of its city picker 南京市, as the
		// assertions check.
		pick(main, R.id.tudimain_provainceButton, 10);
		assertEquals("江苏省", text(main, R.id.tudimain_provainceButton));
		pick(main, R.id.tudimain_cityButton, 1);
		assertEquals("南京市", text(main, R.id.tudimain_cityButton));
		pick(main, R.id.tudimain_yongtuButton, 1);
		assertEquals("住宅用地", text(main, R.id.tudimain_yongtuButton));
		main.findViewById(R.id.tudimain_search).performClick();
		// Purpose 住宅 in Nanjing leaves only 玄武地块.
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).equals("找到1项结果："));

		((EditText) main.findViewById(R.id.zongdibiaohao)).setText("JS-002");
		main.findViewById(R.id.tudimain_search).performClick();
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).equals("找到0项结果："));

		// Purpose back to index 0 and number cleared, so only the name 商业 narrows the result.
		pick(main, R.id.tudimain_yongtuButton, 0);
		((EditText) main.findViewById(R.id.zongdibiaohao)).setText("");
		((EditText) main.findViewById(R.id.dikuaimingcheng)).setText("商业");
		main.findViewById(R.id.tudimain_search).performClick();
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).equals("找到1项结果："));
		ListView list = (ListView) main.findViewById(R.id.tudimain_listView);
		assertEquals("玄武商业", text(row(list, 0), R.id.pm_title));
	}

	@Test
	public void openPrimaryMarketParcel() {
		int id = parcel("鼓楼地块", "320100102", "1", "NJ-2012-01");
		TuDi_Main main = openMarket();
		Intent intent = clickRow(main, (ListView) main.findViewById(R.id.tudimain_listView), 0);
		assertEquals(TuDi_Main_Detail.class.getName(), intent.getComponent().getClassName());
		// The id is passed as a String extra.
		assertEquals(String.valueOf(id), intent.getStringExtra("landMarketId"));

		Activity detail = Robolectric.buildActivity(TuDi_Main_Detail.class, intent).setup().get();
		waitUntil(() -> text(detail, R.id.pmd_title).equals("鼓楼地块"));
		assertEquals("宗地编号：\nNJ-2012-01", text(detail, R.id.pmd_landCode));
		assertEquals("1200平方米", text(detail, R.id.pmd_zongmianji));
	}

	@Test
	public void detailOfALandNoLongerListedSaysSo() {
		// Id 999 was never seeded; both detail kinds must show the response_400_500 text.
		String gone = context().getString(R.string.response_400_500);
		Robolectric.buildActivity(TuDi_SMarketTDetail.class, new Intent().putExtra("LAND_ID", 999)).setup();
		waitUntil(() -> gone.equals(ShadowToast.getTextOfLatestToast()));
		// Cleared so the second wait cannot be met by the first screen's toast.
		ShadowToast.reset();
		Robolectric.buildActivity(TuDi_SMarketRDetail.class, new Intent().putExtra("LAND_ID", 999)).setup();
		waitUntil(() -> gone.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void browseSecondaryMarketRefreshAndLoadMore() {
		// 51 items with landClass 2, listed as 投资 and with only the province 江苏省 as region.
		for (int i = 1; i <= 51; i++) {
			item("项目" + i, 2, "320100102", 1, 1, "2");
		}
		openMarket();
		Activity sm = switchTo(R.id.tudi_button2, "SECONDMARKET");
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到51项结果："));
		ListView list = (ListView) sm.findViewById(R.id.tudism_listView);
		assertEquals(51, list.getAdapter().getCount());
		assertEquals("项目51", text(row(list, 0), R.id.sm_TITLE));
		assertEquals("投资", text(row(list, 0), R.id.sm_LAND_CLASS));
		assertEquals("300万元", text(row(list, 0), R.id.tudi_cash));
		assertEquals("江苏省", text(row(list, 0), R.id.sm_DISTRICT_NAME));

		more(list);
		assertEquals(52, list.getAdapter().getCount());
		assertEquals("项目1", text(row(list, 50), R.id.sm_TITLE));

		// A newer item that refresh must put on top, raising the count to 52.
		item("新项目", 3, "320100102", 1, 1, "3");
		sm.findViewById(R.id.tudi_sm_title).findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到52项结果："));
		assertEquals("新项目", text(row(list, 0), R.id.sm_TITLE));
		pagingRestarts(list, sm.findViewById(R.id.tudism_search));
	}

	@Test
	public void searchSecondaryMarketWithAllFilters() {
		// Five items, each differing from 玄武住宅 in one field (area, landRole, landClass with trade,
		// saleType), so all filters together leave it alone.
		item("玄武住宅", 2, "320100102", 2, 1, "2");
		item("秦淮住宅", 2, "320100104", 2, 1, "2");
		item("玄武商业", 2, "320100102", 2, 2, "2");
		item("玄武融资", 3, "320100102", 2, 1, "3");
		item("玄武股权", 2, "320100102", 1, 1, "2");
		openMarket();
		TuDi_SMarket sm = (TuDi_SMarket) switchTo(R.id.tudi_button2, "SECONDMARKET");
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到5项结果："));
		// Waits for districtList, which the district picker needs.
		waitRegions(sm, "districtList");

		pick(sm, R.id.tudism_provinceButton, 10);
		pick(sm, R.id.tudism_cityButton, 1);
		pick(sm, R.id.tudism_quxianButton, 1);
		assertEquals("玄武区", text(sm, R.id.tudism_quxianButton));
		pick(sm, R.id.tudism_hzfsButton, 2);
		assertEquals("项目转让", text(sm, R.id.tudism_hzfsButton));
		pick(sm, R.id.tudism_xmlxButton, 1);
		pick(sm, R.id.tudism_yzfsButton, 1);
		assertEquals("投资", text(sm, R.id.tudism_yzfsButton));
		sm.findViewById(R.id.tudism_search).performClick();
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到1项结果："));
		ListView list = (ListView) sm.findViewById(R.id.tudism_listView);
		assertEquals("玄武住宅", text(row(list, 0), R.id.sm_TITLE));

		((EditText) sm.findViewById(R.id.sm_key)).setText("秦淮");
		sm.findViewById(R.id.tudism_search).performClick();
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到0项结果："));
	}

	@Test
	public void openSecondaryMarketItemsOfBothKinds() {
		// Both saleType 3; landClass 3 opens TuDi_SMarketRDetail and landClass 2
		// TuDi_SMarketTDetail, each with LAND_ID.
		int invest = item("投资项目", 2, "320100102", 3, 1, "2");
		int finance = item("融资项目", 3, "320100102", 3, 2, "3");
		openMarket();
		Activity sm = switchTo(R.id.tudi_button2, "SECONDMARKET");
		waitUntil(() -> text(sm, R.id.tudism_searchresult).equals("找到2项结果："));
		ListView list = (ListView) sm.findViewById(R.id.tudism_listView);

		// Row 0 is the item seeded second.
		Intent r = clickRow(sm, list, 0);
		assertEquals(TuDi_SMarketRDetail.class.getName(), r.getComponent().getClassName());
		assertEquals(finance, r.getIntExtra("LAND_ID", 0));
		Activity rd = Robolectric.buildActivity(TuDi_SMarketRDetail.class, r).setup().get();
		waitUntil(() -> text(rd, R.id.smdr_title).equals("融资项目"));
		// The region shows province and city, and the intro shows without its p tag.
		assertEquals("江苏省-南京市", text(rd, R.id.smdr_suozaidiqu));
		assertEquals("800平方米", text(rd, R.id.smdr_zhandimianji));
		assertEquals("详情融资项目", text(rd, R.id.smdr_xinxixiangqing));

		Intent t = clickRow(sm, list, 1);
		assertEquals(TuDi_SMarketTDetail.class.getName(), t.getComponent().getClassName());
		assertEquals(invest, t.getIntExtra("LAND_ID", 0));
		Activity td = Robolectric.buildActivity(TuDi_SMarketTDetail.class, t).setup().get();
		waitUntil(() -> text(td, R.id.smdt_title).equals("投资项目"));
		assertEquals("合作开发", text(td, R.id.smdt_hezuofangshi));
		assertEquals("300万元", text(td, R.id.smdt_touziyusuan));
	}

	@Test
	public void insiderInfoListFiltersRefreshAndDetail() {
		// With permission 6 the 内参 tab lists items; without it the tab shows the application form,
		// as the next test checks.
		server.grantPermission(me, "6");
		server.addInsiderItem(m("title", "内参玄武", "landClass", 2, "areaId", "320100102", "saleType", 3, "landRole", 1,
				"basePrice", 0, "intro", "内参详情", "createDate", 1300000000000L));
		server.addInsiderItem(m("title", "内参广州", "landClass", 3, "areaId", "440100106", "saleType", 1, "landRole", 2,
				"landArea", "500", "intro", "x", "createDate", 1300000000000L));
		// 320200102 is not in PLACES, so this item has no districtName; the public item below must
		// not count among the three 内参 results.
		server.addInsiderItem(m("title", "内参无锡", "landClass", 2, "areaId", "320200102", "saleType", 3, "landRole", 1,
				"basePrice", 0, "intro", "x", "createDate", 1300000000000L));
		item("公开项目", 2, "320100102", 3, 1, "2");
		openMarket();
		// Permission 6 leads openMarket to set 2.
		assertEquals(2, MainService.maxConcurrent);
		TuDi_Neican nc = (TuDi_Neican) switchTo(R.id.tudi_button3, "NEICAN");
		waitUntil(() -> text(nc, R.id.tudiNc_searchresult).equals("找到3项结果："));
		waitRegions(nc, "provinceNameArray");

		pick(nc, R.id.nc_provinceButton, 10);
		pick(nc, R.id.nc_cityButton, 1);
		assertEquals("南京市", text(nc, R.id.nc_cityButton));
		pick(nc, R.id.nc_hzfsButton, 3);
		assertEquals("合作开发", text(nc, R.id.nc_hzfsButton));
		pick(nc, R.id.nc_xmlxButton, 1);
		assertEquals("住宅项目", text(nc, R.id.nc_xmlxButton));
		((TextView) nc.findViewById(R.id.nc_keywords)).setText("玄武");
		nc.findViewById(R.id.nc_search).performClick();
		waitUntil(() -> text(nc, R.id.tudiNc_searchresult).equals("找到1项结果："));
		ListView list = (ListView) nc.findViewById(R.id.nc_listView);
		assertEquals("面议", text(row(list, 0), R.id.tudi_cash));

		Intent detail = clickRow(nc, list, 0);
		assertEquals(TuDi_SMarketTDetail.class.getName(), detail.getComponent().getClassName());
		// NEICAN 1 tells the shared detail screen the item is 内参.
		assertEquals(1, detail.getIntExtra("NEICAN", 0));
		Activity d = Robolectric.buildActivity(TuDi_SMarketTDetail.class, detail).setup().get();
		waitUntil(() -> text(d, R.id.smdt_title).equals("内参玄武"));
		assertEquals("合作开发", text(d, R.id.smdt_hezuofangshi));
		assertEquals("住宅项目", text(d, R.id.smdt_xiangmuleixing));
		assertEquals("面议", text(d, R.id.smdt_touziyusuan));
		assertEquals("内参详情", text(d, R.id.smdt_xinxixiangqing));

		// the city placeholder widens the search back to the whole province
		pick(nc, R.id.nc_cityButton, 0);
		((TextView) nc.findViewById(R.id.nc_keywords)).setText("");
		nc.findViewById(R.id.nc_search).performClick();
		waitUntil(() -> text(nc, R.id.tudiNc_searchresult).equals("找到2项结果："));

		// Refresh drops the filters and lists all three again.
		nc.findViewById(R.id.tudi_nc_title).findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> text(nc, R.id.tudiNc_searchresult).equals("找到3项结果："));
	}

	@Test
	public void applyForInsiderInfoThenSeeAppliedPage() {
		openMarket();
		// Without permission and without an application openMarket sets 0, and the 内参 tab shows
		// the form.
		assertEquals(0, MainService.maxConcurrent);
		Activity form = switchTo(R.id.tudi_button3, "NEICAN");
		assertEquals(form.getString(R.string.tishixinxineican), text(form, R.id.tishixinxi));
		((EditText) form.findViewById(R.id.oa_name)).setText("孙八");
		((EditText) form.findViewById(R.id.oa_phone)).setText("13900000008");
		// A valid submission starts TuDi_NCRefresh, whose NEICAN child shows the applied page.
		form.findViewById(R.id.oa_tijiao).performClick();

		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(TuDi_NCRefresh.class.getName(), next.getComponent().getClassName());
		TuDi_NCRefresh refresh = Robolectric.buildActivity(TuDi_NCRefresh.class, next).setup().get();
		Activity applied = refresh.getLocalActivityManager().getActivity("NEICAN");
		assertNotNull(applied.findViewById(R.id.yishenqing_title));
		assertEquals("内参", String.valueOf(((TextView) applied.findViewById(R.id.yishenqing_title)
				.findViewById(R.id.main_title_tv)).getText()));

		MainService.maxConcurrent = 5; // a new start of the app checks again
		openMarket();
		// After applying, a new openMarket sets 1 and the 内参 tab opens on the applied page.
		assertEquals(1, MainService.maxConcurrent);
		assertNotNull(switchTo(R.id.tudi_button3, "NEICAN").findViewById(R.id.yishenqing_title));
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void applicationNeedsNameAndElevenDigitMobileAndReportsFailure() {
		openMarket();
		Activity form = switchTo(R.id.tudi_button3, "NEICAN");
		EditText name = (EditText) form.findViewById(R.id.oa_name);
		EditText phone = (EditText) form.findViewById(R.id.oa_phone);
		View submit = form.findViewById(R.id.oa_tijiao);

		// Name empty: the name check fails first; then a 10-digit mobile fails the number check.
		phone.setText("13900000008");
		submit.performClick();
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		name.setText("孙八");
		phone.setText("1390000000");
		submit.performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		// The stored login now points at user 99999, not a seeded user, so submission fails, only
		// toasts and starts nothing.
		context().getSharedPreferences("loginparam", 0).edit().putString("userid", "99999").commit();
		phone.setText("13900000008");
		submit.performClick();
		assertEquals("提交信息失败，请重新提交", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void searchTabOpensPrimaryMarketRelabelled() {
		parcel("地块", "320100102", "1", "JS-1");
		// searchData 1 marks the screen as opened from the search hub: left button 搜索, title 土地市场,
		// refresh hidden.
		Intent fromSearch = new Intent(context(), TuDi_Main.class).putExtra("searchData", 1);
		TuDi_Main main = Robolectric.buildActivity(TuDi_Main.class, fromSearch).setup().get();
		waitUntil(() -> text(main, R.id.tudiMain_searchresult).equals("找到1项结果："));
		View title = main.findViewById(R.id.tudimain_title);
		assertEquals("搜索", String.valueOf(((TextView) title.findViewById(R.id.main_title_bt_left)).getText()));
		assertEquals("土地市场", String.valueOf(((TextView) title.findViewById(R.id.main_title_tv)).getText()));
		assertEquals(View.GONE, title.findViewById(R.id.main_title_bt_right).getVisibility());
	}

	@Test
	public void cityPickersAskForAProvinceFirst() {
		TuDi_Main main = openMarket();
		// City before province toasts on both markets; the secondary market's district picker
		// wants a city first.
		main.findViewById(R.id.tudimain_cityButton).performClick();
		assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
		Activity sm = switchTo(R.id.tudi_button2, "SECONDMARKET");
		sm.findViewById(R.id.tudism_cityButton).performClick();
		assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
		sm.findViewById(R.id.tudism_quxianButton).performClick();
		assertEquals("请选择市区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyResultShowsCountZeroAndHintRow() {
		TuDi_Main main = openMarket();
		ListView list = (ListView) main.findViewById(R.id.tudimain_listView);
		// With no parcels the count reads 0 and row 0 is the 暂无数据... hint.
		assertEquals("找到0项结果：", text(main, R.id.tudiMain_searchresult));
		assertEquals(1 + 5, list.getAdapter().getCount()); // every MainService.emptyHints entry, no "更多"
		assertEquals("暂无数据...", text(row(list, 0), R.id.au_tv));
	}
}
