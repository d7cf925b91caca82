// Stand-in for the app's server, which cannot be had: the in-memory state and the JSON shapes built from it.
package k8stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/** All state of the stand-in. Every access goes through the StubServer lock (synchronized on this). */
final class Store {
    static final class User {
        final int id;
        final JsonObject p = new JsonObject(); // profile, in the app's USER key names and types
        String md5;                             // password as the app sends it (md5 hex)
        User(int id) { this.id = id; }
    }

    static final class Blog {
        int id, userId, type = 1, reliable, ifAnonymous, publishTools = 5;
        int praise, bad, commentCount, rewriteCount, favoriteCount, originalId;
        String content = "", picUrl = "";
        long createDt;
    }

    static final class Comment { int id, blogId, userId; String content; long createDt; }

    static final class Letter { int id, sender, receiver, type; String title, content; long createDt; }

    static final class Application { int userId, relatedType, status; String realName, mobile; long createDt; }

    static final class Resource { final byte[] bytes; final String type; Resource(byte[] b, String t) { bytes = b; type = t; } }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Set<Integer> recommended = new HashSet<>();
    final Map<String, Integer> tickets = new HashMap<>();
    int nextUserId = 10001;

    final Map<Integer, Blog> blogs = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<int[]> follows = new ArrayList<>();     // {follower, followed}
    final List<int[]> blocks = new ArrayList<>();      // {user, blocked}
    final List<int[]> favorites = new ArrayList<>();   // {user, blog}
    final Set<String> votes = new HashSet<>();
    final List<Letter> letters = new ArrayList<>();    // private letters (type 0) and system messages (type 1)
    final Map<String, Application> applications = new LinkedHashMap<>(); // "user:relatedType"
    final Set<String> permissions = new HashSet<>();   // "loginName:resid"
    String lastSmsCode;
    int nextBlogId = 1, nextCommentId = 1, nextLetterId = 1, nextRgid = 1, nextResource = 1;

    /** Seeded read-only items: field maps in the app's detail-key names (see StubServer javadoc). */
    final Map<Integer, Map<String, Object>> tasks = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> financing = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> primaryLand = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> secondaryLand = new LinkedHashMap<>();
    final List<Object[]> taskRel = new ArrayList<>();      // {userId, taskId, kind}
    final List<Object[]> financingRel = new ArrayList<>(); // {userId, financingId, kind}
    int nextItemId = 1;
    JsonObject version;

    final Map<String, Resource> resources = new HashMap<>(); // by URL path

    { User k8 = newUser(9029); k8.p.addProperty("status", 1); k8.p.addProperty("realName", "官方微博"); } // the official account MoreActivity opens
    { resources.put("/res/default.jpg", new Resource(defaultAvatar(), "image/jpeg")); } // the userPic every member starts with

    /** A plain light-grey 60x60 JPEG. */
    private static byte[] defaultAvatar() {
        BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 60; y++) img.setRGB(x, y, 0xD0D0D0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------- users ----------------

    User user(int id) { return users.get(id); }

    User newUser(int id) {
        User u = new User(id);
        u.p.addProperty("userId", id);
        u.p.addProperty("id", String.valueOf(id));
        u.p.addProperty("status", -1);
        u.p.addProperty("createDt", System.currentTimeMillis());
        u.p.addProperty("userPic", "http://r.appserver.example/r/res/default.jpg"); // every member has an avatar URL; the app reads it unchecked
        users.put(id, u);
        if (id >= nextUserId) nextUserId = id + 1;
        return u;
    }

    User byLogin(String mobile, String email) {
        for (User u : users.values()) {
            if (u.md5 == null) continue;
            if (!mobile.isEmpty() && mobile.equals(Req.s(u.p, "mobile"))) return u;
            if (!email.isEmpty() && email.equalsIgnoreCase(Req.s(u.p, "email"))) return u;
        }
        return null;
    }

    User byRealName(String name) {
        for (User u : users.values()) if (!name.isEmpty() && name.equals(Req.s(u.p, "realName"))) return u;
        return null;
    }

    static final String[] INT_KEYS = {"status", "sex", "userType", "blogId", "linkInfo", "baseInfo", "workInfo", "blogTrue"};
    static final String[] LONG_KEYS = {"birthday", "createDt"};

    /** Copies the profile fields of a register / userDetailUpdate payload, normalising types. */
    void applyProfile(User u, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey();
            if (k.equals("userId") || k.equals("id") || e.getValue().isJsonNull()) continue;
            String v = Req.s(in, k);
            if (v.equals("null")) continue;
            if (contains(INT_KEYS, k)) {
                if (!v.isEmpty()) u.p.addProperty(k, Req.i(in, k, 0));
            } else if (contains(LONG_KEYS, k)) {
                if (!v.isEmpty() && Req.l(in, k, 0) != 0) u.p.addProperty(k, Req.l(in, k, 0));
            } else {
                u.p.addProperty(k, v);
            }
        }
    }

