/*
 * Lets the user find a school by keyword near their last known position and log in to its public
 * access. Each change to the search text calls startSearch, which sends a Geo REST query. The two
 * flags mRestInProgress and mRestRequired keep one request in flight and re-send the latest text
 * when it returns. Results refill the list. Tapping an enrolled school asks for confirmation,
 * creates a public login record, and downloads the school's settings behind a waiting dialog. On
 * success it opens ArticleActivity and finishes.
 */
package net.obtalia.limestonerat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelSchoolGeo;
import net.obtalia.limestonerat.ui.WaitingFragment;
import net.obtalia.limestonerat.utility.P9RestClient;
import net.obtalia.limestonerat.utility.SchoolSettingsDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolSearchActivity extends AppCompatActivity implements
        P9RestClient.P9RestClientListener,
        LocationListener,
        SchoolSettingsDownloader.SchoolSettingsDownloaderListener {

    private P9RestClient mRestClient;
    private SearchView mSearchView;
    /**
     * True from a successful restGet until restComplete or restFailed; while it is set, new
     * searches are only recorded in mRestRequired.
     */
    private boolean mRestInProgress;
    private boolean mRestRequired;
    /**
     * Stay 0 when no provider or cached fix is available, so the query then sends 0.0 for both
     * values.
     */
    private double mLastLatitude;
    private double mLastLongitude;
    private LocationManager mLocationManager;

    private SchoolSearchListAdapter mAdapter;
    private WaitingFragment mWaitingFragment;
    private SchoolSettingsDownloader mSchoolSettingsDownloader;

    /**
     * Set in schoolSelected; read later by startPublicAccessLogin and by schoolSettingsComplete
     * when it builds the article intent.
     */
    private String mSelectedSchoolID = "";
    private String mSelectedSchoolName = "";


    public static Intent newInstance(Context context)
    {
        Intent intent = new Intent(context, SchoolSearchActivity.class);

        //----- add any required parameters to the bundle
        Bundle args = new Bundle();
        // The bundle is empty, so this screen takes no parameters.
        intent.putExtras(args);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);

        ActionBar actionBar;
        int bgcolor;

        actionBar = getSupportActionBar();
        bgcolor = Color.parseColor("#337ab7");
        actionBar.setBackgroundDrawable(new ColorDrawable(bgcolor));
        actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">School Search</font>"));

        //----- use the last known location to find nearby schools
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        final Criteria locationCriteria = new Criteria();
        // Passing false allows a disabled provider to be chosen; null means no provider exists at
        // all.
        final String bestLocationProvider = mLocationManager.getBestProvider(locationCriteria, false);
        mLastLatitude = 0;
        mLastLongitude = 0;

        if (bestLocationProvider != null)
        {
            try
            {
                final Location lastKnownLocation = mLocationManager.getLastKnownLocation(bestLocationProvider);

                if (lastKnownLocation != null)
                {
                    mLastLatitude = lastKnownLocation.getLatitude();
                    mLastLongitude = lastKnownLocation.getLongitude();
                }
            }
            catch (final SecurityException ex)
            {
                //----- no security permission was granted
            }
        }

        //----- set up the REST client to make school search requests
        mRestClient = new P9RestClient();
        mRestClient.setBaseURL("https://api.portal.example/api/");
        mRestClient.setHttpPassword("");
        mRestClient.setHttpUsername("");
        mRestClient.setRestListener(this);

        //----- set up the searchbox
        mSearchView = (SearchView)findViewById(R.id.searchView);
        // Expanding and focusing the search view at once lets the user type without tapping it
        // first.
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();

        //----- set up the list adapter
        mAdapter = new SchoolSearchListAdapter(this, new ArrayList<ModelSchoolGeo>());
        ListView lst = (ListView)findViewById(R.id.lst_schoolsearch);
        lst.setAdapter(mAdapter);

        //----- start a search when anything is typed in the searchbox
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                // Returning false leaves submit to SearchView's default handling, since searching
                // already runs on every text change.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String s)
            {
                // Fires on every keystroke; startSearch merges these so that at most one request
                // is outstanding.
                startSearch();
                return false;
            }
        });

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                schoolSelected(i);
            }
        });
    }


    private void schoolSelected(int i)
    {
        //----- get the school name and ID
        ModelSchoolGeo school = mAdapter.getItem(i);

        // An empty ID marks a school that is not enrolled; the stored selection is left unchanged
        // and no dialog appears.
        if(school.getSchoolID().equals(""))
        {
            Toast.makeText(this, "Sorry, the selected school is not currently enrolled in School Life", Toast.LENGTH_SHORT).show();
            return;
        }

        // Kept in fields because the dialog's Yes handler runs later and needs both values.
        mSelectedSchoolID = school.getSchoolID();
        mSelectedSchoolName = school.getSchoolName();

        //----- confirm that the user wants to log in
        new AlertDialog.Builder(this)
                .setTitle("Login")
                .setMessage("Do you want to log in to this school's public access? (If you have login details for your school please cancel and login normally)")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startPublicAccessLogin();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //----- do nothing
                    }})
                .show();
    }


    private void startPublicAccessLogin()
    {
        //----- create the public access username and password
        final DataLogin loginData = new DataLogin(this);
        loginData.createPublicAccessLogin(mSelectedSchoolID, mSelectedSchoolName);
        // These credentials are built from the school ID; for example, ID "abc" gives the username
        // "public-abc" with the fixed password "public".
        final String username = "public-" + mSelectedSchoolID;
        final String password = "public";

        //----- start downloading the school settings
        showWaiting();

        mSchoolSettingsDownloader = new SchoolSettingsDownloader(this);
        mSchoolSettingsDownloader.setSchoolID(mSelectedSchoolID);
        mSchoolSettingsDownloader.setLoginUsername(username);
        mSchoolSettingsDownloader.setLoginPassword(password);
        mSchoolSettingsDownloader.setListener(this);
        mSchoolSettingsDownloader.startDownload();
    }



    /**
     * Synchronized with both REST callbacks so the flags change together. If a request is running,
     * it only sets mRestRequired. Otherwise it reads the current text and builds the query; for
     * example, no location fix and the text "st mary" gives "Geo/?lt=0.0&ln=0.0&kw=st+mary",
     * because URLEncoder turns a space into "+".
     */
    private synchronized void startSearch()
    {
        if(mRestInProgress)
        {
            mRestRequired = true;
            return;
        }

        mRestRequired = false;

        final String kw = mSearchView.getQuery().toString().trim();

        try
        {
            mRestClient.restGet("Geo/?lt=" + mLastLatitude + "&ln=" + mLastLongitude + "&kw=" + URLEncoder.encode(kw, "UTF-8"));
            // Set only after restGet returns normally, so a failed encoding leaves searches
            // unblocked.
            mRestInProgress = true;
        }
        catch(UnsupportedEncodingException ie)
        {
            ie.printStackTrace();
        }
    }


    public synchronized void restFailed(P9RestClient client)
    {
        // On failure the list is left as it was; a search is re-sent only if the text changed
        // while the request ran.
        mRestInProgress = false;
        if(mRestRequired) startSearch();
    }


    public synchronized void restComplete(P9RestClient client, JSONArray response, int responseCode)
    {
        // Cleared before the list is rebuilt so that the follow-up call at the end is not blocked
        // by its own flag.
        mRestInProgress = false;

        try
        {
            // Replaces the whole list with the new results; a parse error partway through keeps
            // the schools added so far and shows a toast.
            mAdapter.clear();

            for(int i = 0; i < response.length(); i++)
            {
                JSONObject jsonSchool = response.getJSONObject(i);
                ModelSchoolGeo school = new ModelSchoolGeo(jsonSchool);
                mAdapter.add(school);
            }

            mAdapter.notifyDataSetChanged();
        }
        catch(Exception io)
        {
            io.printStackTrace();
            Toast.makeText(this, "Sorry - there was a problem reading the school list", Toast.LENGTH_SHORT).show();
        }

        // The follow-up reads the search box text at this moment, so keystrokes typed during one
        // request are merged; typing "b", "br", "bro" while one request runs sends just one more
        // query, for "bro".
        if(mRestRequired) startSearch();
    }



    public void onLocationChanged(final Location location)
    {
        // Only updates the stored coordinates; the next search picks them up.
        mLastLatitude = location.getLatitude();
        mLastLongitude = location.getLongitude();
    }


    public void onStatusChanged(final String provider, final int status, final Bundle extras) { }
    public void onProviderEnabled(final String provider) { }
    public void onProviderDisabled(final String provider) { }


    public void schoolSettingsComplete()
    {
        hideWaiting();
        // Opens articles for the selected school with a fixed article identifier passed unchanged.
        final Intent launchInt = ArticleActivity.newInstance(this, mSelectedSchoolID, "00000000-0000-0000-0000-000000000003");
        startActivity(launchInt);
        // Finishing stops Back from returning to the search once login has succeeded.
        finish();
    }


    public void schoolSettingsFailed()
    {
        // The public login record created in startPublicAccessLogin is left in place; the user
        // stays on the search screen and can try again.
        Toast.makeText(this, "Sorry, the school settings could not be downloaded", Toast.LENGTH_SHORT).show();
        hideWaiting();
    }


    protected void showWaiting() {
        // The guard keeps repeated calls from stacking several waiting dialogs.
        if(mWaitingFragment != null) return;

        FragmentManager fm = getFragmentManager();
        mWaitingFragment = new WaitingFragment();
        mWaitingFragment.show(fm, "waiting");
    }


    protected void hideWaiting() {
        if(mWaitingFragment != null)
        {
            mWaitingFragment.dismiss();
            // Clearing the field lets the next showWaiting create a new dialog.
            mWaitingFragment = null;
        }
    }

    public class SchoolSearchListAdapter extends ArrayAdapter<ModelSchoolGeo> {

        private final Context context;

        public SchoolSearchListAdapter(Activity context, ArrayList<ModelSchoolGeo> itemArray) {

            super(context, R.layout.row_schoolsearch, itemArray);
            this.context = context;
        }

        public View getView(int position, View view, ViewGroup parent)
        {
            // Reuses the recycled row view when one is given and inflates a new row only when it
            // is null.
            if(view == null)
            {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_schoolsearch, null, true);
            }

            ModelSchoolGeo item = getItem(position);

            TextView titleView = (TextView)view.findViewById(R.id.school_search_name);
            titleView.setText(item.getSchoolName());

            TextView addressView = (TextView)view.findViewById(R.id.school_search_info);
            addressView.setText(item.getAddress());

            return view;
        }
    }
}
