/*
 * Shows a non-cancelable update prompt built from a QfqUpdateInfoModel and starts QfqUpdateService
 * with the model's APK address when the user accepts. When the model's must value is 1, the
 * negative button is hidden and the dialog stays open after accepting, with the positive button
 * turned into a progress label. Otherwise accepting dismisses the dialog and shows a toast. The
 * downloading flag keeps repeated taps from starting the service twice.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import shell.host.ui.R;
import ran6.ahhsx8.eywqxwv.service.QfqUpdateService;

import ran9.mxko7.nogwxijtbijqyv.tool.inner.entities.QfqUpdateInfoModel;

import app.ads.ToastUtil;

public class UpdateDialog extends Dialog {
    
    /**
     * Set only after startService returns without throwing, so a failed start leaves it false and
     * a later tap tries again.
     */
    public boolean downloading = false;

    public Context context;
    
    public QfqUpdateInfoModel info;
    
    /**
     * When forced, the dialog is not dismissed; an EXIT_APP broadcast is sent instead, and any
     * exit is left to whatever receives it.
     */
    private void onNegativeClick(boolean force, View view) {
        if (!force) {
            this.dismiss();
        } else {
           Intent intent = new Intent("EXIT_APP");
           getContext().sendBroadcast(intent);
        }
    }
    
    /**
     * In the non-forced case the dialog is dismissed before the service starts, so the toast below
     * appears after the window has closed.
     */
    private void onPositiveClick(boolean force, Button button, View view) {
        if (!force) {
            this.dismiss();
        }
        
        if (!this.downloading) {
            try {
                Intent intent = new Intent(this.context, QfqUpdateService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("appurl", this.info.getApk());
                this.context.startService(intent);
                if (force) {
                    button.setText("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0...");
                    button.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtil.showBottomToast(this.getContext(), "\u6b63\u5728\u4e0b\u8f7d...");
                }
            
                this.downloading = true;
            } catch (Exception e) {
                Log.e("iws", e.getMessage());
            }
        
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qfq_dialog_update);

        // Read once and captured by both click listeners, so later changes to info do not change
        // how the buttons behave.
        boolean mustUpdate = this.info.getMust() == 1;
        TextView titleView = (TextView)this.findViewById(R.id.titleTv);
        TextView messageView = (TextView)this.findViewById(R.id.messageTv);
        Button positiveButton = (Button)this.findViewById(R.id.positiveButton);
        View negativeButton = this.findViewById(R.id.negativeButton);
        if (mustUpdate) {
            negativeButton.setVisibility(View.GONE);
        }
        
        titleView.setText("\u68c0\u6d4b\u5230\u65b0\u7248\u672c");
        messageView.setText(this.info.getContent());
        positiveButton.setText("\u7acb\u5373\u5347\u7ea7");
        positiveButton.setOnClickListener(view -> {
            this.onPositiveClick(mustUpdate, positiveButton, view);
        });
        negativeButton.setOnClickListener(view -> {
            this.onNegativeClick(mustUpdate, view);
        });

    }

    public UpdateDialog(Context context, QfqUpdateInfoModel info) {
        super(context, R.style.QfqDialogTranslucentTheme);
        // Back presses and outside taps cannot close the dialog, so the buttons are the only way
        // out.
        this.setCancelable(false);
        this.context = context;
        this.info = info;
    }
}
