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
        PagingRequestHelper.TaskRunner[] retryWrappers = new PagingRequestHelper.TaskRunner[3];
        int i = 0;
        int count = retryWrappers.length; // 3

        // Wrappers are taken and cleared under the lock, so a second run finds nulls and each
        // wrapper is retried once.
        synchronized (helper.lock)
        {
            while (i < count)
            {
                retryWrappers[i] = helper.slots[i].runnable;
                helper.slots[i].runnable = null;

                ++i;
            }
        }

        // Retries are submitted after the lock is released, so running them does not hold the
        // helper's lock.
        for (PagingRequestHelper.TaskRunner wrapper : retryWrappers)
        {
            if (wrapper != null)
            {
                helper.executor.execute(new RetryRunnable(wrapper));
            }
        }
    }
}
