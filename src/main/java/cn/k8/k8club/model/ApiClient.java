/*
 * Builds query-string requests for a community service's REST router, sends them through
 * NetworkUtils and turns the replies into model objects, mostly packed into Android Bundles. Most
 * fetching methods follow one path: build a URL from baseUrl, call NetworkUtils.fetchResult,
 * reject a timeout or a non-200 code, run parseResponse to unwrap the reply's respcode/json
 * envelope, then hand the inner JSON to ApiResponseParser. The fetching methods share the mutable
 * lastResponse field, which each of them reassigns, and several Bundle results read it back after
 * delegated calls, so the order of requests decides what "response" holds. The many *Url methods
 * only build strings for callers to send themselves, while uploadBitmap, md5Hex and the passport
 * methods work beside the envelope path.
 */
package cn.k8.k8club.model;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

/**
 * Implements Serializable, so every instance field, lastResponse included, must stay serializable
 * if an instance is written out.
 */
public final class ApiClient implements Serializable {
    /**
     * Root of every router URL built here except blogTopicListUrl, which hard-codes its host, and
     * the passport and upload requests, which use the two hosts below.
     */
    private String baseUrl = "http://api.sample.example";
    /**
     * Host for the passport servlet calls (mobile binding, registration, token login, mobile
     * lookups); these are plain query strings, not the JSON router.
     */
    private String passportUrl = "http://passport.sample.example";
    /**
     * Host used only by uploadResourceGroupUrl and uploadResourceUrl.
     */
    private String uploadUrl = "http://upload.sample.example";
    /**
     * The Response most recently fetched or unwrapped by any method that assigns it;
     * getUserInfoBundle, getUserDetailBundle and the message methods publish it as the bundle's
     * "response" after their work, so it only describes the last request made.
     */
    private Response lastResponse;
    /**
     * Compared against the text from fetchJsonMessage in getMobileCode; when the text equals one
     * of these two messages it is passed straight back to the caller and not parsed.
     */
    private final String clientErrorMsg = "客户端请求参数错误";
    private final String serverErrorMsg = "服务器端错误";
    /**
     * Mode and blogId values that getBlogsByMode compares against when choosing which blog-list
     * URL to build.
     */
    private final int zeroValue = 0;
    private final int oneValue = 1;
    public int pageMode = oneValue;
    private int retryFlag = oneValue;
    public int loadMode = oneValue;

    /**
     * Gives lastResponse an empty Response before any request, so a bundle built before any fetch
     * holds a non-null "response".
     */
    public ApiClient() {
        super();
        if (lastResponse == null) {
            lastResponse = new Response();
        }
    }

    /**
     * * 解析返回信息并填充response
     *
     * @param response
     *            请求结果
     * @return 解析后的结果
     */
    public static Response parseResponse(Response response) {
        try {
            // Unwraps the envelope in place: the same Response object is filled and returned, so
            // callers may keep either reference. Only the top-level "respcode" and "json" keys are
            // read; every other key is skipped. For {"respcode":"200","json":"[...]"} the code
            // becomes 200 and jsonData becomes the inner "[...]" text.
            JsonReader reader = new JsonReader(new StringReader(response
                    .getJsonData()));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // respcode may arrive as a JSON string or a number; the string form goes through
                // Integer.valueOf, so a non-numeric string throws NumberFormatException, which
                // this method does not catch.
                if (name.equals("respcode")
                        && reader.peek() != JsonToken.NULL) {
                    if (reader.peek() == JsonToken.STRING) {
                        response.setResponseCode(Integer.valueOf(reader
                                .nextString()));
                    } else {
                        response.setResponseCode(reader.nextInt());
                    }
                } else if (name.equals("json")
                        && reader.peek() != JsonToken.NULL
                        && reader.peek() == JsonToken.STRING) {
                    // Only a string-valued "json" replaces jsonData. If the field is an object,
                    // array or null it is skipped, and jsonData keeps the whole envelope text that
                    // later parsers then receive.
                    response.setJsonData(reader.nextString());
                } else
                    reader.skipValue();
            }
            reader.endObject();
        } catch (IOException e) {
            // On a malformed envelope the error is only printed, and the Response returns with
            // whatever code and data were set before the failure.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts the bitmap as a single multipart/form-data part and returns the server's reply body as
     * trimmed UTF-8 text. Any exception, from opening the URL through reading the reply, is
     * printed and yields null, so callers must treat null as failure.
     */
    public static String uploadBitmap(String urlStr, Bitmap bitmap) {
        String result = null;
        String end = "\r\n";
        String twoHyphens = "--";
        // The boundary string must match in the Content-Type header, in each part delimiter and in
        // the closing delimiter written below; changing one without the others breaks the
        // multipart body.
        String BOUNDARY = "---------------------------14737809831466499882746641449";
        String MULTIPART_FORM_DATA = "multipart/form-data";

        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        InputStream is = null;
        try {

            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url
                    .openConnection();
            // Output must be enabled before getOutputStream is called, and input before the reply
            // is read; caching is turned off so the POST always reaches the server.
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA
                    + ";boundary=" + BOUNDARY);

            ds = new DataOutputStream(conn
                    .getOutputStream());

            // Part header: a boundary line, a Content-Disposition naming the form field
            // "batchupload" with a fixed filename, a Content-Type line, and a blank CRLF line that
            // ends the headers.
            ds.writeBytes(twoHyphens + BOUNDARY + end);
            ds
                    .writeBytes("Content-Disposition: form-data; "
                            + "name=\"batchupload\";filename=\"ipodfile.png\""
                            + end);
            ds.writeBytes("Content-Type: " + "application/octet-stream"
                    + end);
            ds.writeBytes(end);

            // The bitmap bytes are encoded as JPEG at quality 90 directly into the request stream,
            // so the image is never held in full as a separate byte array here.
            bitmap
                    .compress(CompressFormat.JPEG, 90,
                            (OutputStream) ds);

            // CRLF ends the part data, then the boundary followed by two hyphens marks the end of
            // the body; the server needs this closing delimiter to finish the part.
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + BOUNDARY + twoHyphens + end);

            ds.flush();

            is = conn.getInputStream();

            ByteArrayOutputStream b = new ByteArrayOutputStream();

            int ch;
            // Reads the reply one byte at a time into a memory buffer until end of stream; the
            // whole body is held in memory before decoding.
            while ((ch = is.read()) != -1) {
                b.write(ch);
            }
            // Decoding happens after all bytes arrive, so multi-byte UTF-8 characters are never
            // split; trim strips surrounding whitespace and line breaks from the reply.
            result = b.toString("UTF-8").trim();
            ds.close();

        } catch (Exception e) {
            // Errors leave result at its initial null; the finally block still closes both streams
            // and disconnects the connection on every path.
            e.printStackTrace();

        } finally {
            NetworkUtils.closeQuietly(is);
            NetworkUtils.closeQuietly(ds);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * Static builder that does not read baseUrl; it fixes device 3, start 1 and pageSize 10, and
     * puts userId into the JSON unquoted, so it must be numeric text for the JSON to stay valid.
     */
    public static String blogTopicListUrl(String userId, String topic) {
        // The single-argument URLEncoder.encode uses the platform default charset, whereas
        // getBlogsByTopic encodes the same kind of topic value the same way.
        String topicTmp = URLEncoder.encode(topic);
        String url = " http://api.sample.example/clubapi/sltRouter?v=1.0"
                + "&appkey=YOUR_APP_KEY&sig="
                + "YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogTopicListByTopic&"
                + "callmethod=GET&authmethod=TEXT&format=json&"
                + "json={\"userId\":" + userId + ",\"device\":3,"
                + "\"topic\":\"" + topicTmp + "\","
                + "\"start\":1,\"pageSize\":10}&isGzip=1";
        return url;
    }

    /**
     * Here the json parameter is just the bare numeric id, not a JSON object; for id 42 the query
     * ends in json=42&isGzip=1.
     */
    private String userDetailUrl(int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.userDetail&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json=" + userId + "&isGzip=1";
        return url;
    }

    /**
     * Same bare-id form as userDetailUrl, addressed to the user-status method.
     */
    private String userStatusUrl(int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.userStatus&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json=" + userId + "&isGzip=1";
        return url;
    }

    /**
     * Fetches detail, then status, filling one UserInfo. Any timeout or non-200 envelope returns
     * early with whatever was filled so far, so the result is never null but may lack a detail, a
     * status or both.
     */
    private UserInfo loadUserInfo(int userId) {
        UserInfo userInfo = new UserInfo();
        UserDetail ud = new UserDetail();
        UserStatus us = new UserStatus();
        try {
            String getUrl = userDetailUrl(userId);
            // lastResponse is reassigned for each request, so after this method it reflects the
            // detail call if that failed, otherwise the status call.
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                // Unlike loadUserInfoFull, this path does not check the code from fetchResult
                // before unwrapping; it judges success only by the envelope's respcode.
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                // parseUserDetail is called on an instance while parseUserStats below is called
                // statically; both fill the objects passed in rather than returning new ones.
                ApiResponseParser p = new ApiResponseParser();
                p
                        .parseUserDetail(new JsonReader(new StringReader(
                                lastResponse.getJsonData())), ud);
                userInfo.setUserDetail(ud);
            } else {
                return userInfo;
            }
            // Reached only after the detail was stored, so a status failure still leaves a
            // UserInfo with its detail set.
            getUrl = userStatusUrl(userId);
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                // A timeout on the status request just falls through to the final return with the
                // detail only, as there is no else branch here.
                ApiResponseParser
                        .parseUserStats(new JsonReader(new StringReader(
                                lastResponse.getJsonData())), us);
                userInfo.setUserStatus(us);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of message as a 32-character lowercase hex string.
     * A missing MD5 algorithm ends the process through System.exit; a null message throws
     * NullPointerException from getBytes.
     */
    public static String md5Hex(String message) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            // If the UTF-8 conversion throws, update never runs, so the digest below is that of
            // empty input rather than of message.
            md.update(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteDigest = md.digest();
        int byteDigestLength = byteDigest.length;

        StringBuffer md5StrBuff = new StringBuffer();

        // Each byte is masked to 0..255 and left-padded to two hex digits: 0x0A gives "a", padded
        // to "0a", and the byte -1 gives 0xFF & -1 = 255, so "ff". Without padding the string
        // would be shorter and not match other MD5 hex values.
        for (int i = 0; i < byteDigestLength; i++) {
            if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1) {
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteDigest[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF
                        & byteDigest[i]));
            }
        }

        return md5StrBuff.toString();

    }

