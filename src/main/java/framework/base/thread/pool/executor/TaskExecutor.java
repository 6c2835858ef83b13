package framework.base.thread.pool.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared background thread pool.
 */
public class TaskExecutor {
    public static volatile TaskExecutor instance;

    public final ExecutorService executorService = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executorService.execute(task);
    }
}
