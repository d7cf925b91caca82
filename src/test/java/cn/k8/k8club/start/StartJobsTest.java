/*
 * Runs one Robolectric test per start-up job. It covers the splash screen's choice of next screen
 * and its start of the background service, and the five main tabs. It also covers login by mobile
 * or email, registration with an SMS code, switching account, confirming exit, and the service's
 * image download queue. Screens are built directly with Robolectric, and where the app posts
 * delayed work the main looper is advanced by hand with idle(). The app's static state is shared
 * across tests: MainService.running is cleared before each test, and the real-spinner property is
 * cleared after each.
 */
package cn.k8.k8club.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.RealTabs;
import cn.k8.k8club.ui.HomeActivity;
import cn.k8.k8club.ui.LoginActivity;
import cn.k8.k8club.ui.LogoActivity;
import cn.k8.k8club.ui.MainActivity;
import cn.k8.k8club.ui.MoreActivity;
import cn.k8.k8club.ui.RegActivity;
import cn.k8.k8club.ui.SearchActivity;
import cn.k8.k8club.ui.SetActivity;
import cn.k8.k8club.ui.WMainActivity;
import cn.k8.k8club.ui.WUserInfoActivity;

/** One test per job: splash, tabs, login, register, switch account, exit, image queue. */
public class StartJobsTest extends AppTestBase {

	@Before
	public void resetService() {
		// The static running flag survives between tests in one JVM; clearing it lets each test
		// decide for itself whether the service runs.
		MainService.running = false;
	}

	@After
	public void fakeSpinnerSelection() {
		// registerForm sets this property; clearing it returns later tests to Robolectric's
		// default spinner behaviour.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static void idle() {
		// Advances the main looper clock by 200 ms and runs the tasks that fall due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Consumes the next started intent, so a second call sees the one after it; null when
		// nothing was started.
		return i == null ? null : i.getComponent().getClassName();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static CharSequence message() {
		return shadowOf(dialog()).getMessage();
	}

	/** Types the account and password and presses 登录, waiting for the answer when one is sent. */
	static LoginActivity login(String account, String password) {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity a = c.get();
		type(a, R.id.user, account);
		type(a, R.id.password, password);
		a.findViewById(R.id.loginbtn).performClick();
		// progressDialog stays null when no request is sent, so the wait then ends at once.
		waitUntil(() -> a.progressDialog == null || !a.progressDialog.isShowing());
		c.pause();
		return a;
	}

	/** Picks the first province, its first city, the given trade row, and fills the text fields. */
	static RegActivity registerForm(String mobile, String nick, String pass, String confirm) {
		// Spinner.setSelection as the drop-down does it, not Robolectric's listener-only stand-in.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
		idle();
		((Spinner) a.findViewById(R.id.regpro_sp)).setSelection(1);
		// Idled between selections so that the work posted by the province choice runs before the
		// city spinner is set.
		idle();
		((Spinner) a.findViewById(R.id.regcity_sp)).setSelection(1);
		((Spinner) a.findViewById(R.id.regtrade_sp)).setSelection(2);
		idle();
		type(a, R.id.username_et, mobile);
		type(a, R.id.nickname_et, nick);
		type(a, R.id.regpass_et, pass);
		type(a, R.id.conpass_et, confirm);
		return a;
	}

	@Test
	public void splashOpensLoginWithoutStoredUserAndStartsServiceOnce() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Four seconds of looper time are advanced so that the splash screen's delayed step runs
		// and opens the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(LoginActivity.class.getName(), started(logo));
		assertTrue(logo.isFinishing());
		Intent service = shadowOf(logo).getNextStartedService();
		assertEquals(MainService.class.getName(), service.getComponent().getClassName());
		// LoginActivity's own check does not start it a second time.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNull(shadowOf(login).getNextStartedService());
	}

