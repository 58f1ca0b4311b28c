// Stand-in for the app's servers: the REST/JSON:API server (api.example), the IP lookup (ip-lookup.example), the SOAP
// configuration server (config-server.example) and the push token service (service.example).
package com.renbera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * HTTPS on 127.0.0.1:443 (the hosts file maps the app's hosts here; the certificate comes from the stub.keystore
 * property). Every answer is computed from the data file: apps, users, links (ip to app), notifications, chat channels
 * and interactive videos. An RSA key pair made at start gives the public key handed out in each setup and decrypts what
 * the app encrypts. Auth tokens it issues are checked on the calls that send X-A3-Web-Product-Token. Each call is
 * printed as one line and kept in {@link #calls}; push registrations are kept in {@link #registrations}.
 */
public class StubServer {

    private static final String TEXT = "text/plain", JSON = "application/json", JSON_API = "application/vnd.api+json";

    public final JsonObject data;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** Push registrations by token: the decrypted payloads of token/add not yet dropped by token/delete. */
    public final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> authTokens = new ConcurrentHashMap<>();
    private final KeyPair keys;
    private final HttpsServer server;

    private record Reply(int status, String type, String body, String note) {
    }

    private StubServer(JsonObject data) throws Exception {
        this.data = data;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the given data file. */
    public static StubServer start(String dataFile) throws Exception {
        try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            return new StubServer(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Decrypts what the app encrypted with the handed-out public key (base64 of RSA/ECB/PKCS1Padding). */
    public String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath(), call = exchange.getRequestMethod() + " " + path;
        Reply reply;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(exchange, call, query, body);
        } catch (Exception e) {
            reply = new Reply(500, TEXT, e.toString(), "failed: " + e);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String line = call.replace(" /", " " + host + "/") + " " + reply.note + " -> " + reply.status;
        calls.add(line);
        System.out.println("stand-in: " + line);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            System.out.println("stand-in: could not answer " + path + ": " + e);
        }
    }

    private Reply answer(HttpExchange exchange, String call, Map<String, String> query, String body) throws Exception {
        String token = exchange.getRequestHeaders().getFirst("X-A3-Web-Product-Token");
        JsonObject tokenUser = token == null ? null : authTokens.get(token);
        Matcher m;
        if (call.equals("GET /api/system/app/setup")) {
            return setup(query.get("app_id"), exchange.getRequestHeaders().getFirst("X-A3-PackageName"));
        } else if (call.equals("POST /api/v1/auth/token")) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject user = first("users", u -> same(u, "app_id", request) && same(u, "end_user_id", request)
                    && (!request.has("device_identifier") || text(u, "device").equals(request.get("device_identifier")
                    .getAsString())));
            String note = "app_id=" + text(request, "app_id") + " end_user_id=" + text(request, "end_user_id");
            if (user == null) return new Reply(401, TEXT, "Unknown user", note);
            String issued = UUID.randomUUID().toString();
            authTokens.put(issued, user);
            return new Reply(200, JSON, object("auth_token", issued).toString(), note + " token issued");
        } else if (call.equals("POST /api/v1/system/setup")) {
            JsonObject request = JsonParser.parseString(decrypt(body)).getAsJsonObject();
            String q = text(request, "query").toLowerCase();
            JsonArray results = new JsonArray();
            all("apps", a -> text(a, "title").toLowerCase().contains(q)).forEach(a -> results.add(appObject(a)));
            return new Reply(200, JSON, object("status", "success", "input", request, "results", results).toString(),
                    "query=" + q + " results=" + results.size());
        } else if (call.equals("GET /api/push/retrieve/")) {
            // Without a token no app is named, so the list is empty; an unknown token is refused.
            if (token != null && tokenUser == null) return new Reply(401, TEXT, "Invalid token", "token unknown");
            JsonArray list = new JsonArray();
            if (tokenUser != null) {
                all("notifications", n -> same(n, "app_id", tokenUser))
                        .forEach(n -> list.add(object("type", "notifications", "id", n.get("id"))));
            }
            return new Reply(200, JSON_API, object("data", list).toString(), (tokenUser == null ? "no token"
                    : "app_id=" + text(tokenUser, "app_id")) + " notifications=" + list.size());
        } else if (call.equals("GET /ip/")) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            return new Reply(200, TEXT, ip, "ip=" + ip);
        } else if (call.equals("GET /api/v1/system/graph")) {
            String linked = text(data.getAsJsonObject("links"), query.get("ip"));
            JsonObject app = first("apps", a -> text(a, "app_id").equals(linked));
            return new Reply(200, JSON, app == null ? "{}" : appObject(app).toString(),
                    "ip=" + query.get("ip") + " linked app=" + (app == null ? "none" : linked));
        } else if ((m = Pattern.compile("GET /api/user/identifier/(.*)").matcher(call)).matches()) {
            String device = m.group(1), appId = query.get("app_id"), note = "app_id=" + appId + " identifier=" + device;
            JsonObject user = first("users", u -> text(u, "app_id").equals(appId) && text(u, "device").equals(device));
            if (user == null) return new Reply(404, TEXT, "No user for this device", note);
            return new Reply(200, JSON, endUser(user).toString(), note + " end_user_id=" + text(user, "end_user_id"));
        } else if ((m = Pattern.compile("GET /api/v1/chat/([^/]+)/channels").matcher(call)).matches()) {
            JsonObject request = JsonParser.parseString(decrypt(query.get("encrypted_payload"))).getAsJsonObject();
            String appId = m.group(1), note = "app_id=" + appId + " end_user_id=" + text(request, "end_user_id");
            JsonObject user = first("users", u -> text(u, "app_id").equals(appId) && same(u, "app_id", request)
                    && text(u, "device").equals(text(request, "identifier")) && same(u, "end_user_id", request));
            if (user == null) return new Reply(404, TEXT, "Unknown chat user", note);
            JsonArray channels = new JsonArray();
            all("chat_channels", c -> text(c, "app_id").equals(appId)
                    && c.getAsJsonArray("members").contains(user.get("end_user_id")))
                    .forEach(c -> channels.add(object("channel_id", c.get("channel_id"), "name", c.get("name"))));
            return new Reply(200, JSON, object("channels", channels).toString(), note + " channels=" + channels.size());
        } else if ((m = Pattern.compile("GET /api/v2/interactive-video/(.+)").matcher(call)).matches()) {
            String featureId = m.group(1), note = "feature=" + featureId;
            if (tokenUser == null) return new Reply(401, TEXT, "Invalid token", note + " token unknown");
            JsonObject video = first("interactive_videos", v -> same(v, "app_id", tokenUser)
                    && text(v, "feature_id").equals(featureId));
            if (video == null) return new Reply(404, TEXT, "No such video", note);
            String url = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/interactive/" + featureId
                    + ".html";
            JsonObject resource = object("type", "interactive-videos", "id", featureId,
                    "attributes", object("url", url));
            return new Reply(200, JSON_API, object("data", resource).toString(), note);
        } else if ((m = Pattern.compile("GET /interactive/(.+)\\.html").matcher(call)).matches()) {
            String featureId = m.group(1);
            JsonObject video = first("interactive_videos", v -> text(v, "feature_id").equals(featureId));
            if (video == null) return new Reply(404, TEXT, "No such page", "feature=" + featureId);
            return new Reply(200, "text/html", text(video, "html"), "feature=" + featureId);
        } else if (call.equals("POST /api/")) {
            return soap(body, exchange.getRequestHeaders().getFirst("Soapaction"));
        } else if ((m = Pattern.compile("POST /api/system/token/(add|delete)").matcher(call)).matches()) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type"), payload = "";
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                if (part.contains("name=\"encrypted_payload\"")) payload = part.substring(part.indexOf("\r\n\r\n") + 4);
            }
            JsonObject registration = JsonParser.parseString(decrypt(payload)).getAsJsonObject();
            String pushToken = text(registration, "token");
            if (m.group(1).equals("add")) registrations.put(pushToken, registration);
            else registrations.remove(pushToken);
            return new Reply(200, JSON, object("status", "ok").toString(), "app_id=" + text(registration, "app_id")
                    + " identifier=" + text(registration, "identifier") + " token=" + pushToken
                    + " registrations=" + registrations.size());
        }
        return new Reply(404, TEXT, "No such endpoint", "unknown");
    }

    /** The setup document: status, type, public key and products as attributes; layout and features included. */
    private Reply setup(String appId, String packageName) {
        JsonObject app = first("apps", a -> text(a, "app_id").equals(appId));
        String note = "app_id=" + appId + " package=" + packageName;
        if (app == null) return new Reply(404, TEXT, "Unknown app", note);
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'})
                .encodeToString(keys.getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----";
        JsonObject layout = object("type", "layouts", "id", appId);
        JsonArray included = new JsonArray(), features = new JsonArray();
        included.add(object("type", "layouts", "id", appId, "attributes", object("style", app.get("layout"))));
        for (JsonElement f : app.has("features") ? app.getAsJsonArray("features") : new JsonArray()) {
            JsonObject feature = object("type", "app-features", "id", f.getAsJsonObject().get("id"));
            features.add(feature);
            included.add(object("type", "app-features", "id", feature.get("id"),
                    "attributes", object("featureType", f.getAsJsonObject().get("type"))));
        }
        JsonObject setup = object("type", "app-setups", "id", appId,
                "attributes", object("appStatus", app.get("status"), "applicationType", app.get("application_type"),
                        "encryption", pem, "products", app.get("products")),
                "relationships", object("layout", object("data", layout), "features", object("data", features)));
        return new Reply(200, JSON_API, object("data", setup, "included", included).toString(),
                note + " " + text(app, "application_type") + ", " + text(app, "status"));
    }

    /** Answers the home (info and module tree) of the app named in the request; logs any other action. */
    private Reply soap(String body, String soapAction) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new InputSource(new StringReader(body)))
                .getDocumentElement();
        Element action = child(child(envelope, "Body"), null);
        String name = action.getLocalName(), note = "soap " + name + " (" + soapAction + ")", answer;
        if (name.equals("home")) {
            Matcher m = Pattern.compile("<app>(.*?)</app>").matcher(child(action, "request").getTextContent());
            String appId = m.find() ? m.group(1) : "";
            JsonObject app = first("apps", a -> text(a, "app_id").equals(appId));
            note += " app=" + appId;
            if (app == null) {
                // A SOAP 1.1 Fault must carry a faultcode as well as a faultstring, and this one
                // has only the faultstring, so a client that reads the fault code finds none.
                String fault = "<soap:Fault><faultstring>Unknown app</faultstring></soap:Fault>";
                return new Reply(500, "text/xml", envelope(fault), note);
            }
            StringBuilder items = new StringBuilder();
            modules(app.getAsJsonArray("modules"), null, items);
            answer = "<homeResponse>" + element("info", text(app, "title")) + "<modules>" + items
                    + "</modules></homeResponse>";
        } else {
            for (Node n = action.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) note += " " + n.getLocalName() + "=" + n.getTextContent();
            }
            answer = "<" + name + "Response><result>ok</result></" + name + "Response>";
        }
        return new Reply(200, "text/xml", envelope(answer), note);
    }

    /** Writes the module tree as items (Module's field names), each sub-module naming its parent. */
    private static void modules(JsonArray modules, String parentId, StringBuilder items) {
        for (JsonElement e : modules == null ? new JsonArray() : modules) {
            JsonObject module = e.getAsJsonObject();
            items.append("<item>").append(element("moduleId", text(module, "id")))
                    .append(element("parentModuleId", parentId)).append(element("moduleType", text(module, "type")))
                    .append(element("title", text(module, "title"))).append(element("url", text(module, "url")))
                    .append("</item>");
            modules(module.getAsJsonArray("modules"), text(module, "id"), items);
        }
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    private static String element(String name, String value) {
        if (value == null || value.isEmpty()) return "";
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no element " + localName + " in " + parent.getLocalName());
    }

    /** The linked-app and search-result form of an app (AppObject's names). */
    private static JsonObject appObject(JsonObject app) {
        return object("app_id", app.get("app_id"), "api_key", app.get("api_key"), "title", app.get("title"),
                "listing_only", new JsonPrimitive(app.has("listing_only") && app.get("listing_only").getAsBoolean()),
                "standalone", object("package_name", app.get("package_name")));
    }

    /** The profile form of a user; a user with a Firebase uid gets a custom token (an unsigned JWT) for it. */
    private static JsonObject endUser(JsonObject user) {
        JsonObject profile = object("end_user_id", user.get("end_user_id"), "first_name", user.get("first_name"),
                "last_name", user.get("last_name"), "profile_photo_url", user.get("profile_photo_url"));
        if (user.has("firebase_uid")) {
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            // Firebase custom tokens are JWTs signed with RS256 by a service account key, and
            // their claims also include iss, sub, aud, iat and exp. This token has alg none, only
            // a uid claim and the fixed word unsigned as its third part, so Firebase Auth would
            // refuse it.
            String header = "{\"alg\":\"none\"}", claims = object("uid", user.get("firebase_uid")).toString();
            profile.addProperty("firebase_token", b64.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".unsigned");
        }
        return profile;
    }

    /** A JSON object from name, value pairs (values: JsonElement or String; nulls left out). */
    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement
                        ? (JsonElement) pairs[i + 1] : new JsonPrimitive((String) pairs[i + 1]));
            }
        }
        return object;
    }

    private List<JsonObject> all(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.has(list) ? data.getAsJsonArray(list) : new JsonArray()) {
            if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private JsonObject first(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = all(list, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean same(JsonObject a, String key, JsonObject b) {
        return text(a, key).equals(text(b, key));
    }

    /** A member as text, "" when absent or null. */
    private static String text(JsonObject object, String key) {
        JsonElement e = object == null || key == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
