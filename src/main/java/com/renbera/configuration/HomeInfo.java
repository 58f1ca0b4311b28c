package com.renbera.configuration;

/**
 * The info part of the configuration server's home answer.
 */
public class HomeInfo {

    /**
     * Set once by the constructor; there is no setter.
     */
    private final String info;

    public HomeInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
