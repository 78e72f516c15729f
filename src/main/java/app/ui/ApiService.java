/*
 * Declares the app's server endpoints as one stateless interface. Each method pairs a path under
 * "api/", given in its o_2 annotation, with a single a_2-annotated request argument. Each returns
 * a b_2 over a list of ApiResponse items, whose payload type differs per endpoint. The payloads
 * range from plain String to ConsumerDetails, bill, account, reading, consumption, complaint and
 * District records.
 */
package app.ui;

import app.consumer.ApiResponse;
import app.consumer.ComplaintRecord;
import app.consumer.ComplaintTracking;
import app.consumer.ConsumerAccount;
import app.consumer.ConsumerBill;
import app.consumer.ConsumerDetails;
import app.consumer.ConsumptionRecord;
import app.consumer.MeterReadingRecord;
import app.consumer.OfflineComplaint;
import com.google.gson.JsonElement;

import i7.r_2;
import common.District;
import n9.b_2;
import p9.a_2;
import p9.o_2;

import java.util.List;

/**
 * Every endpoint takes the same r_2 request type and returns a list of ApiResponse wrappers. Only
 * the path and the payload type differ. The three endpoints that some callers also hand a plain
 * Gson JsonObject take any JsonElement (r_2 is one).
 */
public interface ApiService {
    /**
     * validateService is the only endpoint here whose payload is ConsumerDetails.
     */
    @o_2("api/validateService")
    b_2<List<ApiResponse<ConsumerDetails>>> validateService(@a_2 r_2 request);

    @o_2("api/linkAadhar")
    b_2<List<ApiResponse<String>>> linkAadhar(@a_2 r_2 request);

    @o_2("api/saveIncident")
    b_2<List<ApiResponse<String>>> saveIncident(@a_2 r_2 request);

    @o_2("api/getsaveIncidents")
    b_2<List<ApiResponse<ComplaintRecord>>> getSavedIncidents(@a_2 r_2 request);

    /**
     * The plain saveSelfReading takes any JsonElement, while the V4 and V9 variants post to their
     * own paths with r_2; all three answer with String payloads.
     */
    @o_2("api/saveSelfReading")
    b_2<List<ApiResponse<String>>> saveSelfReading(@a_2 JsonElement request);

    @o_2("api/saveSelfReadingV4")
    b_2<List<ApiResponse<String>>> saveSelfReadingV4(@a_2 r_2 request);

    @o_2("api/saveSelfReadingV9")
    b_2<List<ApiResponse<String>>> saveSelfReadingV9(@a_2 r_2 request);

    @o_2("api/getsaveSelfReadings")
    b_2<List<ApiResponse<MeterReadingRecord>>> getSavedSelfReadings(@a_2 JsonElement request);

    @o_2("api/getBillPrintData")
    b_2<List<ApiResponse<String>>> getBillPrintData(@a_2 r_2 request);

    @o_2("api/saveCRDComplaint")
    b_2<List<ApiResponse<String>>> saveCrdComplaint(@a_2 r_2 request);

    /**
     * Looking up and registering a complaint both answer with OfflineComplaint entries, so one
     * parser serves both.
     */
    @o_2("api/getRegisteredComplaint")
    b_2<List<ApiResponse<OfflineComplaint>>> getRegisteredComplaint(@a_2 r_2 request);

    @o_2("api/registerComplaint")
    b_2<List<ApiResponse<OfflineComplaint>>> registerComplaint(@a_2 r_2 request);

    /**
     * Complaint types and sub types come back as District entries, the same payload type that
     * getEros and getSectionsOfCircle return.
     */
    @o_2("api/getSubComplaintType")
    b_2<List<ApiResponse<District>>> getSubComplaintType(@a_2 r_2 request);

    @o_2("api/getComplaintType")
    b_2<List<ApiResponse<District>>> getComplaintType(@a_2 r_2 request);

    @o_2("api/getBillOfUscno")
    b_2<List<ApiResponse<ConsumerBill>>> getBillOfUscno(@a_2 r_2 request);

    /**
     * Adding a service answers with ConsumerAccount entries, the type getLinkedServices lists,
     * whereas unlinking answers only with String payloads.
     */
    @o_2("api/addServiceToAccount")
    b_2<List<ApiResponse<ConsumerAccount>>> addServiceToAccount(@a_2 r_2 request);

    @o_2("api/unlinkServiceFromAccount")
    b_2<List<ApiResponse<String>>> unlinkServiceFromAccount(@a_2 r_2 request);

    @o_2("api/getLinkedServices")
    b_2<List<ApiResponse<ConsumerAccount>>> getLinkedServices(@a_2 JsonElement request);

    /**
     * The method name differs from the path: getLinkedServicesV2 answers with ConsumerBill
     * entries, while getLinkedServices answers with ConsumerAccount.
     */
    @o_2("api/getLinkedServicesV2")
    b_2<List<ApiResponse<ConsumerBill>>> getConsumerBills(@a_2 r_2 request);

    @o_2("api/getBillHistory")
    b_2<List<ApiResponse<ConsumptionRecord>>> getBillHistory(@a_2 r_2 request);

    @o_2("api/getComplaintStatus")
    b_2<List<ApiResponse<ComplaintTracking>>> getComplaintStatus(@a_2 r_2 request);

    @o_2("api/registerToken")
    b_2<List<ApiResponse<String>>> registerToken(@a_2 r_2 request);

    /**
     * getDistricts below posts to this same path with the same request and response types, so the
     * two calls reach the same endpoint.
     */
    @o_2("api/getEros")
    b_2<List<ApiResponse<District>>> getEros(@a_2 r_2 request);

    /** The EROs of a circle (cid) under the name the Aadhaar screen calls. */
    @o_2("api/getEros")
    b_2<List<ApiResponse<District>>> getDistricts(@a_2 r_2 request);

    @o_2("api/getSectionsOfCircle")
    b_2<List<ApiResponse<District>>> getSectionsOfCircle(@a_2 r_2 request);
}
