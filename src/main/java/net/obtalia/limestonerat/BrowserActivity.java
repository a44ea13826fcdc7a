/*
 * Shows a web page inside the drawer frame of BaseActivity, taking the school and start URL from
 * intent extras that newInstance builds. The action items Back and Forward step through the
 * WebView history, next to the inherited Change School item.
 */
package net.obtalia.limestonerat;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class BrowserActivity extends BaseActivity {
    private static final String ARG_PARAM1 = "SchoolID";
    private static final String ARG_PARAM2 = "InitialURL";

    private WebView mWebView;

    private String mInitialURL;

    /**
     * The school ID and URL travel as extras under ARG_PARAM1 and ARG_PARAM2, which onCreate reads
     * back.
     */
    public static Intent newInstance(Context context, String strSchool, String strURL) {
        Intent intent = new Intent(context, BrowserActivity.class);

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, strSchool);
        args.putString(ARG_PARAM2, strURL);
        intent.putExtras(args);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mSchoolID must be set before updateNav below, which loads the menu and bar colour for
        // that school.
        mSchoolID = getIntent().getStringExtra(ARG_PARAM1);
        mInitialURL = getIntent().getStringExtra(ARG_PARAM2);

        FrameLayout flContent = (FrameLayout) findViewById(R.id.activity_frame);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page layout is added to the base layout's frame rather than set as the content view,
        // which would replace the drawer.
        View lLayout = inflater.inflate(R.layout.activity_browser, null, false);
        flContent.addView(lLayout);

        updateNav(); // Draw the nav bar

        mWebView = (WebView) findViewById(R.id.browser_webview);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Returning false makes the WebView load each clicked link itself instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        loadInitialURL();
    }

    private void loadInitialURL() {
        mWebView.loadUrl(mInitialURL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem01;
        Drawable drawable;

        // The tint returned by buildStandardMenu colours both arrows; IDs 1 and 2 stay clear of ID
        // 0, which the base class uses for Change School.
        int pixel = buildStandardMenu(menu);

        drawable = getResources().getDrawable(R.drawable.navback);
        drawable.setColorFilter(pixel, PorterDuff.Mode.SRC_ATOP);
        menuItem01 = menu.add(0, 1, 0, "Back").setIcon(drawable);
        menuItem01.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        drawable = getResources().getDrawable(R.drawable.navfwd);
        drawable.setColorFilter(pixel, PorterDuff.Mode.SRC_ATOP);
        menuItem01 = menu.add(0, 2, 0, "Forward").setIcon(drawable);
        menuItem01.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Both cases return true even when there is no history in that direction, so the press
            // is consumed without effect; any other ID goes to BaseActivity.
            case 1:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                return true;
            case 2:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