    /**
     * Runs up to four requests in order: detail, status, follow relation and block state, stopping
     * at the first timeout or non-200 and returning what was gathered. For each step both the code
     * from fetchResult and the envelope respcode must be 200.
     */
    private UserInfo loadUserInfoFull(int loginUserId, int userId) {
        UserInfo userInfo = new UserInfo();
        UserDetail ud = new UserDetail();
        UserStatus us = new UserStatus();
        try {
            String getUrl = userDetailUrl(userId);
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                // Checks the fetched code before unwrapping and again after, because parseResponse
                // overwrites the code with respcode; a 200 from the first check can still become a
                // failure in the second.
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                ApiResponseParser p = new ApiResponseParser();
                p
                        .parseUserDetail(new JsonReader(new StringReader(
                                lastResponse.getJsonData())), ud);
                userInfo.setUserDetail(ud);
            } else {
                return userInfo;
            }
            getUrl = userStatusUrl(userId);
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                ApiResponseParser
                        .parseUserStats(new JsonReader(new StringReader(
                                lastResponse.getJsonData())), us);
                userInfo.setUserStatus(us);
            } else {
                return userInfo;
            }
            // loginUserId goes in the userId slot and the viewed user in followedId, so the answer
            // is whether the logged-in user follows the viewed one.
            getUrl = friendshipCheckUrl(loginUserId, userId);
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                // The unwrapped jsonData must be a bare integer; non-numeric text throws
                // NumberFormatException, which is not among the caught exceptions and so reaches
                // the caller.
                int relation = Integer.valueOf(lastResponse.getJsonData())
                        .intValue();
                // Any positive value counts as following: "1" or "3" sets follow true, while "0"
                // or a negative value sets it false.
                if (relation > 0) {
                    userInfo.setFollow(true);
                } else {
                    userInfo.setFollow(false);
                }
            } else {
                return userInfo;
            }
            getUrl = ifBlockUrl(loginUserId, userId);
            lastResponse = NetworkUtils.fetchResult(getUrl);
            if (!lastResponse.isTimeout()) {
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                lastResponse = parseResponse(lastResponse);
                if (lastResponse.getResponseCode() != 200) {
                    return userInfo;
                }
                // The block value is stored as the raw integer from the server, with no mapping to
                // true or false.
                int block = Integer.valueOf(lastResponse.getJsonData())
                        .intValue();
                userInfo.setBlock(block);
            } else {
                return userInfo;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Static pass-through to ApiResponseParser.parseBlogLists that returns a raw List; callers
     * here cast it to List<BlogList> or List<PrivateMessage> without a check, and the result may
     * be null, which getFollowersBundle tests for.
     */
    public static List parseList(String input) {
        ApiResponseParser p = new ApiResponseParser();
        List entities = p.parseBlogLists(input);
        return entities;
    }

    /**
     * Always asks for the first page of 10; userId is spliced into the JSON unquoted, so it must
     * be numeric text.
     */
    private String userBlogListUrl(String userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.userBlogList&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json={\"userId\":"
                + userId
                + ",\"start\":1,\"pageSize\":10}&isGzip=1";
        return url;
    }

    /**
     * Loads one user's detail by id; on a timeout or any non-200 code it returns an empty
     * UserDetail rather than null, and lastResponse keeps the failing Response for
     * getUserDetailBundle to publish.
     */
    private UserDetail fetchUserDetail(String userId) {
        UserDetail userDetail = new UserDetail();
        String getUrl = baseUrl
                + "/clubapi/sltRouter?v=1.0&"
                + "appkey=YOUR_APP_KEY&"
                + "timestamp=2331324&method=k8.club.userDetail&"
                + "method=GET&authmethod=TEXT&format=json&"
                + "json=" + userId + "&isGzip=1";
        lastResponse = NetworkUtils.fetchResult(getUrl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                return userDetail;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                return userDetail;
            }
            ApiResponseParser p = new ApiResponseParser();
            JsonReader reader = new JsonReader(new StringReader(
                    lastResponse.getJsonData()));
            // A parse error is printed and the partly filled UserDetail is still returned.
            try {
                p.parseUserDetail(reader, userDetail);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return userDetail;
    }

    /**
     * Fetches up to 100 followers and returns only their real names. This method keeps its own
     * Response and never touches lastResponse.
     */
    public final Bundle getFollowersBundle(int userId) {
        List<String> users = new ArrayList<String>();
        String getUrl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getFollowers&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json={\"userId\":\"" + userId + "\","
                + "\"start\":\"1\",\"pageSize\":\"100\"}&" + "isGzip=1";

        // Uses fetchResult directly and keeps the reply in a local variable, so calls to other
        // methods cannot change what ends up under "response".
        Response response = NetworkUtils.fetchResult(getUrl);
        Bundle bundle = new Bundle();

        // "data" is set only when both the fetched code and the envelope code are 200; on failure
        // the bundle has no "data" key at all, unlike the page methods that put an empty list.
        if (!response.isTimeout() && response.getResponseCode() == 200) {
            response = parseResponse(response);
            if (response.getResponseCode() == 200) {
                List<BlogList> entities = parseList(response.getJsonData());
                if (entities != null) {
                    for (BlogList entity : entities) {
                        // Each follower entry is parsed as a BlogList, and the name comes from its
                        // nested UserDetail; an entry without a detail would throw
                        // NullPointerException here.
                        users.add(entity.getUserDetail().getRealName());
                    }
                } else {
                    // A null parse result is passed on as a null "data" value, so readers must
                    // tell a missing key, a null list and an empty list apart.
                    users = null;
                }
                bundle.putSerializable("data", (Serializable) users);
            }
        }
        // Always put, so the caller can always check the timeout flag and code, even when "data"
        // is missing.
        bundle.putSerializable("response", response);
        return bundle;
    }

    /**
     * 根据话题名称获得动态列表
     *
     * @param userId
     *            用户ID
     * @param topic
     *            主题名称
     * @param start
     *            主题起始位置
     * @return 分页内容信息包
     */
    public final Bundle getBlogsByTopic(int userId, String topic, int start) {
        // Returns a 10-item page of blogs for a topic starting at start. Every exit puts both
        // "data" and "response", with "data" an empty list on a timeout or a non-200 code.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey="
                + "YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324" + "&method=k8.club.blogTopicListByTopic&"
                + "callmethod=GET&authmethod=TEXT&format=json" + "&json="
                + "{\"userId\":" + userId + ",\"device\":5," + "\"topic\":\""
                + URLEncoder.encode(topic) + "\"," + "\"start\":" + start
                + ",\"pageSize\":" + 10 + "}&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!lastResponse.isTimeout()) {
            // The fetched code is checked first; a failure returns an empty list together with the
            // raw, unwrapped Response.
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            // After unwrapping, a non-200 respcode also yields an empty list, but "response" now
            // carries the envelope's code.
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            // If parseList returns null, "data" ends up null rather than an empty list.
            List<BlogList> entities2 = parseList(lastResponse.getJsonData());
            entities = entities2;
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 获取动态内容
     *
     * @param blogId
     *            动态ID
     * @return 动态内容维护实例
     * @throws IOException
     */
    public final Bundle getBlog(Integer blogId) throws IOException {
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey="
                + "YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324" + "&method=k8.club.findBlog&"
                + "callmethod=get&authmethod=TEXT&format=json" + "&" + "blogId="
                + blogId.intValue() + "&isGzip=1";
        // 获得返回数据
        BlogList blogEntity = new BlogList();
        // On a timeout or a non-200 code, "data" holds an empty BlogList, never null.
        Bundle bundle = new Bundle();
        // Unlike most requests here, blogId is sent as its own query parameter and not inside a
        // json value.
        lastResponse = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", blogEntity);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", blogEntity);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            ApiResponseParser p = new ApiResponseParser();
            // parseBlogEntry fills blogEntity in place; its IOException is not caught and leaves
            // the method, which is why getBlog declares throws IOException.
            p.parseBlogEntry(new JsonReader(new StringReader(lastResponse
                    .getJsonData())), blogEntity);
        }
        bundle.putSerializable("data", blogEntity);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 获取用户动态列表
     *
     * @param userId
     *            用户ID
     * @param loginUserId
     *            访问用户ID
     * @param start
     *            分页
     * @return 分页内容包
     */
    public final Bundle getUserBlogs(Integer userId, Integer loginUserId,
                                     Integer start) {
        // Returns one 10-item page of a user's blogs as seen by loginUserId. Each Integer argument
        // is unboxed with intValue, so a null argument throws NullPointerException.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey="
                + "YOUR_APP_KEY&sig="
                + "YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogListByUserId&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\""
                + "userId\":" + userId.intValue() + ",\"loginUserId\":" + loginUserId.intValue()
                + ",\"start\":" + start.intValue() + ",\"pageSize\":" + 10 + "}"
                + "&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                // The requested start is echoed back on every path, so a caller handling several
                // page loads can match a result to its page.
                bundle.putInt("start", start);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                bundle.putInt("start", start);
                return bundle;
            }
            List<BlogList> entities2 = parseList(lastResponse.getJsonData());
            entities = entities2;
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        bundle.putInt("start", start);
        return bundle;
    }

    /**
     * 为动态添加收藏
     *
     * @param userId
     *            用户ID
     * @param blogId
     *            动态ID
     * @return 结果实例
     */
    public final Response addFavorite(Integer userId, Integer blogId) {
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&"
                + "appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.addBlogFavorite&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "relatedId\":" + blogId + ",\"userId\":" + userId + "}"
                + "&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        // The Response comes back unwrapped only when the fetched code was 200; after a timeout or
        // any other fetched code, the caller gets the raw fetched Response.
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                return lastResponse;
            }
            lastResponse = parseResponse(lastResponse);
        }
        return lastResponse;
    }

    /**
     * Exposes the router root so callers can build URLs consistent with this instance.
     */
    public final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Both ids are quoted as JSON strings; loadUserInfoFull passes the logged-in user first and
     * the viewed user second.
     */
    public final String friendshipCheckUrl(int userId, int followedId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&"
                + "method=k8.club.existsFriendship&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId
                + "\","
                + "\"followedId\":\""
                + followedId
                + "\"}&isGzip=1";
        return url;
    }

    /**
     * 更新用户资料
     *
     * @param userDetailEntity
     *            用户资料实例
     * @param userPic
     *            用户头像
     * @param realName
     *            真实姓名
     * @param areaId
     *            地区ID
     * @param userType
     *            用户类型
     * @param userSpecial
     *            用户特长
     * @return 请求URL
     * @throws UnsupportedEncodingException
     */
    public final String userDetailUpdateUrl(UserInfo userDetailEntity,
                                            String userPic, String realName, String areaId, int userType,
                                            String userSpecial) throws UnsupportedEncodingException {
        // 检查可为空的字段，将其赋值为""
        String msn = (userDetailEntity.getUserDetail().getMsn() != null ? userDetailEntity
                .getUserDetail().getMsn()
                : "");
        // Optional text fields are replaced with "" when null so the JSON never holds the word
        // null for them; getUserDetail must itself be non-null or every line here throws.
        String qq = (userDetailEntity.getUserDetail().getQq() != null ? userDetailEntity
                .getUserDetail().getQq()
                : "");
        String mobile = (userDetailEntity.getUserDetail().getMobile() != null ? userDetailEntity
                .getUserDetail().getMobile()
                : "");
        String email = (userDetailEntity.getUserDetail().getEmail() != null ? userDetailEntity
                .getUserDetail().getEmail()
                : "");
        String createBy = (userDetailEntity.getUserDetail().getCreateBy() != null ? userDetailEntity
                .getUserDetail().getCreateBy()
                : "");
        String intro = (userDetailEntity.getUserDetail().getIntro() != null ? userDetailEntity
                .getUserDetail().getIntro()
                : "");
        String companyName = (userDetailEntity.getUserDetail()
                .getCompanyName() != null ? userDetailEntity.getUserDetail()
                .getCompanyName() : "");
        String nickNameTmp = (userDetailEntity.getUserDetail().getNickName() != null ? userDetailEntity
                .getUserDetail().getNickName()
                : "");
        // realName has no such default; it goes straight to URLEncoder.encode, which throws
        // NullPointerException on null.
        String userSpecialTmp = (userSpecial != null ? userSpecial : "");
        String positionNameTmp = (userDetailEntity.getUserDetail()
                .getPositionName() != null ? userDetailEntity.getUserDetail()
                .getPositionName() : "");

        // The payload goes in a userDetail parameter, not json. realName, intro, companyName,
        // nickName and positionName are URL-encoded as UTF-8, userSpecial uses the default-charset
        // encoder, and the other values are appended as they are, so they must not contain & or
        // quotes.
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.userDetailUpdate&"
                + "callmethod=put&"
                + "authmethod=TEXT&"
                + "format=json&"
                + "userDetail={"
                + "\"userId\":"
                + userDetailEntity.getUserDetail().getUserId()
                + ","
                + "\"status\":"
                + userDetailEntity.getUserDetail().getStatus()
                + ","
                + "\"realName\":\""
                + URLEncoder.encode(realName, "UTF-8")
                + "\","
                + "\"areaid\":\""
                + areaId
                + "\","
                + "\"intro\":\""
                + URLEncoder.encode(intro, "UTF-8")
                + "\","
                + "\"createBy\":\""
                + createBy
                + "\","
                + "\"createDt\":\""
                + userDetailEntity.getUserDetail().getCreateDt()
                + "\","
                + "\"companyName\":\""
                + URLEncoder.encode(companyName, "UTF-8")
                + "\","
                + "\"email\":\""
                + email
                + "\","
                + "\"mobile\":\""
                + mobile
                + "\","
                + "\"sex\":\""
                + userDetailEntity.getUserDetail().getSex()
                + "\","
                + "\"nickName\":\""
                + URLEncoder.encode(nickNameTmp, "UTF-8")
                + "\","
                + "\"qq\":\""
                + qq
                + "\","
                + "\"msn\":\""
                + msn
                + "\""
                + ",\"userType\":"
                + userType
                + ",\"blogId\":"
                + userDetailEntity.getUserDetail().getBlogId()
                + ",\"userSpecial\":\""
                + URLEncoder.encode(userSpecialTmp)
                + "\""
                + ",\"birthday\":"
                + userDetailEntity.getUserDetail().getBirthday()
                + ",\"positionName\":\""
                + URLEncoder.encode(positionNameTmp, "UTF-8")
                + "\""
                + ",\"userPic\":\""
                + userPic
                + "\""
                + ",\"id\":\""
                + userDetailEntity.getUserDetail().getUserId()
                + "\"}&isGzip=1";
        return url;
    }

    /**
     * First page of 10 blogs; userId is spliced unquoted, so it must be numeric text.
     */
    public final String blogListUrl(String userId) {
        String url = baseUrl + "/clubapi/sltRouter?v=1.0&"
                + "appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogList&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json={\"start\":1,\"userId\":" + userId + ",\"pageSize\":10"
                + "}&isGzip=1";
        return url;
    }

    /**
     * Builds the post-a-text-blog request; the text goes through NetworkUtils.jsonText and then
     * URL encoding, in that order, before it is placed inside the JSON string, and type and
     * blogType are fixed at 1.
     */
    public final String addBlogUrl(String text, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.addBlog&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "text\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"userId\":\"" + userId
                + "\",\"publishTools\":" + "\"5\",\"type\":\"1\""
                + ",\"blogType\":\"1\"" + "}&isGzip=1";
        return url;
    }

    /**
     * Comment text is prepared the same way as a blog post; blogId and userId are quoted as
     * strings, and type is fixed at 2.
     */
    public final String commentBlogUrl(String text, int blogId, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.commentBlog&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "comment\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"blogId\":\"" + blogId
                + "\",\"type\":\"" + "2\",\"userId\":\"" + userId + "\"}&isGzip=1";
        return url;
    }

    /**
     * Same request as addBlogUrl but with reliable and ifAnonymous passed through as quoted
     * integers and type fixed at 2.
     */
    public final String addBlogReliableUrl(String text, int userId,
                                           int reliable, int ifAnonymous) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&"
                + "method=k8.club.addBlog&callmethod=post&authmethod=TEXT&format=json&json={\""
                + "text\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"userId\":\"" + userId
                + "\",\"publishTools\":" + "\"5\",\"reliable\":\"" + reliable
                + "\",\"ifAnonymous\":\"" + ifAnonymous + "\",\"type\":\"2\""
                + ",\"blogType\":\"1\"" + "}" + "&isGzip=1";
        return url;
    }

    /**
     * Picture variant: blogType 3 and picUrl appended as given, without encoding, so a picUrl
     * containing & or a quote changes the query or the JSON.
     */
    public final String addPicBlogUrl(String text, int userId, int reliable,
                                      int ifAnonymous, String picUrl) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.addBlog&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "text\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"userId\":\"" + userId
                + "\",\"publishTools\":" + "\"5\",\"reliable\":\"" + reliable
                + "\",\"ifAnonymous\":\"" + ifAnonymous + "\",\"type\":\"2\""
                + ",\"blogType\":\"3\"" + ",\"picUrl\":\"" + picUrl + "\"}"
                + "&isGzip=1";
        return url;
    }

    /**
     * Picture post without the reliable and anonymous flags: type 1 with blogType 3.
     */
    public final String addPicBlogSimpleUrl(String text, int userId,
                                            String picUrl) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.addBlog&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "text\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"userId\":\"" + userId
                + "\",\"publishTools\":" + "\"5\",\"type\":\"1\""
                + ",\"blogType\":\"3\"" + ",\"picUrl\":\"" + picUrl + "\"}"
                + "&isGzip=1";
        return url;
    }

    /**
     * 与云服务器资源管理服务交互
     *
     * @param bizType
     *            业务类型
     * @param bizId
     *            业务ID
     * @param resgroupId
     *            资源组ID
     * @return 请求URL
     */
    public final String relatedResourceUrl(String bizType, String bizId,
                                           String resgroupId) {
        // Sends to the bizapi router with an empty sig and a fixed timestamp; all three values are
        // inserted unencoded and primarykey is sent as an empty string.
        String url = baseUrl
                + "/bizapi/sltRouter?appkey=YOUR_APP_KEY&"
                + "sig="
                + "&callmethod=POST&timestamp=1304586233279&method=k8.resource"
                + ".relatedREST&authmethod=TEXT&v=1.0&format=json&" + "json="
                + "{\"primarykey\":\"\",\"bizType\":\"" + bizType + "\","
                + "\"bizId\":\"" + bizId + "\",\"resgroupId\":\"" + resgroupId
                + "\"}";
        return url;
    }

    /**
     * 在云中心管理资源、操作权限的服务接口交互
     *
     * @param loginName
     *            主体
     * @param resid
     *            资源
     * @param authv
     *            操作
     * @param createBy
     *            创建者
     * @return 请求URL
     */
    public final String operatingAuthorityUrl(String loginName, String resid,
                                              String authv, String createBy) {
        // Also on the bizapi router; this builder has no sig parameter, and the four values are
        // quoted but not encoded.
        String url = baseUrl
                + "/bizapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "timestamp=2321324&method=com.k8.openapi.auth."
                + "operatingAuthority&callmethod=POST&" + "authmethod=TEXT&"
                + "format=json&" + "json={\"loginName\":\"" + loginName + "\","
                + "\"resid\":\"" + resid + "\"," + "\"authv\":\"" + authv
                + "\","
                + "\"createBy\":\"" + createBy + "\"}&isGzip=1";
        return url;
    }

    /**
     * 注册用户
     *
     * @param loginName
     *            登录用户名
     * @param nickName
     *            呢称
     * @param areaId
     *            地区ID
     * @param mobile
     *            手机
     * @param userType
     *            用户类型
     * @return 注册结果
     */
    public final boolean register(String loginName, String nickName,
                                  String areaId, String mobile, String userType) {
        // loginName is sent as the userId, the URL-encoded nickName as realName, status is fixed
        // at -1, email is empty, and most other fields are explicit JSON nulls.
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.register&"
                + "callmethod=post&authmethod=TEXT&format=json&userDetail={"
                + "\"userId\":\"" + loginName + "\"," + "\"status\":\"-1\","
                + "\"realName\":\"" + URLEncoder.encode(nickName) + "\","
                + "\"areaid\":\""
                + areaId
                + "\","
                + "\"intro\":null,"
                + "\"createBy\":null,"
                + "\"createDt\":null,"
                + "\"companyName\":null,"
                + "\"email\":\""
                + ""
                + "\","
                + "\"mobile\":\""
                + mobile
                + "\","
                + "\"sex\":null,"
                + "\"nickName\":null,"
                + "\"qq\":null,"
                + "\"linkInfo\":null,"
                + "\"msn\":null"
                + ",\"userType\":\""
                + userType
                + "\""
                + ",\"blogId\":null,"
                + "\"baseInfo\":null,"
                + "\"workInfo\":null,"
                + "\"blogTrue\":null,"
                + "\"userSpecial\":\"\","
                + "\"loginIp\":null,"
                + "\"birthday\":null,"
                + "\"positionName\":null,"
                + "\"userPic\":null" + ",\"id\":null}" + "&isGzip=1";
        // Success takes a timed-out-free reply whose fetched code and envelope respcode are both
        // 200; each failure returns false, with lastResponse left holding the failing Response.
        lastResponse = NetworkUtils.fetchResult(url);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                return false;
            }
            lastResponse = parseResponse(lastResponse);
            // Only the envelope's verdict matters once the fetch succeeded; no body content is
            // parsed.
            if (lastResponse.getResponseCode() == 200) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 从服务中心读取所有私信列表
     *
     * @param userId
     *            用户ID
     * @return 私信列表
     */
    public final Bundle getPrivateLetters(int userId) {
        // Fetches up to 100 private messages, then makes a full user lookup for each sender. Each
        // lookup can send four more requests, so 100 messages can lead to as many as 401 requests
        // in one call.
        Bundle bundle = new Bundle();
        List<PrivateMessage> entities = new ArrayList<PrivateMessage>();
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.allPrivateLetterListClub&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json={\"userId\":\"" + userId + "\","
                + "\"start\":\"1\",\"pageSize\":" + "\"100\"" + "}&isGzip=1";
        // The list request goes through only when the fetched code is 200 and no timeout occurred;
        // otherwise entities stays an empty list and no sender lookups run.
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout() && lastResponse.getResponseCode() == 200) {
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() == 200) {
                ApiResponseParser p = new ApiResponseParser();
                entities = p.parseMessages(lastResponse.getJsonData());
            }
        }
        // "response" is stored before the sender loop, so the loop's reassignments of lastResponse
        // do not replace that bundle entry.
        List<UserInfo> userInfoList = new ArrayList<UserInfo>();
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        // userInfoList is built in the same order as entities, so the user info at index i belongs
        // to the sender of message i.
        for (PrivateMessage pm : entities) {
            userInfoList.add(loadUserInfoFull(userId, pm.getSender()));
        }
        bundle.putSerializable("userInfo", (Serializable) userInfoList);
        return bundle;
    }

    /**
     * 根据接收者获取系统消息列表中的数据
     *
     * @param receiverId
     *            用户ID
     * @return 系统消息列表
     */
    public final Bundle getSystemMessages(Integer receiverId) {
        // Fetches up to 100 system messages for one receiver with messageType fixed at 1; on
        // failure "data" holds an empty list.
        Bundle bundle = new Bundle();
        List<PrivateMessage> entities = new ArrayList<PrivateMessage>();
        // receiverId is unboxed with intValue, so a null argument throws NullPointerException
        // before any request.
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getSystemMessagesListForReceiver&"
                + "callmethod=GET&authmethod=TEXT&format=json&json={\"receiver\":\""
                + receiverId.intValue()
                + "\","
                + "\"messageType\":\""
                + "1\",\"start\":\"1\",\"pageSize\":" + "\"100\"" + "}&isGzip=1";
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() == 200) {
                ApiResponseParser p = new ApiResponseParser();
                entities = p.parseMessages(lastResponse.getJsonData());
            }
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 根据用户ID读取用户信息包
     *
     * @param userId
     *            用户ID
     * @return 用户基本信息包
     */
    public final Bundle getUserInfoBundle(Integer userId, Integer othersId) {
        // Chooses the lookup by othersId: null or 0 loads just detail and status for userId,
        // anything else loads the full relation view of othersId as seen by userId.
        Bundle bundle = new Bundle();
        // The null test comes first so the unboxing in othersId == 0 never runs on null.
        if (othersId == null || othersId == 0) {
            bundle.putSerializable("data", this.loadUserInfo(userId));
        } else {
            bundle.putSerializable("data", this.loadUserInfoFull(userId,
                    othersId));
        }
        // lastResponse here is whatever the chosen lookup left, which is the last request it made,
        // not necessarily a success.
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * Exposes the passport host for callers building their own passport URLs.
     */
    public final String getPassportUrl() {
        return passportUrl;
    }

    /**
     * Both ids are quoted as JSON strings; userId is the follower and followedId the user to
     * follow.
     */
    public final String addFollowUrl(int userId, int followedId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&" + "timestamp=2321324&"
                + "method=k8.club.addFollow&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId
                + "\","
                + "\"followedId\":\"" + followedId + "\"}&isGzip=1";
        return url;
    }

    /**
     * areaId is quoted but not encoded; always the first page of 10.
     */
    public final String blogListByCityUrl(String areaId) {
        String url = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig"
                + "=YOUR_SIGNATURE&timestamp=2321324&method="
                + "k8.club.blogListByCity&"
                + "callmethod=get&authmethod=TEXT&format=json&json="
                + "{\"areaId\":\"" + areaId
                + "\",\"start\":1,\"pageSize\":10}&isGzip=1";
        return url;
    }

    /**
     * Forwards blogId with new text; ifAnonymous and type are fixed at "1", and the text is
     * prepared as in addBlogUrl.
     */
    public final String forwardBlogUrl(String text, int blogId, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.forwardBlog&"
                + "callmethod=post&authmethod=TEXT&format=json&json={\""
                + "text\":\"" + URLEncoder.encode(NetworkUtils.jsonText(text)) + "\","
                + "\"targetBlogId\":\"" + blogId
                + "\",\"publishTools\":" + "\"5\",\"ifAnonymous\":\"" + "1\","
                + "\"type\":" + "\"" + "1" + "\"" + ",\"userId\":\"" + userId
                + "\"" + "}&isGzip=1";
        return url;
    }

    /**
     * Sends flag 39 with mobileactive 0 and ignores the reply text; errors are only printed, so
     * the caller never learns whether it worked.
     */
    public final void sendMobileBind(String loginName, String mobile) {
        String geturl = passportUrl + "/passport/sltServlet/HttpConn?flag=39&loginName="
                + loginName + "&mobile=" + mobile + "&mobileactive=" + "0"
                + "&domain_name=k8club&userIP=";
        try {
            // loginName and mobile are inserted without URL encoding.
            NetworkUtils.fetchText(geturl);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends flag 13 with the username, password and mobile as raw query values; the reply is
     * discarded and errors are printed only.
     */
    public final void registerPassport(String username, String password,
                                       String userMobile) {
        String geturl = passportUrl + "/passport/sltServlet/HttpConn?flag=13&username="
                + username + "&password=" + password + "&userMobile=" + userMobile
                + "&email=&domain_name=k8club&userIP=&logPlf=3&logChannel="
                + "&registerType=1";
        try {
            NetworkUtils.fetchText(geturl);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有增加动态的权限
     *
     * @param loginName
     *            用户名
     * @param resid
     *            资源ID
     * @param relatedType
     *            应用类型
     * @return 2:有资源操作权限；1:已开通应用；0:无权限
     */
    public final int checkAuthority(String loginName, String resid,
                                    String relatedType) {
        // Runs up to three checks in order and returns at the first that passes: the permission
        // check answering "1" gives 2, the open-application check answering "1" gives 1, and a
        // userApplication status of 2 gives 1; otherwise 0. Example: "0", then "1" returns 1
        // without the third request.
        String url = baseUrl
                + "/bizapi/sltRouter?v=1.0&callmethod=GET&authmethod=TEXT&appkey="
                + "YOUR_APP_KEY&method=com.k8.openapi.auth.checkPermission&sig"
                + "=YOUR_SIGNATURE_2&format=json&timestamp=1309256813552&json={\"loginName\":\""
                + loginName + "\",\"resid\":\"" + resid + "\"}&isGzip=1";
        String url2 = baseUrl
                + "/clubapi/sltRouter?v=1.0&callmethod=GET&authmethod=TEXT&appkey="
                + "YOUR_APP_KEY&method=k8.club.ifOpenApplication&"
                + "sig=YOUR_SIGNATURE_2&format=json&timestamp=1309256813552&json="
                + "{" + "\"userId\":\"" + loginName + "\",\"relatedType\":\"" + relatedType
                + "\"" + "}&isGzip=1";

        String url3 = baseUrl.toString()
                + "/clubapi/sltRouter?v=1.0&callmethod=GET&authmethod=TEXT&appkey="
                + "YOUR_APP_KEY&method=k8.club.userApplication&"
                + "sig=YOUR_SIGNATURE_2&format=json&timestamp=1309256813552&json="
                + "{" + "\"userId\":\"" + loginName + "\",\"relatedType\":\"" + relatedType
                + "\"" + "}&isGzip=1";
        try {
            // A null answer from the first check is treated like any non-"1" answer and moves on
            // to the second check.
            String result = NetworkUtils.fetchJsonMessage(url);
            if (result != null && result.equals("1")) {
                return 2;
            }
            // The second answer is compared without a null test, so a null here throws
            // NullPointerException, which is not caught.
            result = NetworkUtils.fetchJsonMessage(url2);
            if (result.equals("1")) {
                return 1;
            }
            ApiResponseParser p = new ApiResponseParser();
            result = NetworkUtils.fetchJsonMessage(url3);
            // Only the status value parsed by ApiResponseParser decides the last step; any value
            // but 2 falls through to 0.
            int status = p.parseStatus(result);
            if (status == 2) {
                return 1;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after a caught network or IO error, so 0 covers both a denial and a failed
        // request.
        return 0;// 不允许
    }

    /**
     * 根据用户ID获取其关注列表
     *
     * @param userId
     *            用户ID
     * @param start
     *            分页
     * @return 关注列表
     */
    public final Bundle getFollowersPage(Integer userId, Integer start) {
        // Page of up to 200 followers starting at start, with all values quoted as JSON strings;
        // on a non-200 envelope code "data" stays an empty list.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getFollowers&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId.intValue()
                + "\",\"start\":\"" + start.intValue()
                + "\",\"pageSize\":\"" + "200\"}" + "&isGzip=1";
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() == 200) {
                // parseList is static; calling it through this behaves the same as a static call.
                List<BlogList> entities2 = this.parseList(lastResponse
                        .getJsonData());
                entities = entities2;
            }
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 根据动态唯一ID和用户唯一ID获取动态列表
     *
     * @param userId
     *            用户唯一ID
     * @param blogId
     *            动态唯一ID
     * @param mode
     *            获取模式
     * @return 动态分页内容包
     */
    public final Bundle getBlogsByMode(String userId, int blogId, int mode) {
        // Picks one of three user-blog-list queries from mode and blogId, sends it, and returns
        // the page with mode echoed back on every path.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        String geturl = "";
        // mode 0 always asks for the first page of 10, and blogId is ignored.
        if (mode == zeroValue) {
            geturl = userBlogListUrl(userId);
        } else if (mode == oneValue) {
            // In mode 1, blogId 0 falls back to the plain first page; a nonzero blogId adds blogId
            // and sort desc with pageSize 10.
            if (blogId == zeroValue) {
                geturl = userBlogListUrl(userId);
            } else {
                geturl = baseUrl + "/clubapi/sltRouter?v=1.0&"
                        + "appkey=YOUR_APP_KEY&"
                        + "sig=YOUR_SIGNATURE&"
                        + "timestamp=2321324&method=k8.club.userBlogList&"
                        + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":"
                        + userId + ",\"start\":1,\"pageSize\":" + "10"
                        + ",\"blogId\":" + blogId + "," + "\"sort\":\"desc\""
                        + "}&isGzip=1";
            }
        } else {
            // Any other mode, for example 2 with blogId 57, asks for up to 100 items with blogId
            // 57 and no sort field.
            geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                    + "sig=YOUR_SIGNATURE&"
                    + "timestamp=2321324&method=k8.club.userBlogList&"
                    + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":"
                    + userId
                    + ",\"start\":1,\"pageSize\":" + "100" + ",\"blogId\":"
                    + blogId + "}&isGzip=1";
        }
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                // Each return path adds "mode" so the caller can tell which kind of request
                // produced the list.
                bundle.putInt("mode", mode);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                bundle.putInt("mode", mode);
                return bundle;
            }
            List<BlogList> entities2 = parseList(lastResponse.getJsonData());
            entities = entities2;
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        bundle.putInt("mode", mode);
        return bundle;
    }

    /**
     * 获取热门动态列表的请求URL
     *
     * @return 请求URL
     */
    public final String confidentialBlogUrl() {
        // Fixed query with type 1, day 7, start 1 and pageSize 10; no caller input is used.
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig"
                + "=YOUR_SIGNATURE&timestamp=2321324&method="
                + "k8.club.blogListByHotspot&callmethod=get&authmethod=TEXT&format="
                + "json&json={\"type\":" + 1 + ",\"day\":" + 7 + ",\"start\":"
                + 1 + ",\"pageSize\":" + 10 + "}&isGzip=1";
        return geturl;
    }

    /**
     * 生成屏蔽用户的请求URL
     *
     * @param userId
     *            用户ID
     * @param block
     *            被屏蔽用户ID
     * @return Url请求字符串
     */
    public final String addBlockUrl(int userId, int block) {
        // The record goes in a userBlock parameter with a null id and a constant createDt, sent as
        // callmethod post.
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig" + "=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.addBlock&"
                + "callmethod=post&authmethod=TEXT&format=json&userBlock={\"id\":null,"
                + "\"userId\":" + "\"" + userId + "\",\"block\":" + "\"" + block + "\","
                + "\"createDt\":1303805923709" + "}&isGzip=1";
        return geturl;
    }

    /**
     * 生成按行业获取动态列表的请求URL
     *
     * @param type
     *            行业类型
     * @return 请求URL
     */
    public final String blogIndustryUrl(String type) {
        // type is spliced unquoted into the JSON, so it must be numeric text for the payload to
        // stay valid.
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig"
                + "=YOUR_SIGNATURE&timestamp="
                + "2321324&method=k8.club.blogListByIndustry&callmethod=get&"
                + "authmethod=TEXT&format=json&json={\"type\":" + type + ","
                + "\"start\":" + "1" + ",\"pageSize\":" + 10 + "}&isGzip=1";
        return geturl;
    }

    /**
     * 向手机发送验证码
     *
     * @param md5Code
     *            验证码
     * @param mobile
     *            手机号
     * @return 是否发送成功
     */
    public final boolean sendVerificationCode(String md5Code, String mobile) {
        // The message is the URL-encoded prefix followed by md5Code as given; mobile is spliced
        // unquoted into the JSON, and format is left empty.
        String verificationCodeTmp = URLEncoder.encode("您的验证码为:");
        String geturl = baseUrl
                + "/bizapi/sltRouter?appkey=YOUR_APP_KEY&sig=&json="
                + "{" + "\"message\":\"" + verificationCodeTmp + md5Code + "\""
                + "," + "\"mobile\":" + mobile + ","
                + "\"sTime\":null}&callmethod=POST&timestamp=1000207385508&"
                + "method=k8.cend.centMessage&authmethod=TEXT&v=1.0" + "&format=";
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                return false;
            }
            lastResponse = parseResponse(lastResponse);
        } else {
            return false;
        }
        // Reached only after a successful fetch and unwrap, so true means the envelope respcode
        // was 200.
        if (lastResponse.getResponseCode() == 200) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取好友关系的分页内容包
     *
     * @param userId
     *            用户ID
     * @param start
     *            分页
     * @return 分页内容包对象
     */
    public final Bundle getFriends(Integer userId, Integer start) {
        // Page of up to 200 friends starting at start; the result has the same shape and failure
        // handling as getFollowersPage.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getFriends&"
                + "callmethod=get&authmethod=TEXT&format=json&json="
                + "{\"userId\":\"" + userId.intValue() + "\",\"start\":\"" + start.intValue()
                + "\",\"pageSize\":\"" + "200\"}" + "&isGzip=1";
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() == 200) {
                List<BlogList> entities2 = this.parseList(lastResponse
                        .getJsonData());
                entities = entities2;
            }
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * Fixed first page of 20 items; no caller input is used.
     */
    public final String confidentialBlogUrl2() {
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig"
                + "=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogListByConfidential&"
                + "callmethod=get&authmethod=TEXT&format=json&json={"
                + "\"start\":1,\"pageSize\":20" + "}&isGzip=1";
        return geturl;
    }

    /**
     * 生成取消屏蔽用户的请求URL
     *
     * @param userId
     *            用户ID
     * @param block
     *            被屏蔽用户ID
     * @return Url请求字符串
     */
    public final String delBlockUrl(int userId, int block) {
        // Mirror of addBlockUrl but sent as callmethod delete with the record in a json parameter.
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig" + "=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.delBlock&"
                + "callmethod=delete&authmethod=TEXT&format=json&json={\"id\":null,"
                + "\"userId\":" + "\"" + userId + "\",\"block\":" + "\"" + block + "\","
                + "\"createDt\":1303805923709" + "}&isGzip=1";
        return geturl;
    }

    /**
     * The json value is the URL-encoded name itself, not a JSON object, so it differs in form from
     * getUserDetailByRealName.
     */
    public final String realNameUrl(String realName) {
        String url = baseUrl + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getUserDetailByRealName&"
                + "callmethod=get&authmethod=TEXT&format=json&json="
                + URLEncoder.encode(realName) + "&isGzip=1";
        return url;
    }

    /**
     * * 检查手机是否已绑定
     *
     * @param loginName
     *            账户
     * @param mobile
     *            手机号码
     * @return 是否已绑定
     */
    public final boolean isMobileBound(String loginName, String mobile) {
        // Sends flag 39 with mobileactive 1 and treats only the exact reply "1" as bound; any
        // other text or a caught error returns false.
        boolean isOk = false;
        String geturl = passportUrl + "/passport/sltServlet/HttpConn?flag=39&loginName="
                + loginName + "&mobile=" + mobile + "&mobileactive="
                + "1&domain_name=k8club&userIP=&isGzip=1";
        try {
            String result = NetworkUtils.fetchText(geturl);
            // A null reply throws NullPointerException here, which is not caught.
            if (result.equals("1"))
                isOk = true;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 获取收藏的分页内容包
     * @param userId 用户ID
     * @param start 分页
     * @return 分页内容包对象
     */
    public final Bundle getUserFavoritesBundle(Integer userId, Integer start) {
        // Returns one 10-item page of the user's favorites; both arguments are unboxed, and on a
        // non-200 code "data" is an empty list.
        Bundle bundle = new Bundle();
        List<BlogList> entities = new ArrayList<BlogList>();
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&"
                + "appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogFavoriteList&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":"
                + userId.intValue()
                + ",\"start\":"
                + start.intValue()
                + ",\"pageSize\":"
                + 10
                + "}&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            List<BlogList> entities2 = parseList(lastResponse.getJsonData());
            entities = entities2;
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 根据城市ID获取推荐用户列表
     *
     * @param areaId 城市ID
     * @param userId 用户ID
     * @return 推荐用户列表
     */
    public final Bundle getGuideUsersBundle(String areaId, String userId) {
        // Asks for up to 50 suggested users of userType 2 in one area, with areaId and userId
        // quoted but not encoded.
        Bundle bundle = new Bundle();
        List entities = new ArrayList();
        // 建立远程调用URL
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0"
                + "&appkey=YOUR_APP_KEY"
                + "&sig=YOUR_SIGNATURE"
                + "&timestamp=2321324&method=k8.club.getGuideUsers"
                + "&callmethod=get&authmethod=TEXT&format=json&json="
                + "{\"userType\":\"2\",\"areaId\":\"" + areaId + "\",\"start\":\"1\","
                + "\"pageSize\":\"50\",\"userId\":\"" + userId + "\"}&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            ApiResponseParser p = new ApiResponseParser();
            // The result comes from parseUserSummaries as a raw list; it may hold a different
            // element type from the BlogList pages.
            entities = p.parseUserSummaries(lastResponse.getJsonData());
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * Upload URLs are built from uploadUrl, not baseUrl.
     */
    public final String uploadResourceGroupUrl() {
        return uploadUrl + "/upload/upload/getResourceGroupId.action";
    }

    /**
     * Both ids are quoted; loadUserInfoFull sends the logged-in user as userId and reads the reply
     * as an integer block state.
     */
    public final String ifBlockUrl(int userId, int block) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.ifBlock&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId
                + "\","
                + "\"block\":\"" + block + "\"}&isGzip=1";
        return url;
    }

    /**
     * rgid is appended unencoded; restype is fixed at 4 and the allowed extensions list covers
     * five image formats.
     */
    public final String uploadResourceUrl(String rgid) {
        return this.uploadUrl + "/upload/upload/UploadResource.action?rgid=" + rgid
                + "&restype=4&apprestype=gif,jpg,jpeg,png,bmp";
    }

    /**
     * 根据用户ID获取话题动态列表
     *
     * @param userId 用户ID
     * @param start       起始位置
     * @return 动态列表
     */
    public final Bundle getTopicBlogsByUser(Integer userId, Integer start) {
        // Returns one 10-item page of a user's topic blogs with device fixed at 5; on failure
        // "data" is an empty list.
        Bundle bundle = new Bundle();
        List<BlogList> entityList = new ArrayList<BlogList>();
        // 建立远程调用URL
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.blogTopicListByUserId&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":"
                + userId.intValue()
                + ",\"device\":5,\"start\":"
                + start.intValue()
                + ",\"pageSize\":"
                + 10
                + "}&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entityList);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entityList);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            // Assigned directly from parseList, so "data" can be null after a successful envelope
            // if the parser returns null.
            entityList = parseList(lastResponse.getJsonData());
        }
        bundle.putSerializable("data", (Serializable) entityList);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * Mirror of addFollowUrl sent as callmethod DELETE.
     */
    public final String delFollowUrl(int userId, int followedId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.delFollow&"
                + "callmethod=DELETE&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId
                + "\","
                + "\"followedId\":\"" + followedId + "\"}&isGzip=1";
        return url;
    }

    /**
     * * 判断手机号码是否已在存在
     *
     * @param mobile 手机号码
     * @return 手机号码是否已被注册
     */
    public final boolean isMobileRegistered(String mobile) {
        // Sends flag 30 and reads the reply as an integer; any nonzero value means registered. "0"
        // gives false, "2" gives true, and "abc" or a null reply makes parseInt throw
        // NumberFormatException, which is caught and gives false.
        String url = passportUrl + "/passport/sltServlet/HttpConn?flag=30"
                + "&userMobile=" + mobile + "&domain_name=k8club&isGzip=1";
        try {
            int result = Integer.parseInt(NetworkUtils.fetchText(url));
            if (result != 0)
                return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据动态ID获取评论列表
     *
     * @param blogId 动态ID
     * @param start  分页
     * @return 评论列表对象
     */
    public final Bundle getBlogComments(Integer blogId, Integer start) {
        // Returns one 10-item page of comments for blogId; the list comes from parseBlogComments
        // and is raw typed.
        Bundle bundle = new Bundle();
        List entities = new ArrayList();
        // 建立远程调用URL
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.blogCommnetListByBlogId&callmethod=get&"
                + "authmethod=TEXT&format=json&json={"
                + "\"blogId\":" + blogId.intValue() + ",\"start\":"
                + start.intValue() + ",\"pageSize\":" + 10 + "}&isGzip=1";
        // 获得返回数据
        lastResponse = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!lastResponse.isTimeout()) {
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() != 200) {
                bundle.putSerializable("data", (Serializable) entities);
                bundle.putSerializable("response", lastResponse);
                return bundle;
            }
            ApiResponseParser p = new ApiResponseParser();
            entities = p.parseBlogComments(lastResponse.getJsonData());
        }
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }


    /**
     * 根据用户真实姓名获取该用户详细信息
     *
     * @param realName 真实名称
     * @return 请求结果
     */
    public final Response getUserDetailByRealName(String realName) {
        // Returns the fetched Response without unwrapping; callers must run parseResponse
        // themselves before using jsonData.
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.getUserDetailByRealName&callmethod=get&"
                + "authmethod=TEXT&format=json&json={" + "\"realName\":\""
                + URLEncoder.encode(realName) + "\"}&isGzip=1";
        // lastResponse is updated even though the result is not unwrapped, so later bundle methods
        // may publish this raw reply.
        lastResponse = NetworkUtils.fetchResult(geturl);
        return lastResponse;
    }

    /**
     * Both ids are quoted, type is fixed at "2", and the request is sent as callmethod get.
     */
    public final String blogTopUrl(int blogId, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.blogTop&callmethod=get&authmethod=TEXT&format=json&json={"
                + "\"blogId\":\"" + blogId + "\"," + "\"userId\":\"" + userId + "\","
                + "\"type\":\"" + "2" + "\"}&isGzip=1";
        return url;
    }

    /**
     * 获取用户动态验证码
     * @param userId 用户唯一标识
     * @return 获取得到的验证码或提示信息
     */
    public final String getMobileCode(String userId) {
        // Returns "" when a network or IO error is caught, one of the two fixed error messages
        // when the service sends it, or otherwise the code extracted by parseMobileCode.
        String result = "";
        try {
            String geturl = baseUrl
                    + "/bizapi/sltRouter?appkey=YOUR_APP_KEY&"
                    + "sig=&json={\"ifGetOrSave\":0,\"userId\":" + userId
                    + ",\"mobileCode\":null,\"createDt\":null,"
                    + "\"status\":null,\"primarykey\":\"\"}&"
                    + "callmethod=GET&timestamp=1306749954797&"
                    + "method=k8.mobilecode.mobilecodeREST&"
                    + "authmethod=TEXT&v=1.0&format=json&isGzip=1";
            String mobileCode = NetworkUtils.fetchJsonMessage(geturl);
            // A null reply throws NullPointerException on this comparison, which is not caught.
            if (mobileCode.equals(clientErrorMsg)) {
                result = clientErrorMsg;
            } else if (mobileCode.equals(serverErrorMsg)) {
                result = serverErrorMsg;
            } else {
                ApiResponseParser p = new ApiResponseParser();
                result = p.parseMobileCode(mobileCode);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same shape as blogTopUrl, addressed to the bottom method.
     */
    public final String blogBottomUrl(int blogId, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.blogBottom&callmethod=get&authmethod=TEXT&format=json&json={"
                + "\"blogId\":\"" + blogId + "\"," + "\"userId\":\"" + userId + "\","
                + "\"type\":\"" + "2" + "\"}&isGzip=1";
        return url;
    }

    /**
     * Sent as callmethod put, not delete, with both ids quoted.
     */
    public final String delBlogUrl(int blogId, int userId) {
        String url = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&timestamp=2321324&"
                + "method=k8.club.delBlog&callmethod=put&authmethod=TEXT&format=json&json={"
                + "\"blogId\":\"" + blogId + "\"," + "\"userId\":\"" + userId + "\"}&isGzip=1";
        return url;
    }

    public final Bundle getMessageReplies(int userId, int origenId) {
        // Fetches up to 100 replies between userId and origenId, then loads full user info for
        // each sender, so the same request volume as getPrivateLetters applies.
        Bundle bundle = new Bundle();
        List<PrivateMessage> entities = new ArrayList<PrivateMessage>();
        String geturl = baseUrl
                + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=k8.club.getSystemMessagesReplyListByMessageId&"
                + "callmethod=get&authmethod=TEXT&format=json&json={\"userId\":\""
                + userId + "\",\"otherId\":\""
                + origenId + "\",\"start\":\"1\",\"pageSize\":" + "\"100\"" + "}&isGzip=1";
        lastResponse = NetworkUtils.fetchResult(geturl);
        if (!lastResponse.isTimeout() && lastResponse.getResponseCode() == 200) {
            lastResponse = parseResponse(lastResponse);
            if (lastResponse.getResponseCode() == 200) {
                ApiResponseParser p = new ApiResponseParser();
                entities = p.parseMessages(lastResponse.getJsonData());
            }
        }
        List<UserInfo> userInfoList = new ArrayList<UserInfo>();
        bundle.putSerializable("data", (Serializable) entities);
        bundle.putSerializable("response", lastResponse);
        // As in getPrivateLetters, "response" was stored before this loop and userInfoList follows
        // the order of entities.
        for (PrivateMessage pm : entities) {
            userInfoList.add(loadUserInfoFull(userId, pm.getSender()));
        }
        bundle.putSerializable("userInfo", (Serializable) userInfoList);
        return bundle;
    }

    /**
     * Sends flag 28 with the token and returns the raw Response; lastResponse is not assigned and
     * no envelope unwrapping happens.
     */
    public final Response loginByToken(String tokenId) {
        String url = passportUrl + "/passport/sltServlet/HttpConn?"
                + "flag=28&tokenid=" + tokenId + "&domain_name=k8club";
        return NetworkUtils.fetchResult(url);
    }

    /**
     * 根据用户ID获取用户包
     * @param loginName 用户ID
     * @return 用户包实例
     */
    public final Bundle getUserDetailBundle(String loginName) {
        // "response" is read after fetchUserDetail finishes, so it holds the Response that
        // fetchUserDetail assigned.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.fetchUserDetail(loginName));
        bundle.putSerializable("response", lastResponse);
        return bundle;
    }

    /**
     * 根据版本类型获取最新版本信息包
     * @param type 版本类型
     * @return 最新版本信息
     */
    public final Bundle getVersionInfoBundle(String type) {
        // 建立远程调用URL
        String geturl = baseUrl + "/clubapi/sltRouter?v=1.0&"
                + "appkey=YOUR_APP_KEY&"
                + "sig=YOUR_SIGNATURE&"
                + "timestamp=2321324&method=com.k8.land.getVersionInfo&"
                + "callmethod=get&authmethod=TEXT&format=json&"
                + "json={\"type\":\"" + type + "\"}&device=3&"
                + "isGzip=1";
        // Uses a local Response, so lastResponse is untouched; "data" is present only when both
        // codes are 200.
        Bundle bundle = new Bundle();
        // 获得返回数据
        Response response = NetworkUtils.fetchResult(geturl);
        // 解析JSON数据
        if (!response.isTimeout()) {
            if (response.getResponseCode() != 200) {
                bundle.putSerializable("response", response);
                return bundle;
            }
            // Called through the class name because parseResponse is static; the result is the
            // same object, now unwrapped.
            response = ApiClient.parseResponse(response);
            if (response.getResponseCode() != 200) {
                bundle.putSerializable("response", response);
                return bundle;
            }
            ApiResponseParser p = new ApiResponseParser();
            VersionInfo vi = new VersionInfo();
            // The VersionInfo created just above is replaced by the parser's result, so the value
            // stored under "data" is whatever parseVersionInfo returns.
            vi = p.parseVersionInfo(response.getJsonData());
            bundle.putSerializable("data", vi);
        }
        bundle.putSerializable("response", response);
        return bundle;
    }

}
