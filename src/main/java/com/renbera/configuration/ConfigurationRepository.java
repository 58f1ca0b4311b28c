package com.renbera.configuration;

import com.renbera.general.MyModule;
import com.renbera.modules.appsearch.AppObject;

import java.util.ArrayList;

/**
 * The app's configuration: the home info and module tree fetched from the configuration server.
 */
public interface ConfigurationRepository {

    /**
     * Reports through the completion once the fetch has finished.
     */
    void fetchConfiguration(ConfigurationFetchCompletion completion);

    void setHomeInfo(HomeInfo setupInfo);

    HomeInfo getHomeInfo();

    void fetchModules();

    ArrayList<MyModule> getModules();

    MyModule getSingleModule(String moduleId);

    /**
     * Same lookup as the text overload, with the id given as a number.
     */
    MyModule getSingleModule(Integer moduleId);

    boolean hasUnreadNotifications();

    AppObject getCurrentApp();
}
