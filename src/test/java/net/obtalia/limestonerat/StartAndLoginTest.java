/*
 * Covers the path from the launcher: IntroActivity and its buttons, More Info into DemoActivity,
 * LoginActivity with rejected and accepted attempts, and Public Access through
 * SchoolSearchActivity. Tests chain screens by clicking a button, taking the Intent that started
 * recorded, and starting that activity. Network-driven steps are awaited through toast text or
 * finishing. A successful login or public sign-in leaves a saved login and school settings that
 * later asserts read back through DataLogin and DataSetting. DeviceResourceNames shadows Resources
 * so DemoActivity's "@drawable/..." names resolve.
 */
package net.obtalia.limestonerat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.data.DataSetting;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.utility.ImageHelper;
import net.obtalia.limestonerat.utility.PushNotificationTokenUtility;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestSupport {

    /**
     * Starting from the package's launcher intent proves the manifest makes IntroActivity the
     * entry point, instead of starting that class directly.
     */
    private IntroActivity launch() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        return start(IntroActivity.class, launch);
    }

    @Test
    public void launcherOpensIntroWithItsButtonsAfterTheStartReadiedImagesAndPush() throws Exception {
        IntroActivity intro = launch();

        assertEquals("School Life", intro.getSupportActionBar().getTitle().toString());
        assertEquals("Login", ((Button) intro.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("More Info", ((Button) intro.findViewById(R.id.btnMoreInfo)).getText().toString());
        assertEquals("Public Access", ((Button) intro.findViewById(R.id.btnPublicAccess)).getText().toString());
        AnimationDrawable background =
                (AnimationDrawable) ((ImageView) intro.findViewById(R.id.main_bgimage)).getDrawable();
        assertEquals(2, background.getNumberOfFrames());

        assertTrue(ImageLoader.getInstance().isInited());
        waitFor(() -> new PushNotificationTokenUtility(context).getTokenVersion() == 1);
    }

    /**
     * Android's resource lookup takes "@drawable/demo1", as DemoActivity asks for it; Robolectric's
     * lookup does not skip the "@". This gives its lookup the name as a device reads it.
     */
    @Implements(Resources.class)
    public static class DeviceResourceNames extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected int getIdentifier(String name, String defType, String defPackage) {
            // Only a single leading "@" is removed. The @Direct reflector calls the real Resources
            // method and skips this shadow, so the call does not loop back into itself.
            return reflector(ResourcesReflector.class, real).getIdentifier(name.replaceFirst("^@", ""), defType, defPackage);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            int getIdentifier(String name, String defType, String defPackage);
        }
    }

    @Test
    @Config(shadows = DeviceResourceNames.class)
    public void moreInfoShowsTheVersionAndSevenDemoPages() throws Exception {
        // The title joins the app name with version text "1.0/1". There are seven pages; moving to
        // the last one (index 6) and waiting for a child view checks that its image resolved
        // through the shadowed lookup.
        IntroActivity intro = launch();
        intro.findViewById(R.id.btnMoreInfo).performClick();
        Intent next = started(intro);
        assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());

        DemoActivity demo = start(DemoActivity.class, next);
        assertEquals("School Life 1.0/1", demo.getSupportActionBar().getTitle().toString());
        ViewPager pager = demo.findViewById(R.id.demo_pager_control);
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(6);
        waitFor(() -> pager.getChildCount() > 0);
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.demoImageView)).getDrawable());
    }

    private LoginActivity openLogin(int requestedFrom) {
        return start(LoginActivity.class, LoginActivity.newInstance(context, requestedFrom));
    }

    /**
     * Fills both fields and clicks Login, so the activity reads the values exactly as typed.
     */
    private void attempt(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void loginGreetsSavesTheSchoolRegistersPushAndOpensItsHome() throws Exception {
        IntroActivity intro = launch();
        intro.findViewById(R.id.btnLogin).performClick();
        LoginActivity login = start(LoginActivity.class, started(intro));

        attempt(login, "jsmith", "wrong");
        waitFor(() -> "Incorrect username or password".equals(ShadowToast.getTextOfLatestToast()));

        // Accepted, but the school's settings fail: the entry fields come back for a retry.
        attempt(login, "tgreen", "plum5");
        waitFor(() -> "Sorry, the school settings could not be downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_entry).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_message).getVisibility());

        attempt(login, "jsmith", "apple7");
        waitFor(() -> login.isFinishing());
        Intent next = started(login);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("SchoolID"));
        assertEquals(HOME, next.getStringExtra("ArticleID"));
        assertEquals("Hi Jane", ((TextView) login.findViewById(R.id.login_message_name)).getText().toString());

        // A successful login stores the password and roles, the school's NavBarColour, and three
        // cached header and banner images, and registers the push token with the server under that
        // account.
        ModelLogin saved = new DataLogin(context).getLogin("1001");
        assertEquals("apple7", saved.getPassword());
        assertTrue(saved.hasRole(2));
        assertEquals("#2e7d32", new DataSetting(context).getSetting("1001", "NavBarColour"));
        for (String file : new String[]{"mobilebanner.png", "mobileheader.jpg", "mobileheadersmall.jpg"}) {
            assertNotNull(file, ImageHelper.getCachedSchoolAsset(context, "1001", file));
        }
        String token = new PushNotificationTokenUtility(context).getRegistrationToken();
        assertTrue(serverGet("https://backend.example/api/PushRegistration", "jsmith", "apple7").contains(token));
    }

    @Test
    public void loginRefusesEmptyFieldsAndCancelReturnsWhereItCameFrom() {
        LoginActivity fromSplash = openLogin(LoginActivity.LOGIN_FROM_SPLASH);
        attempt(fromSplash, "jsmith", "");
        assertEquals("Please enter both a username and password", ShadowToast.getTextOfLatestToast());
        fromSplash.findViewById(R.id.btnCancel).performClick();
        assertEquals(IntroActivity.class.getName(), started(fromSplash).getComponent().getClassName());

        LoginActivity fromSelection = openLogin(LoginActivity.LOGIN_FROM_SCHOOL_SELECTION);
        fromSelection.findViewById(R.id.btnCancel).performClick();
        Intent next = started(fromSelection);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("SchoolID"));
    }

    /**
     * Goes launch, Public Access, search, sets the query without submitting, and waits until the
     * first row starts with the expected text. launch throws a checked exception, so it is wrapped
     * in AssertionError to keep this helper free of throws.
     */
    private SchoolSearchActivity search(String keyword, String expectedFirstRow) {
        IntroActivity intro;
        try {
            intro = launch();
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
        intro.findViewById(R.id.btnPublicAccess).performClick();
        SchoolSearchActivity search = start(SchoolSearchActivity.class, started(intro));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(keyword, false);
        ListView list = search.findViewById(R.id.lst_schoolsearch);
        waitFor(() -> list.getAdapter().getCount() > 0 && rowText(list, 0).startsWith(expectedFirstRow));
        return search;
    }

    @Test
    public void publicAccessSignsInToAnEnrolledSchoolFoundByKeyword() {
        SchoolSearchActivity search = search("brackley", "Limestone Primary School|High Street, Brackley");
        ListView list = search.findViewById(R.id.lst_schoolsearch);
        assertEquals(1, list.getAdapter().getCount());

        tap(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> search.isFinishing());
        Intent next = started(search);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("SchoolID"));
        assertEquals("public-1001", new DataLogin(context).getLogin("1001").getUsername());
        assertEquals("#2e7d32", new DataSetting(context).getSetting("1001", "NavBarColour"));
    }

    @Test
    public void searchRefusesASchoolNotEnrolled() {
        SchoolSearchActivity search = search("lane", "Meadow Lane Infants|Meadow Lane, Buckingham");
        ListView list = search.findViewById(R.id.lst_schoolsearch);

        tap(list, 0);
        assertEquals("Sorry, the selected school is not currently enrolled in School Life",
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
