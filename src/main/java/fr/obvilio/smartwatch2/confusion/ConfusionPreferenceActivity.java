/*
 * Inflates its settings rows from R.xml.preferences on creation and keeps no state of its own.
 */
package fr.obvilio.smartwatch2.confusion;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The configuration activity: one ringtone picker for each personal sound, stored under perso1 to
 * perso6 in the default shared preferences.
 */
public class ConfusionPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row order follows the XML, and WatchHost.pick clicks row slot minus one.
        addPreferencesFromResource(R.xml.preferences);
    }
}
