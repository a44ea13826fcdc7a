/*
 * Shows a school's calendar events as a list and opens the tapped event's article. onCreate puts
 * the calendar layout inside the base activity's frame, reads the school ID from the launching
 * intent, and binds an empty adapter to the list. It then asks an ArticleGrabber for the school's
 * calendar articles. The grabber replies through the listener callbacks: articleListReceived
 * replaces the adapter contents with parsed ModelArticle objects, and articleGrabFailed shows a
 * toast. Each row shows the title, summary, a time range and a weekday/day/month badge built from
 * the event's start and end.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.utility.ArticleGrabber;
import net.obtalia.limestonerat.utility.ImageHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * displays a list of calendar entries
 */

public class CalendarActivity extends BaseActivity implements ArticleGrabber.ArticleGrabberListener {

    /**
     * newInstance writes this extra key and onCreate reads it back, so both must use the same
     * string.
     */
    private static final String ARG_SCHOOL_ID = "SchoolID";
    private Drawable mDefaultIcon = null;
    private ArticleListAdapter mAdapter;
    /**
     * Formats a time such as "09:30", used for the start of every range and for the end of a
     * same-day range.
     */
    final SimpleDateFormat sdfHours = new SimpleDateFormat("HH:mm", Locale.UK);
    /**
     * Used only for the end of an event that finishes on a different day, so the row shows the
     * end's full date as well as its time.
     */
    final SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK);
    /**
     * EEE and LLL are abbreviations, e.g. Mon and Jan, for the date badge on each row. The
     * standalone day "ccc" is ICU's alone: java.text on the JVM refuses it.
     */
    final SimpleDateFormat sdfDay = new SimpleDateFormat("EEE", Locale.UK);
    /**
     * LLL is the standalone month abbreviation, shown in the badge above or beside the day number.
     */
    final SimpleDateFormat sdfMonth = new SimpleDateFormat("LLL", Locale.UK);

    /**
     * The school ID travels as a string extra, which onCreate reads into mSchoolID.
     */
    public static Intent newInstance(Context context, String schoolID) {
        Intent intent = new Intent(context, CalendarActivity.class);
        Bundle b = new Bundle();
        b.putString(ARG_SCHOOL_ID, schoolID);
        intent.putExtras(b);
        return (intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity_frame must exist once super.onCreate returns, or parent is null and addView
        // throws; the calendar layout is added into that frame rather than set as the content
        // view.
        FrameLayout parent = (FrameLayout) findViewById(R.id.activity_frame);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.activity_calendar, null, false);
        parent.addView(content);

        mSchoolID = getIntent().getStringExtra(ARG_SCHOOL_ID);
        mDefaultIcon = ImageHelper.getCachedSchoolAsset(this, mSchoolID, "mobileheader.jpg");

        // The list starts empty and stays blank until articleListReceived fills it.
        mAdapter = new ArticleListAdapter(this, new ArrayList<ModelArticle>());

        updateNav();

        ListView listView = (ListView) findViewById(R.id.calendar_listview);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                calendarEntrySelected(position);
            }

        });

        // The fetch starts last, so the adapter and list are already wired when a reply arrives.
        loadEventList();
    }

    /**
     * The clicked row position is used directly as the adapter index to find the article whose ID
     * ArticleActivity opens.
     */
    private void calendarEntrySelected(int index) {
        ModelArticle article = mAdapter.getItem(index);
        Intent intent = ArticleActivity.newInstance(this, mSchoolID, article.getArticleID());
        startActivity(intent);
        setStandardTransition();
    }

    private void loadEventList() {
        //load the list of articles
        ArticleGrabber ag = new ArticleGrabber(this);
        ag.setGrabberListener(this);
        ag.getCalendarArticleListForSchool(mSchoolID);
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
     * On failure the adapter keeps whatever it already held; only a toast is shown.
     */
    @Override
    public void articleGrabFailed(ArticleGrabber ag) {
        Toast.makeText(this, "Sorry - could not get the day's events", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void articleReceived(ArticleGrabber ag, JSONObject article) {
        //nothing
    }

    @Override
    public void articleListReceived(ArticleGrabber ag, JSONArray articles) {
        // ArrayAdapter's clear and add notify the list by default. If an entry fails to parse
        // partway through, the entries added before it stay visible and the toast below appears.
        try {
            mAdapter.clear();

            for(int i = 0; i < articles.length(); i++) {
                //get article information
                JSONObject o = articles.getJSONObject(i);
                ModelArticle ma = new ModelArticle();
                ma.parseFromJSON(o);
                mAdapter.add(ma);
            }

            mAdapter.notifyDataSetChanged();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Sorry - the calendar data was not retrieved correctly", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ArrayAdapter works on the list passed to its constructor. That makes adapterArticleList the
     * same list that clear and add change, so get(position) sees the current items.
     */
    public class ArticleListAdapter extends ArrayAdapter<ModelArticle> {
        private ArrayList<ModelArticle> adapterArticleList;
        private Context context;

        public ArticleListAdapter(Activity context, ArrayList<ModelArticle> articleList) {
            super(context, R.layout.row_calendar, articleList);
            this.adapterArticleList = articleList;
            this.context = context;
        }

        /**
         * A new row is inflated on each call. Its contents come from the article at the given
         * position.
         */
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_calendar, null, true);

            ModelArticle currentArticle = adapterArticleList.get(position);
            GregorianCalendar start = currentArticle.getEventStart();
            GregorianCalendar end = currentArticle.getEventEnd();

            //setup a string marker for the date information against the event
            StringBuilder time = new StringBuilder();

            // "All Day" is chosen only when start and end are the same instant at 00:00. A
            // same-day event gives "09:00 - 15:30". A later end gives the start time, then the
            // end's full date and time. Equal start and end at any other hour fall into the second
            // branch, for example "10:00 - 10:00".
            if ((start.getTime().equals(end.getTime())) && (start.get(Calendar.HOUR_OF_DAY) == 0) && (start.get(Calendar.MINUTE) == 0)) {
                time.append("All Day");
            }
            else if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR) && start.get(Calendar.MONTH) == end.get(Calendar.MONTH) && start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)) {
                time.append(sdfHours.format(start.getTime()));
                time.append(" - ");
                time.append(sdfHours.format(end.getTime()));
            }
            else {
                time.append(sdfHours.format(start.getTime()));
                time.append(" - ");
                time.append(sdfDate.format(end.getTime()));
            }

            //setup the display information
            TextView subjField = (TextView) rowView.findViewById(R.id.txtCalSubject);
            subjField.setText(currentArticle.getArticleTitle());

            TextView summaryField = (TextView) rowView.findViewById(R.id.txtCalSummary);
            summaryField.setText(currentArticle.getSummary());

            TextView timeField = (TextView) rowView.findViewById(R.id.txtCalTime);
            timeField.setText(time.toString());

            TextView weekdayField = (TextView) rowView.findViewById(R.id.txtCalWeekday);
            TextView dayField = (TextView) rowView.findViewById(R.id.txtCalDay);
            TextView monthField = (TextView) rowView.findViewById(R.id.txtCalMonth);

            // The badge uses only the start, so a multi-day event shows its first day.
            weekdayField.setText(sdfDay.format(start.getTime()));
            monthField.setText(sdfMonth.format(start.getTime()));
            dayField.setText(String.valueOf(start.get(Calendar.DAY_OF_MONTH)));

            return rowView;
        }
    }
}
