// Stand-in for the app's backend REST server, used by tests and the start command: fixed reference data.
package backend;

import static backend.BackendJson.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Read-only catalogue around Brussels (50.85, 4.35): partners, places, zones, garages, ANPR
 * locations, NMBS stations, bus ticket products and payment methods. Handlers never modify it.
 */
final class BackendCatalog {
    private BackendCatalog() {}

    static final String TERMS_REVISION = "3";
    static final String TERMS_TEXT = "<p>Terms and conditions of the parking app, revision 3.</p>"
            + "<p>By using the service you agree to pay for the sessions you start.</p>";

    static final List<JsonObject> PARTNERS = List.of(
            partner(1, "Parking.brussels", 25, "zone", false, true, true, "BXL", "BE",
                    tr("Brussel", "Bruxelles", "Brussels"), "50.8466", "4.3528", "BXL"),
            partner(2, "Interparking", 35, "place", true, false, false, "IP", "BE",
                    tr("Interparking", "Interparking", "Interparking"), "50.8467", "4.3536", "IPK"),
            partner(3, "Amsterdam", 30, "zone", false, true, false, "AMS", "NL",
                    tr("Amsterdam", "Amsterdam", "Amsterdam"), "52.3676", "4.9041", "AMS"),
            partner(4, "Q-Park", 35, "place", true, false, false, "QP", "BE",
                    tr("Q-Park", "Q-Park", "Q-Park"), "50.8545", "4.3580", "QPK"));

    static final List<JsonObject> PLACES = List.of(
            place(201, "offstreet", "2001", "IP2001", 2, "Interparking Grand-Place", 50.8467, 4.3536, null, null, null, false),
            place(202, "offstreet", "2002", "IP2002", 2, "P+R Ceria", 50.8122, 4.2980, null, null, null, true));

    /** A partner's locations are of the type its partner says: Parking.brussels and Amsterdam ("zone") have zones. */
    static final List<JsonObject> ZONES = List.of(
            zone(101, "1001", "BXL1001", 1, "BE", "Rue Neuve", "#E30613", false, 50.8512, 4.3525),
            zone(102, "1002", "BXL1002", 1, "BE", "Boulevard Anspach", "#E30613", false, 50.8480, 4.3500),
            zone(11, "BXL-RED", "BXL2100", 1, "BE", "Rood / Rouge", "#E30613", false, 50.85, 4.35),
            zone(12, "BXL-RES", "BXL2200", 1, "BE", "Bewonerszone / Zone riverains", "#0055A4", true, 50.855, 4.36),
            zone(31, "AMS-C", "AMS1000", 3, "NL", "Centrum", "#FFB800", false, 52.3676, 4.9041));

    static final List<JsonObject> GARAGES = List.of(
            o("id", 901, "type", "offstreet", "code", "901", "b2c_code", "IPG901", "description", "Interparking Grand-Place",
                    "partner_id", 2, "transaction_cost", 35, "allow_dayticket", true, "lat", 50.8467, "lng", 4.3536,
                    "coordinates", arr(o("lat", 50.8467, "lng", 4.3536)), "country", "BE",
                    "details", o("offstreet_identifier", "ticket_number")),
            o("id", 902, "type", "offstreet", "code", "902", "b2c_code", "QPG902", "description", "Q-Park Rogier",
                    "partner_id", 4, "transaction_cost", 35, "allow_dayticket", false, "lat", 50.8545, "lng", 4.3580,
                    "coordinates", arr(o("lat", 50.8545, "lng", 4.3580)), "country", "BE",
                    "details", o("offstreet_identifier", "license_plate")));

    /** ANPR garages (GET /anpr/locations); the app takes locations whose ids share the first two characters as floors of one garage. */
    static final List<JsonObject> ANPR_LOCATIONS = List.of(
            anpr("QR-01", "Q-Park Rogier", "Brussel", "Sint-Joost-ten-Node", "1210", "Rogierplein 1", 50.8545, 4.3580, "qpark", "Q-Park"),
            anpr("TF-01", "Trupark Flagey", "Brussel", "Elsene", "1050", "Flageyplein 20", 50.8275, 4.3722, "trupark", "Trupark"),
            anpr("QK-01", "Q-Park Kouter", "Gent", "Gent", "9000", "Kouter 1", 51.0515, 3.7236, "qpark", "Q-Park"),
            anpr("QM-01", "Q-Park Meir", "Antwerpen", "Antwerpen", "2000", "Meir 50", 51.2182, 4.4090, "qpark", "Q-Park"));

