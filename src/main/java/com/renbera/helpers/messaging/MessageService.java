/*
 * Registers this device's Firebase Cloud Messaging token with a backend and removes it again,
 * keeping the token and a status of not_set, registered or opted_out in shared preferences.
 * register posts a stored token from a background RegisterTask; with none stored,
 * RetrieveTokenTask asks Firebase for the instance ID token, stores it and calls register again
 * through reflection. onNewToken stores each token Firebase issues and posts it at once.
 * unRegister posts a delete, drops the stored token and deletes the Firebase instance ID. Both
 * posts send the same encrypted JSON payload as one multipart text field, and status changes
 * follow the server results.
 */
package com.renbera.helpers.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.renbera.general.Aware3Application;
import com.renbera.general.LogUtils;
import com.renbera.general.R;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelperImpl;
import com.renbera.modules.appsearch.AppObject;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageService extends FirebaseMessagingService {

    /**
     * Result codes returned by serverRegister and serverUnRegister; RESULT_NULL marks an
     * unregister that had no stored token and so made no server call.
     */
    private static final int REGISTRATION_RESULT_SUCCESS = 10;
    private static final int REGISTRATION_RESULT_FAILURE = 11;
    private static final int REGISTRATION_RESULT_NO_APP_ID = 12;
    private static final int DE_REGISTRATION_RESULT_SUCCESS = 13;
    private static final int DE_REGISTRATION_RESULT_FAILURE = 14;
    private static final int RESULT_NULL = 0;

    public static String STATUS_OPTED_OUT = "opted_out";
    public static String STATUS_REGISTERED = "registered";
    public static String STATUS_NOT_SET = "not_set";

    /**
     * Keys in the preferences file named by the shared_preferences_key string resource.
     */
    private static String PREFS_TOKEN = "fcm_token";
    private static String PREFS_STATUS = "fcm_status";
    private static String TAG = "MessageService";

    /**
     * Non-zero while a Firebase token fetch started by retrieveExistingToken is pending; both the
     * success and failure listeners set it back to 0.
     */
    private int directRetrievalAttempts = 0;

    /**
     * Created eagerly; registerIfNotSet works on this shared instance rather than on the object it
     * is called on.
     */
    private static final MessageService instance = new MessageService();
    public static synchronized MessageService getInstance() {
        return instance;
    }


    //** Public Methods **//

    public void registerIfNotSet(Context context) {
        MessageService messageService = getInstance();
        String messagingStatus = messageService.getMessagingStatus(context);
        Log.d(TAG, "Registering for messaging if not set; current status: " + messagingStatus);

        // Only not_set triggers registration, so a device that is registered or opted out is left
        // as it is.
        if (messagingStatus.equals(STATUS_NOT_SET)) {
            messageService.register(context);
        } else {
            Log.d(TAG, "FCM TOKEN: " + messageService.getStoredToken(context));
        }
    }

    public void register(Context context) {
        Log.d(TAG, "Registering for messaging");

        String token = getStoredToken(context);

        // getStoredToken returns an empty string, not null, when no token is kept.
        if (!token.equals("")) {
            Log.d(TAG, "FCM TOKEN: " + token);
            RegisterTask registerTask = new RegisterTask(context);
            // The registration runs in the background and the caller goes on; its result is
            // logged when it finishes.
            registerTask.execute(token);

        } else {
            Method registerMethod;
            try {
                // Looks up this public register(Context) so the retrieval callback can call it
                // again; renaming it or changing its parameters makes the lookup fail, and that
                // failure is only logged.
                registerMethod = MessageService.class.getMethod("register", Context.class);


                RetrieveTokenTask retrieveTokenTask = new RetrieveTokenTask(context, registerMethod);

                LogUtils.logToInsightOps("Retrieved New FCM Token: " + token);
                // The task only starts the asynchronous Firebase fetch, so register returns before
                // any token arrives.
                retrieveTokenTask.execute();

            } catch (NoSuchMethodException e) {

                LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
            }
        }
    }

    /**
     * This overload records opted_out once the delete request completes, and that status keeps
     * registerIfNotSet from registering again.
     */
    public void unRegister(Context context) {
        unRegister(STATUS_OPTED_OUT, context);
    }

    /**
     * Sends the delete request on the calling thread, so the caller must not be on the main
     * thread.
     */
    public void unRegister(String updatedStatus, Context context) {
        StringBuilder builder = new StringBuilder();

        builder.append("Un-registering for messaging, success status: ");
        int deRegistrationResult;
        String token = getStoredToken(context);
        builder.append("\n");
        builder.append(updatedStatus);
        builder.append("\nToken stored: ");
        builder.append(!token.equals(""));

        if (!token.equals("")) {
            deRegistrationResult = serverUnRegister(token, updatedStatus, context);
        } else {
            deRegistrationResult = RESULT_NULL;
        }

        // The stored token is dropped whatever the server result, so the next register fetches a
        // fresh token.
        removeToken(context);

        // Delete the instance ID so that a new token is generated, which must be registered again

        Runnable runnable = () -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                builder.append("ERROR: FIREBASE Un-registration failed: " + e.getLocalizedMessage());
                LogUtils.logToInsightOps(builder.toString());
            }

        };

       // deleteInstanceId blocks, so it runs on AsyncTask's background executor; the summary below
       // is logged without waiting for it.
       AsyncTask.execute(runnable);

        // The result is 13 or 14 from the server call, or 0 when no token was stored.
        builder.append(" Un-registration result: " + deRegistrationResult);
        LogUtils.logToInsightOps(builder.toString());
    }

    //** End Public Methods **//

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preferences_key),
                Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Returns this so onNewToken can chain straight into serverRegister.
     */
    private MessageService storeToken(String token, Context context) {
        Log.d(TAG, "Storing push token (" + token + ")");
        // Save the token
        getEditor(context)
                .putString(PREFS_TOKEN, token)
                .apply();
        return this;
    }

    private void removeToken(Context context) {
        getEditor(context).remove(PREFS_TOKEN).apply();
    }

    private String getStoredToken(Context context) {
        String token = getPreferences(context).getString(PREFS_TOKEN, "");
        if (token.equals("")) {
            Log.d(TAG, "No token existed in preferences");
        }
        return token;
    }

    private void retrieveExistingToken(Context context, Method callback) {
        // At most one fetch at a time: a call made while one is pending returns without ever
        // invoking the callback.
        if (directRetrievalAttempts > 0) {
            Log.d(TAG, "Skipping direct retrieval; already tried");
            return;
        }
        Log.d(TAG, "Retrieving existing token");
        directRetrievalAttempts++;
        // getInstanceId is asynchronous, and its listeners run on the main thread once the Task
        // completes.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {

                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String token = instanceIdResult.getToken();
                        Log.d(TAG, "Retrieved existing token: " + token);
                        directRetrievalAttempts = 0;
                        // An empty token is not stored, but the callback still runs.
                        if (!token.isEmpty()) {
                            storeToken(token, context);
                        }
                        try {
                            // Calls register(Context) on this instance, which then finds the
                            // stored token and starts a RegisterTask.
                            callback.invoke(MessageService.this, context);
                        } catch (IllegalAccessException e) {

                            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
                        } catch (InvocationTargetException e) {

                            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
                        }
                    }
                })
                // A failed fetch resets the counter too, so a later register may try again.
                .addOnFailureListener(e -> directRetrievalAttempts = 0);
    }

    private void setMessagingStatus(String status, Context context) {
        getEditor(context).putString(PREFS_STATUS, status).apply();
    }

    /**
     * A missing status reads as not_set.
     */
    public String getMessagingStatus(Context context) {
        return getPreferences(context).getString(PREFS_STATUS, STATUS_NOT_SET);
    }

    /**
     * Runs serverRegister off the main thread; onPostExecute then logs the returned code on the
     * main thread.
     */
    private class RegisterTask extends AsyncTask<String, Void, Integer> {

        Context context;

        RegisterTask(Context activityContext) {
            context = activityContext;
        }

        @Override
        protected Integer doInBackground(String... params) {
            String token = params[0];

            return serverRegister(token, context);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Log.d(TAG, "Registration result: " + result);
            LogUtils.logToInsightOps("FCM registration result: " + result);
        }
    }

    @Override
    public void onNewToken(String newToken) {

        Context context = getApplicationContext();

        int registrationResult = storeToken(newToken, context).serverRegister(newToken, context);
        // serverRegister already sets the status on success and failure. NO_APP_ID is the one case
        // whose status is set only here, to not_set, because serverRegister returns it without
        // writing a status.
        switch (registrationResult) {
            case REGISTRATION_RESULT_SUCCESS:
                setMessagingStatus(STATUS_REGISTERED, context);
                break;
            case REGISTRATION_RESULT_FAILURE:
            case REGISTRATION_RESULT_NO_APP_ID:
                setMessagingStatus(STATUS_NOT_SET, context);
                break;
        }

        super.onNewToken(newToken);
    }

    private int serverRegister(String token, Context context) {

        Log.d(TAG, "Registering device with Token: " + token);

        // The application object must be an Aware3Application, or this cast throws.
        Aware3Application application = (Aware3Application) context.getApplicationContext();
        AppObject app = application.getCurrentApp();
        // Without a current app the post is skipped and the stored status is left unchanged.
        if (app == null) {
            Log.d(TAG, "No current app was set; skipping registration");
            return REGISTRATION_RESULT_NO_APP_ID;
        }

        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelperImpl(context);
        JSONObject jsonObject = buildJsonObjectPayload(token, app, context.getPackageName(),
                sharedPrefsHelper.getDeviceIdentifier());
        String encryptedPayload = Aware3Application.getAppContext().getComponent().encryptionUtil()
                .encryptData(jsonObject.toString());

        // The connection manager is shut down whether or not the request succeeds.
        HttpClient client = new DefaultHttpClient();
        try {

            HttpPost post = new HttpPost("https://service.example/api/system/token/add");

            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("encrypted_payload", encryptedPayload);
            post.setEntity(entityBuilder.build());

            // Only a 2xx answer counts as registered; any other leaves the status not set.
            if (client.execute(post).getStatusLine().getStatusCode() / 100 != 2) {
                setMessagingStatus(STATUS_NOT_SET, context);
                return REGISTRATION_RESULT_FAILURE;
            }

        } catch (IOException e) {

            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
            setMessagingStatus(STATUS_NOT_SET, context);
            return REGISTRATION_RESULT_FAILURE;
        } catch (Exception e) {

            // Any other exception raised while building or sending the post is treated as a
            // failure too.
            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
            setMessagingStatus(STATUS_NOT_SET, context);
            return REGISTRATION_RESULT_FAILURE;
        } finally {
            client.getConnectionManager().shutdown();
        }

        setMessagingStatus(STATUS_REGISTERED, context);
        return REGISTRATION_RESULT_SUCCESS;
    }

    private int serverUnRegister(String token, String updatedStatus, Context context) {

        LogUtils.logToInsightOps("Un-registering device");

        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelperImpl(context);
        // The current app may be null here, and the payload then has no app_id.
        AppObject app = ((Aware3Application) context.getApplicationContext()).getCurrentApp();
        JSONObject jsonObject = buildJsonObjectPayload(token, app, context.getPackageName(),
                sharedPrefsHelper.getDeviceIdentifier());
        String encryptedPayload = Aware3Application.getAppContext().getComponent().encryptionUtil().encryptData(jsonObject.toString());

        HttpClient client = new DefaultHttpClient();
        try {

            HttpPost post = new HttpPost("https://service.example/api/system/token/delete");

            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("encrypted_payload", encryptedPayload);
            post.setEntity(entityBuilder.build());

            // Any response, whatever its status code, counts as success here and leads to
            // updatedStatus being stored.
            client.execute(post);


        } catch(SocketTimeoutException e){

            // SocketTimeoutException is an IOException, so both branches give the same failure
            // code, and a failure leaves the stored status unchanged.
            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
            return DE_REGISTRATION_RESULT_FAILURE;
        } catch (IOException e) {

            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
            return DE_REGISTRATION_RESULT_FAILURE;
        } finally {
            client.getConnectionManager().shutdown();
        }

        setMessagingStatus(updatedStatus, context);
        return DE_REGISTRATION_RESULT_SUCCESS;
    }

    private static JSONObject buildJsonObjectPayload(String token, AppObject app, String
            packageName, String identifier) {
        JSONObject payload = new JSONObject();
        try {
            // platform is always GCM, while app_id and identifier are added only when present.
            payload.put("platform", "GCM");
            payload.put("token", token);
            payload.put("package_name", packageName);

            if (app != null ) {
                payload.put("app_id", app.getAppId());
            }

            // The device identifier is null when none is available
            if (identifier != null && !identifier.equals("")) {
                payload.put("identifier", identifier);
            }

            // Only the payload's field names are logged; the token and identifier stay out of the log.
            LogUtils.logToInsightOps("FCM Registration Payload fields: " + payload.names());
        } catch (JSONException e) {

            // On a JSONException the partly filled payload is still returned and sent.
            LogUtils.logExceptionToLocalAndInsightOps(e, "com.renbera.helpers.messaging");
        }
        return payload;
    }

    private class RetrieveTokenTask extends AsyncTask<Void, Void, Void> {

        Context context;
        Method method;
        RetrieveTokenTask(Context registerContext, Method methodToCallback) {
            context = registerContext;
            method = methodToCallback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only starts the fetch; doInBackground returns right away, and the token arrives
            // through retrieveExistingToken's listeners.
            retrieveExistingToken(context, method);
            return null;
        }
    }
}
