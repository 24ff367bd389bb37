package unnamed;

import java.util.concurrent.Executor;

/**
 * A task a {@link SerialExecutor} runs after the one before it: once run, it tells its executor,
 * which starts the next.
 */
public abstract class SerialTask implements Runnable {
    private SerialExecutor owner;

    final void attach(SerialExecutor owner) {
        this.owner = owner;
    }

    final void executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            try {
                run();
            } finally {
                owner.onTaskFinished(this);
            }
        });
    }
}
