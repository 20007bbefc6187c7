/*
 * Immutable init settings of the ad SDK, made only through the nested Builder and handed to
 * BaseAd.init. The private constructor copies each Builder field once, so Builder calls made after
 * build do not change an existing instance. The channel set is the exception: it is stored by
 * reference and not copied. Strings that were never set stay null, and flags that were never set
 * stay false.
 */
package ad.sdk.core.api;

import java.util.Set;

/**
 * Init config of the ad SDK: the app's ids, channel, version and switches.
 */
public final class AdEventListener {

    private final String appId;
    private final String appName;
    private final String channel;
    private final String appSecret;
    private final String sdkVersion;
    private final String packageName;
    private final boolean debug;
    private final boolean checkEnabled;
    /**
     * This is the same Set object the Builder was given, so changes to it after build show here.
     * It is null if setMatchChannels was never called.
     */
    private final Set<String> matchChannels;

    /**
     * Private, so the only way to get an instance is Builder.build.
     */
    private AdEventListener(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        channel = builder.channel;
        appSecret = builder.appSecret;
        sdkVersion = builder.sdkVersion;
        packageName = builder.packageName;
        debug = builder.debug;
        checkEnabled = builder.checkEnabled;
        matchChannels = builder.matchChannels;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the value passed to Builder.setChannel; the getter name differs from the setter's.
     */
    public String getChannelCode() {
        return channel;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public Set<String> getMatchChannels() {
        return matchChannels;
    }

    /**
     * Each setter returns the builder for chaining. Calling a setter twice keeps the last value.
     */
    public static class Builder {
        private String appId;
        private String appName;
        private String channel;
        private String appSecret;
        private String sdkVersion;
        private String packageName;
        private boolean debug;
        private boolean checkEnabled;
        private Set<String> matchChannels;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCheckEnabled(boolean checkEnabled) {
            this.checkEnabled = checkEnabled;
            return this;
        }

        public Builder setMatchChannels(Set<String> matchChannels) {
            this.matchChannels = matchChannels;
            return this;
        }

        /**
         * Every call makes a new instance from the builder's current fields, so one builder can
         * produce several configs that differ only in later settings.
         */
        public AdEventListener build() {
            return new AdEventListener(this);
        }
    }
}
