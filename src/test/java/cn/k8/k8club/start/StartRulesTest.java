/*
 * Drives the login and registration screens under Robolectric and asserts the message or screen
 * that each refused input leads to. It uses helpers shared from StartJobsTest: login,
 * registerForm, message, dialog, idle and started. Local checks are read straight from the
 * screen's message. Refusals that come from the fake server, exposed by AppTestBase as server, are
 * first set up by registering or changing a user there. MainService.running is cleared before each
 * test, and the real-spinner-selection system property is cleared after each one.
 */
package cn.k8.k8club.start;

import static cn.k8.k8club.start.StartJobsTest.dialog;
import static cn.k8.k8club.start.StartJobsTest.idle;
import static cn.k8.k8club.start.StartJobsTest.login;
import static cn.k8.k8club.start.StartJobsTest.message;
import static cn.k8.k8club.start.StartJobsTest.registerForm;
import static cn.k8.k8club.start.StartJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.AppTestBase;
import cn.k8.k8club.R;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.ui.LoginActivity;
import cn.k8.k8club.ui.RegActivity;

/** The checks and error paths the start, login and registration jobs rest on. */
public class StartRulesTest extends AppTestBase {

	@Before
	public void resetService() {
		// This is a static flag, so a value left by an earlier test in the same JVM would
		// otherwise carry into this one.
		MainService.running = false;
	}

	@After
	public void fakeSpinnerSelection() {
		// A system property outlives the test, so it is removed here whatever the test did with
		// it.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Test
	public void loginChecksAccountLocally() {
		// Both empty cases share one message, and both malformed accounts share another. "1380000"
		// has only 7 digits, and "not-an-email" has no @.
		login("", "123456");
		assertEquals("账号或密码为空，请输入", message());
		login("13800000001", "");
		assertEquals("账号或密码为空，请输入", message());
		login("1380000", "123456");
		assertEquals("账号输入错误，请重新输入", message());
		login("not-an-email", "123456");
		assertEquals("账号输入错误，请重新输入", message());
	}

	@Test
	public void loginAnswersInactiveAndWrongPassword() {
		// A wrong password is refused by the server, so the check is the generic response toast
		// from the string resource. A message() string would not be set here.
		int id = server.registerUser("13800000001", null, "123456", "张三", "110000", 1);
		login("13800000001", "654321");
		assertEquals(context().getString(R.string.response_400_500), ShadowToast.getTextOfLatestToast());
		// Setting status 2 makes the right password fail with the not-activated message. A null
		// from started(a) shows no next screen was opened.
		server.updateUser(id, Collections.singletonMap("status", 2));
		LoginActivity a = login("13800000001", "123456");
		assertEquals("账号未激活", message());
		assertNull(started(a));
	}

	@Test
	public void showPasswordCheckBoxTogglesMasking() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = (EditText) a.findViewById(R.id.password);
		CheckBox check = (CheckBox) a.findViewById(R.id.login_check);
		// The first click unmasks the field and the second puts the masking back. Each input type
		// is compared as the combined class and variation flags.
		check.performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		check.performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
	}

	@Test
	public void backOnLoginConfirmsExit() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Back opens a confirm dialog, and its positive button both finishes the screen and stops
		// MainService. idle() runs the posted work before the stopped-service intent is read.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
		Intent stopped = shadowOf(a).getNextStoppedService();
		assertEquals(MainService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void provincePickListsOnlyItsCities() {
		RegActivity a = registerForm("13900000002", "新会员", "abc123", "abc123");
		Spinner province = (Spinner) a.findViewById(R.id.regpro_sp);
		Spinner city = (Spinner) a.findViewById(R.id.regcity_sp);
		List<Object> first = new ArrayList<Object>();
		// The city spinner starts with a "城市" placeholder row followed by the default province's
		// cities.
		for (int i = 0; i < city.getCount(); i++) first.add(city.getItemAtPosition(i));
		assertEquals("城市", first.get(0));
		assertTrue(first.size() > 1);
		// Picking province index 2 must rebuild the city list. The placeholder stays, and the
		// first real city changes. idle() lets the selection listener run first.
		province.setSelection(2);
		idle();
		assertEquals("城市", city.getItemAtPosition(0));
		assertNotEquals(first.get(1), city.getItemAtPosition(1));
	}

	@Test
	public void registerChecksFormLocally() {
		// Each row is mobile, nickname, password, confirmation and expected message. For example,
		// 5 and 11 characters both fall outside 6-10, a 1-character nickname is under 2, and
		// abc123 against abc124 is a mismatch.
		String[][] cases = {
				{"", "新会员", "abc123", "abc123", "本页内容为必填项"},
				{"13900000002", "新会员", "abc12", "abc12", "密码为6-10位字符"},
				{"13900000002", "新会员", "abc1234567x", "abc1234567x", "密码为6-10位字符"},
				{"13900000002", "新", "abc123", "abc123", "昵称为2-20位字符，中、英"},
				{"13900000002", "新会员", "abc123", "abc124", "密码不一致，请确认"}};
		for (String[] c : cases) {
			RegActivity a = registerForm(c[0], c[1], c[2], c[3]);
			a.findViewById(R.id.regweibo_btn).performClick();
			assertEquals(c[4], message());
		}
		// The trade spinner and city spinner are each set back to their placeholder row 0 on
		// otherwise valid forms. This reaches their own "please choose" messages.
		RegActivity noTrade = registerForm("13900000002", "新会员", "abc123", "abc123");
		((Spinner) noTrade.findViewById(R.id.regtrade_sp)).setSelection(0);
		idle();
		noTrade.findViewById(R.id.regweibo_btn).performClick();
		assertEquals("请选择行业", message());
		RegActivity noCity = registerForm("13900000002", "新会员", "abc123", "abc123");
		((Spinner) noCity.findViewById(R.id.regcity_sp)).setSelection(0);
		idle();
		noCity.findViewById(R.id.regweibo_btn).performClick();
		assertEquals("请选择城市", message());
	}

	@Test
	public void registerRefusesTakenMobileAndNickname() {
		// The stored user owns both the mobile and the nickname. The first form reuses only the
		// mobile and the second only the nickname, so each refusal is checked alone.
		server.registerUser("13900000002", null, "123456", "老会员", "110000", 1);
		RegActivity a = registerForm("13900000002", "新会员", "abc123", "abc123");
		a.findViewById(R.id.regweibo_btn).performClick();
		assertEquals("手机号已注册过了，重新注册", message());
		a = registerForm("13900000003", "老会员", "abc123", "abc123");
		a.findViewById(R.id.regweibo_btn).performClick();
		assertEquals("昵称已注册过了，重新注册", message());
	}

	@Test
	public void wrongSmsCodeShowsErrorAndAsksAgain() {
		// A valid form gets past the local checks and opens the SMS code dialog.
		RegActivity a = registerForm("13900000002", "新会员", "abc123", "abc123");
		a.findViewById(R.id.regweibo_btn).performClick();
		idle();
		AlertDialog codeDialog = dialog();
		((EditText) codeDialog.findViewById(R.id.mobilecode_et)).setText("000000x");
		codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// A wrong code shows the error dialog while the registration screen stays open. Confirming
		// the error brings the code-entry dialog back, which is checked by its title.
		assertEquals("验证码错误，请重新输入", message());
		assertTrue(!a.isFinishing());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("输入验证码", shadowOf(dialog()).getTitle());
	}
}
