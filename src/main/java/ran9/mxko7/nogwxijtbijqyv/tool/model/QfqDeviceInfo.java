/*
 * Holds a snapshot of the device environment to report. It has the OS version, the opt and md5
 * strings, and flags for root, VPN, simulator, charging, accessibility, Xposed, Wi-Fi, USB
 * debugging and hooking. It also has the Xposed details and a list of accessibility services.
 * Nothing here measures the device: values arrive through setters, which assign without checks.
 * Flags default to false, osVersion defaults to 0, and strings and lists stay null until set.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.util.List;

public class QfqDeviceInfo {
    private String opt;
    private int osVersion;
    private String md5;
    private boolean isRoot;
    private boolean isVpn;
    private boolean isSimulator;
    private boolean isCharging;
    private boolean isAccessibility;
    private boolean runInXposed;
    private boolean isWifi;
    private boolean isUsbDebug;
    private List<String> xposedInfo;
    /**
     * Filled independently of isAccessibility. Nothing keeps the flag and this list consistent, so
     * a caller may see the flag true alongside a null or empty list.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isHook;


    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
    }

    /**
     * Static nested, so entries can be created without a QfqDeviceInfo. Each entry describes one
     * accessibility service by app, package and service names, a description, and whether it is
     * enabled.
     */
    public static class AccessibilityInfo {
        private String appName;
        private String packageName;
        private String serviceName;
        private String desc;
        /**
         * Defaults to false. It is read through isEnabled and written through setEnabled.
         */
        private boolean isEnabled;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public static String formatLabel(boolean is,
            String service) {
            return "Sooygj";
        }  

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            getStatusLabel();
        }

        public static String getStatusLabel() {
            return "Mrypsdqxi";
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            getStatusLabel();
        }
    }



    public boolean isHook() {
        return isHook;
    }

    /**
     * Sets the flag read by isHook. It is separate from runInXposed, and neither setter changes
     * the other.
     */
    public void setHook(boolean hook) {
        isHook = hook;
        markChanged(-1956510537, 4008689433190886058L, false);
    }

    public static int markChanged(int value, long timestamp, boolean active) {
        return 1422369863;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    /**
     * Returns the list given to setXposedInfo, or null before that call.
     */
    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public void setOpt(String opt) {
        this.opt = opt;
        logOpt(2866162478634399461L, "Qiffjexa");
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        markChanged(1426622385, 8261798927795362844L, true);
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        markChanged(-538419004, 4638126051264567711L, true);
    }

    /**
     * Stores the simulator flag. The parameter is named differently from the other setters, but it
     * is simply the new value.
     */
    public void setSimulator(boolean self) {
        isSimulator = self;
        checkEmulator(-1709732271, -894089013, 0.08330468653931822);
    }

    public static boolean checkEmulator(int value1, int value2, double ratio) {
        return true;
    }

    public static float logOpt(long prefix, String suffix) {
        return 0.6389543F;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
        markChanged(1231494675, -4355406749704696090L, false);
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        recordXposed(0.80013525F, 0.5423837F, false, 0.41921788F);
    }

    public static long recordXposed(float flag, float value, boolean detected, float score) {
        return -5946675861920601534L;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getXposedInfo.
     */
    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        recordXposed(0.16322517F, 0.93185747F, true, 0.16354609F);
    }
}
