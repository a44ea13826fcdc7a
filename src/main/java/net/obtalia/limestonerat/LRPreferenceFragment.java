/*
 * Fills a settings screen from the lrpreferences XML resource when created; onDetach only defers
 * to the superclass.
 */
package net.obtalia.limestonerat;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class LRPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.lrpreferences);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
