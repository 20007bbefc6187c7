/*
 * Serves a small APK from a local HttpServer, and has a web page call QFQ2019.downloadApp with its
 * URL. The start that the web screen records is given to QfqDownloadApkService, which downloads
 * the file and then starts the system installer. The installer intent is checked for ACTION_VIEW,
 * the package archive type and the app's file provider authority, and the file it names must be
 * game.apk. FileProvider's static cache of roots is cleared before each test, because every test
 * runs under a new application.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.web.WebViewLauncher;
import app.jsbridge.WebJsBridge;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;

/**
 * An APK that a page downloads (QFQ2019.downloadApp) goes to the system installer through the
 * app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqDownloadApkServiceInstallTest {

    /**
     * The local download server; null when a test never created one, which tearDown allows for.
     */
    private HttpServer server;

    /**
     * Before each test, the roots that another test's application cached in the provider are
     * dropped, so this application's roots are read afresh.
     */
    @Before
    public void forgetOtherTestsRoots() throws Exception {
        // the provider keeps the roots it read (in a static cache) from the first app of the JVM
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for exchanges that are still
            // open.
            server.stop(0);
        }
    }

    /** The file the installer is given: the intent's content uri, mapped back by the app's file provider. */
    private static File installed(Intent install) {
        // The installer is opened with a view intent of the package archive type, through a
        // content uri.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The authority is the package name plus ".QfqSdkProvider", so the uri comes from the
        // app's own provider.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".QfqSdkProvider", install.getData().getAuthority());
        // Only the file name is compared, so the uri's last path segment is enough; the File is
        // never opened.
        return new File(install.getData().getLastPathSegment());
    }

    @Test
    public void downloadedApkReachesTheInstaller() throws Exception {
        final byte[] apk = "PK-apk-bytes".getBytes();
        // Port 0 lets the system pick a free port, which the download URL then reads back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The response length is given up front, so the client reads exactly these bytes and
            // sees the end of the body.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();

        Activity host = JobRun.host();
        WebViewLauncher.openWebView(host, "http://127.0.0.1/jw-games.html", "{\"title\":\"游戏\"}", null);
        QfqWebViewActivity web = JobRun.next(host, QfqWebViewActivity.class);
        ((WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ2019"))
                .downloadApp("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "game", null, null);
        // Robolectric does not run started services by itself, so the recorded start intent is fed
        // to the service by hand: flags 0, startId 1.
        Robolectric.buildService(QfqDownloadApkService.class, shadowOf(web).getNextStartedService()).create().startCommand(0, 1);
        // The download runs off the main thread, so the test polls until the application has
        // recorded the installer start.
        JobRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("game.apk", installed(shadowOf(app).getNextStartedActivity()).getName());
    }
}
