/**
 * Stand-in for the distributor's backend (stubs/, see README): the state and the endpoints of its
 * REST API (ApiService under /SpringWebApi/rest/api/, OtpService under /NPFDAS/ep/pdms/), kept in
 * memory and seeded from stubs/backend/backend-data.json. Every answer is computed from the request
 * and this state; a request whose token standin.IdTokens.verify rejects answers login=false.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.IdTokens;

final class Backend {

    /** The date pattern of the app's Gson (ApiConfig). */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private final List<JsonObject> circles = new ArrayList<>();
    private final Map<String, JsonObject> consumers = new LinkedHashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    /** Per account email: its linked services (ConsumerAccount rows). */
    private final Map<String, List<JsonObject>> linked = new HashMap<>();
    /** Per account email: reported incidents (ComplaintRecord rows). */
    private final Map<String, List<JsonObject>> incidents = new HashMap<>();
    /** Per account email: submitted self readings (MeterReadingRecord rows). */
    private final Map<String, List<JsonObject>> readings = new HashMap<>();
    /** Registered complaints (OfflineComplaint rows, with the account under consumerMail). */
    private final List<JsonObject> complaints = new ArrayList<>();
    /** Per account email: the device messaging token. */
    private final Map<String, JsonObject> deviceTokens = new HashMap<>();
    /** OTP requests by request id. */
    private final Map<String, Otp> otps = new HashMap<>();
    /** The last OTP "sent" to each mobile number (the SMS outbox). */
    private final Map<String, String> outbox = new HashMap<>();

    private static final String NO_SERVICES = "No service is linked to your account yet.";

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Backend(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement circle : data.getAsJsonArray("circles")) {
                circles.add(circle.getAsJsonObject());
            }
            for (JsonElement consumer : data.getAsJsonArray("consumers")) {
                consumers.put(str(consumer.getAsJsonObject(), "uscno"), consumer.getAsJsonObject());
            }
            for (JsonElement category : data.getAsJsonArray("complaintCategories")) {
                categories.add(category.getAsJsonObject());
            }
            for (JsonElement account : data.getAsJsonArray("accounts")) {
                String email = str(account.getAsJsonObject(), "email");
                for (JsonElement link : account.getAsJsonObject().getAsJsonArray("linked")) {
                    JsonObject consumer = consumers.get(str(link.getAsJsonObject(), "uscno"));
                    if (consumer != null) {
                        link(email, consumer, str(link.getAsJsonObject(), "nickName"));
                    }
                }
                if (account.getAsJsonObject().has("incidents")) {
                    for (JsonElement incident : account.getAsJsonObject().getAsJsonArray("incidents")) {
                        list(incidents, email).add(incident.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The last OTP sent to mobile, or null. */
    synchronized String lastOtp(String mobile) {
        return outbox.get(mobile);
    }

    // ---- ApiService (/SpringWebApi/rest/api/NAME) ----

    /** The reply of endpoint name to body, or null when there is no such endpoint. */
    synchronized JsonArray api(String name, JsonObject body) {
        String token = str(body, "token");
        if (token == null) {
            token = str(body, "TOKEN");
        }
        String email = IdTokens.verify(token);
        if (email == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("login", false);
            reply.addProperty("success", false);
            reply.addProperty("msg", "Your session has expired. Please sign in again.");
            return one(reply);
        }
        switch (name) {
            case "validateService": return validateService(body);
            case "linkAadhar": return linkAadhar(body);
            case "saveIncident": return saveIncident(email, body);
            case "getsaveIncidents": return okList("You have not reported any incident yet.", list(incidents, email));
            case "saveSelfReading":
            case "saveSelfReadingV4":
            case "saveSelfReadingV9": return saveSelfReading(email, body);
            case "getsaveSelfReadings": return okList("You have not submitted any self reading yet.", list(readings, email));
            case "getBillPrintData": return billPrintData(body);
            case "saveCRDComplaint":
            case "registerComplaint": return registerComplaint(email, body);
            case "getRegisteredComplaint": return registeredComplaints(email);
            case "getComplaintType": return ok(null, selectFirst(codes(categories)));
            case "getSubComplaintType": return subComplaintTypes(body);
            case "getBillOfUscno": return billOfUscno(body);
            case "addServiceToAccount": return addService(email, body);
            case "unlinkServiceFromAccount": return unlinkService(email, body);
            case "getLinkedServices": return okList(NO_SERVICES, list(linked, email));
            case "getLinkedServicesV2": return linkedBills(email);
            case "getBillHistory": return billHistory(body);
            case "getComplaintStatus": return complaintStatus(body);
            case "registerToken": return registerToken(email, body);
            case "getEros": return eros(str(body, "cid"));
            case "getSectionsOfCircle": return sections(str(body, "circleId"));
            default: return null;
        }
    }

    private JsonArray validateService(JsonObject body) {
        JsonObject consumer = find(str(body, "cid"), str(body, "ero"), str(body, "sc"));
        if (consumer == null) {
            return fail("No service found with the given details.", null);
        }
        if (body.has("forSelfBilling") && body.get("forSelfBilling").getAsBoolean() && spotIssued(consumer)) {
            JsonObject params = new JsonObject();
            params.addProperty("spotIssued", true);
            return fail("The bill of service " + str(consumer, "uscno") + " for this month is already issued.", params);
        }
        return ok("Service found.", array(details(consumer)));
    }

    private JsonArray linkAadhar(JsonObject body) {
        JsonObject consumer = find(str(body, "cid"), str(body, "ero"), str(body, "scno"));
        String aadhaar = str(body, "a");
        String phone = str(body, "p");
        if (consumer == null) {
            return fail("No service found with the given details.", null);
        }
        if (aadhaar == null || !aadhaar.matches("\\d{12}") || phone == null || !phone.matches("\\d{10}")) {
            return fail("Enter a 12 digit Aadhaar number and a 10 digit mobile number.", null);
        }
        consumer.addProperty("aadharNo", aadhaar);
        consumer.addProperty("mobile", phone);
        return ok("Aadhaar and mobile number linked to service " + str(consumer, "uscno") + ".", null);
    }

    private JsonArray saveIncident(String email, JsonObject body) {
        long id = ++nextId;
        Date now = new Date();
        JsonObject incident = new JsonObject();
        incident.addProperty("rId", id);
        incident.addProperty("complaintId", "INC" + id);
        incident.addProperty("name", str(body, "name"));
        incident.addProperty("emailId", email);
        incident.addProperty("mobile", str(body, "phone"));
        incident.addProperty("address", str(body, "add"));
        incident.addProperty("gpsLat", str(body, "lat"));
        incident.addProperty("gpsLon", str(body, "lon"));
        incident.addProperty("imageUrl", str(body, "url"));
        incident.addProperty("issue", str(body, "desc"));
        incident.addProperty("compliantSubject", str(body, "desc"));
        incident.addProperty("compliantTime", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(now));
        incident.addProperty("complaintStatus", "pending");
        incident.addProperty("remarks", "");
        incident.addProperty("cccRemarks", "");
        incident.addProperty("insDate", date(now));
        list(incidents, email).add(incident);
        return ok("Your incident is reported with id INC" + id + ".", null);
    }

    private JsonArray saveSelfReading(String email, JsonObject body) {
        JsonObject consumer = consumers.get(str(body, "uscno"));
        if (consumer == null) {
            return fail("No service found with USCNO " + str(body, "uscno") + ".", null);
        }
        if (spotIssued(consumer)) {
            return fail("The bill of service " + str(consumer, "uscno") + " for this month is already issued.", null);
        }
        JsonObject reading = new JsonObject();
        reading.addProperty("uscno", str(consumer, "uscno"));
        reading.addProperty("email", email);
        reading.addProperty("phone", str(body, "phone"));
        reading.addProperty("kwh", str(body, "kwh"));
        reading.addProperty("kvah", str(body, "kvah"));
        reading.addProperty("kva", str(body, "kva"));
        reading.addProperty("status", "Submitted");
        reading.addProperty("photoPath", body.has("kwhUrl") ? str(body, "kwhUrl") : str(body, "url"));
        reading.addProperty("insertDate", date(new Date()));
        list(readings, email).add(reading);
        return ok("Your reading " + str(body, "kwh") + " KWH for service " + str(consumer, "uscno")
                + " is submitted.", null);
    }

    private JsonArray billPrintData(JsonObject body) {
        JsonObject consumer = consumers.get(str(body, "uscno"));
        if (consumer == null) {
            return fail("No service found with USCNO " + str(body, "uscno") + ".", null);
        }
        String month = str(body, "month");
        JsonObject bill = consumer.getAsJsonObject("bill");
        StringBuilder text = new StringBuilder()
                .append("RALDETO POWER\n")
                .append("USCNO : ").append(str(consumer, "uscno")).append('\n')
                .append("NAME  : ").append(str(consumer, "name")).append('\n')
                .append("MONTH : ").append(month).append('\n');
        JsonObject row = null;
        for (JsonElement h : consumer.getAsJsonArray("history")) {
            if (month != null && month.contains(str(h.getAsJsonObject(), "month"))
                    && month.contains(str(h.getAsJsonObject(), "year"))) {
                row = h.getAsJsonObject();
            }
        }
        if (row != null) {
            text.append("UNITS : ").append(str(row, "units")).append('\n')
                    .append("AMOUNT: ").append(str(row, "netDem")).append('\n');
        } else {
            text.append("BILL DATE: ").append(str(bill, "billDate")).append('\n')
                    .append("AMOUNT: ").append(str(bill, "billTotalAmount")).append('\n')
                    .append("DUE DATE: ").append(str(bill, "billDueDate")).append('\n');
        }
        return ok(text.toString(), null);
    }

    private JsonArray registerComplaint(String email, JsonObject body) {
        boolean crd = body.has("CompCategory");
        String category = crd ? str(body, "CompCategory") : str(body, "cat");
        String subCategory = crd ? str(body, "CompSubCategory") : str(body, "scat");
        if (category == null || category.isEmpty() || "0".equals(category)) {
            return fail("Choose a complaint category.", null);
        }
        long id = ++nextId;
        long now = System.currentTimeMillis();
        JsonObject complaint = new JsonObject();
        complaint.addProperty("insertId", id);
        complaint.addProperty("complaintId", id);
        complaint.addProperty("scno", crd ? str(body, "uscno") : str(body, "scno"));
        complaint.addProperty("consumerUid", email);
        complaint.addProperty("consumerMail", crd ? str(body, "CompEmail") : email);
        complaint.addProperty("compCategory", category);
        complaint.addProperty("compSubcat", subCategory);
        complaint.addProperty("issue", crd ? str(body, "Comp_Descrip") : str(body, "issue"));
        complaint.addProperty("mobile", crd ? str(body, "CompPhoneNo") : str(body, "phone"));
        if (crd) {
            complaint.add("compName", body.get("CompName"));
            complaint.add("isWithUscno", body.get("isWithUscno"));
            complaint.add("sectionId", body.get("sectionId"));
        }
        complaint.addProperty("status", "REGISTERED");
        complaint.addProperty("dateOfComplaint", now);
        complaint.addProperty("insertDate", date(new Date(now)));
        complaint.addProperty("account", email);
        complaints.add(complaint);
        // saveCRDComplaint answers String payloads (the id), registerComplaint the stored row.
        JsonArray payload = new JsonArray();
        payload.add(crd ? new com.google.gson.JsonPrimitive(String.valueOf(id)) : view(complaint));
        return ok("Your complaint is registered with ID " + id + ".", payload);
    }

    private JsonArray registeredComplaints(String email) {
        JsonArray list = new JsonArray();
        for (JsonObject complaint : complaints) {
            if (email.equals(str(complaint, "account"))) {
                list.add(view(complaint));
            }
        }
        return okList("You have not registered any complaint yet.", list);
    }

    private JsonArray subComplaintTypes(JsonObject body) {
        JsonObject category = named(categories, str(body, "category"));
        if (category == null) {
            return fail("No such complaint category.", null);
        }
        return okList("No sub types under complaint category " + str(body, "category") + ".",
                codes(category.getAsJsonArray("subCategories")));
    }

    private JsonArray billOfUscno(JsonObject body) {
        JsonObject consumer = consumers.get(str(body, "uscno"));
        if (consumer == null) {
            return fail("No service found with USCNO " + str(body, "uscno") + ".", null);
        }
        return ok(null, array(bill(consumer, null)));
    }

    private JsonArray addService(String email, JsonObject body) {
        JsonObject consumer = find(str(body, "cid"), str(body, "ero"), str(body, "sc"));
        if (consumer == null) {
            return fail("No service found with the given details.", null);
        }
        for (JsonObject row : list(linked, email)) {
            if (str(consumer, "uscno").equals(str(row, "uscno"))) {
                return fail("Service " + str(consumer, "uscno") + " is already linked to your account.", null);
            }
        }
        link(email, consumer, str(body, "nickName"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : list(linked, email)) {
            rows.add(row);
        }
        return ok("Service " + str(consumer, "uscno") + " is linked to your account.", rows);
    }

    private JsonArray unlinkService(String email, JsonObject body) {
        String rid = str(body, "rid");
        List<JsonObject> rows = list(linked, email);
        for (JsonObject row : rows) {
            if (str(row, "rwid").equals(rid)) {
                rows.remove(row);
                return ok("Service " + str(row, "uscno") + " is removed from your account.", null);
            }
        }
        return fail("No such service in your account.", null);
    }

    private JsonArray linkedBills(String email) {
        JsonArray bills = new JsonArray();
        for (JsonObject row : list(linked, email)) {
            JsonObject consumer = consumers.get(str(row, "uscno"));
            if (consumer != null) {
                bills.add(bill(consumer, str(row, "nickName")));
            }
        }
        return okList(NO_SERVICES, bills);
    }

    private JsonArray billHistory(JsonObject body) {
        String uscno = str(body, "uscno");
        JsonObject consumer = uscno != null && !uscno.isEmpty() ? consumers.get(uscno)
                : find(null, str(body, "ero"), str(body, "scno"));
        if (consumer == null) {
            return fail("No service found with the given details.", null);
        }
        String year = str(body, "y");
        JsonArray rows = new JsonArray();
        for (JsonElement h : consumer.getAsJsonArray("history")) {
            JsonObject row = h.getAsJsonObject();
            if (year == null || year.equals(str(row, "year"))) {
                rows.add(consumption(consumer, row));
            }
        }
        if (rows.size() == 0) {
            return fail("No bills of service " + str(consumer, "uscno") + " in " + year + ".", null);
        }
        return ok(null, rows);
    }

    private JsonArray complaintStatus(JsonObject body) {
        String id = str(body, "id");
        for (JsonObject complaint : complaints) {
            if (str(complaint, "complaintId").equals(id)) {
                JsonObject category = named(categories, str(complaint, "compCategory"));
                JsonObject status = new JsonObject();
                status.addProperty("complaintID", id);
                status.addProperty("registeredDate", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
                        .format(new Date(complaint.get("dateOfComplaint").getAsLong())));
                status.addProperty("complaintType", category != null ? str(category, "name") : str(complaint, "compCategory"));
                status.addProperty("dispatchDate", "");
                status.addProperty("rectifiedDate", "");
                status.addProperty("consumerFeedbackDate", "");
                status.addProperty("complaintStatus", str(complaint, "status"));
                status.addProperty("serviceNumber", str(complaint, "scno"));
                return ok(null, array(status));
            }
        }
        return fail("No complaint found with ID " + id + ".", null);
    }

    private JsonArray registerToken(String email, JsonObject body) {
        JsonObject device = new JsonObject();
        device.addProperty("fcmtoken", str(body, "fcmtoken"));
        device.addProperty("did", str(body, "did"));
        deviceTokens.put(email, device);
        return ok("Messaging token " + str(body, "fcmtoken") + " registered for device " + str(body, "did") + ".", null);
    }

    private JsonArray eros(String circleCode) {
        JsonObject circle = named(circles, circleCode);
        if (circle == null) {
            return fail("No such circle.", null);
        }
        return okList("No EROs in circle " + circleCode + ".", codes(circle.getAsJsonArray("eros")));
    }

    private JsonArray sections(String circleCode) {
        JsonObject circle = named(circles, circleCode);
        if (circle == null) {
            return fail("No such circle.", null);
        }
        JsonArray sections = new JsonArray();
        for (JsonElement ero : circle.getAsJsonArray("eros")) {
            sections.addAll(codes(ero.getAsJsonObject().getAsJsonArray("sections")));
        }
        return ok(null, selectFirst(sections));
    }

    /**
     * The list behind a "--SELECT--" row (code 0): the complaint types and the sections come with
     * it, as the app's spinners take position 0 as the placeholder; sub-types come without.
     */
    private static JsonArray selectFirst(JsonArray rows) {
        JsonObject select = new JsonObject();
        select.addProperty("id", "0");
        select.addProperty("code", "0");
        select.addProperty("name", "--SELECT--");
        JsonArray list = new JsonArray();
        list.add(select);
        list.addAll(rows);
        return list;
    }

    // ---- OtpService (/NPFDAS/ep/pdms/NAME) ----

    /** The reply of OTP endpoint name to body, or null when there is no such endpoint. */
    synchronized JsonObject otp(String name, JsonObject body) {
        switch (name) {
            case "requestOtp":
            case "requestUnAuthOtp": return issueOtp(str(body, "mobileNo"));
            case "resendOtp": {
                Otp previous = otps.get(str(body, "previousRequestId"));
                if (previous == null) {
                    return envelope(false, "The OTP request has expired. Please request a new OTP.", null, null);
                }
                return issueOtp(previous.mobile);
            }
            case "verifyOTP": {
                Otp otp = otps.get(str(body, "requestId"));
                if (otp == null || !otp.mobile.equals(str(body, "mobileNo"))) {
                    return envelope(false, "The OTP request has expired. Please request a new OTP.", null, null);
                }
                if (System.currentTimeMillis() - otp.issued > 10 * 60_000L) {
                    otps.remove(str(body, "requestId"));
                    return envelope(false, "The OTP has expired. Please request a new OTP.", null, null);
                }
                if (!otp.code.equals(str(body, "otp"))) {
                    return envelope(false, "The OTP you entered is wrong.", otp.mobile, null);
                }
                otps.remove(str(body, "requestId"));
                return envelope(true, "OTP verified.", otp.mobile, null);
            }
            default: return null;
        }
    }

    private JsonObject issueOtp(String mobile) {
        if (mobile == null || !mobile.matches("\\d{10}")) {
            return envelope(false, "Enter a valid 10 digit mobile number.", mobile, null);
        }
        String requestId = "OTP" + (++nextId);
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        otps.put(requestId, new Otp(mobile, code));
        outbox.put(mobile, code);
        System.out.println("[backend stand-in] OTP for " + mobile + ": " + code);
        return envelope(true, "OTP sent to " + mobile + ".", mobile, requestId);
    }

    private static JsonObject envelope(boolean success, String message, String mobile, String requestId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("taskSuccess", success);
        reply.addProperty("message", message);
        reply.addProperty("data", mobile);
        JsonArray dataList = new JsonArray();
        if (requestId != null) {
            dataList.add(requestId);
        }
        reply.add("dataList", dataList);
        return reply;
    }

    private static final class Otp {
        final String mobile;
        final String code;
        final long issued = System.currentTimeMillis();

        Otp(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    // ---- the rows the app reads ----

    /** ConsumerDetails. */
    private JsonObject details(JsonObject c) {
        JsonObject ero = ero(str(c, "circle"), str(c, "ero"));
        JsonObject section = section(ero, str(c, "section"));
        JsonObject d = new JsonObject();
        for (String key : new String[]{"scno", "uscno", "mobile", "name", "areaCode", "cat", "subCat", "load", "area",
                "status", "serialNo", "kwhClosingReading", "kvahClosingReading", "trivectorFlag", "avgUnits", "poleNo",
                "rationNo", "aadharNo", "prajaPalanaApplicationNo"}) {
            d.addProperty(key, str(c, key));
        }
        String sectionCode = str(c, "section");
        d.addProperty("ebs2DigitSecCode", sectionCode.substring(sectionCode.length() - 2));
        d.addProperty("errorCause", "");
        d.addProperty("circle", str(c, "circle"));
        d.addProperty("erono", str(c, "ero"));
        d.addProperty("eroName", str(ero, "name") + " (" + str(ero, "officer") + ")");
        d.addProperty("eroPhone", str(ero, "phone"));
        d.addProperty("sectionName", str(section, "name") + " (" + str(section, "officer") + ")");
        d.addProperty("sectionPhone", str(section, "phone"));
        JsonObject bill = c.getAsJsonObject("bill");
        JsonObject info = new JsonObject();
        info.addProperty("billAmount", str(bill, "billTotalAmount"));
        info.addProperty("billDueDate", millis(str(bill, "billDueDate"), "dd/MM/yyyy"));
        info.addProperty("billedDate", millis(str(bill, "billDate"), "dd/MM/yyyy"));
        info.addProperty("discDate", millis(str(bill, "billDisconnectionDate"), "dd/MM/yyyy"));
        d.add("bill", info);
        return d;
    }

    /** ConsumerBill. */
    private JsonObject bill(JsonObject c, String nickName) {
        JsonObject ero = ero(str(c, "circle"), str(c, "ero"));
        JsonObject section = section(ero, str(c, "section"));
        JsonObject bill = c.getAsJsonObject("bill");
        JsonObject b = new JsonObject();
        for (String key : new String[]{"billDate", "billDueDate", "billDisconnectionDate", "currentMonthDemand",
                "arrearAmount", "acdAmountDue", "billTotalAmount", "paymentDone"}) {
            b.addProperty(key, str(bill, key));
        }
        b.addProperty("uscno", str(c, "uscno"));
        b.addProperty("scno", str(c, "scno"));
        b.addProperty("name", str(c, "name"));
        b.addProperty("mobileNo", str(c, "mobile"));
        b.addProperty("area", str(c, "area"));
        b.addProperty("areaCode", str(c, "areaCode"));
        b.addProperty("customerCatetogy", str(c, "cat"));
        b.addProperty("circleCode", str(c, "circle"));
        b.addProperty("eroCode", str(c, "ero"));
        b.addProperty("eroName", str(ero, "name"));
        b.addProperty("sectionCode", str(c, "section"));
        b.addProperty("secname", str(section, "name"));
        b.addProperty("billingAgencyCode", "RALDETO");
        b.addProperty("nickName", nickName);
        return b;
    }

    /** ConsumptionRecord. */
    private JsonObject consumption(JsonObject c, JsonObject row) {
        JsonObject ero = ero(str(c, "circle"), str(c, "ero"));
        JsonObject section = section(ero, str(c, "section"));
        JsonObject r = new JsonObject();
        for (String key : new String[]{"year", "month", "units", "demand", "arrears", "netDem", "cmd", "aPaid"}) {
            r.add(key, row.get(key));
        }
        String paid = str(row, "pDate");
        r.addProperty("pDate", paid.isEmpty() ? 0L : millis(paid, "yyyy-MM-dd"));
        r.addProperty("uscno", Long.parseLong(str(c, "uscno")));
        r.addProperty("csno", str(c, "scno"));
        r.addProperty("name", str(c, "name"));
        r.addProperty("cat", str(c, "cat"));
        r.addProperty("circleCode", str(c, "circle"));
        r.addProperty("eroCode", str(c, "ero"));
        r.addProperty("eroName", str(ero, "name"));
        r.addProperty("secCode", str(c, "section"));
        r.addProperty("secName", str(section, "name"));
        r.addProperty("paaCode", str(c, "areaCode"));
        r.addProperty("rcNum", "RC" + str(c, "scno") + str(row, "month"));
        return r;
    }

    /** OfflineComplaint (without the account it belongs to). */
    private static JsonObject view(JsonObject complaint) {
        JsonObject v = complaint.deepCopy();
        v.remove("account");
        return v;
    }

    /** The code / name rows (circles, EROs, sections, categories) as the app's District reads them. */
    private static JsonArray codes(Iterable<? extends JsonElement> rows) {
        JsonArray list = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject d = new JsonObject();
            d.addProperty("id", str(row.getAsJsonObject(), "code"));
            d.addProperty("code", str(row.getAsJsonObject(), "code"));
            d.addProperty("name", str(row.getAsJsonObject(), "name"));
            list.add(d);
        }
        return list;
    }

    // ---- lookups ----

    private void link(String email, JsonObject consumer, String nickName) {
        JsonObject row = new JsonObject();
        row.addProperty("rwid", ++nextId);
        row.addProperty("uscno", str(consumer, "uscno"));
        row.addProperty("scno", str(consumer, "scno"));
        row.addProperty("consumerId", str(consumer, "scno"));
        row.addProperty("consName", str(consumer, "name"));
        row.addProperty("circleCode", str(consumer, "circle"));
        row.addProperty("eroCode", str(consumer, "ero"));
        row.addProperty("emailId", email);
        row.addProperty("nickName", nickName);
        row.addProperty("status", "ACTIVE");
        list(linked, email).add(row);
    }

    /**
     * The consumer of service number sc: by USCNO when circle and ERO are not given ("-" or empty),
     * else by the service number within that circle and ERO.
     */
    private JsonObject find(String circle, String ero, String sc) {
        if (sc == null) {
            return null;
        }
        boolean anywhere = circle == null || circle.isEmpty() || "-".equals(circle);
        if (anywhere && consumers.containsKey(sc)) {
            return consumers.get(sc);
        }
        for (JsonObject consumer : consumers.values()) {
            if ((anywhere || circle.equals(str(consumer, "circle")))
                    && (ero == null || ero.isEmpty() || "-".equals(ero) || ero.equals(str(consumer, "ero")))
                    && (sc.equals(str(consumer, "scno")) || sc.equals(str(consumer, "uscno")))) {
                return consumer;
            }
        }
        return null;
    }

    /** Whether this month's bill of the consumer is issued: spot billed, or a reading submitted this month. */
    private boolean spotIssued(JsonObject consumer) {
        if (consumer.get("spotIssued").getAsBoolean()) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        for (List<JsonObject> list : readings.values()) {
            for (JsonObject reading : list) {
                Calendar at = Calendar.getInstance();
                at.setTime(parse(str(reading, "insertDate"), DATE_PATTERN));
                if (str(consumer, "uscno").equals(str(reading, "uscno"))
                        && at.get(Calendar.YEAR) == now.get(Calendar.YEAR) && at.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject ero(String circle, String code) {
        return named(named(circles, circle).getAsJsonArray("eros"), code);
    }

    private static JsonObject section(JsonObject ero, String code) {
        return named(ero.getAsJsonArray("sections"), code);
    }

    private static JsonObject named(Iterable<? extends JsonElement> rows, String code) {
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), "code").equals(code)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> List<T> list(Map<String, List<T>> map, String email) {
        return map.computeIfAbsent(email, k -> new ArrayList<>());
    }

    /** ok, with the message that a list answer gives when it is empty. */
    private static JsonArray okList(String emptyMsg, Iterable<? extends JsonElement> objects) {
        return ok(objects.iterator().hasNext() ? null : emptyMsg, objects);
    }

    private static JsonArray ok(String msg, Iterable<? extends JsonElement> objects) {
        JsonObject reply = new JsonObject();
        reply.addProperty("login", true);
        reply.addProperty("success", true);
        reply.addProperty("msg", msg);
        if (objects != null) {
            JsonArray list = new JsonArray();
            for (JsonElement object : objects) {
                list.add(object);
            }
            reply.add("objectList", list);
        }
        return one(reply);
    }

    private static JsonArray fail(String msg, JsonObject params) {
        JsonObject reply = new JsonObject();
        reply.addProperty("login", true);
        reply.addProperty("success", false);
        reply.addProperty("msg", msg);
        if (params != null) {
            reply.add("params", params);
        }
        return one(reply);
    }

    private static JsonArray one(JsonObject reply) {
        JsonArray replies = new JsonArray();
        replies.add(reply);
        return replies;
    }

    private static JsonArray array(JsonObject object) {
        JsonArray array = new JsonArray();
        array.add(object);
        return array;
    }

    /** A member as text (numbers and booleans too), or null when absent or JSON null. */
    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value instanceof JsonNull ? null : value.getAsString();
    }

    private static String date(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("Bad date " + text, e);
        }
    }

    private static long millis(String text, String pattern) {
        return parse(text, pattern).getTime();
    }
}
