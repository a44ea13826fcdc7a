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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.obtalia.limestonerat.data.LRSettings;
import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.ImageHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the children of one folder article as a grid, and each tap opens a screen chosen by that
 * child's article type. It expects the SchoolID and ArticleID extras that newInstance sets.
 */
public class ArticleListActivity
	extends BaseActivity
		implements
			ArticleGrabber.ArticleGrabberListener {

	// Bundle-passing argument subsitutions
	private static final String ARG_PARAM1 = "SchoolID";
	private static final String ARG_PARAM2 = "ArticleID";

	// Member variables
	private String mArticleID;
	private ArrayList<ModelArticle> mArticleList = new ArrayList<ModelArticle>();
	private Drawable mDefaultIcon = null;

	/**
	 * Create a new ArticleListActivity using the provided parameters.
	 * @param SchoolID The School ID
	 * @param ArticleID The Article ID
	 * @return The intent that starts the activity
	 */
	public static Intent newInstance(
			Context context,
			String SchoolID,
			String ArticleID) {

		// Create new intent
		Intent intent = new Intent(context,ArticleListActivity.class);

		// Add paramters
		Bundle bundle = new Bundle();
		// These keys must match the ones onCreate reads back.
		bundle.putString(ARG_PARAM1, SchoolID);
		bundle.putString(ARG_PARAM2, ArticleID);
		intent.putExtras(bundle);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Customize and show the articlelist
		FrameLayout fl = (FrameLayout)findViewById(R.id.activity_frame);
		LayoutInflater lif =
				(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View iv = lif.inflate(R.layout.activity_article_list,null,false);
		fl.addView(iv);
		
		// mSchoolID is read here, before the asset lookup and the download below, because both use
		// it.
		mSchoolID = getIntent().getStringExtra(ARG_PARAM1);
		mArticleID = getIntent().getStringExtra(ARG_PARAM2);

		// Page title for navigation
		updateNav();

		// The school's cached header image is the placeholder picture for every cell.
		mDefaultIcon =
				ImageHelper.getCachedSchoolAsset(
						this, mSchoolID, "mobileheader.jpg");
				
		// Retrieve the article list
		ArticleGrabber ag = new ArticleGrabber(this);
		ag.setGrabberListener(this);
		ag.setArticleGrabberID("articlelist");
		ag.getArticleList(mSchoolID,mArticleID);

		// The waiting indicator stays up until articleListReceived or articleGrabFailed hides it.
		showWaiting();		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is 
		// present.
		buildStandardMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void articleReceived(
			ArticleGrabber sender, 
			JSONObject o) {
		// not currently used
	}

	@Override
	public void articleGrabFailed(ArticleGrabber sender) {
		hideWaiting();
		Toast.makeText(
				this,
				"Sorry, the article list could not be downloaded",
				Toast.LENGTH_SHORT)
			.show();
	}

	@Override
	public void articleListReceived(ArticleGrabber sender, JSONArray a) {

		hideWaiting();
		// Clearing first means a repeat delivery replaces the grid contents instead of appending
		// duplicates.
		mArticleList.clear();

		// Loop though the articles provided
		for (int i = 0; i < a.length(); i++) {
			JSONObject o;
			ModelArticle ma = new ModelArticle();

			// A bad entry is only logged and skipped, and entries that parseFromJSON rejects are
			// dropped, so the grid can show fewer items than the array holds, or none.
			try {
				o = a.getJSONObject(i);
				try {
					if (ma.parseFromJSON(o)) {

						// Successfully parsed the Article object
						mArticleList.add(ma);
					}
				}
				catch (Exception e){
					
					// Error while parsing JSON object
					e.printStackTrace();
				}

			} catch (Exception e) {

				// Error while parsing JSON array
				e.printStackTrace();

			}

		}

		GridView gv = (GridView)findViewById(R.id.gridview);
		// Columns depend on device class and orientation: tablet landscape 3, tablet portrait 2,
		// phone landscape 2, phone portrait 1.
		if (LRSettings.isTabletDevice(this)) {

			if (LRSettings.isLandscape(this)) {
				gv.setNumColumns(3);
			}
			else {
				gv.setNumColumns(2);
			}

		}
		else {

			if (LRSettings.isLandscape(this)) {
				gv.setNumColumns(2);
			}
			else {
				gv.setNumColumns(1);
			}

		}

		// The adapter is handed the same list object as mArticleList, so a grid position is also a
		// valid index into mArticleList in articleClicked.
		gv.setAdapter(new ArticleListAdapter(this,mArticleList));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
				AdapterView<?> parent, 
				View v, 
				int position, 
				long id) {
					articleClicked(position);
			}
		});
	}
	
	private void articleClicked(int index) {
		
		// Set the default
		Intent i = null;
		
		// Get the current article
		ModelArticle ma = mArticleList.get(index);

		// Build a route to the appropriate activity
		switch(ma.getArticleType()) {
		
		// Types not listed here leave the intent null, so the tap does nothing. A "folder" opens
		// another instance of this activity one level deeper.
		case "page":
			i = ArticleActivity.newInstance(this,mSchoolID,ma.getArticleID());
			break;
		case "folder":
			i = ArticleListActivity.newInstance(this,mSchoolID,ma.getArticleID());
			break;
		case "gallery":
			i = GalleryActivity.newInstance(this,mSchoolID,ma.getArticleID());
			break;
		case "doclist":
			i = DocumentListActivity.newInstance(this,mSchoolID,ma.getArticleID());
			break;
		case "form":
			i = FormViewActivity.newInstance(this,mSchoolID,ma.getArticleID());
			break;
		case "hyperlink":
			// Hyperlinks pass the link URL rather than the article ID.
			i = BrowserActivity.newInstance(this,mSchoolID,ma.getLinkURL());
			break;
		}
		
		// Start the new activity
		if (i != null) {
			startActivity(i);
			setStandardTransition();
		}
		
	}

	public class ArticleListAdapter extends ArrayAdapter<ModelArticle> {

		private Context context;
		private ArrayList<ModelArticle> adapterArticleList;
		private ImageLoader mImageLoader;

		public ArticleListAdapter(Activity context, ArrayList<ModelArticle> al) {
			super(context, R.layout.row_navmenu, al);

			// Initialize
			this.adapterArticleList = al;
			this.context = context;
			mImageLoader = ImageLoader.getInstance();

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Initialize
			ImageView imageView;
			View rowView;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Load the layout for the cell
			rowView = inflater.inflate(R.layout.cell_articlelist, null, true);

			// Retrieve the article at the indicated index
			ModelArticle a = adapterArticleList.get(position);

			// Obtain a reference to the image view
			imageView = (ImageView)rowView.findViewById(R.id.picture);

			// Blank the default graphic
			imageView.setImageDrawable(mDefaultIcon);

			// Retrieve & load the panel icon when one is set
			if (!"".equals(a.getPanelImageURL())) {

				mImageLoader.displayImage(
						"https://content.example/"+a.getPanelImageURL(),
						imageView);

			}
				
			TextView tv = (TextView) rowView.findViewById(R.id.text);
			tv.setText(a.getArticleTitle());

			return rowView;
		}

	}

}
