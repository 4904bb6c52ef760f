// Stand-in for the SDK server that the app's channel adapter talks to (the real one is not part
// of this project). POST /login (sessionId, pid): state 0 and a uid that is the same for the same
// pid; state 1 when either is empty. POST /sign (orderId, money, name, count, cb, cbUrl): state 0
// and a SHA-256 sign of the fields; state 1 for an empty order id or an amount that is not
// positive. A reply is a state byte, then for state 0 a string with a 2-byte length in UTF-8.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

public final class SdkServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> {
            Map<String, String> p = form(ex);
            String pid = p.getOrDefault("pid", "");
            boolean ok = !pid.isEmpty() && !p.getOrDefault("sessionId", "").isEmpty();
            reply(ex, ok ? UUID.nameUUIDFromBytes(pid.getBytes(StandardCharsets.UTF_8)).toString() : null);
        });
        server.createContext("/sign", ex -> {
            Map<String, String> p = form(ex);
            String order = p.getOrDefault("orderId", "");
            reply(ex, order.isEmpty() || !positive(p.get("money")) ? null
                    : sign(order, p.get("money"), p.get("name"), p.get("count"), p.get("cb"), p.get("cbUrl")));
        });
        server.start();
        return server;
    }

    private static boolean positive(String money) {
        try {
            return new BigDecimal(money).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String sign(String... fields) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(String.join("&", fields).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // A null value replies state 1.
    private static void reply(HttpExchange ex, String value) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeByte(value == null ? 1 : 0);
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            out.writeShort(bytes.length);
            out.write(bytes);
        }
        ex.sendResponseHeaders(200, buf.size());
        ex.getResponseBody().write(buf.toByteArray());
        ex.close();
    }
}
