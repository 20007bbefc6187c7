/*
 * Works as a loading screen that starts an activity inside a RePlugin plugin, loading or
 * installing the plugin first if needed. open() packs the plugin name and the intent meant for the
 * plugin into extras and starts this activity. onCreate checks those extras, inflates the layout
 * and calls loadPlugin, which asks PluginManager for the plugin. The callback launches the intent
 * directly for code 1, installs from the reported path and then launches for any other positive
 * code, and otherwise shows a failure toast and closes. onProgress shows a percentage while this
 * runs.
 */
package ran6.hfswf3.tmkabvcbqlnb;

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

public class LoadPluginActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate only after the extras pass their checks; the plugin callbacks write to
     * it, so loadPlugin must not run before it is set.
     */
    private TextView tvTips;

    private void loadPlugin(String pluginName, final Intent dataIntent) {

        PluginManager.getInstance().load(this, pluginName, new PluginCallback() {
            @Override
            public void onResult(@Nullable PluginInfo info, int code, String msg) {
                super.onResult(info, code, msg);
                // Codes of 0 or below are failures; among positive codes, only 1 skips the install
                // step.
                if (code > 0) {
                    tvTips.setText("正在加载...");
                    if (code == 1) {
                        RePlugin.startActivity(LoadPluginActivity.this, dataIntent);
                        LoadPluginActivity.this.finish();
                    } else {
                        // Without a path there is nothing to install, so the load counts as
                        // failed.
                        if(info==null||TextUtils.isEmpty(info.getPath())){
                            loadPluginFailed();
                            return;
                        }

                        // RePlugin.install returns null when installation fails.
                        if (RePlugin.install(info.getPath())==null)
                        {
                            loadPluginFailed();
                        }else {
                            RePlugin.startActivity(LoadPluginActivity.this, dataIntent);
                            LoadPluginActivity.this.finish();
                        }
                    }
                } else {
                    loadPluginFailed();
                }
            }


            @Override
            public void onProgress(PluginInfo info, long current, long total) {
                super.onProgress(info, current, total);
                // Computed in float, then truncated: 512 of 2048 bytes gives 0.25 × 100 = 25,
                // shown as "25%".
                tvTips.setText(String.format(Locale.getDefault(), "正在加载...%d%%", (int) (current * 1.0F / total * 100)));
            }
        });

    }


    private void loadPluginFailed()
    {
        // Uses the application context because the activity finishes right after showing the
        // toast.
        Toast.makeText(getApplicationContext(), "加载失败，请稍后重试", Toast.LENGTH_LONG).show();
        LoadPluginActivity.this.finish();
    }


    private static final String DATA_INTENT = "DATA_INTENT";


    private static final String PLUGIN_NAME = "PLUGIN_NAME";

    /**
     * 用来启动该Activity的工具方法
     *
     * @param pluginName 插件的 PluginName
     * @param dataIntent 该 Intent 是为了给插件使用
     */
    public static boolean open(Context context, String pluginName, Intent dataIntent) {
        // Returns false without starting anything when the context or the data intent is null; an
        // empty plugin name is still accepted here and only rejected in onCreate.
        if (context != null&&dataIntent!=null) {
            Intent intent = new Intent(context, LoadPluginActivity.class);
            intent.putExtra(PLUGIN_NAME, pluginName);
            intent.putExtra(DATA_INTENT, dataIntent);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("LoadPluginActivity created");
        Intent intent = getIntent();
        if (intent == null) {
            loadPluginFailed();
            return;
        }
        Parcelable dataIntent = intent.getParcelableExtra(DATA_INTENT);
        // The instanceof test rejects both a missing extra and one of another Parcelable type
        // before the cast below.
        if (!(dataIntent instanceof Intent)) {
            loadPluginFailed();
            return;
        }
        //PluginName为空不执行下面的步骤
        String pluginName = intent.getStringExtra(PLUGIN_NAME);
        if (TextUtils.isEmpty(pluginName)) {
            loadPluginFailed();
            return;
        }


        // The layout is inflated only after every check has passed, so early failures close the
        // activity without ever drawing it.
        setContentView(R.layout.activity_load_plugin);
        tvTips = findViewById(R.id.tv_tips);
        Intent dataIntent1 = (Intent) dataIntent;
        loadPlugin(pluginName, dataIntent1);
    }
}
