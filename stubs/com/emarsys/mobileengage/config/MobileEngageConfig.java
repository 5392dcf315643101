// Stand-in for the Mobile Engage SDK's config, which a real app takes from the SDK.
package com.emarsys.mobileengage.config;

import android.app.Application;

import com.emarsys.mobileengage.MobileEngageStatusListener;

/**
 * Builder fills one config with application code and listener; application, password and channel
 * calls store nothing.
 */
public class MobileEngageConfig {

    public String applicationCode;
    public MobileEngageStatusListener statusListener;

    public static class Builder {

        private final MobileEngageConfig config = new MobileEngageConfig();

        public Builder application(Application application) {
            return this;
        }

        public Builder credentials(String applicationCode, String applicationPassword) {
            config.applicationCode = applicationCode;
            return this;
        }

        public Builder statusListener(MobileEngageStatusListener statusListener) {
            config.statusListener = statusListener;
            return this;
        }

        public Builder disableDefaultChannel() {
            return this;
        }

        public MobileEngageConfig build() {
            return config;
        }
    }
}
