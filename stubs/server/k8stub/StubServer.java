// Stand-in for the app's server, which cannot be had. It answers the app's own calls from in-memory state.
package k8stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP stand-in for the app's server, on a plain ServerSocket (the app's request lines carry raw
 * <code>{ } "</code> and spaces, which com.sun.net.httpserver rejects). The app reaches it as an HTTP
 * proxy, so every request line holds the absolute URL; requests are routed by path and method=.
 *
 * <p>Paths: /clubapi/sltRouter, /api/sltRouter, /bizapi/sltRouter (envelope replies),
 * /searcherapi/sltRouter (flat search replies), /passport/sltServlet/HttpConn (plain text),
 * /upload/upload/*.action, and any other path is a stored resource (uploaded image) or 404.
 *
 * <p>Data the app cannot create is added with the methods below. Item field maps use the key names of
 * the app's own detail parsers; the listed extra keys drive search filters and "my ..." lists.
 */
public final class StubServer {
    private final Store st = new Store();
    private final Club club = new Club(st);
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "k8stub");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;

    private StubServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /** Starts a server on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + port, e);
        }
    }

    public int port() { return socket.getLocalPort(); }

    public void stop() {
        running = false;
        try { socket.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    /** Routes this JVM's HttpURLConnection traffic (http://...) through the stand-in. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("k8 stand-in server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ======================= data for tests =======================

    /**
     * Registers an active member (status 1, mobile bound, permissions 2 and 5 as after the app's
     * own registration) who can log in with md5(password). Returns the new user id.
     */
    public synchronized int registerUser(String mobile, String email, String password, String realName, String areaId, int userType) {
        synchronized (st) {
            Store.User u = st.newUser(st.nextUserId);
            u.p.addProperty("status", 1);
            u.p.addProperty("realName", realName);
            u.p.addProperty("areaid", areaId == null ? "" : areaId);
            u.p.addProperty("userType", userType);
            u.p.addProperty("mobile", mobile == null ? "" : mobile);
            u.p.addProperty("email", email == null ? "" : email);
            u.md5 = md5(password);
            st.permissions.add(u.id + ":2");
            st.permissions.add(u.id + ":5");
            return u.id;
        }
    }

    /** Sets profile fields of a user (USER key names, e.g. companyName, areaName, userPic). */
    public void updateUser(int userId, Map<String, Object> fields) {
        synchronized (st) {
            Store.User u = st.user(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            JsonObject o = new JsonObject();
            fields.forEach((k, v) -> o.addProperty(k, String.valueOf(v)));
            st.applyProfile(u, o);
        }
    }

    /** Marks a user as recommended for the first-run guide (k8.club.getGuideUsers). Without any, the
     *  guide lists active users of the requested userType and areaId. */
    public void recommendUser(int userId) { synchronized (st) { st.recommended.add(userId); } }

    /** Grants an openapi permission: resid "4" opens the task centre, "6" the land insider info. */
    public void grantPermission(int userId, String resid) { synchronized (st) { st.permissions.add(userId + ":" + resid); } }

    /** Reviews an application (relatedType 3 tasks, 4 land): sets its status (2 = approved) and, when
     *  approved, grants the matching permission. Returns false if the user has not applied. */
    public boolean reviewApplication(int userId, int relatedType, int status) {
        synchronized (st) {
            Store.Application a = st.applications.get(userId + ":" + relatedType);
            if (a == null) return false;
            a.status = status;
            if (status == 2) st.permissions.add(userId + ":" + (relatedType == 3 ? "4" : "6"));
            return true;
        }
    }

    /** Sends a system message (the 系统消息 tab) to a user. Returns the message id. */
    public int addSystemMessage(int receiver, String title, String content) {
        synchronized (st) {
            Store.Letter l = new Store.Letter();
            l.id = st.nextLetterId++;
            l.type = 1;
            l.receiver = receiver;
            l.title = title;
            l.content = content;
            l.createDt = System.currentTimeMillis();
            st.letters.add(l);
            return l.id;
        }
    }

    /**
     * Adds a financing project. Keys as parseFinancingDetail reads them: financingNo, title, areaid,
     * endDt, financingCash, commision, commisionDeposit, dealCommision, intro, ifSecurity,
     * ifGuarentee, ifAnonymous, status; plus createDt, useLimit, buildingType (search "type"),
     * districtName, userId (publisher, for k8.club.myFinancing). Returns financingId.
     */
    public int addFinancing(Map<String, Object> fields) { return addItem(st.financing, fields, "financingId"); }

    /**
     * Adds a task. Keys as parseTaskDetail reads them: taskNo, taskName, areaName, endDt, commision,
     * taskDeposit, ifSecurity, intro, status; plus createDt, district (region code for search),
     * userId (publisher, for k8.club.myTask). Returns taskId.
     */
    public int addTask(Map<String, Object> fields) { return addItem(st.tasks, fields, "taskId"); }

    /**
     * Adds a primary-market parcel. Keys as parseLandDetails reads them (title, landCode, beginDate,
     * areaLand, ..., saleStatus, endDate, ..., infoUrl); plus intro, district (region code, for the
     * filter), districtName ("省-市-区", for the list row) and purpose (规划用途 filter). Returns landId.
     */
    public int addPrimaryLand(Map<String, Object> fields) { return addItem(st.primaryLand, fields, "landId"); }

    /**
     * Adds a secondary-market item (infoSrc 2 unless given). Keys as parseLandBasics/parseLandPlans
     * read them: title, createDate, areaId, landRole (search "category"), saleType (search
     * "cooperation"), landGet, landArea, areaPlan, yearLimit, density, plotRate, basePrice, intro;
     * plus landClass (2 投资, 3 融资), status, trade, districtName ("省-市-区" of areaId, for the list
     * row). Returns landId.
     */
    public int addSecondaryLand(Map<String, Object> fields) {
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.putIfAbsent("infoSrc", 2);
        return addItem(st.secondaryLand, m, "landId");
    }

    /** Adds an insider-info (内参) item: a secondary-market item with infoSrc 1. Returns landId. */
    public int addInsiderItem(Map<String, Object> fields) {
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.put("infoSrc", 1);
        return addItem(st.secondaryLand, m, "landId");
    }

    /** Relates a user to a task: kind "favorite", "signup" (报名, type 1) or "take" (承接). */
    public void addTaskRelation(int userId, int taskId, String kind) { synchronized (st) { st.taskRel.add(new Object[]{userId, taskId, kind}); } }

    /** Relates a user to a financing project: kind "favorite", "signup" or "take". */
    public void addFinancingRelation(int userId, int financingId, String kind) { synchronized (st) { st.financingRel.add(new Object[]{userId, financingId, kind}); } }

    /** Publishes version info for com.k8.land.getVersionInfo (none published: "null"). */
    public void setVersionInfo(int versionCode, String versionName) {
        synchronized (st) {
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.addProperty("version", versionCode);
            o.addProperty("device", 3);
            o.addProperty("versionname", versionName);
            st.version = o;
        }
    }

    /** Stores bytes served at a URL path (e.g. "/app.apk" or an image path) on any host. */
    public void putResource(String path, byte[] bytes, String contentType) {
        synchronized (st) { st.resources.put(path, new Store.Resource(bytes, contentType)); }
    }

    /** The last SMS code generated by k8.mobilecode.mobilecodeREST, or null. */
    public String lastSmsCode() { synchronized (st) { return st.lastSmsCode; } }

    private int addItem(Map<Integer, Map<String, Object>> into, Map<String, Object> fields, String idKey) {
        synchronized (st) {
            int id = st.nextItemId++;
            Map<String, Object> m = new LinkedHashMap<>(fields);
            m.put(idKey, id);
            m.putIfAbsent(idKey.equals("landId") ? "createDate" : "createDt", System.currentTimeMillis());
            into.put(id, m);
            return id;
        }
    }

    // ======================= HTTP =======================

    private void acceptLoop() {
        while (running) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(15000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                Req r = parse(line, in);
                if (r == null) {
                    write(out, 400, "text/plain", "bad request".getBytes(StandardCharsets.US_ASCII), false);
                    return;
                }
                boolean keep = !"close".equalsIgnoreCase(r.headers.getOrDefault("connection", ""));
                respond(r, out, keep);
                if (!keep) return;
            }
        } catch (SocketException ignored) {
        } catch (IOException e) {
            // client went away or timed out
        }
    }

    /** Request line "VERB <url with raw spaces> HTTP/1.x": the URL is everything between. */
    private Req parse(String line, InputStream in) throws IOException {
        String t = line.trim();
        int a = t.indexOf(' '), b = t.lastIndexOf(' ');
        if (a < 0) return null;
        String target = b > a && t.substring(b + 1).startsWith("HTTP/") ? t.substring(a + 1, b) : t.substring(a + 1);
        Req r = new Req(t.substring(0, a).toUpperCase(), target);
        String h;
        while ((h = readLine(in)) != null && !h.isEmpty()) {
            int colon = h.indexOf(':');
            if (colon > 0) r.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
        }
        if (r.headers.containsKey("content-length")) {
            r.body = in.readNBytes(Integer.parseInt(r.headers.get("content-length")));
        }
        return r;
    }

    /** Reads one CRLF line; UTF-8 if valid, else ISO-8859-1. Null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1) {
            if (ch == '\n') break;
            if (ch != '\r') buf.write(ch);
        }
        if (ch == -1 && buf.size() == 0) return null;
        byte[] bytes = buf.toByteArray();
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(java.nio.ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    private void respond(Req r, OutputStream out, boolean keep) throws IOException {
        String p = r.path;
        String text;
        String type = "application/json;charset=UTF-8";
        synchronized (st) {
            if (p.endsWith("/searcherapi/sltRouter")) {
                text = Items.search(st, r);
            } else if (p.endsWith("/clubapi/sltRouter") || p.endsWith("/bizapi/sltRouter") || p.endsWith("/api/sltRouter")) {
                text = club.handle(r);
            } else if (p.endsWith("/passport/sltServlet/HttpConn")) {
                text = club.passport(r);
                type = "text/html;charset=UTF-8";
            } else if (p.endsWith("/getResourceGroupId.action")) {
                text = club.resourceGroupId();
            } else if (p.endsWith("/UploadResource.action")) {
                text = club.upload(r);
                type = "text/html";
            } else {
                Store.Resource res = st.resources.get(p);
                if (res == null && p.startsWith("/r/")) res = st.resources.get(p.substring(2));
                if (res == null) res = st.resources.get("/r" + p);
                if (res == null) {
                    write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII), keep);
                } else {
                    write(out, 200, res.type, "HEAD".equals(r.verb) ? new byte[0] : res.bytes, keep);
                }
                return;
            }
            if (text == null) text = Req.env(400, "unknown method " + r.api());
        }
        write(out, 200, type, text.getBytes(StandardCharsets.UTF_8), keep);
    }

    private static void write(OutputStream out, int code, String type, byte[] body, boolean keep) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Bad Request") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n"
                + "Connection: " + (keep ? "keep-alive" : "close") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    // ======================= helpers =======================

    /** Lower-case hex MD5 of the UTF-8 text, as ApiClient.md5Hex computes it. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes of the first file part of a multipart/form-data body (the app sends one part). */
    static byte[] multipartFile(Req r) {
        String ct = r.headers.getOrDefault("content-type", "");
        int bi = ct.indexOf("boundary=");
        byte[] body = r.body;
        if (bi < 0) return body;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) return null;
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headEnd < 0) return null;
        int from = headEnd + 4;
        int end = indexOf(body, delim, from);
        if (end < 0) end = body.length;
        return java.util.Arrays.copyOfRange(body, from, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) if (hay[i + k] != needle[k]) continue outer;
            return i;
        }
        return -1;
    }

    static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') return "image/gif";
        if (d.length > 2 && d[0] == 'B' && d[1] == 'M') return "image/bmp";
        return "image/jpeg";
    }
}
