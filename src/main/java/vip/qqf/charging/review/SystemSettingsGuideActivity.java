/*
 * Guide screen for the permission to modify system settings: show launches it, the go button opens
 * the system page for that permission, and the cancel button closes it.
 */
package vip.qqf.charging.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import dog.cat.chargeairy.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 引导开启“修改系统设置”权限
 */
public class SystemSettingsGuideActivity extends QfqBaseActivity {

    public static void show(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SystemSettingsGuideActivity.class);
        if (!(context instanceof Activity)) {
            // Needed when starting from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings_guide);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), this::openWriteSettings);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_cancel), this::finish);
    }

    private void openWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the permission page for this app instead of the list of all apps.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        // Finishing here means that returning from settings goes back past the guide.
        finish();
    }
}
