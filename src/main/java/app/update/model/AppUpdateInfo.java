/*
 * Holds update settings in public fields with getters and setters, filled directly or through the
 * nested Builder, whose build() copies the builder's fields into a new instance through those
 * setters. Two getters prefer values from AdBridge: getChannelId and getContentOrDefault return
 * the bridge's channel or ad info when it is non-empty and fall back to the stored field
 * otherwise. Several accessors are aliases under other names, so reading one reads the same field
 * as its alias.
 */
package app.update.model;

import android.text.TextUtils;

import app.ad.bridge.AdBridge;

public class AppUpdateInfo {

    public boolean cancelable;

    public boolean silent;

    public boolean ignore;

    public boolean must;

    public boolean enabled;

    public String url;

    public String channelId;

    public String versionCode;

    public String buttonText;

    /**
     * Returned by getContentOrDefault only when AdBridge.getAdInfo() is empty. Both setDefault and
     * setContentFallback write it.
     */
    public String contentFallback;

    public String content;

    public String tag;

    public String title;

    public String description;

    public String apkName;

    public String md5;

    /**
     * There is no setter for this flag, so it stays false unless the public field is assigned
     * directly.
     */
    public boolean immersive;

    // 测试环境（测试服务器地址，广告SDK随之走测试地址）
    public boolean beta = Boolean.getBoolean("qfq.test");

    /**
     * Gives the same result as getChannelId, including the preference for AdBridge's channel.
     */
    public String getAppId() {
        return getChannelId();
    }

    /**
     * Returns getContentOrDefault, not any channel field. For example, with empty ad info and
     * contentFallback "x", it returns "x".
     */
    public String getChannel() {
        return getContentOrDefault();
    }

    /**
     * Reads the must flag, so after setMust(true) this returns true.
     */
    public boolean isDebug() {
        return isMust();
    }

    public boolean isImmersive() {
        return this.immersive;
    }

    public boolean isBeta() {
        return this.beta;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public boolean isSilent() {
        return this.silent;
    }

    /**
     * Content and apkName have no separate setters, so both are always written together.
     */
    public void setContentAndApkName(String content, String apkName) {
        this.content = content;
        this.apkName = apkName;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isMust() {
        return this.must;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * AdBridge.getAdInfo() is queried on every call, so the result can change between calls
     * without any setter. Null and "" both count as empty and select contentFallback.
     */
    public String getContentOrDefault() {
        String adInfo = AdBridge.getAdInfo();
        return TextUtils.isEmpty(adInfo) ? this.contentFallback : adInfo;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIgnore() {
        return this.ignore;
    }

    public void setDescriptionAndMd5(String description, String md5) {
        this.description = description;
        this.md5 = md5;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * AdBridge's channel wins whenever it is non-empty, so the stored channelId shows only when
     * the bridge returns null or "". Example: stored "a" with bridge "b" gives "b"; stored "a"
     * with bridge "" gives "a".
     */
    public String getChannelId() {
        String channel = AdBridge.getChannel();
        return TextUtils.isEmpty(channel) ? this.channelId : channel;
    }

    /**
     * Writes the same field as setContentFallback.
     */
    public void setDefault(String value) {
        this.contentFallback = value;
    }

    public String getTag() {
        return this.tag;
    }

    public String getContent() {
        return this.content;
    }

    public String getApkName() {
        return this.apkName;
    }

    public void setContentFallback(String contentFallback) {
        this.contentFallback = contentFallback;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Enabled starts true, so an instance never given setEnabled counts as enabled. The other
     * booleans, except beta, start false, and the strings start null.
     */
    public AppUpdateInfo() {
        this.enabled = true;
    }

    /**
     * Collects values in public fields and chaining methods that each return the builder. Only
     * build() creates an AppUpdateInfo, and each call creates a new one.
     */
    public static final class Builder {
        public String versionCode;

        public String url;

        public String channelId;

        public boolean cancelable;

        public boolean must;

        public String buttonText;

        public String apkName;

        public boolean ignore;

        public boolean enabled;

        /**
         * Becomes contentFallback in build() and is reached through setChannel.
         */
        public String defaultValue;

        public boolean silent;

        public String content;

        public String title;

        public String description;

        public String tag;

        /**
         * Defaults enabled to true to match AppUpdateInfo, so built instances stay enabled unless
         * enabled(false) or setEnableLog(false) is called.
         */
        public Builder() {
            this.enabled = true;
        }

        public Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder must(boolean must) {
            this.must = must;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Url, apkName, ignore, content, title and description have no chaining method here, so
         * they reach the result only when the builder's public fields are assigned directly. Beta
         * and immersive are not copied; the new instance sets its own values.
         */
        public AppUpdateInfo build() {
            AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
            appUpdateInfo.setUrl(this.url);
            appUpdateInfo.setChannelId(this.channelId);
            appUpdateInfo.setVersionCode(this.versionCode);
            appUpdateInfo.setMust(this.must);
            appUpdateInfo.setButtonText(this.buttonText);
            appUpdateInfo.setDefault(this.defaultValue);
            appUpdateInfo.setIgnore(this.ignore);
            appUpdateInfo.setSilent(this.silent);
            appUpdateInfo.setEnabled(this.enabled);
            appUpdateInfo.setCancelable(this.cancelable);
            appUpdateInfo.setTag(this.tag);
            appUpdateInfo.setDescriptionAndMd5(this.title, this.description);
            appUpdateInfo.setContentAndApkName(this.content, this.apkName);
            return appUpdateInfo;
        }

        /**
         * The set-prefixed methods write the same fields as the short-named ones: setAppId and
         * channelId both set channelId, setKey sets versionCode, setDebug sets must, setEnableLog
         * sets enabled, setPackageName sets tag and setEnableAutoReport sets silent.
         */
        public Builder setAppId(String appId) {
            this.channelId = appId;
            return this;
        }

        public Builder setKey(String key) {
            this.versionCode = key;
            return this;
        }

        /**
         * Stored as defaultValue, so after build() getChannel returns it only when AdBridge has no
         * ad info.
         */
        public Builder setChannel(String channel) {
            this.defaultValue = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.must = debug;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enabled = enableLog;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.tag = packageName;
            return this;
        }

        public Builder setEnableAutoReport(boolean enableAutoReport) {
            this.silent = enableAutoReport;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder buttonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
    }
}
