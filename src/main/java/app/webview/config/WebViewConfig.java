/*
 * Holds mutable settings for a web view screen, filled through chained setters and serialized by
 * toString into JSON. The JSON has a statusbar object, a buttonInfo object and, only for a
 * non-penetrable status bar, a toolbar object. By default refresh, back, pull-to-refresh and
 * penetrable are on, and close and back interception are off.
 */
package app.webview.config;

import org.json.JSONObject;

public class WebViewConfig {
    public boolean hasRefresh;
    public boolean hasBack;
    public boolean hasClose;
    public boolean hasPullToRefresh;
    public boolean hasInterceptBackBtn;
    /**
     * backgroundColor, subtitle and targetClass can be read through getters but are not written
     * into the toString JSON.
     */
    public String backgroundColor;
    public String title;
    public String subtitle;
    public String statusBarColor;
    public String toolbarBgColor;
    public boolean isPenetrable;
    public Class targetClass;

    /**
     * The string fields are left null here, so org.json drops their keys when toString puts them.
     */
    public WebViewConfig() {
        this.hasRefresh = true;
        this.hasBack = true;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.hasPullToRefresh = true;
        this.isPenetrable = true;
        this.targetClass = null;
    }

    @Override
    public String toString() {
        // Any JSON exception is swallowed, so the result keeps only the keys put before the
        // failure. For a default instance the output is a statusbar object holding only
        // isPenetrable true (the null color is dropped), the five button flags, and no toolbar.
        JSONObject root = new JSONObject();
        try {
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", this.isPenetrable);
            statusbar.put("statusbarColor", this.statusBarColor);
            // The toolbar is only described when the status bar is not see-through
            if (!this.isPenetrable) {
                JSONObject toolbar = new JSONObject();
                // A null title or toolbarBgColor is omitted, so the toolbar can serialize as {}.
                toolbar.put("title", this.title);
                toolbar.put("toolbarBgColor", this.toolbarBgColor);
                root.put("toolbar", toolbar);
            }
            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", this.hasRefresh);
            buttonInfo.put("hasBack", this.hasBack);
            buttonInfo.put("hasClose", this.hasClose);
            buttonInfo.put("hasInterceptBackBtn", this.hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh", this.hasPullToRefresh);
            root.put("statusbar", statusbar);
            root.put("buttonInfo", buttonInfo);
        } catch (Exception ignored) {
        }
        return root.toString();
    }

    /**
     * Setters return this, so calls chain, for example new
     * WebViewConfig().setTitle("t").setHasBack(false).
     */
    public WebViewConfig setHasPullToRefresh(boolean hasPullToRefresh) {
        this.hasPullToRefresh = hasPullToRefresh;
        return this;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public WebViewConfig setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public WebViewConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebViewConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public Class getTargetClass() {
        return this.targetClass;
    }

    public WebViewConfig setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
        return this;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public WebViewConfig setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}
