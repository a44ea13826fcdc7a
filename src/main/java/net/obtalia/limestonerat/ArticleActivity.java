package net.obtalia.limestonerat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.entity.ModelArticleItem;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.ArticleParser;
import net.obtalia.limestonerat.utility.BulletListBuilder;
import net.obtalia.limestonerat.utility.ImageHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one article as a list of typed items. Items can play audio, open documents or follow
 * links.
 */
public class ArticleActivity
	extends BaseActivity
		implements
			ArticleGrabber.ArticleGrabberListener {

	// Bundle-passing argument subsitutions
	private static final String ARG_PARAM1 = "SchoolID";
	private static final String ARG_PARAM2 = "ArticleID";

	private MediaPlayer mPlayer;

	// Member variables
	private String mArticleID;


	// Holds the article details
	private ModelArticle mArticle;

	// Adapter holds the article item table
	private ArticleItemArrayAdapter mAdapter;

	// Image View (holds the header image)
	private ImageView mHeaderImageView;

	/**
	 * Create a new ArticleActivity using the provided parameters.
	 * @param SchoolID The School ID
	 * @param ArticleID The Article ID
	 * @return The intent that starts the activity
	 */
	public static Intent newInstance(
			Context context,
			String SchoolID,
			String ArticleID) {

		// Create new intent
		Intent intent = new Intent(context,ArticleActivity.class);

		// Add paramters
		Bundle bundle = new Bundle();
		bundle.putString(ARG_PARAM1, SchoolID);
		bundle.putString(ARG_PARAM2, ArticleID);
		intent.putExtras(bundle);

		return intent;
	}

	/**
	 * Audio stops as soon as the screen is no longer visible, and the player is left idle for the
	 * next tap. The null check covers the case where nothing was ever played.
	 */
	@Override
	protected void onStop() {

		if (mPlayer != null) {

			mPlayer.stop();
			mPlayer.reset();

		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		if (mPlayer != null) {

			mPlayer.stop();
			mPlayer.release();

		}

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// The base activity has a frame layout inside a drawer. Attach this layout to it
		FrameLayout fl = (FrameLayout)findViewById(R.id.activity_frame);
		LayoutInflater lif =
				(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fl.addView(lif.inflate(R.layout.activity_article_view,null,false));

		mSchoolID = getIntent().getStringExtra(ARG_PARAM1);
		mArticleID = getIntent().getStringExtra(ARG_PARAM2);

		// With no school given, the first saved school is shown; with no article, its home
		if (mSchoolID == null) {
			ArrayList<ModelLogin> logins = new DataLogin(this).getLoginList();
			mSchoolID = logins.isEmpty() ? "" : logins.get(0).getSchoolID();
		}
		if (mArticleID == null) {
			mArticleID = "00000000-0000-0000-0000-000000000003";
		}

		updateNav();

		// The school's header image tops the list until articleReceived loads the banner
		ParallaxListView listView =
				(ParallaxListView)findViewById(R.id.articleitem_listview);
		mHeaderImageView = new ImageView(this);
		mHeaderImageView.setAdjustViewBounds(true);
		mHeaderImageView.setImageDrawable(
				ImageHelper.getCachedSchoolAsset(this, mSchoolID, "mobileheader.jpg"));
		listView.addParallaxedHeaderView(mHeaderImageView);

		mAdapter = new ArticleItemArrayAdapter(this, new ArrayList<ModelArticleItem>());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
				AdapterView<?> parent,
				View v,
				int position,
				long id) {
					// The position counts the header, which getItemAtPosition allows for
					ModelArticleItem item =
							(ModelArticleItem)parent.getItemAtPosition(position);
					switch (item.getItemType()) {
					case ModelArticleItem.AIT_HYPERLINK:
						launchLink(item.getLink());
						break;
					case ModelArticleItem.AIT_PDFFILE:
						displayPDFFile(item);
						break;
					case ModelArticleItem.AIT_AUDIOFILE:
						playAudioURL(item);
						break;
					}
			}
		});

		retrieveArticle();

	}

	/**
	 * The item link is relative to the content host. A failure to start the viewer shows a toast
	 * instead of ending the activity.
	 */
	private void displayPDFFile(ModelArticleItem m) {

		try {

			// Construct the document URL
			String pdfURL = "https://content.example/"+m.getLink();

			Intent i = DocumentViewerActivity.newInstance(
					this,
					mSchoolID,
					pdfURL,
					m.getArticleItemID());
			startActivity(i);

			setStandardTransition();

		}
		catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(this,
					"Unable to start document viewer",
					Toast.LENGTH_SHORT)
				.show();

		}

	}

	/**
	 * The player is created on the first tap and reused after that. A tap while audio is playing
	 * only stops it and does not start the new URL.
	 */
	private void playAudioURL(ModelArticleItem m) {

		try {

			// Construct the audio URL
			String mp3URL = "https://content.example/"+m.getLink();
			if(mPlayer == null) {

				mPlayer = new MediaPlayer();

				// Set media player to music streaming mode
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			}
			else {

				// A second tap stops the playing audio and leaves the player idle for the next one
				if (mPlayer.isPlaying()) {

					mPlayer.stop();
					mPlayer.reset();
					return;

				}

			}

			// A new task is created for each play request, because an AsyncTask can only be
			// executed once.
			LRAudioPlayer audioPlayer = new LRAudioPlayer();
			audioPlayer.execute(mp3URL);

		}
		catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(this,
					"Error while starting audio",
					Toast.LENGTH_SHORT)
				.show();

		}

	}

	/**
	 * http and https links open in the in-app browser, and mailto links open an email chooser.
	 * Links with any other scheme are ignored.
	 */
	private void launchLink(String link) {

		if (link.startsWith("http:") || link.startsWith("https:")) {

			Intent i = BrowserActivity.newInstance(getBaseContext(), mSchoolID, link);
			startActivity(i);
			setStandardTransition();

		}

		if (link.startsWith("mailto:")) {

			try {

				// This strips every "mailto:" occurrence, so "mailto:name@host" becomes
				// "name@host". Uri.fromParts then adds the scheme back.
				String filteredLink = link.replace("mailto:", "");

				Uri sendTo = Uri.fromParts("mailto", filteredLink, null);
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, sendTo);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");

				startActivity(Intent.createChooser(emailIntent, "Send email..."));

			}
			catch (Exception e) {

				e.printStackTrace();
				Toast.makeText(this,
						"Unable to start email composer",
						Toast.LENGTH_SHORT)
					.show();

			}

		}

	}

	/**
	 * The result arrives in articleReceived, or in articleGrabFailed on failure, and either one
	 * hides the waiting indicator.
	 */
	private void retrieveArticle() {

		// Create & configure Article Grabber object
		ArticleGrabber ag = new ArticleGrabber(this);
		ag.setArticleGrabberID("article");
		ag.setGrabberListener(this);

		// Execute the download
		ag.getArticle(mSchoolID, mArticleID);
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
		
		// Hide the waiting (progress bar) element
		hideWaiting();

		// Parse the JSON object into ModelArticle
		ArticleParser ap = new ArticleParser(this, mSchoolID);
		mArticle = ap.parseArticle(o);

		// Clear current adapter (reference)
		mAdapter.clear();

		// Add each element to the adapter
		mAdapter.addAll(mArticle.getArticleItems());

		// Notify changes complete
		mAdapter.notifyDataSetChanged();

		// Header image
		String headerImageURL = mArticle.getBannerImageURL();
		// A blank banner URL leaves the header image view unchanged.
		if (!headerImageURL.isEmpty()) {

			ImageLoader imageLoader = ImageLoader.getInstance();
			String imageLoadURL =
					"https://content.example/" + headerImageURL;

			// Display the image
			imageLoader.displayImage(imageLoadURL, mHeaderImageView);

		}

	}

	@Override
	public void articleGrabFailed(ArticleGrabber sender) {
		
		// Hide the waiting (progress bar) element
		hideWaiting();

		Toast.makeText(this,
				"Unable to retrieve the article details",
				Toast.LENGTH_SHORT)
			.show();

	}

	@Override
	public void articleListReceived(
			ArticleGrabber sender,
			JSONArray a) {
		// not currently used
	}

	/**
	 * Chooses a row layout by item type: an image, link rows with different icons for hyperlinks,
	 * PDF files and audio files, a quote, a bullet list or a box-out. Anything else is plain text
	 * styled by type.
	 */
	public class ArticleItemArrayAdapter extends ArrayAdapter<ModelArticleItem> {

		private Context mContext;
		private LayoutInflater mInflator;
		private ImageLoader mImageLoader;

		public ArticleItemArrayAdapter(
				Activity context,
				ArrayList<ModelArticleItem> al) {

			super(context, R.layout.row_ait_plain, al);
			this.mContext = context;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Initialize
			if (mInflator == null) {

				mInflator = (LayoutInflater)mContext.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

			}

			View rowView = null;

			// Retrieve the article item at the indicated index
			ModelArticleItem a = getItem(position);
			int aType = a.getItemType();

			// Are we working with an image
			if (aType == ModelArticleItem.AIT_IMAGE) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_image,null,true);

				// Initialize the image loader
				if (mImageLoader == null) {

					mImageLoader = ImageLoader.getInstance();

				}

				// Obtain a reference to the image view
				ImageView imageView =
						(ImageView)rowView.findViewById(R.id.ait_image);

				// Construct the image retrieval path
				String imageLoadURL =
						"https://content.example/"+a.getContent();

				// Retrieve & load the image
				mImageLoader.displayImage(imageLoadURL,imageView);

				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

			}
			else if (aType == ModelArticleItem.AIT_HYPERLINK) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_link,null,true);

				TextView tv = (TextView)rowView.findViewById(R.id.ait_linktext);
				tv.setText(a.getTitle());
				tv.setTextAppearance(mContext, R.style.AiParagraphText);

				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

				ImageView linkicon = (ImageView)rowView.findViewById(R.id.imgLinkIcon);
				linkicon.setImageResource(R.drawable.linkiconandroid);

			}
			else if (aType == ModelArticleItem.AIT_PDFFILE) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_link,null,true);

				TextView tv = (TextView)rowView.findViewById(R.id.ait_linktext);
				tv.setText(a.getTitle());
				tv.setTextAppearance(mContext, R.style.AiParagraphText);

				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

				ImageView linkicon = (ImageView)rowView.findViewById(R.id.imgLinkIcon);
				linkicon.setImageResource(R.drawable.linkdocandroid);

			}
			else if (aType == ModelArticleItem.AIT_AUDIOFILE) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_link,null,true);

				TextView tv = (TextView)rowView.findViewById(R.id.ait_linktext);
				tv.setText(a.getTitle());
				tv.setTextAppearance(mContext, R.style.AiParagraphText);

				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

				ImageView linkicon = (ImageView)rowView.findViewById(R.id.imgLinkIcon);
				linkicon.setImageResource(R.drawable.linkaudioandroid);

			}
			else if (aType == ModelArticleItem.AIT_QUOTE) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_quote,null,true);

				TextView tv = (TextView)rowView.findViewById(R.id.ait_quotetext);
				tv.setText(a.getContent());
				tv.setTextAppearance(mContext, R.style.AiQuoteText);
				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

			}
			else if (aType == ModelArticleItem.AIT_BULLETLIST) {			

				// Split the content into one bullet per line
				String[] itemList = a.getContent().split("\n");

				BulletListBuilder blb = new BulletListBuilder();

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_plain,null,true);

				// Set up the paragraph [plain text] content
				TextView tv = (TextView)rowView.findViewById(R.id.ait_plaintext);
				tv.setText(blb.getBulletList(15, itemList));
				tv.setTextAppearance(mContext, R.style.AiParagraphText);
				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

			}
			else if (aType == ModelArticleItem.AIT_BOXOUT) {			

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_boxout,null,true);

				// Set up the paragraph [plain text] content
				TextView tv = (TextView)rowView.findViewById(R.id.ait_boxouttext);
				tv.setText(a.getContent());
				tv.setTextAppearance(mContext, R.style.AiParagraphText);
				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

			}
			else {

				// Load the layout for the cell
				rowView = mInflator.inflate(R.layout.row_ait_plain,null,true);

				// Set up the paragraph [plain text] content
				TextView tv = (TextView)rowView.findViewById(R.id.ait_plaintext);
				tv.setText(a.getContent());

				// Based on the type, set the appropriate appearance from
				// the styles.XML file
				switch(aType)
				{

				// Only headings and subheadings get heading styles here. Every other remaining type
				// falls through to paragraph style.
				case ModelArticleItem.AIT_HEADING:						
				{
					// Header
					tv.setTextAppearance(mContext, R.style.AiHeadingText);
					break;
				}
				case ModelArticleItem.AIT_SUBHEADING:
				{
					// Sub-header
					tv.setTextAppearance(mContext, R.style.AiSubheadingText);
					break;
				}
				default:
				{
					// Paragraph text or invalid item type
					tv.setTextAppearance(mContext, R.style.AiParagraphText);
					break;
				}

				}

				// Set the background color
				rowView.setBackgroundColor(Color.parseColor("#ffffff"));

			}

			return rowView;

		}

	}

	/**
	 * Sets the data source and runs the blocking prepare() off the UI thread, then starts playback
	 * on the UI thread in onPostExecute.
	 */
	class LRAudioPlayer extends AsyncTask<String, Void, Boolean> {

		public LRAudioPlayer() {

		}

		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... audioURL) {

			Boolean prepared = false;

			try {

				mPlayer.setDataSource(audioURL[0]);
				// When playback ends, stop() then reset() return the player to its idle state so
				// it can take a new data source.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{

					@Override
					public void onCompletion(MediaPlayer mp)
					{

						mPlayer.stop();
						mPlayer.reset();

					}

				});
				// prepare() blocks until the stream can play, which is why it runs in
				// doInBackground.
				mPlayer.prepare();

				prepared = true;

			}
			catch (IllegalArgumentException e){

				Log.d("IllegalArgument", e.getMessage());

				prepared = false;
				e.printStackTrace();

			}
			catch (SecurityException e){

				prepared = false;
				e.printStackTrace();

			}
			catch (IllegalStateException e){

				prepared = false;
				e.printStackTrace();

			}
			catch (IOException e){

				prepared = false;
				e.printStackTrace();

			}

			return prepared;

		}

		@Override
		protected void onPostExecute(Boolean result){

			super.onPostExecute(result);

			Log.d("Prepared", "//"+result);

			// Only a prepared player can be started
			if (Boolean.TRUE.equals(result)) {
				mPlayer.start();
			}

		}

	}

}
