package com.renbera.general.api;

import java.util.List;

/**
 * The modules of a home answer, one item element each.
 */
public class Modules {

    /**
     * Nothing here sets the list, so it stays null until filled.
     */
    private List<Module> item;

    public List<Module> getItem() {
        return item;
    }
}
