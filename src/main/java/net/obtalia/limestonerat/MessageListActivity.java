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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.entity.ModelReceivedMessage;
import net.obtalia.limestonerat.utility.P9RestClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists received messages for the school passed in the intent, using the stored login for that
 * school.
 */
public class MessageListActivity extends BaseActivity implements P9RestClient.P9RestClientListener {

    private static final String ARG_PARAM1 = "SchoolID";

    private MessageListAdapter mAdapter;

    public MessageListActivity() {
        super();
    }

    // The usual newInstance() with the ID of the school
    public static Intent newInstance(Context context, String SchoolID) {
        Intent myIntent = new Intent(context, MessageListActivity.class);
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
        content.addView(inflater.inflate(R.layout.activity_message_list, null, false));

        // Get the school ID from the extras
        mSchoolID = getIntent().getStringExtra(ARG_PARAM1);

        // Create an empty adapter with no data for the list view
        mAdapter = new MessageListAdapter(this, new ArrayList<>());
        ListView listView = (ListView) findViewById(R.id.message_listview);
        // The adapter is attached before loadMessageList() so the reply has a list to fill.
        listView.setAdapter(mAdapter);

        // Load the list of messages
        loadMessageList();

        // Turn on the left nav drawer
        updateNav();
    }

    /* ---------------------------------------------------------------------------------------------
     * Rest Functions
     * ---------------------------------------------------------------------------------------------
     */

    // Load the list of received messages
    private void loadMessageList() {
        // Show the waiting spinner
        showWaiting();

        // Get the login
        DataLogin dataLogin = new DataLogin(this);
        // The login is used without a null check, so one must already be stored for mSchoolID.
        ModelLogin modelLogin = dataLogin.getLogin(mSchoolID);

        // Set up the request for all messages
        P9RestClient restClient = new P9RestClient();
        restClient.setBaseURL("https://backend.example/api/");
        restClient.setHttpPassword(modelLogin.getPassword());
        restClient.setHttpUsername(modelLogin.getUsername());
        restClient.setRestListener(this);
        // The spinner shown above is hidden in restComplete() or restFailed().
        restClient.restGet("Messages/");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        buildStandardMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here. Every selection goes to the base activity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void restFailed(P9RestClient client) {
        hideWaiting();
        String message = "Sorry - the list of messages could not be downloaded at this time";
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void restComplete(P9RestClient client, JSONArray arr, int responseCode) {
        // Hide the waiting spinner
        hideWaiting();

        // There will be a variable number of messages in the response
        try {
            // Clear the adapter list
            mAdapter.clear();

            // Each array element becomes one row. An empty array leaves the list empty and shows
            // no message.
            for (int a = 0; a < arr.length(); a++) {
                JSONObject thisMessage = arr.getJSONObject(a);

                // Add the message to the list
                ModelReceivedMessage message = new ModelReceivedMessage(thisMessage);
                // Any exception stops the loop, keeps the rows added so far and shows a toast.
                mAdapter.add(message);
            }
            mAdapter.notifyDataSetChanged();
        }
        catch(Exception e) {
            e.printStackTrace();
            String message = "Sorry - there was a problem reading the message list";
            Toast toast = Toast.makeText(this, message , Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public class MessageListAdapter extends ArrayAdapter<ModelReceivedMessage> {
        private Context context;

        // Construct the adapter
        public MessageListAdapter(Activity context, ArrayList<ModelReceivedMessage> data) {
            super(context, R.layout.row_messagelist, data);
            this.context = context;
        }

        // Fill in the cell for the message
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. There is only one row layout, and every field is set again below,
            // so no old text remains.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_messagelist, null, true);
            }

            // Get the message
            ModelReceivedMessage message = getItem(position);

            // Connect the cells in the layout
            TextView subject = (TextView)convertView.findViewById(R.id.messagelist_details);
            TextView date = (TextView)convertView.findViewById(R.id.messagelist_date);
            String text = message.getMessage();
            subject.setText(text);
            // Shows the received date exactly as the model returns it, after "Received ".
            date.setText("Received "+message.getReceivedDate());
            return convertView;
        }
    }
}
