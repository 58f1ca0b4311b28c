/*
 * Implements SharedPrefsHelper over one private SharedPreferences file named after the package
 * plus ".prefs". Reads return fixed defaults for missing keys, and each write or remove goes
 * through apply. The device identifier is read from this same file; when it is absent or empty it
 * is taken from the ANDROID_ID secure setting and stored there.
 */
package com.renbera.helpers.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

public class SharedPrefsHelperImpl implements SharedPrefsHelper{

    private Context context;

    private SharedPreferences preferences;

    private static final String TAG = SharedPrefsHelperImpl.class.getSimpleName();

    /**
     * Key of the stored device identifier inside the same preferences file, not the name of a
     * separate file.
     */
    private static String IDENTIFIER_PREFERENCE_NAME =  "com.aware3.prefs.identifier";

    public SharedPrefsHelperImpl(Context applicationContext){
        this.context = applicationContext;

        // MODE_PRIVATE keeps the file to this app, and because the name includes the package,
        // builds with different package names keep separate values.
        preferences = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);

    }

    public String getStringValue(String key ){
        // A missing key reads as null.
        return preferences.getString(key,null);
    }

    @Override
    public void putInt(String key, Integer value) {
        SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sharedPrefsEditor.apply();
    }

    @Override
    public Integer getIntValue(String key) {
        // -1 stands for a missing key, so a stored -1 cannot be told apart from no value.
        return preferences.getInt(key, -1);
    }

    @Override
    public Boolean getBooleanValue(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key,false);
    }

    @Override
    public void putString(String key, String value) {

        SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putString(key, value);
        sharedPrefsEditor.apply();

    }

    @Override
    public void remove(String key) {

        SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.remove(key);
        sharedPrefsEditor.apply();
    }

    @Override
    public String getDeviceIdentifier() {
        String identifier = openIdentifier();
        // An empty identifier, whether stored or freshly read, is reported as null.
        if (!identifier.equals("")) {
            return identifier;
        } else {
            return null;
        }
    }

    private String openIdentifier() {
        String identifier = preferences.getString(IDENTIFIER_PREFERENCE_NAME, "");
        if (identifier == null | identifier.equals("")) {
            identifier = generateIdentifier();
        }
        Log.d(TAG, "Identifier: " + identifier);
        return identifier;
    }

    /**
     * The ANDROID_ID value is stored, so the next openIdentifier finds it and skips the settings
     * lookup.
     */
    private String generateIdentifier() {
        String identifier = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(IDENTIFIER_PREFERENCE_NAME, identifier);
        editor.apply();
        return identifier;
    }
}
