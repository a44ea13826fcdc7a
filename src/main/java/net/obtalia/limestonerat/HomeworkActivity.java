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

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.data.LRSettings;
import net.obtalia.limestonerat.entity.ModelHomeworkEntry;
import net.obtalia.limestonerat.entity.ModelHomeworkHeader;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.utility.ImageHelper;
import net.obtalia.limestonerat.utility.P9RestClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows each person's homework as one flat list: a header row for each person, followed by that
 * person's entries. A stored login must exist for the school ID passed in the intent.
 */
public class HomeworkActivity extends BaseActivity implements P9RestClient.P9RestClientListener {

    /**
     * Extra key shared by newInstance() and onCreate(). Both must use the same string.
     */
    private static final String ARG_PARAM1 = "SchoolID";

    // The adapter holding the homework list
    private HomeworkListAdapter mAdapter;

    /**
     * Placeholder thumbnail for every entry row. It stays visible when an entry has no icon image.
     */
    private Drawable mDefaultIcon = null;

    public HomeworkActivity() {
        super();
    }

    // The usual newInstance() with the ID of the school
    public static Intent newInstance(Context context, String SchoolID) {
        Intent myIntent = new Intent(context, HomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, SchoolID);
        myIntent.putExtras(bundle);
        return myIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base activity has a frame layout inside a drawer. Attach the current layout to this frame layout
        FrameLayout content = (FrameLayout)findViewById(R.id.activity_frame);
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated with no parent and then added to the drawer frame by hand, so this layout sits
        // inside the base activity's navigation drawer.
        content.addView(inflater.inflate(R.layout.activity_homework, null, false));

        // Get the school ID from the extras
        mSchoolID = getIntent().getStringExtra(ARG_PARAM1);

        // Load the default icon for the cell
        mDefaultIcon = ImageHelper.getCachedSchoolAsset(this, mSchoolID, "mobileheader.jpg");

        // Turn on the left nav drawer
        updateNav();

        // Create an empty adapter with no data for the list view
        ArrayList<Object> dataList = new ArrayList<Object>();
        // The adapter must exist before loadHomeworkList() runs, because restComplete() fills it
        // directly.
        mAdapter = new HomeworkListAdapter(this, dataList);
        ListView listView = (ListView) findViewById(R.id.homework_listview);
        listView.setAdapter(mAdapter);

        // React to the tap of a list item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                homeworkSelected(position);
            }
        });

        // Download the homework from the school
        loadHomeworkList();
    }

    // The user has selected a homework item
    private void homeworkSelected(int position) {
        Object item = mAdapter.getItem(position);
        // Header rows can be tapped too, but only entry rows open an article, so taps on a
        // person's name do nothing.
        if(!(item instanceof ModelHomeworkEntry))return;
        ModelHomeworkEntry homework = (ModelHomeworkEntry)item;
        Intent myIntent = ArticleActivity.newInstance(this, mSchoolID, homework.getArticleID());
        startActivity(myIntent);
        setStandardTransition();
    }

    /*
     * -----------------------------------------------------------------------------
     * Rest calls
     * -----------------------------------------------------------------------------
     */

    private void loadHomeworkList() {
        // Get the logged in username/password
        DataLogin dataLogin = new DataLogin(this);
        // The login is used without a null check, so a login must already be stored for mSchoolID.
        ModelLogin login = dataLogin.getLogin(mSchoolID);
        P9RestClient client = new P9RestClient();
        client.setBaseURL("https://backend.example/api/");
        client.setHttpUsername(login.getUsername());
        client.setHttpPassword(login.getPassword());
        client.setRestListener(this);
        // The reply arrives in restComplete() or restFailed() on this activity, since it is the
        // registered listener.
        client.restGet("homework");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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

    @Override
    public void restFailed(P9RestClient client) {
        String message = "Sorry - the homework list did not download correctly";
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /*
     * The list of homework has arrived
     */
    @Override
    public void restComplete(P9RestClient client, JSONArray arr, int responseCode) {
        try {
            // Clearing first means a repeated download replaces the rows instead of adding to
            // them.
            mAdapter.clear();

            // Loop through each person
            for (int a = 0; a < arr.length(); a++) {
                // Expected shape is an array of people, each with forenames, surname, personid and
                // an "entries" array. For example, two people with 3 and 0 entries give 5 rows: a
                // header, 3 entries, then a header.
                JSONObject thisPerson = arr.getJSONObject(a);

                // Extract the person information
                ModelHomeworkHeader homeworkHeader = new ModelHomeworkHeader();
                homeworkHeader.setForenames(thisPerson.getString("forenames"));
                homeworkHeader.setSurname(thisPerson.getString("surname"));
                homeworkHeader.setPersonID(thisPerson.getString("personid"));
                // The header is added before its entries so they appear beneath it.
                mAdapter.add(homeworkHeader);

                // Loop through the homework entries
                JSONArray entries = thisPerson.getJSONArray("entries");
                for (int b=0;b<entries.length();b++) {
                    JSONObject thisHomework = entries.getJSONObject(b);

                    // Extract the homework details
                    ModelHomeworkEntry homework = new ModelHomeworkEntry();
                    homework.setArticleID(thisHomework.getString("articleid"));
                    homework.setTitle(thisHomework.getString("title"));
                    homework.setSummary(thisHomework.getString("summary"));
                    homework.setIconImage(thisHomework.getString("icon_image"));

                    // Parse the due date
                    homework.setDueDate(LRSettings.parseDate(thisHomework.getString("due_date")));

                    // Add the item to the list for the adapter
                    mAdapter.add(homework);
                }
            }
            // A missing key or bad date throws into the catch below. Rows added before the failure
            // stay in the list and the failure message is shown.
            mAdapter.notifyDataSetChanged();
        }
        catch(Exception e) {
            e.printStackTrace();
            restFailed(client);
        }
    }

    /*
     * The adapter used to present the list of homework
     */
    public class HomeworkListAdapter extends ArrayAdapter<Object> {

        private Context context;
        private ImageLoader mImageLoader;

        // Construct the adapter
        public HomeworkListAdapter(Activity context, ArrayList<Object> data) {
            super(context, R.layout.row_homeworkitem, data);
            this.context = context;
            mImageLoader = ImageLoader.getInstance();
        }

        // Tell the system there are two types of cell, person header and homework entry
        @Override
        public int getItemViewType(int position) {
            // Values must stay within 0 to getViewTypeCount()-1: 0 for headers, 1 for everything
            // else.
            Object item = getItem(position);
            if(item instanceof ModelHomeworkHeader) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType() can return.
            return 2;
        }

        // Customise the cell according to the type
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = null;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Object item = getItem(position);
            if(item instanceof ModelHomeworkHeader) {
                // A new row is inflated on every call, whatever convertView holds, so a recycled
                // row of the other type is never reused.
                row = inflater.inflate(R.layout.row_homeworkheader, null, true);
                // Get the data
                ModelHomeworkHeader header = (ModelHomeworkHeader)getItem(position);
                // Put the name into the cell
                TextView nameText = (TextView)row.findViewById(R.id.homework_header_title);
                nameText.setText(header.getForenames()+" "+header.getSurname());
            }
            else {
                row = inflater.inflate(R.layout.row_homeworkitem, null, true);

                // Get the data
                ModelHomeworkEntry detail = (ModelHomeworkEntry) getItem(position);

                // Connect the cells in the layout
                TextView title = (TextView)row.findViewById(R.id.homework_title);
                TextView date = (TextView)row.findViewById(R.id.homework_date);
                TextView details = (TextView)row.findViewById(R.id.homework_details);

                // Fill in the text
                title.setText(detail.getTitle());
                date.setText(LRSettings.dateToShortString(detail.getDueDate()));
                details.setText(detail.getSummary());

                // Fill in the thumbnail
                ImageView imageView = (ImageView) row.findViewById(R.id.homework_image);
                // The default is set first so the row never keeps another entry's image while the
                // download runs.
                imageView.setImageDrawable(mDefaultIcon);

                // Load the icon image if there is one
                if (!detail.getIconImage().isEmpty()) {
                    mImageLoader.displayImage("https://backend.example/" + detail.getIconImage(), imageView);
                }
            }
            return row;
        }
    }
}
