/*
 * Checks the app's rules that sit below the screens: how ModelArticle and ModelArticleItem read
 * server JSON, how ArticleGrabber reports cached and fetched articles to its listener, how
 * P9RestClient reports replies, how DataLogin and DataSetting keep per-school records, and how
 * LRSettings reads and prints timestamps. The article and item helpers build JSON holding every
 * key the parsers read, so a test can vary or remove just one. Recorder and RestRecorder capture
 * listener callbacks, because results arrive asynchronously and are polled with waitFor. The
 * grabber tests save a login first, since without one nothing is delivered.
 */
package net.obtalia.limestonerat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.data.DataSetting;
import net.obtalia.limestonerat.data.LRSettings;
import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.entity.ModelArticleItem;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.P9RestClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RulesTest extends AppTestSupport {

    /**
     * Builds an article with every key parseFromJSON reads; only the type and the two event times
     * vary, so a test can remove or corrupt a single key and see the parse refused.
     */
    private static JSONObject article(String type, String start, String end) throws Exception {
        return new JSONObject().put("banner_image", "").put("panel_image", "").put("icon_image", "")
                .put("created", "2026-09-01T08:00:00").put("updated", "2026-09-01T08:00:00").put("title", "Server title")
                .put("summary", "").put("arttype", type).put("articleid", "X1").put("linkurl", "")
                .put("event_start", start).put("event_end", end);
    }

    @Test
    public void articleParsingGivesEventTimesHomeworkTitlesAndNewsletterDates() throws Exception {
        ModelArticle timed = new ModelArticle();
        assertTrue(timed.parseFromJSON(article("event", "2026-12-17T09:00:00", "2026-12-17T10:30:00")));
        assertEquals("09:00-10:30", timed.getEventTime());
        ModelArticle allDay = new ModelArticle();
        allDay.parseFromJSON(article("event", "2026-12-18T00:00:00", "2026-12-18T00:00:00"));
        assertEquals("All day", allDay.getEventTime());

        ModelArticle homework = new ModelArticle();
        homework.parseFromJSON(article("homework", "2026-12-18T00:00:00", "2026-12-18T00:00:00"));
        assertEquals("Due 18/12/2026", homework.getArticleTitle());
        ModelArticle newsletter = new ModelArticle();
        newsletter.parseFromJSON(article("newsletter", "2026-12-01T00:00:00", "2026-12-01T00:00:00"));
        assertEquals("01/12/2026", newsletter.getEventTime());
        assertEquals("Server title", newsletter.getArticleTitle());

        // A missing linkurl key, or a start time given as dd/MM/yyyy instead of the ISO form,
        // makes parseFromJSON return false rather than throw.
        JSONObject noLink = article("page", "2026-12-01T00:00:00", "2026-12-01T00:00:00");
        noLink.remove("linkurl");
        assertFalse(new ModelArticle().parseFromJSON(noLink));
        assertFalse(new ModelArticle().parseFromJSON(article("page", "17/12/2026", "2026-12-01T00:00:00")));
    }

    /**
     * Parses an item of the given type and asserts the parse succeeded, so each caller gets a
     * ready item.
     */
    private static ModelArticleItem item(int type, String title, String content) throws Exception {
        ModelArticleItem item = new ModelArticleItem();
        assertTrue(item.parseFromJSON(new JSONObject().put("aiid", "I1").put("title", title).put("content", content)
                .put("sequence", 1).put("type", type)));
        return item;
    }

    @Test
    public void itemParsingSplitsHyperlinksAndMovesFileLinks() throws Exception {
        ModelArticleItem link = item(ModelArticleItem.AIT_HYPERLINK, "", "School site¬https://www.limestone.example/");
        assertEquals("School site", link.getTitle());
        assertEquals("https://www.limestone.example/", link.getLink());
        ModelArticleItem unsplit = item(ModelArticleItem.AIT_HYPERLINK, "Kept", "https://www.limestone.example/");
        assertEquals("Kept", unsplit.getTitle());
        assertNull(unsplit.getLink());

        ModelArticleItem pdf = item(ModelArticleItem.AIT_PDFFILE, "Term dates", "docs/termdates.pdf");
        assertEquals("Term dates", pdf.getContent());
        assertEquals("docs/termdates.pdf", pdf.getLink());
        ModelArticleItem audio = item(ModelArticleItem.AIT_AUDIOFILE, "Welcome", "audio/welcome.wav");
        assertEquals("Welcome", audio.getContent());
        assertEquals("audio/welcome.wav", audio.getLink());
    }

    /** Records what an ArticleGrabber hands its listener. */
    private static class Recorder implements ArticleGrabber.ArticleGrabberListener {
        /**
         * Objects and arrays share one list in arrival order, so a test can check which came first
         * and cast each entry by its position.
         */
        final List<Object> received = new ArrayList<>();
        /**
         * Failures are counted apart from deliveries, so a test can tell a failed grab from one
         * still waiting.
         */
        int failures;

        @Override
        public void articleReceived(ArticleGrabber grabber, JSONObject article) {
            received.add(article);
        }

        @Override
        public void articleListReceived(ArticleGrabber grabber, JSONArray articleList) {
            received.add(articleList);
        }

        @Override
        public void articleGrabFailed(ArticleGrabber grabber) {
            failures++;
        }
    }

    /**
     * Starts the grab and returns at once. Anything already in the recorder was delivered during
     * getArticle itself; server results land later and must be polled.
     */
    private Recorder grab(String schoolID, String articleID) {
        Recorder recorder = new Recorder();
        ArticleGrabber grabber = new ArticleGrabber(context);
        grabber.setGrabberListener(recorder);
        grabber.getArticle(schoolID, articleID);
        return recorder;
    }

    @Test
    public void grabberDeliversTheCachedCopyFirstThenTheServers() throws Exception {
        saveParentLogin();
        Recorder first = grab("1001", HOME);
        assertTrue(first.received.isEmpty());
        waitFor(() -> first.received.size() == 1);

        Recorder second = grab("1001", HOME);
        assertEquals(1, second.received.size());
        waitFor(() -> second.received.size() == 2);
        assertEquals("Welcome", ((JSONObject) second.received.get(1)).getString("title"));
    }

    @Test
    public void grabberNeverDeliversAnotherSchoolsCachedHome() throws Exception {
        saveParentLogin();
        saveLogin("1002", "rbrown", "pear3", 5);
        Recorder limestone = grab("1001", HOME);
        waitFor(() -> limestone.received.size() == 1);

        Recorder oakfield = grab("1002", HOME);
        assertTrue(oakfield.received.isEmpty());
        waitFor(() -> oakfield.received.size() == 1);
        assertEquals("Oakfield news", ((JSONObject) oakfield.received.get(0)).getString("title"));
        assertEquals("Welcome", ((JSONObject) grab("1001", HOME).received.get(0)).getString("title"));
    }

    @Test
    public void grabberFailsOnAMessageReplyAnEmptyOneOrNoneAndStaysQuietWithoutALogin() throws Exception {
        // With no saved login nothing is delivered at all.
        assertTrue(grab("1001", HOME).received.isEmpty());
        saveParentLogin();
        // An unknown article id yields exactly one failure and no delivery.
        Recorder unknown = grab("1001", "no-such-article");
        waitFor(() -> unknown.failures == 1);
        assertTrue(unknown.received.isEmpty());

        Recorder recorder = new Recorder();
        ArticleGrabber grabber = new ArticleGrabber(context);
        grabber.setGrabberListener(recorder);
        // The client is tagged "Article" before restComplete is called directly; an empty array
        // and a null result, each with status 200, each count as one failure.
        P9RestClient client = new P9RestClient();
        client.setRestClientID("Article");
        grabber.restComplete(client, new JSONArray(), 200);
        grabber.restComplete(client, null, 200);
        assertEquals(2, recorder.failures);
    }

    @Test
    public void grabberAsksForTheEventsOfOneDay() throws Exception {
        saveParentLogin();
        Recorder recorder = new Recorder();
        ArticleGrabber grabber = new ArticleGrabber(context);
        grabber.setGrabberListener(recorder);
        grabber.getArticleListOnDate("1001", new GregorianCalendar(2026, Calendar.DECEMBER, 17));
        waitFor(() -> recorder.received.size() == 1);
        JSONArray events = (JSONArray) recorder.received.get(0);
        assertEquals(2, events.length());
        assertEquals("E1", events.getJSONObject(0).getString("articleid"));
    }

    /** Records how a P9RestClient answered. */
    private static class RestRecorder implements P9RestClient.P9RestClientListener {
        JSONArray result;
        int status;
        boolean failed;

        @Override
        public void restFailed(P9RestClient client) {
            failed = true;
        }

        @Override
        public void restComplete(P9RestClient client, JSONArray result, int statusCode) {
            this.result = result;
            status = statusCode;
        }
    }

    /**
     * Builds a client with a base URL and credentials, issues a GET, and blocks until it either
     * fails or records a status. Status 0 is the field's default, so it means no reply yet.
     */
    private static RestRecorder rest(String base, String path, String username, String password) {
        RestRecorder recorder = new RestRecorder();
        P9RestClient client = new P9RestClient();
        client.setBaseURL(base);
        client.setHttpUsername(username);
        client.setHttpPassword(password);
        client.setRestListener(recorder);
        client.restGet(path);
        waitFor(() -> recorder.failed || recorder.status != 0);
        return recorder;
    }

    @Test
    public void restClientAnswersWithArraysObjectsAsArraysAndFailures() throws Exception {
        RestRecorder tokens = rest("https://backend.example/api/", "LoginTokens?q=check", "jsmith", "apple7");
        assertEquals(200, tokens.status);
        assertEquals("Jane", tokens.result.getJSONObject(0).getString("Forenames"));

        RestRecorder object = rest("https://backend.example/api/", "PushRegistration?token=t1", "jsmith", "apple7");
        assertEquals(1, object.result.length());
        assertEquals("t1", object.result.getJSONObject(0).getString("Token"));

        assertTrue(rest("https://backend.example/api/", "LoginTokens?q=check", "jsmith", "wrong").failed);
        assertTrue(rest("https://backend.example/api/", "LoginTokens?q=check", "", "").failed);
        assertTrue(rest("https://unreachable.example/api/", "LoginTokens?q=check", "jsmith", "apple7").failed);
    }

    @Test
    public void loginsKeepPasswordRolesAndOrderAndAReplacedSchoolMovesLast() {
        DataLogin logins = new DataLogin(context);
        assertNull(logins.getLogin("1001"));
        saveParentLogin();
        logins.createPublicAccessLogin("1002", "Oakfield Academy");
        saveLogin("1003", "other", "pw");

        ModelLogin parent = logins.getLogin("1001");
        assertEquals("apple7", parent.getPassword());
        assertTrue(parent.hasRole(2));
        assertFalse(parent.hasRole(3));
        ModelLogin publicLogin = logins.getLogin("1002");
        assertEquals("public-1002", publicLogin.getUsername());
        assertEquals("public", publicLogin.getPassword());
        assertEquals("Oakfield Academy", publicLogin.getSchoolName());
        assertTrue(publicLogin.getRoles().isEmpty());

        // Saving school 1001 again replaces its entry instead of adding one: the list stays at
        // three, and the replaced entry moves to the end with the new password and role 3 in place
        // of role 2.
        saveLogin("1001", "jsmith", "newpass", 3);
        ArrayList<ModelLogin> list = logins.getLoginList();
        assertEquals(3, list.size());
        assertEquals("1002", list.get(0).getSchoolID());
        assertEquals("1001", list.get(2).getSchoolID());
        assertEquals("newpass", list.get(2).getPassword());
        assertTrue(list.get(2).hasRole(3));
        assertFalse(list.get(2).hasRole(2));
    }

    @Test
    public void settingsAreEmptyUntilStoredAndAreReplacedPerSchool() {
        DataSetting settings = new DataSetting(context);
        assertEquals("", settings.getSetting("1001", "NavBarColour"));
        settings.storeSetting("1001", "NavBarColour", "#111111");
        settings.storeSetting("1001", "NavBarColour", "#2e7d32");
        settings.storeSetting("1002", "NavBarColour", "#1565c0");
        assertEquals("#2e7d32", settings.getSetting("1001", "NavBarColour"));
        assertEquals("#1565c0", settings.getSetting("1002", "NavBarColour"));
    }

    @Test
    public void datesReadTheServersTimestampsAndPrintForScreenAndQuery() throws Exception {
        GregorianCalendar date = LRSettings.parseDate("2026-12-17T14:05:30");
        assertEquals(2026, date.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, date.get(Calendar.MONTH));
        assertEquals(17, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, date.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, date.get(Calendar.MINUTE));
        assertEquals(30, date.get(Calendar.SECOND));
        assertEquals("17/12/2026", LRSettings.dateToShortString(date));
        assertEquals("2026-12-17", LRSettings.dateToAPIString(date));

        // An empty string, the slash form and month 13 must all throw ParseException; the month-13
        // case shows out-of-range fields are refused rather than rolled over.
        for (String bad : new String[]{"", "17/12/2026", "2026-13-01T00:00:00"}) {
            try {
                LRSettings.parseDate(bad);
                // Thrown outside the ParseException catch, so a string that parses fails the test,
                // with that string as the message.
                throw new AssertionError(bad);
            } catch (ParseException expected) {
                // refused
            }
        }
    }
}
