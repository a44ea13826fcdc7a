package net.obtalia.limestonerat;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.entity.ModelRole;
import net.obtalia.limestonerat.ui.WaitingFragment;
import net.obtalia.limestonerat.utility.FISLLog;
import net.obtalia.limestonerat.utility.P9RestClient;
import net.obtalia.limestonerat.utility.SchoolSettingsDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks the credentials with the server, stores the login, downloads the school's settings, then
 * opens the article screen.
 */
public class LoginActivity extends AppCompatActivity implements P9RestClient.P9RestClientListener, SchoolSettingsDownloader.SchoolSettingsDownloaderListener {

    /**
     * Values for the requestedFrom extra. They decide where cancelling returns to.
     */
    public static final int LOGIN_FROM_SPLASH = 0;
    public static final int LOGIN_FROM_SCHOOL_SELECTION = 1;

    private static final String ARG_PARAM1 = "requestedFrom";

    // Controls
    private EditText txtUsername;
    private EditText txtPassword;
    private Button btnLogin;
    private Button btnCancel;

    // Networking
    private P9RestClient mRestClient;

    // Downloads the settings for the school
    private SchoolSettingsDownloader mSchoolSettingsDownloader;

    // Where the LoginActivity was started from, so that cancelling returns there
    private int mRequestedFrom;

    // The school ID found in the verification response
    private String mSelectedSchoolID;

    // The waiting spinner
    private WaitingFragment mWaitingFragment;

    public LoginActivity() {
        super();
    }

    public static Intent newInstance(Context context, int requestedFrom) {
        Intent myIntent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM1, requestedFrom);
        myIntent.putExtras(bundle);
        return myIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Get the associated controls
        txtUsername = (EditText) findViewById(R.id.txtUsername);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        // Did the user land here from the splash screen?
        mRequestedFrom = getIntent().getIntExtra(ARG_PARAM1, LOGIN_FROM_SPLASH);

