// Backend stand-in for tests: the app's HTTP server on 127.0.0.1:8080 (replaces the real /secd backend, its file and APK hosting).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    /** System property holding the running server's operations, so a second class loader in this JVM reaches the same state. */
    private static final String KEY = "backend.standin.operations";
    private static BiFunction<String, Object[], Object> ops;

    private Backend() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[backend] listening on http://127.0.0.1:8080/secd/");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM; later calls, also from another class loader, attach to the running one.
     * Its threads are daemons (started from a daemon thread), so they never keep a finished test JVM alive.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        if (ops != null) return;
        Properties sys = System.getProperties();
        synchronized (sys) {
            Object running = sys.get(KEY);
            if (running == null) {
                HttpServer server;
                try {
                    // the address the hosts file gives the app's hosts (127.0.0.1 in stubs/backend/hosts)
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 8080), 0);
                } catch (IOException e) {
                    throw new UncheckedIOException("backend stand-in: cannot listen on api.example:8080", e);
                }
                server.createContext("/", Backend::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                try {
                    starter.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                BiFunction<String, Object[], Object> local = Api::op;
                sys.put(KEY, running = local);
            }
            ops = (BiFunction<String, Object[], Object>) running;
        }
    }

    /** The last SMS code sent to the phone (null if none is pending). */
    public static String smsCode(String phone) {
        return (String) call("smsCode", phone);
    }

    /** Marks an unpaid order paid (0 to 1) and books the spend, the points and a distributor's share. */
    public static void markPaid(String orderId) {
        call("markPaid", orderId);
    }

    /** Publishes a newer version; its APK is served by this server at the version's downloadUrl. */
    public static void publishVersion(int versionCode, String versionName, byte[] apk) {
        call("publishVersion", versionCode, versionName, apk);
    }

    /** A copy of the stored user with that phone (uid, phone, pwd, name, contact, headUrl, distributor), or null. */
    public static JSONObject user(String phone) {
        String s = (String) call("user", phone);
        try {
            return s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A copy of the stored rows of one kind (addresses, orders, vouchers, records, rmb, invoices, finances, messages,
     * feedback, goods) that name the user with that phone as uid, fromUid, toUid or distributorUid; all rows for a null phone.
     */
    public static JSONArray rows(String kind, String phone) {
        try {
            return new JSONArray((String) call("rows", kind, phone));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(String op, Object... args) {
        start();
        return ops.apply(op, args);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            byte[] body;
            String type;
            if (path.startsWith("/secd/")) {
                body = Api.call(new Req(ex)).getBytes(UTF_8);
                type = "application/json;charset=utf-8";
            } else {
                body = Api.file(path);
                type = Api.type(path);
                if (body == null) {
                    status = 404;
                    body = "not found".getBytes(UTF_8);
                    type = "text/plain";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }
}
