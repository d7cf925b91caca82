/*
 * Tests the signed-in member's own profile. It is shown through the home menu and weibo tabs, and
 * a refresh reloads a change made on the server. The edit screen changes each field through its
 * dialogs and saves it, and an avatar can be picked from the gallery or the camera. login() signs
 * in one member before every test. openEdit() stores the info screen in the shared field info, so
 * later steps can return to it with back() and refresh it. Server data is changed directly between
 * steps, which shows that the screens reload from the server.
 */
package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.k8.k8club.R;
import cn.k8.k8club.RealTabs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.ui.HomeActivity;
import cn.k8.k8club.ui.WMainActivity;
import cn.k8.k8club.ui.WEditInfoActivity;
import cn.k8.k8club.ui.WUserInfoActivity;

/** My profile: view, refresh, edit and avatar. */
public class MyProfileTest extends ProfileTestBase {

	/**
	 * Server id of the signed-in member, used for direct server updates and lookups.
	 */
	private int me;

	@Before
	public void login() {
		me = signIn("13800000001", "张三");
	}

	/**
	 * Info screen lying under the edit screen; set only by openEdit() and read after saving.
	 */
	private WUserInfoActivity info;

	private WUserInfoActivity openInfo() {
		WUserInfoActivity a = open(WUserInfoActivity.class, new Intent().putExtra("from", 1));
		// The name appears only once the background profile request has answered.
		waitUntil(() -> text(a, R.id.w_info_realname).length() > 0);
		return a;
	}

