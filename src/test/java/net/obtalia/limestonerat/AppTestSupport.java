/*
 * Base class for the Robolectric tests. Before each test it starts StandInServer. Its helpers save
 * logins the way the app stores them, start activities through their full lifecycle, tap list rows
 * and read their texts, and query the server directly. The app's network work finishes on
 * background threads and posts back to the main looper, so tests call waitFor to run that looper
 * until the screen reaches the expected state.
 */
package net.obtalia.limestonerat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.entity.ModelRole;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Runs each test against the stand-in school server, with the app's https hosts routed to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String HOME = "00000000-0000-0000-0000-000000000003";

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after the condition fails, so a condition that turns true
        // at the last moment still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the main looper by 50 ms runs the posted callbacks that are due, including
            // AsyncTask results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives the background threads time to finish their network reads
                // between looper rounds.
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    /** Saves a login as LoginActivity does after the server accepted it. */
    protected void saveLogin(String schoolID, String username, String password, int... roleIDs) {
        // Each role gets only its ID and its name stays null. The entity ID is "P-" plus the
        // username, so abc gives P-abc.
        ModelLogin login = new ModelLogin();
        login.setSchoolID(schoolID);
        login.setEntityID("P-" + username);
        login.setForenames(username);
        login.setSurname("");
        login.setSchoolName("School " + schoolID);
        login.setUsername(username);
        login.setPassword(password);
        ArrayList<ModelRole> roles = new ArrayList<>();
        for (int roleID : roleIDs) {
            ModelRole role = new ModelRole();
            role.setRoleID(roleID);
            roles.add(role);
        }
        login.setRoles(roles);
        new DataLogin(context).storeLogin(login);
    }

    protected void saveParentLogin() {
        // School 1001 with role 2, the login most tests sign in with.
        saveLogin("1001", "jsmith", "apple7", 2);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the layout exists on
        // return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the screen that the activity started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void tap(ListView list, int position) {
        // The row view comes fresh from the adapter, not from the list's children, so a tap works
        // even before the list has laid out rows. The position also serves as the item ID.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts of one row of the list, joined with "|". */
    protected static String rowText(ListView list, int position) {
        StringBuilder text = new StringBuilder();
        collectText(list.getAdapter().getView(position, null, list), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            // A separator goes before every text except the first, so texts A and B give A|B.
            // Nested groups are walked depth first in child order.
            text.append(text.length() == 0 ? "" : "|").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Asks the stand-in server directly, through the same routing as the app. */
    protected static String serverGet(String url, String username, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Builds the same user:password Basic header as P9RestClient, using java.util.Base64
        // instead of the Android one.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            // getInputStream throws for an error status, so a rejected request fails the test with
            // an IOException.
            in.transferTo(body);
        }
        return body.toString(StandardCharsets.UTF_8);
    }
}
