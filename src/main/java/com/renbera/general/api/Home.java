package com.renbera.general.api;

/**
 * The configuration server's home answer: the app's info and its module tree, filled from the
 * SOAP response by element names.
 */
public class Home {

    /**
     * Nothing in this class sets these fields; both have getters only.
     */
    private String info;
    private Modules modules;

    public String getInfo() {
        return info;
    }

    public Modules getModules() {
        return modules;
    }
}
