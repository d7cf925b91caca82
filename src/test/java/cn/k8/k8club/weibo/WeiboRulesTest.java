/*
 * Checks the weibo screens' refusals and empty-data paths by driving real activities through
 * WeiboTestBase. Each test signs in, seeds posts, users and blocks through club calls, and opens
 * screens with the intent extras they read. It then clicks views and asserts on the latest dialog
 * message, toast text, view visibility or the server's own lists. The private helpers build the
 * compose input, the over-long text and the detail and writer screens that several tests share.
 */
package cn.k8.k8club.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.R;
import cn.k8.k8club.ui.ReMenTopic;
import cn.k8.k8club.ui.WBlogActivity;
import cn.k8.k8club.ui.WCommentActivity;
import cn.k8.k8club.ui.WFindBlogActivity;
import cn.k8.k8club.ui.WHomeActivity;
import cn.k8.k8club.ui.WRewriteActivity;
import cn.k8.k8club.ui.WeiboEditActivity;

/** The rules and error paths the weibo jobs rest on. */
public class WeiboRulesTest extends WeiboTestBase {

	/**
	 * Fills the compose field and taps the title bar's right button; the edit, comment and repost
	 * screens are all driven with these same view ids.
	 */
	private static void send(Activity a, String text) {
		((EditText) a.findViewById(R.id.w_comrewrite_et)).setText(text);
		title(a, R.id.w_comrewrite_title, R.id.main_title_bt_right).performClick();
	}

