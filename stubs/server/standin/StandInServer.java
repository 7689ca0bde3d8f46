/*
 * Stand-in for the app's own back end (sendMail, sendGridMail, sendMailGun, sendMailJet, sendPepipost and the ads
 * lists), Elastic Email's send API, SparkPost's transmissions API and the SMTP servers (GreenMail), so the app's
 * sends can run against this machine. It is NOT the real services: it checks the required fields, records every
 * accepted message in an outbox and prints it; nothing is delivered anywhere.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jakarta.mail.Address;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimePart;
import jakarta.mail.internet.MimePartDataSource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the HTTP routes and an SMTP listener on the loopback address, checks only that each
 * request's required fields are present, and records each accepted message in one outbox list. The
 * HTTP handler and outbox() callers both add to that list under its lock. SMTP mail reaches the
 * outbox only when outbox() runs, which reads GreenMail's received messages and skips any already
 * seen by Message-ID (or by subject and sent date when there is none). That is why main polls
 * outbox() every half second.
 */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final GreenMail greenMail;
    private final List<Map<String, String>> outbox = new ArrayList<>();
    private final Set<String> seenSmtp = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger();

    private StandInServer(int httpPort, int smtpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSetup setup = new ServerSetup(smtpPort, loopback.getHostAddress(), ServerSetup.PROTOCOL_SMTP);
        if (smtpPort == 0) setup = setup.dynamicPort();
        // Authentication is disabled and there is no TLS, so any user and password, or none, is
        // accepted. Gmail's SMTP server, which this replaces, requires TLS and valid credentials.
        greenMail = new GreenMail(setup).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        greenMail.start();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    dispatch(exchange);
                } catch (Exception e) {
                    reply(exchange, 500, message(String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    /** Port 0 = any free port. */
    public static StandInServer start(int httpPort, int smtpPort) {
        try {
            return new StandInServer(httpPort, smtpPort);
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server could not start", e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public int smtpPort() {
        return greenMail.getSmtp().getPort();
    }

    public GreenMail greenMail() {
        return greenMail;
    }

    /** Every accepted message so far, HTTP and SMTP, in arrival order. */
    public List<Map<String, String>> outbox() {
        synchronized (outbox) {
            collectSmtp();
            return new ArrayList<>(outbox);
        }
    }

    public void stop() {
        http.stop(0);
        greenMail.stop();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
        if (!path.startsWith("/sparkpost/")) p.putAll(parseForm(body));

        if (path.equals("/ads/adPreference") && method.equals("GET")) {
            reply(ex, 200, "[{\"isNativeAdsEnabled\":false,\"isTextAdsEnabled\":true}]");
        } else if (path.equals("/ads/textAds") && method.equals("GET")) {
            reply(ex, 200, "[{\"adText\":\"Stand-in ad: send your newsletter from your phone.\"},"
                    + "{\"adText\":\"Stand-in ad: go Pro to remove ads.\"}]");
        } else if (path.equals("/elastic/send") && (method.equals("GET") || method.equals("POST"))) {
            elastic(ex, p);
        } else if (path.equals("/sparkpost/api/v1/transmissions") && method.equals("POST")) {
            sparkPost(ex, body);
        } else if (path.equals("/sendMail") && method.equals("POST")) {
            String missing = firstMissing(p, "apikey", "toEmail", "subject", "senderName");
            if (missing == null && empty(p.get("message")) && empty(p.get("messageHtml"))) missing = "message";
            if (missing != null) {
                reply(ex, 400, message(missing + " is required"));
                return;
            }
            String text = empty(p.get("messageHtml")) ? p.get("message") : p.get("messageHtml");
            accept("besc", p.get("senderName"), p.get("toEmail"), p.get("subject"), text, p.get("replyTo"));
            reply(ex, 200, "{\"preview\":\"standin-" + ids.incrementAndGet() + "\",\"message\":\"Mail sent\"}");
        } else if (path.equals("/sendGridMail") && method.equals("POST")) {
            backEnd(ex, p, "sendgrid", "from", "to", "apiKey", "text", "subject");
        } else if (path.equals("/sendMailGun") && method.equals("POST")) {
            backEnd(ex, p, "mailgun", "apiKey", "domain", "from", "to", "text", "subject");
        } else if (path.equals("/sendMailJet") && method.equals("POST")) {
            backEnd(ex, p, "mailjet", "apiKeyPublic", "apiKeyPrivate", "from", "to", "text", "subject");
        } else if (path.equals("/sendPepipost") && method.equals("POST")) {
            backEnd(ex, p, "pepipost", "username", "password", "from", "to", "text", "subject");
        } else {
            reply(ex, 404, message("Not found: " + method + " " + path));
        }
    }

    /** The back end's provider relays: all listed fields required, answer names the recipient count. */
    private void backEnd(HttpExchange ex, Map<String, String> p, String service, String... required) throws IOException {
        String missing = firstMissing(p, required);
        if (missing != null) {
            reply(ex, 400, message(missing + " is required"));
            return;
        }
        accept(service, p.get("from"), p.get("to"), p.get("subject"), p.get("text"));
        reply(ex, 200, message("Mail sent to " + split(p.get("to")).size() + " recipients"));
    }

    private void elastic(HttpExchange ex, Map<String, String> p) throws IOException {
        if (empty(p.get("to")) && !empty(p.get("msgTo"))) p.put("to", p.get("msgTo"));
        // The apikey only has to be non-empty. The real Elastic Email API rejects a key it does
        // not recognize, but here any value passes.
        String missing = firstMissing(p, "apikey", "from", "to", "subject");
        if (missing == null && empty(p.get("bodyHtml")) && empty(p.get("bodyText"))) missing = "bodyHtml or bodyText";
        if (missing != null) {
            reply(ex, 200, "{\"success\":false,\"error\":\"" + missing + " is required\"}");
            return;
        }
        String text = empty(p.get("bodyHtml")) ? p.get("bodyText") : p.get("bodyHtml");
        accept("elastic", p.get("from"), p.get("to"), p.get("subject"), text);
        int id = ids.incrementAndGet();
        reply(ex, 200, "{\"success\":true,\"data\":{\"transactionid\":\"standin-tx-" + id
                + "\",\"messageid\":\"standin-msg-" + id + "\"}}");
    }

    private void sparkPost(HttpExchange ex, String body) throws IOException {
        // Any non-empty Authorization value is accepted. Real SparkPost answers 401 for a key it
        // does not recognize.
        if (empty(ex.getRequestHeaders().getFirst("Authorization"))) {
            reply(ex, 401, sparkError("Unauthorized.", null));
            return;
        }
        JsonObject root;
        try {
            root = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(ex, 422, sparkError("invalid data format/type", "Request body is not a JSON object"));
            return;
        }
        List<String> to = new ArrayList<>();
        JsonArray recipients = root.has("recipients") && root.get("recipients").isJsonArray()
                ? root.getAsJsonArray("recipients") : new JsonArray();
        for (JsonElement r : recipients) {
            String email = r.isJsonObject() ? email(r.getAsJsonObject().get("address")) : null;
            if (!empty(email)) to.add(email);
        }
        JsonObject content = root.has("content") && root.get("content").isJsonObject()
                ? root.getAsJsonObject("content") : new JsonObject();
        String from = email(content.get("from"));
        String subject = str(content.get("subject"));
        String html = str(content.get("html"));
        String text = empty(html) ? str(content.get("text")) : html;
        // A recipient whose address has no email rejects the whole request here, because the count
        // check compares accepted addresses with all array entries. For example, two recipients
        // with one address missing give 1 != 2.
        String problem = to.isEmpty() || to.size() != recipients.size() ? "recipients[].address.email"
                : empty(from) ? "content.from" : empty(subject) ? "content.subject"
                : empty(text) ? "content.html or content.text" : null;
        if (problem != null) {
            reply(ex, 422, sparkError("required field is missing", problem + " is required"));
            return;
        }
        accept("sparkpost", from, String.join(",", to), subject, text);
        reply(ex, 200, "{\"results\":{\"total_accepted_recipients\":" + to.size()
                + ",\"total_rejected_recipients\":0,\"id\":\"standin-" + ids.incrementAndGet() + "\"}}");
    }

    /** Moves messages GreenMail received into the outbox (one entry per message, not per recipient copy). */
    private void collectSmtp() {
        try {
            for (MimeMessage m : greenMail.getReceivedMessages()) {
                String key = m.getMessageID() != null ? m.getMessageID() : m.getSubject() + "|" + m.getSentDate();
                if (!seenSmtp.add(key)) continue;
                List<String> to = new ArrayList<>();
                Address[] all = m.getAllRecipients();
                if (all != null) for (Address a : all) to.add(a.toString());
                Address[] from = m.getFrom();
                accept("smtp", from != null && from.length > 0 ? from[0].toString() : "",
                        String.join(",", to), m.getSubject(), textOf(m));
            }
        } catch (Exception e) {
            System.out.println("SMTP read failed: " + e);
        }
    }

    /** Reads parts without content handlers (the Android mail jar's handlers clash with jakarta.activation). */
    private static String textOf(MimePart part) throws Exception {
        if (part.isMimeType("multipart/*")) {
            MimeMultipart mp = new MimeMultipart(new MimePartDataSource(part));
            for (int i = 0; i < mp.getCount(); i++) {
                String t = textOf((MimePart) mp.getBodyPart(i));
                if (!t.isEmpty()) return t;
            }
            return "";
        }
        if (!part.isMimeType("text/*")) return "";
        String charset = new ContentType(part.getContentType()).getParameter("charset");
        return new String(part.getInputStream().readAllBytes(), charset == null ? "UTF-8" : charset);
    }

    private void accept(String service, String from, String to, String subject, String body) {
        accept(service, from, to, subject, body, null);
    }

    private void accept(String service, String from, String to, String subject, String body, String replyTo) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("service", service);
        m.put("from", from == null ? "" : from);
        m.put("to", String.join(",", split(to)));
        m.put("subject", subject == null ? "" : subject);
        m.put("body", body == null ? "" : body);
        if (replyTo != null) m.put("replyTo", replyTo);
        synchronized (outbox) {
            outbox.add(m);
        }
        System.out.println("OUTBOX " + GSON.toJson(m));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String firstMissing(Map<String, String> p, String... fields) {
        for (String f : fields) if (empty(p.get(f))) return f;
        return null;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** An address given as "a@b" or {"email":"a@b"}. */
    private static String email(JsonElement e) {
        return e != null && e.isJsonObject() ? str(e.getAsJsonObject().get("email")) : str(e);
    }

    private static String str(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String message(String text) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("message", text);
        return GSON.toJson(o);
    }

    private static String sparkError(String msg, String description) {
        Map<String, String> err = new LinkedHashMap<>();
        err.put("message", msg);
        if (description != null) err.put("description", description);
        return "{\"errors\":[" + GSON.toJson(err) + "]}";
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws InterruptedException {
        int httpPort = Integer.getInteger("standin.http.port", 8089);
        int smtpPort = Integer.getInteger("standin.smtp.port", 3025);
        final StandInServer server = start(httpPort, smtpPort);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        String base = server.baseUrl();
        int smtp = server.smtpPort();
        System.out.println("Stand-in server (not the real services) at " + base + ", SMTP on localhost:" + smtp);
        System.out.println("Run settings: -Dbesc.host_url=" + base + " -Dbesc.ads_url=" + base + "ads/"
                + " -Dbesc.elastic_url=" + base + "elastic/ -Dbesc.sparkpost_url=" + base + "sparkpost/api/v1/"
                + " -Dbesc.gmail_smtp_host=localhost -Dbesc.gmail_smtp_port=" + smtp
                + " -Dbesc.pepipost_smtp_host=localhost -Dbesc.pepipost_smtp_port=" + smtp
                + " -Dbesc.amazon_smtp_port=" + smtp);
        System.out.println("Amazon host and General SMTP: enter host localhost, port " + smtp + ", no SSL, any user/password.");
        while (true) {
            Thread.sleep(500);
            server.outbox(); // prints SMTP messages as they arrive
        }
    }
}
