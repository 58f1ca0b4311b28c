package com.renbera.general.api;

/**
 * One module of the home answer; parentModuleId is absent for a top-level module.
 */
public class Module {

    /**
     * MyModule copies id, parent id, title and URL, but never moduleType.
     */
    private String moduleId;
    private String parentModuleId;
    private String moduleType;
    private String title;
    private String url;

    public String getModuleId() {
        return moduleId;
    }

    public String getParentModuleId() {
        return parentModuleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