	/**
	 * 141 characters; the edit test expects the size counter to read -1 after sending it.
	 */
	private static String longText() {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < 141; k++) b.append('字');
		return b.toString();
	}

	/**
	 * Opens the detail screen with the blog fetched from the server and ".WBlogActivity" as the
	 * "Activity" extra.
	 */
	private WFindBlogActivity detail(int blogId) throws Exception {
		return open(WFindBlogActivity.class, new Intent(context(), WFindBlogActivity.class)
				.putExtra("blog", blog(blogId)).putExtra("Activity", ".WBlogActivity"));
	}

	/**
	 * Comment and repost screens both take the blog under "bloglist".
	 */
	private <T extends Activity> T writer(Class<T> type, int blogId) throws Exception {
		return open(type, new Intent(context(), type).putExtra("bloglist", blog(blogId)));
	}

	@Test
	public void emptyFeedAndNothingNewerOrOlder() throws Exception {
		int me = signIn("13800000001", "张三");
		WHomeActivity empty = openWeibo();
		TextView hint = (TextView) empty.findViewById(R.id.w_home_tv);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("您还没有关注的微博", hint.getText().toString());
		pullUp(empty.findViewById(R.id.w_home_listview));
		waitForToast("没有更多的微博!");
		// Toasts outlive the check, so without this reset the later wait for the same "no more"
		// text would pass at once on the old toast.
		ShadowToast.reset();

		// a first post shows in the empty feed on 刷新, and the empty text goes
		post(me, "唯一");
		title(empty, R.id.w_home_title, R.id.main_title_bt_right).performClick();
		waitUntil(() -> rows(list(empty, R.id.w_home_listview)) == 1);
		assertEquals(View.GONE, hint.getVisibility());
		// A fresh screen loaded with the single post, so both the older-page and newer-page pulls
		// find nothing.
		WHomeActivity w = openWeibo();
		pullUp(w.findViewById(R.id.w_home_listview));
		waitForToast("没有更多的微博!");
		pullDown(w.findViewById(R.id.w_home_listview));
		waitForToast("没有新的微博，先休息一下吧");
	}

	@Test
	public void weiboEditRejectsEmptyAndOverlongText() throws Exception {
		signIn("13800000001", "张三");
		WeiboEditActivity e = open(WeiboEditActivity.class, new Intent());
		send(e, "");
		assertEquals("发送不能为空!", dialogMessage());
		send(e, longText());
		assertEquals("文本超过字数限制", ShadowToast.getTextOfLatestToast());
		// Overlong text is refused before anything is posted; the feed check below confirms no
		// post holds it.
		assertEquals("-1", ((TextView) e.findViewById(R.id.w_comrewrite_size)).getText().toString());
		assertFalse(club("k8.club.blogList", "{\"start\":1,\"pageSize\":10}").contains("字字"));
	}

	@Test
	public void emptySquareListSearchAndTopics() throws Exception {
		signIn("13800000001", "张三");
		// The start extras 2 and 7 select the lists each wait expects to come back with no rows.
		final WBlogActivity hot = open(WBlogActivity.class, new Intent(context(), WBlogActivity.class).putExtra("start", 2));
		waitUntil(() -> hot.findViewById(R.id.w_home_tv).getVisibility() == View.VISIBLE);
		final WBlogActivity search = open(WBlogActivity.class,
				new Intent(context(), WBlogActivity.class).putExtra("start", 7).putExtra("keyWord", "无此词"));
		waitUntil(() -> "共搜索的相关微博0条记录".equals(text(search.getWindow().getDecorView(), R.id.w_home_tv)));
		final ReMenTopic t = open(ReMenTopic.class, new Intent());
		waitUntil(() -> "暂时没有热门话题，请稍后再试!".equals(text(t.getWindow().getDecorView(), R.id.rementopic_tv)));
	}

	@Test
	public void voteOnOwnGossipIsRefused() throws Exception {
		int me = signIn("13800000001", "张三");
		// Posted as type 2 by the signed-in user, so the vote tap runs into the self-vote check.
		WFindBlogActivity d = detail(post(me, "我的小道", 2));
		d.findViewById(R.id.w_findblog_kekao).performClick();
		assertEquals("不能给自己投票!", dialogMessage());
	}

	@Test
	public void othersWeiboHasNoDeleteButtonAndNoVotesUnlessGossip() throws Exception {
		signIn("13800000001", "张三");
		// Another user's default type-1 post: the delete button and the vote area are both
		// expected to be hidden.
		WFindBlogActivity d = detail(post(user("13800000002", "李四"), "普通"));
		assertEquals(View.GONE, d.findViewById(R.id.w_findblog_radio_button3).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.w_findblog_kekaodu_layout).getVisibility());
	}

	@Test
	public void commentEmptyTooLongAndBlocked() throws Exception {
		int me = signIn("13800000001", "张三");
		int other = user("13800000002", "李四");
		int id = post(other, "别评论");
		WCommentActivity c = writer(WCommentActivity.class, id);
		send(c, "");
		assertEquals("发送内容不能为空!", dialogMessage());
		send(c, longText());
		assertEquals("文本超过字数限制", ShadowToast.getTextOfLatestToast());
		// The other user blocks the commenter only after the empty and long-text checks, so those
		// two are refused without the block playing a part.
		block(other, me);
		send(c, "一定要评论");
		waitForDialog("根据对方设置，无法评论！");
		assertFalse(club("k8.club.blogCommnetListByBlogId", "{\"blogId\":" + id + "}").contains("一定要"));
	}

	@Test
	public void repostBlockedAndEmptyRepostText() throws Exception {
		int me = signIn("13800000001", "张三");
		int other = user("13800000002", "李四");
		int id = post(other, "原文");
		// Here the signed-in user is the one blocking; deleting that same pair afterwards lets the
		// empty repost go through.
		block(me, other);
		send(writer(WRewriteActivity.class, id), "转");
		waitForDialog("你已被加入黑名单，无法转发!");
		club("k8.club.delBlock", "{\"userId\":" + me + ",\"block\":" + other + "}");
		send(writer(WRewriteActivity.class, id), "");
		waitForDialog("发送成功");
		// An empty repost still posts, and the feed is expected to show it with the text 转发新鲜事.
		assertTrue(club("k8.club.blogList", "{\"start\":1,\"pageSize\":10}").contains("转发新鲜事"));
	}

	@Test
	public void commentAndRepostCountsGoUpInTheDetail() throws Exception {
		int me = signIn("13800000001", "张三");
		WFindBlogActivity d = detail(post(me, "计数"));
		d.findViewById(R.id.w_findblog_radio_button0).performClick();
		Intent comment = shadowOf(d).getNextStartedActivityForResult().intent;
		// Returning RESULT_OK with no data is enough for the detail to raise its comment count
		// from 0 to 1.
		shadowOf(d).receiveResult(comment, Activity.RESULT_OK, null);
		assertEquals("1", text(d.getWindow().getDecorView(), R.id.w_findblog_comment_tv));
		d.findViewById(R.id.w_findblog_radio_button1).performClick();
		Intent repost = shadowOf(d).getNextStartedActivityForResult().intent;
		shadowOf(d).receiveResult(repost, Activity.RESULT_OK, null);
		assertEquals("1", text(d.getWindow().getDecorView(), R.id.w_findblog_rewrite_tv));
		// After both results the detail sets 15 as its own result code.
		assertEquals(15, shadowOf(d).getResultCode());
	}

	@Test
	public void mentionOfUnknownNameSaysNoRecord() throws Exception {
		int me = signIn("13800000001", "张三");
		// The text " : " after the name ends the mention, giving exactly one clickable span for
		// 无名氏.
		WFindBlogActivity d = detail(post(me, "问 @无名氏 : 在吗"));
		TextView content = (TextView) d.findViewById(R.id.w_findblog_tvItemContent);
		ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		assertEquals(1, spans.length);
		spans[0].onClick(content);
		assertEquals("关于“无名氏”的记录共0条", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guideFollowOfBlockedUserIsRefused() throws Exception {
		int me = signIn("13800000001", "张三");
		int a = user("13800000002", "李四");
		// With a recommended user the guide list holds only that user, so row 0 below is the
		// blocked user.
		server.recommendUser(a);
		block(me, a);
		// The guide flag makes the home screen show the guide dialog; its camera_clearpic view is
		// tapped before the lead list is used.
		context().getSharedPreferences("loginparam", 0).edit().putBoolean("guide", true).commit();
		WHomeActivity w = openWeibo();
		dialogWith(R.id.camera_clearpic).findViewById(R.id.camera_clearpic).performClick();
		ListView lead = (ListView) w.findViewById(R.id.w_home_lead_listview);
		row(lead, 0).findViewById(R.id.guideuser_btn).performClick();
		waitForToast("对方已经被您加入黑名单，无法添加关注!");
		// The follow is refused, so the button keeps its 关注 label.
		assertEquals("关注", text(row(lead, 0), R.id.guideuser_btn));
	}
}
