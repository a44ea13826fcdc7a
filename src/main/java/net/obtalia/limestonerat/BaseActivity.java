/*
 * Base for the app's screens: it installs a drawer layout with a navigation list, a tinted action
 * bar and a school-selection dialog, and subclasses inflate their own content into it. A subclass
 * sets mSchoolID and then calls updateNav, which colours the action bar from that school's
 * settings and asks a MenuLoader for the menu; menuLoaded then rebuilds the drawer list from fixed
 * entries followed by the loaded ones. Tapping an entry goes through sideMenuOptionSelected, which
 * starts the matching activity in a cleared task and finishes this one. The Change School action
 * item, added by buildStandardMenu with item ID 0, opens the dialog, whose rows likewise restart
 * the app on a chosen school or on the login screen.
 */
package net.obtalia.limestonerat;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.data.DataSetting;
import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.entity.NavMenuEntry;
import net.obtalia.limestonerat.ui.WaitingFragment;
import net.obtalia.limestonerat.utility.FISLLog;
import net.obtalia.limestonerat.utility.ImageHelper;
import net.obtalia.limestonerat.utility.MenuLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements MenuLoader.MenuLoaderListener {
    private DrawerLayout mDrawerLayout = null;
    private ListView mDrawerList = null;
    private NavListAdapter mAdapter;
    private ActionBarDrawerToggle mDrawerToggle = null;
    private String mCustomTitle = "";

    /**
     * School whose settings, menu and banner this screen uses; subclasses must set it before
     * calling updateNav, since both the menu load and the colour lookup read it.
     */
    protected String mSchoolID = "";

    private Dialog mDialogSchoolSelection;
    private SchoolSelectionAdapter mAdapterSchool;

    /**
     * Non-null only while a waiting dialog is shown; showWaiting and hideWaiting use it to keep at
     * most one on screen.
     */
    private WaitingFragment mWaitingFragment;

    /**
     * Counts Back presses on the root screen that toggled the drawer since the last onResume; from
     * the fourth press on, a hint is shown.
     */
    private int mBackExitCount = 0;

    // Refreshes the navigation menu when a broadcast arrives
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNav();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The drawer layout is the whole content view; subclasses add their screens into a frame
        // inside it rather than calling setContentView again.
        setContentView(R.layout.activity_drawer_layout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        mDrawerList.setBackgroundColor(Color.parseColor("#ffffff"));

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        mAdapter = new NavListAdapter(this, new ArrayList<NavMenuEntry>());

        mDrawerList.setAdapter(mAdapter);

        setupNavigationDrawer();

        // The dialog and its button listeners are built once here; showSchoolSelection only
        // refills its list before each showing.
        mDialogSchoolSelection = new Dialog(this);
        mDialogSchoolSelection.setContentView(R.layout.dialog_schoolselection);

        mAdapterSchool = new SchoolSelectionAdapter(this, new ArrayList<ModelLogin>());

        ListView listSchools = (ListView) mDialogSchoolSelection.findViewById(R.id.schoolselection_listview);
        listSchools.setAdapter(mAdapterSchool);

        listSchools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int i, long lng) {
                schoolSelected(i);
            }
        });

        Button btnLoginSelection = (Button) mDialogSchoolSelection.findViewById(R.id.schoolselection_loginbutton);

        btnLoginSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginSelectionClicked();
            }
        });

        Button btnDemo = (Button) mDialogSchoolSelection.findViewById(R.id.schoolselection_aboutbutton);
        btnDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoNext = DemoActivity.newInstance(getBaseContext());
                startActivity(gotoNext);
            }
        });

        Button btnSearch = (Button) mDialogSchoolSelection.findViewById(R.id.schoolselection_schoolsearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoNext = SchoolSearchActivity.newInstance(getBaseContext());
                startActivity(gotoNext);
            }
        });

        Button btnPrefs = (Button) mDialogSchoolSelection.findViewById(R.id.schoolselection_prefsbutton);
        btnPrefs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoNext = new Intent();
                gotoNext.setClassName(getBaseContext(), "net.obtalia.limestonerat.LRPreferencesActivity");
                startActivity(gotoNext);
            }
        });
    }

    /**
     * On the task root, Back toggles the drawer instead of leaving, unless the preference
     * boolBackButtonExits is set; other screens go back normally with a slide animation. Screens
     * opened from the drawer clear the task, so they are task roots and get the drawer behaviour.
     */
    @Override
    public void onBackPressed() {
        boolean aggressiveBackButton = false;

        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        aggressiveBackButton = appPrefs.getBoolean("boolBackButtonExits", false);

        if (isTaskRoot() == true) {
            if (aggressiveBackButton == false) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT) == true) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }

                // Example: after onResume, presses one to three only toggle the drawer; press four
                // and every later one also show the hint, until onResume sets the count back to
                // zero.
                mBackExitCount++;

                if (mBackExitCount >= 4) {
                    Toast.makeText(this, "If you want the 'Back' button to suspend the app, please change this from the preferences - alternatively use the 'Home' button. Preferences are available by pressing the school selection button (top right) and then selecting 'Preferences'.", Toast.LENGTH_LONG).show();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();

            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting here means the hint needs four presses within one visible stretch of this
        // screen.
        mBackExitCount = 0;
    }

    /**
     * Returns early if a waiting dialog is already up, so repeated calls add no second fragment;
     * it uses the platform FragmentManager, not the support one.
     */
    protected void showWaiting() {
        if (mWaitingFragment != null) return;

        final FragmentManager fragmentManager = getFragmentManager();

        mWaitingFragment = new WaitingFragment();
        mWaitingFragment.show(fragmentManager, "waiting");
    }

    /**
     * Clearing the field lets the next showWaiting display a new dialog; a call with nothing shown
     * does nothing.
     */
    protected void hideWaiting() {
        if (mWaitingFragment != null) {
            mWaitingFragment.dismiss();
            mWaitingFragment = null;
        }
    }

    /**
     * Links the drawer to the action bar's home button through ActionBarDrawerToggle; opening or
     * closing the drawer invalidates the options menu so onPrepareOptionsMenu can hide or show the
     * action items.
     */
    private void setupNavigationDrawer() {
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true); // Set the home button thing in the action bar
        actionBar.setHomeButtonEnabled(true); // Set the home button

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(final View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(final View drawerView) {
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * The menu is loaded for mSchoolID with this activity as listener, so the drawer is refilled
     * later in menuLoaded, or left as it is on menuFailed. The bar colour comes from the school's
     * NavBarColour setting: an empty value keeps black, otherwise the string goes through
     * Color.parseColor, for example "#336699".
     */
    protected void updateNav() {
        MenuLoader menuLoader = new MenuLoader(this);

        menuLoader.setMenuLoaderListener(this);
        menuLoader.loadMenu(mSchoolID);


        DataSetting dsData = new DataSetting(this);

        ActionBar actionBar = getSupportActionBar();

        String strColour = dsData.getSetting(mSchoolID, "NavBarColour");
        int pixel = Color.BLACK;

        if (strColour.isEmpty() == false) {
            pixel = Color.parseColor(strColour);
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(pixel));
    }

    protected void setHeading(String strHeading) {
        mCustomTitle = strHeading;
    }

    /**
     * Adds the Change School action with item ID 0, which onOptionsItemSelected maps to the school
     * dialog. The icon is tinted with NavBarTextColour, white when that setting is empty, and the
     * colour is returned so a subclass can tint its own icons to match, as BrowserActivity does.
     */
    protected int buildStandardMenu(Menu menu) {
        Drawable drawable;
        MenuItem menuItem01;

        DataSetting dsData = new DataSetting(this);

        String strColour = dsData.getSetting(mSchoolID, "NavBarTextColour");

        int pixel;

        if (strColour.isEmpty() == true) {
            pixel = Color.WHITE;
        } else {
            pixel = Color.parseColor(strColour);
        }

        drawable = getResources().getDrawable(R.drawable.changeschool);
        drawable.setColorFilter(pixel, PorterDuff.Mode.SRC_ATOP);
        menuItem01 = menu.add(0, 0, 0, "Change School").setIcon(drawable);
        menuItem01.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return pixel;
    }

    private void sideMenuOptionSelected(NavMenuEntry nmd) {
        Intent gotoNext = null;

        if (nmd.getOptionType().equals("@home") == true || nmd.getOptionType().equals("page") == true) {
            gotoNext = ArticleActivity.newInstance(this, mSchoolID, nmd.getArticleID());
        }

        if (nmd.getOptionType().equals("folder") == true) {
            gotoNext = ArticleListActivity.newInstance(this, mSchoolID, nmd.getArticleID());
        }

        if (nmd.getOptionType().equals("gallery") == true) {
            gotoNext = GalleryActivity.newInstance(this, mSchoolID, nmd.getArticleID());
        }

        if (nmd.getOptionType().equals("doclist") == true) {
            gotoNext = DocumentListActivity.newInstance(this, mSchoolID, nmd.getArticleID());
        }

        if (nmd.getOptionType().equals("form") == true) {
            gotoNext = FormViewActivity.newInstance(this, mSchoolID, nmd.getArticleID());
        }

        if (nmd.getOptionType().equals("@calendar") == true) {
            gotoNext = CalendarActivity.newInstance(this, mSchoolID);
        }

        if (nmd.getOptionType().equals("@newsletters") == true) {
            gotoNext = NewsletterActivity.newInstance(this, mSchoolID);
        }

        if (nmd.getOptionType().equals("@messages") == true) {
            gotoNext = MessageListActivity.newInstance(this, mSchoolID);
        }

        if (nmd.getOptionType().equals("@homework") == true) {
            gotoNext = HomeworkActivity.newInstance(this, mSchoolID);
        }

        if (nmd.getOptionType().equals("hyperlink") == true) {
            gotoNext = BrowserActivity.newInstance(this, mSchoolID, nmd.getLinkURL());
        }

        if (gotoNext != null) {
            gotoNext.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(gotoNext);

            // Called right after startActivity so the fade replaces the default transition for
            // this switch.
            setMenuTransition();

            finish();
        }
    }

    protected void setStandardTransition() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    protected void setMenuTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Syncs the drawer indicator with the drawer's state once the layout and any restored state
     * are in place; mDrawerToggle must already exist from onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mDrawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Runs after each invalidateOptionsMenu from the drawer callbacks; every item, including
        // those a subclass added, is hidden while the drawer is open.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            if (mi != null) {
                mi.setVisible(!drawerOpen);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ID 0 is the Change School item from buildStandardMenu. The home button is handled by the
        // drawer toggle, which returns true when it takes the press.
        if (item.getItemId() == 0) {
            showSchoolSelection();
        }

        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void menuLoaded(MenuLoader ml, JSONArray arryMenu) {
        DataLogin dlData = new DataLogin(this);

        ModelLogin login = dlData.getLogin(mSchoolID);

        mAdapter.clear();

        NavMenuEntry fixedEntry = new NavMenuEntry();
        fixedEntry.setTitle("Header");
        fixedEntry.setArticleID("00000000-0000-0000-0000-000000000003");
        fixedEntry.setOptionType("@header");
        mAdapter.add(fixedEntry);

        fixedEntry = new NavMenuEntry();
        fixedEntry.setTitle("Home");
        fixedEntry.setArticleID("00000000-0000-0000-0000-000000000003");
        fixedEntry.setOptionType("@home");
        mAdapter.add(fixedEntry);

        fixedEntry = new NavMenuEntry();
        fixedEntry.setTitle("Messages");
        fixedEntry.setArticleID("");
        fixedEntry.setOptionType("@messages");
        mAdapter.add(fixedEntry);

        fixedEntry = new NavMenuEntry();
        fixedEntry.setTitle("Calendar");
        fixedEntry.setArticleID("");
        fixedEntry.setOptionType("@calendar");
        mAdapter.add(fixedEntry);

        fixedEntry = new NavMenuEntry();
        fixedEntry.setTitle("Newsletters");
        fixedEntry.setArticleID("");
        fixedEntry.setOptionType("@newsletters");
        mAdapter.add(fixedEntry);

        if (login.hasRole(3) == true || login.hasRole(2) == true) {
            fixedEntry = new NavMenuEntry();
            fixedEntry.setTitle("Homework");
            fixedEntry.setArticleID("");
            fixedEntry.setOptionType("@homework");
            mAdapter.add(fixedEntry);
        }

        // An entry may leave out the icon, article or link that its type does not use. Without a
        // title or type, JSONObject.getString throws and the loop stops at that entry: entries
        // already added stay, and later ones are dropped. The adapter is still notified below.
        try {
            JSONObject jObj;

            for (int i = 0; i < arryMenu.length(); i++) {
                jObj = arryMenu.getJSONObject(i);

                NavMenuEntry nmd = new NavMenuEntry();
                nmd.setTitle(jObj.getString("title"));
                nmd.setOptionType(jObj.getString("arttype"));
                // optString yields an empty string for a missing key, which NavListAdapter takes
                // as no icon and replaces with the school's small header image.
                nmd.setIconURL(jObj.optString("icon_image"));

                nmd.setArticleID(jObj.optString("articleid"));
                nmd.setLinkURL(jObj.optString("linkurl"));

                mAdapter.add(nmd);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void menuFailed(MenuLoader ml) {
        FISLLog.write("Menu failed");
    }

    /**
     * Refills the dialog's list from the stored logins each time it opens, so logins added since
     * the last showing appear.
     */
    protected void showSchoolSelection() {
        DataLogin dlData = new DataLogin(this);

        ArrayList<ModelLogin> arryLogins = dlData.getLoginList();

        mAdapterSchool.clear();

        for (int i = 0; i < arryLogins.size(); i++) {
            ModelLogin ml = arryLogins.get(i);
            mAdapterSchool.add(ml);
        }

        mAdapterSchool.notifyDataSetChanged();

        mDialogSchoolSelection.show();
    }

    /**
     * Opens the login screen with argument 1 in a cleared task and closes this screen.
     */
    private void loginSelectionClicked() {
        Intent gotoNext = LoginActivity.newInstance(this, 1);
        gotoNext.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(gotoNext);

        finish();
    }

    /**
     * Switches school by opening its article screen with the same fixed article ID the Home entry
     * uses, in a cleared task; iIndex is the tapped row, which follows the adapter order set in
     * showSchoolSelection.
     */
    private void schoolSelected(int iIndex) {
        String schoolID = mAdapterSchool.getItem(iIndex).getSchoolID();

        Intent gotoNext = ArticleActivity.newInstance(this, schoolID, "00000000-0000-0000-0000-000000000003");
        gotoNext.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(gotoNext);

        finish();
    }

    /**
     * Drawer rows: the school banner at position 0, and a title with an icon at every other
     * position.
     */
    public class NavListAdapter extends ArrayAdapter<NavMenuEntry> {
        private Context context;
        private ImageLoader mImageLoader;


        public NavListAdapter(Activity context, ArrayList<NavMenuEntry> entries) {
            super(context, R.layout.row_navmenu, entries);
            this.context = context;
            mImageLoader = ImageLoader.getInstance();
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, choosing one of two
         * layouts by position. Types starting with @ get a built-in icon; an @ type missing from
         * the switch keeps the layout's own image. Other types load their icon path through the
         * shared ImageLoader, or show the cached small header when the path is empty.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view;

            if (position == 0) {
                view = inflater.inflate(R.layout.row_navmenuheader, null, true);

                Drawable banner = ImageHelper.getCachedSchoolAsset(context, mSchoolID, "mobilebanner.png");

                ImageView ivHeader = (ImageView) view.findViewById(R.id.header_image);
                ivHeader.setImageDrawable(banner);
            } else {
                view = inflater.inflate(R.layout.row_navmenu, null, true);

                TextView txtTitle = (TextView) view.findViewById(R.id.navmenu_row_title);
                ImageView menuIcon = (ImageView) view.findViewById(R.id.menu_icon);

                NavMenuEntry nmd = getItem(position);

                txtTitle.setText(nmd.getTitle());

                if (nmd.getOptionType().startsWith("@") == true) {
                    switch (nmd.getOptionType()) {
                        case "@home":
                            menuIcon.setImageResource(R.drawable.nav_home);
                            break;
                        case "@messages":
                            menuIcon.setImageResource(R.drawable.nav_notifications);
                            break;
                        case "@homework":
                            menuIcon.setImageResource(R.drawable.nav_homework);
                            break;
                        case "@calendar":
                            menuIcon.setImageResource(R.drawable.nav_calendar);
                            break;
                        case "@newsletters":
                            menuIcon.setImageResource(R.drawable.nav_newsletter);
                            break;
                    }
                } else {
                    boolean assetLoaded = false;

                    String strImageLoc = nmd.getIconURL();

                    if (strImageLoc.equals("") == false) {
                        // The entry's icon path is appended to a fixed base URL; the loader fills
                        // menuIcon when the image has been fetched.
                        mImageLoader.displayImage("https://assets.example/" + strImageLoc, menuIcon);
                        assetLoaded = true;
                    }

                    if (assetLoaded == false) {
                        Drawable smallHeader = ImageHelper.getCachedSchoolAsset(context, mSchoolID, "mobileheadersmall.jpg");
                        menuIcon.setImageDrawable(smallHeader);
                    }

                }


            }

            return view;
        }
    }

    /**
     * Opens the tapped entry, then closes the drawer; a header or unmatched entry only closes it.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        private Context mContext;

        public DrawerItemClickListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            NavMenuEntry nmd = mAdapter.getItem(position);

            sideMenuOptionSelected(nmd);

            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    /**
     * School-choice rows, each showing the login's school name and that school's cached banner.
     */
    public class SchoolSelectionAdapter extends ArrayAdapter<ModelLogin> {
        private Context context;

        public SchoolSelectionAdapter(Context context, ArrayList<ModelLogin> logins) {
            super(context, R.layout.row_schoolselection, logins);
            this.context = context;
        }

        /**
         * Reuses convertView when given, since every row has the same layout, and always resets
         * title and image so a recycled row shows only the current login.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_schoolselection, null, true);
            }

            ModelLogin ml = getItem(position);

            TextView txtRow;

            txtRow = (TextView) view.findViewById(R.id.schoolselection_title);
            txtRow.setText(ml.getSchoolName());

            ImageView ivHeader = (ImageView) view.findViewById(R.id.schoolselection_image);
            Drawable banner = ImageHelper.getCachedSchoolAsset(context, ml.getSchoolID(), "mobilebanner.png");
            ivHeader.setImageDrawable(banner);

            return view;
        }

    }
}
