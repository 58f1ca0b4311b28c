/*
 * Saves the module tree as one Gson JSON string under a single key of the default shared
 * preferences and reads it back the same way. MyModule's server Module field is transient, so a
 * restored tree carries only the copied ids, titles, URLs and sub-modules.
 */
package com.renbera.general;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The module tree kept in the default preferences as JSON: the top-level modules (with their
 * sub-modules) and every module.
 */
public class MyModulesContainer {

    private static final String PREFS_KEY = "myModulesContainer";

    private ArrayList<MyModule> modules;
    private ArrayList<MyModule> allModules;

    public static MyModulesContainer storedMyModulesContainer(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFS_KEY, null);
        // Returns null when nothing has been saved under the key yet.
        return json == null ? null : new Gson().fromJson(json, MyModulesContainer.class);
    }

    public void saveToPreferences(Context context) {
        // Each save replaces the whole stored tree. apply() updates the in-memory preferences at
        // once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREFS_KEY, new Gson().toJson(this)).apply();
    }

    public ArrayList<MyModule> getModules() {
        return modules;
    }

    public void setModules(ArrayList<MyModule> modules) {
        this.modules = modules;
    }

    public ArrayList<MyModule> getAllModules() {
        return allModules;
    }

    public void setAllModules(ArrayList<MyModule> allModules) {
        this.allModules = allModules;
    }
}
