// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// BackendState: the in-memory data of the stand-in backend, seeded from seed.json: the record
// tables (users, stores, goods, orders, ...: each top-level array of the seed), sessions
// (onlinetag per user), verification codes "sent" by SMS, and stored files.
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendState {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // userId -> onlinetag
    private final Map<String, String> codes = new HashMap<>();      // phone -> last code sent
    private final Map<String, byte[]> uploads = new HashMap<>();    // store name -> bytes
    private final Map<String, String> seedFiles = new HashMap<>();  // store name -> classpath resource
    private long nextId = 10000;                                    // seeded ids stay below 10000

    public BackendState(JSONObject seed) {
        seed.forEach((name, value) -> {
            if (value instanceof JSONArray) {
                ((JSONArray) value).forEach(record -> table(name).add(new JSONObject((JSONObject) record)));
            }
        });
        seed.getJSONObject("files").forEach((name, path) -> seedFiles.put(name, (String) path));
    }

    public static BackendState fromSeed() {
        return new BackendState(JSON.parseObject(new String(resource("stubs/backend/seed.json"), UTF_8)));
    }

    /** The last verification code sent to this phone and not yet used, null if none. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** A copy of the user record registered with this phone, null if none. */
    public synchronized Map<String, Object> user(String phone) {
        JSONObject user = find(users(), "phone", phone);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    /** The current session token (onlinetag) of this user, null if not logged in. */
    public synchronized String session(String userId) {
        return sessions.get(userId);
    }

    /**
     * The user named by params userId whose password and current session token equal params
     * password and onlineKey; otherwise ends the method with respcode 4.
     */
    public synchronized JSONObject checkLogin(Params params) {
        JSONObject user = checkSession(params);
        if (!params.get("password").equals(user.getString("password"))) {
            throw new Reply.Abort(Reply.relogin());
        }
        return user;
    }

    /** The user named by params userId whose current session token equals params onlineKey; otherwise respcode 4. */
    synchronized JSONObject checkSession(Params params) {
        JSONObject user = find(users(), "userId", params.get("userId"));
        String token = user == null ? null : sessions.get(user.getString("userId"));
        if (token == null || !token.equals(params.get("onlineKey"))) {
            throw new Reply.Abort(Reply.relogin());
        }
        return user;
    }

    // ---- used by the methods, which run while holding this object's lock ----

    static JSONObject find(List<JSONObject> records, String key, String value) {
        return records.stream().filter(r -> value.equals(r.getString(key))).findFirst().orElse(null);
    }

    List<JSONObject> users() {
        return table("users");
    }

    /**
     * The live records of a table, seeded from the seed's array of that name and changed by the
     * methods; a caller outside a method (a test) holds this object's lock while using it.
     */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Starts a new session for the user, replacing the previous one; returns its token. */
    synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(userId, token);
        return token;
    }

    /** "Sends" a fresh 6-digit code by SMS to the phone (printed, so a person can type it in). */
    synchronized void issueCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": verification code " + code);
    }

    synchronized boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    synchronized void consumeCode(String phone) {
        codes.remove(phone);
    }

    synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    /** A random string of upper-case letters and digits, e.g. for invitation codes. */
    static String randomCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        RANDOM.ints(length, 0, alphabet.length()).forEach(i -> sb.append(alphabet.charAt(i)));
        return sb.toString();
    }

    /** Stores an uploaded file; returns its generated store name (keeping the extension). */
    public synchronized String storeFile(String originalName, byte[] bytes) {
        int dot = originalName.lastIndexOf('.');
        String name = "upload" + nextId() + "_" + randomCode(6) + (dot < 0 ? "" : originalName.substring(dot));
        uploads.put(name, bytes);
        System.out.println("[backend] stored upload " + originalName + " as " + name + " (" + bytes.length + " bytes)");
        return name;
    }

    /** The bytes of a stored (uploaded or seeded) file, null if unknown. */
    public synchronized byte[] file(String name) {
        String path = seedFiles.get(name);
        return uploads.containsKey(name) ? uploads.get(name) : path == null ? null : resource(path);
    }

    private static byte[] resource(String path) {
        try (InputStream in = BackendState.class.getClassLoader().getResourceAsStream(path.replaceFirst("^/", ""))) {
            if (in == null) {
                throw new IllegalStateException("missing classpath resource " + path);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
