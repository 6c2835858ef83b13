package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the shelf's paging rests on: one request per slot at a time, its states as the footer
 * and the refresh see them, a failed request kept for one retry, the last page ending the paging;
 * and the "new" badge of books pushed within the last 7 days.
 */
public class ShelfPagingTest {
    private final PagingRequestHelper helper = new PagingRequestHelper(Runnable::run);

    private final List<PagingRequestHelper.State> after = new ArrayList<>();

    private final List<PagingRequestHelper.Task.Callback> running = new ArrayList<>();

    private final PagingRequestHelper.Task task = running::add;

    {
        helper.listeners.add(report -> after.add(report.after));
    }

    @Test
    public void slotRunsOneRequestAtATime() {
        assertTrue(helper.runTask(3, task));
        assertFalse(helper.runTask(3, task));
        running.get(0).recordSuccess();
        assertEquals(List.of(PagingRequestHelper.State.RUNNING, PagingRequestHelper.State.SUCCESS), after);
        assertTrue(helper.runTask(3, task));
    }

    @Test
    public void failedRequestIsRetriedOnce() {
        helper.runTask(3, task);
        running.get(0).recordFailure(new IllegalStateException("network not available"));
        new RetryDispatchTask(helper).run();
        new RetryDispatchTask(helper).run();
        assertEquals(2, running.size());
        running.get(1).recordSuccess();
        assertEquals(List.of(PagingRequestHelper.State.RUNNING, PagingRequestHelper.State.FAILED,
                PagingRequestHelper.State.RUNNING, PagingRequestHelper.State.SUCCESS), after);
    }

    @Test
    public void lastPageEndsPagingWithNothingToRetry() {
        helper.runTask(3, task);
        running.get(0).recordFailure(new NoMoreItemsException());
        new RetryDispatchTask(helper).run();
        assertEquals(1, running.size());
        assertEquals(PagingRequestHelper.State.NO_MORE, after.get(after.size() - 1));
    }

    @Test
    public void booksPushedWithinSevenDaysAreNew() {
        DateTimeFormatter pushTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        assertTrue(RecentPushedUtils.isWithinDays(LocalDateTime.now().minusDays(5).format(pushTime), 7));
        assertFalse(RecentPushedUtils.isWithinDays(LocalDateTime.now().minusDays(20).format(pushTime), 7));
    }
}
