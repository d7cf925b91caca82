/*
 * Checks the list tabs reached from my info screen: following, fans, my weibo, topics and
 * favourites. Each test first builds its data with direct server calls. It then opens the info
 * screen and clicks a count box to start the tab host, which must preselect the matching radio.
 * The test opens each tab as its own activity, passing the extras the host was started with. The
 * shared field main holds the last host opened, so tab() only works after host() or openTab() has
 * run. Lists are checked for rows, empty-list texts, load-more toasts and the screen a row opens.
 */
package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.R;
import cn.k8.k8club.ui.WFindBlogActivity;
import cn.k8.k8club.ui.WUserDetailActivity;
import cn.k8.k8club.ui.WUserDetailFansActivity;
import cn.k8.k8club.ui.WUserDetailFavoriteActivity;
import cn.k8.k8club.ui.WUserDetailFollowersActivity;
import cn.k8.k8club.ui.WUserDetailMainActivity;
import cn.k8.k8club.ui.WUserDetailTopicActivity;
import cn.k8.k8club.ui.WUserDetailXiaodaoActivity;
import cn.k8.k8club.ui.WUserInfoActivity;

/** My following, fans, weibo, topics and favourites (WUserDetailMainActivity tabs). */
public class MyListsTest extends ProfileTestBase {

	/**
	 * Server user ids of the signed-in member and of a second member, both set before every test.
	 */
	private int me;
	private int other;

	@Before
	public void members() {
		me = signIn("13800000001", "张三");
		other = server.registerUser("13800000002", null, "123456", "李四", firstCity()[0], 2);
	}

	/**
	 * Last tab host opened by host(); tab() copies its intent extras, so it stays null until
	 * host() has run.
	 */
	private WUserDetailMainActivity main;

	/** Opens the tab host from a count box of my info screen, then the given tab's screen. */
	private <T extends Activity> T openTab(int box, int radio, Class<T> tab) {
		host(box, radio);
		return tab(tab);
	}

	private void host(int box, int radio) {
		WUserInfoActivity info = open(WUserInfoActivity.class, new Intent().putExtra("from", 1));
		// The info screen loads the member in the background; a non-empty name shows the load has
		// finished before the count box is clicked.
		waitUntil(() -> text(info, R.id.w_info_realname).length() > 0);
		info.findViewById(box).performClick();
		main = next(info, WUserDetailMainActivity.class);
		// The count box clicked must open the host with the matching radio tab already checked.
		assertTrue(((RadioButton) main.findViewById(radio)).isChecked());
	}

