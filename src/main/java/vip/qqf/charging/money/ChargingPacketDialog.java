/*
 * Activity used as a dialog for one charging red packet. open launches it with the packet type,
 * the open button loads a reward video for that type, and the close button finishes it.
 */
package vip.qqf.charging.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import dog.cat.chargeairy.R;
import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 充电红包弹窗：点开后看视频领金币
 */
public class ChargingPacketDialog extends BaseChargingPacketDialog {
    private static final String KEY_PACKET_TYPE = "packetType";

    public static void open(Context context, int packetType) {
        if (context == null) return;
        Intent intent = new Intent(context, ChargingPacketDialog.class);
        intent.putExtra(KEY_PACKET_TYPE, packetType);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_packet_dialog);
        // Falls back to type 1 when the activity is launched without the extra.
        int packetType = getIntent().getIntExtra(KEY_PACKET_TYPE, 1);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_open), () -> loadRewardVideo(packetType));
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_close), this::finish);
    }
}
