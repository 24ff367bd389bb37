/*
 * Runs SerialTasks one at a time in the order they are submitted. execute attaches each task to
 * this executor and queues it, and starts it at once only when no task is active. Each task
 * reports back through onTaskFinished, which clears the active slot and starts the next one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {
    private final ArrayDeque pending;
    private SerialTask active;
    private final BlockingQueue queue;
    private final ThreadPoolExecutor executor;

    public SerialExecutor() {
        this.pending = new ArrayDeque();
        this.active = null;
        this.queue = new LinkedBlockingQueue();
        // Core and maximum size are both 1, so at most one thread runs tasks, and the one-second
        // keep-alive never retires it.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.queue);
    }

    // Takes the next queued task, if any, and runs it on the single-thread executor.
    private final void startNext() {
        this.active = (SerialTask) this.pending.poll();
        SerialTask task = this.active;
        if (task != null) {
            task.executeOnExecutor(this.executor);
        }
    }

    public final void onTaskFinished(SerialTask task) {
        this.active = null;
        this.startNext();
    }

    public final void execute(SerialTask command) {
        command.attach(this);
        this.pending.add(command);
        // Without this check a second execute call would start a task while another is still
        // running.
        if (this.active == null) {
            this.startNext();
        }
    }
}
