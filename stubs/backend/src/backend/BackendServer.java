// Stand-in for the app's backend REST server, used by tests (Robolectric) and the start command.
package backend;

import static backend.BackendJson.*;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory stand-in for the REST backend the app talks to (see BackendApi / LicensePlatesService).
 * Every reply is JSON, wrapped as {"status":{"code":200,"text":"OK"},"content":...} unless the app
 * expects a bare body, and carries a Date header. All endpoints except login and the registration
 * ones need "Authorization: Bearer <token>" from POST /v2/oauth/token.
 *
 * <p>Seeded account: phone {@value #SEED_PHONE}, password {@value #SEED_PASSWORD}, with one "easy"
 * customer 1000 (number and id 1000, the shape sessions give as "customer"; Test User, test@example.com,
 * language_id 1, country_id 1, country BE, payment_method creditcard; services parking/charging/ticketing/anpr/nmbs active, anpr-tolling not;
 * allowed_to_start_session true), licence plate 1ABC123, session label "Work", one redeemed gift card
 * and three invoices, a train traveller, and in the history a train ticket and a bus ticket of last
 * week; no session runs. Registration codes are random; read them with
 * {@link #activationCode(String)}.
 */
public final class BackendServer {
    public static final String SEED_PHONE = "+32470000000";
    public static final String SEED_PASSWORD = "secret123";
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    private static final List<String> SERVICES = List.of("parking", "charging", "ticketing", "anpr", "anpr-tolling", "nmbs");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final List<Sess> sessions = new ArrayList<>();
    private int nextCustomer = 1000, nextPhone = 500, nextSession = 70001, nextId = 1;
    /** Gift cards that can be redeemed once (code, amount in cents, expiry_date, redeemed), and vouchers (each for its location, used once), by code. */
    private final Map<String, JsonObject> giftCards = new HashMap<>(), vouchers = new HashMap<>();
    {
        giftCards.put("GIFT2500", o("code", "GIFT2500", "amount", 2500, "expiry_date", date(Instant.now().plus(365, ChronoUnit.DAYS)), "redeemed", false));
        giftCards.put("GIFTOLD", o("code", "GIFTOLD", "amount", 1000, "expiry_date", date(Instant.now().minus(1, ChronoUnit.DAYS)), "redeemed", false));
        vouchers.put("VOUCHER1", o("voucher_code", "VOUCHER1", "status", "valid", "expiry_date", date(Instant.now().plus(30, ChronoUnit.DAYS)), "location", "BXL1001"));
    }

    /** A one-page PDF that shows the invoice number. */
    private static byte[] invoicePdf(String number) {
        String text = "BT /F1 18 Tf 72 720 Td (Invoice " + number + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A gift card that is known and not redeemed yet; its expiry is checked only when [redeeming]. */
    private JsonObject redeemableGiftCard(String code, boolean redeeming) {
        JsonObject g = giftCards.get(String.valueOf(code).trim().toUpperCase(Locale.ROOT));
        if (g == null) throw fail(404, "giftcard_not_found", "Unknown code", "This gift card code is not valid");
        if (g.get("redeemed").getAsBoolean()) throw fail(400, "giftcard_already_redeemed", "Already redeemed", "This gift card has already been redeemed");
        if (redeeming && OffsetDateTime.parse(g.get("expiry_date").getAsString()).toInstant().isBefore(Instant.now()))
            throw fail(400, "giftcard_expired", "Expired", "This gift card has expired");
        return g;
    }


    // ---- state ---------------------------------------------------------------------------------
    private static final class User {
        final String phone;
        final int phoneId;
        String password;
        boolean consent; // terms and conditions accepted
        Instant busTermsApproved;
        final List<Cust> customers = new ArrayList<>();
        final List<Vehicle> vehicles = new ArrayList<>();
        final List<JsonObject> travelers = new ArrayList<>(), bundles = new ArrayList<>();
        final Map<String, JsonObject> push = new HashMap<>();

        User(String phone, String password, int phoneId) { this.phone = phone; this.password = password; this.phoneId = phoneId; }
    }

    private static final class Cust {
        final JsonObject json; // the Customer as served
        final List<String> labels = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>(), giftcards = new ArrayList<>();
        final Map<String, JsonObject> phones = new LinkedHashMap<>(), phoneServices = new HashMap<>();

        Cust(JsonObject json) { this.json = json; }
        String number() { return json.get("number").getAsString(); }
        int id() { return json.get("id").getAsInt(); }
    }

    /** One licence plate; served as LicensePlate, PhoneLicensePlate and PhoneLicensePlateResponse. */
    private static final class Vehicle {
        int id;
        String plate, country, name, customer, phone, expiry;
        boolean anprRequested, anprAllowed, tolling, allTollGates; // tolling: the toll-road subscription is on
        List<String> tollGates = new ArrayList<>();
        JsonArray anprProviders = new JsonArray(); // the garages (per provider) the plate may enter by ANPR
        Instant lastUsed;
    }

    private static final class Sess {
        int id;
        User owner;
        String type;
        Instant start, stop, autoStop;
        JsonObject json; // type-specific fields (cost, details, ...); times and status are added on output
    }

    private record Bare(Object value) {} // a reply sent without the status/content envelope
    private record Raw(String type, byte[] bytes) {} // a reply that is no JSON (an invoice PDF)
    private interface Handler { Object handle(Req r); }
    private record Route(String method, Pattern path, boolean auth, Handler handler) {}

    private static final class Req {
        String method, path, authorization;
        Matcher m;
        Map<String, List<String>> query, form = Map.of();
        JsonElement body;
        User user;

        String g(int i) { return m.group(i); }
        String q(String k) { return first(query.get(k)); }
        String f(String k) { return first(form.get(k)); }
        private static String first(List<String> v) { return v == null || v.isEmpty() ? null : v.get(0); }

        String need(String k) {
            String v = f(k);
            if (v == null || v.isBlank()) throw fail(400, "missing_" + k.replaceAll("\\W+", "_"), "Missing field", k + " is required");
            return v;
        }

        Boolean fb(String k) {
            String v = f(k);
            return v == null || v.isEmpty() ? null : v.equalsIgnoreCase("true") || v.equals("1");
        }

        JsonObject json() {
            if (body == null || !body.isJsonObject()) throw fail(400, "invalid_body", "Invalid request", "A JSON object body is expected");
            return body.getAsJsonObject();
        }
    }

    // ---- lifecycle -----------------------------------------------------------------------------
    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        registerRoutes();
        registerTariffRoutes();
        seed();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** Adds a user with one "easy" customer (all services active, no payment method yet). Replaces nothing if the phone exists. */
    public synchronized void addUser(String phone, String password) { createUser(phone, password, "New", "User", null); }

    /**
     * Gives the user of phone a "pro" customer of company: the user's phone is its administrator,
     * driverPhone (named driverName) a second phone. Returns the new customer's number.
     */
    public synchronized String addProCustomer(String phone, String company, String driverPhone, String driverName) {
        User u = users.get(normalize(phone));
        int id = nextCustomer++;
        JsonObject json = u.customers.get(0).json.deepCopy();
        json.addProperty("id", id);
        json.addProperty("number", String.valueOf(id));
        json.addProperty("type", "pro");
        json.addProperty("company", company);
        Cust c = new Cust(json);
        String driver = normalize(driverPhone);
        c.phones.put(u.phone, phoneDetails(u.phone, u.phoneId, "My phone", true));
        c.phones.put(driver, phoneDetails(driver, nextPhone++, driverName, false));
        c.phoneServices.put(u.phone, phoneServices());
        c.phoneServices.put(driver, phoneServices());
        u.customers.add(c);
        return c.number();
    }

    /**
     * The camera of ANPR garage locationId (an id of GET /anpr/locations) reads plate at the entrance:
     * an "anpr" session starts for the user whose vehicle it is, with the garage's access codes
     * (a QR code and a PIN for the pedestrian door and for the exit barrier), when ANPR is requested
     * for the plate and one of its providers is the garage's with all its parkings or this one enabled.
     * Returns the session id.
     */
    public synchronized int anprEntry(String plate, String locationId) {
        String key = plateKey(plate);
        User u = users.values().stream().filter(x -> x.vehicles.stream().anyMatch(v -> plateKey(v.plate).equals(key)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no user has plate " + plate));
        Vehicle v = vehicle(u, null, key, null);
        JsonObject loc = BackendCatalog.ANPR_LOCATIONS.stream().filter(l -> l.get("id").getAsString().equals(locationId))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown ANPR location " + locationId));
        boolean enabled = v.anprRequested && v.anprProviders.asList().stream().map(JsonElement::getAsJsonObject)
                .anyMatch(p -> str(loc, "provider_id").equals(str(p, "name")) && (bool(p, "all_parkings_allowed", false)
                        || p.has("enabled_parkings") && p.getAsJsonArray("enabled_parkings").asList().stream()
                                .anyMatch(e -> locationId.equals(str(e.getAsJsonObject(), "id")))));
        if (!enabled) throw new IllegalArgumentException("ANPR is not enabled for " + plate + " at " + locationId);
        Cust c = u.customers.stream().filter(x -> x.number().equals(v.customer)).findFirst().orElse(u.customers.get(0));
        int n = nextSession;
        JsonObject codes = o("pedestrian_entry", arr(o("type", "QR_CODE", "value", "ENTRY-" + n), o("type", "PIN_CODE", "value", String.valueOf(4000 + n % 1000))),
                "exit", arr(o("type", "QR_CODE", "value", "EXIT-" + n), o("type", "PIN_CODE", "value", String.valueOf(7000 + n % 1000))));
        JsonObject details = o("type", str(loc, "provider_id"), "phone", u.phone, "license_plate", key, "external_reference", "EXT-" + n,
                "location_id", str(loc, "id"), "location_name", str(loc, "commercial_name"), "latitude", loc.get("latitude"),
                "longitude", loc.get("longitude"), "customer_plate", null, "session_identifiers", codes);
        return newSession(u, "anpr", c, Instant.now(), null, 0, 35, details).id;
    }

    /** The exit camera reads plate: its running ANPR session stops (it costs 3 euro an hour begun). */
    public synchronized void anprExit(String plate) {
        Sess s = sessions.stream().filter(x -> x.type.equals("anpr") && x.stop == null
                        && plateKey(plate).equals(str(x.json.getAsJsonObject("details"), "license_plate")))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no ANPR session for " + plate));
        s.stop = Instant.now();
        int cost = 300 * (int) Math.max(1, (Duration.between(s.start, s.stop).toMinutes() + 59) / 60);
        s.json.addProperty("session_cost", cost);
        s.json.addProperty("cost", cost + s.json.get("transaction_cost").getAsInt());
    }

    /** The last activation code sent by POST /v2/phone/activation to msisdn, or null. */
    public synchronized String activationCode(String msisdn) { return activationCodes.get(normalize(msisdn)); }

    private void seed() {
        User u = createUser(SEED_PHONE, SEED_PASSWORD, "Test", "User", "test@example.com");
        Cust c = u.customers.get(0);
        c.json.addProperty("street", "Grote Markt 1");
        c.json.addProperty("postal", "1000");
        c.json.addProperty("city", "Brussel");
        c.json.addProperty("payment_method", "creditcard");
        c.json.add("payment_method_details", o("card_number", "XXXXXXXXXXXX1111", "card_expiry", "12/2030"));
        addVehicle(u, c.number(), "1ABC123", "BE", "My car", null);
        c.labels.add("Work");
        c.giftcards.add(o("id", "GC-" + nextId++, "customer_id", c.id(), "user_id", u.phoneId, "amount", 500,
                "time_activated", date(Instant.now().minus(30, ChronoUnit.DAYS)), "type", "giftcard"));
        seedPastTickets(u, c);
    }

    /** The seeded account's history: a train ticket and a bus ticket of last week, and its train traveller. */
    private void seedPastTickets(User u, Cust c) {
        JsonObject traveler = o("traveler_id", nextId++, "firstname", "Test", "lastname", "User", "birthdate", "1990-05-17",
                "gender", "female", "email", "test@example.com", "language", 1);
        u.travelers.add(traveler);
        Instant day = LocalDate.now(ZONE).minusDays(7).atStartOfDay(ZONE).toInstant();
        JsonObject from = BackendCatalog.STATIONS.get(0), to = BackendCatalog.STATIONS.get(3);
        JsonObject product = products(day.toString(), str(from, "id"), str(to, "id"), "singletrip", "secondclass", "adult").get(0);
        String ticket = String.valueOf(100000000 + random.nextInt(900000000));
        newSession(u, "nmbs", c, day, day.plus(1, ChronoUnit.DAYS), product.get("price").getAsInt(), product.get("transaction_cost").getAsInt(),
                o("departure_station", str(from, "name"), "destination_station", str(to, "name"),
                        "departure_station_id", str(from, "id"), "destination_station_id", str(to, "id"),
                        "departure_date", LocalDate.now(ZONE).minusDays(7).toString(), "journey_type", "singletrip",
                        "traveler_class", "secondclass", "traveler_type", "adult",
                        "long_sms_code", "NMBS" + ticket + "X", "short_sms_code", ticket.substring(0, 6), "bar_code", "BC" + ticket,
                        "ticket_number", ticket, "transaction_number", "T" + (nextId++), "product", product, "travelers", List.of(traveler)));
        JsonObject bus = BackendCatalog.BUS_PRODUCTS.get(0);
        Instant ride = day.plus(9, ChronoUnit.HOURS);
        String code = newToken().substring(0, 10).toUpperCase(Locale.ROOT);
        newSession(u, "ticketing", c, ride, ride.plus(bus.get("duration").getAsInt(), ChronoUnit.MINUTES), bus.get("price").getAsInt(), 0,
                o("msisdn", u.phone, "ticket_type_id", bus.get("ticket_id").getAsInt(), "ticket_type_code", str(bus, "sku"),
                        "ticket_type_name", str(bus, "description"), "message", "DL " + code, "originating_address", "4411",
                        "serial", code, "checksum", code.substring(0, 4), "quick_checksum", code.substring(4, 6),
                        "day_code", String.valueOf(LocalDate.now(ZONE).minusDays(7).getDayOfYear()), "duration", bus.get("duration").getAsInt(),
                        "device_id", null, "tariff", bus.get("price").getAsInt(), "park_and_ride", null));
    }

    private User createUser(String phone, String password, String first, String last, String email) {
        String msisdn = normalize(phone);
        User existing = users.get(msisdn);
        if (existing != null) return existing;
        User u = new User(msisdn, password, nextPhone++);
        int id = nextCustomer++;
        JsonObject services = new JsonObject();
        for (String s : SERVICES) services.add(s, o("active", !s.equals("anpr-tolling")));
        String[] country = countryOf(msisdn);
        JsonObject json = o("id", id, "number", String.valueOf(id), "type", "easy", "firstname", first, "lastname", last,
                "email", email, "language_id", 1, "country_id", Integer.parseInt(country[1]), "company", null, "street", null,
                "postal", null, "city", null, "country", country[0], "fax", null, "billing_street", null,
                "billing_postal", null, "billing_city", null, "billing_country", null, "billing_fax", null,
                "billing_email", null, "allowed_to_start_session", true, "payment_method", "none",
                "payment_method_details", new JsonObject(),
                "pmr", o("pmr_code", null, "pmr_consent", false), "services", services,
                "notifications", new JsonArray(), "phone", o("dcb_enabled", false), "outstanding_balance", false);
        Cust c = new Cust(json);
        c.phones.put(msisdn, phoneDetails(msisdn, u.phoneId, "My phone", true));
        c.phoneServices.put(msisdn, phoneServices());
        LocalDate month = LocalDate.now(ZONE).withDayOfMonth(1);
        for (int i = 3; i >= 1; i--) {
            LocalDate from = month.minusMonths(i), to = from.plusMonths(1).minusDays(1);
            int invoiceId = nextId++, amount = 1000 + 250 * i;
            boolean open = i == 1;
            c.invoices.add(o("id", invoiceId, "number", "INV-" + id + "-" + invoiceId,
                    "date_created", date(to.plusDays(1).atStartOfDay(ZONE).toInstant()),
                    "period_start", date(from.atStartOfDay(ZONE).toInstant()),
                    "period_stop", date(to.atTime(23, 59, 59).atZone(ZONE).toInstant()),
                    "amount", amount, "outstanding_amount", open ? amount : 0, "status", open ? "unpaid" : "paid",
                    "uri", "invoices/" + invoiceId + ".pdf"));
        }
        u.customers.add(c);
        users.put(msisdn, u);
        return u;
    }

    /** The country (code and the app's country_id) of a number's calling code; Belgium when it is none of the app's. */
    private static String[] countryOf(String msisdn) {
        for (String[] c : new String[][] {{"NL", "2", "+31"}, {"LU", "3", "+352"}, {"FR", "4", "+33"}, {"DE", "5", "+49"}})
            if (msisdn.startsWith(c[2])) return c;
        return new String[] {"BE", "1", "+32"};
    }

    private JsonObject phoneDetails(String msisdn, int id, String name, boolean admin) {
        return o("msisdn", msisdn, "id", String.valueOf(id), "name", name, "status", "active", "administrator", admin,
                "credit_limit", 50000, "language", 1, "confirmation_message", true, "notification_bills", false,
                "credit_usage", 0, "credit_enabled", false, "credit_reset_on_billing", true);
    }

    private static JsonObject phoneServices() {
        return o("parking", o("active", true, "settings", o("end_warning_period", 10, "end_session_notification", true,
                "default_duration", 60)), "ticketing", o("active", true), "charging", o("active", false));
    }

    /** "+32 470/00.00.00", "0032470000000", "32470000000" (as the app sends it) and "+32470000000" are the same msisdn. */
    private static String normalize(String msisdn) {
        if (msisdn == null) return null;
        String s = msisdn.replaceAll("[\\s/.\\-()]", "");
        if (s.startsWith("00")) return "+" + s.substring(2);
        return s.matches("[1-9]\\d*") ? "+" + s : s;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------
    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) r.form = parseForm(text);
            else if (!text.isBlank()) r.body = parseJson(text);
            synchronized (this) {
                out = dispatch(r);
            }
        } catch (ApiError e) {
            code = e.http; out = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = fail(500, "internal_error", "Error", String.valueOf(e)).body;
        }
        byte[] bytes = out instanceof Raw raw ? raw.bytes() : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof Raw raw ? raw.type() : "application/json");
        ex.getResponseHeaders().set("Date", HTTP_DATE.format(Instant.now()));
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.m = m;
            if (rt.auth) r.user = authorize(r.authorization);
            Object result = rt.handler.handle(r);
            if (result instanceof Raw) return result;
            return result instanceof Bare b ? tree(b.value) : wrap(200, "OK", tree(result));
        }
        throw pathKnown ? fail(405, "method_not_allowed") : fail(404, "not_found", "Not found", "No endpoint " + r.path);
    }

    private User authorize(String header) {
        User u = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? tokens.get(header.substring(7).trim()) : null;
        if (u == null) throw fail(401, "invalid_token");
        return u;
    }

    private void on(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), true, h)); }
    private void open(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), false, h)); }

    private static JsonObject ok() { return o("success", true); }

    // ---- routes --------------------------------------------------------------------------------
    private void registerRoutes() {
        String cust = "/v2/customer/customers/([^/]+)";
        String phone = cust + "/phones/([^/]+)";
        // login, registration, terms
        open("POST", "/v2/oauth/token", this::login);
        on("POST", "/v2/oauth/revoke-token", r -> {
            tokens.remove(r.authorization.substring(7).trim());
            return o("success", true, "revoked", true);
        });
        open("POST", "/v2/phone/activation", this::sendActivation);
        open("GET", "/v2/phone/verify", r -> { checkActivationCode(r.q("msisdn"), r.q("activation_code")); return ok(); });
        open("POST", "/v2/phone/activate", this::activate);
        on("POST", "/v2/phone/set-password", r -> {
            if (!r.user.password.equals(r.f("old-password"))) throw fail(400, "invalid_old_password", "Wrong password", "The current password is incorrect");
            r.user.password = checkPassword(r.need("password"));
            return ok();
        });
        on("GET", "/v2/terms-and-conditions", r -> terms(r.user));
        on("PUT", "/v2/terms-and-conditions", r -> { r.user.consent = true; return terms(r.user); });
        // customers and profile
        on("GET", "/v2/customer/customers", r -> r.user.customers.stream().map(c -> c.json).toList());
        on("GET", cust, r -> customer(r).json);
        on("PUT", cust, this::updateCustomer);
        on("POST", cust + "/change-email", r -> {
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "invalid_email", "Invalid e-mail", "The e-mail address is not valid");
            customer(r).json.addProperty("email", email);
            return ok();
        });
        on("POST", cust + "/create-mandate-request", this::createMandate);
        on("GET", cust + "/statements", r -> customer(r).invoices);
        on("GET", "/invoices/(\\d+)\\.pdf", r -> r.user.customers.stream().flatMap(c -> c.invoices.stream())
                .filter(i -> i.get("uri").getAsString().equals(r.path.substring(1))).findFirst()
                .map(i -> new Raw("application/pdf", invoicePdf(i.get("number").getAsString())))
                .orElseThrow(() -> fail(404, "not_found", "Not found", "No invoice " + r.path)));
        on("GET", cust + "/payment-methods", r -> { customer(r); return BackendCatalog.PAYMENT_METHODS; });
        on("POST", cust + "/payment-method", this::setPaymentMethod);
        on("GET", "/v3/customer/customers/([^/]+)/payment-method-info", r -> {
            customer(r);
            return new Bare(o("allowOnlyTransactionBasedBilling", false));
        });
        on("POST", "/v2/website/login", r -> o("token", newToken()));
        // phones (pro)
        on("GET", cust + "/phones", this::listPhones);
        on("POST", cust + "/phones", this::addPhone);
        on("GET", cust + "/phones/me", r -> phoneOf(customer(r), r.user.phone));
        on("GET", phone, r -> phoneOf(customer(r), r.g(2)));
        on("PUT", phone, this::updatePhone);
        on("DELETE", phone, r -> {
            Cust c = customer(r);
            String msisdn = phoneOf(c, r.g(2)).get("msisdn").getAsString();
            if (msisdn.equals(r.user.phone)) throw fail(400, "cannot_delete_own_phone", "Not allowed", "You cannot remove your own phone");
            c.phones.remove(msisdn);
            c.phoneServices.remove(msisdn);
            return ok();
        });
        on("GET", phone + "/services/(parking|ticketing|charging)", r -> phoneService(r));
        on("PUT", phone + "/services/(parking|ticketing|charging)", this::updatePhoneService);
        // vehicles
        on("GET", cust + "/license-plates", r -> {
            String n = customer(r).number();
            return r.user.vehicles.stream().filter(v -> v.customer.equals(n)).map(this::licensePlate).toList();
        });
        on("POST", cust + "/license-plates", r -> {
            Vehicle v = addVehicle(r.user, customer(r).number(), r.need("licenseplate"), r.f("country"), r.f("name"), r.f("expiry_date"));
            if (r.f("phone") != null) v.phone = r.f("phone");
            v.anprRequested = Boolean.TRUE.equals(r.fb("anpr"));
            return ok();
        });
        on("PUT", cust + "/license-plates/([^/]+)", r -> {
            Vehicle v = vehicle(r.user, customer(r).number(), r.g(2), null);
            if (r.f("phone") != null) v.phone = r.f("phone");
            if (r.f("name") != null) v.name = r.f("name");
            if (r.f("country") != null) v.country = r.f("country").toUpperCase(Locale.ROOT);
            if (r.fb("anpr") != null) v.anprRequested = r.fb("anpr");
            if (r.f("expiry_date") != null) v.expiry = date(parseDate(r.f("expiry_date"), "expiry_date"));
            return ok();
        });
        on("DELETE", cust + "/license-plates/([^/]+)", r -> {
            r.user.vehicles.remove(vehicle(r.user, customer(r).number(), r.g(2), null));
            return ok();
        });
        on("GET", "/v2/phone/licenseplates", this::listPhoneVehicles);
        on("POST", "/v2/phone/licenseplates", r -> {
            Vehicle v = addVehicle(r.user, customer(r.user, r.need("customer_number")).number(), r.need("vehicle[license_plate]"),
                    r.f("vehicle[country]"), r.f("name"), r.f("expiry_date"));
            v.anprRequested = Boolean.TRUE.equals(r.fb("anpr[requested]"));
            v.anprAllowed = Boolean.TRUE.equals(r.fb("anpr[allowed]"));
            return phoneVehicleResponse(r.user, v);
        });
        on("PUT", "/v2/phone/licenseplates", r -> {
            JsonObject b = r.json(), veh = b.getAsJsonObject("vehicle");
            updateVehicle(vehicle(r.user, customer(r.user, str(b, "customer_number")).number(), str(veh, "license_plate"), str(veh, "country")), b);
            return o("ok", true);
        });
        on("DELETE", "/v2/phone/licenseplates", r -> {
            JsonObject b = r.json(), veh = b.getAsJsonObject("vehicle");
            Cust c = customer(r.user, str(b, "customer_number"));
            return o("ok", r.user.vehicles.remove(vehicle(r.user, c.number(), str(veh, "license_plate"), str(veh, "country"))));
        });
        on("GET", "/v2/phone/([^/]+)/licenseplates", r -> {
            checkPhoneId(r);
            return r.user.vehicles.stream().map(v -> phoneLicensePlate(r.user, v)).toList();
        });
        on("PUT", "/v2/phone/([^/]+)/licenseplates", r -> {
            checkPhoneId(r);
            JsonObject b = r.json(), veh = b.getAsJsonObject("vehicle");
            updateVehicle(r.user.vehicles.stream().filter(x -> x.id == num(b, "id", -1)).findFirst()
                    .orElseGet(() -> vehicle(r.user, null, str(veh, "license_plate"), str(veh, "country"))), b);
            return ok();
        });
        // labels (v3, bare replies)
        String labels = "/v3/customer/customers/([^/]+)/labels";
        on("GET", labels, r -> new Bare(customer(r).labels));
        on("POST", labels, r -> {
            Cust c = customer(r);
            JsonElement list = r.json().get("sessionLabels");
            if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(l -> addLabel(c, l.getAsString()));
            return new Bare(customerV3(r.user, c));
        });
        on("PUT", labels, r -> {
            Cust c = customer(r);
            addLabel(c, str(r.json(), "sessionLabel"));
            return new Bare(customerV3(r.user, c));
        });
        on("DELETE", labels + "/([^/]+)", r -> {
            Cust c = customer(r);
            if (!c.labels.remove(r.g(2))) throw fail(404, "label_not_found", "Not found", "No such label");
            return new Bare(customerV3(r.user, c));
        });
        // partners, places, zones, garages
        on("GET", "/v2/partners", r -> BackendCatalog.PARTNERS.stream()
                .filter(p -> r.q("country") == null || p.get("country").getAsString().equalsIgnoreCase(r.q("country"))).toList());
        on("GET", "/v2/partners/(\\d+)/places", r -> {
            int id = partnerId(r);
            boolean pr = "true".equals(r.q("park_and_ride"));
            return BackendCatalog.PLACES.stream().filter(p -> p.get("partner_id").getAsInt() == id)
                    .filter(p -> !pr || p.get("park_and_ride").getAsBoolean()).toList();
        });
        on("GET", "/v2/partners/(\\d+)/places/([^/]+)", r -> byCode(BackendCatalog.PLACES, partnerId(r), r.g(2), "place"));
        on("GET", "/v2/partners/(\\d+)/zones", r -> {
            int id = partnerId(r);
            boolean residential = !"false".equals(r.q("include_residential"));
            return BackendCatalog.ZONES.stream().filter(z -> z.get("partner_id").getAsInt() == id)
                    .filter(z -> residential || !z.get("is_residential_parking").getAsBoolean()).toList();
        });
        on("GET", "/v2/partners/(\\d+)/zones/([^/]+)", r -> byCode(BackendCatalog.ZONES, partnerId(r), r.g(2), "zone"));
        on("GET", "/v2/locations", this::locations);
        on("GET", "/v2/parkinggarages", r -> BackendCatalog.GARAGES);
        on("GET", "/anpr/locations", r -> new Bare(BackendCatalog.ANPR_LOCATIONS));
        // toll roads: the gates, and a vehicle's toll-road subscription
        on("GET", "/v2/tollroads", r -> o("values", BackendCatalog.TOLL_ROADS));
        on("PUT", "/v2/phone/licenseplates/(\\d+)/tollroads", this::updateTolling);
        // sessions
        on("POST", "/v2/parking/sessions", this::startParking);
        on("PUT", "/v2/parking/sessions/(\\d+)", this::stopParking);
        on("GET", "/v2/sessions", this::listSessions);
        on("GET", "/v2/sessions/(\\d+)", r -> render(session(r.user, Integer.parseInt(r.g(1)))));
        on("GET", "/v2/giftcard/giftcards", r -> {
            String n = r.q("customer");
            List<Cust> cs = n == null || n.isEmpty() ? r.user.customers : List.of(customer(r.user, n));
            return cs.stream().flatMap(c -> c.giftcards.stream()).toList();
        });
        // gift cards and vouchers to redeem (GiftCardsApi): a code is checked, then redeemed to a customer
        on("GET", "/v2/giftcard/validate", r -> {
            JsonObject g = redeemableGiftCard(r.q("code"), false);
            return o("amount", g.get("amount").getAsInt(), "expiry_date", g.get("expiry_date").getAsString(), "code", g.get("code").getAsString());
        });
        on("POST", "/v2/giftcard/redeem", r -> {
            JsonObject g = redeemableGiftCard(r.need("code"), true);
            Cust c = customer(r.user, r.need("customer"));
            g.addProperty("redeemed", true);
            String id = "GC-" + nextId++, activated = date(Instant.now());
            c.giftcards.add(o("id", id, "customer_id", c.id(), "user_id", r.user.phoneId, "amount", g.get("amount").getAsInt(),
                    "time_activated", activated, "type", "giftcard"));
            return o("id", id, "customer_id", c.number(), "amount", g.get("amount").getAsInt(), "time_activated", activated, "code", g.get("code").getAsString());
        });
        on("GET", "/v2/vouchers/validate", r -> {
            JsonObject v = vouchers.get(String.valueOf(r.q("code")).trim().toUpperCase(Locale.ROOT));
            if (v == null) throw fail(404, "voucher_not_found", "Unknown code", "This voucher code is not valid");
            return v;
        });
        // NMBS trains
        on("GET", "/v2/nmbs/stations", r -> BackendCatalog.STATIONS);
        on("GET", "/v2/nmbs/travelers", r -> r.user.travelers);
        on("POST", "/v2/nmbs/travelers", r -> {
            JsonObject t = traveler(r.json(), new JsonObject());
            t.addProperty("traveler_id", nextId++);
            r.user.travelers.add(t);
            return t;
        });
        on("PUT", "/v2/nmbs/travelers/(\\d+)", r -> traveler(r.json(), findTraveler(r.user, Integer.parseInt(r.g(1)))));
        on("GET", "/v2/nmbs/products", r -> products(r.q("departure_date"), r.q("departure_station_id"),
                r.q("destination_station_id"), r.q("journey_type"), r.q("travel_class"), r.q("traveler_type")));
        on("POST", "/v2/nmbs/tickets", this::buyTrainTicket);
        // bus tickets
        on("GET", "/v2/ticketing/ticket-list", r -> BackendCatalog.BUS_PRODUCTS);
        on("GET", "/v2/ticketing/general-conditions", r -> busTerms(r.user));
        on("PUT", "/v2/ticketing/general-conditions", r -> { r.user.busTermsApproved = Instant.now(); return busTerms(r.user); });
        on("POST", "/v2/ticketing/purchase-bundle", this::buyBundle);
        on("GET", "/v2/ticketing/ticket-bundles", r -> r.user.bundles);
        on("POST", "/v2/ticketing/sessions", this::startBusTicket);
        // push notification tokens (bare replies)
        String push = "/notifications/notifications/customers";
        on("POST", push, r -> {
            JsonObject b = r.json();
            customer(r.user, str(b, "customer_number"));
            JsonObject info = o("customer_number", str(b, "customer_number"), "phone_number", str(b, "phone_number"),
                    "device_type", str(b, "device_type"), "registration_token", str(b, "registration_token"), "enabled_notification_types",
                    b.has("enabled_notification_types") ? b.get("enabled_notification_types") : new JsonArray());
            r.user.push.put(str(b, "customer_number") + "|" + normalize(str(b, "phone_number")), info);
            return new Bare(info);
        });
        on("GET", push, r -> new Bare(pushInfo(r)));
        on("DELETE", push, r -> { r.user.push.values().remove(pushInfo(r)); return new Bare("deleted"); });
    }

    // ---- tariffs ----------------------------------------------------------------------------------
    /** A location's tariffs (bare reply), as they hold on the day of the reference time in Brussels. */
    private void registerTariffRoutes() {
        on("GET", "/v2/tariffs/partners/([^/]+)/locations/([^/]+)", r -> new Bare(tariffs(r.g(1), r.g(2), r.q("referenceTime"))));
    }

    private static JsonObject tariffs(String partnerCode, String locationCode, String referenceTime) {
        JsonObject partner = BackendCatalog.PARTNERS.stream().filter(p -> partnerCode.equalsIgnoreCase(str(p, "code"))).findFirst()
                .orElseThrow(() -> fail(404, "partner_not_found", "Not found", "Unknown partner " + partnerCode));
        JsonObject loc = BackendCatalog.location(locationCode);
        List<BackendCatalog.TariffPeriod> periods = loc == null || num(loc, "partner_id", -1) != partner.get("id").getAsInt()
                ? null : BackendCatalog.TARIFFS.get(str(loc, "b2c_code"));
        if (periods == null) throw fail(404, "location_not_found", "Unknown location", "No tariffs are known for location " + locationCode);
        ZonedDateTime at;
        try {
            at = OffsetDateTime.parse(String.valueOf(referenceTime)).atZoneSameInstant(ZoneId.of("Europe/Brussels"));
        } catch (DateTimeException e) {
            throw fail(400, "invalid_reference_time", "Invalid request", "referenceTime must be an ISO-8601 date-time with offset");
        }
        int day = at.getDayOfWeek().getValue();
        JsonArray times = new JsonArray();
        for (BackendCatalog.TariffPeriod p : periods) {
            if (!p.days().contains(day)) continue;
            String price = String.format(Locale.ROOT, "%d.%02d", p.centsPerHour() / 100, p.centsPerHour() % 100);
            String hours = p.maxMinutes() % 60 == 0 ? p.maxMinutes() / 60 + " h" : p.maxMinutes() + " min";
            times.add(o("timeOfDay", p.timeOfDay(),
                    "maxDuration", p.maxMinutes() == 0 ? iso("", "", "") : iso("max. " + hours.replace("h", "u"), "max. " + hours, "max. " + hours),
                    "freeDuration", iso("", "", ""),
                    "rates", iso("€ " + price.replace('.', ',') + " per uur", price.replace('.', ',') + " € par heure", "€" + price + " per hour"),
                    "maxMinutes", p.maxMinutes(), "freeMinutes", 0));
        }
        String dayName = at.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        JsonObject group = o("tariffRateType", times.isEmpty() ? "TARIFF_RATE_FREE" : "TARIFF_RATE_DEFAULT",
                "daysOfWeekIDs", arr(day),
                "daysOfWeek", iso(at.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.forLanguageTag("nl")),
                        at.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.FRENCH), dayName),
                "dates", arr(at.toLocalDate().toString()), "timesOfDay", times, "freeDay", times.isEmpty());
        String type = loc.has("geometry") ? "zone" : str(loc, "type");
        return o("location", o("locationType", type, "locationId", o("id", String.valueOf(num(loc, "id", 0)), "code", str(loc, "code"),
                        "name", str(loc, "description")), "b2cCode", str(loc, "b2c_code")),
                "tariffRates", arr(group), "tariffRatesSource", str(partner, "name"),
                "tariffUrls", iso("https://tariffs.example.org/nl/" + str(loc, "b2c_code"), "https://tariffs.example.org/fr/" + str(loc, "b2c_code"),
                        "https://tariffs.example.org/en/" + str(loc, "b2c_code")),
                "tariffDescriptions", o("title", iso("Tarieven", "Tarifs", "Tariffs"),
                        "description", iso("Tarieven van " + str(loc, "b2c_code"), "Tarifs de " + str(loc, "b2c_code"), "Tariffs of " + str(loc, "b2c_code"))));
    }

    // ---- auth and registration ------------------------------------------------------------------
    private Object login(Req r) {
        User u = users.get(normalize(r.f("username")));
        if (u == null || !u.password.equals(r.f("password"))) throw fail(400, "invalid_grant");
        String token = newToken();
        tokens.put(token, u);
        return o("access_token", token, "token_type", "bearer", "expires_in", 31536000);
    }

    private Object sendActivation(Req r) {
        String msisdn = normalize(r.need("msisdn"));
        if (!msisdn.matches("\\+?\\d{8,15}")) throw fail(400, "invalid_msisdn", "Invalid number", "The phone number is not valid");
        activationCodes.put(msisdn, String.format("%04d", random.nextInt(10000)));
        return ok();
    }

    private void checkActivationCode(String msisdn, String code) {
        String expected = activationCodes.get(normalize(msisdn));
        if (expected == null || !expected.equals(code)) throw fail(400, "invalid_activation_code");
    }

    private Object activate(Req r) {
        String msisdn = normalize(r.need("msisdn"));
        checkActivationCode(msisdn, r.f("activation_code"));
        String password = checkPassword(r.need("password"));
        User existing = users.get(msisdn);
        if (existing != null) existing.password = password; // activation of a known number resets its password
        else createUser(msisdn, password, null, null, null);
        activationCodes.remove(msisdn);
        return ok();
    }

    private static String checkPassword(String p) {
        if (p.length() < 6) throw fail(400, "invalid_password", "Password too short", "Use at least 6 characters");
        return p;
    }

    private static JsonObject terms(User u) {
        return o("revision", BackendCatalog.TERMS_REVISION, "consent_given", u.consent, "text", BackendCatalog.TERMS_TEXT);
    }

    // ---- customers --------------------------------------------------------------------------------
    private Cust customer(Req r) { return customer(r.user, r.g(1)); }

    private static Cust customer(User u, String number) {
        return u.customers.stream().filter(c -> c.number().equals(number) || String.valueOf(c.id()).equals(number))
                .findFirst().orElseThrow(() -> fail(404, "customer_not_found", "Not found", "Unknown customer " + number));
    }

    private Object updateCustomer(Req r) {
        JsonObject c = customer(r).json;
        for (String k : List.of("firstname", "lastname", "street", "postal", "city"))
            if (r.f(k) != null) c.addProperty(k, r.f(k));
        for (String k : List.of("country_id", "language_id"))
            if (r.f(k) != null && !r.f(k).isEmpty()) c.addProperty(k, Integer.parseInt(r.f(k)));
        for (String s : SERVICES)
            if (r.fb("services[" + s + "][active]") != null)
                c.getAsJsonObject("services").add(s, o("active", r.fb("services[" + s + "][active]")));
        JsonObject pmr = c.getAsJsonObject("pmr");
        if (r.f("pmr_code") != null) pmr.addProperty("pmr_code", r.f("pmr_code").isEmpty() ? null : r.f("pmr_code"));
        if (r.fb("pmr_consent") != null) pmr.addProperty("pmr_consent", r.fb("pmr_consent"));
        return c;
    }

    /** The mandate counts as signed at once: the customer switches to direct debit with this mandate. */
    private Object createMandate(Req r) {
        JsonObject c = customer(r).json;
        String mandate = "MNDT" + (nextId++);
        String back = r.f("returnUrl") == null ? baseUrl() : r.f("returnUrl");
        if (!"sepa_twikey".equals(str(c, "payment_method"))) c.add("payment_method_details", new JsonObject());
        c.addProperty("payment_method", "sepa_twikey");
        c.getAsJsonObject("payment_method_details").addProperty("mandate", mandate);
        return o("mandate", mandate, "redirect_url", back + (back.contains("?") ? "&" : "?") + "mandate=" + mandate + "&status=ok");
    }

    private Object setPaymentMethod(Req r) {
        JsonObject c = customer(r).json;
        String pm = r.need("payment_method");
        JsonObject details;
        if (pm.equals("creditcard")) {
            String card = r.need("data[card_number]").replaceAll("\\D", "");
            details = o("card_number", "X".repeat(Math.max(0, card.length() - 4)) + card.substring(Math.max(0, card.length() - 4)),
                    "card_expiry", r.need("data[card_expiry]"), "card_name", r.f("data[card_name]"), "alias", r.f("data[alias]"));
        } else if (pm.startsWith("sepa")) {
            details = o("iban", r.need("data[iban]").replace(" ", ""));
        } else if (pm.equals("telco")) {
            details = new JsonObject(); // billed on the phone bill of the user's number
        } else {
            throw fail(400, "invalid_payment_method", "Invalid payment method", "Unknown payment method " + pm);
        }
        c.addProperty("payment_method", pm);
        c.add("payment_method_details", details);
        return ok();
    }

    // ---- phones -----------------------------------------------------------------------------------
    private static JsonObject phoneOf(Cust c, String msisdn) {
        JsonObject p = c.phones.get(normalize(msisdn));
        if (p == null) throw fail(404, "phone_not_found", "Not found", "Unknown phone " + msisdn);
        return p;
    }

    private Object listPhones(Req r) {
        String search = r.q("search") == null ? "" : r.q("search").toLowerCase(Locale.ROOT);
        List<JsonObject> all = customer(r).phones.values().stream().filter(p -> search.isEmpty()
                || p.get("msisdn").getAsString().contains(search)
                || String.valueOf(str(p, "name")).toLowerCase(Locale.ROOT).contains(search)).toList();
        return page(all, r.q("page_number"), r.q("items_per_page"));
    }

    private Object addPhone(Req r) {
        Cust c = customer(r);
        String msisdn = normalize(r.need("msisdn"));
        if (!msisdn.matches("\\+?\\d{8,15}")) throw fail(400, "invalid_msisdn", "Invalid number", "The phone number is not valid");
        if (c.phones.containsKey(msisdn)) throw fail(400, "phone_already_exists", "Already added", "This phone is already linked");
        JsonObject p = phoneDetails(msisdn, nextPhone++, null, false);
        c.phones.put(msisdn, p);
        c.phoneServices.put(msisdn, phoneServices());
        return p;
    }

    private Object updatePhone(Req r) {
        JsonObject p = phoneOf(customer(r), r.g(2));
        if (r.f("name") != null) p.addProperty("name", r.f("name"));
        for (String k : List.of("administrator", "notification_bills", "credit_enabled", "credit_reset_on_billing"))
            if (r.fb(k) != null) p.addProperty(k, r.fb(k));
        if (r.fb("confirmation_messages") != null) p.addProperty("confirmation_message", r.fb("confirmation_messages"));
        if (r.f("credit_limit") != null) p.addProperty("credit_limit", Integer.parseInt(r.f("credit_limit")));
        if (r.f("language_id") != null) p.addProperty("language", Integer.parseInt(r.f("language_id")));
        return ok();
    }

    private JsonObject phoneService(Req r) {
        Cust c = customer(r);
        String msisdn = phoneOf(c, r.g(2)).get("msisdn").getAsString();
        return c.phoneServices.get(msisdn).getAsJsonObject(r.g(3));
    }

    private Object updatePhoneService(Req r) {
        JsonObject s = phoneService(r);
        if (r.fb("active") != null) s.addProperty("active", r.fb("active"));
        if (s.has("settings")) {
            JsonObject st = s.getAsJsonObject("settings");
            for (String k : List.of("end_warning_period", "default_duration"))
                if (r.f("settings[" + k + "]") != null) st.addProperty(k, Integer.parseInt(r.f("settings[" + k + "]")));
            if (r.fb("settings[end_session_notification]") != null)
                st.addProperty("end_session_notification", r.fb("settings[end_session_notification]"));
        }
        return s;
    }

    // ---- vehicles ---------------------------------------------------------------------------------
    private static String plateKey(String plate) {
        return plate == null ? "" : plate.replaceAll("[\\s\\-.]", "").toUpperCase(Locale.ROOT);
    }

    private Vehicle addVehicle(User u, String customer, String plate, String country, String name, String expiry) {
        String key = plateKey(plate);
        if (key.isEmpty()) throw fail(400, "invalid_license_plate", "Invalid plate", "The licence plate is empty");
        if (u.vehicles.stream().anyMatch(v -> v.customer.equals(customer) && plateKey(v.plate).equals(key)))
            throw fail(400, "license_plate_already_exists", "Already added", "This licence plate is already registered");
        Vehicle v = new Vehicle();
        v.id = nextId++; v.plate = key; v.name = name; v.customer = customer; v.phone = u.phone;
        v.country = country == null || country.isEmpty() ? "BE" : country.toUpperCase(Locale.ROOT);
        v.expiry = date(parseDate(expiry, "expiry_date"));
        u.vehicles.add(v);
        return v;
    }

    /** Finds a vehicle by plate (separators ignored), optionally limited to a customer and a country. */
    private static Vehicle vehicle(User u, String customer, String plate, String country) {
        return u.vehicles.stream().filter(v -> plateKey(v.plate).equals(plateKey(plate)))
                .filter(v -> customer == null || v.customer.equals(customer))
                .filter(v -> country == null || v.country.equalsIgnoreCase(country)).findFirst()
                .orElseThrow(() -> fail(404, "license_plate_not_found", "Not found", "Unknown licence plate " + plate));
    }

    /** Applies a JSON body (PhoneLicensePlate or LicensePlateRequestBody) to a vehicle. */
    private static void updateVehicle(Vehicle v, JsonObject b) {
        JsonObject anpr = b.has("anpr") && b.get("anpr").isJsonObject() ? b.getAsJsonObject("anpr") : null;
        if (str(b, "name") != null) v.name = str(b, "name");
        v.expiry = date(parseDate(str(b, "expiry_date"), "expiry_date"));
        v.anprRequested = bool(anpr, "requested", v.anprRequested);
        v.anprAllowed = bool(anpr, "allowed", v.anprAllowed);
        if (anpr != null && anpr.has("providers") && anpr.get("providers").isJsonArray()) v.anprProviders = anpr.getAsJsonArray("providers").deepCopy();
    }

    /** Turns a vehicle's toll-road subscription on (all gates, or the listed ones) or off. */
    private Object updateTolling(Req r) {
        Vehicle v = r.user.vehicles.stream().filter(x -> x.id == Integer.parseInt(r.g(1))).findFirst()
                .orElseThrow(() -> fail(404, "license_plate_not_found", "Not found", "Unknown vehicle " + r.g(1)));
        JsonObject b = r.json();
        v.tolling = bool(b, "is_enabled", false);
        v.allTollGates = v.tolling && bool(b, "has_all_toll_gates_enabled", false);
        v.tollGates = new ArrayList<>();
        if (v.tolling && b.has("enabled_toll_gates") && b.get("enabled_toll_gates").isJsonArray())
            b.getAsJsonArray("enabled_toll_gates").forEach(g -> v.tollGates.add(g.getAsString()));
        return o("status", v.tolling ? "active" : "inactive", "all_toll_gates_enabled", v.allTollGates, "enabled_toll_gates", v.tollGates);
    }

    private void checkPhoneId(Req r) {
        if (!r.g(1).equals(String.valueOf(r.user.phoneId)) && !normalize(r.g(1)).equals(r.user.phone))
            throw fail(404, "phone_not_found", "Not found", "Unknown phone " + r.g(1));
    }

    private JsonObject licensePlate(Vehicle v) {
        return o("id", v.id, "number", v.plate, "phone", v.phone, "name", v.name, "company_car", false, "comment", null,
                "country", v.country, "last_used", date(v.lastUsed), "anpr_requested", v.anprRequested,
                "expiry_date", v.expiry, "subscriptions", null);
    }

    private static JsonObject anpr(Vehicle v) {
        return o("allowed", v.anprAllowed, "requested", v.anprRequested, "enabled", v.anprAllowed && v.anprRequested, "providers", v.anprProviders.deepCopy());
    }

    private JsonObject phoneLicensePlate(User u, Vehicle v) {
        return o("id", v.id, "customer", v.customer, "vehicle", o("license_plate", v.plate, "country", v.country),
                "customer_number", v.customer, "phone_number", u.phone, "name", v.name, "expiry_date", v.expiry, "anpr", anpr(v));
    }

    private JsonObject phoneVehicleResponse(User u, Vehicle v) {
        return o("id", v.id, "customer", v.customer, "vehicle_id", v.id, "vehicle", o("license_plate", v.plate, "country", v.country),
                "customer_number", v.customer, "phone_number", u.phone, "phone_id", String.valueOf(u.phoneId), "name", v.name,
                "expiry_date", v.expiry, "anpr_parking", anpr(v),
                "anpr_tolling", o("all_toll_gates_enabled", v.allTollGates, "enabled_toll_gates", v.tollGates, "end_date", null));
    }

    private Object listPhoneVehicles(Req r) {
        String search = plateKey(r.q("search")), customer = r.q("customer_number");
        boolean limit = "true".equals(r.q("limit_to_customer")) && customer != null;
        List<JsonObject> all = r.user.vehicles.stream().filter(v -> !limit || v.customer.equals(customer))
                .filter(v -> search.isEmpty() || plateKey(v.plate).contains(search)
                        || String.valueOf(v.name).toUpperCase(Locale.ROOT).contains(search))
                .map(v -> phoneVehicleResponse(r.user, v)).toList();
        return page(all, r.q("page_number"), r.q("items_per_page"));
    }

    // ---- labels -----------------------------------------------------------------------------------
    private static void addLabel(Cust c, String label) {
        if (label == null || label.isBlank()) throw fail(400, "invalid_label", "Invalid label", "The label is empty");
        if (!c.labels.contains(label.trim())) c.labels.add(label.trim());
    }

    private static JsonObject customerV3(User u, Cust c) {
        return o("id", String.valueOf(c.id()), "customerNumber", c.number(), "lastModified", date(Instant.now()),
                "email", str(c.json, "email"), "msisdn", u.phone, "phoneNumberID", String.valueOf(u.phoneId),
                "telesignScore", 0, "telesignScoreLastModified", null, "sessionLabels", c.labels);
    }

    // ---- map data ---------------------------------------------------------------------------------
    private static int partnerId(Req r) {
        int id = Integer.parseInt(r.g(1));
        if (BackendCatalog.partner(id) == null) throw fail(404, "partner_not_found", "Not found", "Unknown partner " + id);
        return id;
    }

    private static JsonObject byCode(List<JsonObject> list, int partnerId, String code, String what) {
        return list.stream().filter(l -> l.get("partner_id").getAsInt() == partnerId)
                .filter(l -> code.equalsIgnoreCase(str(l, "code")) || code.equalsIgnoreCase(str(l, "b2c_code"))).findFirst()
                .orElseThrow(() -> fail(404, what + "_not_found", "Not found", "Unknown " + what + " " + code));
    }

    private Object locations(Req r) {
        if (r.q("latitude") == null || r.q("longitude") == null) throw fail(400, "missing_coordinates", "Missing coordinates", "latitude and longitude are required");
        double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
        double radius = r.q("radius") == null ? 300 : Double.parseDouble(r.q("radius"));
        // park_and_ride=true gives the park-and-ride places only, false the others (the map asks for each apart).
        Boolean pr = r.q("park_and_ride") == null ? null : "true".equals(r.q("park_and_ride"));
        return BackendCatalog.PLACES.stream()
                .filter(p -> r.q("country") == null || p.get("country").getAsString().equalsIgnoreCase(r.q("country")))
                .filter(p -> pr == null || p.get("park_and_ride").getAsBoolean() == pr)
                .filter(p -> metres(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) <= radius)
                .toList();
    }

    // ---- sessions ---------------------------------------------------------------------------------
    /** Stores a session; cost = sessionCost + transactionCost (parking costs are recomputed on output). */
    private Sess newSession(User u, String type, Cust c, Instant start, Instant stop, int sessionCost, int tx, JsonObject details) {
        Sess s = new Sess();
        s.id = nextSession++; s.owner = u; s.type = type; s.start = start; s.stop = stop;
        s.json = o("type", type, "id", s.id, "customer", c.id(), "cost", sessionCost + tx, "session_cost", sessionCost,
                "transaction_cost", tx, "country", "BE", "labels", new JsonArray(), "details", details);
        sessions.add(s);
        return s;
    }

    private static void requireService(Cust c, String service) {
        if (!bool(c.json, "allowed_to_start_session", false) || !bool(c.json.getAsJsonObject("services").getAsJsonObject(service), "active", false))
            throw fail(400, service + "_not_allowed", "Not allowed", "The " + service + " service is not active for this customer");
    }

    /** A known voucher that is not used yet. */
    private JsonObject usableVoucher(String code) {
        JsonObject v = vouchers.get(code.trim().toUpperCase(Locale.ROOT));
        if (v == null) throw fail(404, "voucher_not_found", "Unknown code", "This voucher code is not valid");
        if (!"valid".equals(str(v, "status"))) throw fail(400, "voucher_already_used", "Already used", "This voucher has already been used");
        return v;
    }

    private Object startParking(Req r) {
        Cust c = customer(r.user, r.need("customer"));
        requireService(c, "parking");
        // A voucher parks at its own location when no location is sent.
        JsonObject claimed = r.f("voucher_code") == null || r.f("voucher_code").isBlank() ? null : usableVoucher(r.f("voucher_code"));
        JsonObject loc = BackendCatalog.location(claimed != null && (r.f("location") == null || r.f("location").isBlank())
                ? str(claimed, "location") : r.need("location"));
        if (loc == null) throw fail(400, "invalid_location", "Unknown location", "Unknown location " + r.f("location"));
        String plate = r.f("licenseplate"), ticket = r.f("ticket_number");
        if ((plate == null || plate.isBlank()) && (ticket == null || ticket.isBlank()))
            throw fail(400, "missing_licenseplate", "Missing licence plate", "A licence plate or ticket number is required");
        String plateKey = plateKey(plate);
        if (!plateKey.isEmpty() && sessions.stream().anyMatch(s -> s.type.equals("parking") && status(s).equals("running")
                && plateKey.equals(str(s.json.getAsJsonObject("details"), "licenseplate"))))
            throw fail(400, "session_already_running", "Already parked", "A parking session is already running for " + plate);
        Vehicle v = r.user.vehicles.stream().filter(x -> !plateKey.isEmpty() && plateKey(x.plate).equals(plateKey)).findFirst().orElse(null);
        Instant now = Instant.now();
        if (v != null) v.lastUsed = now;
        boolean day = Boolean.TRUE.equals(r.fb("dayticket")), free = Boolean.TRUE.equals(r.fb("free_session"));
        if (free && !bool(loc, "allow_free_session", false)) throw fail(400, "free_session_not_allowed", "Not allowed", "No free session here");
        JsonObject partner = BackendCatalog.partner(num(loc, "partner_id", 2));
        // A voucher pays the parking until the end of the day.
        boolean voucher = r.f("voucher_code") != null && !r.f("voucher_code").isBlank();
        Instant autoStop = day || voucher ? LocalDate.now(ZONE).plusDays(1).atStartOfDay(ZONE).toInstant().minusSeconds(1)
                : free ? now.plus(num(loc, "allow_free_duration", 15), ChronoUnit.MINUTES) : null;
        JsonObject details = o("licenseplate", plateKey.isEmpty() ? null : plateKey, "licenseplate_name", v == null ? null : v.name,
                "chargingbay", null, "partner_id", partner.get("id").getAsInt(), "location_code", loc.get("b2c_code").getAsString(),
                "type", voucher ? "voucher" : loc.has("type") && "offstreet".equals(str(loc, "type")) ? "offstreet" : "onstreet",
                "time_auto_stop", date(autoStop), "ticket_number", ticket, "partner", partner.get("name").getAsString(),
                "partner_translations", partner.get("translations"), "dayticket", day, "free_session", free,
                "pmr_session", Boolean.TRUE.equals(r.fb("pmr_session")), "park_and_ride", null);
        Sess s = newSession(r.user, "parking", c, now, null, 0, 0, details);
        s.autoStop = autoStop;
        if (bool(loc, "park_and_ride", false))
            details.add("park_and_ride", o("status", "available", "parking_session", s.id, "ticketing_session", null));
        s.json.addProperty("country", r.f("country") == null || r.f("country").isEmpty() ? str(loc, "country") : r.f("country"));
        List<String> labels = r.form.getOrDefault("labels[]", List.of());
        labels.stream().filter(l -> !l.isBlank()).forEach(l -> s.json.getAsJsonArray("labels").add(l));
        if (claimed != null) claimed.addProperty("status", "used");
        return render(s);
    }

    private Object stopParking(Req r) {
        Sess s = session(r.user, Integer.parseInt(r.g(1)));
        if (!s.type.equals("parking")) throw fail(400, "invalid_session_type", "Cannot stop", "Only parking sessions can be stopped");
        if (!status(s).equals("running")) throw fail(400, "session_not_running", "Already stopped", "This session is not running");
        s.stop = Instant.now();
        return render(s);
    }

    private Sess session(User u, int id) {
        return sessions.stream().filter(s -> s.id == id && s.owner == u).findFirst()
                .orElseThrow(() -> fail(404, "session_not_found", "Not found", "Unknown session " + id));
    }

    private static Instant effectiveStop(Sess s) {
        if (s.stop != null) return s.stop;
        return s.autoStop != null && !Instant.now().isBefore(s.autoStop) ? s.autoStop : null;
    }

    private static String status(Sess s) {
        Instant now = Instant.now(), stop = effectiveStop(s);
        return now.isBefore(s.start) ? "future" : stop == null || now.isBefore(stop) ? "running" : "stopped";
    }

    /** Session JSON with its times, status and (for parking) the cost so far: 4 cents a minute, day ticket 1500, a voucher nothing. */
    private JsonObject render(Sess s) {
        JsonObject j = s.json.deepCopy();
        Instant stop = effectiveStop(s);
        j.addProperty("time_start", date(s.start));
        j.addProperty("time_stop", date(stop));
        j.addProperty("status", status(s));
        if (s.type.equals("parking")) {
            JsonObject d = j.getAsJsonObject("details");
            JsonObject partner = BackendCatalog.partner(d.get("partner_id").getAsInt());
            long minutes = (long) Math.ceil(Duration.between(s.start, stop == null ? Instant.now() : stop).getSeconds() / 60.0);
            boolean free = bool(d, "free_session", false) || "voucher".equals(str(d, "type"));
            int cost = free ? 0 : bool(d, "dayticket", false) ? 1500 : (int) Math.min(minutes * 4, 1200);
            int tx = free ? 0 : partner.get("transactioncost").getAsInt();
            j.addProperty("session_cost", cost);
            j.addProperty("transaction_cost", tx);
            j.addProperty("cost", cost + tx);
        }
        return j;
    }

    private Object listSessions(Req r) {
        String status = r.q("status"), type = r.q("type");
        Instant since = parseDate(r.q("started_since"), "started_since");
        List<String> types = type == null || type.isEmpty() ? List.of() : List.of(type.split(","));
        List<JsonObject> list = sessions.stream().filter(s -> s.owner == r.user)
                .filter(s -> status == null || status.isEmpty() || List.of(status.split(",")).contains(status(s)))
                .filter(s -> types.isEmpty() || types.contains(s.type))
                .filter(s -> since == null || !s.start.isBefore(since))
                .sorted(Comparator.comparing((Sess s) -> s.start).reversed())
                .map(this::render).toList();
        return page(list, r.q("page_number"), r.q("items_per_page"));
    }

    private static <T> List<T> page(List<T> all, String pageNumber, String perPage) {
        if (perPage == null || perPage.isEmpty()) return all;
        int size = Math.max(1, Integer.parseInt(perPage));
        int pageNo = pageNumber == null || pageNumber.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNumber));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- NMBS -------------------------------------------------------------------------------------
    private static JsonObject traveler(JsonObject in, JsonObject t) {
        for (String k : List.of("firstname", "lastname", "birthdate", "gender", "email", "language"))
            if (in.has(k)) t.add(k, in.get(k));
        if (str(t, "firstname") == null || str(t, "lastname") == null)
            throw fail(400, "invalid_traveler", "Invalid traveller", "First and last name are required");
        return t;
    }

    private static JsonObject findTraveler(User u, int id) {
        return u.travelers.stream().filter(t -> t.get("traveler_id").getAsInt() == id).findFirst()
                .orElseThrow(() -> fail(404, "traveler_not_found", "Not found", "Unknown traveller " + id));
    }

    /** Two products per trip; price grows with the distance between the stations' places in the list. */
    private static List<JsonObject> products(String date, String from, String to, String journey, String klass, String travelerType) {
        JsonObject a = from == null ? null : BackendCatalog.station(from), b = to == null ? null : BackendCatalog.station(to);
        if (a == null || b == null || a == b) throw fail(400, "invalid_station", "Invalid station", "Choose two different known stations");
        if (parseDate(date, "departure_date") == null) throw fail(400, "missing_departure_date", "Missing date", "departure_date is required");
        int hops = Math.abs(BackendCatalog.STATIONS.indexOf(a) - BackendCatalog.STATIONS.indexOf(b));
        double factor = ("firstclass".equals(klass) ? 1.5 : 1) * ("roundtrip".equals(journey) ? 2 : 1)
                * (travelerType == null || "adult".equals(travelerType) ? 1 : 0.75);
        List<JsonObject> out = new ArrayList<>();
        String[][] kinds = {{"STD", "Standard Ticket", "1.0"}, {"FLEX", "Flex Ticket", "1.2"}};
        for (String[] k : kinds) {
            int price = (int) Math.round((250 + 180 * hops) * factor * Double.parseDouble(k[2]));
            String id = String.join("-", k[0], from, to, String.valueOf(klass), String.valueOf(journey), String.valueOf(travelerType));
            out.add(o("id", id, "description", k[1], "price", price, "transaction_cost", 25, "total_price", price + 25));
        }
        return out;
    }

    private Object buyTrainTicket(Req r) {
        JsonObject b = r.json();
        Cust c = customer(r.user, str(b, "customer"));
        requireService(c, "nmbs");
        String date = str(b, "departure_date");
        JsonObject product = products(date, str(b, "departure_station_id"), str(b, "destination_station_id"), str(b, "journey_type"),
                str(b, "travel_class"), str(b, "traveler_type")).stream().filter(p -> p.get("id").getAsString().equals(str(b, "product_id")))
                .findFirst().orElseThrow(() -> fail(400, "invalid_product", "Invalid product", "Unknown product " + str(b, "product_id")));
        JsonObject traveler = findTraveler(r.user, num(b, "traveler_id", -1));
        Instant start = parseDate(date, "departure_date");
        if (start.isBefore(LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant()))
            throw fail(400, "invalid_departure_date", "Invalid date", "The departure date is in the past");
        String ticket = String.valueOf(100000000 + random.nextInt(900000000));
        JsonObject details = o("departure_station", str(BackendCatalog.station(str(b, "departure_station_id")), "name"),
                "destination_station", str(BackendCatalog.station(str(b, "destination_station_id")), "name"),
                "departure_station_id", str(b, "departure_station_id"), "destination_station_id", str(b, "destination_station_id"),
                "departure_date", date.substring(0, Math.min(10, date.length())), "journey_type", str(b, "journey_type"),
                "traveler_class", str(b, "travel_class"), "traveler_type", str(b, "traveler_type"),
                "long_sms_code", "NMBS" + ticket + "X", "short_sms_code", ticket.substring(0, 6), "bar_code", "BC" + ticket,
                "ticket_number", ticket, "transaction_number", "T" + (nextId++), "product", product, "travelers", List.of(traveler));
        return render(newSession(r.user, "nmbs", c, start, start.plus(1, ChronoUnit.DAYS), product.get("price").getAsInt(),
                product.get("transaction_cost").getAsInt(), details));
    }

    // ---- bus tickets ------------------------------------------------------------------------------
    private static JsonObject busTerms(User u) {
        // The text comes only while the user still has to approve the conditions.
        return o("date_changed", BackendCatalog.BUS_TERMS_CHANGED,
                "last_approve_date", u.busTermsApproved == null ? "1970-01-01T01:00:00+01:00" : date(u.busTermsApproved),
                "text", u.busTermsApproved == null ? BackendCatalog.BUS_TERMS_TEXT : null);
    }

    private Object buyBundle(Req r) {
        requireService(customer(r.user, r.need("customer")), "ticketing");
        JsonObject p = BackendCatalog.busProduct(-1, r.need("sku"));
        if (p == null || !"bundle".equals(str(p, "type"))) throw fail(400, "invalid_sku", "Unknown product", "Unknown bundle " + r.f("sku"));
        String serial = "B" + newToken().substring(0, 12).toUpperCase(Locale.ROOT);
        r.user.bundles.add(o("bundle_serial", serial, "bundle_id", p.get("ticket_id").getAsInt(), "ticket_type_id", 1,
                "availability_end", date(Instant.now().plus(365, ChronoUnit.DAYS)), "balance", p.getAsJsonObject("details").get("ticket_count").getAsInt()));
        return o("bundle_serial", serial);
    }

    private Object startBusTicket(Req r) {
        String parking = r.f("park_and_ride_parking_session_id");
        // The ride of a park-and-ride parking session goes to that session's customer (the app sends none).
        Cust c = parking != null && !parking.isEmpty()
                ? r.user.customers.stream().filter(x -> x.id() == session(r.user, Integer.parseInt(parking)).json.get("customer").getAsInt())
                        .findFirst().orElseThrow(() -> fail(404, "customer_not_found", "Not found", "Unknown customer"))
                : customer(r.user, r.need("customer"));
        requireService(c, "ticketing");
        String serial = r.f("bundle_serial");
        // The ride that comes with a park-and-ride parking session: free, once per parking session.
        JsonObject parkAndRide = null;
        if (parking != null && !parking.isEmpty()) {
            Sess p = session(r.user, Integer.parseInt(parking));
            JsonElement pr = p.json.getAsJsonObject("details").get("park_and_ride");
            parkAndRide = pr != null && pr.isJsonObject() ? pr.getAsJsonObject() : null;
            if (!status(p).equals("running"))
                throw fail(400, "park_and_ride_parking_session_is_not_running", "No parking session running", "Start a parking session first");
            if (parkAndRide == null || !"available".equals(str(parkAndRide, "status")))
                throw fail(400, "claimed_park_and_ride", "Already claimed", "This Park and Ride ticket was already claimed");
        }
        JsonObject product = parkAndRide != null ? BackendCatalog.PARK_AND_RIDE_TICKET
                : BackendCatalog.busProduct(r.f("ticket_id") == null ? 1 : Integer.parseInt(r.f("ticket_id")), null);
        if (product == null) throw fail(400, "invalid_ticket", "Unknown ticket", "Unknown ticket " + r.f("ticket_id"));
        int price = product.get("price").getAsInt();
        if (serial != null && !serial.isEmpty()) {
            JsonObject bundle = r.user.bundles.stream().filter(x -> serial.equals(str(x, "bundle_serial"))).findFirst()
                    .orElseThrow(() -> fail(404, "bundle_not_found", "Not found", "Unknown bundle " + serial));
            if (bundle.get("balance").getAsInt() <= 0) throw fail(400, "bundle_empty", "Bundle used up", "No rides left on this bundle");
            bundle.addProperty("balance", bundle.get("balance").getAsInt() - 1);
            product = BackendCatalog.busProduct(bundle.get("ticket_type_id").getAsInt(), null);
            price = 0;
        }
        int minutes = product.get("duration").getAsInt();
        Instant now = Instant.now();
        String code = newToken().substring(0, 10).toUpperCase(Locale.ROOT);
        JsonObject details = o("msisdn", r.user.phone, "ticket_type_id", product.get("ticket_id").getAsInt(),
                "ticket_type_code", str(product, "sku"), "ticket_type_name", str(product, "description"),
                "message", "DL " + code + " valid until " + date(now.plus(minutes, ChronoUnit.MINUTES)),
                "originating_address", "4411", "serial", code, "checksum", code.substring(0, 4), "quick_checksum", code.substring(4, 6),
                "day_code", String.valueOf(LocalDate.now(ZONE).getDayOfYear()), "duration", minutes,
                "device_id", r.f("device_id"), "tariff", product.get("price").getAsInt(), "park_and_ride", null);
        Sess s = newSession(r.user, "ticketing", c, now, now.plus(minutes, ChronoUnit.MINUTES), price, 0, details);
        if (parkAndRide != null) {
            details.add("park_and_ride", o("status", "active", "parking_session", Integer.parseInt(parking), "ticketing_session", s.id));
            parkAndRide.addProperty("status", "claimed");
            parkAndRide.addProperty("ticketing_session", s.id);
        }
        return render(s);
    }

    // ---- push tokens ------------------------------------------------------------------------------
    private static JsonObject pushInfo(Req r) {
        JsonObject info = r.user.push.get(r.q("customer_number") + "|" + normalize(r.q("phone_number")));
        if (info == null) throw fail(404, "push_token_not_found", "Not found", "No push token registered");
        return info;
    }
}