	private WEditInfoActivity openEdit() {
		info = openInfo();
		info.findViewById(R.id.w_info_edit_btn).performClick();
		return next(info, WEditInfoActivity.class);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void saveAndWait(Activity edit) {
		edit.findViewById(R.id.main_title_bt_right).performClick();
		// Waits for any toast, because both the success path and the timeout path of saving end
		// with one.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	/**
	 * Runs with the RealTabs shadows so that the tab host inside the weibo screen creates its tab
	 * activities, which getCurrentActivity then returns.
	 */
	@Test
	@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.Group.class,
			RealTabs.Act.class, RealTabs.NoSandbox.class })
	public void showsMyProfileFromTheWeiboTabs() {
		Map<String, Object> f = new HashMap<>();
		f.put("userSpecial", "土地");
		String[] city = firstCity();
		f.put("areaid", city[0]);
		server.updateUser(me, f);
		// One follow each way and one post give the counts of 1 for attention, fans and weibo
		// asserted below, with 0 favourites.
		int other = server.registerUser("13800000002", null, "123456", "李四", "110000", 2);
		follow(me, other);
		follow(other, me);
		post(me, "第一条");
		HomeActivity home = open(HomeActivity.class, new Intent());
		ListView menu = (ListView) home.findViewById(R.id.home_listview);
		// Clicking row 0 of the home menu is expected to start the weibo screen; the row view is
		// taken straight from the adapter.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		WMainActivity weibo = next(home, WMainActivity.class);
		weibo.findViewById(R.id.w_radio_button2).performClick();
		// Radio button 2 switches the weibo host to the info tab, which the test reaches through
		// getCurrentActivity instead of opening it itself.
		WUserInfoActivity a = (WUserInfoActivity) weibo.getCurrentActivity();
		waitUntil(() -> text(a, R.id.w_info_realname).length() > 0);
		assertEquals("我的资料", text(a, R.id.main_title_tv));
		assertEquals("地产圈", text(a, R.id.main_title_bt_left));
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_title_bt_left).getVisibility());
		assertEquals("张三", text(a, R.id.w_info_realname));
		assertEquals(city[1], text(a, R.id.w_info_city_tv_right));
		assertEquals("房地产开发商", text(a, R.id.w_info_trade_tv_right));
		assertEquals("土地", text(a, R.id.w_info_field_tv_right));
		assertEquals("1", text(a, R.id.w_info_attention));
		assertEquals("1", text(a, R.id.w_info_fans));
		assertEquals("1", text(a, R.id.w_info_blogcount));
		assertEquals("0", text(a, R.id.w_info_favorite));
		// On this path the left title button is visible, labelled 地产圈, and it finishes the info
		// screen.
		a.findViewById(R.id.main_title_bt_left).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void refreshShowsChangedProfile() {
		WUserInfoActivity a = openInfo();
		Map<String, Object> f = new HashMap<>();
		f.put("realName", "张三丰");
		// The change is made on the server after the screen has loaded, so the new name can only
		// come from the request the refresh button sends.
		server.updateUser(me, f);
		a.findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> text(a, R.id.w_info_realname).equals("张三丰"));
	}

	@Test
	public void editedProfileIsSavedAndShown() {
		WEditInfoActivity edit = openEdit();
		assertEquals("张三", text(edit, R.id.w_editinfo_realname_tv_right));

		edit.findViewById(R.id.w_editinfo_realname_rlayout).performClick();
		AlertDialog name = dialog();
		((EditText) name.findViewById(R.id.mobilecode_et)).setText("王 五");
		// After the positive button, the label shows the entered name with its inner space
		// removed.
		press(name, AlertDialog.BUTTON_POSITIVE);
		assertEquals("王五", text(edit, R.id.w_editinfo_realname_tv_right));
		// An empty name changes neither the label nor the name that is saved.
		edit.findViewById(R.id.w_editinfo_realname_rlayout).performClick();
		AlertDialog blank = dialog();
		((EditText) blank.findViewById(R.id.mobilecode_et)).setText(" ");
		press(blank, AlertDialog.BUTTON_POSITIVE);
		assertEquals("王五", text(edit, R.id.w_editinfo_realname_tv_right));

		edit.findViewById(R.id.w_editinfo_trade_rlayout).performClick();
		ListView trades = (ListView) dialog().findViewById(R.id.layout_listview);
		shadowOf(trades).performItemClick(2);
		assertEquals("服务商", text(edit, R.id.w_editinfo_trade_tv_right));

		edit.findViewById(R.id.w_editinfo_field_rlayout).performClick();
		AlertDialog fields = dialog();
		ListView specialties = (ListView) fields.findViewById(R.id.layout_listview);
		// Rows 0 and 2 are checked, and confirming joins their labels with a comma in list order.
		specialties.setItemChecked(0, true);
		specialties.setItemChecked(2, true);
		press(fields, AlertDialog.BUTTON_POSITIVE);
		assertEquals("投融资,公关人脉", text(edit, R.id.w_editinfo_field_tv_right));

		edit.findViewById(R.id.w_editinfo_city_rlayout).performClick();
		ListView provinces = (ListView) dialog().findViewById(R.id.layout_listview);
		// populateItems lays out the rows so that getItemAtPosition can read the province name
		// used in the expected label.
		shadowOf(provinces).populateItems();
		String province = provinces.getItemAtPosition(0).toString();
		shadowOf(provinces).performItemClick(0);
		ListView cities = (ListView) dialog().findViewById(R.id.layout_listview);
		shadowOf(cities).populateItems();
		// The expected label is province, hyphen and city, the same form firstCity builds.
		String city = province + "-" + cities.getItemAtPosition(0);
		shadowOf(cities).performItemClick(0);
		assertEquals(city, text(edit, R.id.w_editinfo_city_tv_right));

		saveAndWait(edit);
		assertEquals("保存资料成功", ShadowToast.getTextOfLatestToast());

		// Returns to the info screen and refreshes it, so the saved values are read back from the
		// server rather than from the edit screen.
		back(edit, info);
		info.findViewById(R.id.main_title_bt_right).performClick();
		waitUntil(() -> text(info, R.id.w_info_realname).equals("王五"));
		assertEquals("服务商", text(info, R.id.w_info_trade_tv_right));
		assertEquals("投融资,公关人脉", text(info, R.id.w_info_field_tv_right));
		assertEquals(city, text(info, R.id.w_info_city_tv_right));
	}

	@Test
	public void galleryAvatarIsUploaded() throws Exception {
		WEditInfoActivity edit = openEdit();
		edit.findViewById(R.id.w_editinfo_icon_rlayout).performClick();
		dialog().findViewById(R.id.camer_pic).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		Uri uri = Uri.parse("content://media/external/images/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 60 by 60 PNG is registered under the content URI the picker result returns, so the
		// edit screen can read the picked image from it.
		Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		saveAndWait(edit);
		assertEquals("保存资料成功", ShadowToast.getTextOfLatestToast());
		ImageView icon = (ImageView) info.findViewById(R.id.w_info_icon);
		// Checked before the service is started, so the icon has not changed yet.
		assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		back(edit, info);
		// the app's start runs the download service; tasks earlier tests of this JVM queued are dropped
		((java.util.List<?>) ReflectionHelpers.getStaticField(MainService.class, "taskQueue")).clear();
		MainService.running = true;
		Robolectric.buildService(MainService.class).create();
		info.findViewById(R.id.main_title_bt_right).performClick();
		// the placeholder is 48 pixels wide, the picked picture was scaled to 100 for upload
		waitUntil(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 100);
		MainService.running = false;
	}

	@Test
	public void cameraPhotoCanBeRestoredBeforeSaving() {
		WEditInfoActivity edit = openEdit();
		edit.findViewById(R.id.w_editinfo_icon_rlayout).performClick();
		dialog().findViewById(R.id.camera_start).performClick();
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The camera result carries a 40 by 40 bitmap in the data extra.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, photo);

		edit.findViewById(R.id.w_editinfo_icon_rlayout).performClick();
		// Clearing the photo before saving is expected to leave the server's picture for the
		// member at default.jpg, which the userDetail call then shows.
		dialog().findViewById(R.id.camera_clearpic).performClick();
		saveAndWait(edit);
		assertEquals("保存资料成功", ShadowToast.getTextOfLatestToast());
		assertTrue(call("k8.club.userDetail", String.valueOf(me)).contains("default.jpg"));
	}

	@Test
	public void saveWithoutServerShowsTimeout() {
		WEditInfoActivity edit = openEdit();
		// Applied after the edit screen has loaded the profile, so only the save request fails.
		offline();
		saveAndWait(edit);
		assertEquals(edit.getString(R.string.net_timeout), ShadowToast.getTextOfLatestToast());
	}
}
