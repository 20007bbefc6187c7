/*
 * Drives the in-app web screen against a local backend and calls the two JavaScript objects it
 * adds to its WebView, "QFQ2019" and "QFQ". A WeChat package is installed with the signature
 * constant that the WeChat SDK holds, so that a share gets as far as a start intent. The test then
 * checks an inner page opening in a new web screen, a toolbar update made by the page, the onShow
 * call that follows onQfqReady, the toast shown when no plugin can be loaded, and the live
 * wallpaper picker together with a frame drawn by the wallpaper listener. JobRun handles SDK setup
 * and follows each started screen.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ad.web.WebViewLauncher;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.wallpaper.QfqWallpaperService;
import app.wallpaper.WallpaperHelper;
import app.web.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;
import vip.plugin.load.LoadPluginActivity;

/** The in-app web screen and what its page calls on "QFQ2019" (a share reaches WeChat) and "QFQ". */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewActivityJobTest {

    /**
     * The backend runs once for the whole class, because every screen here fetches from it.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // The ad config is dropped before the server stops, so that a later test class starts from
        // a fresh fetch.
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    @Test
    public void pageUsesBothBridgesOfTheScreen() throws Exception {
        // The SDK must be set up before any screen opens; the bridges and the wallpaper helper
        // depend on it.
        JobRun.initSdk();
        Activity host = JobRun.host();
        WebViewLauncher.openWebView(host, "http://127.0.0.1/jw-QfqWebViewActivityJobTest.html", "{\"title\":\"任务\",\"toolbarStatus\":1,\"hasBack\":true}", null);
        QfqWebViewActivity web = JobRun.next(host, QfqWebViewActivity.class);

        // The object the page reaches as window.QFQ2019; its methods are called directly here, as
        // the page would call them.
        WebJsBridge qfq2019 = (WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ2019");
        assertTrue(qfq2019.hasInstall("充电精灵", "dog.cat.chargeairy"));
        // WeChat is installed (with the signature its SDK checks): the page's share reaches it as a web page for a chat
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature comes from the SDK's own private constant, so the installed package passes
        // the SDK's check without copying its value here.
        java.lang.reflect.Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // The package is installed into the web screen's package manager, which is where the SDK
        // looks for WeChat.
        shadowOf(web.getPackageManager()).installPackage(weChat);
        qfq2019.share("wechat", "http://127.0.0.1/invite.html", "邀请", "一起充电");
        Intent toWeChat = shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The SDK puts the share into start extras, so the web page object's URL and the scene can
        // be read back from the intent.
        assertEquals("http://127.0.0.1/invite.html", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        // The share is expected to target a single chat (WXSceneSession); -1 would mean the scene
        // extra is missing.
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        qfq2019.openInnerUrl("http://127.0.0.1/rule.html", "{\"title\":\"规则\"}", null);
        // openInnerUrl starts a second QfqWebViewActivity, and that screen loads the URL it was
        // given.
        QfqWebViewActivity inner = JobRun.next(web, QfqWebViewActivity.class);
        assertEquals("http://127.0.0.1/rule.html", shadowOf(inner.getWebView()).getLastLoadedUrl());

        JsBridge qfq = (JsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ");
        // The page asks for a new toolbar title through QFQ; the change appears only after the
        // main looper is idled.
        qfq.updatePageState("{\"toolbar\":{\"title\":\"签到\"},\"buttonInfo\":{\"hasBack\":true}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("签到", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // After onQfqReady, the screen calls the page's onShow function through a javascript: URL
        // load.
        qfq.onQfqReady();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:onShow()", shadowOf(web.getWebView()).getLastLoadedUrl());

        // No plugin can be had here: the loader screen says so
        qfq2019.launchPluginType("game");
        JobRun.next(web, LoadPluginActivity.class);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // The live wallpaper picker for the app's service, whose engine draws the app's wallpaper
        qfq2019.openWallpaperSetting();
        Intent picker = shadowOf(web).getNextStartedActivity();
        // The picker must name the app's own QfqWallpaperService as the live wallpaper to preview.
        assertEquals(new ComponentName(web, QfqWallpaperService.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // A full-screen bitmap, 1080 by 1920, stands as the surface the wallpaper engine draws
        // into.
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // draw returns true when it has drawn; the shadow canvas records what was drawn, and the
        // next line reads that record.
        assertTrue(WallpaperHelper.getInstance().getListener().draw(true, frame));
        assertTrue(shadowOf(frame).getDescription().contains("mipmap/bg_wallpaper"));
    }
}