    private static boolean contains(String[] a, String k) {
        for (String s : a) if (s.equals(k)) return true;
        return false;
    }

    JsonObject userJson(int id) {
        User u = users.get(id);
        if (u == null) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("id", String.valueOf(id));
            return o;
        }
        return u.p.deepCopy();
    }

    boolean follows(int a, int b) { return find(follows, a, b) >= 0; }
    boolean blocked(int a, int b) { return find(blocks, a, b) >= 0; }

    static int find(List<int[]> l, int a, int b) {
        for (int i = 0; i < l.size(); i++) if (l.get(i)[0] == a && l.get(i)[1] == b) return i;
        return -1;
    }

    List<Integer> followed(int a) { List<Integer> r = new ArrayList<>(); for (int[] f : follows) if (f[0] == a) r.add(f[1]); return r; }
    List<Integer> fans(int a) { List<Integer> r = new ArrayList<>(); for (int[] f : follows) if (f[1] == a) r.add(f[0]); return r; }

    int blogCount(int uid) { int n = 0; for (Blog b : blogs.values()) if (b.userId == uid) n++; return n; }

    JsonObject statusJson(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("id", id);
        o.addProperty("blogCount", blogCount(id));
        o.addProperty("myFollow", followed(id).size());
        o.addProperty("myFans", fans(id).size());
        int fav = 0;
        for (int[] f : favorites) if (f[0] == id) fav++;
        o.addProperty("blogFavorite", fav);
        int msgs = 0, sys = 0;
        for (Letter l : letters) if (l.receiver == id) { if (l.type == 0) msgs++; else sys++; }
        o.addProperty("newMessage", msgs);
        o.addProperty("newSystem", sys);
        int myComment = 0, commentMe = 0;
        for (Comment c : comments) {
            if (c.userId == id) myComment++;
            Blog b = blogs.get(c.blogId);
            if (b != null && b.userId == id) commentMe++;
        }
        o.addProperty("myComment", myComment);
        o.addProperty("commentMe", commentMe);
        o.addProperty("taskCount", countOwned(tasks, id));
        o.addProperty("financingCount", countOwned(financing, id));
        o.addProperty("taskTake", countRel(taskRel, id, "take"));
        o.addProperty("taskFavorite", countRel(taskRel, id, "favorite"));
        o.addProperty("financingTake", countRel(financingRel, id, "take"));
        o.addProperty("financingFavorite", countRel(financingRel, id, "favorite"));
        return o;
    }

    private static int countOwned(Map<Integer, Map<String, Object>> items, int uid) {
        int n = 0;
        for (Map<String, Object> m : items.values()) if (String.valueOf(uid).equals(String.valueOf(m.get("userId")))) n++;
        return n;
    }

    static int countRel(List<Object[]> rel, int uid, String kind) {
        int n = 0;
        for (Object[] r : rel) if ((Integer) r[0] == uid && kind.equals(r[2])) n++;
        return n;
    }

    /** GUIDE shape (parseUserSummaries), isFollowed relative to viewer. */
    JsonObject guideJson(int id, int viewer) {
        JsonObject u = userJson(id), o = new JsonObject();
        o.addProperty("userId", id);
        for (String k : new String[]{"realName", "nickName", "companyName", "positionName", "areaName", "userType"}) {
            if (u.has(k)) o.add(k, u.get(k));
        }
        if (u.has("areaid")) o.add("areaId", u.get("areaid"));
        if (u.has("userPic")) o.add("picUrl", u.get("userPic"));
        o.addProperty("myFans", fans(id).size());
        o.addProperty("myFollow", followed(id).size());
        o.addProperty("isFollowed", follows(viewer, id) ? 1 : 0);
        return o;
    }

    // ---------------- blogs ----------------

    static String createStr(long t) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(t));
    }

    JsonObject blogJson(Blog b) {
        JsonObject o = new JsonObject();
        o.addProperty("blogId", b.id);
        o.addProperty("id", String.valueOf(b.id));
        o.addProperty("userId", b.userId);
        o.addProperty("userName", Req.s(userJson(b.userId), "realName"));
        o.addProperty("content", b.content);
        o.addProperty("createDt", b.createDt);
        o.addProperty("createStr", createStr(b.createDt));
        o.addProperty("blogType", b.type);
        o.addProperty("recodeType", b.type);
        o.addProperty("reliable", b.reliable);
        o.addProperty("praise", b.praise);
        o.addProperty("bad", b.bad);
        o.addProperty("ifAnonymous", b.ifAnonymous);
        o.addProperty("publishTools", b.publishTools);
        o.addProperty("publishName", b.publishTools == 1 ? "网站" : b.publishTools == 2 ? "wap" : "手机客户端");
        o.addProperty("picUrl", b.picUrl);
        o.addProperty("smallPicUrl", b.picUrl);
        o.addProperty("bigPicUrl", b.picUrl);
        o.addProperty("commentCount", b.commentCount);
        o.addProperty("rewriteCount", b.rewriteCount);
        o.addProperty("favoriteCount", b.favoriteCount);
        if (b.originalId != 0) o.addProperty("originalId", String.valueOf(b.originalId));
        return o;
    }

    /** ENTRY shape (parseBlogEntry). */
    JsonObject entryJson(Blog b) {
        JsonObject o = new JsonObject();
        o.addProperty("blogId", b.id);
        o.addProperty("id", String.valueOf(b.id));
        o.add("blog", blogJson(b));
        o.add("userDetail", userJson(b.userId));
        Blog ori = b.originalId != 0 ? blogs.get(b.originalId) : null;
        if (ori != null) {
            o.add("originalBlog", blogJson(ori));
            o.add("originalBlogUser", userJson(ori.userId));
        }
        return o;
    }

    /** ENTRY with only a userDetail (follower / fan lists). */
    JsonObject userEntryJson(int uid) {
        JsonObject o = new JsonObject();
        o.add("userDetail", userJson(uid));
        return o;
    }

    static JsonObject page(JsonArray entries) {
        JsonObject o = new JsonObject();
        o.addProperty("size", String.valueOf(entries.size()));
        o.add("blogLists", entries);
        return o;
    }

    /** GUIDE-less MSG shape (parseMessages). */
    JsonObject msgJson(Letter l, int rCount, boolean swapToOther, int viewer) {
        JsonObject o = new JsonObject();
        int sender = l.sender, receiver = l.receiver;
        if (swapToOther && sender == viewer) { sender = l.receiver; receiver = l.sender; }
        o.addProperty("messageId", l.id);
        o.addProperty("sender", sender);
        o.addProperty("receiver", receiver);
        o.addProperty("senderName", Req.s(userJson(sender), "realName"));
        o.addProperty("receiverName", Req.s(userJson(receiver), "realName"));
        o.addProperty("senderCompany", Req.s(userJson(sender), "companyName"));
        o.addProperty("receiverCompany", Req.s(userJson(receiver), "companyName"));
        o.addProperty("title", l.title == null ? "" : l.title);
        o.addProperty("content", l.content == null ? "" : l.content);
        o.addProperty("messageType", l.type);
        o.addProperty("createDt", l.createDt);
        o.addProperty("rCount", rCount);
        o.addProperty("ifReply", 0);
        o.addProperty("ifUse", 1);
        return o;
    }
}
