// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): init config.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            // This stub drops the flag, while the real builder keeps it.
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
