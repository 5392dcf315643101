/*
 * Drives the CDVEmarsys Cordova plugin under Robolectric through its execute entry point and
 * checks two things: the string each callback receives, and the Android log. The Mobile Engage
 * stubs forward every SDK call to the config's status listener as a tag and a message. The log
 * assertions therefore show which SDK call the plugin made, and with what arguments.
 */
package org.apache.cordova.plugin;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CDVEmarsysTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh plugin,
     * and setUp initializes it first.
     */
    private final CDVEmarsys plugin = new CDVEmarsys();

    @Before
    public void setUp() {
        // The two nulls are the web view and the preferences; sdkReportsReachTheLog expects this
        // initialization to have produced the "setup" entry.
        plugin.privateInitialize("Emarsys", new CordovaInterfaceImpl(Robolectric.setupActivity(Activity.class)), null, null);
    }

    /**
     * Requires execute to claim the action, then waits up to 10 seconds for the first reply's
     * message; a reply that never comes fails with TimeoutException.
     */
    private String exec(String action, Object arg) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // Overriding sendPluginResult keeps the null web view from being used for the reply.
        assertTrue(plugin.execute(action, new JSONArray().put(arg), new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                // Only the message text is kept and the result's status is ignored, so an error
                // reply is compared by its text alone.
                answer.complete(result.getStrMessage());
            }
        }));
        return answer.get(10, TimeUnit.SECONDS);
    }

    private static void assertLogged(String tag, String msg) {
        // Passes when any entry under the tag matches exactly, including entries from earlier
        // calls, so the order of calls is not checked.
        assertTrue(ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg)));
    }

    @Test
    public void registerLogsInWithClientIdOrNoContact() throws Exception {
        assertEquals("abc-1", exec("register", "abc-1"));
        assertLogged("appLogin", "contact field 9916 = abc-1");
        // A numeric argument is answered with its text, "42".
        assertEquals("42", exec("register", 42));
        // An empty id is still echoed back, but the login is logged without a contact.
        assertEquals("", exec("register", ""));
        assertLogged("appLogin", "no contact");
    }

    @Test
    public void pushTokenIsSetAndEmptyOneRefused() throws Exception {
        assertEquals("tok", exec("pushtoken", "tok"));
        assertLogged("setPushToken", "tok");
        assertEquals("Expected one non-empty string argument.", exec("pushtoken", ""));
    }

    @Test
    public void unknownActionIsNotHandled() throws Exception {
        // Unknown actions return false without touching the callback, which is why null is
        // accepted here.
        assertFalse(plugin.execute("logout", new JSONArray(), null));
    }

    @Test
    public void sdkReportsReachTheLog() {
        assertLogged("setup", "application code YOUR_APPLICATION_CODE");
        // Calls the listener method directly; the error id becomes the log tag and the cause's
        // message becomes the text.
        plugin.onError("E42", new Exception("refused"));
        assertLogged("E42", "refused");
    }
}
