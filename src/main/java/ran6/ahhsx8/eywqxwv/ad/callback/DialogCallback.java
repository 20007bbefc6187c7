/*
 * One result method; an empty message means the dialog was dismissed.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

/**
 * 弹窗结果：按钮消息，关闭时为空串
 */
public interface DialogCallback {
    void onResult(String msg);
}
