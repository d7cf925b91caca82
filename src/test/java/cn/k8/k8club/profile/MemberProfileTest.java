package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
import cn.k8.k8club.ui.WUserDetailMainActivity;

/** Another member's profile: view, follow, blacklist, their weibo and lists (JOBS §6). */
public class MemberProfileTest extends ProfileTestBase {

	private int me;
	private int other;

	@Before
	public void members() {
		me = signIn("13800000001", "张三");
		other = server.registerUser("13800000002", null, "123456", "李四", "110100", 2);
		Map<String, Object> f = new HashMap<>();
		f.put("intro", "专做土地");
		f.put("userSpecial", "土地");
		f.put("areaid", firstCity()[0]);
		server.updateUser(other, f);
	}

	private static boolean yes(String method, int a, String key, int b) {
		return call(method, "{\"userId\":" + a + ",\"" + key + "\":" + b + "}").contains("\"json\":\"1\"");
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void showsMemberProfile() {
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
		waitUntil(() -> text(m, R.id.w_userdetail_btn).isEmpty());
		assertTrue(yes("k8.club.existsFriendship", me, "followedId", other));

		m.findViewById(R.id.w_userdetail_btn).performClick();
		waitUntil(() -> text(m, R.id.w_userdetail_btn).equals("关注"));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
	}

	@Test
	public void followIsRefusedAcrossABlacklist() {
		call("k8.club.addBlock", "{\"userId\":" + other + ",\"block\":" + me + "}");
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_btn).performClick();
		waitUntil(() -> dialog() != null && !(dialog() instanceof android.app.ProgressDialog));
		assertEquals("你已被加入黑名单，请先解除黑名单", message(dialog()));

		call("k8.club.delBlock", "{\"userId\":" + other + ",\"block\":" + me + "}");
		call("k8.club.addBlock", "{\"userId\":" + me + ",\"block\":" + other + "}");
		WUserDetailActivity m2 = openMember("李四");
		m2.findViewById(R.id.w_userdetail_btn).performClick();
		waitUntil(() -> message(dialog()).startsWith("对方已被加入黑名单"));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
	}

	@Test
	public void blacklistThenRemove() {
		follow(me, other);
		follow(other, me);
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_radio_button2).performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("成功加入黑名单!", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
		assertTrue(yes("k8.club.ifBlock", me, "block", other));
		assertFalse(yes("k8.club.existsFriendship", me, "followedId", other));
		assertFalse(yes("k8.club.existsFriendship", other, "followedId", me));

		WUserDetailActivity m2 = openMember("李四");
		assertEquals("解除黑名单", text(m2, R.id.w_userdetail_radio_button2));
		m2.findViewById(R.id.w_userdetail_radio_button2).performClick();
		assertEquals("你确定解除黑名单吗？", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("成功解除黑名单!", ShadowToast.getTextOfLatestToast());
		assertFalse(yes("k8.club.ifBlock", me, "block", other));
	}

	@Test
	public void memberWeiboOpens() {
		post(other, "今天看地");
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_radio_button0).performClick();
		WTempUserBlogListActivity blogs = next(m, WTempUserBlogListActivity.class);
		assertEquals(1, ((java.util.List<?>) blogs.getIntent().getBundleExtra("data").getSerializable("data")).size());
	}

	@Test
	public void memberCountBoxOpensTheirLists() {
		WUserDetailActivity m = openMember("李四");
		m.findViewById(R.id.w_userdetail_fans_llayout).performClick();
		Intent tabs = shadowOf(m).getNextStartedActivity();
		WUserDetailMainActivity main = open(WUserDetailMainActivity.class, tabs);
		assertTrue(((RadioButton) main.findViewById(R.id.w_userdetail_main_radio_button2)).isChecked());
		assertFalse(text(main, R.id.w_userdetail_main_radio_button2).equals("我的粉丝"));

		WUserDetailFansActivity fans = open(WUserDetailFansActivity.class,
				new Intent().putExtras(tabs.getExtras()));
		waitUntil(() -> text(fans, R.id.w_home_tv).length() > 0);
		assertEquals("他还没有粉丝", text(fans, R.id.w_home_tv));
	}
}
