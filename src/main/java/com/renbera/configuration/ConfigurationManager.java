package com.renbera.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.renbera.general.Aware3Application;
import com.renbera.general.BuildConfig;
import com.renbera.general.CommonUtilities;
import com.renbera.general.Constants;
import com.renbera.general.MyModule;
import com.renbera.general.MyModulesContainer;
import com.renbera.general.api.Home;
import com.renbera.general.api.Module;
import com.renbera.general.api.Modules;
import com.renbera.helpers.ActivityMonitor;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelperImpl;
import com.renbera.helpers.Timing;
import com.renbera.helpers.messaging.MessageService;
import com.renbera.modules.appsearch.AppObject;
import com.google.gson.JsonObject;

import hu.javaforum.android.androidsoap.HttpTransport;
import hu.javaforum.android.androidsoap.soap.Envelope;
import hu.javaforum.android.androidsoap.soap.impl.SimpleBody;
import hu.javaforum.android.androidsoap.soap.impl.SimpleEnvelope;
import hu.javaforum.android.androidsoap.soap.impl.SimpleHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Configuration Manager which is in charge of bootstrapping the application
 * during startup and other related configuration tasks.
 */
public class ConfigurationManager implements ConfigurationRepository {

    /**
     * Holds only the application context taken in the constructor, so the static field does not
     * pin an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ConfigurationManager instance = null;
    private Context applicationContext;
    private ConfigurationFetchCompletion fetchCompletion;
    private static String TAG = ConfigurationManager.class.getSimpleName();
    private String packageName;

    public ArrayList<MyModule> modules = new ArrayList<>();
    private ArrayList<MyModule> allModules = new ArrayList<>();
    private HomeInfo homeInfo;
    private AppObject currentApp;

    private boolean hasUnreadNotifications;
    private boolean hasFACTSFeaturesEnabled;

    /**
     * Method to get access to the instance of this class
     *
     * If the instance is null and the application context is
     * available then initialise this class and return it.
     * Otherwise return the existing instance (which may be null).
     *
     * @return Create and/or return instance
     *          of configuration manager i.e. getInstance()
     */
    public static ConfigurationManager getInstance() {

        // Returns null until the application object exists; callers must handle a null manager at
        // that point.
        Aware3Application application = Aware3Application.getAppContext();

        // Double-checked locking: the volatile field makes the instance fully built before other
        // threads see it, and the inner check stops two threads racing past the outer one from
        // each creating one.
        if (instance == null) {
            if (application != null) {
                synchronized (ConfigurationManager.class) {
                    if (instance == null) {
                        instance = new ConfigurationManager(application);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Constructor of the configuration manager class which
     * keeps the application context.
     *
     * @param context the application context
     */
    private ConfigurationManager(Context context) {
        applicationContext = context.getApplicationContext();
        hasFACTSFeaturesEnabled = false;
    }

    /**
     * Method called to fetch the setup data
     * which provides configuration details to
     * the caller
     */
    @Override
    public void fetchConfiguration(ConfigurationFetchCompletion completion) {
        // A null completion keeps the callback from an earlier call rather than clearing it.
        if (completion != null)
            this.fetchCompletion = completion;

        fetchSetupData();
    }

    @Override
    public void setHomeInfo(HomeInfo setupInfo) {
        this.homeInfo = setupInfo;
    }

    @Override
    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    /**
     * Builds the module tree from the server response and saves it; only top-level modules go in
     * the first list, while every module, sub-modules included, goes in the second.
     */
    private void storeModules(Home home) {
        long start = System.nanoTime();
        ArrayList<MyModule> myModules = new ArrayList<>();
        // This local shadows the field of the same name, so the field is left unchanged until
        // processResponse reloads it from storage with fetchAllModules.
        ArrayList<MyModule> allModules = new ArrayList<>();
        HashMap<String, ArrayList<MyModule>> subModuleHash = new HashMap<>();
        hasFACTSFeaturesEnabled = false;

        Modules a3Modules = home.getModules();
        if(a3Modules != null) {
            for (Module module : a3Modules.getItem()) {
                MyModule myModule = new MyModule(module);
                myModule.inflateModuleURLs();
                myModule.inflateModuleDetails();

                allModules.add(myModule);

                // Any module type containing "sis-" sets the flag; it is cleared above, so it
                // follows the modules of the latest configuration.
                if (module.getModuleType().contains("sis-"))
                    hasFACTSFeaturesEnabled = true;

                // A null parent id marks a top-level module; any other value groups the module
                // under that parent id.
                if (myModule.getParentModuleId() == null) {
                    myModules.add(myModule);
                } else {
                    if (subModuleHash.containsKey(myModule.getParentModuleId())) {
                        subModuleHash.get(myModule.getParentModuleId()).add(myModule);
                    } else {
                        ArrayList<MyModule> subModules = new ArrayList<>();
                        subModules.add(myModule);
                        subModuleHash.put(myModule.getParentModuleId(), subModules);
                    }
                }
            }

            // store sub-modules in their parent item
            for (String parentId : subModuleHash.keySet()) {
                // Parent ids are matched ignoring case; a parent id with no matching module leaves
                // its sub-modules attached to nothing, though they stay in the full list.
                for (MyModule module : allModules) {
                    if (!module.getModuleId().equalsIgnoreCase(parentId)) continue;

                    module.setSubModules(subModuleHash.get(parentId));
                    break;
                }
            }
        }

        MyModulesContainer moduleContainer = new MyModulesContainer();
        moduleContainer.setModules(myModules);
        moduleContainer.setAllModules(allModules);
        // Persisting here is what lets fetchModules and fetchAllModules read the result back, so
        // this must happen before either is called.
        moduleContainer.saveToPreferences(applicationContext);

        Timing.Duration(start, "storeModules() complete");
    }

    /**
     * Method to load the stored top-level modules and their details
     */
    @Override
    public void fetchModules() {
        long start = System.nanoTime();

        // Clearing first means a missing or empty stored container leaves the list empty rather
        // than stale.
        this.modules.clear();

        MyModulesContainer modulesContainer = MyModulesContainer.storedMyModulesContainer(applicationContext);
        if (modulesContainer != null && modulesContainer.getModules() != null && modulesContainer.getModules().size() > 0){
            this.modules.addAll(modulesContainer.getModules());
        }

        Timing.Duration(start, "fetchModules() complete");
    }

    /**
     * Method to load all stored modules and their details,
     * including parents and sub-modules.
     */
    private void fetchAllModules() {
        long start = System.nanoTime();

        this.allModules.clear();

        MyModulesContainer modulesContainer = MyModulesContainer.storedMyModulesContainer(applicationContext);
        if (modulesContainer != null && modulesContainer.getAllModules() != null && modulesContainer.getAllModules().size() > 0){
            this.allModules.addAll(modulesContainer.getAllModules());
        }

        Timing.Duration(start, "fetchAllModules() complete");
    }

    @Override
    public ArrayList<MyModule> getModules() {
        return this.modules;
    }

    /**
     * Throws NumberFormatException if the id is not a decimal integer.
     */
    @Override
    public MyModule getSingleModule(String moduleId) {
        return getSingleModule(Integer.valueOf(moduleId));
    }

    @Override
    public MyModule getSingleModule(Integer moduleId) {
        // Loads lazily from storage the first time; an empty stored list is reloaded on every
        // lookup.
        if (this.allModules == null || this.allModules.size() == 0) {
            fetchAllModules();
        }

        for (MyModule module : this.allModules) {
            // Every stored module id is parsed as an integer, so one non-numeric id throws before
            // a match is found; returns null when no id matches.
            if (Integer.valueOf(module.getModuleId()).equals(moduleId)) {
                return module;
            }
        }

        return null;
    }

    @Override
    public boolean hasUnreadNotifications() {
        return hasUnreadNotifications;
    }

    public void setHasUnreadNotifications(boolean hasUnreadNotifications){
        this.hasUnreadNotifications = hasUnreadNotifications;
    }

    @Override
    public AppObject getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(AppObject currentApp) {
        this.currentApp = currentApp;
    }

    /**
     * Method to fetch the setup data which will
     * provide the configuration data to bootstrap
     * the application
     *
     * this will use the AsyncTask to fetch the
     * configuration from the SOAP API
     */
    private void fetchSetupData() {
        long startTime = System.nanoTime();
        // Assumes the application context is an Aware3Application with a current app set; a null
        // current app fails on the next call.
        this.currentApp = ((Aware3Application) this.applicationContext).getCurrentApp();

        // Log action with API before making call
        new ActivityMonitor(
                applicationContext,
                currentApp.getAppId(),
                currentApp.getApiKey(),
                "production",
                null,
                "setup",
                "LogAction",
                null
        ).execute();

        // Set up API
        ConfigurationAsyncTask setupAsyncTask = new ConfigurationAsyncTask();
        // The package name field is never assigned in this class, so null is passed on.
        setupAsyncTask.setPackageName(this.packageName);
        setupAsyncTask.execute();

        // The fetch runs asynchronously, so this measures only the time to start it, not the fetch
        // itself.
        Timing.Duration(startTime, "fetchSetupData() complete");
    }

    /**
     * Method to process the response that was returned
     * from getHome().
     *
     * In addition to this this function sets up the
     * modules that the app has been configured to contain
     * for the client to use.
     *
     * @param home Set up information object to process
     */
    private void processResponse(Home home) {

        // Home info, stored modules and the in-memory lists are refreshed in this order because
        // fetchModules and fetchAllModules read what storeModules saved.
        this.setHomeInfo(new HomeInfo(home.getInfo()));
        this.storeModules(home);
        this.fetchModules();
        this.fetchAllModules();

        // register the user to the messaging service in the background
        new Thread(new Runnable() {
            // Registration runs on its own thread so it does not delay the completion callback.
            public void run() {
                // Register for message and notification service
                MessageService.getInstance().register(applicationContext);
            }
        }).start();
    }

    /**
     *
     * Method to return device JSON
     *
     * @return Device data in the form of JSON
     *          in the format of a string
     */
    private String deviceJSONString() {
        SharedPrefsHelper prefsHelper =
                new SharedPrefsHelperImpl(applicationContext);

        String currentDeviceIdentifier =
                prefsHelper.getDeviceIdentifier();

        JsonObject deviceJSON = new JsonObject();
        String classVersionString = "1";

        // Falls back to "1" only if assigning the version throws.
        try {
            classVersionString = BuildConfig.VERSION_NAME;
        } catch(Exception e) {
            CommonUtilities.logException(e);
        }

        deviceJSON.addProperty("version", classVersionString);
        deviceJSON.addProperty("platform", "Android");
        // Sends the platform ANDROID_ID alongside the identifier kept in shared preferences.
        deviceJSON.addProperty("device", Settings.Secure.getString(applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        deviceJSON.addProperty("identifier", currentDeviceIdentifier);

        return deviceJSON.toString();
    }

    private Home getHome(Context context) throws Exception {
        long start = System.nanoTime();

        String url = "https://config-server.example/" + "api/?v=045";
        Envelope setupEnvelope = generateSetupEnvelope("urn:home", context);
        Map<String, String> headers = new HashMap<>();

        headers.put("Soapaction", "urn:amp#home");
        // Both feature headers default to an empty string when the preference was never saved.
        headers.put("X-A3-SIS-Feature-Body", getParentsWebEnabledFeatures());
        headers.put("X-A3-SIS-District-Code", getDistrictCode());

        HttpTransport transport = new HttpTransport(url);
        Home home = transport.call(setupEnvelope, Home.class, headers);

        Timing.Duration(start, "getHome() complete");
        return home;
    }

    /**
     * Method which generates the SetupEnvelope for calling
     * up the API to fetch and configuration data
     *
     * @param action The SOAP API action to call
     * @param context Application Context
     *
     * @return Envelope data, SetupEnvelope
     */
    private Envelope generateSetupEnvelope(String action, Context context) {
        String endpoint = "https://config-server.example/" + "api";

        Envelope setupEnvelope = new SimpleEnvelope(endpoint);

        setupEnvelope.setHeader(new SimpleHeader());

        Map<String, String> dataToPush = new HashMap<String, String>();
        dataToPush.put("request",
                "<app>" + currentApp.getAppId() + "</app><user></user><key>" + currentApp.getApiKey() + "</key>"
                        + deviceJSONString());

        // This second request string is built but never added to the envelope; only the data set
        // on the body is sent.
        Map<String, String> params = new HashMap<String, String>();

        setupEnvelope.setBody(
                new SimpleBody(action, dataToPush));

        params.put("request",
                defaultString(context));

        return setupEnvelope;
    }

    private String getParentsWebEnabledFeatures() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        return prefs.getString(Constants.PARENTS_WEB_ENABLED_FEATURES, "");
    }

    private String getDistrictCode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        return prefs.getString(Constants.PARENTS_WEB_DISTRICT_CODE, "");
    }

    private String defaultString(Context context) {

        return "<app>" + currentApp.getAppId() + "</app><key>" + currentApp.getApiKey() + "</key>" + deviceJSONString() +
                "<start></start><limit></limit>";
    }

    /**
     * This is an AsyncTask class which lets us fetch the
     * configuration data that is required to bootstrap
     * the application in a separate thread
     */
    private class ConfigurationAsyncTask extends AsyncTask<Void, Void, Void> {

        private String packageName;
        private long start;
        private boolean fetched;

        ConfigurationAsyncTask() {
            super();
            start = System.nanoTime();
        }

        void setPackageName(String packageName){
            long startTime = System.nanoTime();
            this.packageName = packageName;
            Timing.Duration(startTime, "setPackageName() complete");
        }

        @Override
        protected Void doInBackground(Void... param) {
            Home home;

            try {
                home = getHome(applicationContext);
                processResponse(home);
                fetched = true;

            } catch (Exception e) {
                CommonUtilities.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Reports success only when the fetch worked; exceptions thrown by the callback
                // are logged, not rethrown.
                if (fetched && fetchCompletion != null)
                    fetchCompletion.configurationFetchSuccessful();
            } catch (Exception e) {
                CommonUtilities.logException(e);
            }

            Timing.Duration(start, "ConfigurationAsyncTask complete (in onPostExecute())");
        }
    }

    public boolean hasFACTSFeaturesEnabled() {
        return hasFACTSFeaturesEnabled;
    }
}
