// Stand-in for the app's server, which cannot be had: financing, task and land items, and the /searcherapi searches.
package k8stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** JSON for the seeded items and the search service. Called with the Store lock held. */
final class Items {
    private Items() {}

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void putS(JsonObject o, String key, Map<String, Object> m, String k) { o.addProperty(key, str(m, k)); }
    private static void putI(JsonObject o, String key, Map<String, Object> m, String k) { o.addProperty(key, num(m, k)); }

    // ---------------- financing ----------------

    static JsonObject financingDetail(Map<String, Object> f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"financingNo", "title", "areaid", "financingCash", "intro"}) putS(o, k, f, k);
        for (String k : new String[]{"financingId", "endDt", "createDt", "commision", "commisionDeposit", "dealCommision",
                "ifSecurity", "ifGuarentee", "ifAnonymous", "status", "useLimit"}) putI(o, k, f, k);
        o.addProperty("BUILDING_TYPE", num(f, "buildingType"));
        return o;
    }

    /** {"size","finaningList"(sic)} for myFinancing / myTakeFinancing / myFavoriteByFinancing. */
    static JsonObject financingList(Store st, List<Map<String, Object>> items, JsonObject j) {
        JsonArray a = new JsonArray();
        for (Map<String, Object> f : newestFirst(items)) a.add(financingDetail(f));
        a = Club.slice(a, Req.i(j, "start", 1), Req.i(j, "pageSize", 50));
        JsonObject o = new JsonObject();
        o.addProperty("size", String.valueOf(a.size()));
        o.add("finaningList", a);
        return o;
    }

    static JsonObject financingRecord(Map<String, Object> f) {
        JsonObject o = new JsonObject();
        o.addProperty("FINANCING_ID", num(f, "financingId"));
        o.addProperty("USE_LIMIT", num(f, "useLimit"));
        o.addProperty("DISTRICT_NAME", f.containsKey("districtName") ? str(f, "districtName") : str(f, "areaid"));
        o.addProperty("TITLE", str(f, "title"));
        o.addProperty("BUILDING_TYPE", num(f, "buildingType"));
        o.addProperty("FINANCING_NO", str(f, "financingNo"));
        o.addProperty("STATUS", num(f, "status"));
        o.addProperty("END_DT", num(f, "endDt"));
        o.addProperty("CREATE_DT", num(f, "createDt"));
        o.addProperty("FINANCING_CASH", str(f, "financingCash"));
        o.addProperty("IF_ANONYMOUS", num(f, "ifAnonymous"));
        return o;
    }

    // ---------------- tasks ----------------

    static JsonObject taskDetail(Map<String, Object> t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"taskNo", "taskName", "areaName", "intro"}) putS(o, k, t, k);
        for (String k : new String[]{"taskId", "endDt", "createDt", "commision", "taskDeposit", "ifSecurity", "status"}) putI(o, k, t, k);
        return o;
    }

    /** {"size","taskList"} for myTask / myTakeTask / myFavoriteByTask. */
    static JsonObject taskList(List<Map<String, Object>> items, JsonObject j) {
        JsonArray a = new JsonArray();
        for (Map<String, Object> t : newestFirst(items)) {
            JsonObject o = new JsonObject();
            o.addProperty("taskId", num(t, "taskId"));
            o.addProperty("_docid", num(t, "taskId"));
            o.addProperty("taskName", str(t, "taskName"));
            o.addProperty("areaName", str(t, "areaName"));
            o.addProperty("commision", str(t, "commision"));
            o.addProperty("status", num(t, "status"));
            o.addProperty("endDt", num(t, "endDt"));
            o.addProperty("createDt", num(t, "createDt"));
            a.add(o);
        }
        a = Club.slice(a, Req.i(j, "start", 1), Req.i(j, "pageSize", 100));
        JsonObject o = new JsonObject();
        o.addProperty("size", String.valueOf(a.size()));
        o.add("taskList", a);
        return o;
    }

    static int submitCount(List<Object[]> rel, int id) {
        int n = 0;
        for (Object[] r : rel) if ((Integer) r[1] == id && ("signup".equals(r[2]) || "take".equals(r[2]))) n++;
        return n;
    }

    static List<Map<String, Object>> related(List<Object[]> rel, Map<Integer, Map<String, Object>> items, int uid, String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object[] r : rel) if ((Integer) r[0] == uid && kind.equals(r[2]) && items.containsKey((Integer) r[1])) l.add(items.get((Integer) r[1]));
        return l;
    }

    // ---------------- land ----------------

    static final String[] LAND_LONG = {"beginDate", "createDate", "endDate", "dealDate"};
    static final String[] LAND_INT = {"saleType", "landRole", "saleStatus"};

    static JsonObject landDetail(Map<String, Object> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            String k = e.getKey();
            if (Arrays.asList(LAND_LONG).contains(k) || Arrays.asList(LAND_INT).contains(k) || k.equals("landId")) o.addProperty(k, num(m, k));
            else if (e.getValue() != null) o.addProperty(k, str(m, k));
        }
        return o;
    }

    static JsonObject secondaryDetail(Map<String, Object> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            String k = e.getKey();
            if (k.equals("createDate") || k.equals("landRole") || k.equals("saleType") || k.equals("landGet")
                    || k.equals("basePrice") || k.equals("landClass") || k.equals("landId") || k.equals("infoSrc")) o.addProperty(k, num(m, k));
            else if (e.getValue() != null) o.addProperty(k, str(m, k));
        }
        if (!o.has("intro")) o.addProperty("intro", "");
        return o;
    }

    // ---------------- search service ----------------

    /** Flat search reply, readable by fetchText, fetchJsonMessage and parseResponse alike. */
    private static String flat(JsonArray all, Req r) {
        int start = Req.num(r.p("start"), 1);
        int size = Req.num(r.p("pagesize").isEmpty() ? r.p("pageSize") : r.p("pagesize"), 50);
        JsonArray page = Club.slice(all, start, size);
        JsonObject o = new JsonObject();
        o.addProperty("respcode", "200");
        o.addProperty("totalcount", all.size());
        o.addProperty("size", String.valueOf(page.size()));
        o.add("results", page);
        return o.toString();
    }

    private static boolean keywords(String kw, String... fields) {
        String all = String.join(" ", fields).toLowerCase();
        for (String w : kw.toLowerCase().split("[\\s,，]+")) if (!w.isEmpty() && !all.contains(w)) return false;
        return true;
    }

    private static boolean inList(String list, long v) {
        if (list.isEmpty()) return true;
        for (String s : list.split(",")) if (s.trim().equals(String.valueOf(v))) return true;
        return false;
    }

    private static boolean range(Req r, String lo, String hi, double v) {
        String a = r.p(lo), b = r.p(hi);
        try {
            if (!a.isEmpty() && v < Double.parseDouble(a)) return false;
            if (!b.isEmpty() && v > Double.parseDouble(b)) return false;
        } catch (NumberFormatException ignored) { }
        return true;
    }

    /** district filter: a region code matches itself and its sub-regions; a name matches exactly. */
    private static boolean district(String want, String... have) {
        if (want.isEmpty()) return true;
        for (String h : have) if (!h.isEmpty() && (h.startsWith(want) || h.equals(want))) return true;
        return false;
    }

    private static boolean eqOpt(String want, String have) { return want.isEmpty() || want.equals(have); }

    static List<Map<String, Object>> newestFirst(java.util.Collection<Map<String, Object>> items) {
        List<Map<String, Object>> l = new ArrayList<>(items);
        java.util.Collections.reverse(l);
        return l;
    }

    static String search(Store st, Req r) {
        String m = r.api();
        String kw = r.p("keywords");
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        switch (m) {
            case "queryClubFinancing":
                for (Map<String, Object> f : newestFirst(st.financing.values())) {
                    if (!inList(r.p("status"), num(f, "status")) || !district(r.p("district"), str(f, "areaid"), str(f, "districtName"))
                            || !eqOpt(r.p("type"), String.valueOf(num(f, "buildingType")))
                            || !range(r, "sumLower", "sumUpper", num(f, "financingCash"))
                            || !range(r, "timeLimitLower", "timeLimitUpper", num(f, "useLimit"))
                            || !keywords(kw, str(f, "title"), str(f, "intro"))) continue;
                    out.add(financingRecord(f));
                }
                return flat(out, r);
            case "queryClubTask":
                int days = Req.num(r.p("days"), 0);
                for (Map<String, Object> t : newestFirst(st.tasks.values())) {
                    if (!inList(r.p("status"), num(t, "status")) || !district(r.p("district"), str(t, "district"), str(t, "areaName"))
                            || !range(r, "sumLower", "sumUpper", num(t, "commision"))
                            || (days > 0 && num(t, "createDt") < now - days * 86400000L)
                            || !keywords(kw, str(t, "taskName"), str(t, "intro"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("TASK_ID", num(t, "taskId"));
                    o.addProperty("_docid", num(t, "taskId"));
                    o.addProperty("TASK_NAME", str(t, "taskName"));
                    o.addProperty("DISTRICT_NAME", str(t, "areaName"));
                    o.addProperty("COMMISION", str(t, "commision"));
                    o.addProperty("STATUS", num(t, "status"));
                    o.addProperty("END_DT", num(t, "endDt"));
                    o.addProperty("CREATE_DT", num(t, "createDt"));
                    out.add(o);
                }
                return flat(out, r);
            case "queryPrimaryMarket": {
                List<Map<String, Object>> l = newestFirst(st.primaryLand.values());
                if (r.p("sort").equals("END_DT")) l.sort((a, b) -> Long.compare(num(b, "endDate"), num(a, "endDate")));
                for (Map<String, Object> p : l) {
                    if (!district(r.p("district"), str(p, "district")) || !eqOpt(r.p("purpose"), str(p, "purpose"))
                            || !keywords(r.p("groundNum"), str(p, "landCode")) || !keywords(r.p("groundName"), str(p, "title"))
                            || !keywords(kw, str(p, "title"), str(p, "intro"), str(p, "address"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("LAND_ID", String.valueOf(num(p, "landId")));
                    o.addProperty("TITLE", str(p, "title"));
                    o.addProperty("SALE_STATUS", num(p, "saleStatus"));
                    o.addProperty("INTRO", str(p, "intro"));
                    o.addProperty("DISTRICT_NAME", str(p, "districtName")); // the row shows "省-市", the filter reads district
                    o.addProperty("AREA_LAND", str(p, "areaLand"));
                    o.addProperty("END_DT", num(p, "endDate"));
                    out.add(o);
                }
                return flat(out, r);
            }
            case "querySecondaryMarket":
                for (Map<String, Object> p : newestFirst(st.secondaryLand.values())) {
                    if (!eqOpt(r.p("infoSrc"), String.valueOf(num(p, "infoSrc"))) || !district(r.p("district"), str(p, "areaId"))
                            || !eqOpt(r.p("status"), str(p, "status")) || !eqOpt(r.p("category"), String.valueOf(num(p, "landRole")))
                            || !eqOpt(r.p("cooperation"), String.valueOf(num(p, "saleType"))) || !eqOpt(r.p("trade"), str(p, "trade"))
                            || !keywords(kw, str(p, "title"), str(p, "intro"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("LAND_ID", num(p, "landId"));
                    o.addProperty("TITLE", str(p, "title"));
                    o.addProperty("LAND_CLASS", num(p, "landClass"));
                    o.addProperty("SALE_TYPE", num(p, "saleType"));
                    o.addProperty("LAND_ROLE", num(p, "landRole"));
                    o.addProperty("DISTRICT_NAME", str(p, "districtName")); // the row shows "省", the filter reads areaId
                    o.addProperty("LAND_AREA", str(p, "landArea"));
                    o.addProperty("BASE_PRICE", String.valueOf(num(p, "basePrice")));
                    o.addProperty("CREATE_DT", num(p, "createDate"));
                    out.add(o);
                }
                return flat(out, r);
            case "queryClubBlog": {
                List<Store.Blog> l = new ArrayList<>(st.blogs.values());
                for (int k = l.size() - 1; k >= 0; k--) {
                    Store.Blog b = l.get(k);
                    JsonObject u = st.userJson(b.userId);
                    if (kw.isEmpty() || !keywords(kw, b.content, Req.s(u, "realName")) || !district(r.p("district"), Req.s(u, "areaid"))) continue;
                    out.add(blogRecord(st, b));
                }
                return flat(out, r);
            }
            case "queryClubUser":
                for (Store.User u : st.users.values()) {
                    if (Req.i(u.p, "status", -1) < 0 || kw.isEmpty()
                            || !keywords(kw, Req.s(u.p, "realName"), Req.s(u.p, "nickName"), Req.s(u.p, "companyName"))
                            || !district(r.p("district"), Req.s(u.p, "areaid"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("USER_ID", String.valueOf(u.id));
                    o.addProperty("REAL_NAME", Req.s(u.p, "realName"));
                    o.addProperty("DISTRICT_NAME", Req.s(u.p, "areaName").isEmpty() ? Req.s(u.p, "areaid") : Req.s(u.p, "areaName"));
                    o.addProperty("USER_TYPE", Req.i(u.p, "userType", 0));
                    o.addProperty("USER_PIC", Req.s(u.p, "userPic")); // FollowerAdapter downloads it as given
                    out.add(o);
                }
                return flat(out, r);
            default:
                return null;
        }
    }

    /** Search records carry the user picture as "/r/<path>" (HomeAdapter puts its own host in front). */
    static String relPic(String abs) {
        if (abs.isEmpty()) return "";
        int s = abs.indexOf("://");
        String path = s < 0 ? abs : abs.substring(Math.max(abs.indexOf('/', s + 3), s + 3));
        if (!path.startsWith("/")) path = "/" + path;
        return path.startsWith("/r/") ? path : "/r" + path;
    }

    static JsonObject blogRecord(Store st, Store.Blog b) {
        JsonObject u = st.userJson(b.userId), o = new JsonObject();
        o.addProperty("BLOG_ID", b.id);
        o.addProperty("USER_ID", String.valueOf(b.userId));
        o.addProperty("REAL_NAME", Req.s(u, "realName"));
        o.addProperty("USER_PIC", relPic(Req.s(u, "userPic")));
        o.addProperty("USER_TYPE", Req.i(u, "userType", 0));
        o.addProperty("DISTRICT_NAME", Req.s(u, "areaName").isEmpty() ? Req.s(u, "areaid") : Req.s(u, "areaName"));
        o.addProperty("CONTENT", b.content);
        o.addProperty("CREATE_DT", b.createDt);
        o.addProperty("BLOG_TYPE", String.valueOf(b.type));
        o.addProperty("PIC_URL", b.picUrl);
        o.addProperty("IF_ANONYMOUS", b.ifAnonymous);
        o.addProperty("PUBLISH_TOOLS", b.publishTools);
        o.addProperty("PRAISE", b.praise);
        o.addProperty("BAD", b.bad);
        o.addProperty("IF_URL", "0");
        o.addProperty("REWRITE_COUNT", b.rewriteCount);
        o.addProperty("RELIABLE", String.valueOf(b.reliable));
        Store.Blog ori = b.originalId != 0 ? st.blogs.get(b.originalId) : null;
        if (ori != null) {
            o.addProperty("ORI_BLOG_ID", String.valueOf(ori.id));
            o.addProperty("ORI_BLOG_CONTENT", ori.content);
            o.addProperty("ORI_PIC_URL", ori.picUrl);
            o.addProperty("ORI_IF_ANONYMOUS", ori.ifAnonymous);
        }
        return o;
    }
}
