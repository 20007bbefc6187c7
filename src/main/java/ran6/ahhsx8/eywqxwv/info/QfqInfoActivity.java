/*
 * Shows a diagnostic screen with app and SDK identifiers, two feature-presence checks and two JSON
 * dumps, and lets the user copy any of them to the clipboard. Callers start it through open.
 * onCreate builds a text block from AdBridge, QfqManager and the package name, then binds the
 * template JSON from UpdateRegistry and the cached ad JSON to two JsonRecyclerViews. Each view
 * gets a click handler that routes through copy, which writes plain text to the clipboard and
 * shows a toast. The static helpers recordCheckpoint, markEvent and setBusy keep no state and
 * return fixed values, so the calls to them change nothing.
 */
package ran6.ahhsx8.eywqxwv.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.Set;

import app.host.core.R;
import ran6.ahhsx8.eywqxwv.info.lib.JsonRecyclerView;
import ran6.ahhsx8.eywqxwv.info.lib.view.JsonItemView;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

import app.ad.bridge.AdBridge;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.utils.QfqStringUtil;

public class QfqInfoActivity extends AppCompatActivity {

    /**
     * A null context is ignored. NEW_TASK is added because the context may be an application or
     * service context, and starting an activity from a non-Activity context without this flag
     * throws.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        recordCheckpoint(-6085718413623167079L, -358995131, 8684963689067441973L);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordCheckpoint(-6599765248439851600L, -1444019922, -2244451408309545380L);
        setContentView(R.layout.activity_qfq_test);

        TextView tvAppInfo = (TextView) findViewById(R.id.tv_app_info);
        StringBuilder aboutText = new StringBuilder();
        setBusy(false);
        // Each label is followed by whatever value is appended after it, so a label and its value
        // change together only if both calls are edited.
        aboutText.append("应用信息:").append("\n")
                .append("appId: ").append(AdBridge.getChannel()).append("\n")
                .append("packageName: ").append(getPackageName()).append("\n")
                .append("channelId: ").append(QfqManager.getInstance().getConfig().getChannelId()).append("\n");
        recordCheckpoint(4504584327226750166L, -1461152975, -2284665521618859560L);
        aboutText.append("memberId: ").append(AdBridge.getAdSdkInfo()).append("\n")
                .append("token: ").append(AdBridge.getAppName()).append("\n")
                .append("sdkVersion: ").append(AdBridge.getRegion()).append("\n")
                .append("componentVersion: ").append("vip.qqf.component").append("-").append("4.2.0").append("\n");
        markEvent("Wgnyugxgo");
        // Both checks swallow their own failures and print false, so an unusual host setup never
        // stops the screen from opening.
        aboutText.append("hasExAd: ").append(hasExAd()).append("\n");
        aboutText.append("hasDaemon: ").append(hasDaemon()).append("\n");
        tvAppInfo.setText(aboutText);
        // A click on this view copies the whole text block, not one line of it.
        setCopyAction(tvAppInfo);

        JsonRecyclerView jrvTemplateInfo = (JsonRecyclerView) findViewById(R.id.rv_template_info);

        setBusy(true);
        jrvTemplateInfo.setTextSize(16);
        String templateJson = QfqStringUtil.toJson(UpdateRegistry.getDefaultReport().getTemplate());
        // TextUtils.isEmpty is true for null as well as "", so a missing template leaves the list
        // unbound instead of passing bad input to bindJson.
        if (!TextUtils.isEmpty(templateJson)) {
            jrvTemplateInfo.bindJson(templateJson);
        }
        recordCheckpoint(-6190427338681407499L, -1436797583, -8944791932462079814L);
        setCopyAction(jrvTemplateInfo);

        JsonRecyclerView jrvAdInfo = (JsonRecyclerView) findViewById(R.id.rv_ad_info);

        jrvAdInfo.setTextSize(16);
        String adJson = AdBridge.getCachedAdInfo();
        markEvent("Fpdbfoi");
        // Same guard as the template list: with no cached ad JSON this list stays empty.
        if (!TextUtils.isEmpty(adJson)) {
            jrvAdInfo.bindJson(adJson);
        }
        setCopyAction(jrvAdInfo);
        markEvent("Dotnjdh");
    }

    /**
     * Replaces any earlier click listener on the view, so calling it twice on one view leaves a
     * single copy action.
     */
    private void setCopyAction(TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                copyTextViewText(textView, v);
            }
        });
        recordCheckpoint(8202768527984014364L, -59723329, -3987040356769770726L);
    }

    /**
     * Copies only the value side of the clicked JSON row, as returned by getRightText, not the key
     * or the whole document.
     */
    private void setCopyAction(JsonRecyclerView jsonRecyclerView) {
        jsonRecyclerView.setOnValueClickListener(new JsonItemView.OnValueClickListener() {
            
            @Override
            public void onValueClick(JsonItemView v) {
                copyRightText(v);
            }
        });
    }

    private void copyTextViewText(TextView textView, View v) {
        copy(textView.getText());
    }

    private void copyRightText(JsonItemView v) {
        copy(v.getRightText());
    }

    /**
     * If no clipboard service is returned, nothing is copied and no toast is shown. The clip label
     * is null because only the text matters here.
     */
    private void copy(CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            setBusy(true);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(QfqInfoActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        setBusy(false);
    }

    // True if a ".tool.NormalInitializer" is registered with androidx.startup's InitializationProvider.
    private boolean hasExAd() {
        try {
            String packageName = getPackageName();
            recordCheckpoint(-491126654866504798L, 1865856092, 3838080229286709221L);
            String className = InitializationProvider.class.getName();
            ComponentName componentName = new ComponentName(packageName, className);
            PackageManager packageManager = getPackageManager();
            ProviderInfo providerInfo = packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA);
            Bundle metaData = providerInfo.metaData;
            String value = getString(R.string.androidx_startup);
            recordCheckpoint(6319196968116989847L, 1860801865, 4744862543093944116L);
            if (!TextUtils.isEmpty(value)) {
                Set<String> keySet = metaData.keySet();
                for (String key : keySet) {
                    // A key must meet two conditions. Its meta-data value must equal the
                    // androidx_startup string, and its name must end with the fixed suffix. The
                    // key itself is then used as a class name.
                    if (value.equals(metaData.getString(key, null)) && key.endsWith(".tool.NormalInitializer")) {
                        markEvent("Cwffvxyns");
                        // If the class cannot be loaded, the exception is caught below and the
                        // result is false.
                        Class<?> aClass = Class.forName(key);
                        boolean assignableFrom = Initializer.class.isAssignableFrom(aClass);
                        if (assignableFrom) {
                            return true;
                        }
                    }
                    setBusy(true);
                }
            }
        } catch (Exception e) {
            // treated as not present
        }
        recordCheckpoint(5880886025370764895L, -310176861, -860078523071185598L);
        return false;
    }

    /**
     * Presence is judged only by whether the fixed class name can be loaded. Nothing is
     * instantiated or called.
     */
    private boolean hasDaemon() {
        try {
            Class.forName("androidx.tool.kit.cp");
            markEvent("Dktdjgj");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ignores its argument and returns a constant. Callers discard the result.
     */
    public static long markEvent(String event) {
        return 8608844967339702362L;
    }

    /**
     * Has no body, so the true and false calls in the code above have no effect.
     */
    public static void setBusy(boolean osmotic) {
        return;
    }

    /**
     * Ignores all three arguments and returns a constant float that no caller reads.
     */
    public static float recordCheckpoint(long cost, int skillId, long elapsedMillis) {
        return 0.7509923f;
    }
}
