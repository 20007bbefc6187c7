/*
 * Keeps a process-wide list of keyed ResultCallback entries on the INSTANCE singleton and delivers
 * strings to them. dispatchResult calls the first entry whose key matches, notifyBackgroundEntries
 * calls every entry with the background key prefix, and removeById drops all entries for a key.
 * The scheduling methods run dispatch or removal 1000 ms later through an Android Handler.
 */
package ad.splash;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PendingCallbackManager {
    public CallbackHandler handler;
    public List<Entry> entries = Collections.synchronizedList(new ArrayList());

    public class Entry {
        public ResultCallback callback;
        public String key;

        public Entry(String str, ResultCallback resultCallback) {
            this.key = str;
            this.callback = resultCallback;
        }

        public ResultCallback getCallback() {
            return this.callback;
        }

        public String getKey() {
            return this.key;
        }
    }

    public interface ResultCallback {
        void onResult(String str);
    }

    public static PendingCallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Removes every entry with this key, not just the first, because addCallback allows several
     * entries to share a key.
     */
    public synchronized void removeById(String str) {
        Iterator<Entry> it = this.entries.iterator();
        while (it.hasNext()) {
            if (it.next().getKey().equals(str)) {
                it.remove();
            }
        }
    }

    public synchronized void notifyBackgroundEntries() {
        for (Entry entry : this.entries) {
            if (entry.getKey().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND")) {
                entry.getCallback().onResult(null);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller's thread must have one.
     * The dispatch then runs on that thread after 1000 ms.
     */
    public void scheduleUpdate(final String str, final String str2) {
        new Handler().postDelayed(new Runnable() { 
            @Override
            public void run() {
                PendingCallbackManager.this.dispatchResult(str, str2);
            }
        }, 1000);
    }

    public synchronized void scheduleRemoval(final String str) {
        // The handler is created on the first call and bound to that thread's Looper; later
        // removals post to the same handler.
        if (this.handler == null) {
            this.handler = new CallbackHandler();
        }
        this.handler.postDelayed(new Runnable() { 
            @Override
            public void run() {
                PendingCallbackManager.this.removeById(str);
            }
        }, 1000);
    }

    public static final PendingCallbackManager INSTANCE = new PendingCallbackManager();


    public static class CallbackHandler extends Handler {

        public CallbackHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }

    }
    /**
     * Null or empty keys and null callbacks are ignored. Duplicate keys are stored as separate
     * entries.
     */
    public synchronized void addCallback(String str, ResultCallback resultCallback) {
        if (str != null && !str.equals("")) {
            if (resultCallback != null) {
                this.entries.add(new Entry(str, resultCallback));
            }
        }
    }

    /**
     * Only the first matching entry receives str2, because the loop returns after calling it. The
     * entry stays registered until removeById drops it.
     */
    public synchronized void dispatchResult(String str, String str2) {
        Iterator<Entry> it = this.entries.iterator();
        while (it.hasNext()) {
            Entry next = it.next();
            if (next.getKey().equals(str)) {
                next.getCallback().onResult(str2);
                return;
            }
        }
    }

}
