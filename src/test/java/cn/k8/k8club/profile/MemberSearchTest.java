/*
 * Drives the member search from the weibo square against the test server. Before each test a
 * second member is registered. search() picks the member option, enters a keyword and presses
 * search, then waits for the result screen to load. The tests check a hit that opens the member's
 * detail screen, and a keyword with no match.
 */
package cn.k8.k8club.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;

import cn.k8.k8club.R;
import cn.k8.k8club.ui.Huiyuan_search;
import cn.k8.k8club.ui.WUserDetailActivity;
import cn.k8.k8club.ui.Weibo_Square;

/** Member search from the weibo square. */
public class MemberSearchTest extends ProfileTestBase {

	@Before
	public void login() {
		signIn("13800000001", "张三");
		// The second member, with type 2, is the one the first test finds; its trade column is
		// expected to read 供应商 for that type.
		server.registerUser("13800000002", null, "123456", "李四", "110100", 2);
	}

	private Huiyuan_search search(String keyword) {
		Weibo_Square square = open(Weibo_Square.class, new android.content.Intent());
		((RadioButton) square.findViewById(R.id.souhuiyuan)).setChecked(true);
		((EditText) square.findViewById(R.id.ws_searchContext)).setText(keyword);
		square.findViewById(R.id.ws_search).performClick();
		Huiyuan_search result = next(square, Huiyuan_search.class);
		// Results load in the background, and the progress view turning GONE marks that either the
		// rows or the zero-count text are ready to read.
		waitUntil(() -> result.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		return result;
	}

	@Test
	public void foundMemberIsListedAndOpens() {
		Huiyuan_search result = search("李四");
		ListView rows = rows(result, R.id.w_home_listview);
		View row = rows.getChildAt(0);
		assertEquals("李四", text(row, R.id.w_userdetail_view_realname_tv));
		assertEquals("供应商", text(row, R.id.w_userdetail_view_trade_tv));

		row.findViewById(R.id.w_userdetail_view_icon_iv).performClick();
		WUserDetailActivity member = next(result, WUserDetailActivity.class);
		assertEquals("李四", text(member, R.id.w_userdetail_realname));
	}

	@Test
	public void noMatchShowsZeroRecords() {
		Huiyuan_search result = search("王五");
		assertEquals("共搜索的相关会员0条记录", text(result, R.id.w_home_tv));
	}
}
