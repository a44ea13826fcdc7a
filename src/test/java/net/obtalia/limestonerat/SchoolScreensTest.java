/*
 * Drives the school screens under Robolectric: the navigation drawer and colours of
 * ArticleActivity, the change-school dialog, preferences, back-button handling, and the calendar,
 * newsletter, message, homework and push-message screens. Each test saves logins or settings,
 * starts an activity, and waits until a list adapter reaches an expected row count, because the
 * rows arrive asynchronously. It then reads rows with rowText, taps them, and checks the Intent
 * returned by started. The last test checks that app start re-registers a changed push token for
 * every saved login and leaves an unchanged one alone.
 */
package net.obtalia.limestonerat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import net.obtalia.limestonerat.data.DataSetting;
import net.obtalia.limestonerat.utility.ImageHelper;
import net.obtalia.limestonerat.utility.PushNotificationTokenUtility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SchoolScreensTest extends AppTestSupport {

    /**
     * Starts ArticleActivity through the same factory the app uses, showing the school's HOME
     * article.
     */
    private ArticleActivity openHome(String schoolID) {
        return start(ArticleActivity.class, ArticleActivity.newInstance(context, schoolID, HOME));
    }

    /**
     * Polls instead of asserting at once, since the drawer fills only after its data arrives.
     */
    private static ListView drawer(ArticleActivity activity, int expectedRows) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        waitFor(() -> drawer.getAdapter().getCount() == expectedRows);
        return drawer;
    }

    @Test
    public void drawerListsTheFixedAndServerEntriesInTheSchoolsColoursAndEachOpensItsScreen() throws Exception {
        saveParentLogin();
        new DataSetting(context).storeSetting("1001", "NavBarColour", "#2e7d32");
        new DataSetting(context).storeSetting("1001", "NavBarTextColour", "#ffeb3b");
        ImageHelper.downloadSchoolBitmap(context, "1001", "mobilebanner.png");
        ArticleActivity home = openHome("1001");
        ListView drawer = drawer(home, 11);

        assertNotNull(((ImageView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.header_image)).getDrawable());
        // The action bar container keeps its background in a private field with no getter, so
        // reflection is the only way to read the colour that NavBarColour set.
        Field background = Class.forName("androidx.appcompat.widget.ActionBarContainer").getDeclaredField("mBackground");
        background.setAccessible(true);
        assertEquals(Color.parseColor("#2e7d32"),
                ((ColorDrawable) background.get(home.findViewById(androidx.appcompat.R.id.action_bar_container))).getColor());
        // The first menu icon's tint must match NavBarTextColour.
        RoboMenu menu = new RoboMenu(context);
        home.onCreateOptionsMenu(menu);
        assertEquals(Color.parseColor("#ffeb3b"), ((PorterDuffColorFilter) menu.getItem(0).getIcon().getColorFilter()).getColor());

        String[] titles = {"Home", "Messages", "Calendar", "Newsletters", "Homework", "Clubs", "Photos", "Policies",
                "Trip consent", "Lunch menu"};
        Class<?>[] screens = {ArticleActivity.class, MessageListActivity.class, CalendarActivity.class,
                NewsletterActivity.class, HomeworkActivity.class, ArticleListActivity.class, GalleryActivity.class,
                DocumentListActivity.class, FormViewActivity.class, BrowserActivity.class};
        // Row i+1 holds entry i because of the header row. Each tap must start its own screen with
        // NEW_TASK|CLEAR_TASK, which replaces the task, and home must be finishing afterwards.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rowText(drawer, i + 1));
            tap(drawer, i + 1);
            Intent next = started(home);
            assertEquals(titles[i], screens[i].getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerListsHomeworkOnlyForRoles2And3() {
        saveLogin("1002", "rbrown", "pear3", 5);
        ListView drawer = drawer(openHome("1002"), 5);
        for (int i = 0; i < 5; i++) {
            assertFalse(rowText(drawer, i).equals("Homework"));
        }

        saveLogin("1002", "rbrown", "pear3", 3);
        assertEquals("Homework", rowText(drawer(openHome("1002"), 6), 5));
    }

    @Test
    public void changeSchoolListsEverySavedLoginAndOpensThePickedSchool() {
        saveLogin("1002", "rbrown", "pear3", 5);
        saveParentLogin();
        ArticleActivity home = openHome("1001");
        home.onOptionsItemSelected(new RoboMenuItem(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView schools = dialog.findViewById(R.id.schoolselection_listview);
        assertEquals(2, schools.getAdapter().getCount());
        assertEquals("School 1002", rowText(schools, 0));

        // The four buttons are paired by index with the screens they must start.
        int[] buttons = {R.id.schoolselection_loginbutton, R.id.schoolselection_aboutbutton,
                R.id.schoolselection_schoolsearch, R.id.schoolselection_prefsbutton};
        Class<?>[] screens = {LoginActivity.class, DemoActivity.class, SchoolSearchActivity.class,
                LRPreferencesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }

        // Picking a school restarts ArticleActivity with that school's id in the SchoolID extra.
        tap(schools, 0);
        Intent next = started(home);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("SchoolID"));
    }

    @Test
    public void preferencesShowTheBackButtonCheckBoxOffByDefault() {
        // The activity first shows headers. Clicking header 0 and then idling the main looper lets
        // the fragment transaction run, so the fragment can be fetched from the fragment manager.
        PreferenceActivity headers = start(LRPreferencesActivity.class, new Intent(context, LRPreferencesActivity.class));
        PreferenceActivity.Header header = (PreferenceActivity.Header) headers.getListAdapter().getItem(0);
        headers.onHeaderClick(header, 0);
        shadowOf(Looper.getMainLooper()).idle();

        LRPreferenceFragment fragment = (LRPreferenceFragment) headers.getFragmentManager().getFragments().get(0);
        // The back-button preference exists and is unchecked until the user sets it.
        CheckBoxPreference exits = (CheckBoxPreference) fragment.findPreference("boolBackButtonExits");
        assertNotNull(exits);
        assertFalse(exits.isChecked());
    }

    @Test
    public void backAtTheTaskRootTogglesTheDrawerHintsFromTheFourthPressAndLeavesWhenPreferred() {
        saveParentLogin();
        ArticleActivity home = openHome("1001");
        shadowOf(home).setIsTaskRoot(true);
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);

        home.onBackPressed();
        // Nothing draws here, so the frames that move the drawer are stepped by hand.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(Gravity.LEFT));
        // The second and third presses show no toast; the fourth shows the hint, and the activity
        // stays open.
        home.onBackPressed();
        home.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If you want the 'Back' button to suspend the app"));
        assertFalse(home.isFinishing());

        // commit() writes synchronously, so the very next press reads the new value and finishes
        // the activity.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("boolBackButtonExits", true).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void calendarListsEventsWithBadgeAndTimeTextAndOpensOne() {
        saveParentLogin();
        CalendarActivity calendar = start(CalendarActivity.class, CalendarActivity.newInstance(context, "1001"));
        ListView list = calendar.findViewById(R.id.calendar_listview);
        waitFor(() -> list.getAdapter().getCount() == 4);

        assertEquals("Thu|17|Dec|Nativity play|14:00 - 15:30|In the hall", rowText(list, 0));
        assertTrue(rowText(list, 1).contains("|All Day|"));
        assertTrue(rowText(list, 2).contains("|09:00 - 19/12/2026 16:00|"));
        // A zero-length event at noon has times, unlike one at midnight.
        assertTrue(rowText(list, 3).contains("|12:00 - 12:00|"));

        // Tapping a row opens that event through its ArticleID extra.
        tap(list, 0);
        assertEquals("E1", started(calendar).getStringExtra("ArticleID"));
    }

    @Test
    public void newslettersListTheirTitleSummaryAndDateAndOpenOne() {
        saveParentLogin();
        NewsletterActivity newsletters = start(NewsletterActivity.class, NewsletterActivity.newInstance(context, "1001"));
        ListView list = newsletters.findViewById(R.id.newsletter_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals("December newsletter|Christmas events|01/12/2026", rowText(list, 0));
        tap(list, 0);
        Intent next = started(newsletters);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("N1", next.getStringExtra("ArticleID"));
    }

    @Test
    public void messagesListWhatWasReceivedAndAFailureShowsItsToast() {
        saveParentLogin();
        MessageListActivity messages = start(MessageListActivity.class, MessageListActivity.newInstance(context, "1001"));
        ListView list = messages.findViewById(R.id.message_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Each row gives the message text, then "Received" with its time as dd/MM/yyyy HH:mm.
        assertEquals("School closes at 1pm on Friday|Received 16/12/2026 08:30", rowText(list, 0));

        // Saving the school again with a different password makes the next download fail, which is
        // reported only through the toast.
        saveLogin("1001", "jsmith", "outdated", 2);
        start(MessageListActivity.class, MessageListActivity.newInstance(context, "1001"));
        waitFor(() -> "Sorry - the list of messages could not be downloaded at this time"
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeworkShowsEachPersonThenTheirEntriesAndOnlyEntriesOpen() {
        saveParentLogin();
        HomeworkActivity homework = start(HomeworkActivity.class, HomeworkActivity.newInstance(context, "1001"));
        ListView list = homework.findViewById(R.id.homework_listview);
        waitFor(() -> list.getAdapter().getCount() == 5);

        assertEquals("Tom Smith", rowText(list, 0));
        assertEquals("Spelling list 12|18/12/2026|Learn the ten words", rowText(list, 1));
        assertEquals("Lily Smith", rowText(list, 3));
        // Tapping a person header starts nothing, so started returns null; tapping an entry opens
        // its article.
        tap(list, 0);
        assertNull(started(homework));
        tap(list, 1);
        assertEquals("H1", started(homework).getStringExtra("ArticleID"));
    }

    @Test
    public void pushMessageShowsTheTextAndCloseOpensTheArticleScreen() {
        MessageViewActivity message = start(MessageViewActivity.class,
                new Intent(context, MessageViewActivity.class).putExtra("GCMMessage", "Trip cancelled"));
        assertEquals("Trip cancelled", ((TextView) message.findViewById(R.id.messageview_text)).getText().toString());

        ((Button) message.findViewById(R.id.messageview_close)).performClick();
        Intent next = started(message);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
        assertTrue(message.isFinishing());
    }

    @Test
    public void startRegistersAChangedTokenForEverySavedLoginOnceOnly() throws Exception {
        // Constructing the utility leads to a first token being stored; the wait for version 1
        // makes sure that has settled before the stored values are changed.
        PushNotificationTokenUtility tokens = new PushNotificationTokenUtility(context);
        waitFor(() -> new PushNotificationTokenUtility(context).getTokenVersion() == 1);
        // The token file is cleared and given an id that differs from the real token, so the next
        // start has a changed token to register.
        context.getSharedPreferences("GCMTokenSettings", 0).edit().clear().putString("GCMRegistrationID", "stale").commit();
        saveParentLogin();
        saveLogin("1002", "rbrown", "pear3", 5);

        ((LRApplication) context).onCreate();
        waitFor(() -> new PushNotificationTokenUtility(context).getTokenVersion() == 1);
        String token = new PushNotificationTokenUtility(context).getRegistrationToken();
        assertFalse(token.equals("stale"));
        // The new token must reach the server under both saved logins. Exceptions inside the
        // lambda are rethrown as AssertionError because the condition cannot throw checked ones.
        waitFor(() -> {
            try {
                return serverGet("https://backend.example/api/PushRegistration", "jsmith", "apple7").contains(token)
                        && serverGet("https://backend.example/api/PushRegistration", "rbrown", "pear3").contains(token);
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });

        // After "kept" is saved, another start must leave it untouched; idling the main looper
        // lets any work posted by onCreate run before the check.
        tokens.saveToken("kept");
        ((LRApplication) context).onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kept", new PushNotificationTokenUtility(context).getRegistrationToken());
    }
}
