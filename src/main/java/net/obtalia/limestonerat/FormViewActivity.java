/*
 * Loads a form article by its ID and shows the page at its link URL in a WebView placed inside the
 * base activity's frame. onCreate reads the school and article IDs from the extras that
 * newInstance packed. It creates the WebView before starting an ArticleGrabber request, so the
 * callback always has a view to load into. The grabber then calls back into either articleReceived
 * or articleGrabFailed.
 */
package net.obtalia.limestonerat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import net.obtalia.limestonerat.databinding.ActivityFormViewBinding;
import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.utility.ArticleGrabber;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a form article's page, its link URL, in a WebView inside the drawer layout.
 */
public class FormViewActivity extends BaseActivity implements ArticleGrabber.ArticleGrabberListener {

    /**
     * Extra keys; newInstance and onCreate must use the same strings for the IDs to arrive.
     */
    private static final String ARG_SCHOOL_ID = "SchoolID";
    private static final String ARG_ARTICLE_ID = "ArticleID";

    private String mArticleID;
    private WebView mWebView;

    public static Intent newInstance(Context context, String schoolID, String articleID) {
        Intent intent = new Intent(context, FormViewActivity.class);

        Bundle b = new Bundle();
        b.putString(ARG_SCHOOL_ID, schoolID);
        b.putString(ARG_ARTICLE_ID, articleID);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout parent = (FrameLayout) findViewById(R.id.activity_frame);
        // With attachToParent set to true, the form layout is added to the drawer's frame, and the
        // binding's formWebview is kept for the later load.
        mWebView = ActivityFormViewBinding.inflate(getLayoutInflater(), parent, true).formWebview;

        // Either ID is null when the activity is started without that extra; neither one gets a
        // default here.
        mSchoolID = getIntent().getStringExtra(ARG_SCHOOL_ID);
        mArticleID = getIntent().getStringExtra(ARG_ARTICLE_ID);

        updateNav();

        // Scripts in the form page run only with JavaScript enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Returning false keeps the form's links inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // The activity is its own listener, so the reply arrives in articleReceived or
        // articleGrabFailed.
        ArticleGrabber ag = new ArticleGrabber(this);
        ag.setGrabberListener(this);
        ag.getArticle(mSchoolID, mArticleID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        buildStandardMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the base
        // activity.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void articleReceived(ArticleGrabber grabber, JSONObject article) {
        // The JSON is read straight into a ModelArticle without ArticleParser, and only its link
        // URL is used.
        ModelArticle ma = new ModelArticle();
        ma.parseFromJSON(article);
        mWebView.loadUrl(ma.getLinkURL());
    }

    @Override
    public void articleGrabFailed(ArticleGrabber grabber) {
        // The WebView stays empty, so this toast is the only sign of the failure.
        Toast.makeText(this, "Sorry - the form could not be downloaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void articleListReceived(ArticleGrabber grabber, JSONArray articleList) {
        //not used in this activity
    }
}
