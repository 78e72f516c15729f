package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import app.consumer.ConsumerDetails;
import app.consumer.MeterReadingRecord;
import app.consumer.OfflineComplaint;

import backend.BackendServer;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import serial.adapters.ApiRequest;
import standin.IdTokens;

/**
 * The app's server clients (ApiConfig + ApiService, ApiClient + OtpService), built as the app
 * builds them, against the backend stand-in running in-process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerApiTest {

    private String server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    @Test
    public void apiServiceReadsComputedRepliesAndLoginFalseWithoutToken() {
        assertEquals(server + "/SpringWebApi/rest/", ApiConfig.baseUrl);
        assertEquals(server + "/WebApi/", ApiConfig.legacyBaseUrl);
        String token = IdTokens.issue("uid-7", "reader@example.com");
        ApiService api = ApiConfig.createRetrofit().b(ApiService.class);

        // a service looked up by USCNO, through the shortened callback (n9.d)
        i7.r_2 lookup = new i7.r_2();
        lookup.j("token", token);
        lookup.j("cid", "-");
        lookup.j("ero", "-");
        lookup.j("sc", "11223344");
        ApiResponse<ConsumerDetails> found = first(api.validateService(lookup));
        assertTrue(found.isLogin());
        assertTrue(found.isSuccess());
        ConsumerDetails details = found.getObjectList().get(0);
        assertEquals("11223344", details.getUscno());
        assertEquals("ANIL KUMAR", details.getName());
        assertEquals("4011", details.getErono());
        assertEquals("812.40", details.getBill().getBillAmount());

        // a spot-billed service refused for self billing, with the spotIssued flag
        lookup.j("sc", "11223355");
        lookup.e("forSelfBilling", Boolean.TRUE);
        ApiResponse<ConsumerDetails> spot = first(api.validateService(lookup));
        assertFalse(spot.isSuccess());
        assertTrue(spot.getParams().containsKey("spotIssued"));

        // a reading is stored and listed (the readable request name, JsonElement body)
        ApiRequest reading = new ApiRequest();
        reading.addString("token", token);
        reading.addNumber("uscno", 22334455L);
        reading.addNumber("kwh", 2301.5);
        reading.addString("phone", "9876500003");
        reading.addString("url", "file:///meter.jpg");
        assertTrue(first(api.saveSelfReading(reading)).isSuccess());
        JsonObject listReadings = new JsonObject();
        listReadings.addProperty("token", token);
        MeterReadingRecord record = first(api.getSavedSelfReadings(listReadings)).getObjectList().get(0);
        assertEquals("22334455", record.getUscno());
        assertEquals("2301.5", record.getKwh());
        assertEquals("file:///meter.jpg", record.getPhotoPath());
        assertNotNull(record.getInsertDate());

        // a registered complaint gets an id and shows in the list after
        ApiRequest complaint = new ApiRequest();
        complaint.addProperty("token", token);
        complaint.addProperty("scno", "101");
        complaint.addProperty("phone", "9876500001");
        complaint.addProperty("cat", "1");
        complaint.addProperty("scat", "11");
        complaint.addProperty("issue", "No supply since morning");
        OfflineComplaint registered = first(api.registerComplaint(complaint)).getObjectList().get(0);
        assertNotNull(registered.getComplaintId());
        i7.r_2 mine = new i7.r_2();
        mine.j("token", token);
        List<OfflineComplaint> complaints = first(api.getRegisteredComplaint(mine)).getObjectList();
        assertEquals(1, complaints.size());
        assertEquals(registered.getComplaintId(), complaints.get(0).getComplaintId());
        assertEquals("No supply since morning", complaints.get(0).getIssue());

        // linking a service adds it to the account
        i7.r_2 add = new i7.r_2();
        add.j("token", token);
        add.j("cid", "402");
        add.j("ero", "4021");
        add.j("sc", "201");
        add.j("nickName", "Shop");
        assertTrue(first(api.addServiceToAccount(add)).isSuccess());
        List<ConsumerAccount> accounts = first(api.getLinkedServices(mine)).getObjectList();
        assertEquals(1, accounts.size());
        assertEquals("22334455", accounts.get(0).getUscno());

        // the readable callback (network.RetrofitCallback) on the same call type
        final AtomicReference<List<ApiResponse<common.District>>> eros = new AtomicReference<>();
        i7.r_2 circle = new i7.r_2();
        circle.j("token", token);
        circle.j("cid", "401");
        api.getEros(circle).enqueue(new network.RetrofitCallback<List<ApiResponse<common.District>>>() {
            @Override
            public void onResponse(network.Call<List<ApiResponse<common.District>>> call,
                                   network.Response<List<ApiResponse<common.District>>> response) {
                eros.set(response.body);
            }
        });
        await(eros);
        assertEquals(2, eros.get().get(0).getObjectList().size());
        assertEquals("NORTH TOWN", eros.get().get(0).getObjectList().get(0).name);

        // without a token the stand-in answers login=false
        i7.r_2 anonymous = new i7.r_2();
        anonymous.j("uscno", "11223344");
        ApiResponse<app.consumer.ConsumerBill> refused = first(api.getBillOfUscno(anonymous));
        assertFalse(refused.isLogin());
        assertNull(refused.getObjectList());
        anonymous.j("token", "forged.token");
        assertFalse(first(api.getBillOfUscno(anonymous)).isLogin());
    }

    @Test
    public void otpServiceIssuesAndChecksAnOtp() {
        assertEquals(server + "/NPFDAS/ep/pdms/", ApiClient.BASE_URL);
        OtpService otp = ApiClient.getInstance().create(OtpService.class);

        ApiRequest request = new ApiRequest();
        request.put("appId", "in.raldeto.raldeto");
        request.put("mobileNo", "9876512345");
        ApiResponse<String> sent = reply(otp.requestOtp(request));
        assertTrue(sent.isTaskSuccess());
        assertEquals("9876512345", sent.getData());
        String requestId = (String) sent.getDataList().get(0);

        ApiRequest wrong = new ApiRequest();
        wrong.put("appId", "in.raldeto.raldeto");
        wrong.put("mobileNo", "9876512345");
        wrong.put("requestId", requestId);
        String code = BackendServer.lastOtp("9876512345");
        wrong.put("otp", code.equals("000000") ? "111111" : "000000");
        assertFalse(reply(otp.verifyOtp(wrong)).isTaskSuccess());

        ApiRequest verify = new ApiRequest();
        verify.put("appId", "in.raldeto.raldeto");
        verify.put("mobileNo", "9876512345");
        verify.put("requestId", requestId);
        verify.put("otp", code);
        ApiResponse<String> verified = reply(otp.verifyOtp(verify));
        assertTrue(verified.getMessage(), verified.isTaskSuccess());
    }

    /** The first reply of call, as the app's callbacks (n9.d) receive it. */
    private static <T> ApiResponse<T> first(n9.b_2<List<ApiResponse<T>>> call) {
        final AtomicReference<List<ApiResponse<T>>> body = new AtomicReference<>();
        call.s(new n9.d<List<ApiResponse<T>>>() {
            @Override
            public void a(n9.b_2<List<ApiResponse<T>>> call, n9.t_2<List<ApiResponse<T>>> response) {
                body.set(response.b);
            }

            @Override
            public void b(n9.b_2<List<ApiResponse<T>>> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        return await(body).get(0);
    }

    /** The OTP reply, read through ApiResponse as the app's OTP callbacks read it. */
    private static ApiResponse<String> reply(n9.b_2<app.consumer.ApiEnvelope<String>> call) {
        final AtomicReference<ApiResponse<String>> body = new AtomicReference<>();
        call.s(new n9.d<ApiResponse<String>>() {
            @Override
            public void a(n9.b_2<ApiResponse<String>> call, n9.t_2<ApiResponse<String>> response) {
                body.set(response.b);
            }

            @Override
            public void b(n9.b_2<ApiResponse<String>> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        return await(body);
    }

    /** Runs the main looper (where Retrofit delivers callbacks) until value is set. */
    private static <T> T await(AtomicReference<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply from the backend stand-in");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return value.get();
    }
}
