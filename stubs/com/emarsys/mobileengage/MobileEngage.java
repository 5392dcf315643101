// Stand-in for the Mobile Engage SDK, which a real app uses instead: each call is only reported.
package com.emarsys.mobileengage;

import com.emarsys.mobileengage.config.MobileEngageConfig;

public class MobileEngage {

    private static MobileEngageConfig config;

    public static void setup(MobileEngageConfig config) {
        MobileEngage.config = config;
        report("setup", "application code " + config.applicationCode);
    }

    public static void appLogin() {
        report("appLogin", "no contact");
    }

    public static void appLogin(int contactFieldId, String contactFieldValue) {
        report("appLogin", "contact field " + contactFieldId + " = " + contactFieldValue);
    }

    public static void setPushToken(String pushToken) {
        report("setPushToken", pushToken);
    }

    private static void report(String tag, String message) {
        config.statusListener.onStatusLog(tag, message);
    }
}
