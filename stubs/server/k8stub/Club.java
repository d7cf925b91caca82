// Stand-in for the app's server, which cannot be had: /clubapi, /bizapi, /api, passport and upload calls.
package k8stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static k8stub.Req.i;
import static k8stub.Req.l;
import static k8stub.Req.ok;
import static k8stub.Req.s;

/** Answers the main API calls from the Store. Called with the Store lock held. */
final class Club {
    private final Store st;
    private final Random rnd = new SecureRandom();

    Club(Store st) { this.st = st; }

    private static final String OK = ok("1");
    private static final String NULL = ok("null");

    private static String fail(int code) { return Req.env(code, "0"); }

    String handle(Req r) {
        String m = r.api();
        JsonObject j = r.obj("json");
        long now = System.currentTimeMillis();
        switch (m) {
            // ---------- users and relations ----------
            case "k8.club.userDetail": {
                Store.User u = st.user(Req.num(s(j, "_"), 0));
                return u == null ? NULL : ok(u.p);
            }
            case "k8.club.userStatus": {
                int id = Req.num(s(j, "_"), 0);
                return st.user(id) == null ? NULL : ok(st.statusJson(id));
            }
            case "k8.club.getUserDetailByRealName": {
                String name = j.has("realName") ? s(j, "realName") : s(j, "_");
                Store.User u = st.byRealName(name);
                return u == null ? NULL : ok(u.p);
            }
            case "k8.club.existsFriendship":
                return ok(st.follows(i(j, "userId", 0), i(j, "followedId", 0)) ? "1" : "0");
            case "k8.club.ifBlock":
                return ok(st.blocked(i(j, "userId", 0), i(j, "block", 0)) ? "1" : "0");
            case "k8.club.addFollow": {
                int a = i(j, "userId", 0), b = i(j, "followedId", 0);
                if (st.user(a) == null || st.user(b) == null || a == b || st.blocked(b, a)) return fail(500);
                if (!st.follows(a, b)) st.follows.add(new int[]{a, b});
                return OK;
            }
            case "k8.club.delFollow": {
                int idx = Store.find(st.follows, i(j, "userId", 0), i(j, "followedId", 0));
                if (idx >= 0) st.follows.remove(idx);
                return OK;
            }
            case "k8.club.addBlock": {
                JsonObject b = r.obj("userBlock");
                if (b.size() == 0) b = j;
                int a = i(b, "userId", 0), c = i(b, "block", 0);
                if (st.user(a) == null || st.user(c) == null || a == c) return fail(500);
                if (!st.blocked(a, c)) st.blocks.add(new int[]{a, c});
                return OK;
            }
            case "k8.club.delBlock": {
                JsonObject b = j.size() > 0 ? j : r.obj("userBlock");
                int idx = Store.find(st.blocks, i(b, "userId", 0), i(b, "block", 0));
                if (idx >= 0) st.blocks.remove(idx);
                return OK;
            }
            case "k8.club.getFollowers":
                return ok(userPage(st.followed(i(j, "userId", 0)), j));
            case "k8.club.getFriends":
                return ok(userPage(st.fans(i(j, "userId", 0)), j));
            case "k8.club.getGuideUsers": {
                int viewer = i(j, "userId", 0);
                JsonArray a = new JsonArray();
                for (Store.User u : st.users.values()) {
                    if (u.id == viewer || i(u.p, "status", -1) < 0) continue;
                    boolean pick = st.recommended.isEmpty()
                            ? s(u.p, "userType").equals(s(j, "userType")) && s(u.p, "areaid").equals(s(j, "areaId"))
                            : st.recommended.contains(u.id);
                    if (pick) a.add(st.guideJson(u.id, viewer));
                }
                return ok(slice(a, i(j, "start", 1), i(j, "pageSize", 50)));
            }
            case "k8.club.getActiveUserList": {
                List<Store.User> l = new ArrayList<>();
                for (Store.User u : st.users.values()) if (i(u.p, "status", -1) >= 0 && st.blogCount(u.id) > 0) l.add(u);
                l.sort(Comparator.comparingInt((Store.User u) -> -st.blogCount(u.id)));
                JsonArray a = new JsonArray();
                for (Store.User u : l) if (a.size() < i(j, "size", 3)) a.add(st.guideJson(u.id, 0));
                return ok(a);
            }
            case "k8.club.register": {
                JsonObject d = r.obj("userDetail");
                int id = i(d, "userId", 0);
                if (id <= 0 || s(d, "realName").isEmpty()) return fail(500);
                Store.User byName = st.byRealName(s(d, "realName"));
                if (byName != null && byName.id != id) return fail(500);
                Store.User u = st.user(id) != null ? st.user(id) : st.newUser(id);
                st.applyProfile(u, d);
                return OK;
            }
            case "k8.club.userDetailUpdate": {
                JsonObject d = r.obj("userDetail");
                Store.User u = st.user(i(d, "userId", 0));
                if (u == null) return fail(500);
                st.applyProfile(u, d);
                return OK;
            }
            case "k8.club.updateUserPic": {
                Store.User u = st.user(i(j, "userId", 0));
                if (u == null) return fail(500);
                u.p.addProperty("userPic", s(j, "userPic"));
                return OK;
            }

            // ---------- blogs ----------
            case "k8.club.addBlog": {
                Store.User u = st.user(i(j, "userId", 0));
                String text = s(j, "text");
                if (u == null || text.isEmpty()) return fail(500);
                Store.Blog b = newBlog(u.id, text, now);
                b.type = i(j, "type", 1);
                b.reliable = i(j, "reliable", 0);
                b.ifAnonymous = i(j, "ifAnonymous", 0);
                b.publishTools = i(j, "publishTools", 5);
                b.picUrl = s(j, "picUrl");
                return OK;
            }
            case "k8.club.forwardBlog": {
                Store.User u = st.user(i(j, "userId", 0));
                Store.Blog t = st.blogs.get(i(j, "targetBlogId", 0));
                if (u == null || t == null) return fail(500);
                Store.Blog b = newBlog(u.id, s(j, "text"), now);
                b.type = i(j, "type", 1);
                b.publishTools = i(j, "publishTools", 5);
                b.originalId = t.originalId != 0 && st.blogs.containsKey(t.originalId) ? t.originalId : t.id;
                t.rewriteCount++;
                if (b.originalId != t.id) st.blogs.get(b.originalId).rewriteCount++;
                return OK;
            }
            case "k8.club.commentBlog": {
                Store.Blog b = st.blogs.get(i(j, "blogId", 0));
                int uid = i(j, "userId", 0);
                if (b == null || st.user(uid) == null || s(j, "comment").isEmpty()) return fail(500);
                Store.Comment c = new Store.Comment();
                c.id = st.nextCommentId++;
                c.blogId = b.id;
                c.userId = uid;
                c.content = s(j, "comment");
                c.createDt = now;
                st.comments.add(c);
                b.commentCount++;
                return OK;
            }
            case "k8.club.delBlog": {
                Store.Blog b = st.blogs.get(i(j, "blogId", 0));
                if (b == null || b.userId != i(j, "userId", 0)) return fail(500);
                st.blogs.remove(b.id);
                st.comments.removeIf(c -> c.blogId == b.id);
                st.favorites.removeIf(f -> f[1] == b.id);
                return OK;
            }
            case "k8.club.blogTop":
            case "k8.club.blogBottom": {
                Store.Blog b = st.blogs.get(i(j, "blogId", 0));
                if (b == null) return fail(500);
                // The request carries no voter id (userId is the author), so one vote per post and author.
                if (!st.votes.add(b.id + ":" + s(j, "userId"))) return fail(501);
                if (m.endsWith("Top")) b.praise++; else b.bad++;
                return OK;
            }
            case "k8.club.addBlogFavorite": {
                Store.Blog b = st.blogs.get(i(j, "relatedId", 0));
                int uid = i(j, "userId", 0);
                if (b == null || st.user(uid) == null || Store.find(st.favorites, uid, b.id) >= 0) return fail(500);
                st.favorites.add(new int[]{uid, b.id});
                b.favoriteCount++;
                return OK;
            }
            case "k8.club.findBlog": {
                Store.Blog b = st.blogs.get(Req.num(r.p("blogId"), 0));
                return b == null ? NULL : ok(st.entryJson(b));
            }
            case "k8.club.userBlogList": {
                int uid = i(j, "userId", 0);
                List<Integer> f = st.followed(uid);
                return ok(blogPage(b -> b.userId == uid || f.contains(b.userId), j));
            }
            case "k8.club.blogList":
                return ok(blogPage(b -> true, j));
            case "k8.club.blogListByUserId": {
                int uid = i(j, "userId", 0);
                return ok(blogPage(b -> b.userId == uid, j));
            }
            case "k8.club.blogListByHotspot": {
                long since = now - i(j, "day", 7) * 86400000L;
                // commented, forwarded or favourited posts, newest first: the app pages by blogId
                return ok(blogPage(b -> b.createDt >= since && b.commentCount + b.rewriteCount + b.favoriteCount > 0, j));
            }
            case "k8.club.blogListByCity": {
                String area = s(j, "areaId");
                return ok(blogPage(b -> !area.isEmpty() && area.equals(s(st.userJson(b.userId), "areaid")), j));
            }
            case "k8.club.blogListByIndustry": {
                String type = s(j, "type");
                return ok(blogPage(b -> !type.isEmpty() && type.equals(s(st.userJson(b.userId), "userType")), j));
            }
            case "k8.club.blogListByConfidential":
                return ok(blogPage(b -> b.type == 2, j));
            case "k8.club.blogTopicListByTopic": {
                String tag = "#" + s(j, "topic").replace("#", "") + "#";
                return ok(blogPage(b -> b.content.contains(tag), j));
            }
            case "k8.club.blogTopicListByUserId": {
                int uid = i(j, "userId", 0);
                return ok(blogPage(b -> b.userId == uid && !topics(b.content).isEmpty(), j));
            }
            case "k8.club.blogFavoriteList": {
                int uid = i(j, "userId", 0);
                JsonArray a = new JsonArray();
                for (int k = st.favorites.size() - 1; k >= 0; k--) {
                    int[] f = st.favorites.get(k);
                    if (f[0] == uid && st.blogs.containsKey(f[1])) a.add(st.entryJson(st.blogs.get(f[1])));
                }
                return ok(Store.page(slice(a, i(j, "start", 1), i(j, "pageSize", 10))));
            }
            case "k8.club.blogCommnetListByBlogId": {
                int bid = i(j, "blogId", 0);
                JsonArray a = new JsonArray();
                for (int k = st.comments.size() - 1; k >= 0; k--) {
                    Store.Comment c = st.comments.get(k);
                    if (c.blogId != bid) continue;
                    JsonObject bc = new JsonObject(), e = new JsonObject();
                    bc.addProperty("id", c.id);
                    bc.addProperty("blogId", c.blogId);
                    bc.addProperty("userId", c.userId);
                    bc.addProperty("content", c.content);
                    bc.addProperty("createDt", c.createDt);
                    bc.addProperty("createStr", Store.createStr(c.createDt));
                    e.add("blogComment", bc);
                    e.add("userDetail", st.userJson(c.userId));
                    a.add(e);
                }
                JsonObject o = new JsonObject();
                JsonArray page = slice(a, i(j, "start", 1), i(j, "pageSize", 10));
                o.addProperty("size", String.valueOf(page.size()));
                o.add("blogCommentList", page);
                return ok(o);
            }
            case "k8.club.blogTopicByHotspot": {
                long since = now - i(j, "day", 30) * 86400000L;
                Map<String, Integer> count = new java.util.LinkedHashMap<>();
                List<Store.Blog> l = new ArrayList<>(st.blogs.values());
                for (int k = l.size() - 1; k >= 0; k--) {
                    if (l.get(k).createDt < since) continue;
                    for (String t : topics(l.get(k).content)) count.merge(t, 1, Integer::sum);
                }
                List<Map.Entry<String, Integer>> es = new ArrayList<>(count.entrySet());
                es.sort((x, y) -> y.getValue() - x.getValue());
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Integer> e : es) {
                    if (a.size() >= i(j, "size", 50)) break;
                    JsonObject t = new JsonObject();
                    t.addProperty("id", String.valueOf(a.size() + 1));
                    t.addProperty("num", String.valueOf(e.getValue()));
                    t.addProperty("topic", e.getKey());
                    a.add(t);
                }
                JsonObject o = new JsonObject();
                o.addProperty("size", String.valueOf(a.size()));
                o.add("countTopicList", a);
                return ok(o);
            }

            // ---------- letters and system messages ----------
            case "k8.club.sendPrivateLetterClub": {
                int a = i(j, "sender", 0), b = i(j, "receiver", 0);
                if (st.user(a) == null || st.user(b) == null || s(j, "content").isEmpty() || st.blocked(b, a)) return fail(500);
                Store.Letter le = new Store.Letter();
                le.id = st.nextLetterId++;
                le.sender = a;
                le.receiver = b;
                le.content = s(j, "content");
                le.title = "";
                le.createDt = now;
                st.letters.add(le);
                return OK;
            }
            case "k8.club.allPrivateLetterListClub": {
                int uid = i(j, "userId", 0);
                Map<Integer, Store.Letter> last = new java.util.LinkedHashMap<>();
                Map<Integer, Integer> n = new java.util.HashMap<>();
                for (Store.Letter le : st.letters) {
                    if (le.type != 0 || (le.sender != uid && le.receiver != uid)) continue;
                    int other = le.sender == uid ? le.receiver : le.sender;
                    last.remove(other);
                    last.put(other, le);
                    n.merge(other, 1, Integer::sum);
                }
                JsonArray a = new JsonArray();
                List<Integer> others = new ArrayList<>(last.keySet());
                for (int k = others.size() - 1; k >= 0; k--) {
                    int o = others.get(k);
                    a.add(st.msgJson(last.get(o), n.get(o), true, uid));
                }
                return ok(slice(a, i(j, "start", 1), i(j, "pageSize", 100)));
            }
            case "k8.club.getSystemMessagesReplyListByMessageId": {
                int a = i(j, "userId", 0), b = i(j, "otherId", 0);
                JsonArray arr = new JsonArray();
                int count = 0;
                for (Store.Letter le : st.letters) if (le.type == 0 && pair(le, a, b)) count++;
                for (Store.Letter le : st.letters) if (le.type == 0 && pair(le, a, b)) arr.add(st.msgJson(le, count, false, 0));
                return ok(slice(arr, i(j, "start", 1), i(j, "pageSize", 100)));
            }
            case "k8.club.getSystemMessagesListForReceiver": {
                int rec = i(j, "receiver", 0), type = i(j, "messageType", 1);
                JsonArray arr = new JsonArray();
                for (int k = st.letters.size() - 1; k >= 0; k--) {
                    Store.Letter le = st.letters.get(k);
                    if (le.type == type && le.receiver == rec) arr.add(st.msgJson(le, 1, false, 0));
                }
                return ok(slice(arr, i(j, "start", 1), i(j, "pageSize", 100)));
            }

            // ---------- permissions, applications, registration helpers ----------
            case "com.k8.openapi.auth.checkPermission":
                return ok(st.permissions.contains(s(j, "loginName") + ":" + s(j, "resid")) ? "1" : "0");
            case "com.k8.openapi.auth.operatingAuthority":
                if (st.user(Req.num(s(j, "loginName"), 0)) == null) return fail(500);
                st.permissions.add(s(j, "loginName") + ":" + s(j, "resid"));
                return OK;
            case "k8.club.ifOpenApplication":
                return ok(st.applications.containsKey(s(j, "userId") + ":" + s(j, "relatedType")) ? "1" : "0");
            case "k8.club.userApplication": {
                Store.Application a = st.applications.get(s(j, "userId") + ":" + s(j, "relatedType"));
                if (a == null) return ok(new JsonObject()); // no application: parseStatus reads status 0
                JsonObject o = new JsonObject();
                o.addProperty("userId", a.userId);
                o.addProperty("relatedType", a.relatedType);
                o.addProperty("realName", a.realName);
                o.addProperty("mobile", a.mobile);
                o.addProperty("status", a.status);
                o.addProperty("createDt", a.createDt);
                return ok(o);
            }
            case "k8.club.addUserApplication": {
                JsonObject d = r.obj("userApplication");
                if (d.size() == 0) d = j;
                int uid = i(d, "userId", 0);
                if (st.user(uid) == null || s(d, "realName").isEmpty() || s(d, "mobile").isEmpty()) return fail(500);
                Store.Application a = new Store.Application();
                a.userId = uid;
                a.relatedType = i(d, "relatedType", 0);
                a.realName = s(d, "realName");
                a.mobile = s(d, "mobile");
                a.status = i(d, "status", 0);
                a.createDt = now;
                st.applications.put(uid + ":" + a.relatedType, a);
                return OK;
            }
            case "k8.resource.getUserId": {
                int id = st.nextUserId++;
                return ok(String.valueOf(id));
            }
            case "k8.mobilecode.mobilecodeREST": {
                String uid = s(j, "userId");
                String code = s(j, "mobileCode");
                if (i(j, "ifGetOrSave", 0) == 0 || code.isEmpty()) {
                    code = String.format("%06d", rnd.nextInt(1000000));
                }
                st.lastSmsCode = code;
                JsonObject o = new JsonObject();
                o.addProperty("userId", uid);
                o.addProperty("mobileCode", code);
                o.addProperty("createDt", now);
                o.addProperty("status", 0);
                return ok(o);
            }
            case "k8.cend.centMessage":
                return s(j, "mobile").isEmpty() ? fail(400) : OK;
            case "k8.resource.relatedREST":
                return st.user(Req.num(s(j, "bizId"), 0)) == null ? fail(500) : OK;
            case "com.k8.land.getVersionInfo":
                if (st.version == null) return ok(new JsonObject()); // none published: parseVersionInfo reads version 0
                return ok(st.version);

            // ---------- seeded items: financing, tasks, land ----------
            case "k8.club.getFinancing": {
                Map<String, Object> f = st.financing.get(i(j, "financingId", 0));
                return f == null ? NULL : ok(Items.financingDetail(f));
            }
            case "k8.club.getCountFinancingSubmit":
                return ok(String.valueOf(Items.submitCount(st.financingRel, i(j, "relatedId", i(j, "financingId", 0)))));
            case "k8.club.myFinancing":
                return ok(Items.financingList(st, owned(st.financing, i(j, "userId", 0)), j));
            case "k8.club.myTakeFinancing":
                return ok(Items.financingList(st, Items.related(st.financingRel, st.financing, i(j, "userId", 0), j.has("type") ? "signup" : "take"), j));
            case "k8.club.myFavoriteByFinancing":
                return ok(Items.financingList(st, Items.related(st.financingRel, st.financing, i(j, "userId", 0), "favorite"), j));
            case "k8.club.addTaskREST": {
                Map<String, Object> t = st.tasks.get(i(j, "taskId", 0));
                return t == null ? NULL : ok(Items.taskDetail(t));
            }
            case "k8.club.getCountTaskSubmit":
                return ok(String.valueOf(Items.submitCount(st.taskRel, i(j, "taskId", 0))));
            case "k8.club.myTask":
                return ok(Items.taskList(owned(st.tasks, i(j, "userId", 0)), j));
            case "k8.club.myTakeTask":
                return ok(Items.taskList(Items.related(st.taskRel, st.tasks, i(j, "userId", 0), j.has("type") ? "signup" : "take"), j));
            case "k8.club.myFavoriteByTask":
                return ok(Items.taskList(Items.related(st.taskRel, st.tasks, i(j, "userId", 0), "favorite"), j));
            case "com.k8.land.market": {
                Map<String, Object> land = st.primaryLand.get(Req.num(r.p("landId").isEmpty() ? s(j, "landId") : r.p("landId"), 0));
                return land == null ? NULL : ok(Items.landDetail(land));
            }
            case "com.k8.land.queryFinancingLandByLandId": {
                Map<String, Object> land = st.secondaryLand.get(Req.num(j.has("_") ? s(j, "_") : s(j, "landId"), 0));
                return land == null ? NULL : ok(Items.secondaryDetail(land));
            }
            default:
                return null;
        }
    }

    private static boolean pair(Store.Letter le, int a, int b) {
        return (le.sender == a && le.receiver == b) || (le.sender == b && le.receiver == a);
    }

    static List<String> topics(String content) {
        List<String> l = new ArrayList<>();
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("#([^#]+)#").matcher(content);
        while (mt.find()) if (!mt.group(1).trim().isEmpty() && !l.contains(mt.group(1))) l.add(mt.group(1));
        return l;
    }

    private Store.Blog newBlog(int uid, String text, long now) {
        Store.Blog b = new Store.Blog();
        b.id = st.nextBlogId++;
        b.userId = uid;
        b.content = text;
        b.createDt = now;
        st.blogs.put(b.id, b);
        return b;
    }

    /**
     * BLOGPAGE of the posts matching f, newest first. blogId with sort=desc means
     * "older than", blogId without sort means "newer than"; then the 1-based start and pageSize apply.
     */
    private JsonObject blogPage(Predicate<Store.Blog> f, JsonObject j) {
        List<Store.Blog> l = new ArrayList<>();
        for (Store.Blog b : st.blogs.values()) if (f.test(b)) l.add(b);
        l.sort((x, y) -> y.id - x.id);
        int after = i(j, "blogId", 0);
        if (after > 0) {
            boolean older = s(j, "sort").equalsIgnoreCase("desc");
            l.removeIf(b -> older ? b.id >= after : b.id <= after);
        }
        JsonArray a = new JsonArray();
        for (Store.Blog b : l) a.add(st.entryJson(b));
        return Store.page(slice(a, i(j, "start", 1), i(j, "pageSize", 10)));
    }

    private JsonObject userPage(List<Integer> ids, JsonObject j) {
        JsonArray a = new JsonArray();
        for (int k = ids.size() - 1; k >= 0; k--) if (st.user(ids.get(k)) != null) a.add(st.userEntryJson(ids.get(k)));
        return Store.page(slice(a, i(j, "start", 1), i(j, "pageSize", 200)));
    }

    private static List<Map<String, Object>> owned(Map<Integer, Map<String, Object>> items, int uid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : items.values()) if (String.valueOf(uid).equals(String.valueOf(m.get("userId")))) l.add(m);
        return l;
    }

    /** Rows start..start+size-1 (1-based). */
    static JsonArray slice(JsonArray a, int start, int size) {
        JsonArray out = new JsonArray();
        if (size <= 0) size = 10;
        for (int k = Math.max(start, 1) - 1; k < a.size() && out.size() < size; k++) out.add(a.get(k));
        return out;
    }

    // ---------------- passport (plain text) ----------------

    String passport(Req r) {
        String flag = r.p("flag");
        switch (flag) {
            case "35":
            case "36": {
                Store.User u = flag.equals("36") ? st.byLogin(r.p("mobile"), "") : st.byLogin("", r.p("email"));
                String pw = r.p("password");
                if (u == null || pw.isEmpty() || !pw.equalsIgnoreCase(u.md5)) return "-1";
                StringBuilder t = new StringBuilder();
                while (t.length() < 32) t.append(Integer.toHexString(rnd.nextInt(16)));
                st.tickets.put(t.toString(), u.id);
                return t.toString();
            }
            case "28": {
                Integer id = st.tickets.get(r.p("tokenid"));
                // the ticket's user id, as plain text: the app then reads k8.club.userDetail for it
                return id == null || st.user(id) == null ? "" : String.valueOf(id);
            }
            case "13": {
                int id = Req.num(r.p("username"), 0);
                if (id <= 0 || r.p("password").isEmpty()) return "0";
                Store.User u = st.user(id) != null ? st.user(id) : st.newUser(id);
                u.md5 = r.p("password").toLowerCase();
                if (!r.p("userMobile").isEmpty()) u.p.addProperty("mobile", r.p("userMobile"));
                if (!r.p("email").isEmpty()) u.p.addProperty("email", r.p("email"));
                return "1";
            }
            case "39": {
                Store.User u = st.user(Req.num(r.p("loginName"), 0));
                if (u == null || !r.p("mobile").equals(s(u.p, "mobile"))) return "0";
                return "1";
            }
            case "30": {
                String mobile = r.p("userMobile");
                for (Store.User u : st.users.values()) if (u.md5 != null && mobile.equals(s(u.p, "mobile"))) return "1";
                return "0";
            }
            default:
                return "0";
        }
    }

    // ---------------- upload ----------------

    String resourceGroupId() {
        JsonObject o = new JsonObject();
        o.addProperty("respcode", "200");
        o.addProperty("rgid", String.valueOf(st.nextRgid++));
        return o.toString();
    }

    String upload(Req r) {
        byte[] data = StubServer.multipartFile(r);
        if (data == null || data.length == 0) return "{\"respcode\":\"400\",\"json\":[]}";
        String rgid = r.p("rgid").replaceAll("[^0-9A-Za-z]", "");
        String path = "/res/" + (rgid.isEmpty() ? "0" : rgid) + "/" + (st.nextResource++) + ".jpg";
        st.resources.put(path, new Store.Resource(data, StubServer.imageType(data)));
        return "{\"respcode\":\"200\",\"json\":[{\"resourceName\":\"/r" + path + "\",\"rgid\":\"" + rgid + "\"}]}";
    }
}
