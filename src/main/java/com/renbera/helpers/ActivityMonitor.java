/*
 * Collects the non-null constructor arguments into a name-to-value map, then, when the task runs
 * off the main thread, wraps that map in a SOAP envelope named after the given action and posts it
 * with a matching SOAP action header. Any exception along the way is logged and the task still
 * completes with null, so the caller learns nothing about whether the entry arrived.
 */
package com.renbera.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.renbera.general.CommonUtilities;

import java.util.HashMap;
import java.util.Map;

import hu.javaforum.android.androidsoap.HttpTransport;
import hu.javaforum.android.androidsoap.soap.Envelope;
import hu.javaforum.android.androidsoap.soap.impl.SimpleBody;
import hu.javaforum.android.androidsoap.soap.impl.SimpleEnvelope;
import hu.javaforum.android.androidsoap.soap.impl.SimpleHeader;

/**
 * Logs a user action with the configuration server by SOAP, in the background. Null arguments are
 * left out of the request.
 */
public class ActivityMonitor extends AsyncTask<Void, Void, Void> {

    private final String soapAction;
    /**
     * Filled only by the constructor, before the task can run, and read once by doInBackground
     * when the body is built.
     */
    private final Map<String, String> params = new HashMap<>();

    public ActivityMonitor(Context context, String appId, String apiKey, String environment,
                           String userId, String action, String soapAction, String details) {
        this.soapAction = soapAction;
        put("app", appId);
        put("key", apiKey);
        put("environment", environment);
        put("user", userId);
        put("action", action);
        put("details", details);
    }

    private void put(String name, String value) {
        if (value != null)
            params.put(name, value);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Envelope envelope = new SimpleEnvelope("https://config-server.example/api");
            envelope.setHeader(new SimpleHeader());
            // The body element is named "urn:" followed by the action, so an action of X gives
            // urn:X, and is built from params.
            envelope.setBody(new SimpleBody("urn:" + soapAction, params));

            Map<String, String> headers = new HashMap<>();
            // This header carries the action as "urn:amp#" plus its name, so action X sends
            // urn:amp#X alongside the body named urn:X.
            headers.put("Soapaction", "urn:amp#" + soapAction);
            new HttpTransport("https://config-server.example/api/?v=045").call(envelope, Object.class, headers);
        } catch (Exception e) {
            // A failure is only logged, so neither the caller nor the result shows that the
            // request was not sent.
            CommonUtilities.logException(e);
        }
        return null;
    }
}
