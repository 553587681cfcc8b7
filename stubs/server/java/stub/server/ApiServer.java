// Stand-in for the app's backend (inf/doInf.do): decrypts and verifies requests, dispatches on method.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;

/**
 * 接口服务：POST /inf/doInf.do，请求体为 JsonRequest 生成的 JSON。params 用服务端私钥解密，
 * sign 用客户端公钥校验，再按 method 交给 Accounts 或 Content 处理。应答为平铺的 JSON 对象，
 * code 为 "0" 表示成功。签名不符答 HTTP 403，参数无法解密答 400，未知 method 答 404。
 */
public class ApiServer {

    /**
     * 与 KeyConstants.SERVER_PUBLIC_KEY 配对的私钥（PKCS#8）
     */
    private static final String SERVER_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQD2DFCmVfAGNNXTnqmeWq6VRXjnc1jM3X/Dhka3kJxJNz+3u6czKSRde0yrtcT4JHbtPz2FzWpxQOdiXuwT0i2swKr4Sp5xNbrq5s4Osus3WcjIXS9Xf6z5mqrvhm1JjAgUSjKZGfsUq4c2RU0142CDS4k3sIb3YjEQcDz8/yrtErdlRgKrbDZwNY1wSo51FqlGrAGq82ZsZtBkKMFKEVoulrC0ZvaUNzByxdNZ7H4bYZNrHtIgZiki8dVW0W/brXSBTgrnaFcXmfRoq8oCxDjROMRqH5+pDbodke4QAk+VvLpexM4vR1tadC8F5u5g42x0qggRu8zGEB05yeqj8QW4GiDPCCWKrhZKIOdSteJGN+G3Ji7A6kz8TXwDvrisvAr/q+3J/aRuWN0eVoKre1BjHv35QS3GEWVxxFn+7YkHibxWKwVfYzddMp257sCPC91nTHRUdA7u0QAg6atKp++5eV2pBBwHMEe8AaWiXkLgxSQXPqWq/lqcJvQ/Qp132N/ix6hywfj4fiZ/AT5m+YVp/o7pTlhFgh0jbYv/KctEtJifa9UR2ppGkbp5ZxDYHlLFr73uCz8QiKHpV/RSljlJ8IwDCVMRbXyJ7kLDYKBgW+W3D0s4qklydd+ZZjvkLwtnyCk3B5v/G0C84JEiurmRuG53X8cWoNp4qjNZ0RKmCIIyZmsHGJTuLQERtOM6yNodJIbInA1vBhHSQDN1eKFrnh7TJjPrVKjSVz9FvV2CT8FLxb6Iu5dZLlp37Ew3P0C3Ce3r/jxqSpzxNxU86KsW4miZhI1M4ol3retxW9vJgO+XzOfmxGvyRvQUjPF1I2924AknVbb6mXoqEb4SCcbOeAwZQFquY0RCdVRgHNARtBP5kuWIBw4PF56it2H91GB1wzZdHwhtqcVwnVP/3Xf7aJyqt/aPbzbUCOipPq4crCabHXRm0jsisCDpOa9bvLVdGQPqKLYjFrOHXVHl7e1UU1dPeLD992Jf8hFH5PioxTaKC78DO+JRPCjkEGvrtiABxbFHDJ+6z6boVRanspAsgAMIjZFEHYh+vtIXXyjg74XtBzLGfaQbUn9jekj5FBZsuZ26XeX7IArk63jMpeF/ZIs7gSKWF0K6X0pdRZsCJCp1HP9xXw0KH2YoUWTqT1MFSYDsNXADDFaVCUz3MbZtOQuIDbHDVqBlBajFQ7UDDdFfUmaKsXLslDBuuzaZFsE/aRqSUdJHG472Es3XrSyb0LH5eX7ZKoy9YpYjO2ILoLwq3JNYENIcCwdD7GOeLAb4TTBh2hVNJl6IYQ/Z1tx9UjVjv9Bn3miEBMW//G8UQlJlCTkj4Oi2a2P/vQ3eD7cK+KuBJyP4eW017rFQamqsHcUD75nyCIN3TsKKHX6S4lNhS71tHsDLaXLK+TBpiAeDZhRaN2TKFzf354htRWfyV1S/UrLKUJ5zFzxHfd/bTuwKzyV2rzlkUK01JS5vfoUTZf4FlFXz5t3vGbtmtdwJL5i9KwvZhm5JBjvJ7EPkwOH5bvL9gPpo5e4KMOvjkATLYWu7RoXTBD7n6ss6YPnrrk7v7A5/syHb5V2=";

    /**
     * 与 KeyConstants.APP_PRIVATE_KEY 配对的公钥（X.509）
     */
    private static final String APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkB04ReRb5fTrlYgL5ua2h37JqTWyHEW10Mb6XgolqGSoJar5emq7k8zUwmiAnY7EEpXYHh+ADBWsJXW7CvmsyLEpqT0mPW7dxQe3Ljv/NWoBCSOieFawrFqBCO35jWmNU+uCN1ND3wUybA5A4ZdXZmHrg6bngMWbuGus3J/5e5h8nOhblFviGFabgEvGFwkMR0QERbpQqm/kEDhYCAy4WuV5SefKtwxXL1Q7RB6snNlweJ1jAKFn+8iym34U5YZa0ujVvP/tS6v9s9BHQm4SkBEUZxiwBON9cU6jBDCN4mzbgUGddbE01YW4Wvb+JWfvz2cKPk7B5WFbb04+AaqjyQIDAQAB";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static String baseUrl;
    private static Accounts accounts;
    private static ApiServer api;
    /**
     * Keyed by method; each call replaces the previous entry. It is filled once the signature
     * passes, even when the method has no handler or the handler then fails.
     */
    private static final Map<String, JsonObject> calls = new ConcurrentHashMap<>();

