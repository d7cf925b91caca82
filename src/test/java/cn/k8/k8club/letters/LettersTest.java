/*
 * Exercises the private-letter and system-message screens end to end against the test server,
 * driving real activities through Robolectric. Each test seeds data on the server (letters,
 * blocks, system messages), reaches the message tab host the way the app does (via the 我的消息 row of
 * my info screen), and then reads list rows, dialogs and toasts. Loading is asynchronous, so
 * checks wait on visible state such as the progress view turning GONE or a dialog message
 * appearing. The last opened tab host is kept in a field so a later step can pause it before
 * opening another.
 */
package cn.k8.k8club.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.RealTabs;
import cn.k8.k8club.R;
import cn.k8.k8club.model.UserDetail;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.ui.WSendSixinActivity;
import cn.k8.k8club.ui.WSixinActivity;
import cn.k8.k8club.ui.WSixinDetailActivity;
import cn.k8.k8club.ui.WUserDetailActivity;
import cn.k8.k8club.ui.WUserInfoActivity;
import cn.k8.k8club.ui.WXiaoxiTabActivity;

/** Private letters (我的消息 → 私信, member profile → 私信) and system messages. */
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class,
		RealTabs.Act.class, RealTabs.NoSandbox.class })
public class LettersTest extends AppTestBase {

	// Server user ids, set before each test: me is signed in, peer is only registered.
	private int me;
	private int peer;

	@Before
	public void users() {
		me = signIn("13800000001", "张三");
		peer = server.registerUser("13800000002", null, "123456", "李四", "110000", 1);
	}

	// ---- helpers ----

	/** Calls a club method on the stand-in directly (test data only). */
	private static void letter(int from, int to, String text) throws Exception {
		// The text goes into the JSON unescaped, so callers pass text without quotes or
		// backslashes.
		club("k8.club.sendPrivateLetterClub",
				"{\"content\":\"" + text + "\",\"sender\":" + from + ",\"receiver\":" + to + "}");
	}

	private static void block(int user, int blocked) throws Exception {
		// The userBlock JSON is URL-encoded into the query; getResponseCode is what actually sends
		// the request, and the response body is ignored.
		URL url = new URL("http://api.sample.example/clubapi/sltRouter?v=1.0&method=k8.club.addBlock"
				+ "&callmethod=post&format=json&userBlock=" + URLEncoder.encode(
						"{\"id\":null,\"userId\":\"" + user + "\",\"block\":\"" + blocked + "\",\"createDt\":1}", "UTF-8"));
		((HttpURLConnection) url.openConnection()).getResponseCode();
	}

	// Only the user id and real name are filled, which is enough for the compose screen's userInfo
	// extra.
	private static UserInfo user(int id, String name) {
		UserDetail d = new UserDetail();
		d.setUserId(id);
		d.setRealName(name);
		UserInfo u = new UserInfo();
		u.setUserDetail(d);
		return u;
	}

	/** The ListView inside a PullToRefreshListView (child 0 is the pull header). */
	private static ListView list(Activity a) {
		return (ListView) ((ViewGroup) a.findViewById(R.id.w_home_listview)).getChildAt(1);
	}