	/** Opens another tab of the open tab host, with the extras the host hands every tab. */
	private <T extends Activity> T tab(Class<T> type) {
		T list = open(type, new Intent().putExtras(main.getIntent().getExtras()));
		// Each list screen shows a progress view until its first page has answered.
		waitUntil(() -> list.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		return list;
	}

	@Test
	public void followingListOpensAMember() {
		follow(me, other);
		WUserDetailFollowersActivity list = openTab(R.id.w_info_attention_llayout,
				R.id.w_userdetail_main_radio_button1, WUserDetailFollowersActivity.class);
		View row = rows(list, R.id.w_home_listview).getChildAt(0);
		assertEquals("李四", text(row, R.id.w_userdetail_view_realname_tv));
		assertEquals(firstCity()[1], text(row, R.id.w_userdetail_view_city_tv));
		assertEquals("供应商", text(row, R.id.w_userdetail_view_trade_tv));

		row.findViewById(R.id.w_userdetail_view_icon_iv).performClick();
		WUserDetailActivity member = next(list, WUserDetailActivity.class);
		assertEquals("李四", text(member, R.id.w_userdetail_realname));
	}

	@Test
	public void emptyListsSayWhatIsMissing() {
		// Only the first two checks go through a count box; the last three reuse the favourites
		// host left in main, so they must come after it.
		assertEquals("您还没有粉丝", text(openTab(R.id.w_info_fans_llayout,
				R.id.w_userdetail_main_radio_button2, WUserDetailFansActivity.class), R.id.w_home_tv));
		assertEquals("您还没有收藏任何微博", text(openTab(R.id.w_info_favorite_llayout,
				R.id.w_userdetail_main_radio_button4, WUserDetailFavoriteActivity.class), R.id.w_home_tv));
		assertEquals("您还没有关注的用户", text(tab(WUserDetailFollowersActivity.class), R.id.w_home_tv));
		assertEquals("您还没有关注的微博", text(tab(WUserDetailXiaodaoActivity.class), R.id.w_home_tv));
		assertEquals("您还没有关注任何话题", text(tab(WUserDetailTopicActivity.class), R.id.w_home_tv));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void otherListsSayWhenThereIsNoMore() throws Exception {
		follow(me, other);
		post(me, "#土地# 新话题");
		// Favourites the weibo just posted, directly on the server, so the favourites tab also has
		// exactly one row.
		call("k8.club.addBlogFavorite", "{\"relatedId\":" + blogOf(me) + ",\"userId\":" + me + "}");
		host(R.id.w_info_attention_llayout, R.id.w_userdetail_main_radio_button1);
		Object[][] lists = { { WUserDetailFollowersActivity.class, "没有更多的关注!" },
				{ WUserDetailTopicActivity.class, "没有更多的话题!" }, { WUserDetailFavoriteActivity.class, "没有更多的收藏!" } };
		for (Object[] l : lists) {
			ListView rows = rows(tab((Class<? extends Activity>) l[0]), R.id.w_home_listview);
			// Each of the three lists holds one row; releasing the footer asks for another page,
			// and with nothing more on the server a "no more" toast is expected.
			assertEquals(1, count(rows));
			loadMore(rows);
			waitUntil(() -> l[1].equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void fansListShowsWhoFollowsMe() throws Exception {
		follow(other, me);
		WUserDetailFansActivity list = openTab(R.id.w_info_fans_llayout,
				R.id.w_userdetail_main_radio_button2, WUserDetailFansActivity.class);
		ListView rows = rows(list, R.id.w_home_listview);
		assertEquals("李四", text(rows.getChildAt(0), R.id.w_userdetail_view_realname_tv));
		loadMore(rows);
		waitUntil(() -> "没有更多的粉丝!".equals(ShadowToast.getTextOfLatestToast()));
		// A third member follows only after the first "no more" answer, so the next load has to
		// grow the list to two rows.
		follow(server.registerUser("13800000003", null, "123456", "王五", firstCity()[0], 2), me);
		loadMore(rows, 2);
	}

	@Test
	public void myWeiboLoadsMoreAndOpensOne() throws Exception {
		// Eleven posts against a first page of ten rows leave exactly one row for the load-more
		// page.
		for (int i = 1; i <= 11; i++) {
			post(me, "微博" + i);
		}
		WUserDetailXiaodaoActivity list = openTab(R.id.w_info_blogcount_llayout,
				R.id.w_userdetail_main_radio_button0, WUserDetailXiaodaoActivity.class);
		ListView rows = rows(list, R.id.w_home_listview);
		assertEquals(10, count(rows));
		loadMore(rows, 11);

		rows.performItemClick(rows.getChildAt(0), 0, 0);
		next(list, WFindBlogActivity.class);
	}

	@Test
	public void topicsListOpensATopicBlog() {
		post(me, "#土地# 新话题");
		WUserInfoActivity info = open(WUserInfoActivity.class, new Intent().putExtra("from", 1));
		waitUntil(() -> text(info, R.id.w_info_realname).length() > 0);
		ListView menu = (ListView) info.findViewById(R.id.w_info_listView);
		// Row 0 of the info screen's menu opens the host on the topics tab, checked here by the
		// radio's label rather than its checked state.
		menu.performItemClick(null, 0, 0);
		WUserDetailMainActivity main = next(info, WUserDetailMainActivity.class);
		assertEquals("我的话题", text(main, R.id.w_userdetail_main_radio_button3));
		WUserDetailTopicActivity list = open(WUserDetailTopicActivity.class,
				new Intent().putExtras(main.getIntent().getExtras()));
		waitUntil(() -> list.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		ListView rows = rows(list, R.id.w_home_listview);
		assertEquals(1, count(rows));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		next(list, WFindBlogActivity.class);
	}

	@Test
	public void favouritesListOpensABlog() {
		post(other, "好文");
		call("k8.club.addBlogFavorite", "{\"relatedId\":" + blogOf(other) + ",\"userId\":" + me + "}");
		WUserDetailFavoriteActivity list = openTab(R.id.w_info_favorite_llayout,
				R.id.w_userdetail_main_radio_button4, WUserDetailFavoriteActivity.class);
		ListView rows = rows(list, R.id.w_home_listview);
		assertEquals(1, count(rows));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		next(list, WFindBlogActivity.class);
	}

	@Test
	public void listWithoutServerSaysTimeout() {
		host(R.id.w_info_attention_llayout, R.id.w_userdetail_main_radio_button1);
		// offline() is applied after the host has opened, so only the tab's own list request fails
		// and shows the timeout text.
		offline();
		assertEquals("联网超时请稍后再试", text(tab(WUserDetailFollowersActivity.class), R.id.w_home_tv));
	}
}
