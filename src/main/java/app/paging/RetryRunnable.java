/*
 * Retries a failed task by resubmitting it to its tracker under the same slot; nothing starts
 * while that slot is still running.
 */
package app.paging;

public class RetryRunnable implements Runnable{
    public final PagingRequestHelper.TaskRunner runner;

    public RetryRunnable(PagingRequestHelper.TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        this.runner.tracker.runTask(this.runner.index, this.runner.task);
    }
}
