/*
 * Tests another member's profile screen: its fields and counts, following and unfollowing,
 * blacklisting in both directions, the member's weibo list and the lists behind each count box.
 * Setup signs in as me, registers the other member and fills in their profile on the server; tests
 * then open the profile through openMember and drive its buttons. Server state is checked directly
 * with the yes helper, which calls a club method and reads its json flag, while screen results are
 * read from texts, dialogs and toasts. Because requests run asynchronously, checks wait on visible
 * changes before asserting.
 */
package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.R;
import cn.k8.k8club.ui.MoreActivity;
import cn.k8.k8club.ui.WTempUserBlogListActivity;
import cn.k8.k8club.ui.WUserDetailActivity;
import cn.k8.k8club.ui.WUserDetailFansActivity;
import cn.k8.k8club.ui.WUserDetailFavoriteActivity;
import cn.k8.k8club.ui.WUserDetailFollowersActivity;
import cn.k8.k8club.ui.WUserDetailMainActivity;
import cn.k8.k8club.ui.WUserDetailXiaodaoActivity;

/** Another member's profile: view, follow, blacklist, their weibo and lists. */
public class MemberProfileTest extends ProfileTestBase {

	private int me;
	private int other;

	@Before
	public void members() {
		me = signIn("13800000001", "张三");
		// The other member gets an intro, a specialty and the first city as area, which
		// showsMemberProfile reads back.
		other = server.registerUser("13800000002", null, "123456", "李四", "110100", 2);
		Map<String, Object> f = new HashMap<>();
		f.put("intro", "专做土地");
		f.put("userSpecial", "土地");
		f.put("areaid", firstCity()[0]);
		server.updateUser(other, f);
	}

	private static boolean yes(String method, int a, String key, int b) {
		// Sends {"userId":a,"key":b}; true when the reply carries "json":"1". For example
		// yes("k8.club.ifBlock", me, "block", other) asks whether me has blocked other.
		return call(method, "{\"userId\":" + a + ",\"" + key + "\":" + b + "}").contains("\"json\":\"1\"");
	}

	private static AlertDialog dialog() {
		// The latest dialog may be a progress dialog while a request runs, so
		// followIsRefusedAcrossABlacklist waits for a non-progress dialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void showsMemberProfile() {
		// The other member follows me, so their profile shows 1 in the attention count and 0 fans,
		// and my follow button still reads 关注.
		follow(other, me);
		WUserDetailActivity m = openMember("李四");
		assertEquals("李四", text(m, R.id.w_userdetail_realname));
		assertEquals(firstCity()[1], text(m, R.id.w_userdetail_city_tv_right));
		assertEquals("供应商", text(m, R.id.w_userdetail_trade_tv_right));
		assertEquals("土地", text(m, R.id.w_userdetail_field_tv_right));
		assertEquals("专做土地", text(m, R.id.w_userdetail_intro_tv_right));
		assertEquals("1", text(m, R.id.w_userdetail_attention));
		assertEquals("0", text(m, R.id.w_userdetail_fans));
		assertEquals("关注", text(m, R.id.w_userdetail_btn));
		assertEquals("加入黑名单", text(m, R.id.w_userdetail_radio_button2));
	}

	@Test
	public void officialWeiboRowOpensTheAccount() {
		MoreActivity more = open(MoreActivity.class, new Intent());
		((ListView) more.findViewById(R.id.mainMore_list)).performItemClick(null, 0, 0);
		WUserDetailActivity m = next(more, WUserDetailActivity.class);
		assertEquals("官方微博", text(m, R.id.w_userdetail_realname));
	}

	@Test
	public void followThenUnfollow() {
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_btn).performClick();
		// The follow button's text clears once the follow request succeeds; a second click
		// restores 关注.
		waitUntil(() -> text(m, R.id.w_userdetail_btn).isEmpty());
		assertTrue(yes("k8.club.existsFriendship", me, "followedId", other));

