/*
 * init runs startRomCheck before initTimedBroadcast and passes the Application as the Context for
 * the broadcast setup.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.RomUtils;

import app.ads.AppUtil;
import ran6.ahhsx8.eywqxwv.QfqBaseApplication;
import ran6.ahhsx8.eywqxwv.optimization.TimedBroadcast;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

/**
 * 应用启动初始化：
 *  - ROM 检测工具预热
 *  - 前后台切换监听（oppo 机型退到后台时 kill 进程）
 *  - 定时广播初始化
 */
public class AppStartup {

    public static void init(Application app) {
        startRomCheck();
        initTimedBroadcast(app);
    }

    public static void startRomCheck() {
        // 预热 ROM 信息
        new Thread() {
            @Override
            public void run() {
                RomUtils.getRomInfo();
            }
        }.start();

        QfqManager.getInstance().addCallback(foreground -> {
            // 只处理切到后台的情况
            if (foreground) {
                return;
            }
            // The process is killed only when three signals agree: the callback reports
            // background, the foreground LiveData holds false, and AppUtil also says the app is
            // not in the foreground. A null LiveData value counts as unknown and stops it.
            Boolean foregroundLiveDataValue = QfqManager.getForegroundLiveData().getValue();
            boolean appForeground = AppUtil.isAppForeground(QfqBaseApplication.instance);
            // 状态值为 false 且应用不在前台时才继续，否则不执行
            if (foregroundLiveDataValue == null || foregroundLiveDataValue || appForeground) {
                return;
            }
            // oppo 机型直接杀进程
            if (RomUtils.isOppo()) {
                // Kills only this app's own process, and only on OPPO devices; on other ROMs
                // nothing happens.
                Process.killProcess(Process.myPid());
            }
        });
    }

    public static void initTimedBroadcast(Context context) {
        // The receiver is registered before the alarm is scheduled, both with the same context.
        TimedBroadcast.registerReceiver(context);
        TimedBroadcast.scheduleAlarm(context);
    }

    public static String tag() {
        return "Nkefkaruy";
    }

    public static float factor() {
        return 0.11124241F;
    }
}
