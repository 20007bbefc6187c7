/*
 * Holds the display settings for a web page screen and carries them between Android components as
 * a Parcelable. An instance comes either from the nested Builder, whose build() copies every
 * Builder field into an object made by the private no-arg constructor, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must list the fields in the same order with
 * the same types. A new field therefore has to be added to both of them, to the Builder and to
 * build(). The fields are private and have getters only, so a built config keeps its values.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: Model for WebView configuration
 */
public class QfqWebViewConfig implements Parcelable {

    private String url; // 页面地址
    private String title; // 页面标题
    private int orientation; // 方向
    private boolean hasRefresh; // 是否包含刷新
    private boolean hasBack; // 是否有返回按钮
    private boolean hasClose; // 是否有关闭按钮
    private boolean hasInterceptBackBtn; // 是否拦截物理返回键
    private int toolbarStatus; // 工具栏状态
    private String statusBarColor; // 状态栏颜色

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild this type from a
     * Parcel, so this name and modifier must stay as they are.
     */
    public static final Creator<QfqWebViewConfig> CREATOR = new Creator<QfqWebViewConfig>() {
        @Override
        public QfqWebViewConfig createFromParcel(Parcel in) {
            return new QfqWebViewConfig(in);
        }

        @Override
        public QfqWebViewConfig[] newArray(int size) {
            return new QfqWebViewConfig[size];
        }
    };

    public int getOrientation() {
        return this.orientation;
    }

    public String getStatusBarColor() {
        return this.statusBarColor;
    }

    public String getTitle() {
        return this.title;
    }

    public int getToolbarStatus() {
        return this.toolbarStatus;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isHasBack() {
        return this.hasBack;
    }

    public boolean isHasClose() {
        return this.hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return this.hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return this.hasRefresh;
    }

    /**
     * The constructor is private, so outside code must go through the Builder or a Parcel. The
     * assignments match the Java defaults, so url, title and statusBarColor stay null and
     * orientation stays 0 unless build() sets them.
     */
    private QfqWebViewConfig() {
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.toolbarStatus = 0;
    }

    /**
     * This reads in exactly the order writeToParcel writes: string, string, int, four single
     * bytes, int, string. Any nonzero byte becomes true, so a stored 1 gives true and a stored 0
     * gives false.
     */
    public QfqWebViewConfig(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        this.hasRefresh = in.readByte() != 0;
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        this.statusBarColor = in.readString();
    }

    @Override
    public int describeContents() {
        // This returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back with readByte() != 0.
        dest.writeByte((byte) (this.hasRefresh ? 1 : 0));
        dest.writeByte((byte) (this.hasBack ? 1 : 0));
        dest.writeByte((byte) (this.hasClose ? 1 : 0));
        dest.writeByte((byte) (this.hasInterceptBackBtn ? 1 : 0));
        dest.writeInt(this.toolbarStatus);
        // always written, since the Parcel constructor always reads it
        dest.writeString(this.statusBarColor);
    }

    /**
     * Each setter stores one value and returns the same Builder, so calls can be chained. Values
     * that are never set keep false, 0 or null.
     */
    public static class Builder {
        private String url, title, statusBarColor;
        private boolean hasBack, hasClose, hasInterceptBackBtn;
        private boolean hasRefresh = false;
        private int orientation, toolbarStatus;
        // 添加新属性，如titleSize, url，需要将属性赋值给Model/实体类对应的变量

        public Builder() {
            hasBack = false;
            hasClose = false;
            hasInterceptBackBtn = false;
            toolbarStatus = 0;
        }

        /**
         * Each call makes a new config from the Builder's current values, so one Builder can
         * produce several independent configs. A model field that is not copied here stays at its
         * default.
         */
        public QfqWebViewConfig build() {
            QfqWebViewConfig config = new QfqWebViewConfig();
            config.url = url;
            config.hasBack = hasBack;
            config.hasClose = hasClose;
            config.hasInterceptBackBtn = hasInterceptBackBtn;
            config.hasRefresh = hasRefresh;
            config.toolbarStatus = toolbarStatus;
            config.statusBarColor = statusBarColor;
            config.title = title;
            config.orientation = orientation;
            return config;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

}
