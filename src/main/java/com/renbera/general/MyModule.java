package com.renbera.general;

import android.text.TextUtils;

import com.renbera.general.api.Module;

import java.util.ArrayList;

/**
 * A module of the app's configuration as the app keeps it: its details, its URL and its
 * sub-modules. Stored as JSON, so the server's module is not kept.
 */
public class MyModule {

    /**
     * Gson skips transient fields, so a module read back from preferences has this null. Calling
     * either inflate method on it then throws NullPointerException.
     */
    private transient Module module;

    private String moduleId;
    private String parentModuleId;
    /**
     * Defaults to "", and inflateModuleDetails keeps it non-null.
     */
    private String moduleTitle = "";
    private String moduleURL;
    /**
     * Starts empty; the setter may replace it with any list, including null.
     */
    private ArrayList<MyModule> subModules = new ArrayList<>();

    public MyModule(Module module) {
        this.module = module;
    }

    /**
     * Needs the server module, so call it only on an instance built from one.
     */
    public void inflateModuleURLs() {
        moduleURL = module.getUrl();
    }

    /**
     * Copies the module's details; an empty parent id marks a top-level module, as a missing one
     * does.
     */
    public void inflateModuleDetails() {
        moduleId = module.getModuleId();
        parentModuleId = TextUtils.isEmpty(module.getParentModuleId()) ? null : module.getParentModuleId();
        // A missing title becomes "", keeping titles non-null.
        moduleTitle = module.getTitle() == null ? "" : module.getTitle();
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getParentModuleId() {
        return parentModuleId;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleURL() {
        return moduleURL;
    }

    public ArrayList<MyModule> getSubModules() {
        return subModules;
    }

    public void setSubModules(ArrayList<MyModule> subModules) {
        this.subModules = subModules;
    }
}
