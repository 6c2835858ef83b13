package app.paging;

/**
 * 重试分发任务
 *
 */
public final class RetryDispatchTask implements Runnable
{
    public final PagingRequestHelper helper;

    public RetryDispatchTask(PagingRequestHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        // One slot per request type: three, matching the helper's slot array and the loop bound.
        PagingRequestHelper.TaskRunner[] retryRunners = new PagingRequestHelper.TaskRunner[3];
        int i = 0;
        int count = retryRunners.length; // 3

        // Runners are taken and cleared under the lock, so a second run finds nulls and each
        // runner is retried once.
        synchronized (helper.lock)
        {
            while (i < count)
            {
                retryRunners[i] = helper.slots[i].retryRunner;
                helper.slots[i].retryRunner = null;

                ++i;
            }
        }

        // Retries are submitted after the lock is released, so running them does not hold the
        // helper's lock.
        for (PagingRequestHelper.TaskRunner runner : retryRunners)
        {
            if (runner != null)
            {
                helper.executor.execute(new RetryRunnable(runner));
            }
        }
    }
}
