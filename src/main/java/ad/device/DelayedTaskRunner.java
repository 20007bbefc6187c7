/*
 * Runs a task over and over on a Handler at a fixed delay, optionally once right away. Each task
 * is wrapped in a runnable that runs it and then schedules itself again. The wrappers are stored
 * by their original task.
 */
package ad.device;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskRunner {

    public Map<Runnable, Runnable> wrappers;
    public Handler handler;

    public DelayedTaskRunner(Handler h) {
        wrappers = new HashMap<>();
        handler = h;
    }

    public void post(final Runnable task, final long delayMillis, boolean executeFirst) {
        //1、如需要，先立即执行一次任务
        if (executeFirst) {
            task.run();
        }

        //2、首先进行封装
        if (wrappers.get(task) == null) {
            //3、封装runnable
            Runnable tmp = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    repost(task, delayMillis);
                }
            };
            // Only one wrapper is kept per task, so posting the same task again reuses it. The
            // removeCallbacks in repost then replaces the pending run instead of adding a second
            // loop.
            wrappers.put(task, tmp);
        }
        //4、延迟调度我们的任务

        repost(task, delayMillis);

    }

    public final void repost(Runnable task, long delay) {
        Runnable r = wrappers.get(task);
        handler.removeCallbacks(r);
        handler.postDelayed(r, delay);
    }
}
