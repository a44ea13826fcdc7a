/*
 * Lists a school's newsletter articles and opens the one the user taps. The caller builds the
 * intent with newInstance, which carries the school ID. onCreate inflates the layout, reads the
 * ID, builds an empty adapter and asks an ArticleGrabber for the list. The grabber reports back
 * through articleListReceived or articleGrabFailed. The list callback refills mAdapter, whose rows
 * show mDefaultIcon until a remote panel image loads.
 */
package net.obtalia.limestonerat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.ImageHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsletterActivity extends BaseActivity implements ArticleGrabber.ArticleGrabberListener {
    // intent extra key for the school ID
    private static final String ARG_PARAM1 = "SchoolID";
    /**
     * Filled only in articleListReceived; newsletterSelected reads items from it by list position.
     */
    private NewsletterListAdapter mAdapter;
    /**
     * Per-school placeholder set in onCreate before any row is drawn; getView puts it on every row
     * first.
     */
    private Drawable mDefaultIcon = null;


    /**
     * Creates an intent that opens the newsletter list for a school.
     *
     * @param schoolID school to load newsletters for
     * @return An intent for starting NewsletterActivity.
     */
    public static Intent newInstance(Context caller, String schoolID)
    {
        final Intent intent = new Intent(caller, NewsletterActivity.class);

        //----- pass school id parameter
        Bundle args = new Bundle();
        // Stored under ARG_PARAM1, the same key onCreate reads back with getStringExtra.
        args.putString(ARG_PARAM1, schoolID);
        intent.putExtras(args);

        return intent;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No setContentView is called here, so activity_frame must already exist once
        // super.onCreate has run; the newsletter layout is added inside that frame.
        FrameLayout frame = (FrameLayout)this.findViewById(R.id.activity_frame);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewFeed = inflater.inflate(R.layout.activity_newsletter, null, false);
        frame.addView(viewFeed);

        //----- get school ID from intent
        Intent intent = getIntent();
        // mSchoolID is assigned before updateNav, the asset lookup and the list request, and all
        // three follow it.
        mSchoolID = intent.getStringExtra(ARG_PARAM1);

        updateNav();

        //----- load the default image
        mDefaultIcon = ImageHelper.getCachedSchoolAsset(this, mSchoolID, "mobileheader.jpg");

        //----- set up the list adapter
        mAdapter = new NewsletterListAdapter(this, new ArrayList<ModelArticle>());
        ListView lst = (ListView)findViewById(R.id.newsletter_listview);
        lst.setAdapter(mAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                newsletterSelected(i);
            }
        });

        // Called last so that mAdapter exists before any grabber callback tries to fill it.
        loadNewsletterList();
    }

    private void newsletterSelected(int i)
    {
        // The position maps straight to an adapter item because the list has no header rows.
        ModelArticle article = mAdapter.getItem(i);
        final String newsID = article.getArticleID();

        final Intent launchInt = ArticleActivity.newInstance(this, mSchoolID, newsID);
        startActivity(launchInt);
        setStandardTransition();
    }


    private void loadNewsletterList()
    {
        final ArticleGrabber grabber = new ArticleGrabber(this);
        grabber.setGrabberListener(this);
        // The fixed identifier is passed through unchanged as the second argument; results come
        // back through the listener methods below.
        grabber.getArticleList(mSchoolID, "00000000-0000-0000-0000-000000000006");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        buildStandardMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Left empty because this screen only requests the article list, not a single article.
     */
    @Override
    public void articleReceived(ArticleGrabber articleGrabber, JSONObject article)
    {
        //----- not required
    }


    @Override
    public void articleGrabFailed(ArticleGrabber articleGrabber) {
        // Only a message is shown; the adapter keeps whatever it held before, which is an empty
        // list on the first load.
        Toast.makeText(this, "Sorry - the newsletter list could not be downloaded", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void articleListReceived(ArticleGrabber articleGrabber, JSONArray articles) {
        try
        {
            // Clears the old entries, adds one ModelArticle per JSON element in order, then
            // notifies once. If parsing throws partway through, the items added so far stay in the
            // list and the error toast is shown.
            mAdapter.clear();

            for(int i = 0; i < articles.length(); i++)
            {
                ModelArticle article = new ModelArticle();
                JSONObject modelJSON = articles.getJSONObject(i);
                article.parseFromJSON(modelJSON);
                mAdapter.add(article);
            }

            mAdapter.notifyDataSetChanged();
        }
        catch(Exception io)
        {
            io.printStackTrace();
            Toast.makeText(this, "Sorry - there was an error retrieving the newsletter list", Toast.LENGTH_SHORT).show();
        }
    }


    public class NewsletterListAdapter extends ArrayAdapter<ModelArticle> {

        private final Context context;
        private ImageLoader mImageLoader;


        public NewsletterListAdapter(Activity context, ArrayList<ModelArticle> itemArray) {

            super(context, R.layout.row_newsletter, itemArray);
            this.context = context;
            this.mImageLoader = ImageLoader.getInstance();
        }


        /**
         * Inflates a fresh row on every call and does not reuse the recycled view.
         */
        public View getView(int position, View view, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_newsletter, null, true);

            ModelArticle item = getItem(position);

            final ImageView img = (ImageView)rowView.findViewById(R.id.newsletter_image);
            // The placeholder is set first so that a row is never blank while its remote image is
            // loading, or when it has none.
            img.setImageDrawable(mDefaultIcon);

            // An empty panel path leaves the placeholder in place; otherwise the relative path is
            // appended to the API host and loaded asynchronously into the same ImageView.
            if(!item.getPanelImageURL().isEmpty())
            {
                final String imgURL = "https://api.portal.example/" + item.getPanelImageURL();
                mImageLoader.displayImage(imgURL, img);
            }



            TextView titleView = (TextView)rowView.findViewById(R.id.newsletter_title);
            titleView.setText(item.getArticleTitle());

            TextView detailView = (TextView)rowView.findViewById(R.id.newsletter_detail);
            detailView.setText(item.getSummary());

            TextView dateView = (TextView)rowView.findViewById(R.id.newsletter_date);
            dateView.setText(item.getEventTime());

            return rowView;
        }
    }
}
