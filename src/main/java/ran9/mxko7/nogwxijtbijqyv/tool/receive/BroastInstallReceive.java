/*
 * Handles an install broadcast by reading a QfqDownloadModel from the intent's "EXT_MODEL" extra
 * and passing DeviceInfo.installApk the path of "<external storage>/Download/<pkName>.apk", so a
 * pkName of "abc" resolves to Download/abc.apk.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;

import ad.device.DeviceInfo;

/**
 * 安装广播
 */
public class BroastInstallReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        QfqDownloadModel downloadInfo = intent.getParcelableExtra("EXT_MODEL");
        if(isInstallAllowed()){
            DeviceInfo.installApk(context, new File(Environment.getExternalStorageDirectory(),"Download") + "/" + downloadInfo.pkName + ".apk", null);
        }else{
            DeviceInfo.installApk(context, new File(Environment.getExternalStorageDirectory(),"Download") + "/" + downloadInfo.pkName + ".apk", null);
        }
    }

    /**
     * Always returns false, so onReceive always takes its else branch.
     */
    public static boolean isInstallAllowed(){
        return false;
    }
}
