/*
 * Opens an activity that lives inside a plugin on behalf of any caller. open packs the plugin name
 * and the target intent into extras and starts this screen, and onCreate checks both before
 * loadPlugin asks PluginManager for the plugin. Progress callbacks write a percentage into tvTips.
 * The result either starts the target through RePlugin right away or installs the plugin file
 * first. Every outcome ends in finish(), directly or through loadPluginFailed, so the screen does
 * not stay on the back stack.
 */
package vip.plugin.load;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qihoo360.replugin.RePlugin;

import java.util.Locale;

import lib.plugin.core.loader.PluginManager;
import lib.plugin.core.loader.model.PluginInfo;
import lib.plugin.core.loader.PluginCallback;
import lib.plugin.core.log.LogUtil;

/**
 * Trampoline screen: loads the named plugin through PluginManager, installs it when needed, then
 * starts dataIntent inside it with RePlugin and finishes. Every failure path shows a toast and
 * finishes instead.
 */
public class LoadPluginActivity extends AppCompatActivity {

    /**
     * Extra keys written by open and read back in onCreate; the two sides must use the same
     * constants.
     */
    private static final String PLUGIN_NAME = "PLUGIN_NAME";
    private static final String DATA_INTENT = "DATA_INTENT";

    private TextView tvTips;

    /**
     * Returns false only for a null context or dataIntent; pluginName is not checked here, so an
     * empty name is rejected later in onCreate, after this screen has already started.
     */
    public static boolean open(Context context, String pluginName, Intent dataIntent) {
        if (context == null || dataIntent == null) {
            return false;
        }
        Intent intent = new Intent(context, LoadPluginActivity.class);
        intent.putExtra(PLUGIN_NAME, pluginName);
        intent.putExtra(DATA_INTENT, dataIntent);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("LoadPluginActivity created");
        // check params
        Intent intent = getIntent();
        if (intent == null) {
            loadPluginFailed();
            return;
        }
        // The instanceof test rejects both a missing extra (null) and a parcelable that is not an
        // Intent.
        Parcelable dataIntent = intent.getParcelableExtra(DATA_INTENT);
        if (!(dataIntent instanceof Intent)) {
            loadPluginFailed();
            return;
        }
        String pluginName = intent.getStringExtra(PLUGIN_NAME);
        if (TextUtils.isEmpty(pluginName)) {
            loadPluginFailed();
            return;
        }

        // The layout is inflated only after validation, so tvTips is assigned before any
        // PluginManager callback can write to it.
        setContentView(R.layout.activity_load_plugin);

        tvTips = findViewById(R.id.tv_tips);

        loadPlugin(pluginName, (Intent) dataIntent);
    }

    private void loadPlugin(String pluginName, Intent dataIntent) {
        PluginManager.getInstance().load(this, pluginName, new PluginCallback() {
            @Override
            public void onProgress(PluginInfo pluginInfo, long progress, long total) {
                super.onProgress(pluginInfo, progress, total);
                // Float division, then truncation to int: for example, progress 512 of total 2048
                // gives 0.25 * 100 = 25, shown as 25%.
                tvTips.setText(String.format(Locale.getDefault(), "正在加载...%d%%", (int) (progress * 1.0f / total * 100)));
            }

            @Override
            public void onResult(@Nullable PluginInfo pluginInfo, int pluginState, String message) {
                super.onResult(pluginInfo, pluginState, message);
                // A positive pluginState counts as success and zero or below as failure, with
                // message ignored; 1 means already installed, and any other positive value means
                // the file at getPath must be installed first.
                if (pluginState > 0) {
                    tvTips.setText("正在加载...");
                    if (pluginState == 1) {
                        // 已安装，启动插件
                        RePlugin.startActivity(LoadPluginActivity.this, dataIntent);
                        finish();
                    } else {
                        // 未安装
                        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.getPath())) {
                            loadPluginFailed();
                            return;
                        }
                        // RePlugin.install returns null when installation fails, which is routed
                        // to the failure toast.
                        if (RePlugin.install(pluginInfo.getPath()) == null) {
                            loadPluginFailed();
                        } else {
                            // 安装完成，启动插件
                            RePlugin.startActivity(LoadPluginActivity.this, dataIntent);
                            finish();
                        }
                    }
                } else {
                    loadPluginFailed();
                }
            }
        });
    }

    /**
     * Uses the application context so the long toast is not tied to this activity, which finishes
     * on the next line.
     */
    private void loadPluginFailed() {
        Toast.makeText(getApplicationContext(), "加载失败，请稍后重试", Toast.LENGTH_LONG).show();
        finish();
    }

}
