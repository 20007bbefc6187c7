/*
 * Receives the Kuaishou splash load result. On error it reports the SDK code and message and fails
 * the callback with 8100. On success it wraps the ad in a fragment bound to a
 * KsSplashInteractionListener and places it in the container through the activity's support
 * fragment manager.
 */
package ad.banner;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.sdk.core.api.FullscreenAd;

public class KsSplashLoadListener implements KsLoadManager.SplashScreenAdListener {


    public final KsSplashAd outer;

    public final FullscreenAd.SplashAdCallback callback;
    public final ViewGroup group;

    public KsSplashLoadListener(KsSplashAd adapterOuter, FullscreenAd.SplashAdCallback callback,
                                ViewGroup group) {
        this.outer = adapterOuter;
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void onError(int code, String msg) {
        // The SDK's code and message are kept in the reported event, e.g. 40003 and "no fill" give
        // "40003,no fill", but the callback receives only 8100.
        outer.reportEvent("QFQSplashAd", "onError", String.format("%d,%s", code, msg));
        tagVoid("Jpjngsn", 0.8598984F);
        callback.onError(8100, "启动图异常", outer.getExtra());

    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // The interaction listener is bound before the activity type is checked, so it is created
        // even when the fragment is never attached.
        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashInteractionListener(this));
        if (outer.getActivity() instanceof AppCompatActivity) {
            tagName(318454630);
            AppCompatActivity appCompatActivity = (AppCompatActivity) outer.getActivity();
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace targets the container by its id, so the container needs an id the activity's
            // fragment manager can find, and any fragment already in it is removed.
            transaction.replace(group.getId(), fragment);
            // commitAllowingStateLoss lets the transaction go through after the activity has saved
            // its state, where commit would throw; the fragment may then be lost on restore.
            transaction.commitAllowingStateLoss();
            tagName(1626066686);
        } else {
            // Same code and message as the activity check in KsSplashAd.show.
            callback.onError(-10, "快手激励视频需要传入AppCompatActivity", outer.getExtra());
        }
    }

    public static String tagName(int level) {
        return "Cpqsmeuvr";
    }

    public static void tagVoid(String data, float offset) {
    }
}
