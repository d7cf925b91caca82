/*
 * Runs one numbered remote request off the main thread and hands its outcome to a screen that is
 * waiting for it. doInBackground reads the request type from args[0] and reads the remaining
 * positional arguments according to that type. It then either calls an ApiClient method or builds
 * a query URL and fetches it through NetworkUtils, storing the outcome in the result field.
 * onPostExecute switches on the same requestType, looks a screen up through
 * MainService.findActivity and passes the result to its onEvent, with an event code that usually,
 * but not always, equals the request type. Dispatch depends on the framework running
 * doInBackground before onPostExecute, because requestType is only set there.
 */
package cn.k8.k8club.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.ApiException;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 对Http请求的封装。 1.执行请求；2.把结果分发给相对的Activity对象处理。
 */
public final class RequestTask extends AsyncTask {
	/**
	 * Value returned from doInBackground. It stays null for unknown types and whenever a caught
	 * exception ends a case before assignment (types 1, 7, 18, 24 and 25), so receivers must cope
	 * with null.
	 */
	private Object result = null;
	/**
	 * Created on first use in doInBackground. Types 66 and 68 advance counters stored on it.
	 */
	private ApiClient api;
	/**
	 * Written from args[0] in doInBackground and read again in onPostExecute to pick the receiver.
	 * Its initial 0 is also the login type.
	 */
	private int requestType = 0;
	/**
	 * Only type 9 reads it, to fetch the signed-in user id from AppPrefs.
	 */
	private Context context;

	public RequestTask(Context context) {
		super();
		this.context = context;
	}

