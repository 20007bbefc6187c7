/*
 * One shared instance whose LiveData carries the WeChat bind result between modules; preload has
 * an empty body.
 */
package ran6.ahhsx8.eywqxwv.loader;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 模块间通知：微信绑定结果、首页预加载
 */
public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    private final MutableLiveData<Boolean> weChatBound = new MutableLiveData<>();

    public static AdLoader getInstance() {
        return instance;
    }

    public void onWeChatBound(boolean success) {
        // postValue works from any thread. Observers get the value on the main thread, and rapid
        // posts may collapse to the last one.
        weChatBound.postValue(success);
    }

    public LiveData<Boolean> getWeChatBound() {
        return weChatBound;
    }

    /**
     * 首页展示后预加载（本版本没有需要预加载的模块）
     */
    public void preload(Activity activity, boolean force) {
    }
}
