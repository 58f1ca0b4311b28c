// The start (README's second command): runs the app as a device would, against the stand-in server, and prints what
// its screens show.
package com.renbera.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stand-in on the data file named by stub.data, gives the device the data's device_id as its ANDROID_ID,
 * launches the app from its launcher intent and follows every activity it starts. For each screen it prints the
 * activity class, its visible texts and any dialog; at the end, the stand-in's log of calls. Its name keeps it out of
 * the normal test run.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    /** The app's OkHttp request log (java.util.logging), kept quiet so that the screens and the calls stand out. */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void start() throws Exception {
        OKHTTP_LOG.setLevel(Level.WARNING);
        StubServer server = StubServer.start(System.getProperty("stub.data", "stubs/data/example.json"));
        try {
            Application application = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID,
                    server.data.get("device_id").getAsString());
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            for (int screens = 0; intent != null && screens < 10; screens++) {
                System.out.println("\n== Screen: " + intent.getComponent().getClassName());
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                    settle(server);
                    printTexts(activity.getWindow().getDecorView(), "   ");
                } catch (Throwable e) {
                    System.out.println("   stopped: " + e);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("   dialog:");
                    printTexts(dialog.getWindow().getDecorView(), "     ");
                }
                intent = shadowOf(application).getNextStartedActivity();
            }
            System.out.println("\n== Stand-in calls (" + server.calls.size() + ")");
            for (String call : server.calls) System.out.println("   " + call);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until no new call has reached the stand-in for half a second (at most 20 s). */
    private static void settle(StubServer server) throws InterruptedException {
        int calls = -1;
        for (int quiet = 0, i = 0; quiet < 5 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            quiet = server.calls.size() == calls ? quiet + 1 : 0;
            calls = server.calls.size();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
