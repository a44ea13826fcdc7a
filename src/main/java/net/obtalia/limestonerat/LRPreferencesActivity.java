/*
 * Loads settings headers from an XML resource and lets the activity host only
 * LRPreferenceFragment; isValidFragment refuses any other fragment name.
 */
package net.obtalia.limestonerat;

import android.preference.PreferenceActivity;

import java.util.List;

public class LRPreferencesActivity extends PreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.lrpreferencesheader, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        if (LRPreferenceFragment.class.getName().equals(fragmentName))
            return true;
        return false;
    }
}
