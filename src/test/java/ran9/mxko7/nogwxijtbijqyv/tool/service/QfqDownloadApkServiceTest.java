package ran9.mxko7.nogwxijtbijqyv.tool.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;
import ran9.mxko7.nogwxijtbijqyv.tool.receive.callback.CallbackReceive;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqDownloadApkServiceTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadSavesTheApkAndTellsThePageItsProgress() throws Exception {
        final byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        CallbackReceive.DownloadReceiver receiver = new CallbackReceive(webView, null).new DownloadReceiver();
        LocalBroadcastManager.getInstance(page).registerReceiver(receiver, new IntentFilter("qufenqian.sdk.ad:action_download_broad_cast"));

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        QfqDownloadApkService.launch(page, new QfqDownloadModel(url, "game", "onDownload", null, 0, 1));
        Intent started = shadowOf(page).getNextStartedService();
        Robolectric.buildService(QfqDownloadApkService.class, started).create().startCommand(0, 1);

        String expected = "javascript:onDownload(100)";
        for (int i = 0; i < 100 && !expected.equals(shadowOf(webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shadowOf(webView).getLastLoadedUrl());
        File saved = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }
}
