/*
 * Checks how QfqManager answers init-result callbacks and reports login state. Each test resets
 * the singleton first, since every test shares it. Each callback appends its answer to a list, so
 * the list's toString shows the order of results; dispatchInitResult is called directly to play a
 * failed and then a successful init.
 */
package ran6.ahhsx8.eywqxwv.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.update.model.BooleanCallback;

/**
 * The SDK-init result rules that the splash, CommonApplication.onSdkInit and AppStartup rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqManagerTest {

    private final QfqManager manager = QfqManager.getInstance();

    @Before
    public void reset() {
        manager.resetState();
    }

    @Test
    public void callbacksAreAnsweredOnceAfterSuccessAndKeptAfterFailure() {
        List<Boolean> heard = new ArrayList<>();
        // One method reference held in a variable, so both adds below pass the same object.
        BooleanCallback callback = heard::add;

        manager.addCallback(callback);
        assertTrue("no result yet: nothing is answered", heard.isEmpty());

        QfqManager.dispatchInitResult(manager, false);
        assertEquals("[false]", heard.toString());
        // after a failure a new registration is answered at once and the callback stays (once)
        manager.addCallback(callback);
        assertEquals("[false, false]", heard.toString());
        // Size 1 after two adds of the same callback shows a duplicate is not stored.
        assertEquals(1, manager.callbacks.size());

        // the retry's success reaches the kept callback, then the list is cleared
        QfqManager.dispatchInitResult(manager, true);
        assertEquals("[false, false, true]", heard.toString());
        // Success empties the list, so these callbacks are not answered again by a later result.
        assertTrue(manager.callbacks.isEmpty());
        assertTrue(manager.isInitSuccess());

        // after success a callback is answered once and not kept
        List<Boolean> late = new ArrayList<>();
        manager.addCallback(late::add);
        assertEquals("[true]", late.toString());
        assertTrue(manager.callbacks.isEmpty());
    }

    @Test
    public void loginStatusTellsPendingLogins() {
        List<Boolean> heard = new ArrayList<>();
        manager.addCallback(heard::add);

        // no stored WeChat openid: login waits for the user (1) and init is reported failed
        manager.checkWeChatLogin(ApplicationProvider.getApplicationContext());
        assertEquals(1, manager.getLoginStatus());
        assertTrue(manager.isLoginPending());
        assertEquals("[false]", heard.toString());

        manager.markLoginFailed();
        // Status 3 after markLoginFailed still counts as pending, and the failure answers the
        // waiting callback with false again.
        assertEquals(3, manager.getLoginStatus());
        assertTrue(manager.isLoginPending());
        assertEquals("[false, false]", heard.toString());
    }
}
