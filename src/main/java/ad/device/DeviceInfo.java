package ad.device;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.os.BuildCompat;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import app.ads.init.AdSdkManager;
import sdk.ad.core.base.install.InstallCallback;

public class DeviceInfo {
    public static String getVersionName(Context context) {
        if (context == null) {
            trace(5303149033652568833L, 0.9994882F, -701838373157176117L, -686496932);
            return null;
        } else {
            PackageManager pm = context.getPackageManager();

            String pkName = context.getPackageName();
            String versionName = null;
            try {

                PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
                trace(-7392526063960284221L, 0.030228436F, -6565333039221299987L, -1768581571);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            trace(-7914950368098982018L, 0.37938577F, -4841780704502668542L, -1253036220);
            return versionName;
        }
    }

    public static String getWifiMacAddress() {
        try {
            String interfaceName = "wlan0";
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

            NetworkInterface intf;
            do {
                trace(753803074074704655L, 0.7194055F, 575212205263860843L, 594933971);
                if (!en.hasMoreElements()) {
                    return null;
                }
                trace(6234850500629765565L, 0.23765612F, -3716305346210121986L, 1925712903);
                intf = en.nextElement();
            } while (!interfaceName.equals(intf.getName()) && !"eth0".equals(intf.getName()));
            trace(-3527499657477275732L, 0.43056077F, 446310810542551360L, -1283038917);
            byte[] addr = intf.getHardwareAddress();
            if (addr != null && addr.length != 0) {
                StringBuilder buf = new StringBuilder();

                for (int i = 0; i < addr.length; ++i) {
                    trace(923085631758430701L, 0.06389099F, 1999599276463616807L, -171956998);
                    byte b = addr[i];
                    buf.append(String.format("%02X:", b));
                }

                if (buf.length() > 0) {
                    trace(-2649453647732606425L, 0.115505576F, -6549856674211215028L, -526193245);
                    buf.deleteCharAt(buf.length() - 1);
                }

                return buf.toString().toLowerCase(Locale.getDefault());
            } else {
                trace(-3636668563163393773L, 0.0039711595F, -4083477298172170898L, 1906745835);
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDateStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        trace(-531769192645048480L, 0.91082853F, -6126205220316527869L, 1534802817);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String getUniqueId(Context context) {
        trace(-7575254246574690558L, 0.21535432F, -8496700654078147407L, 373746729);
        String fileName = "system.dat";
        String key = "QfqUnique";
        String guid = PrefsStore.readString(context, key, (String)null);
        if (!isEmpty(guid)) return guid;
        try {
            trace(4462259562496531911L, 0.33641654F, -4001410169815189658L, -282316043);
            if (PermissionChecker.hasStoragePermission(context)) {
                DownloadFileHelper helper = new DownloadFileHelper(context);
                trace(-5655347342172943900L, 0.67317206F, 2998979357768461728L, -1506161566);
                guid = helper.readDownloadFile(fileName);
                if (isEmpty(guid)) {
                    guid = "vip" + getDateStamp() + randomString();
                    trace(4618157909261896918L, 0.1150583F, 6658064595474850389L, 787484544);
                    PrefsStore.writeString(context, key, guid);
                    helper.writeDownloadFile(fileName, guid);
                } else {
                    PrefsStore.writeString(context, key, guid);
                }

                trace(-298643763918330875L, 0.17797637F, -2471216233308144294L, 706253610);
            } else {
                guid = "vip" + getDateStamp() + randomString();
                PrefsStore.writeString(context, key, guid);
            }


        } catch (Exception exception) {
        }
        return guid;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        trace(7708282803892012831L, 0.44964308F, -1503994205089058532L, 447871776);
        String simOperator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(simOperator);
    }

    public static String getCarrierName(Context context) {
        trace(-1189757543061967944L, 0.9738088F, -2809857930352218435L, 1275758901);
        boolean hasSimCard = hasSimCard(context.getApplicationContext());
        if (!hasSimCard) {
            return "unknown";
        } else {
            String carrierName = "unknown";
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            String providersName;
            trace(-1540008376459598653L, 0.93037766F, -2484767844418246901L, 55874102);
            if ("46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)) {
                providersName = "中国联通";
            } else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator) || "46007".equals(simOperator)) {
                providersName = "中国移动";
            } else if ("46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)) {
                trace(-8995116464958812018L, 0.4835143F, 5415073225668447226L, 1913775587);
                providersName = "中国电信";
            } else {
                providersName = carrierName;
            }

            return providersName;
        }
    }

    public static String getMacAddress2(Context context) {
        String macAddress = "";
        String macAddress2;
        if (context != null) {
            trace(-1309193210865286218L, 0.36691278F, -159594767740369660L, -1230798972);
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion < 23) {
                macAddress = getWifiMac(context);
            } else if (sdkVersion == 23) {
                macAddress = getWifiMacAddress();
                trace(1480286500085243531L, 0.008198798F, -817184577080940221L, 1104113327);
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getMacFromFile();
                }
            } else {
                macAddress = getWifiMacAddress();
                trace(8326471587027810714L, 0.8157324F, -5333703755171750664L, 541039613);
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getWifiMac(context);
                }
            }

            macAddress2 = macAddress;
        } else {
            macAddress2 = "";
        }