    /** Toll roads whose gates read plates (GET /v2/tollroads). */
    static final List<JsonObject> TOLL_ROADS = List.of(
            o("id", "toll-1", "name", "Liefkenshoektunnel", "partner_name", "Tunnel Liefkenshoek"),
            o("id", "toll-2", "name", "Westerscheldetunnel", "partner_name", "N.V. Westerscheldetunnel"));

    static final List<JsonObject> STATIONS = List.of(
            o("id", "008813003", "name", "Brussel-Centraal / Bruxelles-Central"),
            o("id", "008814001", "name", "Brussel-Zuid / Bruxelles-Midi"),
            o("id", "008812005", "name", "Brussel-Noord / Bruxelles-Nord"),
            o("id", "008821006", "name", "Antwerpen-Centraal"),
            o("id", "008892007", "name", "Gent-Sint-Pieters"),
            o("id", "008841004", "name", "Liège-Guillemins"),
            o("id", "008400526", "name", "Roosendaal (NL)"));

    /** Bus tickets (shape guessed: BusTicketProduct is missing in the app; it reads ticketId, sku, price, description, type). */
    static final List<JsonObject> BUS_PRODUCTS = List.of(
            o("ticket_id", 1, "sku", "DL-60", "description", "De Lijn ticket (60 min)", "price", 250,
                    "duration", 60, "type", "ticket", "details", o("ticket_count", 1)),
            o("ticket_id", 2, "sku", "DL-10x60", "description", "De Lijn 10-ride bundle", "price", 2000,
                    "duration", 60, "type", "bundle", "details", o("ticket_count", 10)));

    /** The free ride that comes with a park-and-ride parking session (ticket 4007; not on sale). */
    static final JsonObject PARK_AND_RIDE_TICKET = o("ticket_id", 4007, "sku", "DL-PR", "description", "De Lijn Park and Ride ticket",
            "price", 0, "duration", 90, "type", "ticket", "details", o("ticket_count", 1));

    static final String BUS_TERMS_CHANGED = "2024-01-01T00:00:00+01:00";
    static final String BUS_TERMS_TEXT = "<p>General conditions for De Lijn tickets bought in the app.</p>";

    static final List<JsonObject> PAYMENT_METHODS = List.of(
            o("name", "creditcard", "title", tr("Kredietkaart", "Carte de crédit", "Credit card"),
                    "description", tr("Betaal met je kredietkaart", "Payez par carte de crédit", "Pay with your credit card"),
                    "notifications", new JsonArray()),
            o("name", "sepa_twikey", "title", tr("Domiciliëring", "Domiciliation", "Direct debit"),
                    "description", tr("Betaal via domiciliëring", "Payez par domiciliation", "Pay by SEPA direct debit"),
                    "notifications", new JsonArray()),
            o("name", "telco", "title", tr("Telefoonrekening", "Facture de téléphone", "Phone bill"),
                    "description", tr("Betaal via je telefoonrekening", "Payez via votre facture de téléphone", "Pay via your phone bill"),
                    "notifications", new JsonArray()));

    /**
     * Tariffs of the locations that have them (GET /v2/tariffs/...), by b2c_code: per period the
     * ISO days of the week (1 = Monday), the time of day, the price per hour in cents and the
     * longest stay in minutes (0: none). A location missing here is unknown to the tariffs.
     */
    record TariffPeriod(List<Integer> days, String timeOfDay, int centsPerHour, int maxMinutes) {}

    static final java.util.Map<String, List<TariffPeriod>> TARIFFS = java.util.Map.of(
            "BXL2100", List.of(new TariffPeriod(List.of(1, 2, 3, 4, 5, 6), "09:00-13:00", 240, 120),
                    new TariffPeriod(List.of(1, 2, 3, 4, 5, 6), "13:00-19:00", 300, 180)),
            "BXL2200", List.of(new TariffPeriod(List.of(1, 2, 3, 4, 5, 6, 7), "00:00-24:00", 100, 240)),
            "BXL1001", List.of(new TariffPeriod(List.of(1, 2, 3, 4, 5, 6), "09:00-21:00", 240, 120)));

