/*
 * Settings screen showing the app version, the launcher icon and a single switch. The switch
 * starts from AdBridge.getDeviceId(). This activity is registered as the switch's listener and
 * forwards every change to AdBridge.isAdAllowed. The back icon finishes the screen.
 */
package ran6.ahhsx8.eywqxwv.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.shell.main.R;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.AppUtil;
import app.ads.ResourceUtil;

import app.ad.bridge.AdBridge;

import vip.qqf.common.utils.QfqFunctionUtil;

public class QfqSettingsActivity extends QfqBaseActivity implements CompoundButton.OnCheckedChangeListener {


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Receives the new checked state each time the user toggles cb_switch and passes it on
        // unchanged.
        AdBridge.isAdAllowed(isChecked);
        getLogTag();
    }

    public static String getLogTag() {
        return "Yoidi";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLogTag();
        AdBridge.showBanner(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        TextView tvVersion = findViewById(R.id.tv_version);

        getLogTag();
        // Prefixes the version name with "v", formatted with the device's default locale.
        tvVersion.setText(String.format(Locale.getDefault(), "v%s", AppUtil.getVersionName(this)));

        int iconResId = ResourceUtil.getMipmapId(this, "ic_launcher");
        // A zero id means no ic_launcher mipmap was found, so the layout's own image is left in
        // place.
        if (iconResId != 0) {
            getLogTag();
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(iconResId);
        }

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);

        getLogTag();

        CheckBox cb = findViewById(R.id.cb_switch);
        // The initial state is set before the listener is attached, so seeding the box does not
        // trigger onCheckedChanged.
        cb.setChecked(AdBridge.getDeviceId());
        cb.setOnCheckedChangeListener(this);
        getLogTag();
    }
}
