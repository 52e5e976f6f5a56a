// Stand-in for the app's two backends (API_BASE_URL and API_USER_URL), which cannot be had here:
// one small HTTPS server on this machine that does their work in memory. The SMS gateway is not
// rebuilt: a code is printed and kept in an outbox that tests read as the phone's texts.
package com.h2u.sportnote.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Accounts with their SMS check and tokens, profiles with avatars, run records with their uploaded
 * files, and the events of a data file. Every call but sign-in, the SMS check and the file
 * downloads needs a token that this server issued, and sees only that account's data.
 * Start: {@code java ... com.h2u.sportnote.stub.ApiServer [port] [data.json]}.
 */
public final class ApiServer {
    private static final String STORE_PASSWORD = "changeit";

    private final HttpsServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsBySocial = new HashMap<>();
    private final Map<String, Account> accountsByBiji = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    private static final class Account {
        String userId, bijiId, socialId, socialType, socialName, socialEmail, socialAvatar, description = "", phone;
        String smsCode, smsPhone, token;
        boolean verified;
        final List<JsonObject> records = new ArrayList<>();
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ApiServer(int port, File dataFile) throws Exception {
        data = new Gson().fromJson(Files.readString(dataFile.toPath()), JsonObject.class);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        baseUrl = "https://localhost:" + port;
    }

    /** TLS with the certificate of stubs/tls/localhost.p12, which the app's trust store holds. */
    public static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(stubsDir(), "tls/localhost.p12"))) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        return ssl;
    }

    /** The folder of the stand-ins: the system property stubs.dir, else ./stubs. */
    public static File stubsDir() {
        return new File(System.getProperty("stubs.dir", "stubs"));
    }

    public static ApiServer start(int port, File dataFile) throws Exception {
        ApiServer apiServer = new ApiServer(port, dataFile);
        apiServer.server.start();
        return apiServer;
    }

    /** The last verification code texted to the phone, as the phone would show it. */
    public synchronized String smsSentTo(String phone) {
        for (Account account : accountsByBiji.values()) {
            if (phone.equals(account.smsPhone) && account.smsCode != null) {
                return account.smsCode;
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
        File dataFile = args.length > 1 ? new File(args[1]) : new File(stubsDir(), "server/data.json");
        start(port, dataFile);
        System.out.println("API server stand-in at https://localhost:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                if (file == null) {
                    throw new HttpError(404, "no such file");
                }
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            reply = route(exchange, path);
        } catch (HttpError e) {
            status = e.status;
            reply = status(0, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = status(0, "bad request: " + e);
        }
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(HttpExchange exchange, String path) throws IOException, HttpError {
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        switch (method + " " + path) {
            case "POST /api/sso/Login":
                return login(json(body));
            case "POST /api/SMSVerificationCode":
                return sendCode(json(body));
            case "POST /api/SMSVerificationStatus":
                return checkCode(json(body));
            default:
                break;
        }
        Account account = accountsByToken.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            throw new HttpError(401, "not signed in");
        }
        switch (method + " " + path) {
            case "GET /api/sso/UserInfo":
                return userInfo(account);
            case "POST /api/sso/UpdateUserInfo":
                return contentType.startsWith("multipart/") ? updateAvatar(account, multipart(contentType, body))
                        : updateUser(account, json(body));
            case "GET /api/RunRecord/RecordList": {
                JsonObject reply = status(1, "OK");
                JsonArray list = new JsonArray();
                for (int i = account.records.size() - 1; i >= 0; i--) {
                    list.add(account.records.get(i));
                }
                reply.add("data", list);
                return reply;
            }
            case "POST /api/RunRecord/CreateRecord":
                return contentType.startsWith("multipart/") ? createRecord(account, multipart(contentType, body))
                        : linkRecord(account, json(body));
            case "POST /api/RunRecord/DeleteRecord":
                if (!account.records.remove(record(account, json(body).get("recordID").getAsString()))) {
                    throw new HttpError(404, "no such record");
                }
                return status(1, "OK");
            case "GET /api/RunRecord/GeocodeCity":
                return geocode(exchange.getRequestURI());
            case "GET /api/Competition/GetCompetitionList": {
                JsonObject lists = new JsonObject();
                for (String key : new String[]{"domestic", "foreign", "iRunner"}) {
                    lists.add(key, data.get(key));
                }
                JsonObject reply = status(1, "OK");
                reply.add("data", lists);
                return reply;
            }
            case "GET /api/Competition/iRunnerList": {
                JsonObject reply = status(1, "OK");
                reply.add("competitionList", data.get("competitionList"));
                return reply;
            }
            default:
                throw new HttpError(404, "no such call");
        }
    }

    private JsonObject login(JsonObject in) throws HttpError {
        String socialType = text(in, "socialType"), socialId = text(in, "social_id");
        if (socialType.isEmpty() || socialId.isEmpty()) {
            throw new HttpError(400, "socialType and social_id are needed");
        }
        Account account = accountsBySocial.get(socialType + "/" + socialId);
        if (account == null) {
            account = new Account();
            account.userId = String.valueOf(nextId++);
            account.bijiId = "B" + (100000 + Integer.parseInt(account.userId));
            account.socialType = socialType;
            account.socialId = socialId;
            account.socialName = text(in, "socialName");
            account.socialEmail = text(in, "socialEmail");
            account.socialAvatar = in.has("socialAvatar") ? text(in, "socialAvatar") : null;
            accountsBySocial.put(socialType + "/" + socialId, account);
            accountsByBiji.put(account.bijiId, account);
        }
        return loginResponse(account);
    }

    private JsonObject sendCode(JsonObject in) throws HttpError {
        Account account = accountsByBiji.get(text(in, "biji_id"));
        String phone = text(in, "phone");
        if (account == null || phone.isEmpty()) {
            throw new HttpError(400, "unknown biji_id or no phone");
        }
        account.smsCode = String.valueOf(100000 + random.nextInt(900000));
        account.smsPhone = phone;
        System.out.println("SMS to " + phone + ": verification code " + account.smsCode);
        return status(1, "OK");
    }

    private JsonObject checkCode(JsonObject in) throws HttpError {
        Account account = accountsByBiji.get(text(in, "biji_id"));
        if (account == null || account.smsCode == null || !account.smsCode.equals(text(in, "smsVerificationCode"))
                || !account.smsPhone.equals(text(in, "phone"))) {
            throw new HttpError(400, "wrong verification code");
        }
        account.smsCode = null;
        account.verified = true;
        account.phone = account.smsPhone;
        if (account.token == null) {
            account.token = UUID.randomUUID().toString();
            accountsByToken.put(account.token, account);
        }
        return loginResponse(account);
    }

    private JsonObject loginResponse(Account account) {
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", account.userId);
        reply.addProperty("biji_id", account.bijiId);
        reply.addProperty("social_id", account.socialId);
        reply.addProperty("phone", account.phone);
        reply.addProperty("socialName", account.socialName);
        reply.addProperty("socialEmail", account.socialEmail);
        reply.addProperty("socialAvatar", account.socialAvatar);
        reply.addProperty("sms_status", account.verified ? "1" : "0");
        reply.addProperty("JWT", account.verified ? account.token : null);
        return reply;
    }

    private JsonObject userInfo(Account account) {
        JsonObject reply = status(1, "OK");
        reply.addProperty("socialName", account.socialName);
        reply.addProperty("phone", account.phone);
        reply.addProperty("socialAvatar", account.socialAvatar);
        reply.addProperty("socialEmail", account.socialEmail);
        reply.addProperty("description", account.description);
        return reply;
    }

    private JsonObject updateUser(Account account, JsonObject in) {
        account.socialName = text(in, "socialName");
        account.socialEmail = text(in, "socialEmail");
        account.description = text(in, "description");
        return status(1, "OK");
    }

    private JsonObject updateAvatar(Account account, Map<String, byte[]> parts) throws HttpError {
        byte[] picture = parts.get("socialAvatar");
        if (picture == null) {
            throw new HttpError(400, "no socialAvatar file");
        }
        account.socialName = partText(parts, "socialName");
        account.socialEmail = partText(parts, "socialEmail");
        account.socialAvatar = keepFile("avatar-" + account.userId + "-" + nextId++ + ".jpg", picture);
        JsonObject reply = status(1, "OK");
        reply.addProperty("socialAvatar", account.socialAvatar);
        return reply;
    }

    private JsonObject createRecord(Account account, Map<String, byte[]> parts) throws HttpError {
        for (String required : new String[]{"gpx", "image", "recordTitle", "totalTime", "totalStep", "pace", "distance"}) {
            if (!parts.containsKey(required)) {
                throw new HttpError(400, required + " is needed");
            }
        }
        String id = String.valueOf(nextId++);
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject record = new JsonObject();
        record.addProperty("recordID", id);
        record.addProperty("competitionID", partText(parts, "competitionID"));
        record.addProperty("competitionName", partText(parts, "competitionName"));
        record.addProperty("cityArea", partText(parts, "cityArea"));
        for (String key : new String[]{"recordTitle", "totalTime", "totalStep", "pace", "distance", "startTime", "endTime"}) {
            record.addProperty(key, partText(parts, key));
        }
        record.addProperty("startDate", partText(parts, "startTime").isEmpty() ? now : partText(parts, "startTime"));
        record.addProperty("endDate", partText(parts, "endTime").isEmpty() ? now : partText(parts, "endTime"));
        record.addProperty("image", keepFile("record-" + id + ".jpg", parts.get("image")));
        record.addProperty("gpxUrl", keepFile("record-" + id + ".gpx", parts.get("gpx")));
        account.records.add(record);
        JsonObject reply = status(1, "OK");
        reply.addProperty("recordID", id);
        return reply;
    }

    private JsonObject linkRecord(Account account, JsonObject in) throws HttpError {
        JsonObject record = record(account, text(in, "recordID"));
        if (record == null || text(in, "competitionID").isEmpty()) {
            throw new HttpError(404, "no such record or event");
        }
        record.addProperty("competitionID", text(in, "competitionID"));
        record.addProperty("competitionName", text(in, "competitionName"));
        return status(1, "OK");
    }

    private JsonObject geocode(URI uri) throws HttpError {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(uri.getQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        double lat, lon;
        try {
            lat = Double.parseDouble(query.get("latitude"));
            lon = Double.parseDouble(query.get("longitude"));
        } catch (RuntimeException e) {
            throw new HttpError(400, "latitude and longitude are needed");
        }
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement town : data.getAsJsonArray("towns")) {
            JsonObject t = town.getAsJsonObject();
            double dLat = t.get("lat").getAsDouble() - lat, dLon = t.get("lon").getAsDouble() - lon;
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = t.get("name").getAsString();
            }
        }
        JsonObject reply = status(1, "OK");
        reply.addProperty("address", nearest);
        return reply;
    }

    private JsonObject record(Account account, String recordID) {
        for (JsonObject record : account.records) {
            if (record.get("recordID").getAsString().equals(recordID)) {
                return record;
            }
        }
        return null;
    }

    private String keepFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl + "/files/" + name;
    }

    private static JsonObject status(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject json(byte[] body) {
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static String partText(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) throws HttpError {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new HttpError(400, "no multipart boundary");
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] value = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, value, 0, value.length);
            parts.put(name, value);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