        // Style the action bar
        ActionBar actionBar = getSupportActionBar();
        int blue;
        blue = Color.parseColor("#337ab7");
        actionBar.setBackgroundDrawable(new ColorDrawable(blue));
        actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">Login</font>"));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                attemptLogin();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelLogin();
            }
        });

        // One client serves the whole activity, so the credentials set in attemptLogin() are
        // reused by downloadSettings().
        mRestClient = new P9RestClient();
        mRestClient.setRestListener(this);
        mRestClient.setBaseURL("https://backend.example/api/");
    }

    // Attempt to log in
    private void attemptLogin() {
        // Get the username and password
        String username = txtUsername.getText().toString();
        String password = txtPassword.getText().toString();
        // Keeps an empty username or password from being sent to the server.
        if (username.isEmpty() || password.isEmpty()) {
            Toast msg = Toast.makeText(this, "Please enter both a username and password", Toast.LENGTH_SHORT);
            msg.show();
            return;
        }

        // Store the username and password for all rest calls in rest client
        mRestClient.setHttpUsername(username);
        mRestClient.setHttpPassword(password);

        // Check them with the server
        mRestClient.setRestClientID("login");
        // The client ID "login" is set just before this call so that restComplete() can tell which
        // request answered.
        mRestClient.restGet("LoginTokens?q=check");
        // showWaiting() ignores a second call while a spinner is already visible.
        showWaiting();
    }

    private void cancelLogin() {
        hideWaiting();
        Intent myIntent;
        if (mRequestedFrom == LOGIN_FROM_SPLASH) {
            myIntent = IntroActivity.newInstance(this);
        } else {
            // Both IDs are null when returning along the school selection path.
            myIntent = ArticleActivity.newInstance(this, null, null);
        }
        startActivity(myIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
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

    /*
     * -----------------------------------------------------------------------------
     * Rest Functions
     * -----------------------------------------------------------------------------
     */

    @Override
    public void restFailed(P9RestClient client) {
        // Every failure, network errors included, is reported as a bad username or password.
        String message = "Incorrect username or password";
        Toast msg = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        msg.show();
        hideWaiting();
    }

    @Override
    public void restComplete(P9RestClient client, JSONArray arr, int responseCode) {
        // Is this a login response?
        if (mRestClient.getRestClientID().equals("login")) {
            // Only the first element is read. An empty array throws and lands in the catch, which
            // reports it as a failed login.
            try {
                // The response array should contain a single item
                JSONObject loginToken = arr.getJSONObject(0);

                // Build the login from the token and the credentials
                ModelLogin login = new ModelLogin();
                // All keys are required. A missing one throws before anything is stored.
                login.setSchoolID(loginToken.getString("SchoolID"));
                login.setEntityID(loginToken.getString("PersonID"));
                login.setUsername(mRestClient.getHttpUsername());
                login.setPassword(mRestClient.getHttpPassword());
                login.setSchoolName(loginToken.getString("SchoolName"));
                login.setForenames(loginToken.getString("Forenames"));
                login.setSurname(loginToken.getString("Surname"));

                // Extract a list of the roles granted to this login
                JSONArray roles = loginToken.getJSONArray("Roles");
                ArrayList<ModelRole> roleList = new ArrayList<ModelRole>();
                for (int a=0;a<roles.length();a++) {
                    JSONObject role = roles.getJSONObject(a);
                    ModelRole modelRole = new ModelRole();
                    modelRole.setRoleID(role.getInt("RoleID"));
                    modelRole.setRoleName(role.getString("RoleName"));
                    roleList.add(modelRole);
                }
                login.setRoles(roleList);

                // Show the introduction blurb
                RelativeLayout loginLayout = (RelativeLayout) findViewById(R.id.login_entry);
                RelativeLayout introLayout = (RelativeLayout) findViewById(R.id.login_message);
                TextView messageName = (TextView) findViewById(R.id.login_message_name);
                messageName.setText("Hi " + login.getForenames());
                loginLayout.setVisibility(View.GONE);
                // storeLogin() must run before downloadSettings(), because it sets the
                // mSelectedSchoolID the downloader uses.
                introLayout.setVisibility(View.VISIBLE);

                // Save the login details in the database
                storeLogin(login);

                // Download the school's settings
                downloadSettings();
            } catch (Exception ee) {
                FISLLog.write("Couldn't parse the login token");
                ee.printStackTrace();
                restFailed(client);
            }
        }
    }

    // Download the school settings
    private void downloadSettings() {
        mSchoolSettingsDownloader = new SchoolSettingsDownloader(this);
        // mSelectedSchoolID is only set after storeLogin() has run.
        mSchoolSettingsDownloader.setSchoolID(mSelectedSchoolID);
        mSchoolSettingsDownloader.setLoginUsername(mRestClient.getHttpUsername());
        mSchoolSettingsDownloader.setLoginPassword(mRestClient.getHttpPassword());
        mSchoolSettingsDownloader.setListener(this);
        mSchoolSettingsDownloader.startDownload();
    }

    // Store the login information for the user in the database
    private void storeLogin(ModelLogin login) {
        DataLogin dataLogin = new DataLogin(this);
        dataLogin.storeLogin(login);
        mSelectedSchoolID = login.getSchoolID();
    }

    // If we get here, the school settings downloader has been completed
    @Override
    public void schoolSettingsComplete() {
        finishLogin();
    }

    // ... or failed
    @Override
    public void schoolSettingsFailed() {
        Toast.makeText(this, "Sorry, the school settings could not be downloaded", Toast.LENGTH_SHORT).show();
        // The greeting gives way to the entry fields again, so the user can retry.
        findViewById(R.id.login_message).setVisibility(View.GONE);
        findViewById(R.id.login_entry).setVisibility(View.VISIBLE);
        hideWaiting();
    }

    // All steps completed
    private void finishLogin() {
        hideWaiting();
        // Opens a fixed article ID for the selected school. Finishing removes the login screen
        // from the back stack.
        Intent myIntent = ArticleActivity.newInstance(this, mSelectedSchoolID, "00000000-0000-0000-0000-000000000003");
        startActivity(myIntent);
        finish();
    }

    /*
     * -----------------------------------------------------------------------------
     * Waiting spinner
     * -----------------------------------------------------------------------------
     */

    // Shows the standard waiting spinner
    protected void showWaiting() {
        // Already showing it?
        if (mWaitingFragment != null) return;

        // Uses the framework FragmentManager, which is what WaitingFragment is shown through.
        FragmentManager fm = getFragmentManager();
        mWaitingFragment = new WaitingFragment();
        mWaitingFragment.show(fm, "waiting");
    }

    // Hide the waiting spinner
    protected void hideWaiting() {
        // Does nothing when no spinner is showing, so every failure path can call it.
        if (mWaitingFragment != null) {
            mWaitingFragment.dismiss();
            mWaitingFragment = null;
        }
    }
}
