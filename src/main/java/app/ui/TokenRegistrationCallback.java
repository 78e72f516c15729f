/*
 * Handles a call whose body is a list of ApiResponse<String>. a prints the body after passing it
 * through i7.j_2's e, and b does nothing.
 */
package app.ui;

import app.consumer.ApiResponse;

import java.util.List;

public final class TokenRegistrationCallback implements n9.d<List<ApiResponse<String>>> {
    @Override
    public void a(n9.b_2<List<ApiResponse<String>>> call,
                  n9.t_2<List<ApiResponse<String>>> response) {
        System.out.println(new i7.j_2().e(response.b));
        List<ApiResponse<String>> envelope = response.b;
        // The null and empty checks keep get(0) from failing when the body is missing or empty.
        if (envelope != null && !envelope.isEmpty() && envelope.get(0) != null && envelope.get(0).isLogin()) {
            envelope.get(0).isSuccess();
        }
    }

    @Override
    public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t) { }
}