	@Test
	public void splashOpensMainForStoredUser() {
		signIn("13800000001", "张三");
		// With a user stored by signIn, the same delay leads to the main screen instead of login.
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainActivity.class.getName(), started(logo));
	}

	@Test
	@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class,
			RealTabs.NoSandbox.class})
	public void radioGroupSwitchesTheFiveTabs() {
		signIn("13800000001", "张三");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(HomeActivity.class, main.getCurrentActivity().getClass());
		// Clicks each radio in turn and ends on button 0, so every click, including the return to
		// the first tab, must change the shown screen.
		int[] buttons = {R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button0};
		Class<?>[] screens = {SearchActivity.class, WUserInfoActivity.class, SetActivity.class, MoreActivity.class,
				HomeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			idle();
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}
	}

	@Test
	public void loginWithMobileStoresUserAndOpensMain() {
		// Registered with a mobile, area 110000 and type 3, the values that login must copy into
		// the loginparam preferences.
		int id = server.registerUser("13800000001", null, "123456", "张三", "110000", 3);
		LoginActivity a = login("13800000001", "123456");
		assertEquals(MainActivity.class.getName(), started(a));
		assertTrue(a.isFinishing());
		// Mode 0 is private mode, and loginparam is the file name the assertions expect the app to
		// write.
		assertEquals(String.valueOf(id), context().getSharedPreferences("loginparam", 0).getString("userid", null));
		assertEquals("110000", context().getSharedPreferences("loginparam", 0).getString("areaid", null));
		assertEquals(3, context().getSharedPreferences("loginparam", 0).getInt("userType", 0));
	}

	@Test
	public void loginWithEmail() {
		// A null mobile with an email address shows that the account field also accepts an email.
		int id = server.registerUser(null, "zhang@k8.example", "123456", "张三", "110000", 1);
		LoginActivity a = login("zhang@k8.example", "123456");
		assertEquals(MainActivity.class.getName(), started(a));
		assertEquals(String.valueOf(id), context().getSharedPreferences("loginparam", 0).getString("userid", null));
	}

	@Test
	public void registerConfirmCodeThenLogIn() {
		RegActivity reg = registerForm("13900000002", "新会员", "abc123", "abc123");
		// Pressing register is expected to send an SMS code, which the server records, and to open
		// the code dialog.
		reg.findViewById(R.id.regweibo_btn).performClick();
		idle();
		AlertDialog codeDialog = dialog();
		assertEquals("输入验证码", shadowOf(codeDialog).getTitle());
		((EditText) codeDialog.findViewById(R.id.mobilecode_et)).setText(server.lastSmsCode());
		codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(reg.isFinishing());
		// Logging in with the new mobile and password shows that the registration reached the
		// server.
		assertEquals(MainActivity.class.getName(), started(login("13900000002", "abc123")));
		// Trade row 2 of the form, 供应商, is user type 2.
		assertEquals(2, context().getSharedPreferences("loginparam", 0).getInt("userType", 0));
	}

	@Test
	public void switchAccountOpensLoginWithBackButton() {
		signIn("13800000001", "张三");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.mainMore_qiehuanzhanghao).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the intent the More screen started, so what that intent carries decides
		// whether the back button shows.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		View back = login.findViewById(R.id.login_back);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void backOnMainConfirmsThenClosesScreensAndStopsService() {
		signIn("13800000001", "张三");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second screen is open so the test can check that exit finishes more than the main
		// screen.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Only a back key-down event is sent, and the confirm dialog follows it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog confirm = dialog();
		assertEquals("确认退出", shadowOf(confirm).getTitle());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
		assertTrue(more.isFinishing());
		// Confirming exit is also expected to stop the background service.
		Intent stopped = shadowOf(main).getNextStoppedService();
		assertEquals(MainService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class,
			RealTabs.NoSandbox.class})
	public void avatarAndBlogPictureDownloadsLandInFilesAndRedrawOpenScreen() throws Exception {
		int id = signIn("13800000001", "张三");
		// The avatar and the post picture point at the two resources the server serves after
		// putResource below.
		server.updateUser(id, Collections.singletonMap("userPic", "http://img.example/pic/u.png"));
		club("k8.club.addBlog", "{\"text\":\"新盘\",\"userId\":" + id + ",\"picUrl\":\"http://img.example/pic/b.png\"}");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Both resources are the same 40 by 30 PNG, so a bitmap width of 40 shows that a
		// downloaded picture replaced the one shown before.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		server.putResource("/pic/u.png", png.toByteArray(), "image/png");
		server.putResource("/pic/b.png", png.toByteArray(), "image/png");
		MainService.running = true;
		Robolectric.buildService(MainService.class).create();
		WUserInfoActivity info = Robolectric.buildActivity(WUserInfoActivity.class,
				new Intent().putExtra("from", 0)).setup().get();
		ImageView icon = (ImageView) info.findViewById(R.id.w_info_icon);
		// The icon redraws only once the avatar file has landed, which the width of 40 marks.
		waitUntil(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 40);
		// The asserted file name is the picture's URL without its scheme and slashes, and uidUrls
		// maps the user id to that name.
		assertTrue(Arrays.asList(context().fileList()).contains("img.examplepicu.png"));
		assertEquals("img.examplepicu.png", MainService.uidUrls.get(id));

		// Home → 地产微博: the post's picture is queued (type 3) and the feed redrawn when it lands.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView menu = (ListView) home.findViewById(R.id.home_listview);
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// Home starts the weibo screen through the looper, so the test waits for its intent before
		// building it.
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		WMainActivity weibo = Robolectric.buildActivity(WMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The feed tab's activity is fetched by its tag from the host's local activity manager.
		Activity feed = weibo.getLocalActivityManager().getActivity("W_TAB_WEIBO");
		// Child 1 of the w_home_listview group is the inner ListView whose adapter is observed.
		ListView list = (ListView) ((ViewGroup) feed.findViewById(R.id.w_home_listview)).getChildAt(1);
		boolean[] redrawn = new boolean[1];
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redrawn[0] = true;
			}
		});
		// Checked before waiting, so the file is shown to arrive only after the feed was opened.
		assertFalse(Arrays.asList(context().fileList()).contains("img.examplepicb.png"));
		waitUntil(() -> redrawn[0]);
		assertTrue(Arrays.asList(context().fileList()).contains("img.examplepicb.png"));
		// blogUrls maps the post, expected at key 1, to its downloaded file name.
		assertEquals("img.examplepicb.png", MainService.blogUrls.get(1));
		// A fresh row view from the adapter shows that the row now draws the picture from the
		// file.
		ImageView pic = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.contentPic);
		assertEquals(40, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());
		MainService.running = false;
	}
}
