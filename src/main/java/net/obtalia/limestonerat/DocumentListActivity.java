/*
 * Lists the documents attached to one article and opens the chosen one in DocumentViewerActivity.
 * onCreate reads the school and article IDs, binds an empty adapter and calls loadArticle, which
 * shows the waiting indicator and asks an ArticleGrabber for that article. articleReceived hides
 * the indicator and fills the adapter from the article's "items" array, one ModelArticleItem per
 * entry. Tapping a row builds a download address from the item's link and passes it, with the item
 * ID, to the viewer. The viewer appends ".pdf" to that ID and uses the result as the name of its
 * cached file.
 */
package net.obtalia.limestonerat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.obtalia.limestonerat.entity.ModelArticleItem;
import net.obtalia.limestonerat.utility.ArticleGrabber;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentListActivity extends BaseActivity implements ArticleGrabber.ArticleGrabberListener {

    private static final String ARG_SCHOOL_ID = "SchoolID";
    /**
     * Names the article whose "items" array supplies the rows; newInstance and onCreate must agree
     * on it.
     */
    private static final String ARG_ARTICLE_ID = "ArticleID";

    private String mArticleID;
    private DocumentItemListAdapter mAdapter = null;

    /**
     * Static method to create a new instance of the document list activity
     */
    public static Intent newInstance(Context context, String schoolID, String articleID) {
        Intent intent = new Intent(context,DocumentListActivity.class);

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
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.activity_document_list, null, false);
        parent.addView(content);

        mSchoolID = getIntent().getStringExtra(ARG_SCHOOL_ID);
        mArticleID = getIntent().getStringExtra(ARG_ARTICLE_ID);
        ListView documentListView = (ListView) findViewById(R.id.document_list);

        // The adapter starts empty and is filled only by articleReceived.
        mAdapter = new DocumentItemListAdapter(this,new ArrayList<ModelArticleItem>());
        documentListView.setAdapter(mAdapter);

        documentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                loadDocument(position);
            }

        });

        loadArticle();
        updateNav();
    }

    /**
     * showWaiting is balanced by hideWaiting in both articleGrabFailed and articleReceived, so the
     * indicator clears on either outcome.
     */
    private void loadArticle() {
        showWaiting();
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

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void articleGrabFailed(ArticleGrabber grabber) {
        // Hides the indicator before the toast, so a failed fetch does not leave it showing.
        hideWaiting();

        //tell the user that the get failed
        Toast.makeText(this, "Sorry - could not download the list of documents", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void articleListReceived(ArticleGrabber grabber, JSONArray articleList) {
        //not used in this activity
    }

    /**
     * If the article has no "items" array, getJSONArray throws before clear runs. The old rows
     * then stay and the toast is shown.
     */
    @Override
    public void articleReceived(ArticleGrabber grabber, JSONObject article) {
        hideWaiting();

        //we received the list of article items
        try {
            JSONArray items = article.getJSONArray("items");
            // Clearing first means a repeated reply replaces the rows instead of adding
            // duplicates.
            mAdapter.clear();

            //get the item information
            for(int i = 0; i < items.length(); i++) {
                JSONObject ji = items.getJSONObject(i);
                ModelArticleItem mai = new ModelArticleItem();
                mai.parseFromJSON(ji);

                //add to the array adapter
                mAdapter.add(mai);
            }

            //update the adapter data
            mAdapter.notifyDataSetChanged();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Sorry - there was an error loading the list of images", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadDocument(int position) {
        //load the document view activity with the selected URL
        ModelArticleItem item = mAdapter.getItem(position);
        // The item's link is appended to a fixed base with no separator added. A link "docs/a.pdf"
        // becomes the base followed directly by "docs/a.pdf".
        String schoolWebUrl = "https://documents.portal.example/" + item.getLink();

        // The item ID, not the link, names the cached file, so two items with the same ID share
        // one file.
        Intent intent = DocumentViewerActivity.newInstance(this, mSchoolID, schoolWebUrl, item.getArticleItemID());
        startActivity(intent);
        setStandardTransition();
    }

    public class DocumentItemListAdapter extends ArrayAdapter<ModelArticleItem> {
        private Context context;
        private ImageLoader mImageLoader = null;

        public DocumentItemListAdapter(Activity context, ArrayList<ModelArticleItem> items) {
            // The layout given to super is used only by ArrayAdapter's own getView, which this
            // class overrides; rows are built from row_document.
            super(context, R.layout.row_navmenu, items);
            this.context = context;
            mImageLoader = ImageLoader.getInstance();
        }

        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_document, null, true);

            // getItem reads from the same list that clear and add change in articleReceived.
            ModelArticleItem a = getItem(position);

            //set the view elements
            TextView title = (TextView) rowView.findViewById(R.id.document_title);
            title.setText(a.getTitle());
            return rowView;
        }
    }
}