    private final Map<String, Function<Call, JsonObject>> handlers = new HashMap<>();
    private final PrivateKey serverKey;
    private final PublicKey appKey;

    private ApiServer() throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        serverKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_PRIVATE_KEY)));
        appKey = factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY)));
        JsonObject data;
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accounts = new Accounts(data);
        Content content = new Content(data, accounts);
        accounts.register(handlers);
        content.register(handlers);
    }

    /**
     * 按端口启动，如 8080
     */
    public static void main(String[] args) throws Exception {
        System.out.println("接口服务已启动: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /**
     * 在空闲端口启动（每个 JVM 只启动一次），返回根地址，如 http://127.0.0.1:40123/，
     * 测试把它设为系统属性 api.base.url
     */
    public static String start() throws Exception {
        return start(0);
    }

    /**
     * Synchronized and guarded by baseUrl, so only the first call builds a server and later calls
     * get the same address, whatever port they pass. Port 0 lets the system pick a free port,
     * which getAddress then reports.
     */
    private static synchronized String start(int port) throws Exception {
        if (baseUrl == null) {
            api = new ApiServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/inf/doInf.do", api::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /**
     * 最近发往该手机号的短信验证码，未发送过为 null
     */
    public static String lastSmsCode(String phone) {
        // accounts is only set when start builds the server, so this and pageParams throw
        // NullPointerException if start has not run.
        return accounts.lastSmsCode(phone);
    }

    /**
     * 最近一次收到的该 method 请求的参数（解密后），未收到过为 null
     */
    public static JsonObject lastCall(String method) {
        return calls.get(method);
    }

    /**
     * 网页加载请求体（WebSkipUtils 生成的 {params,sign,timestamp}，由网页服务 toHtml.do 接收）
     * 解密后的参数；签名不符时为 null
     */
    public static JsonObject pageParams(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        return api.verify(json) ? api.decrypt(Call.text(json, "params")) : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply = null;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
            Call call = new Call(body, accounts);
            Function<Call, JsonObject> handler = handlers.get(call.method);
            // The signature is checked before the handler lookup, so an unsigned call to an
            // unknown method gets 403, not 404.
            if (!verify(body)) {
                status = 403;
            } else {
                call.params = decrypt(Call.text(body, "params"));
                calls.put(call.method, call.params);
                if (handler == null) {
                    status = 404;
                } else {
                    try {
                        // A non-empty token on any method other than a login method must match a
                        // user, so a stale token fails with 200001 even for handlers that never
                        // read the user. An empty token passes here; handlers that call user()
                        // reject it themselves.
                        if (!call.token.isEmpty() && !Accounts.LOGIN_METHODS.contains(call.method)) {
                            call.user();
                        }
                        reply = handler.apply(call);
                    } catch (Fail fail) {
                        reply = fail.reply;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
        }
        byte[] bytes = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 tells HttpServer there is no body, as with the 403, 404 and 400 replies.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 按 ParamsBuilder 的规则重建签名原文：除 sign 外的字段按键名排序，拼成 key=value&...
     */
    private boolean verify(JsonObject body) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                fields.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            // Example: fields method=a, timestamp=1, token="" give the text
            // "method=a&timestamp=1&token=".
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(appKey);
            signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
            return body.has("sign") && signature.verify(Base64.getMimeDecoder().decode(body.get("sign").getAsString()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * params 为 Base64 的 RSA/ECB/PKCS1Padding 分段密文（每段为密钥字节数），空串表示无参数
     */
    private JsonObject decrypt(String params) {
        if (params.isEmpty()) {
            return new JsonObject();
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(params);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, serverKey);
            // For a 2048-bit key the block is 256 bytes, so 512 bytes of ciphertext decrypt as two
            // blocks, in order.
            int block = ((RSAKey) serverKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 一次接口调用：method、token、设备号和解密后的参数
     */
    static class Call {

        final String method;
        final String token;
        final String deviceNo;
        JsonObject params;
        private final Accounts accounts;

        Call(JsonObject body, Accounts accounts) {
            this.method = text(body, "method");
            this.token = text(body, "token");
            this.deviceNo = text(body, "deviceNo");
            this.accounts = accounts;
        }

        /**
         * 参数值的文本，缺省为 ""
         */
        String param(String key) {
            return text(params, key);
        }

        int intParam(String key, int defaultValue) {
            String value = param(key);
            // "2.0" gives 2. Non-numeric text throws NumberFormatException, which handle turns
            // into 400.
            return value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
        }

        /**
         * 令牌对应的用户；未登录或令牌失效时以 200001 应答
         */
        Accounts.Account user() {
            Accounts.Account user = accounts.byToken(token);
            if (user == null) {
                throw new Fail("200001", token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
            return user;
        }

        static String text(JsonObject object, String key) {
            JsonElement value = object.get(key);
            // Arrays and objects come back as their JSON text, so a list parameter reads as
            // "[...]".
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }

    /**
     * 业务失败：以给定 code 和 msg 应答
     */
    static class Fail extends RuntimeException {

        final JsonObject reply;

        Fail(String code, String msg) {
            reply = reply(code, msg);
        }
    }

    static JsonObject reply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject ok(String msg) {
        return reply("0", msg);
    }
}