    static JsonObject partner(int id) { return PARTNERS.stream().filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null); }

    static JsonObject station(String id) {
        return STATIONS.stream().filter(s -> s.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    static JsonObject busProduct(int ticketId, String sku) {
        return BUS_PRODUCTS.stream().filter(p -> p.get("ticket_id").getAsInt() == ticketId
                || p.get("sku").getAsString().equals(sku)).findFirst().orElse(null);
    }

    /** Finds a place, zone or garage by b2c_code (or code); used by session start. */
    static JsonObject location(String b2c) {
        for (List<JsonObject> list : List.of(PLACES, ZONES, GARAGES))
            for (JsonObject l : list)
                if (b2c.equalsIgnoreCase(l.get("b2c_code").getAsString()) || b2c.equalsIgnoreCase(l.get("code").getAsString()))
                    return l;
        return null;
    }

    private static JsonObject partner(int id, String name, int cost, String type, boolean qr, boolean tariffs, boolean pmr,
            String prefix, String country, JsonObject translations, String lat, String lng, String code) {
        return o("id", id, "name", name, "transactioncost", cost, "location_type", type, "has_qr_codes", qr,
                "has_tariffs", tariffs, "has_pmr_enabled", pmr, "pmr_transactioncost", 0, "prefix", prefix,
                "country", country, "translations", translations, "coordinates", arr(lat, lng), "code", code);
    }

    private static JsonObject place(int id, String type, String code, String b2c, int partnerId, String street,
            double lat, double lng, String zoneCode, String zoneColor, String zoneName, boolean parkAndRide) {
        boolean offstreet = type.equals("offstreet");
        return o("id", id, "type", type, "code", code, "b2c_code", b2c, "partner_id", partnerId,
                "partner_name", partner(partnerId).get("name").getAsString(), "street_name", street, "description", street,
                "allow_dayticket", offstreet, "allow_free_session", !offstreet, "free_session_only", false,
                "allow_free_duration", offstreet ? 0 : 15, "allow_voucher_session", false, "is_residential_parking", false,
                "lat", lat, "lng", lng, "coordinates", arr(o("lat", lat, "lng", lng)),
                "rate_info", offstreet ? "€3.00/h, day ticket €15.00" : "€2.40/h, max 2h", "country", "BE",
                "zone_code", zoneCode, "zone_color", zoneColor, "zone_name", zoneName, "park_and_ride", parkAndRide);
    }

    /** A small square zone (WKT polygon, lng lat order) centred on lat/lng. */
    private static JsonObject zone(int id, String code, String b2c, int partnerId, String country, String name,
            String color, boolean residential, double lat, double lng) {
        double d = 0.004;
        String wkt = String.format(java.util.Locale.ROOT, "POLYGON((%.4f %.4f, %.4f %.4f, %.4f %.4f, %.4f %.4f, %.4f %.4f))",
                lng - d, lat - d, lng + d, lat - d, lng + d, lat + d, lng - d, lat + d, lng - d, lat - d);
        return o("id", id, "code", code, "b2c_code", b2c, "partner_id", partnerId,
                "partner_name", partner(partnerId).get("name").getAsString(), "country", country, "description", name,
                "allow_dayticket", false, "allow_free_session", true, "free_session_only", false, "allow_free_duration", 15,
                "is_residential_parking", residential, "rate_info", "€2.40/h", "geometry", wkt, "max_cost", 1200,
                "max_session_cost", 1200, "transaction_cost", partner(partnerId).get("transactioncost").getAsInt(),
                "name", name, "color", color);
    }

    private static JsonObject anpr(String id, String name, String city, String municipality, String postal, String address,
            double lat, double lng, String providerId, String providerName) {
        JsonArray hours = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            hours.add(o("id", day * 2 - 1, "weekday", day - 1, "start_hour", 0, "start_minute", 0, "end_hour", 23,
                    "end_minute", 59, "drive_type", "DriveIn"));
            hours.add(o("id", day * 2, "weekday", day - 1, "start_hour", 0, "start_minute", 0, "end_hour", 23,
                    "end_minute", 59, "drive_type", "DriveOut"));
        }
        return o("id", id, "commercial_name", name, "country_code", "BE", "city", city, "municipality", municipality,
                "postal_code", postal, "address", address, "latitude", lat, "longitude", lng, "bm_geozone_id", "GZ-" + id,
                "opening_hours", hours, "provider_id", providerId, "provider_name", providerName);
    }
}
