/*
 * Groups the page display settings into three parts: button flags, status bar style and toolbar
 * text and colour. Each part is a non-static inner class, so it must be created through a
 * QfqPageConfig instance. The three references stay null until their setters run.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

public class QfqPageConfig {
    
    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public static boolean markPageDirty(long stamp) {    return true; }
    public void setButtonInfo(QfqButtonInfo buttonInfo) { this.buttonInfo = buttonInfo;  markPageDirty(-2921401037509518590L); }
    public void setStatusbar(QfqStatusbar statusbar) { this.statusbar = statusbar;  markPageDirty(-3155167301400253011L); }
    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
        markPageDirty(-7276467653285011887L);
    }

    /**
     * Each flag defaults to false, so an unset button is treated as absent.
     */
    public class QfqButtonInfo {
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasInterceptBackBtn;
        private boolean hasRefresh;
        private boolean hasPullToRefresh;

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public static double refreshButtons() {    return 0.8652931698089844;}

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) { this.hasBack = hasBack;  refreshButtons(); }
        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
            refreshButtons();
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            refreshButtons();
        }
        public void setHasPullToRefresh(boolean hasPullToRefresh) { this.hasPullToRefresh = hasPullToRefresh;  refreshButtons(); }
        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            refreshButtons();
        }
    }

    /**
     * isDark and isLight depend on each other, so the order in which their setters are called
     * changes what isDark returns.
     */
    public class QfqStatusbar {
        private boolean isDark;
        private boolean isLight;
        private boolean isPenetrable;

        /**
         * Kept as the raw string it was given. No colour format is parsed or checked here.
         */
        private String statusbarColor;

        public String getStatusbarColor() {
            return statusbarColor;
        }
        public static boolean applyLightTheme(String label, double ratio, boolean enabled) { return false; }

        public static float applyDarkTheme(float ratio) {    return 0.2961359F; }

        /**
         * Reports dark unless light is set. With both flags at their default false this returns
         * true. After setLight(true) and setDark(false) it returns false.
         */
        public boolean isDark() {
            if (isLight) {
                syncBarStyle(0.5624790026763538);
                return isDark;
            }
            return true;
        }
        public static float themeLevel(String label, boolean enabled, long stamp) {    return 0.5972571F; }
        public static void syncBarStyle(double ratio) { }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Only true clears isLight. For example, setLight(true) then setDark(true) leaves only
         * dark set. setDark(true) then setLight(true) leaves both set, and isDark still returns
         * true.
         */
        public void setDark(boolean dark) {
            isDark = dark;
            if (dark) {
                applyDarkTheme(0.0063382387F);
                isLight = false;
            }
        }

        public void setLight(boolean light) {
            isLight = light;
            applyLightTheme("Mhiat", 0.7791592927564135, true);
        }

        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;
            syncBarStyle(0.5432243015586905);
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
        }
    }

    /**
     * Holds a title, a status code and a background colour string, all stored exactly as given.
     */
    public class QfqToolbar {
        private String title;
        /**
         * An int whose values are not interpreted in this class. It defaults to 0.
         */
        private int toolbarStatus;
        private String toolbarBgColor;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) { this.title = title;  titleLabel(0.33592605167215295); }
        public static void resetToolbar() { }
        public static int toolbarHeight(float scale, double ratio, long stamp) {    return -825413355; }
        public static String titleLabel(double ratio) {    return "Cdnry"; }
        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
        }

        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
        }
    }
}