		m.findViewById(R.id.w_userdetail_btn).performClick();
		waitUntil(() -> text(m, R.id.w_userdetail_btn).equals("关注"));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
	}

	@Test
	public void followIsRefusedAcrossABlacklist() {
		// The other member blocks me first, then the block is reversed, so the two refusal
		// messages differ.
		call("k8.club.addBlock", "{\"userId\":" + other + ",\"block\":" + me + "}");
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_btn).performClick();
		waitUntil(() -> dialog() != null && !(dialog() instanceof android.app.ProgressDialog));
		assertEquals("你已被加入黑名单，请先解除黑名单", message(dialog()));

		call("k8.club.delBlock", "{\"userId\":" + other + ",\"block\":" + me + "}");
		call("k8.club.addBlock", "{\"userId\":" + me + ",\"block\":" + other + "}");
		WUserDetailActivity m2 = openMember("李四");
		m2.findViewById(R.id.w_userdetail_btn).performClick();
		// Only the start of the message is checked.
		waitUntil(() -> message(dialog()).startsWith("对方已被加入黑名单"));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
	}

	@Test
	public void blacklistThenRemove() {
		// Mutual follows are set up so that blacklisting can be seen to remove both directions.
		follow(me, other);
		follow(other, me);
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_radio_button2).performClick();
		// Confirming the dialog blacklists the member and closes the profile.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("成功加入黑名单!", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
		assertTrue(yes("k8.club.ifBlock", me, "block", other));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
		assertFalse(yes("k8.club.existsFriendship", other, "followedId", me));

		WUserDetailActivity m2 = openMember("李四");
		// Reopening the profile shows the button as 解除黑名单, which asks for confirmation before
		// removing the block.
		assertEquals("解除黑名单", text(m2, R.id.w_userdetail_radio_button2));
		m2.findViewById(R.id.w_userdetail_radio_button2).performClick();
		assertEquals("你确定解除黑名单吗？", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("成功解除黑名单!", ShadowToast.getTextOfLatestToast());
		assertFalse(yes("k8.club.ifBlock", me, "block", other));
	}

	/** Posts one weibo as the other member and opens their weibo list from their profile. */
	private WTempUserBlogListActivity memberWeibo() {
		post(other, "今天看地");
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_radio_button0).performClick();
		return next(m, WTempUserBlogListActivity.class);
	}

	@Test
	public void memberWeiboOpens() throws Exception {
		WTempUserBlogListActivity blogs = memberWeibo();
		ListView rows = rows(blogs, R.id.w_home_listview);
		assertEquals(1, count(rows));
		assertEquals("李四", text(rows.getChildAt(0), R.id.tvItemName));
		assertEquals("今天看地", text(rows.getChildAt(0), R.id.tvItemContent));
		// With a single post, loading more ends with the no-more-weibo toast.
		loadMore(rows);
		waitUntil(() -> "没有更多的微博!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptiedWeiboListStillPullsNewPosts() throws Exception {
		WTempUserBlogListActivity blogs = memberWeibo();
		Intent detail = tap(blogs, rows(blogs, R.id.w_home_listview), 0);
		// Returning RESULT_OK with the same blog as data removes it from the adapter, leaving the
		// list empty while the blog stays on the server.
		shadowOf(blogs).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("data", detail.getSerializableExtra("blog")));
		assertEquals(0, blogs.blogAdapter.getCount());
		pullDown(blogs.findViewById(R.id.w_home_listview));
		// Pulling down reloads from the server, so the post comes back.
		waitUntil(() -> blogs.blogAdapter.getCount() == 1);
	}

	/** Opens the member's tab host from a count box, and the tab screen it starts on. */
	private Activity box(WUserDetailActivity m, int box, int radio, String label, Class<? extends Activity> tab) {
		m.findViewById(box).performClick();
		// The count box starts the member's tab host; the matching radio button must be checked
		// and labelled.
		WUserDetailMainActivity main = open(WUserDetailMainActivity.class, shadowOf(m).getNextStartedActivity());
		assertTrue(((RadioButton) main.findViewById(radio)).isChecked());
		assertEquals(label, text(main, radio));
		// The tab screen is built separately, with the tab host's extras copied, and is ready once
		// its progress view is GONE.
		Activity list = open(tab, new Intent().putExtras(main.getIntent().getExtras()));
		waitUntil(() -> list.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		return list;
	}

	@Test
	public void memberCountBoxesOpenTheirLists() {
		follow(other, me);
		post(other, "今天看地");
		post(me, "张三说地");
		// The other member favourites my post, so their favourites list shows it.
		call("k8.club.addBlogFavorite", "{\"relatedId\":" + blogOf(me) + ",\"userId\":" + other + "}");
		WUserDetailActivity m = openMember("李四");
		Activity following = box(m, R.id.w_userdetail_attention_llayout, R.id.w_userdetail_main_radio_button1, "关注",
				WUserDetailFollowersActivity.class);
		assertEquals("张三", text(rows(following, R.id.w_home_listview).getChildAt(0), R.id.w_userdetail_view_realname_tv));
		Activity weibo = box(m, R.id.w_userdetail_blogcount_llayout, R.id.w_userdetail_main_radio_button0, "微博",
				WUserDetailXiaodaoActivity.class);
		assertEquals("今天看地", text(rows(weibo, R.id.w_home_listview).getChildAt(0), R.id.tvItemContent));
		Activity favourites = box(m, R.id.w_userdetail_favorite_llayout, R.id.w_userdetail_main_radio_button4, "收藏",
				WUserDetailFavoriteActivity.class);
		assertEquals("张三说地", text(rows(favourites, R.id.w_home_listview).getChildAt(0), R.id.tvItemContent));
		Activity fans = box(m, R.id.w_userdetail_fans_llayout, R.id.w_userdetail_main_radio_button2, "粉丝",
				WUserDetailFansActivity.class);
		// Nobody follows the other member, so the fans list shows its empty text.
		assertEquals("他还没有粉丝", text(fans, R.id.w_home_tv));
	}
}
