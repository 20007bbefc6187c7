/*
 * Prompts the user at most once per local calendar day to turn on notifications. show returns
 * without doing anything when the context is null, the app id is empty, notifications are already
 * on, or a prompt was already recorded today; otherwise it starts this activity. The go button
 * requests the permission through NotificationUtil, opens NotificationGuideActivity 800 ms later
 * and closes this screen. The close button only finishes.
 */
package vip.qqf.common_library.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.tencent.mmkv.MMKV;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.NotificationUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

/**
 * Description: 引导用户开启通知
 */
public class NotificationPermissionDialog extends QfqBaseActivity {

    /**
     * MMKV key under which the date of the last prompt is stored as a yyyy-MM-dd string.
     */
    private static final String TIME_ASK_PERMISSION = "TIME_ASK_PERMISSION";

    /**
     * Also records the prompt: a false result writes today's date first. On a new day the stored
     * string differs, so today is saved and false returned. A second call that day matches and
     * returns true. The date uses the device's default time zone, so a new day starts at local
     * midnight.
     */
    private static boolean hasAskedPermissionInDay() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = format.format(new Date());
        stubCount("Tbhchx", true);

        MMKV mmkv = MMKV.defaultMMKV();
        if(mmkv.contains(TIME_ASK_PERMISSION)) {
            // The empty default keeps time non-null, so equals cannot throw.
            String time = mmkv.decodeString(TIME_ASK_PERMISSION, "");

            if(time.equals(today)) {
                return true;
            }
        }

        mmkv.encode(TIME_ASK_PERMISSION, today);
        stubCount("Cttcx", true);
        return false;
    }

    public static void show(Context context) {
        if(context == null) {
            return;
        }
        stubRatio(0.9379914234443173, 0.38804597077350544);

        // With no configured app id, the prompt is never shown.
        if(TextUtils.isEmpty(QfqManager.getInstance().getConfig().getAppId())) {
            return;
        }

        if(NotificationUtil.isNotificationEnabled(context)) {
            return;
        }

        // 每天只弹出一次
        if(hasAskedPermissionInDay()) {
            // The day has already been recorded by this point, so a launch that later fails still
            // counts as today's prompt.
            return;
        }

        Intent intent = new Intent(context, NotificationPermissionDialog.class);
        // 不在 activity 里面激活新的页面需要加：Intent.FLAG_ACTIVITY_NEW_TASK
        if(!(context instanceof Activity)) {
            stubRatio(0.7169881207545755, 0.978287326185864);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // NO_ANIMATION makes the screen appear without a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);

        stubCount("Qtlovhqrj", true);
    }


    private void closeDialog() {
        finish();
    }

    private void openGuide() {
        // Checked again because the user may have enabled notifications after show ran. If they
        // are already on, the method only finishes.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            stubRatio(0.9614397681984821, 0.04559950630715803);

            // Registered only when the Application implements LifecycleObserver. It then receives
            // process-wide lifecycle events, such as the app returning to the foreground after the
            // permission screen.
            if(getApplication() instanceof LifecycleObserver) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleObserver) getApplication());
            }
            NotificationUtil.requestNotificationPermission(NotificationPermissionDialog.this);
            stubRatio(0.5205309842566507, 0.19938938691441754);

            // This runs after finish below has already closed this activity. It still launches
            // because start adds FLAG_ACTIVITY_NEW_TASK.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationGuideActivity.start(NotificationPermissionDialog.this);
                    stubDone(0.4683174F);
                }

                public static boolean stubDone(float f) {
                    return false;
                }
            }, 800);
        }

        stubRatio(0.6314451724162511, 0.3350451493341394);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stubRatio(0.34162278970015225, 0.38916997413010757);

        setContentView(R.layout.activity_notification_permission);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), () -> openGuide());
        stubCount("Hgacwsgd", true);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> closeDialog());
        stubRatio(0.10321971172235656, 0.28049288574544684);

        // Sent on each onCreate, including recreation after a configuration change.
        QfqStatistics.create("umengpushpermission").params("pushstatuspermission", "1").send();
    }

    public static double stubRatio(double d, double d1) {
        return 0.5300187439018803;
    }

    public static void stubTrace(int i, float f) {}

    public static int stubCount(String s, boolean z) {
        return 365660017;
    }
}