	// 发出远程请求的过程
	@Override
	protected final Object doInBackground(Object... args) {
		if (api == null) {
			api = new ApiClient();
		}
		// args[0] must be a non-null Integer: unboxing null throws NullPointerException, and any
		// other type throws ClassCastException.
		requestType = (Integer) args[0];
		switch (requestType) {
		// 登录
		case 0: {
			// This bundle is only delivered when login does not get as far as user details; see
			// the break inside finally.
			Bundle bundle = new Bundle();
			Response response = new Response();
			try {
				if (false) {
					throw (IOException) null;
				}
				// Login arguments are [0, account, password, flag], where an Integer 1 flag
				// selects the email query and any other value selects the mobile query.
				String account = (String) args[1];
				String password = (String) args[2];
				// args[3] == 1 表示用邮箱登录，否则用手机号登录
				response = NetworkUtils.fetchResult(((Integer) args[3]).intValue() == 1
						? new StringBuilder(String.valueOf(api.getPassportUrl()))
								.append("/passport/sltServlet/HttpConn?flag=35&email=")
								.append(URLEncoder.encode(account)).append("&password=")
								.append(URLEncoder.encode(password))
								.append("&domain_name=k8club&backurl=&uip=&isGzip=1").toString()
						: new StringBuilder(String.valueOf(api.getPassportUrl()))
								.append("/passport/sltServlet/HttpConn?flag=36&mobile=").append(account)
								.append("&password=").append(URLEncoder.encode(password))
								.append("&domain_name=k8club&backurl=&uip=&isGzip=1").toString());
			} catch (ClientProtocolException e) {
				// Listed before IOException because it is a subclass of it. Both handlers only
				// print the trace and leave the outcome to finally.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// finally runs whether or not the fetch threw. A non-timeout 200 reply whose body
				// is 29 to 33 characters long is treated as a ticket and exchanged through
				// loginByToken. For example, a 32-character body passes, while a 28-character body
				// is relabelled with code 300 instead.
				if (!response.isTimeout() && response.getResponseCode() == 200) {
					String ticket = response.getJsonData();
					if (ticket != null && ticket.length() > 28 && ticket.length() <= 33) {
						response = api.loginByToken(ticket);
						if (!response.isTimeout()) {
							// On success the result is the user detail bundle itself. The break
							// below leaves the switch so the response bundle never overwrites it.
							result = api.getUserDetailBundle(response.getJsonData());
							break;
						}
					} else {
						// 300 marks a 200 reply with an unacceptable ticket length, so the
						// receiver sees a non-200 code even though the transport succeeded.
						response.setResponseCode(300);
					}
				}
				// Reached after a timeout, a non-200 code, a rejected ticket or a timed-out
				// loginByToken. The stored response is the last one obtained, so in the last case
				// it is the token exchange reply.
				bundle.putSerializable("response", response);
				result = bundle;
			}
			break;
		}
		// Types 1 and 24 make the same fetch with arguments [type, String, int, int].
		// onPostExecute sends type 1 to one home screen as event 1 and type 24 to another as event
		// 0.
		case 1:
		case 24:
			try {
				if (false) {
					throw (ApiException) null;
				}
				result = api.getBlogsByMode((String) args[1], ((Integer) args[2]).intValue(),
						((Integer) args[3]).intValue());
			} catch (ApiException e) {
				e.printStackTrace();
			}
			break;
		// Types 5 and 12 fetch the same user info and differ only in which screen receives it.
		case 5:
		case 12:
			result = api.getUserInfoBundle((Integer) args[1], (Integer) args[2]);
			break;
		case 7:
			try {
				// An IOException only prints its trace and leaves result null.
				result = api.getBlog((Integer) args[1]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 8:
			result = api.addFavorite((Integer) args[1], (Integer) args[2]);
			break;
		case 9:
			// The user id comes from preferences rather than args. Integer.valueOf throws
			// NumberFormatException if the stored text is not numeric.
			result = api.getFollowersBundle(Integer.valueOf(AppPrefs.getUserId(context)).intValue());
			break;
		case 10: {
			// The JSON query asks for hot topics over 30 days, at most 50 of them.
			Response response = NetworkUtils.fetchResult(new StringBuilder(String.valueOf(api.getBaseUrl()))
					.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
					.append("&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogTopicByHotspot")
					.append("&callmethod=get&authmethod=TEXT&format=json&json={\"day\":30,\"size\":50}&isGzip=1")
					.toString());
			Bundle bundle = new Bundle();
			// The parsed topic list is stored under data only when both the transport reply and
			// the parsed reply carry 200. Receivers must therefore allow the data key to be
			// absent.
			if (!response.isTimeout() && response.getResponseCode() == 200) {
				// parseResponse replaces the transport response, so the response stored below
				// carries the parsed code once a 200 reply arrived.
				response = ApiClient.parseResponse(response);
				if (response.getResponseCode() == 200) {
					bundle.putSerializable("data",
							(Serializable) ApiResponseParser.parseTopicList(response.getJsonData()));
				}
			}
			bundle.putSerializable("response", response);
			result = bundle;
			break;
		}
		case 11:
		case 37: {
			// Arguments are [type, blog id, int, origin]. The blog id and origin are copied into
			// the bundle so the receiver gets them back with the comments.
			Bundle bundle = api.getBlogComments((Integer) args[1], (Integer) args[2]);
			bundle.putInt("blogid", (Integer) args[1]);
			bundle.putInt("from", (Integer) args[3]);
			result = bundle;
			break;
		}
		case 13:
		case 26:
		case 27: {
			// With exactly four args the fourth must be a String and is echoed back as toView. The
			// next three list cases repeat this pattern.
			Bundle bundle = api.getFollowersPage((Integer) args[1], (Integer) args[2]);
			if (args.length == 4) {
				bundle.putString("toView", (String) args[3]);
			}
			result = bundle;
			break;
		}
		case 14:
		case 30:
		case 31: {
			Bundle bundle = api.getFriends((Integer) args[1], (Integer) args[2]);
			if (args.length == 4) {
				bundle.putString("toView", (String) args[3]);
			}
			result = bundle;
			break;
		}
		case 15:
		case 32:
		case 33: {
			Bundle bundle = api.getUserFavoritesBundle((Integer) args[1], (Integer) args[2]);
			if (args.length == 4) {
				bundle.putString("toView", (String) args[3]);
			}
			result = bundle;
			break;
		}
		case 16:
		case 28:
		case 29: {
			// This call takes three ints, so the optional toView string moves to args[4] and is
			// checked against a length of 5.
			Bundle bundle = api.getUserBlogs((Integer) args[1], (Integer) args[2], (Integer) args[3]);
			if (args.length == 5) {
				bundle.putString("toView", (String) args[4]);
			}
			result = bundle;
			break;
		}
		case 17:
		case 34:
		case 35: {
			Bundle bundle = api.getTopicBlogsByUser((Integer) args[1], (Integer) args[2]);
			if (args.length == 4) {
				bundle.putString("toView", (String) args[3]);
			}
			result = bundle;
			break;
		}
		case 18:
		case 25: {
			// Same fetch as type 1, with the user id string added to the bundle. An ApiException
			// leaves result null.
			String userId = (String) args[1];
			try {
				if (false) {
					throw (ApiException) null;
				}
				Bundle bundle = api.getBlogsByMode(userId, ((Integer) args[2]).intValue(),
						((Integer) args[3]).intValue());
				bundle.putString("userid", userId);
				result = bundle;
			} catch (ApiException e) {
				e.printStackTrace();
			}
			break;
		}
		case 19:
		case 36: {
			// The Integer in args[1] is stored under userid as an int, while type 18 stores a
			// String under the same key.
			Bundle bundle = api.getBlogsByTopic(((Integer) args[1]).intValue(), (String) args[2],
					((Integer) args[3]).intValue());
			bundle.putInt("userid", (Integer) args[1]);
			bundle.putString("topic", (String) args[2]);
			bundle.putInt("start", (Integer) args[3]);
			result = bundle;
			break;
		}
		// These single-call types pass their arguments straight through, and nothing here catches
		// what the calls throw.
		case 20:
			result = api.getPrivateLetters(((Integer) args[1]).intValue());
			break;
		case 21:
			result = api.getMessageReplies(((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
			break;
		case 22:
			result = api.getSystemMessages((Integer) args[1]);
			break;
		case 23:
			// The arguments are passed in swapped order, args[2] before args[1].
			result = api.getGuideUsersBundle((String) args[2], (String) args[1]);
			break;
		case 61: {
			// Arguments are [61, user id text, start, mode]. The user id is inserted into the JSON
			// unquoted, so it must be numeric text.
			String userId = (String) args[1];
			Integer start = (Integer) args[2];
			Integer mode = (Integer) args[3];
			Bundle bundle = new Bundle();
			String url;
			// The first test is implied by the second, so only mode 1 builds a paged query. For
			// example, start 11 and user 42 give {"start":11,"userId":42,"pageSize":10}. Every
			// other mode uses the fixed URL from blogListUrl.
			if (mode.intValue() != 0 && mode.intValue() == 1) {
				url = new StringBuilder(String.valueOf(api.getBaseUrl())).append("/clubapi/sltRouter?v=1.0&")
						.append("appkey=YOUR_APP_KEY&")
						.append("sig=YOUR_SIG&")
						.append("timestamp=2321324&method=k8.club.blogList&")
						.append("callmethod=get&authmethod=TEXT&format=json&").append("json={\"start\":")
						.append(start.intValue()).append(",\"userId\":").append(userId)
						.append(",\"pageSize\":10}&isGzip=1").toString();
			} else {
				url = api.blogListUrl(userId);
			}
			Response response = NetworkUtils.fetchResult(url);
			List list;
			// The short-circuit order matters here. parseResponse runs only after a non-timeout
			// 200 reply, and its result replaces response. The stored response is therefore the
			// raw one on transport failure and the parsed one otherwise, and data is null unless
			// both codes are 200.
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			// mode is echoed back so the receiver can tell which branch built the query.
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 62: {
			// args[1] is not read in this case; args[2] is a blog id and args[3] the mode.
			Integer blogId = (Integer) args[2];
			Integer mode = (Integer) args[3];
			Bundle bundle = new Bundle();
			String url;
			// Mode 0, or mode 1 with blog id 0, loads the fixed first page. Mode 1 with a nonzero
			// id asks for ten entries from that blog in descending order. Any other mode asks for
			// type 1 over 7 days, so id 150 gives
			// {"type":1,"day":7,"start":1,"pageSize":10,"blogId":150}.
			if (mode.intValue() == 0) {
				url = api.confidentialBlogUrl();
			} else if (mode.intValue() == 1) {
				if (blogId.intValue() == 0) {
					url = api.confidentialBlogUrl();
				} else {
					url = new StringBuilder(String.valueOf(api.getBaseUrl()))
							.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
							.append("&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogListByHotspot")
							.append("&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":10,")
							.append("\"blogId\":").append(blogId.intValue()).append(",\"sort\":\"desc\"}&isGzip=1")
							.toString();
				}
			} else {
				url = new StringBuilder(String.valueOf(api.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig")
						.append("=YOUR_SIG&timestamp=2321324&method=")
						.append("k8.club.blogListByHotspot&callmethod=get&authmethod=TEXT&format=json&json=")
						.append("{\"type\":1,\"day\":7,\"start\":1,\"pageSize\":10,\"blogId\":")
						.append(blogId.intValue()).append("}&isGzip=1").toString();
			}
			Response response = NetworkUtils.fetchResult(url);
			List list;
			// Same check-then-parse sequence as type 61.
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 63: {
			// Same mode scheme as type 62, filtered by the area id in args[4]. The area id goes
			// into the JSON as a quoted string.
			int blogId = (Integer) args[2];
			int mode = (Integer) args[3];
			String areaId = (String) args[4];
			Bundle bundle = new Bundle();
			String url;
			if (mode == 0) {
				url = api.blogListByCityUrl(areaId);
			} else if (mode == 1) {
				if (blogId == 0) {
					url = api.blogListByCityUrl(areaId);
				} else {
					url = new StringBuilder(String.valueOf(api.getBaseUrl()))
							.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
							.append("&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogListByCity")
							.append("&callmethod=get&authmethod=TEXT&format=json&json={\"areaId\":\"").append(areaId)
							.append("\",\"start\":1,\"pageSize\":10,\"blogId\":").append(blogId)
							.append(",\"sort\":\"desc\"}&isGzip=1").toString();
				}
			} else {
				url = new StringBuilder(String.valueOf(api.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig")
						.append("=YOUR_SIG&timestamp=2321324&method=")
						.append("k8.club.blogListByCity&callmethod=get&authmethod=TEXT&format=json&json=")
						.append("{\"areaId\":\"").append(areaId).append("\",\"start\":1,\"pageSize\":10,\"blogId\":")
						.append(blogId).append("}&isGzip=1").toString();
			}
			// The result bundle has the same layout as type 62: data, response and mode.
			Response response = NetworkUtils.fetchResult(url);
			List list;
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 64: {
			int blogId = (Integer) args[2];
			int mode = (Integer) args[3];
			// Same mode scheme again, but industryType is inserted without quotes, so it must
			// already be valid JSON such as numeric text.
			String industryType = (String) args[4];
			Bundle bundle = new Bundle();
			String url;
			if (mode == 0) {
				url = api.blogIndustryUrl(industryType);
			} else if (mode == 1) {
				if (blogId == 0) {
					url = api.blogIndustryUrl(industryType);
				} else {
					url = new StringBuilder(String.valueOf(api.getBaseUrl()))
							.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
							.append("&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogListByIndustry")
							.append("&callmethod=get&authmethod=TEXT&format=json&json={\"type\":").append(industryType)
							.append(",\"start\":1,\"pageSize\":10,\"blogId\":").append(blogId)
							.append(",\"sort\":\"desc\"}&isGzip=1").toString();
				}
			} else {
				url = new StringBuilder(String.valueOf(api.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig")
						.append("=YOUR_SIG&timestamp=2321324&method=")
						.append("k8.club.blogListByIndustry&callmethod=get&authmethod=TEXT&format=")
						.append("json&json={\"type\":").append(industryType)
						.append(",\"start\":1,\"pageSize\":10,\"blogId\":")
						.append(blogId).append("}&isGzip=1").toString();
			}
			// Same check-then-parse sequence as type 61.
			Response response = NetworkUtils.fetchResult(url);
			List list;
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 65: {
			int blogId = (Integer) args[2];
			int mode = (Integer) args[3];
			Bundle bundle = new Bundle();
			// list stays null unless both response codes are 200. The nested ifs below give the
			// same outcome as the combined test in the other list types.
			List list = null;
			String url;
			if (mode == 0) {
				url = api.confidentialBlogUrl2();
			} else if (mode == 1) {
				if (blogId == 0) {
					url = api.confidentialBlogUrl2();
				} else {
					url = new StringBuilder(String.valueOf(api.getBaseUrl()))
							.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
							.append("&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogListByConfidential")
							.append("&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":10,\"blogId\":")
							.append(blogId).append(",\"sort\":\"desc\"}&isGzip=1").toString();
				}
			} else {
				// Any mode other than 0 and 1 asks for 20 entries here rather than 10.
				url = new StringBuilder(String.valueOf(api.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig")
						.append("=YOUR_SIG&timestamp=2321324&method=")
						.append("k8.club.blogListByConfidential&callmethod=get&authmethod=TEXT&format=")
						.append("json&json={\"start\":1,\"pageSize\":20,\"blogId\":").append(blogId)
						.append("}&isGzip=1").toString();
			}
			Response response = NetworkUtils.fetchResult(url);
			if (!response.isTimeout() && response.getResponseCode() == 200) {
				response = ApiClient.parseResponse(response);
				if (response.getResponseCode() == 200) {
					list = ApiClient.parseList(response.getJsonData());
				}
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 66: {
			// Arguments are [66, user id, blog id, mode, topic]. The topic is URL-encoded, while
			// the user id is inserted raw and unquoted.
			String userId = (String) args[1];
			int blogId = (Integer) args[2];
			int mode = (Integer) args[3];
			String topic = (String) args[4];
			Bundle bundle = new Bundle();
			String url;
			if (mode == 0) {
				url = ApiClient.blogTopicListUrl(userId, topic);
			} else if (mode == 1) {
				if (blogId == 0) {
					url = ApiClient.blogTopicListUrl(userId, topic);
				} else {
					// Instead of the blog id, this branch pages by a counter on the ApiClient.
					// Each run adds 10 and uses the new value as start, so a stored 10 becomes a
					// start of 20.
					api.pageMode += 10;
					String startText = "" + api.pageMode;
					url = " http://api.service.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogTopicListByTopic&callmethod=GET&authmethod=TEXT&format=json&json={\"userId\":"
							+ userId + ",\"device\":3,\"topic\":\"" + URLEncoder.encode(topic) + "\",\"start\":"
							+ startText + ",\"pageSize\":10}&isGzip=1";
				}
			} else {
				// Other modes page from start 1 and pass the blog id in the JSON.
				url = " http://api.service.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=k8.club.blogTopicListByTopic&callmethod=GET&authmethod=TEXT&format=json&json={\"userId\":"
						+ userId + ",\"device\":3,\"topic\":\"" + URLEncoder.encode(topic)
						+ "\",\"start\":1,\"pageSize\":10,\"blogId\":" + blogId + "}&isGzip=1";
			}
			// Same check-then-parse sequence as type 61.
			Response response = NetworkUtils.fetchResult(url);
			List list;
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 68: {
			int blogId = (Integer) args[2];
			int mode = (Integer) args[3];
			String keywords = (String) args[4];
			Bundle bundle = new Bundle();
			// The search request below always asks for start 1 and up to 100 results. mode and
			// blog id only decide whether loadMode advances by 10, and mode is echoed in the
			// bundle. The keywords are URL-encoded and wrapped in quotes.
			if (mode != 0 && mode == 1 && blogId != 0) {
				api.loadMode += 10;
			}
			Response response = NetworkUtils.fetchResult("http://search.service.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryClubBlog&callmethod=get&authmethod=TEXT&format=json&start=1&pageSize=100&keywords=\""
					+ URLEncoder.encode(keywords) + "\"&type=1&district=&sort=&sortv=0}&isGzip=1");
			List list;
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			bundle.putInt("mode", mode);
			result = bundle;
			break;
		}
		case 69: {
			// Arguments are [69, start, keywords], giving 50 results per page from the given
			// start. Unlike the other list types, no mode is put in the bundle.
			int start = (Integer) args[1];
			String keywords = (String) args[2];
			Bundle bundle = new Bundle();
			Response response = NetworkUtils.fetchResult("http://search.service.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryClubUser&callmethod=get&authmethod=TEXT&format=json&start="
					+ start + "&pageSize=50&keywords=\"" + URLEncoder.encode(keywords)
					+ "\"&type=1&district=&sort=&sortv=0}&isGzip=1");
			List list;
			if (!response.isTimeout() && response.getResponseCode() == 200
					&& (response = ApiClient.parseResponse(response)).getResponseCode() == 200) {
				list = ApiClient.parseList(response.getJsonData());
			} else {
				list = null;
			}
			bundle.putSerializable("data", (Serializable) list);
			bundle.putSerializable("response", response);
			result = bundle;
			break;
		}
		case 70:
			// Always passes the text "1" as the argument.
			result = api.getVersionInfoBundle(String.valueOf(1));
			break;
		// Unknown types leave result null, and onPostExecute then matches no case either.
		default:
			break;
		}
		return result;
	}

	// 请求结束，结果分发过程
	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the main thread with the value doInBackground returned. Each case looks a screen
		// up by its name suffix, and when findActivity returns null the result is silently
		// dropped.
		switch (requestType) {
		// 登录
		case 0: {
			// The cast throws ClassCastException if the object found does not implement
			// Refreshable.
			Refreshable h = (Refreshable) MainService.findActivity(".LoginActivity");
			if (h != null) {
				h.onEvent(1, result);
			}
			break;
		}
		case 1: {
			Refreshable h = (Refreshable) MainService.findActivity(".WHomeActivity");
			if (h != null) {
				h.onEvent(1, result);
			}
			break;
		}
		// 依次交给第一个存在的页面处理
		case 5: {
			// Only the first screen found in this chain receives the result.
			Refreshable more = (Refreshable) MainService.findActivity(".MoreActivity");
			if (more != null) {
				more.onEvent(5, result);
			} else {
				Refreshable search = (Refreshable) MainService.findActivity(".Huiyuan_search");
				if (search != null) {
					search.onEvent(5, result);
				} else {
					Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
					if (blog != null) {
						blog.onEvent(5, result);
					} else {
						Refreshable tempUserBlogList = (Refreshable) MainService
								.findActivity(".WTempUserBlogListActivity");
						if (tempUserBlogList != null) {
							tempUserBlogList.onEvent(5, result);
						} else {
							Refreshable userTopic = (Refreshable) MainService
									.findActivity(".WUserDetailTopicActivity");
							if (userTopic != null) {
								userTopic.onEvent(5, result);
							} else {
								Refreshable userXiaodao = (Refreshable) MainService
										.findActivity(".WUserDetailXiaodaoActivity");
								if (userXiaodao != null) {
									userXiaodao.onEvent(5, result);
								} else {
									Refreshable userFavorite = (Refreshable) MainService
											.findActivity(".WUserDetailFavoriteActivity");
									if (userFavorite != null) {
										userFavorite.onEvent(5, result);
									} else {
										Refreshable userFans = (Refreshable) MainService
												.findActivity(".WUserDetailFansActivity");
										if (userFans != null) {
											userFans.onEvent(5, result);
										} else {
											Refreshable userFollowers = (Refreshable) MainService
													.findActivity(".WUserDetailFollowersActivity");
											if (userFollowers != null) {
												userFollowers.onEvent(5, result);
											} else {
												Refreshable topicList = (Refreshable) MainService
														.findActivity(".WTopicListByTopicActivity");
												if (topicList != null) {
													topicList.onEvent(5, result);
												} else {
													Refreshable home = (Refreshable) MainService
															.findActivity(".WHomeActivity");
													if (home != null) {
														// This is the only receiver in the chain given event
														// 4 rather than 5, so its handler must expect 4.
														home.onEvent(4, result);
													} else {
														Refreshable findBlog = (Refreshable) MainService
																.findActivity(".WFindBlogActivity");
														if (findBlog != null) {
															findBlog.onEvent(5, result);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		}
		case 7: {
			Refreshable h = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (h != null) {
				h.onEvent(7, result);
			}
			break;
		}
		case 8: {
			Refreshable findMembers = (Refreshable) MainService.findActivity(".WFindBlogActivity");
			if (findMembers != null) {
				findMembers.onEvent(8, result);
			}
			break;
		}
		case 9: {
			// Types 9 and 10 share the same four-screen fallback. The first screen found gets the
			// result, with the request type as event code.
			Refreshable weiboEditAct = (Refreshable) MainService.findActivity(".WeiboEditActivity");
			if (weiboEditAct != null) {
				weiboEditAct.onEvent(9, result);
			} else {
				Refreshable h = (Refreshable) MainService.findActivity(".WSendSixinActivity");
				if (h != null) {
					h.onEvent(9, result);
				} else {
					Refreshable rewrite = (Refreshable) MainService.findActivity(".WRewriteActivity");
					if (rewrite != null) {
						rewrite.onEvent(9, result);
					} else {
						Refreshable comment = (Refreshable) MainService.findActivity(".WCommentActivity");
						if (comment != null) {
							comment.onEvent(9, result);
						}
					}
				}
			}
			break;
		}
		case 10: {
			Refreshable weiboEditAct = (Refreshable) MainService.findActivity(".WeiboEditActivity");
			if (weiboEditAct != null) {
				weiboEditAct.onEvent(10, result);
			} else {
				Refreshable h = (Refreshable) MainService.findActivity(".WSendSixinActivity");
				if (h != null) {
					h.onEvent(10, result);
				} else {
					Refreshable rewrite = (Refreshable) MainService.findActivity(".WRewriteActivity");
					if (rewrite != null) {
						rewrite.onEvent(10, result);
					} else {
						Refreshable comment = (Refreshable) MainService.findActivity(".WCommentActivity");
						if (comment != null) {
							comment.onEvent(10, result);
						}
					}
				}
			}
			break;
		}
		case 11: {
			// Type 11 comments go here, while the same fetch under type 37 goes to the find
			// screen.
			Refreshable h = (Refreshable) MainService.findActivity(".WCommentViewActivity");
			if (h != null) {
				h.onEvent(11, result);
			}
			break;
		}
		case 12: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserInfoActivity");
			if (h != null) {
				h.onEvent(12, result);
			}
			break;
		}
		case 13: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFollowersActivity");
			if (h != null) {
				h.onEvent(13, result);
			}
			break;
		}
		case 14: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFansActivity");
			if (h != null) {
				h.onEvent(14, result);
			}
			break;
		}
		case 15: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFavoriteActivity");
			if (h != null) {
				h.onEvent(15, result);
			}
			break;
		}
		case 16: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailXiaodaoActivity");
			if (h != null) {
				h.onEvent(16, result);
			}
			break;
		}
		case 17: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailTopicActivity");
			if (h != null) {
				h.onEvent(17, result);
			}
			break;
		}
		case 18: {
			Refreshable h = (Refreshable) MainService.findActivity(".WTempUserBlogListActivity");
			if (h != null) {
				h.onEvent(18, result);
			}
			break;
		}
		case 19: {
			Refreshable h = (Refreshable) MainService.findActivity(".WTopicListByTopicActivity");
			if (h != null) {
				h.onEvent(19, result);
			}
			break;
		}
		case 20: {
			Refreshable h = (Refreshable) MainService.findActivity(".WSixinActivity");
			if (h != null) {
				h.onEvent(20, result);
			}
			break;
		}
		case 21: {
			Refreshable h = (Refreshable) MainService.findActivity(".WSixinActivity");
			if (h != null) {
				h.onEvent(21, result);
			}
			break;
		}
		case 22: {
			Refreshable h = (Refreshable) MainService.findActivity(".WXiaoxiTabActivity");
			if (h != null) {
				h.onEvent(22, result);
			}
			break;
		}
		case 23: {
			// Type 23 is the guide-user list and is delivered with its own code.
			Refreshable h = (Refreshable) MainService.findActivity(".HomeActivity");
			if (h != null) {
				h.onEvent(23, result);
			}
			break;
		}
		case 24: {
			Refreshable home = (Refreshable) MainService.findActivity(".HomeActivity");
			if (home != null) {
				// Type 24 arrives at this screen as event 0, not 24.
				home.onEvent(0, result);
			}
			break;
		}
		case 25: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailActivity");
			if (h != null) {
				h.onEvent(25, result);
			}
			break;
		}
		case 26:
		case 27: {
			// A type 27 result reaches the screen as event 26. Each pair below is folded the same
			// way onto its lower code.
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFollowersActivity");
			if (h != null) {
				h.onEvent(26, result);
			}
			break;
		}
		case 28:
		case 29: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailXiaodaoActivity");
			if (h != null) {
				h.onEvent(28, result);
			}
			break;
		}
		case 30:
		case 31: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFansActivity");
			if (h != null) {
				h.onEvent(30, result);
			}
			break;
		}
		case 32:
		case 33: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailFavoriteActivity");
			if (h != null) {
				h.onEvent(32, result);
			}
			break;
		}
		case 34:
		case 35: {
			Refreshable h = (Refreshable) MainService.findActivity(".WUserDetailTopicActivity");
			if (h != null) {
				h.onEvent(34, result);
			}
			break;
		}
		case 36: {
			// Type 36 carries the topic bundle also fetched for type 19, but it goes to a
			// different screen.
			Refreshable findBlog = (Refreshable) MainService.findActivity(".WFindBlogActivity");
			if (findBlog != null) {
				findBlog.onEvent(36, result);
			}
			break;
		}
		case 37: {
			Refreshable findBlog = (Refreshable) MainService.findActivity(".WFindBlogActivity");
			if (findBlog != null) {
				findBlog.onEvent(37, result);
			}
			break;
		}
		case 61: {
			// All list types from 61 to 68 go to this one screen with the type as event code, so
			// that screen separates them by code alone.
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(61, result);
			}
			break;
		}
		case 62: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(62, result);
			}
			break;
		}
		case 63: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(63, result);
			}
			break;
		}
		case 64: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(64, result);
			}
			break;
		}
		case 65: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(65, result);
			}
			break;
		}
		case 66: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(66, result);
			}
			break;
		}
		case 68: {
			Refreshable blog = (Refreshable) MainService.findActivity(".WBlogActivity");
			if (blog != null) {
				blog.onEvent(68, result);
			}
			break;
		}
		case 69: {
			// User search results go only to this screen.
			Refreshable search = (Refreshable) MainService.findActivity(".Huiyuan_search");
			if (search != null) {
				search.onEvent(69, result);
			}
			break;
		}
		case 70: {
			// Version info goes to the about screen when present and otherwise falls back to the
			// home screen.
			Refreshable about = (Refreshable) MainService.findActivity(".MainMore_About");
			if (about != null) {
				about.onEvent(70, result);
			} else {
				Refreshable h = (Refreshable) MainService.findActivity(".HomeActivity");
				if (h != null) {
					h.onEvent(70, result);
				}
			}
			break;
		}
		// Request types with no case here are dropped.
		default:
			break;
		}
	}
}