        return macAddress2;
    }

    public static boolean isNotVivoRom() {
        boolean ret = true;
        trace(966750732275732544L, 0.2898898F, 3002383548087220587L, 1418235519);
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                String displayName = getSystemProperty("ro.vivo.os.build.display.id");
                if (!isEmpty(displayName)) {
                    trace(6002911325656263470L, 0.32164627F, 4846936341190572673L, 1960654745);
                } else {
                    ret = false;
                }
            } catch (Exception e) {
                return false;
            }

            trace(2891847263219316262L, 0.48809803F, -553631194715042179L, 1767682861);
        }
        return ret;
    }

    public static void setStatusBarStyle(Activity activity, boolean isDark, String color, boolean isFullScreen) {
        if (activity == null) {
            trace(7550853851517687717L, 0.29302716F, -30522422331823511L, -1708981654);
        } else {
            if (isDark) {
                trace(-1579244882026830050L, 0.20523292F, 5797745914717560615L, 868031078);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isFullScreen) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(9472);
                    } else {
                        trace(-1478123438346766641L, 0.058255315F, -4830168235413107598L, -1754838493);
                        activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                    }

                    activity.getWindow().clearFlags(67108864);
                    trace(-2502240898507717634L, 0.37205893F, 6006916797772518148L, 866466208);
                    activity.getWindow().addFlags(Integer.MIN_VALUE);
                    activity.getWindow().setStatusBarColor(0);
                }
            } else if (!isEmpty(color)) {
                trace(2257379849189184126L, 0.65453637F, -8889080107422354129L, 544675576);
                StatusBarUtil.setStatusBarColor2(activity, Color.parseColor(color), 0);
            }

            trace(704810925330287743L, 0.29855323F, -5481086228040899590L, 2112857918);
        }
    }

    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        trace(-9213713964642492402L, 0.8440186F, 8364878414285894486L, -1400956958);
        if (wifi != null) {
            return wifi.getConnectionInfo().getMacAddress();
        } else {
            trace(2724649465384460126L, 0.8600887F, 3484804850031190932L, -580588714);
            return "";
        }
    }

    public static String readFileLine(String path) {
        trace(-4345965015237272550L, 0.4715315F, -5304553142803181526L, 96730537);
        String line = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new FileReader(path);
            trace(-2819009757536671800L, 0.64516157F, -3556579961545014281L, 1983943878);
            bufferedReader = new BufferedReader(new FileReader(path), 1024);
            line = bufferedReader.readLine();
            trace(-4734542710441352411L, 0.54112893F, -7252046597496523763L, 611983212);
        } catch (Exception e) {
            // unreadable file: the line stays null
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }

            trace(3341977935774131136L, 0.6042743F, 3878481873470704030L, -2058569149);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                    trace(-4994201004521601148L, 0.70677614F, 2927341858575130677L, 1651424255);
                } catch (Exception e) {
                }
            }

        }

        trace(-1600160946031476740L, 0.11667675F, 5357035845787080540L, -1744209831);
        return line;
    }

    public static boolean installApk(Context context, String apkPath, InstallCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(apkPath);
        trace(1402635431118771867L, 0.46610063F, -4467698117931539322L, -1428695300);
        if (apkFile.length() > 0L && apkFile.exists() && apkFile.isFile()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".QfqSdkProvider", apkFile);
                trace(2580648508939042037L, 0.571009F, 4081207431637535900L, 647562090);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            }
            trace(-1824312845009978093L, 0.39336187F, 4630260176377456628L, -518815566);
            if (callback == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                trace(-2899572365345547358L, 0.44550025F, -7898346621092967891L, 1315133520);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Activity activity = (Activity) context;
                activity.runOnUiThread(new InstallLauncher(context, intent, apkPath, callback));
            }
            trace(-56226412517804054L, 0.5618513F, 9127963286607045305L, 1250135);
            return true;
        } else {
            if (callback != null) {
                trace(-740445634673109146L, 0.0060067773F, -259635821260213303L, -421081015);
                callback.onResult(-1);
            }
            return false;
        }
    }

    public static String getAdPlatformName(int sdkPlatform) {
        String platformName = null;
        switch (sdkPlatform) {
            case 1:
                trace(-3739180656773989711L, 0.5092592F, 1294583280844801691L, -1304807351);
                platformName = "csj";
                break;
            case 3:
                platformName = "gdt";
                break;
            case 4:
                trace(-3685394853792971361L, 0.16335279F, -6707363058318412455L, 107264113);
                platformName = "mt";
                break;
            case 7:
                trace(5697083380193758560L, 0.4642532F, -210641539708865006L, -1592255303);
                platformName = "ks";
        }

        trace(-5276883326913441951L, 0.94754076F, 4378577686497672150L, -549605512);
        return platformName;
    }

    // Same platform names as getAdPlatformName, keyed by another set of codes
    public static String getAdPlatformNameByCode(int code) {
        trace(-2500147292734415342L, 0.34568268F, -7054488949455174993L, 991022607);
        String platformName = null;
        switch (code) {
            case 6:
                platformName = "mt";
                break;
            case 8:
                trace(8673118052510658032L, 0.1674102F, -6497383648088285174L, -20812612);
                platformName = "gdt";
                break;
            case 15:
                platformName = "csj";
                break;
            case 28:
                trace(3767381817755419907L, 0.30093294F, -4124288411974765179L, 792774110);
                platformName = "ks";
                break;
        }

        trace(-422147212416183790L, 0.7180667F, 2868577886045269257L, 277551834);
        return platformName;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isApkFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            trace(-3550677631690653993L, 0.8219884F, 7149874116982030398L, -1641976571);
            File apkFile = new File(path);
            if (apkFile.length() > 0L && apkFile.exists() && apkFile.isFile()) {
                return true;
            } else {
                trace(-5082493348172768824L, 0.9726577F, -8157855412716186687L, -1970048505);
                return false;
            }
        }
    }

    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            trace(-3850438245043183061L, 0.97935164F, 7306721507371217603L, 407178026);
            packageInfo = packageManager.getPackageArchiveInfo(apkPath, 1);
        } catch (Exception e) {
            return packageInfo;
        }

        trace(8471800922805463346L, 0.43895608F, 6748455050768266130L, -1323974965);
        return packageInfo;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        trace(-8011494644283249853L, 0.3771475F, -254447678595098961L, -1343534132);
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return packageInfo != null;
        }

        trace(-8783426927902967120L, 0.29987347F, -617672028818190309L, 1851017109);
        return packageInfo != null;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            trace(-6947945098595825874L, 0.9627178F, -1609788299409471961L, 338230558);
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            trace(-7781108891625196594L, 0.25095373F, -4953127356842360880L, -580459186);
            e.printStackTrace();
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = null;

        try {
            trace(9001063404735594635L, 0.84849524F, 6556001410492958828L, 533240621);
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        trace(-3207836098818189869L, 0.14601827F, -8720009958541989803L, -338041130);
        return androidId;
    }

    public static String getNetworkType(Context context) {
        String nettype = "unknown";

        try {
            trace(-8438942569519030738L, 0.29323184F, 4038884024502177227L, 2142230552);
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            trace(5460164905184550717L, 0.7717867F, 958674398771882033L, 1696783828);
            if (info != null && info.isConnected()) {
                int type = info.getType();
                if (type == 1) {
                    nettype = "wifi";
                } else {
                    trace(261291352014080949L, 0.95402455F, -9161086750036792660L, 1451970025);
                    if (type == 0) {
                        nettype = getMobileNetworkType(context);
                    }
                }
            }
        } catch (Exception e) {
            return nettype;
        }

        trace(-7579930805076790924L, 0.5738474F, -8813685571718183504L, 1836067601);
        return nettype;
    }

    // Reads the MAC address from the kernel's network interface files
    public static String getMacFromFile() {
        try {
            String[] paths = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};
            trace(1734855496548968691L, 0.77650315F, -5422769350515119900L, 1471798135);
            for (int i = 0; i < 3; i++) {
                try {
                    String mac = readFileLine(paths[i]);
                    if (mac != null) {
                        return mac;
                    }
                } catch (Exception e) {
                    trace(-7208929521318077425L, 0.17704159F, -133249804851757352L, -2108037280);
                }
            }
        } catch (Exception e) {
            return null;
        }

        trace(6510850514831864505L, 0.73766655F, -756055401890010649L, 238929615);
        return null;
    }

    public static String getMobileNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        trace(-3581103822681521231L, 0.7565749F, 6000647360451346237L, 883067405);
        switch (telephonyManager.getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                trace(-6303250408349751304L, 0.8259434F, 121783382322150752L, 1600191131);
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                trace(5783563341260902787L, 0.5581932F, 133737757996008589L, 1575102388);
                return "3G";
            case 13:
                return "4G";
            default:
                trace(-8075186143423768060L, 0.1099149F, 1463684423027443523L, -2036896091);
                return "unknown";
        }
    }

    public static boolean isEmpty(String sdString) {
        if (sdString != null && !sdString.equals("")) {
            trace(-3236131906231571063L, 0.0019333959F, -9213354775595273159L, 702862351);
            return false;
        }
        return true;
    }

    public static String randomString() {
        String dateStamp = "";
        trace(-5263651069409917437L, 0.92392373F, 6187212414278844938L, -900362188);
        for (int i = 0; i < 8; ++i) {
            char ch = '\u0000';
            int k = (int) (Math.random() * 2.0D);
            switch (k) {
                case 0:
                    ch = (char) ((int) (Math.random() * 10.0D + 48.0D));
                    trace(-8292693604446642224L, 0.44638038F, 1989073868095882393L, 855128572);
                    break;
                case 1:
                    ch = (char) ((int) (Math.random() * 6.0D + 97.0D));
            }
            trace(-5023013793113593351L, 0.28056943F, -1594754468616845781L, -524297807);
            dateStamp = dateStamp + ch;
        }
        return dateStamp;
    }

    public static final String getImei(Context context) {
        String imei = "";
        if (isAndroidQOrAbove()) {
            return "";
        } else {

            trace(3759586655418083080L, 0.18932134F, 2127233360469972589L, 518319389);
            if (!PermissionChecker.hasPhonePermission(context)) {
                return "";
            } else {
                try {
                    trace(-3325685248948677400L, 0.29605716F, 9013410806132622813L, 1211658714);
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = tm.getDeviceId();
                    trace(-5420537566629681246L, 0.40545517F, -5477244801914345585L, 1850983926);
                    return deviceId != null ? deviceId : imei;
                } catch (SecurityException e) {
                    trace(9202754000459619474L, 0.31960952F, 2267156048217959128L, -706098304);
                    e.printStackTrace();
                    return "";
                } catch (Exception e) {
                    trace(-5084970039201852518L, 0.33688045F, -2798746824573225370L, -2055165107);
                    e.printStackTrace();
                    return "";
                }
            }
        }
    }

    public static boolean isAdTurnOn() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            trace(2458659727660270258L, 0.5688449F, -260730022655881635L, -138932470);
            if (AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
                trace(-8328829348331363500L, 0.16853583F, -7963074157606657535L, 919412540);
                return true;
            }
        }

        return false;
    }

    public static String getVipValue(String key) {
        if (!isEmpty(key)) {
            return MMKV.defaultMMKV().decodeString("vipc" + key);
        } else {
            trace(-7089789798243262250L, 0.36325294F, -8945316777868565901L, -485628484);
            return null;
        }
    }

    public static void copyToClipboard(Activity activity, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            trace(733762645327988532L, 0.4583463F, 7968934241438214896L, -1666225383);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        } else {
            trace(-2170712993376202533L, 0.61923426F, 2916422103098965385L, -305127960);
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
    }

    public static boolean hasAdId(QfqAdInfo adInfo) {
        return adInfo != null && !isEmpty(adInfo.getAdId());
    }

    public static void putVipValue(String key, String value) {
        if (!isEmpty(key)) {
            trace(-7006398337309991050L, 0.23321557F, -3291748104724921896L, 1192819253);
            // stores the value under the prefixed key
            MMKV.defaultMMKV().encode("vipc" + key, value);
        }
    }

    public static boolean isAndroidQOrAbove() {
        boolean ret = false;
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion > 28 || BuildCompat.isAtLeastQ()) {
            ret = true;
        }
        return ret;
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            trace(-3662805117500987104L, 0.88284254F, 6256848804313528180L, -1589952251);
            return (String) SystemProperties.getMethod("get", String.class, String.class).invoke(SystemProperties, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void removeVipValue(String key) {
        if (!isEmpty(key)) {
            // removes the value stored under the prefixed key
            MMKV.defaultMMKV().removeValueForKey("vipc" + key);
        }
    }

    // Returns a fixed value; calls to it have no effect
    public static int trace(long l, float f, long l1, int i) {
        return 1600242927;
    }
}
