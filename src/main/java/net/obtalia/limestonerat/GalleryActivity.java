/*
 * Downloads a gallery article and shows each of its image items as one swipeable page. onCreate
 * reads the school and article IDs and attaches the pager with an adapter over the shared mImages
 * list. It then shows the waiting indicator and starts an ArticleGrabber request. articleReceived
 * parses the reply, refills mImages and notifies the adapter. Because getItemPosition returns
 * POSITION_NONE, the adapter then rebuilds every page. Each page loads its picture through the
 * shared ImageLoader from the content host plus the item's content path.
 */
package net.obtalia.limestonerat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.obtalia.limestonerat.databinding.ActivityGalleryPagerBinding;
import net.obtalia.limestonerat.databinding.CellGalleryBinding;
import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.entity.ModelArticleItem;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.ArticleParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the images of a gallery article as swipeable pages.
 */
public class GalleryActivity extends BaseActivity implements ArticleGrabber.ArticleGrabberListener {

    private static final String ARG_SCHOOL_ID = "SchoolID";
    private static final String ARG_ARTICLE_ID = "ArticleID";

    private String mArticleID;
    /**
     * Backs the pager. It starts empty, so getCount is 0 until articleReceived fills it, and
     * articleReceived is the only method that changes it.
     */
    private ArrayList<ModelArticleItem> mImages = new ArrayList<ModelArticleItem>();
    private GalleryPagerAdapter mAdapter;

    public static Intent newInstance(Context context, String schoolID, String articleID) {
        Intent intent = new Intent(context, GalleryActivity.class);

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
        ActivityGalleryPagerBinding binding = ActivityGalleryPagerBinding.inflate(getLayoutInflater(), parent, true);

        mSchoolID = getIntent().getStringExtra(ARG_SCHOOL_ID);
        mArticleID = getIntent().getStringExtra(ARG_ARTICLE_ID);

        updateNav();

        // The adapter is set while mImages is still empty, so the pager shows no pages until the
        // download arrives.
        mAdapter = new GalleryPagerAdapter();
        binding.imagePagerControl.setAdapter(mAdapter);

        // The waiting indicator is hidden by articleReceived or articleGrabFailed.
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

    /**
     * Only the image items become pages. A second delivery replaces the first.
     */
    @Override
    public void articleReceived(ArticleGrabber grabber, JSONObject article) {
        hideWaiting();

        // ArticleParser turns the JSON into a ModelArticle holding typed items.
        ModelArticle ma = new ArticleParser(this, mSchoolID).parseArticle(article);
        // Clearing before the loop keeps a repeat from appending: a first reply with 3 images and
        // a second with 2 leave 2 pages, not 5.
        mImages.clear();
        for (ModelArticleItem item : ma.getArticleItems()) {
            // Headings, text, links and all other types are skipped, so an article with no image
            // items gives zero pages.
            if (item.getItemType() == ModelArticleItem.AIT_IMAGE) {
                mImages.add(item);
            }
        }
        // Without this call the pager would keep its old count. With POSITION_NONE, each existing
        // page is destroyed and instantiated again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void articleGrabFailed(ArticleGrabber grabber) {
        hideWaiting();
        // The pager keeps whatever pages it had, which is none on the first request.
        Toast.makeText(this, "Sorry - could not download the gallery", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void articleListReceived(ArticleGrabber grabber, JSONArray articleList) {
        //not used in this activity
    }

    /**
     * Each page object is the inflated cell view itself, which is why isViewFromObject can compare
     * the view and the object by identity.
     */
    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With attachToParent set to true, the cell is added to the container here, as
            // PagerAdapter expects of instantiateItem; destroyItem removes the same view.
            CellGalleryBinding cell = CellGalleryBinding.inflate(getLayoutInflater(), container, true);
            ImageLoader.getInstance().displayImage(
                    "https://content.example/" + mImages.get(position).getContent(), cell.picture);
            return cell.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the root view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt whenever the image list changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
