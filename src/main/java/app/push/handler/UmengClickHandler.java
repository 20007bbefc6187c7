/*
 * After the Umeng base handler has processed a notification click, sends a click statistics event
 * under umengpush that carries the message title.
 */
package app.push.handler;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import vip.qqf.common.QfqStatistics;

public class UmengClickHandler extends UmengNotificationClickHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        super.handleMessage(context, msg);
        QfqStatistics.create("umengpush")
                .params("pushstatus", "点击")
                .params("pushname", msg.title)
                .send();
    }
}
