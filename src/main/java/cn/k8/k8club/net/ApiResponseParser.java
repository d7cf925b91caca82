/*
 * Turns JSON response text from the server into the app's model objects, lists, a map and single
 * values, using Gson's streaming JsonReader instead of object binding. Each String-taking method
 * wraps the text in a JsonReader, walks the tokens key by key, and copies recognised keys into
 * setters. Unknown keys and null values go to skipValue, so the cursor always lands on the next
 * name. The nested readers (parseUserDetail, parseUserStats, parseBlogEntry, parseBlog,
 * parseBlogRecord) take a reader already positioned before an object and consume exactly that
 * object, so the list parsers can reuse them. The String-taking methods catch IOException, print
 * it and return what was built so far; there are no static fields, so calls share no state.
 */
package cn.k8.k8club.net;

import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Blog;
import cn.k8.k8club.model.BlogComment;
import cn.k8.k8club.model.BlogInfo;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.GuideUser;
import cn.k8.k8club.model.PrivateMessage;
import cn.k8.k8club.model.UserDetail;
import cn.k8.k8club.model.UserStatus;
import cn.k8.k8club.model.VersionInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * API响应数据解析器
 */
public final class ApiResponseParser {

    /**
     * 解析JSON - 地址列表
     */
    public static ArrayList parseAreas(String response) {
        // Raw-typed list whose elements are AreaAddress objects. It is created before the try so
        // that a parse failure still returns the entries already completed: if the third object is
        // malformed, the first two come back.
        ArrayList areas = new ArrayList();
        // 构造json reader
        JsonReader reader = new JsonReader(
                new StringReader(response));

        // Only IOException is caught, which includes Gson's MalformedJsonException. A token of the
        // wrong kind, such as an object where beginArray expects an array, raises a runtime
        // exception that reaches the caller. A null response already fails in the StringReader
        // constructor above, before this try.
        try {
            // 根节点结构为json数组
            reader.beginArray();
            // hasNext turns false at the array's closing bracket, so "[]" yields an empty list
            // rather than an error.
            while (reader.hasNext()) {
                // 数组里面每一项对应地址对象,以JSON对象表示
                reader.beginObject();
                // A fresh AreaAddress is made for each element so entries never share state; keys
                // missing from the JSON leave the model's own defaults in place.
                AreaAddress address = new AreaAddress();
                // 还原json对象为Java对象
                while (reader.hasNext()) {
                    String s = reader.nextName();
                    // The peek test is part of the condition, so a null value fails the branch and
                    // falls through to skipValue. skipValue consumes the null and leaves the field
                    // unset instead of calling nextString on a NULL token.
                    if (s.equals("areaid")
                            && reader.peek() != JsonToken.NULL) {
                        address.setAreaId(reader.nextString());
                    } else if (s.equals("areaname")
                            && reader.peek() != JsonToken.NULL) {
                        address.setAreaName(reader.nextString());
                    } else if (s.equals("isleaf")
                            && reader.peek() != JsonToken.NULL) {
                        // isleaf is read with nextInt. Gson also accepts a quoted integer such as
                        // "1", but a non-numeric text value throws NumberFormatException, which is
                        // not an IOException and so is not caught below.
                        address.setLeaf(reader.nextInt());
                    } else if (s.equals("parentname")
                            && reader.peek() != JsonToken.NULL) {
                        address.setParentName(reader.nextString());
                    } else {
                        // skipValue consumes the whole value of an unknown key, nested objects and
                        // arrays included. Without it, the next nextName call would meet a value
                        // token instead of a name.
                        reader.skipValue();
                    }
                }
                // The object is closed before it is added, so an element whose reading fails
                // partway is never put in the list.
                reader.endObject();
                areas.add(address);
            }
            reader.endArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Keys are matched case-sensitively: this reader expects lower-case "areaid" and
        // "areaname", so an "areaId" key would be skipped here, while parseUserSummaries reads
        // exactly "areaId".
        return areas;
    }

    /**
     * 解析单个用户对象，原生json格式。
     */
    public static void parseUserDetail(JsonReader reader, UserDetail user)
            throws IOException {
        // The reader must sit just before an object value. The method consumes that object
        // including its closing brace, so the caller's next token is whatever follows it.
        // IOException is not caught here and propagates to the caller.
        reader.beginObject();
        while (reader.hasNext()) {
            String s = reader.nextName();
            // userId is the one key read without the NULL guard, so its value must be numeric; a
            // null here goes straight to nextInt instead of being skipped.
            if (s.equals("userId")) {
                user.setUserId(reader.nextInt());
            } else if (s.equals("status")
                    && reader.peek() != JsonToken.NULL) {
                user.setStatus(reader.nextInt());
            } else if (s.equals("realName")
                    && reader.peek() != JsonToken.NULL) {
                user.setRealName(reader.nextString());
            } else if (s.equals("areaid")
                    && reader.peek() != JsonToken.NULL) {
                user.setAreaId(reader.nextString());
            } else if (s.equals("intro")
                    && reader.peek() != JsonToken.NULL) {
                user.setIntro(reader.nextString());
            } else if (s.equals("createBy")
                    && reader.peek() != JsonToken.NULL) {
                user.setCreateBy(reader.nextString());
            } else if (s.equals("createDt")
                    && reader.peek() != JsonToken.NULL) {
                // createDt is read as a long, so values beyond the int range, such as 3000000000,
                // fit; nextInt would throw NumberFormatException for them.
                user.setCreateDt(reader.nextLong());
            } else if (s.equals("companyName")
                    && reader.peek() != JsonToken.NULL) {
                user.setCompanyName(reader.nextString());
            } else if (s.equals("email")
                    && reader.peek() != JsonToken.NULL) {
                user.setEmail(reader.nextString());
            } else if (s.equals("mobile")
                    && reader.peek() != JsonToken.NULL) {
                user.setMobile(reader.nextString());
            } else if (s.equals("sex")
                    && reader.peek() != JsonToken.NULL) {
                user.setSex(reader.nextInt());
            } else if (s.equals("qq")
                    && reader.peek() != JsonToken.NULL) {
                user.setQq(reader.nextString());
            } else if (s.equals("areaName")
                    && reader.peek() != JsonToken.NULL) {
                user.setAreaName(reader.nextString());
            } else if (s.equals("nickName")
                    && reader.peek() != JsonToken.NULL) {
                user.setNickName(reader.nextString());
            } else if (s.equals("linkInfo")
                    && reader.peek() != JsonToken.NULL) {
                user.setLinkInfo(reader.nextInt());
            } else if (s.equals("msn")
                    && reader.peek() != JsonToken.NULL) {
                user.setMsn(reader.nextString());
            } else if (s.equals("userType")
                    && reader.peek() != JsonToken.NULL) {
                user.setUserType(reader.nextInt());
            } else if (s.equals("blogId")
                    && reader.peek() != JsonToken.NULL) {
                user.setBlogId(reader.nextInt());
            } else if (s.equals("userPic")
                    && reader.peek() != JsonToken.NULL) {
                user.setUserPic(reader.nextString());
            } else if (s.equals("userLabel")
                    && reader.peek() != JsonToken.NULL) {
                user.setUserLabel(reader.nextString());
            } else if (s.equals("baseInfo")
                    && reader.peek() != JsonToken.NULL) {
                user.setBaseInfo(reader.nextInt());
            } else if (s.equals("workInfo")
                    && reader.peek() != JsonToken.NULL) {
                user.setWorkInfo(reader.nextInt());
            } else if (s.equals("blogTrue")
                    && reader.peek() != JsonToken.NULL) {
                user.setBlogTrue(reader.nextInt());
            } else if (s.equals("userSpecial")
                    && reader.peek() != JsonToken.NULL) {
                user.setUserSpecial(reader.nextString());
            } else if (s.equals("userConstallation")
                    && reader.peek() != JsonToken.NULL) {
                user.setUserConstellation(reader.nextString());
            } else if (s.equals("loginIp")
                    && reader.peek() != JsonToken.NULL) {
                user.setLoginIp(reader.nextString());
            } else if (s.equals("birthday")
                    && reader.peek() != JsonToken.NULL) {
                // birthday is also read as a long, like createDt, so it takes the same wide
                // numeric range.
                user.setBirthday(reader.nextLong());
            } else if (s.equals("positionName")
                    && reader.peek() != JsonToken.NULL) {
                user.setPositionName(reader.nextString());
            } else if (s.equals("id")
                    && reader.peek() != JsonToken.NULL) {
                // Here id is read as a String, while parseUserStats reads its id with nextInt.
                // nextString also returns a bare number as text, so both 42 and "42" give "42"
                // here.
                user.setId(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        // Consuming the closing brace returns the reader to the enclosing level, which
        // parseBlogEntry relies on before asking for its next name.
        reader.endObject();
    }

    /**
     * 解析单个用户统计对象，原生json格式。
     */
    public static void parseUserStats(JsonReader reader, UserStatus userStats)
            throws IOException {
        // Same contract as parseUserDetail: consumes exactly one object from the current position.
        // Every counter is read with nextInt, so a value with a fraction such as 3.5, or one past
        // the int range, throws NumberFormatException out of this method.
        reader.beginObject();
        while (reader.hasNext()) {
            String s = reader.nextName();
            // As in parseUserDetail, userId has no NULL guard and must be a number.
            if (s.equals("userId")) {
                userStats.setUserId(reader.nextInt());
            } else if (s.equals("groupNewNotice")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setGroupNewNotice(reader.nextInt());
            } else if (s.equals("myFans")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setMyFans(reader.nextInt());
            } else if (s.equals("blogCount")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setBlogCount(reader.nextInt());
            } else if (s.equals("take")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTake(reader.nextInt());
            } else if (s.equals("takeAmount1")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTakeAmount1(reader.nextInt());
            } else if (s.equals("takeAmount2")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTakeAmount2(reader.nextInt());
            } else if (s.equals("takeAmount3")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTakeAmount3(reader.nextInt());
            } else if (s.equals("publish")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setPublish(reader.nextInt());
            } else if (s.equals("publishAmount1")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setPublishAmount1(reader.nextInt());
            } else if (s.equals("publishAmount2")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setPublishAmount2(reader.nextInt());
            } else if (s.equals("publishAmount3")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setPublishAmount3(reader.nextInt());
            } else if (s.equals("newSystem")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setNewSystem(reader.nextInt());
            } else if (s.equals("newMessage")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setNewMessage(reader.nextInt());
            } else if (s.equals("newFans")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setNewFans(reader.nextInt());
            } else if (s.equals("newAbout")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setNewAbout(reader.nextInt());
            } else if (s.equals("newComment")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setNewComment(reader.nextInt());
            } else if (s.equals("myFollow")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setMyFollow(reader.nextInt());
            } else if (s.equals("landCount")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setLandCount(reader.nextInt());
            } else if (s.equals("blogTrue")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setBlogTrue(reader.nextInt());
            } else if (s.equals("financingCount")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setFinancingCount(reader.nextInt());
            } else if (s.equals("financingTake")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setFinancingTake(reader.nextInt());
            } else if (s.equals("financingFavorite")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setFinancingFavorite(reader.nextInt());
            } else if (s.equals("groupJoin")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setGroupJoin(reader.nextInt());
            } else if (s.equals("taskCount")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTaskCount(reader.nextInt());
            } else if (s.equals("taskTake")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTaskTake(reader.nextInt());
            } else if (s.equals("taskFavorite")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTaskFavorite(reader.nextInt());
            } else if (s.equals("myComment")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setMyComment(reader.nextInt());
            } else if (s.equals("commentMe")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setCommentMe(reader.nextInt());
            } else if (s.equals("blogFavorite")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setBlogFavorite(reader.nextInt());
            } else if (s.equals("aboutMe")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setAboutMe(reader.nextInt());
            } else if (s.equals("taskOperating")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTaskOperating(reader.nextInt());
            } else if (s.equals("taskSuccess")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setTaskSuccess(reader.nextInt());
            } else if (s.equals("landTake")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setLandTake(reader.nextInt());
            } else if (s.equals("landFavorite")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setLandFavorite(reader.nextInt());
            } else if (s.equals("landOperating")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setLandOperating(reader.nextInt());
            } else if (s.equals("landSuccess")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setLandSuccess(reader.nextInt());
            } else if (s.equals("financingOperating")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setFinancingOperating(reader.nextInt());
            } else if (s.equals("financingSuccess")
                    && reader.peek() != JsonToken.NULL) {
                userStats.setFinancingSuccess(reader.nextInt());
            } else if (s.equals("id")
                    && reader.peek() != JsonToken.NULL) {
                // This id is an int, unlike the String ids of UserDetail and Blog. A quoted
                // numeric id such as "9" still parses, but an id with letters throws.
                userStats.setId(reader.nextInt());
            } else {
                // Keys not listed above, including any nested objects, are skipped whole, so new
                // server fields do not disturb parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Reads one flat record with upper-case keys (CONTENT, USER_ID and so on) into the caller's
     * BlogInfo; parseBlogLists uses it for the "results" array. Unlike the other nested readers,
     * it catches IOException itself, so a failure is printed here and the caller carries on.
     */
    private static void parseBlogRecord(JsonReader reader, BlogInfo BlogInfo) {
        List<BlogInfo> blogInfoLists = new ArrayList<BlogInfo>();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                if (s.equals("CONTENT")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setContent(reader.nextString());
                } else if (s.equals("USER_ID")
                        && reader.peek() != JsonToken.NULL) {
                    // USER_ID is read as a String, whereas the camel-case parseBlog reads userId
                    // as an int. nextString accepts a bare number, so 7 and "7" both become "7".
                    BlogInfo.setUserId(reader.nextString());
                } else if (s.equals("REAL_NAME")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setRealName(reader.nextString());
                } else if (s.equals("CREATE_DT")
                        && reader.peek() != JsonToken.NULL) {
                    // CREATE_DT is read as a long, matching the createDt handling in parseBlog and
                    // parseUserDetail.
                    BlogInfo.setCreateDt(reader.nextLong());
                } else if (s.equals("BLOG_TYPE")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setBlogType(reader.nextString());
                } else if (s.equals("BLOG_ID")
                        && reader.peek() != JsonToken.NULL) {
                    // BLOG_ID is the numeric key here: a quoted integer parses, but a non-numeric
                    // value throws NumberFormatException, which the IOException catch below does
                    // not handle.
                    BlogInfo.setBlogId(reader.nextInt());
                } else if (s.equals("PIC_URL")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setPicUrl(reader.nextString());
                } else if (s.equals("IF_ANONYMOUS")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setIfAnonymous(reader.nextInt());
                } else if (s.equals("PUBLISH_TOOLS")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setPublishTools(reader.nextInt());
                } else if (s.equals("PRAISE")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setPraise(reader.nextInt());
                } else if (s.equals("BAD")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setBad(reader.nextInt());
                } else if (s.equals("IF_URL")
                        && reader.peek() != JsonToken.NULL) {
                    // IF_URL is taken as text here, while parseBlog reads ifUrl with nextInt;
                    // nextString accepts both a number and a quoted string.
                    BlogInfo.setIfUrl(reader.nextString());
                } else if (s.equals("REWRITE_COUNT")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setRewriteCount(reader.nextInt());
                } else if (s.equals("ORI_BLOG_ID")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setOriBlogId(reader.nextString());
                } else if (s.equals("ORI_BLOG_CONTENT")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setOriBlogContent(reader.nextString());
                } else if (s.equals("ORI_PIC_URL")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setOriPicUrl(reader.nextString());
                } else if (s.equals("RELIABLE")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setReliable(reader.nextString());
                } else if (s.equals("ORI_IF_ANONYMOUS")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setOriIfAnonymous(reader.nextInt());
                } else if (s.equals("USER_PIC")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setUserPic(reader.nextString());
                } else if (s.equals("USER_TYPE")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setUserType(reader.nextInt());
                } else if (s.equals("DISTRICT_NAME")
                        && reader.peek() != JsonToken.NULL) {
                    BlogInfo.setDistrictName(reader.nextString());
                } else {
                    // Unlisted keys, such as any lower-case variants, are skipped whole; this
                    // record format is matched on upper-case names only.
                    reader.skipValue();
                }
            }
            blogInfoLists.add(BlogInfo);
            // Consuming the closing brace returns the reader to array level, so the hasNext in
            // parseBlogLists sees the next record or the array's end.
            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解析获取用户广播个人(大)
     */
    public static void parseBlogEntry(JsonReader reader, BlogList blogList) throws IOException {
        // Reads one entry that pairs a post with its author and, for a repost, the original post
        // and its author. Each nested object goes to parseBlog or parseUserDetail, which consume
        // it fully before this loop asks for the next name.
        reader.beginObject();
        // Four separate holders are created so that the post and the original post, and their two
        // users, never share an object. A holder is attached only if its key arrives with a
        // non-null value: for {"blogId":5,"blog":{...}}, originalBlog and originalBlogUser stay at
        // BlogList's defaults.
        Blog mBlog = new Blog();
        Blog oblog = new Blog();
        UserDetail mUserDetail = new UserDetail();
        UserDetail mOriginalBlogUser = new UserDetail();
        while (reader.hasNext()) {
            String s = reader.nextName();
            if (s.equals("blogId")
                    && reader.peek() != JsonToken.NULL) {
                // blogId sits on the entry itself as well as inside the nested blog object; each
                // is set only from its own level.
                blogList.setBlogId(reader.nextInt());
            } else if (s.equals("blog")
                    && reader.peek() != JsonToken.NULL) {
                parseBlog(reader, mBlog);
                blogList.setBlog(mBlog);
            } else if (s.equals("userDetail")
                    && reader.peek() != JsonToken.NULL) {
                parseUserDetail(reader, mUserDetail);
                blogList.setUserDetail(mUserDetail);
            } else if (s.equals("originalBlog")
                    && reader.peek() != JsonToken.NULL) {
                // The original post uses the same camel-case reader as the main post, so both
                // objects must follow the same key set.
                parseBlog(reader, oblog);
                blogList.setOriginalBlog(oblog);
            } else if (s.equals("originalBlogUser")
                    && reader.peek() != JsonToken.NULL) {
                parseUserDetail(reader, mOriginalBlogUser);
                blogList.setOriginalBlogUser(mOriginalBlogUser);
            } else if (s.equals("id")
                    && reader.peek() != JsonToken.NULL) {
                // The entry id is kept as a String; a numeric JSON id is returned as its text
                // form.
                blogList.setId(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Reads one camel-case blog object into the given Blog, consuming it including its closing
     * brace. IOException propagates up through parseBlogEntry to the catch in parseBlogLists.
     */
    private static void parseBlog(JsonReader reader, Blog blog) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String s = reader.nextName();
            if (s.equals("content")
                    && reader.peek() != JsonToken.NULL) {
                blog.setContent(reader.nextString());
            } else if (s.equals("userId")
                    && reader.peek() != JsonToken.NULL) {
                // userId here is guarded against null, unlike in parseUserDetail, so a null author
                // id simply leaves the field unset.
                blog.setUserId(reader.nextInt());
            } else if (s.equals("userName")
                    && reader.peek() != JsonToken.NULL) {
                blog.setUserName(reader.nextString());
            } else if (s.equals("groupName")
                    && reader.peek() != JsonToken.NULL) {
                blog.setGroupName(reader.nextString());
            } else if (s.equals("groupId")
                    && reader.peek() != JsonToken.NULL) {
                blog.setGroupId(reader.nextInt());
            } else if (s.equals("ifUse")
                    && reader.peek() != JsonToken.NULL) {
                blog.setIfUse(reader.nextInt());
            } else if (s.equals("createDt")
                    && reader.peek() != JsonToken.NULL) {
                // createDt is read as a long so values past the int range fit.
                blog.setCreateDt(reader.nextLong());
            } else if (s.equals("num")
                    && reader.peek() != JsonToken.NULL) {
                // num and sort are read as strings, so either a number or quoted text is accepted
                // without a NumberFormatException.
                blog.setNum(reader.nextString());
            } else if (s.equals("sort")
                    && reader.peek() != JsonToken.NULL) {
                blog.setSort(reader.nextString());
            } else if (s.equals("recodeType")
                    && reader.peek() != JsonToken.NULL) {
                blog.setRecodeType(reader.nextInt());
            } else if (s.equals("blogId")
                    && reader.peek() != JsonToken.NULL) {
                blog.setBlogId(reader.nextInt());
            } else if (s.equals("originalId")
                    && reader.peek() != JsonToken.NULL) {
                blog.setOriginalId(reader.nextString());
            } else if (s.equals("picUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setPicUrl(reader.nextString());
            } else if (s.equals("reliable")
                    && reader.peek() != JsonToken.NULL) {
                blog.setReliable(reader.nextInt());
            } else if (s.equals("ifAnonymous")
                    && reader.peek() != JsonToken.NULL) {
                blog.setIfAnonymous(reader.nextInt());
            } else if (s.equals("blogType")
                    && reader.peek() != JsonToken.NULL) {
                blog.setBlogType(reader.nextInt());
            } else if (s.equals("publishTools")
                    && reader.peek() != JsonToken.NULL) {
                blog.setPublishTools(reader.nextInt());
            } else if (s.equals("publishName")
                    && reader.peek() != JsonToken.NULL) {
                blog.setPublishName(reader.nextString());
            } else if (s.equals("praise")
                    && reader.peek() != JsonToken.NULL) {
                blog.setPraise(reader.nextInt());
            } else if (s.equals("bad")
                    && reader.peek() != JsonToken.NULL) {
                blog.setBad(reader.nextInt());
            } else if (s.equals("videoPicUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setVideoPicUrl(reader.nextString());
            } else if (s.equals("ifUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setIfUrl(reader.nextInt());
            } else if (s.equals("rewriteCount")
                    && reader.peek() != JsonToken.NULL) {
                blog.setRewriteCount(reader.nextInt());
            } else if (s.equals("commentCount")
                    && reader.peek() != JsonToken.NULL) {
                blog.setCommentCount(reader.nextInt());
            } else if (s.equals("smallPicUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setSmallPicUrl(reader.nextString());
            } else if (s.equals("bigPicUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setBigPicUrl(reader.nextString());
            } else if (s.equals("videoUrl")
                    && reader.peek() != JsonToken.NULL) {
                blog.setVideoUrl(reader.nextString());
            } else if (s.equals("createStr")
                    && reader.peek() != JsonToken.NULL) {
                blog.setCreateStr(reader.nextString());
            } else if (s.equals("favoriteCount")
                    && reader.peek() != JsonToken.NULL) {
                blog.setFavoriteCount(reader.nextInt());
            } else if (s.equals("id")
                    && reader.peek() != JsonToken.NULL) {
                // The blog id is kept as a String, so both 12 and "12" are accepted and stored as
                // "12".
                blog.setId(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * 解析广播列表
     */
    public static ArrayList parseBlogLists(String response) {
        // Raw-typed list of BlogList. Entries from "blogLists" and from "results" go into this
        // same list in the order they appear: if "results" comes first in the JSON, its entries
        // come first in the list.
        ArrayList BlogLists = new ArrayList();
        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));

        try {
            // The root must be an object; a bare array here raises a runtime exception that the
            // IOException catch does not stop.
            reader.beginObject();

            while (reader.hasNext()) {
                String s = reader.nextName();
                if (s.equals("blogLists")
                        && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // A new BlogList per element. An IOException from parseBlogEntry ends the
                        // whole parse at the catch below, and the entries completed so far are
                        // returned.
                        BlogList blogList = new BlogList();
                        parseBlogEntry(reader, blogList);
                        BlogLists.add(blogList);
                    }
                    reader.endArray();
                } else if (s.equals("size")
                        && reader.peek() != JsonToken.NULL) {
                    // The size value is consumed and discarded; the list length comes only from
                    // counting elements. nextString accepts both 20 and "20", but an object or
                    // array here would throw.
                    reader.nextString();
                } else if (s.equals("results")
                        && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BlogList blogList = new BlogList();
                        // A "results" record becomes a BlogList with only the attachment filled;
                        // its blogId, blog and userDetail stay unset.
                        BlogInfo blogInfo = new BlogInfo();
                        // parseBlogRecord handles its own IOException, so the BlogList is added
                        // below even when reading its record stopped partway.
                        parseBlogRecord(reader, blogInfo);
                        blogList.setAttachment(blogInfo);
                        BlogLists.add(blogList);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return BlogLists;
    }

    /**
     * 解析mobileCode
     */
    public static String parseMobileCode(String response) {
        // Starts as the empty string, so a missing key, a null value and a parse failure all
        // return ""; a caller cannot tell these apart from an empty code.
        String mobileCode = "";
        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                if (s.equals("mobileCode")
                        && reader.peek() != JsonToken.NULL) {
                    // If mobileCode occurs more than once, the last non-null value wins.
                    mobileCode = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return mobileCode;
    }

    /**
     * 解析话题列表
     */
    public static List parseTopicList(String response) {
        // Only the topic strings are kept. For
        // {"countTopicList":[{"id":"1","num":"3","topic":"a"},{"num":"2"}]} the result is ["a"]:
        // an element without a topic adds nothing, so the list can be shorter than the array.
        List<String> topics = new ArrayList<String>();

        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                //获取topicList
                if (s.equals("countTopicList")
                        && reader.peek() != JsonToken.NULL) {
                    // Expects "countTopicList" to be an array of objects; any other key at this
                    // level is skipped at the bottom of the loop.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        //获取topicList中的topic
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String s1 = reader.nextName();
                            if (s1.equals("id")
                                    && reader.peek() != JsonToken.NULL) {

                                // id and num are read and discarded; for scalar values this has
                                // the same effect as skipValue.
                                reader.nextString();
                            } else if (s1.equals("num")
                                    && reader.peek() != JsonToken.NULL) {

                                reader.nextString();
                            } else if (s1.equals("topic")
                                    && reader.peek() != JsonToken.NULL) {
                                // Duplicate topic strings are kept, and the order follows the
                                // array.
                                topics.add(reader.nextString());
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else if (s.equals("size")
                        && reader.peek() != JsonToken.NULL) {
                    // size is consumed and thrown away, as in parseBlogLists.
                    reader.nextString();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return topics;
    }

    /**
     * 解析blogComment
     */
    public static List parseBlogComments(String response) {
        // Flattens each element, built from two sibling objects "blogComment" and "userDetail",
        // into one BlogComment carrying content, createStr and realName. Either object can come
        // first, because each fills separate fields.
        List<BlogComment> blogComments = new ArrayList<BlogComment>();
        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                //获取blogCommentList
                if (s.equals("blogCommentList")
                        && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        //获取blogCommentList中的每一项
                        reader.beginObject();
                        // One BlogComment per element; an element with neither nested object still
                        // adds an empty BlogComment.
                        BlogComment blogComment = new BlogComment();
                        while (reader.hasNext()) {
                            String s1 = reader.nextName();
                            if (s1.equals("blogComment")
                                    && reader.peek() != JsonToken.NULL) {
                                // Only content and createStr are taken from the nested comment;
                                // all its other keys are skipped whole.
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    String s2 = reader.nextName();
                                    if (s2.equals("content")
                                            && reader.peek() != JsonToken.NULL) {
                                        blogComment.setContent(reader.nextString());
                                    } else if (s2.equals("createStr")
                                            && reader.peek() != JsonToken.NULL) {
                                        blogComment.setCreateStr(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                            } else if (s1.equals("userDetail")
                                    && reader.peek() != JsonToken.NULL) {
                                // From the nested user object only realName is kept; this is not
                                // routed through parseUserDetail, so no other user fields are
                                // read.
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    String s2 = reader.nextName();
                                    if (s2.equals("realName")
                                            && reader.peek() != JsonToken.NULL) {
                                        blogComment.setRealName(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }

                        }
                        // The comment is added before the closing brace is read, so if endObject
                        // fails, the list already holds it.
                        blogComments.add(blogComment);
                        reader.endObject();
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return blogComments;
    }

    /**
     * 解析私信列表
     */
    public static List parseMessages(String response) {
        // The root here is a bare array of message objects, not an object wrapping a named list as
        // in parseBlogComments.
        List<PrivateMessage> messages = new ArrayList<PrivateMessage>();
        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                reader.beginObject();
                // A new PrivateMessage per element; keys that are absent or null leave its
                // defaults.
                PrivateMessage message = new PrivateMessage();
                while (reader.hasNext()) {
                    String s = reader.nextName();
                    if (s.equals("content")
                            && reader.peek() != JsonToken.NULL) {
                        message.setContent(reader.nextString());
                    } else if (s.equals("title")
                            && reader.peek() != JsonToken.NULL) {
                        message.setTitle(reader.nextString());
                    } else if (s.equals("messageType")
                            && reader.peek() != JsonToken.NULL) {
                        message.setMessageType(reader.nextInt());
                    } else if (s.equals("messageId")
                            && reader.peek() != JsonToken.NULL) {
                        message.setMessageId(reader.nextInt());
                    } else if (s.equals("sender")
                            && reader.peek() != JsonToken.NULL) {
                        message.setSender(reader.nextInt());
                    } else if (s.equals("productId")
                            && reader.peek() != JsonToken.NULL) {
                        message.setProductId(reader.nextInt());
                    } else if (s.equals("ifUse")
                            && reader.peek() != JsonToken.NULL) {
                        message.setIfUse(reader.nextInt());
                    } else if (s.equals("createDt")
                            && reader.peek() != JsonToken.NULL) {
                        // createDt is read as a long; the other numeric fields use nextInt and
                        // throw on values past the int range.
                        message.setCreateDt(reader.nextLong());
                    } else if (s.equals("senderCompany")
                            && reader.peek() != JsonToken.NULL) {
                        message.setSenderCompany(reader.nextString());
                    } else if (s.equals("receiver")
                            && reader.peek() != JsonToken.NULL) {
                        message.setReceiver(reader.nextInt());
                    } else if (s.equals("receiverCompany")
                            && reader.peek() != JsonToken.NULL) {
                        message.setReceiverCompany(reader.nextString());
                    } else if (s.equals("senderStatus")
                            && reader.peek() != JsonToken.NULL) {
                        message.setSenderStatus(reader.nextInt());
                    } else if (s.equals("receiverStatus")
                            && reader.peek() != JsonToken.NULL) {
                        message.setReceiverStatus(reader.nextInt());
                    } else if (s.equals("ifReply")
                            && reader.peek() != JsonToken.NULL) {
                        message.setIfReply(reader.nextInt());
                    } else if (s.equals("senderName")
                            && reader.peek() != JsonToken.NULL) {
                        message.setSenderName(reader.nextString());
                    } else if (s.equals("receiverName")
                            && reader.peek() != JsonToken.NULL) {
                        message.setReceiverName(reader.nextString());
                    } else if (s.equals("rCount")
                            && reader.peek() != JsonToken.NULL) {
                        message.setRCount(reader.nextInt());
                    } else {
                        reader.skipValue();
                    }

                }
                // The message is added before endObject, as in parseBlogComments.
                messages.add(message);
                reader.endObject();
            }
            reader.endArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return messages;
    }

    /**
     * Reads a response envelope into a raw HashMap of strings holding up to three keys:
     * "respcode", "resourceName" from the first element of the "json" array, and "timeout". Null
     * or empty input returns null, unlike parseUserSummaries, which returns an empty list.
     */
    public static HashMap parseResponseMap(String response) {
        HashMap responseMap = new HashMap();
        // Without the length test, an empty string would reach beginObject and fail with an
        // EOFException, which would be reported as timeout "YES" instead of a null map.
        if (response != null && response.length() > 0) {

            //构造json reader
            JsonReader reader = new JsonReader(new StringReader(response));
            try {
                // 只读取json数组中第一项的resourceName
                int i = 0;
                reader.beginObject();
                while (reader.hasNext()) {
                    String s = reader.nextName();
                    if (s.equals("respcode")
                            && reader.peek() != JsonToken.NULL) {
                        // nextString also accepts numbers, so respcode 200 and "200" are both
                        // stored as the string "200".
                        responseMap.put("respcode", reader.nextString());
                    } else if (s.equals("json")
                            && reader.peek() != JsonToken.NULL) {
                        // "json" must be an array of objects; a scalar or object here raises a
                        // runtime exception, which escapes without any "timeout" entry being set.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            // The values in later elements of the "json" array are handed to
                            // skipValue unread. Only the first element can supply
                            // resourceName, and if that element holds the key twice, the last
                            // value wins.
                            if (i == 0) {
                                while (reader.hasNext()) {
                                    String jsonArray = reader.nextName();
                                    if (jsonArray.equals("resourceName")
                                            && reader.peek() != JsonToken.NULL) {
                                        responseMap.put("resourceName", reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                            } else {
                                // Each name must be read before its value can be skipped, which is
                                // why nextName is called and its result dropped.
                                while (reader.hasNext()) {
                                    reader.nextName();
                                    reader.skipValue();
                                }
                            }
                            // Counts every element, first included, so i becomes non-zero after
                            // the first object.
                            i++;
                            reader.endObject();
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // "NO" is stored only after the whole object, closing brace included, has been
                // read. A truncated body such as {"respcode":"0" gives {respcode=0, timeout=YES}:
                // respcode is already stored, and the hasNext that follows hits end of input.
                responseMap.put("timeout", "NO");
            } catch (IOException ex) {
                ex.printStackTrace();
                // Any IOException sets "YES", malformed JSON included, so the flag records whether
                // the parse finished rather than anything about elapsed time.
                responseMap.put("timeout", "YES");
            }
        } else {
            responseMap = null;
        }

        return responseMap;
    }

    /**
     * Reads a bare array of user summary objects into GuideUser objects. Null or empty input skips
     * the reader entirely and returns an empty list, never null.
     */
    public static List parseUserSummaries(String response) {
        List<GuideUser> guideUsers = new ArrayList<GuideUser>();

        if (response != null && response.length() > 0) {
            // 构造json reader
            JsonReader reader = new JsonReader(new StringReader(response));
            try {
                reader.beginArray();

                while (reader.hasNext()) {
                    GuideUser guideUser = new GuideUser();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String s = reader.nextName();
                        if (s.equals("userId")
                                && reader.peek() != JsonToken.NULL) {
                            // Here userId has the NULL guard that parseUserDetail lacks, so a null
                            // id leaves the field unset.
                            guideUser.setUserId(reader.nextInt());
                        } else if (s.equals("realName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setRealName(reader.nextString());
                        } else if (s.equals("companyName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setCompanyName(reader.nextString());
                        } else if (s.equals("areaName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setAreaName(reader.nextString());
                        } else if (s.equals("areaName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setAreaName(reader.nextString());
                        } else if (s.equals("nickName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setNickName(reader.nextString());
                        } else if (s.equals("areaId")
                                && reader.peek() != JsonToken.NULL) {
                            // This reader uses camel-case "areaId", while parseAreas uses
                            // "areaid".
                            guideUser.setAreaId(reader.nextString());
                        } else if (s.equals("userType")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setUserType(reader.nextInt());
                        } else if (s.equals("myFans")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setMyFans(reader.nextInt());
                        } else if (s.equals("picUrl")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setPicUrl(reader.nextString());
                        } else if (s.equals("positionName")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setPositionName(reader.nextString());
                        } else if (s.equals("myFollow")
                                && reader.peek() != JsonToken.NULL) {
                            guideUser.setMyFollow(reader.nextInt());
                        } else if (s.equals("isFollowed")
                                && reader.peek() != JsonToken.NULL) {
                            // isFollowed is read with nextInt, so a JSON boolean such as true
                            // would throw rather than parse.
                            guideUser.setIsFollowed(reader.nextInt());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    // Added only after endObject, so an element cut off midway is left out of the
                    // list.
                    guideUsers.add(guideUser);
                }
                reader.endArray();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return guideUsers;
    }


    public static int parseStatus(String response) {
        // Returns 0 when "status" is missing, null or unreadable, so a real status of 0 cannot be
        // told apart from those cases. If the key repeats, the last value wins.
        int status = 0;
        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                if (s.equals("status")
                        && reader.peek() != JsonToken.NULL) {
                    // nextInt accepts a quoted integer such as "1", but text or a fraction throws
                    // NumberFormatException, which passes the IOException catch and reaches the
                    // caller.
                    status = reader.nextInt();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return status;
    }

    public static VersionInfo parseVersionInfo(String response) {
        // The object is returned even after a failure, with only the keys read before it set and
        // the rest at VersionInfo's defaults.
        VersionInfo versionInfo = new VersionInfo();

        // 构造json reader
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String s = reader.nextName();
                if (s.equals("type")
                        && reader.peek() != JsonToken.NULL) {
                    // type and version are read as whole ints, so a version such as 1.2 throws
                    // NumberFormatException; only versionname is read as text.
                    versionInfo.setType(Integer.valueOf(reader.nextInt()));
                } else if (s.equals("version")
                        && reader.peek() != JsonToken.NULL) {
                    versionInfo.setVersion(Integer.valueOf(reader.nextInt()));
                } else if (s.equals("device")
                        && reader.peek() != JsonToken.NULL) {
                    versionInfo.setDevice(reader.nextInt());
                } else if (s.equals("versionname")
                        && reader.peek() != JsonToken.NULL) {
                    versionInfo.setVersionName(reader.nextString());
                } else {
                    reader.skipValue();
                }

            }

            reader.endObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // A missing key leaves its field at the default, so callers should not rely on every field
        // being filled.
        return versionInfo;
    }
}
