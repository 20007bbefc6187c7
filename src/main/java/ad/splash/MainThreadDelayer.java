/*
 * Runs runnables on a Handler after a delay and keeps a lock-guarded doubly linked list of pending
 * tasks, so each task can be cancelled by its original Runnable. postDelayed wraps the runnable in
 * a TaskNode, links it after the sentinel head taskQueue, and hands the node's WeakTask to the
 * handler. When a WeakTask fires, it unlinks its node and then runs the runnable. removeCallbacks
 * finds a node by identity, unlinks it and cancels that WeakTask. Every node shares the one lock
 * created with the delayer.
 */
package ad.splash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description 
 *
 * 核心功能（延迟执行框架）
 * 1. 延迟执行
 *     提供 postDelayed()方法，通过 Handler 延迟执行任务
 * 2. 任务管理
 *     通过双向链表 TaskNode 管理待执行的任务队列
 *     支持按 Runnable 移除任务（removeCallbacks()）
 * 3. 线程安全
 *     使用 ReentrantLock 保证链表操作的线程安全性
 *
 * 委托范围（执行逻辑）
 *  - 不直接执行任务，通过 Handler 委托给其消息队列处理
 *  通过 WeakTask 弱引用避免内存泄漏，任务执行时自动从链表中移除
 *
 * removeCallbacks(runnable)
 * - 遍历链表找到匹配的任务节点，如果找到，则从链表中移除，并调用 handler 的 removeCallbacks() 方法取消该任务的执行
 * - 如果找不到，则不做任何处理
 */
public class MainThreadDelayer {

    // 存储任务队列的链表
    @VisibleForTesting
    public final TaskNode taskQueue;
    // 线程安全
    public Lock lock = new ReentrantLock();
    public final CallbackHandler handler;

    public MainThreadDelayer() {
        // The head is a sentinel with a null runnable. takeTask starts at head.next, so the
        // sentinel is never matched.
        taskQueue = new TaskNode(lock, null);
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // this delayer, and delayed tasks run on that thread.
        handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    // 为 runnable 创建链表节点并插入队列，返回弱引用包装后的任务
    public final WeakTask wrapRunnable(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, runnable);
        // Insertion goes right after the head, so the list runs newest first: head, then the
        // newest node, then older ones.
        taskQueue.append(node);
        return node.task;
    }

    public final void removeCallbacks(Runnable runnable) {
        // Only the first match, which is the most recently posted one, is removed. Posting the
        // same runnable twice and cancelling once leaves the older post scheduled. The handler
        // cancels by the WeakTask object, not the original runnable.
        WeakTask task = taskQueue.takeTask(runnable);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    @SuppressLint("HandlerLeak")
    public static class CallbackHandler extends Handler {

        // 弱引用持有 Handler.Callback，避免内存泄漏
        public final WeakReference<Handler.Callback> callbackRef;

        public CallbackHandler() {
            // callbackRef is always null here, so handleMessage returns at once. Posted runnables
            // don't pass through it, because Handler runs a message's callback directly.
            callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;
            final Handler.Callback callback = callbackRef.get();
            if (callback == null) return;

            callback.handleMessage(msg);
        }
    }

    public static class TaskNode {
        @NonNull
        public final Runnable runnable;
        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode prev;
        @NonNull
        public final WeakTask task;
        @NonNull
        public Lock lock;

        // 初始化时，将未包装的 runnable 和 lock 赋给成员变量，
        // WeakTask:弱引用包装的 runnable 任务
        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            // This strong reference keeps the runnable alive while the node is reachable from the
            // head, even though WeakTask holds it only weakly.
            this.runnable = runnable;
            this.lock = lock;
            // The handler's queue holds only the WeakTask, so it pins neither the runnable nor the
            // node; the linked list does.
            task = new WeakTask(new WeakReference<Runnable>(runnable), new WeakReference<TaskNode>(this));
        }

        // 将 node 插入 this 之后
        // 链接结果：this -> node -> 原 next
        public void append(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        // 将 this 从双向链表中删除
        public WeakTask unlink() {
            lock.lock();
            try {
                // Calling unlink again is harmless, because the first call nulls prev and next.
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                // 将 this.prev 和 this.next 置空，以便 this 能够被gc
                this.prev = this.next = null;
            } finally {
                lock.unlock();
            }
            // 返回弱引用的 task
            return task;
        }

        @Nullable
        public WeakTask takeTask(Runnable runnable) {
            lock.lock();
            try {
                TaskNode node = this.next;
                while (node != null) {

                    // Matching is by reference identity, not equals.
                    if (node.runnable == runnable) {
                        // unlink takes the same lock that this method already holds, which works
                        // only because ReentrantLock is reentrant.
                        return node.unlink(); // node 被 unlink 后，有可能被 gc
                    }
                    node = node.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    public static class WeakTask implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            final Runnable runnable = runnableRef.get();
            final TaskNode node = nodeRef.get();
            // 执行前先把节点从队列中移除
            if (node != null) {
                // Unlinking before running means a later removeCallbacks finds no node and cancels
                // nothing for a task that has already fired.
                node.unlink();
            }
            // If the referent was already cleared, the task does nothing.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