	private static int count(ListView list) {
		// The adapter count includes header and footer views, so they are subtracted; for example
		// 3 entries with one header and one footer leave 1 letter row.
		return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so rows can be read without
		// laying out the list.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// Kept so a test can pause the previous tab host before openLetters builds a new one.
	private ActivityController<WXiaoxiTabActivity> messagesScreen;

	/** My info → 我的消息: the intent the app sends for the message tabs. */
	private Intent myMessages() {
		ActivityController<WUserInfoActivity> screen = Robolectric.buildActivity(WUserInfoActivity.class,
				new Intent().putExtra("from", 1)).setup();
		WUserInfoActivity info = screen.get();
		// My info loads asynchronously; the real name appearing shows the list is ready to tap.
		waitUntil(() -> text(info, R.id.w_info_realname).length() > 0);
		Intent i = tap(info, (ListView) info.findViewById(R.id.w_info_listView), 1);
		// The info screen is paused and stopped so it no longer runs while the message tabs are
		// tested.
		screen.pause().stop();
		assertEquals(WXiaoxiTabActivity.class.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Opens the message tabs; the letter tab shows first. */
	private WSixinActivity openLetters(Intent messages) {
		messagesScreen = Robolectric.buildActivity(WXiaoxiTabActivity.class, messages).setup();
		// The letter tab's activity is looked up by its tab tag; a GONE progress view means its
		// first load finished, whether it succeeded or failed.
		final Activity a = messagesScreen.get().getLocalActivityManager().getActivity("W_TAB_SIXIN");
		waitUntil(() -> a.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		return (WSixinActivity) a;
	}

	private WSixinActivity openLetters() {
		return openLetters(myMessages());
	}

	private String latestDialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null while no dialog has been shown, and waitForDialog treats that as not yet
		// matching.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private WSendSixinActivity compose(int to, String name, String body) {
		Intent i = new Intent(context(), WSendSixinActivity.class).putExtra("userInfo", user(to, name));
		WSendSixinActivity a = Robolectric.buildActivity(WSendSixinActivity.class, i).setup().get();
		((EditText) a.findViewById(R.id.w_comrewrite_et)).setText(body);
		// The right button of the title bar is the send action.
		a.findViewById(R.id.w_comrewrite_title).findViewById(R.id.main_title_bt_right).performClick();
		return a;
	}

	private void waitForDialog(final String message) {
		// Nothing matches a null message, so this waits until a dialog with exactly that message
		// is the latest.
		waitUntil(() -> message.equals(latestDialogMessage()));
	}

	// ---- jobs ----

	@Test
	public void letterListShowsEachConversation() throws Exception {
		letter(peer, me, "你好");
		WSixinActivity a = openLetters();
		ListView list = list(a);
		assertEquals(1, count(list));
		View row = row(list, 0);
		assertEquals("李四", text(row, R.id.sixin_senderName));
		assertEquals("你好", text(row, R.id.sixin_content));
		// One incoming letter gives one conversation row whose counter reads 1条信息.
		assertEquals("1条信息", text(row, R.id.sixin_count));
	}

	@Test
	public void openConversationThenReply() throws Exception {
		letter(peer, me, "在吗");
		letter(me, peer, "在");
		WSixinActivity a = openLetters();
		ListView list = list(a);
		list.performItemClick(row(list, 0), 0, 0);
		// The item click starts the detail screen asynchronously, so the test waits for a started
		// intent before taking it.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(WSixinDetailActivity.class.getName(), detail.getComponent().getClassName());

		WSixinDetailActivity d = Robolectric.buildActivity(WSixinDetailActivity.class, detail).setup().get();
		assertEquals("私信详情", ((TextView) d.findViewById(R.id.main_title_tv)).getText().toString());
		ListView letters = list(d);
		// Both directions of the conversation are listed, the earlier letter first.
		assertEquals(2, count(letters));
		assertEquals("在吗", text(row(letters, 0), R.id.sixin_content));
		assertEquals("在", text(row(letters, 1), R.id.sixin_content));

		// 回复 on the first letter opens the compose screen for its sender
		row(letters, 0).findViewById(R.id.sixin_sendTv).performClick();
		Intent reply = shadowOf(d).getNextStartedActivity();
		assertEquals(WSendSixinActivity.class.getName(), reply.getComponent().getClassName());
		// The activity extra set to 1 marks a reply opened from the detail screen; its title bar's
		// left button is then labelled 私信详情.
		assertEquals(1, reply.getIntExtra("activity", 0));
		WSendSixinActivity s = Robolectric.buildActivity(WSendSixinActivity.class, reply).setup().get();
		assertEquals("发私信@李四", ((TextView) s.findViewById(R.id.main_title_tv)).getText().toString());
		assertEquals("私信详情", ((TextView) s.findViewById(R.id.main_title_bt_left)).getText().toString());
	}

	@Test
	public void senderProfileSendsLetter() throws Exception {
		letter(peer, me, "你好");
		WSixinActivity a = openLetters();
		// Tapping the sender's avatar opens that member's profile.
		row(list(a), 0).findViewById(R.id.sixin_icon).performClick();
		Intent profile = shadowOf(a).getNextStartedActivity();
		assertEquals(WUserDetailActivity.class.getName(), profile.getComponent().getClassName());
		Activity member = Robolectric.buildActivity(WUserDetailActivity.class, profile).setup().get();
		assertEquals("李四", text(member, R.id.w_userdetail_realname));

		// 私信 on the member's profile opens the compose screen for that member
		member.findViewById(R.id.w_userdetail_radio_button1).performClick();
		Intent send = shadowOf(member).getNextStartedActivity();
		assertEquals(WSendSixinActivity.class.getName(), send.getComponent().getClassName());
		Activity s = Robolectric.buildActivity(WSendSixinActivity.class, send).setup().get();
		assertEquals("发私信@李四", text(s, R.id.main_title_tv));
		((EditText) s.findViewById(R.id.w_comrewrite_et)).setText("周末见 \"老地方\"");
		s.findViewById(R.id.w_comrewrite_title).findViewById(R.id.main_title_bt_right).performClick();
		waitForDialog("发送成功");
		// The first tab host is paused before openLetters replaces messagesScreen.
		messagesScreen.pause();
		assertEquals("周末见 \"老地方\"", text(row(list(openLetters()), 0), R.id.sixin_content));
	}

	@Test
	public void systemMessagesTab() {
		// The content carries HTML markup; the row is expected to show it with tags and the entity
		// removed.
		server.addSystemMessage(me, "通知", "<b>欢迎</b>&nbsp;加入");
		final TabActivity tab = Robolectric.buildActivity(WXiaoxiTabActivity.class, myMessages()).setup().get();
		tab.findViewById(R.id.xiaoxi_radio1).performClick();
		// Switching tabs is asynchronous, so the test waits until the system-message tag is
		// current.
		waitUntil(() -> "W_TAB_XITONGXINXI".equals(tab.getTabHost().getCurrentTabTag()));
		Activity system = tab.getLocalActivityManager().getActivity("W_TAB_XITONGXINXI");
		View row = row(list(system), 0);
		assertEquals("系统", text(row, R.id.sixin_senderName));
		assertEquals("欢迎加入", text(row, R.id.sixin_content));
	}

	// ---- rules and error paths ----

	@Test
	public void sendRefusesEmptyAndBlockedAndFailed() throws Exception {
		compose(peer, "李四", "");
		// An empty body is rejected with a dialog straight away, without any request.
		assertEquals("发送内容不能为空!", latestDialogMessage());

		WSendSixinActivity tooLong = compose(peer, "李四", new String(new char[141]).replace('\0', '字'));
		assertEquals("文本超过字数限制", ShadowToast.getTextOfLatestToast());
		// The size counter shows remaining characters, so 141 characters give 140 − 141 = −1
		// alongside the over-limit toast.
		assertEquals("-1", ((TextView) tooLong.findViewById(R.id.w_comrewrite_size)).getText().toString());

		// me blocking peer and a third user blocking me produce two different refusal messages.
		block(me, peer);
		compose(peer, "李四", "a");
		waitForDialog("对方已经被加入黑名单，无法发送私信!");

		int third = server.registerUser("13800000003", null, "123456", "王五", "110000", 1);
		block(third, me);
		compose(third, "王五", "b");
		waitForDialog("您已经被加入黑名单，无法发送私信!");

		// A user id that was never registered makes the send fail on the server.
		compose(9999, "无人", "c");
		waitForDialog("发送失败!");
	}

	@Test
	public void letterListErrorTexts() throws Exception {
		// a server that answers every call with respcode 500
		final ServerSocket failing = new ServerSocket(0);
		new Thread(() -> {
			byte[] body = "{\"respcode\":500,\"json\":\"0\"}".getBytes();
			while (true) {
				// Each connection gets one read of up to 8192 request bytes and an HTTP 200 reply
				// whose JSON carries respcode 500; closing the socket makes accept throw, which
				// ends the thread.
				try (Socket c = failing.accept()) {
					c.getInputStream().read(new byte[8192]);
					c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length
							+ "\r\nConnection: close\r\n\r\n").getBytes());
					c.getOutputStream().write(body);
				} catch (Exception e) {
					return;
				}
			}
		}).start();
		// The intent is taken before the proxy change so my info screen still loads from the
		// normal server.
		Intent messages = myMessages();
		try {
			// Points the HTTP proxy port at the failing socket, so the letter list request gets
			// the 500 answer.
			System.setProperty("http.proxyPort", String.valueOf(failing.getLocalPort()));
			TextView error = (TextView) openLetters(messages).findViewById(R.id.w_home_tv);
			assertEquals("请求失败请稍后再试", error.getText().toString());
			assertTrue(error.isShown());
			// The toast uses the response_400_500 string resource.
			assertEquals(context().getString(R.string.response_400_500), ShadowToast.getTextOfLatestToast());
		} finally {
			// After close, connections to that port are refused, which drives the second,
			// connect-failure case.
			failing.close();
		}
		messagesScreen.pause();
		// nothing listens there any more: the request fails to connect
		TextView error = (TextView) openLetters(messages).findViewById(R.id.w_home_tv);
		// A refused connection is reported with the timeout text and the net_timeout toast.
		assertEquals("联网超时请稍后再试", error.getText().toString());
		assertEquals(context().getString(R.string.net_timeout), ShadowToast.getTextOfLatestToast());
	}
}
