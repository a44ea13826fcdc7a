/*
 * Drives the article, folder, gallery, form, document and browser screens against the server data
 * for school 1001. Each test checks what a screen shows and which intent a tap starts. A test
 * saves a login, starts the screen from its newInstance intent, and waits until the asynchronous
 * load has filled the view. started() then takes the next intent the screen fired, so taps are
 * checked one at a time, in order.
 */
package net.obtalia.limestonerat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.obtalia.limestonerat.ui.SquareImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ArticleScreensTest extends AppTestSupport {

    private ArticleActivity openArticle(String schoolID, String articleID, int expectedRows) {
        ArticleActivity article = start(ArticleActivity.class, ArticleActivity.newInstance(context, schoolID, articleID));
        ListView list = article.findViewById(R.id.articleitem_listview);
        // One more row than items: the header image.
        waitFor(() -> list.getAdapter().getCount() == expectedRows + 1);
        return article;
    }

    @Test
    public void articleListsItsItemsByTypeUnderTheBannerAndALinkOpensTheBrowser() {
        saveParentLogin();
        // Eleven items plus the header give twelve rows, so row 1 is the first item and row 11 the
        // last.
        ArticleActivity article = openArticle("1001", HOME, 11);
        ListView list = article.findViewById(R.id.articleitem_listview);

        assertEquals("Welcome to Limestone Primary", rowText(list, 1));
        // Rows are told apart by the view ID their layout holds: the image row has ait_image and
        // the box-out row ait_boxouttext.
        assertNotNull(list.getAdapter().getView(4, null, list).findViewById(R.id.ait_image));
        assertEquals("Every child, every day.", rowText(list, 5));
        assertNotNull(list.getAdapter().getView(6, null, list).findViewById(R.id.ait_boxouttext));
        CharSequence bullets = ((TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.ait_plaintext)).getText();
        // The bullet row is expected to carry three BulletSpans, one per listed line.
        assertEquals(3, ((Spanned) bullets).getSpans(0, bullets.length(), BulletSpan.class).length);
        assertEquals("School website", rowText(list, 8));
        // Row 0 is the header image itself. Its drawable is waited for because it can arrive after
        // the rows are in place.
        ImageView header = (ImageView) list.getAdapter().getView(0, null, list);
        waitFor(() -> header.getDrawable() != null);

        // The link row opens the in-app browser screen, with the URL passed in the InitialURL
        // extra.
        tap(list, 8);
        Intent next = started(article);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.limestone.example/", next.getStringExtra("InitialURL"));
    }

    @Test
    public void articleTapsOpenMailPdfAndPlayThenStopAudio() throws Exception {
        saveParentLogin();
        ArticleActivity article = openArticle("1001", HOME, 11);
        ListView list = article.findViewById(R.id.articleitem_listview);

        tap(list, 9);
        Intent chooser = started(article);
        // Mail goes through a chooser, so the mailto intent is the EXTRA_INTENT inside the started
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("office@limestone.example", mail.getData().getSchemeSpecificPart());

        tap(list, 10);
        Intent pdf = started(article);
        assertEquals(DocumentViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://content.example/docs/termdates.pdf", pdf.getStringExtra("DocumentURL"));
        // The viewer also receives the item ID. The viewer tests below show the cached file named
        // after that ID.
        assertEquals("A10", pdf.getStringExtra("ArticleItemID"));

        // Robolectric's media player needs info for a data source before it can prepare it. Here
        // the clip lasts 60000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://content.example/audio/welcome.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(list, 11);
        // mPlayer is private, so reflection reads it. A null player counts as not playing.
        Field field = ArticleActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        BooleanSupplier playing = () -> {
            try {
                return field.get(article) != null && ((MediaPlayer) field.get(article)).isPlaying();
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
        };
        waitFor(playing);
        // From here the player keeps to its states as a device's does.
        shadowOf((MediaPlayer) field.get(article)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The second tap on the same row stops playback right away, so the check needs no wait.
        tap(list, 11);
        assertFalse(playing.getAsBoolean());
        // A third tap plays again.
        tap(list, 11);
        waitFor(playing);
    }

    @Test
    public void articleReportsAnUnknownArticleAndOpensTheFirstSchoolsHomeWithoutIds() {
        // School 1002 is saved before 1001. The screen opened below without IDs is expected to
        // show 1002's home, not 1001's.
        saveLogin("1002", "rbrown", "pear3", 5);
        saveParentLogin();
        // An unknown article ID should end in a toast rather than a crash or a silent empty list.
        start(ArticleActivity.class, ArticleActivity.newInstance(context, "1002", "no-such-article"));
        waitFor(() -> "Unable to retrieve the article details".equals(ShadowToast.getTextOfLatestToast()));

        // Null school and article IDs; that home article has a single item besides the header.
        ArticleActivity home = openArticle(null, null, 1);
        assertEquals("Welcome to Oakfield Academy", rowText(home.findViewById(R.id.articleitem_listview), 1));
    }

    private GridView openFolder() {
        saveParentLogin();
        ArticleListActivity folder = start(ArticleListActivity.class,
                ArticleListActivity.newInstance(context, "1001", "00000000-0000-0000-0000-000000000010"));
        GridView grid = folder.findViewById(R.id.gridview);
        // The adapter can still be null before loading ends, so the count of six children is only
        // read after a null check.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        return grid;
    }

    @Test
    public void folderShowsItsChildrenAndEachTypeOpensItsScreen() {
        GridView grid = openFolder();
        // The default qualifiers give a portrait phone with one column. The two @Config tests
        // below cover landscape.
        assertEquals(1, grid.getNumColumns());
        ArticleListActivity folder = (ArticleListActivity) grid.getContext();
        String[] screens = {ArticleActivity.class.getName(), ArticleListActivity.class.getName(),
                GalleryActivity.class.getName(), DocumentListActivity.class.getName(),
                FormViewActivity.class.getName(), BrowserActivity.class.getName()};
        // Children come in the order of the screens array, so position i should start screens[i].
        // Each click's intent is taken before the next click.
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent next = started(folder);
            assertEquals(screens[i], next.getComponent().getClassName());
            if (i == 5) {
                assertEquals("https://www.limestone.example/clubs", next.getStringExtra("InitialURL"));
            }
        }
        View chessClub = grid.getAdapter().getView(0, null, grid);
        assertEquals("Chess club", ((TextView) chessClub.findViewById(R.id.text)).getText());
        // Its panel loads with no banner set.
        ImageView panel = chessClub.findViewById(R.id.picture);
        waitFor(() -> panel.getDrawable() != null);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void folderGridHasThreeColumnsOnALandscapeTablet() {
        assertEquals(3, openFolder().getNumColumns());
    }

    @Test
    @Config(qualifiers = "land")
    public void folderGridHasTwoColumnsOnALandscapePhone() {
        assertEquals(2, openFolder().getNumColumns());
    }

    @Test
    public void galleryShowsTheArticlesImagesAsPages() {
        saveParentLogin();
        GalleryActivity gallery = start(GalleryActivity.class,
                GalleryActivity.newInstance(context, "1001", "00000000-0000-0000-0000-000000000012"));
        ViewPager pager = gallery.findViewById(R.id.image_pager_control);
        // A page count of two is not enough, so the wait also lasts until the pager has created a
        // page view to inspect.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        assertTrue(pager.getChildAt(0).findViewById(R.id.picture) instanceof SquareImageView);
    }

    @Test
    public void formLoadsTheFormPageWithJavaScript() {
        saveParentLogin();
        FormViewActivity form = start(FormViewActivity.class,
                FormViewActivity.newInstance(context, "1001", "00000000-0000-0000-0000-000000000014"));
        WebView web = form.findViewById(R.id.form_webview);
        waitFor(() -> "https://forms.limestone.example/trip".equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void documentListOpensTheViewerWhichDownloadsAndShowsThePdf() {
        saveParentLogin();
        DocumentListActivity documents = start(DocumentListActivity.class,
                DocumentListActivity.newInstance(context, "1001", "00000000-0000-0000-0000-000000000013"));
        ListView list = documents.findViewById(R.id.document_list);
        // Two rows are awaited, and the second one, index 1, is the row checked and tapped.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Uniform policy", rowText(list, 1));
        assertNotNull(((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.imageView2)).getDrawable());

        tap(list, 1);
        Intent next = started(documents);
        assertEquals("https://documents.portal.example/docs/uniform.pdf", next.getStringExtra("DocumentURL"));

        // The intent the list started is reused unchanged to start the viewer, so the test follows
        // the real hand-off.
        DocumentViewerActivity viewer = start(DocumentViewerActivity.class, next);
        PDFView pdf = viewer.findViewById(R.id.pdfview);
        // Non-empty text on the PDF view marks that a document was shown. The expected text names
        // the cached file D2.pdf and its two pages.
        waitFor(() -> pdf.getText().length() > 0);
        assertEquals("D2.pdf: PDF document, 2 pages", pdf.getText().toString());
        // The download lands in the cache directory under the item ID plus .pdf.
        assertTrue(new File(context.getCacheDir(), "D2.pdf").isFile());
    }

    @Test
    public void documentViewerShowsNothingWhenTheDownloadFails() {
        saveParentLogin();
        DocumentViewerActivity viewer = start(DocumentViewerActivity.class, DocumentViewerActivity.newInstance(
                context, "1001", "https://documents.portal.example/docs/missing.pdf", "D9"));
        // The progress dialog is captured first, and its closing marks the end of the failed
        // download.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals("Sorry - the document could not be downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((PDFView) viewer.findViewById(R.id.pdfview)).getText().toString());
        // A failed download must leave no file behind in the cache.
        assertFalse(new File(context.getCacheDir(), "D9.pdf").exists());
    }

    @Test
    public void documentViewerClosedDuringTheDownloadIsLeftAlone() {
        saveParentLogin();
        // A paused executor holds all AsyncTask work, so the download can be made to run only
        // after the activity is destroyed.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        ActivityController<DocumentViewerActivity> viewer = Robolectric.buildActivity(DocumentViewerActivity.class,
                DocumentViewerActivity.newInstance(context, "1001", "https://documents.portal.example/docs/uniform.pdf", "D2"));
        viewer.setup().destroy();

        // Running the held task and idling the looper lets both the download and its result
        // callback finish after destruction.
        downloads.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The file is still written, but the destroyed screen's PDF view stays empty.
        assertTrue(new File(context.getCacheDir(), "D2.pdf").isFile());
        assertEquals("", ((PDFView) viewer.get().findViewById(R.id.pdfview)).getText().toString());
    }

    @Test
    public void browserLoadsTheUrlAndMovesThroughItsHistory() {
        saveParentLogin();
        BrowserActivity browser = start(BrowserActivity.class,
                BrowserActivity.newInstance(context, "1001", "https://www.limestone.example/"));
        WebView web = browser.findViewById(R.id.browser_webview);
        assertEquals("https://www.limestone.example/", shadowOf(web).getLastLoadedUrl());
        // The page history as the web engine keeps it after a link on the page was followed.
        shadowOf(web).pushEntryToHistory("https://www.limestone.example/");
        shadowOf(web).pushEntryToHistory("https://www.limestone.example/clubs");

        // Menu item 1 goes back and item 2 goes forward through the pushed history, as the two URL
        // checks show.
        browser.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("https://www.limestone.example/", web.getOriginalUrl());
        browser.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals("https://www.limestone.example/clubs", web.getOriginalUrl());
    }
}
