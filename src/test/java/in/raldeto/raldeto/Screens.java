package in.raldeto.raldeto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: the backend stand-in is running before any client is built, the
 * sign-in state is chosen per test, and the main looper is run until the server's answer is in.
 */
public final class Screens {

    static {
        backend.BackendServer.start();
    }

    private Screens() {
    }

    /** Chooses whether FirebaseAuth starts with the device account signed in (read on first use). */
    public static void signedIn(boolean signedIn) {
        backend.BackendServer.start();
        System.setProperty("raldeto.signedIn", String.valueOf(signedIn));
    }

    /** Runs the main looper until the condition holds (server answers arrive on it); fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the screen as a user does, with its first server answer (answered) in before the first
     * frame, where the toolbar's menu is made.
     */
    public static <T extends Activity> T openAnsweredFirst(Class<T> screen, Predicate<T> answered) {
        ActivityController<T> opened = Robolectric.buildActivity(screen).create();
        await(() -> answered.test(opened.get()));
        return opened.start().postCreate(null).resume().visible().get();
    }

    /** Posts the JSON body to the backend stand-in's endpoint name as the account email; returns its answer. */
    public static com.google.gson.JsonArray api(String email, String name, String body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                backend.BackendServer.start() + "/SpringWebApi/rest/api/" + name).openConnection();
        c.setDoOutput(true);
        com.google.gson.JsonObject request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        request.addProperty("token", standin.IdTokens.issue("u", email));
        c.getOutputStream().write(request.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
        } finally {
            c.disconnect();
        }
    }

    /** The last OTP that the backend stand-in "sent by SMS" to mobile (its outbox), or "". */
    public static String lastOtp(String mobile) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(backend.BackendServer.start()
                + "/standin/outbox?mobile=" + mobile).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Lays the list out so that its rows exist as views. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
