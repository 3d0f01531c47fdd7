// Stand-in for the app's REST server (a test/dev replacement, not the real service):
// a small JDK HttpServer answering every endpoint of RetrofitServerApi under baseDomain + "api/",
// plus the files, ESIA, payment, TrueConf and information stand-in pages.
package com.es.ovisit.stub;

import com.es.ovisit.stub.StubState.City;
import com.es.ovisit.stub.StubState.Consultation;
import com.es.ovisit.stub.StubState.ConsultationRequest;
import com.es.ovisit.stub.StubState.Doctor;
import com.es.ovisit.stub.StubState.DoctorService;
import com.es.ovisit.stub.StubState.Document;
import com.es.ovisit.stub.StubState.Education;
import com.es.ovisit.stub.StubState.Message;
import com.es.ovisit.stub.StubState.Person;
import com.es.ovisit.stub.StubState.Ref;
import com.es.ovisit.stub.StubState.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Lifetime of access tokens issued from now on (expires_in is this in whole seconds). */
    public static volatile long tokenLifetimeMillis = 3_600_000L;
    /** Lifetime of refresh tokens issued from now on. */
    public static volatile long refreshTokenLifetimeMillis = 30L * 24 * 3_600_000L;

    /** Const.API_CREDENTIALS of the app, the only client accepted by oauth/token. */
    static final String CLIENT_ID = "<API_CLIENT_ID>", CLIENT_SECRET = "<API_CLIENT_SECRET>";
    static final List<String> ACTIVE = List.of("PAYMENT_AWAITING", "RESERVED", "PROCESS", "WAIT_ENDING");
    static final List<String> HISTORY = List.of("ENDED", "CANCELLED", "EXPIRED");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private record Token(String login, long expires) { }
    private record Request(String method, String path, Map<String, List<String>> query, Map<String, String> headers, byte[] body) { }
    private record Response(int status, String contentType, byte[] body) { }

    /** An error answer: status 500 gets the {"result": {code, errorCode, msg}} body BaseViewModel reads. */
    static class ApiError extends RuntimeException {
        final int status; final String errorCode;
        ApiError(int status, String errorCode, String msg) { super(msg); this.status = status; this.errorCode = errorCode; }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final StubState state;
    private final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, String> esiaLinks = new HashMap<>();
    private Map<String, String> lastHeaders = Map.of();

    public StubServer(int port) { this(port, null); }

    /** dataFile null: classpath resource "stub-data.json", else the file stubs/stub-data.json. */
    public StubServer(int port, Path dataFile) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        state = StubState.load(dataFile, baseDomain());
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    /** Const.baseDomain format: the API is under baseDomain() + "api/". */
    public String baseDomain() { return "http://127.0.0.1:" + port() + "/"; }

    /** The only way to pay: a consultation awaiting payment becomes RESERVED. False if it was not awaiting payment. */
    public synchronized boolean markPaid(long consultationId) {
        Consultation c = state.consultation(consultationId);
        if (c == null || !"PAYMENT_AWAITING".equals(c.state)) return false;
        c.paid = true;
        c.state = "RESERVED";
        return true;
    }

    public synchronized List<Message> messages(long consultationId) {
        List<Message> list = new ArrayList<>();
        for (Message m : state.messages) if (m.consultation == consultationId) list.add(m);
        list.sort(Comparator.comparing((Message m) -> m.dateAdd).thenComparingLong(m -> m.id));
        return list;
    }

    public synchronized Consultation consultation(long id) { return state.consultation(id); }

    public synchronized Person person(String login) {
        User u = state.user(login);
        return u == null ? null : u.person;
    }

    /** The documents listed under "my documents" of login. */
    public synchronized List<Document> documents(String login) {
        List<Document> list = new ArrayList<>();
        for (Document d : state.documents) if (login.equals(d.owner)) list.add(d);
        return list;
    }

    /** Headers of the last request under api/ (names case-insensitive). */
    public synchronized Map<String, String> lastHeaders() { return lastHeaders; }

    public static void main(String[] args) {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? Path.of(args[1]) : null);
        stub.start();
        System.out.println(stub.baseDomain());
        System.out.println("API: " + stub.baseDomain() + "api/  (sign in: user / password)");
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    parseForm(ex.getRequestURI().getRawQuery()), headers, ex.getRequestBody().readAllBytes());
            Response resp;
            synchronized (this) {
                if (req.path.startsWith("/api/")) lastHeaders = headers;
                try {
                    resp = req.path.startsWith("/api/") ? api(req, req.path.substring(5)) : page(req);
                } catch (ApiError e) {
                    resp = error(e);
                } catch (RuntimeException e) {
                    resp = json(400, obj("error", "Bad Request", "message", String.valueOf(e.getMessage())));
                }
            }
            if (resp.status == 401) ex.getResponseHeaders().add("WWW-Authenticate", "Bearer realm=\"ovisit\"");
            ex.getResponseHeaders().add("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        }
    }

    private static Response json(int status, JsonElement body) {
        return new Response(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Response data(JsonElement data) { return json(200, obj("data", data)); }

    private static Response html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Response(status, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Response error(ApiError e) {
        if (e.status == 500) {
            return json(500, obj("result", obj("code", 500, "errorCode", e.errorCode, "msg", e.getMessage()), "data", null));
        }
        return json(e.status, obj("error", e.errorCode, "error_description", e.getMessage()));
    }

    static ApiError fail(String errorCode, String msg) { return new ApiError(500, errorCode, msg); }

    /** JSON object from name/value pairs; values are JsonElements, strings, numbers, booleans, dates or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], el(pairs[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Date d) return el(ISO.format(d.toInstant()));
        return GSON.toJsonTree(v);
    }

    static <T> JsonArray arr(List<T> items, Function<T, Object> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(el(f.apply(t)));
        return a;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    static String first(Map<String, List<String>> map, String key) {
        List<String> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static List<Integer> ints(Map<String, List<String>> map, String key) {
        List<Integer> list = new ArrayList<>();
        for (String v : map.getOrDefault(key, List.of())) if (!v.isBlank()) list.add(Integer.parseInt(v.trim()));
        return list;
    }

    /** One part of a multipart body (OkHttp's MultipartBody: multipart/mixed or multipart/form-data). */
    record Part(String name, String fileName, String contentType, byte[] bytes) { }

    static List<Part> parseMultipart(Request req) {
        String type = req.headers.getOrDefault("Content-Type", "");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) throw new IllegalArgumentException("multipart body expected");
        String body = new String(req.body, StandardCharsets.ISO_8859_1), delimiter = "--" + b.group(1);
        List<Part> parts = new ArrayList<>();
        int pos = body.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (body.startsWith("--", start)) break;
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) throw new IllegalArgumentException("malformed multipart body");
            String head = new String(body.substring(start, headersEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            byte[] bytes = new byte[next - headersEnd - 4];
            System.arraycopy(req.body, headersEnd + 4, bytes, 0, bytes.length);
            parts.add(new Part(name.find() ? name.group(1) : null, fileName.find() ? fileName.group(1) : null,
                    ct.find() ? ct.group(1) : null, bytes));
            pos = next + 2;
        }
        return parts;
    }

    static JsonElement parseJson(Request req) {
        return JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- auth

    private JsonObject issueTokens(String login) {
        long now = System.currentTimeMillis(), lifetime = tokenLifetimeMillis;
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(login, now + lifetime));
        refreshTokens.put(refresh, new Token(login, now + refreshTokenLifetimeMillis));
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh,
                "expires_in", lifetime / 1000, "scope", "read write", "jti", UUID.randomUUID().toString());
    }

    /** POST oauth/token: password and refresh_token grants, client checked through Basic credentials. */
    private Response token(Request req) {
        Map<String, List<String>> form = parseForm(new String(req.body, StandardCharsets.UTF_8));
        String grant = first(req.query, "grant_type") != null ? first(req.query, "grant_type") : first(form, "grant_type");
        String basic = "Basic " + Base64.getEncoder().encodeToString((CLIENT_ID + ":" + CLIENT_SECRET).getBytes(StandardCharsets.UTF_8));
        if (!basic.equals(req.headers.get("Authorization"))) throw new ApiError(400, "invalid_client", "Bad credentials");
        if ("password".equals(grant)) {
            User u = state.user(String.valueOf(first(form, "username")));
            if (u == null || !u.password.equals(first(form, "password"))) throw new ApiError(400, "invalid_grant", "Bad credentials");
            return json(200, issueTokens(u.login));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = first(form, "refresh_token");
            Token t = refresh == null ? null : refreshTokens.remove(refresh);
            if (t == null || t.expires < System.currentTimeMillis()) {
                throw new ApiError(400, "invalid_grant", "Invalid refresh token: " + refresh);
            }
            return json(200, issueTokens(t.login));
        }
        throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    /** The login of a valid bearer token, null without an Authorization header; 401 for an unknown or expired token. */
    private String bearer(Request req) {
        String auth = req.headers.get("Authorization");
        if (auth == null || auth.isBlank()) return null;
        if (!auth.regionMatches(true, 0, "Bearer ", 0, 7)) throw new ApiError(401, "invalid_token", "Bearer token expected");
        String token = auth.substring(7).trim();
        Token t = accessTokens.get(token);
        if (t == null) throw new ApiError(401, "invalid_token", "Invalid access token: " + token);
        if (t.expires < System.currentTimeMillis()) {
            accessTokens.remove(token);
            throw new ApiError(401, "invalid_token", "Access token expired: " + token);
        }
        return t.login;
    }

    private static String requireLogin(String login) {
        if (login == null) throw new ApiError(401, "unauthorized", "Full authentication is required to access this resource");
        return login;
    }

    private User user(String login) {
        User u = state.user(requireLogin(login));
        if (u == null) throw fail("user.not-found", "Пользователь не найден");
        return u;
    }

    private Person requirePerson(String login) {
        User u = user(login);
        if (u.person == null) throw fail("user.not-registered", "Пользователь не зарегистрирован");
        return u.person;
    }

    /** The given city, else the signed-in person's city, else null (no filter). */
    private City effectiveCity(Integer cityId, String login) {
        if (cityId != null) {
            City c = state.city(cityId);
            if (c == null) throw fail("city.not-found", "Город не найден");
            return c;
        }
        User u = login == null ? null : state.user(login);
        return u == null || u.person == null ? null : state.city(u.person.city);
    }

    // ---------------------------------------------------------------- API routes

    private Response api(Request req, String path) {
        String m = req.method;
        if (path.equals("oauth/token") && m.equals("POST")) return token(req);
        if (path.equals("esia") && m.equals("POST")) return esia();
        if (path.equals("esia/result") && m.equals("GET")) return esiaResult(req);
        String login = bearer(req);
        String[] p = path.split("/");
        if (m.equals("GET") && p.length == 2 && p[0].equals("reference")) return reference(p[1], login);
        if (p[0].equals("doctor")) {
            if (m.equals("GET") && p.length == 1) return doctors(req, login);
            Doctor d = p.length > 1 ? state.doctor(Long.parseLong(p[1])) : null;
            if (d == null) throw fail("doctor.not-found", "Врач не найден");
            if (m.equals("GET") && p.length == 2) return data(doctorJson(d));
            if (m.equals("POST") && p.length == 3 && p[2].equals("consultation-request")) return consultationRequest(d, login);
        }
        if (path.equals("auth/person")) {
            if (m.equals("GET")) return data(personJson(user(login)));
            if (m.equals("PATCH")) return patchPerson(req, login);
        }
        if (path.equals("consultation") && m.equals("GET")) return consultations(req, login);
        if (path.equals("consultation/schedule") && m.equals("GET")) return schedule(req, login);
        if (p[0].equals("consultation") && p.length >= 2) return consultationRoute(req, p, login);
        if (path.equals("document")) {
            if (m.equals("GET")) return documentsByMonth(login);
            if (m.equals("POST")) {
                requirePerson(login);
                return data(documentJson(storeFile(req, login, true)));
            }
        }
        if (path.equals("external/true-conf") && m.equals("POST")) {
            requirePerson(login);
            String room = "test-" + UUID.randomUUID().toString().substring(0, 8);
            return data(obj("id", room, "url", baseDomain() + "trueconf?room=" + room));
        }
        return json(404, obj("error", "Not Found", "path", req.path, "method", m));
    }

    private Response consultationRoute(Request req, String[] p, String login) {
        String m = req.method;
        requirePerson(login);
        Consultation c = state.consultation(Long.parseLong(p[1]));
        if (c == null) throw fail("consultation.not-found", "Консультация не найдена");
        String rest = String.join("/", List.of(p).subList(2, p.length));
        // A slot taken meanwhile answers its booking as taken.
        if (m.equals("POST") && rest.equals("booking")) return booking(c, login);
        // Free slots are visible to every signed-in person, booked ones only to their owner.
        if (!(login.equals(c.user) || "NEW".equals(c.state) && c.user == null)) {
            throw fail("consultation.not-found", "Консультация не найдена");
        }
        if (m.equals("GET") && rest.isEmpty()) return data(consultationJson(c));
        if (!login.equals(c.user)) throw fail("consultation.not-found", "Консультация не найдена");
        if (m.equals("PUT") && rest.equals("terms-confirmed")) {
            if (!ACTIVE.contains(c.state)) throw fail("consultation.not-active", "Консультация уже завершена");
            c.termsConfirmed = true;
            return data(consultationJson(c));
        }
        if (m.equals("GET") && rest.equals("conversation")) {
            List<Message> newestFirst = messages(c.id);
            Collections.reverse(newestFirst);
            return data(obj("id", c.id, "doctor", doctorJson(state.doctorOfGroup(c.group)),
                    "messages", arr(newestFirst, this::messageJson)));
        }
        if (m.equals("POST") && rest.startsWith("conversation/")) {
            if (!List.of("PROCESS", "WAIT_ENDING").contains(c.state)) {
                throw fail("consultation.not-active", "Консультация ещё не началась или уже завершена");
            }
            if (rest.equals("conversation/message")) {
                JsonObject body = parseJson(req).getAsJsonObject();
                String text = null;
                for (String key : List.of("content", "message", "text")) {
                    if (text == null && body.has(key) && !body.get(key).isJsonNull()) text = body.get(key).getAsString();
                }
                if (text == null || text.isBlank()) throw fail("message.empty", "Пустое сообщение");
                return data(messageJson(addMessage(c.id, "SIMPLE", text, null)));
            }
            if (rest.equals("conversation/document")) {
                Document d = storeFile(req, null, false);
                return data(messageJson(addMessage(c.id, fileType(d), d.fileName, String.valueOf(d.id))));
            }
            if (rest.equals("conversation/documents")) {
                List<Document> docs = new ArrayList<>();
                for (JsonElement id : parseJson(req).getAsJsonArray()) {
                    Document d = state.document(id.getAsLong());
                    if (d == null || !login.equals(d.owner)) throw fail("document.not-found", "Документ не найден");
                    docs.add(d);
                }
                JsonArray sent = new JsonArray();
                for (Document d : docs) sent.add(messageJson(addMessage(c.id, fileType(d), d.fileName, String.valueOf(d.id))));
                return data(sent);
            }
        }
        return json(404, obj("error", "Not Found", "path", req.path, "method", m));
    }

    private Response reference(String name, String login) {
        City city = effectiveCity(null, login);
        List<Ref> list;
        Function<Ref, Predicate<Doctor>> match;
        switch (name) {
            case "city": return data(arr(state.cities, this::cityJson));
            case "interface-settings": return data(obj("flags", GSON.toJsonTree(state.interfaceSettings)));
            case "clinic": list = state.clinics; match = r -> d -> d.clinic == r.id; break;
            case "payType": list = state.payTypes; match = r -> d -> d.services.stream().anyMatch(s -> s.payType == r.id); break;
            case "service": list = state.services; match = r -> d -> d.services.stream().anyMatch(s -> s.service == r.id); break;
            case "speciality": list = state.specialities; match = r -> d -> d.specialities.contains(r.id); break;
            case "tag": list = state.tags; match = r -> d -> d.tags.contains(r.id); break;
            default: return json(404, obj("error", "Not Found", "reference", name));
        }
        return data(arr(list, r -> refJson(r, match.apply(r), city)));
    }

    /** Doctors of the city (given, else the signed-in person's); ids of one kind are alternatives, kinds combine. */
    private Response doctors(Request req, String login) {
        Integer cityId = first(req.query, "city") == null ? null : Integer.valueOf(first(req.query, "city"));
        City city = effectiveCity(cityId, login);
        List<Integer> clinics = ints(req.query, "clinic"), payTypes = ints(req.query, "payType"),
                services = ints(req.query, "service"), specialities = ints(req.query, "speciality"), tags = ints(req.query, "tag");
        String name = first(req.query, "doctorName");
        JsonArray result = new JsonArray();
        for (Doctor d : state.doctors) {
            if (city != null && !city.equals(state.clinicCity(d))) continue;
            if (!clinics.isEmpty() && !clinics.contains(d.clinic)) continue;
            if (!payTypes.isEmpty() && d.services.stream().noneMatch(s -> payTypes.contains(s.payType))) continue;
            if (!services.isEmpty() && d.services.stream().noneMatch(s -> services.contains(s.service))) continue;
            if (!specialities.isEmpty() && d.specialities.stream().noneMatch(specialities::contains)) continue;
            if (!tags.isEmpty() && d.tags.stream().noneMatch(tags::contains)) continue;
            String fullName = d.lastName + " " + d.firstName + " " + d.secondName;
            if (name != null && !fullName.toLowerCase().contains(name.trim().toLowerCase())) continue;
            result.add(doctorJson(d));
        }
        return data(result);
    }

    private Response consultationRequest(Doctor d, String login) {
        requirePerson(login);
        ConsultationRequest r = new ConsultationRequest();
        r.id = state.nextId();
        r.doctor = d.id;
        r.user = login;
        r.date = new Date();
        state.requests.add(r);
        return data(obj("id", r.id, "doctorId", d.id, "dateAdd", r.date));
    }

    /** Takes the city and the non-blank name, e-mail and phone fields; ignores the rest (ids, login, doctor fields). */
    private Response patchPerson(Request req, String login) {
        Person person = requirePerson(login);
        JsonObject body = parseJson(req).getAsJsonObject();
        if (body.has("city") && body.get("city").isJsonObject()) {
            int cityId = body.getAsJsonObject("city").get("id").getAsInt();
            if (state.city(cityId) == null) throw fail("city.not-found", "Город не найден");
            person.city = cityId;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : List.of("lastName", "firstName", "secondName", "email", "phone")) {
            JsonElement v = body.get(key);
            if (v != null && v.isJsonPrimitive() && !v.getAsString().isBlank()) fields.put(key, v.getAsString().trim());
        }
        person.lastName = fields.getOrDefault("lastName", person.lastName);
        person.firstName = fields.getOrDefault("firstName", person.firstName);
        person.secondName = fields.getOrDefault("secondName", person.secondName);
        person.email = fields.getOrDefault("email", person.email);
        person.phone = fields.getOrDefault("phone", person.phone);
        return data(personJson(user(login)));
    }

    private Response consultations(Request req, String login) {
        requirePerson(login);
        String type = first(req.query, "type");
        if (type != null && !type.equals("ACTIVE") && !type.equals("HISTORY")) throw new IllegalArgumentException("type: ACTIVE or HISTORY");
        List<Consultation> list = new ArrayList<>();
        for (Consultation c : state.consultations) {
            if (login.equals(c.user) && (type == null || (type.equals("ACTIVE") ? ACTIVE : HISTORY).contains(c.state))) list.add(c);
        }
        Comparator<Consultation> byStart = Comparator.comparing(c -> c.dateStart);
        list.sort("HISTORY".equals(type) ? byStart.reversed() : byStart);
        return data(arr(list, this::consultationJson));
    }

    /** Free future slots of the consultation group, grouped by month and day in the city's time zone. */
    private Response schedule(Request req, String login) {
        long group = Long.parseLong(first(req.query, "idConsultation"));
        Doctor doctor = state.doctorOfGroup(group);
        if (doctor == null) throw fail("consultation.group-not-found", "Услуга не найдена");
        String cityParam = first(req.query, "city");
        City city = effectiveCity(cityParam == null ? null : Integer.valueOf(cityParam), login);
        ZoneId zone = StubState.zone(city != null ? city : state.clinicCity(doctor));
        List<Consultation> slots = new ArrayList<>();
        for (Consultation c : state.consultations) {
            if (c.group == group && "NEW".equals(c.state) && c.user == null && c.dateStart.after(new Date())) slots.add(c);
        }
        slots.sort(Comparator.comparing(c -> c.dateStart));
        Map<YearMonth, Map<Integer, JsonArray>> months = new LinkedHashMap<>();
        for (Consultation c : slots) {
            ZonedDateTime start = c.dateStart.toInstant().atZone(zone);
            months.computeIfAbsent(YearMonth.from(start), k -> new LinkedHashMap<>())
                    .computeIfAbsent(start.getDayOfMonth(), k -> new JsonArray())
                    .add(obj("id", c.id, "dateStart", c.dateStart, "dateEnd", c.dateEnd));
        }
        JsonArray result = new JsonArray();
        months.forEach((ym, days) -> {
            JsonArray dayList = new JsonArray();
            days.forEach((day, list) -> dayList.add(obj("value", day, "consultations", list)));
            result.add(obj("id", ym.getYear() * 100 + ym.getMonthValue(), "year", ym.getYear(), "value", ym.getMonthValue(), "days", dayList));
        });
        return data(result);
    }

    /** A free future slot becomes the user's: PAYMENT_AWAITING with a payment link for pay type 1 with a price, else RESERVED. */
    private Response booking(Consultation c, String login) {
        if (!"NEW".equals(c.state) || c.user != null || !c.dateStart.after(new Date())) {
            throw fail("consultation.not-available", "Это время уже занято");
        }
        DoctorService s = state.service(c.group);
        c.user = login;
        c.paid = !(s.payType == 1 && s.price > 0);
        c.state = c.paid ? "RESERVED" : "PAYMENT_AWAITING";
        return data(obj("id", String.valueOf(c.id), "url", c.paid ? null : baseDomain() + "payment?consultation=" + c.id));
    }

    private Response documentsByMonth(String login) {
        ZoneId zone = StubState.zone(state.city(requirePerson(login).city));
        List<Document> docs = new ArrayList<>();
        for (Document d : state.documents) if (login.equals(d.owner)) docs.add(d);
        docs.sort(Comparator.comparing((Document d) -> d.dateAdd).reversed());
        Map<YearMonth, List<Document>> months = new LinkedHashMap<>();
        for (Document d : docs) months.computeIfAbsent(YearMonth.from(d.dateAdd.toInstant().atZone(zone)), k -> new ArrayList<>()).add(d);
        JsonArray result = new JsonArray();
        months.forEach((ym, list) -> result.add(obj("month", Date.from(ym.atDay(1).atStartOfDay(zone).toInstant()),
                "items", arr(list, this::documentJson))));
        return data(result);
    }

    /** Stores the multipart part "file" (or the only part) as a document. */
    private Document storeFile(Request req, String owner, boolean mine) {
        List<Part> parts = parseMultipart(req);
        Part part = parts.stream().filter(x -> "file".equals(x.name)).findFirst()
                .orElse(parts.size() == 1 ? parts.get(0) : null);
        if (part == null) throw fail("file.empty", "Файл не передан");
        Document d = new Document();
        d.id = state.nextDocumentId();
        d.fileName = part.fileName != null && !part.fileName.isBlank() ? part.fileName : "file-" + d.id;
        d.owner = mine ? owner : null;
        d.contentType = part.contentType == null || part.contentType.startsWith("multipart/")
                || part.contentType.equals("application/octet-stream") ? StubState.contentType(d.fileName) : part.contentType;
        d.bytes = part.bytes;
        d.dateAdd = new Date();
        state.documents.add(d);
        return d;
    }

    private static String fileType(Document d) { return d.contentType.startsWith("image/") ? "IMAGE" : "FILE"; }

    private Message addMessage(long consultation, String type, String content, String fileId) {
        Message msg = new Message();
        msg.id = state.nextId();
        msg.consultation = consultation;
        msg.type = type;
        msg.content = content;
        msg.fileId = fileId;
        msg.own = true;
        msg.dateAdd = new Date();
        state.messages.add(msg);
        return msg;
    }

    // ---------------------------------------------------------------- DTO shapes

    private JsonObject cityJson(City c) {
        return c == null ? null : obj("id", c.id, "name", c.name, "timezone", c.timezone);
    }

    /** DTOClinic / DTOTypePayment / DTOService / DTOSpeciality / DTOTag: id, name, imageId, doctorCount (in the city when known). */
    private JsonObject refJson(Ref r, Predicate<Doctor> match, City city) {
        int count = 0;
        for (Doctor d : state.doctors) if (match.test(d) && (city == null || city.equals(state.clinicCity(d)))) count++;
        return obj("id", r.id, "name", r.name, "imageId", r.imageId, "doctorCount", count);
    }

    private JsonObject refJson(List<Ref> list, int id, Function<Ref, Predicate<Doctor>> match) {
        Ref r = state.ref(list, id);
        return r == null ? null : refJson(r, match.apply(r), null);
    }

    private JsonObject payTypeJson(int id) {
        return refJson(state.payTypes, id, r -> d -> d.services.stream().anyMatch(s -> s.payType == r.id));
    }

    /** DTOPerson of a doctor, with DTODoctorService entries and their nearest free slot. */
    private JsonObject doctorJson(Doctor d) {
        JsonArray services = new JsonArray();
        for (DoctorService s : d.services) {
            Ref service = state.ref(state.services, s.service);
            Date nearest = null;
            for (Consultation c : state.consultations) {
                if (c.group == s.group && "NEW".equals(c.state) && c.user == null && c.dateStart.after(new Date())
                        && (nearest == null || c.dateStart.before(nearest))) nearest = c.dateStart;
            }
            services.add(obj("id", s.service, "idConsultationGroup", s.group, "name", service == null ? "" : service.name,
                    "payType", payTypeJson(s.payType), "length", s.length, "price", s.price, "nearestDate", nearest));
        }
        return obj("id", d.id, "login", null, "lastName", d.lastName, "firstName", d.firstName, "secondName", d.secondName,
                "email", null, "phone", null, "city", cityJson(state.clinicCity(d)), "qualification", d.qualification,
                "category", d.category, "experience", d.experience,
                "specialities", arr(d.specialities, id -> refJson(state.specialities, id, r -> x -> x.specialities.contains(r.id))),
                "clinic", refJson(state.clinics, d.clinic, r -> x -> x.clinic == r.id),
                "jobs", arr(d.jobs, j -> j), "avatarId", d.avatarId,
                "educations", arr(d.educations, (Education e) -> obj("qualification", e.qualification, "organization", e.organization)),
                "academicDegree", d.academicDegree, "services", services);
    }

    private JsonObject personJson(User u) {
        if (u.person == null) throw fail("user.not-registered", "Пользователь не зарегистрирован");
        Person p = u.person;
        return obj("id", p.id, "login", u.login, "lastName", p.lastName, "firstName", p.firstName, "secondName", p.secondName,
                "email", p.email, "phone", p.phone, "city", cityJson(state.city(p.city)), "qualification", null, "category", null,
                "experience", 0, "specialities", new JsonArray(), "clinic", null, "jobs", null, "avatarId", null,
                "educations", null, "academicDegree", null, "services", null);
    }

    private JsonObject documentJson(Document d) {
        int dot = d.fileName.lastIndexOf('.');
        return obj("id", d.id, "fileName", d.fileName, "extension", dot < 0 ? "" : d.fileName.substring(dot + 1).toLowerCase());
    }

    private JsonObject consultationJson(Consultation c) {
        DoctorService s = state.service(c.group);
        List<Document> regulations = new ArrayList<>(), conclusions = new ArrayList<>();
        for (long id : state.regulations) if (state.document(id) != null) regulations.add(state.document(id));
        for (long id : c.conclusions) if (state.document(id) != null) conclusions.add(state.document(id));
        return obj("id", c.id, "doctor", doctorJson(state.doctorOfGroup(c.group)), "length", s.length, "price", s.price,
                "payType", payTypeJson(s.payType), "dateStart", c.dateStart, "dateEnd", c.dateEnd,
                "termsConfirmed", c.termsConfirmed, "regulations", arr(regulations, this::documentJson),
                "conclusions", arr(conclusions, this::documentJson), "state", c.state);
    }

    private JsonObject messageJson(Message m) {
        return obj("id", m.id, "content", m.content, "fileId", m.fileId, "link", m.link, "own", m.own, "type", m.type, "dateAdd", m.dateAdd);
    }

    // ---------------------------------------------------------------- ESIA and plain pages

    /** POST esia: a one-time link to the stand-in result page (under Const.esiaResultUrl), signing in as esiaLogin. */
    private Response esia() {
        String id = UUID.randomUUID().toString();
        esiaLinks.put(id, state.esiaLogin);
        return data(obj("id", id, "url", baseDomain() + "api/esia/result?id=" + id));
    }

    /** The result page: its first <pre> holds DTOResponse<DTOAuthToken> JSON, as EsiaFragment reads it. */
    private Response esiaResult(Request req) {
        String id = first(req.query, "id");
        String login = id == null ? null : esiaLinks.remove(id);
        JsonObject answer = obj("data", login == null ? null : issueTokens(login));
        return html(login == null ? 404 : 200, "ESIA (stand-in)",
                "<p>" + (login == null ? "Ссылка недействительна." : "Вход выполнен.") + "</p><pre>" + esc(GSON.toJson(answer)) + "</pre>");
    }

    private Response page(Request req) {
        String path = req.path;
        if (path.equals("/files")) {
            String id = first(req.query, "id");
            if (id != null && id.matches("\\d+")) {
                Document d = state.document(Long.parseLong(id));
                if (d != null) return new Response(200, d.contentType, d.bytes);
            } else if (id != null && state.imageIds.contains(id)) {
                return new Response(200, "image/png", StubState.image(id, "png"));
            }
            return html(404, "Файл не найден", "");
        }
        if (path.equals("/payment")) {
            Consultation c = state.consultation(Long.parseLong(first(req.query, "consultation")));
            if (c == null || c.user == null) return html(404, "Оплата (stand-in)", "<p>Консультация не найдена.</p>");
            return c.paid
                    ? html(200, "Оплата (stand-in)", "<p>Консультация " + c.id + " оплачена.</p><a href=\"" + baseDomain() + "auth/payment/success.xhtml\">Продолжить</a>")
                    : html(200, "Оплата (stand-in)", "<p>Консультация " + c.id + " не оплачена.</p><a href=\"" + baseDomain() + "auth/payment/fail.xhtml\">Вернуться в приложение</a>");
        }
        if (path.equals("/auth/payment/success.xhtml")) return html(200, "Оплата прошла успешно", "");
        if (path.equals("/auth/payment/fail.xhtml")) return html(200, "Оплата не прошла", "");
        if (path.equals("/trueconf")) {
            return html(200, "TrueConf (stand-in)", "<p>Видеоконференция: " + esc(first(req.query, "room")) + "</p>");
        }
        if (path.startsWith("/public/") && path.endsWith(".xhtml")) {
            return html(200, "Информация (stand-in)", "<p>Страница " + esc(path.substring(8)) + "</p>");
        }
        return html(404, "Не найдено", "<p>" + esc(path) + "</p>");
    }
}
