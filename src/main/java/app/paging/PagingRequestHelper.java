/*
 * Keeps three request slots, one for each request type 1 to 3, and each slot is running,
 * succeeded, failed or out of items. runTask claims a free slot under the lock, reports the change
 * and runs the task on the calling thread. The task's Callback later feeds onTaskComplete, which
 * records the outcome and reports again. Every report is a snapshot of all three slots, built
 * under the lock and delivered to listeners after the lock is released. A failed slot keeps its
 * runner so RetryRunnable can resubmit the same task.
 */
package app.paging;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks three request slots, runs their tasks and reports every state change to the listeners.
 */

public class PagingRequestHelper {
    public final Executor executor;
    /**
     * A copy-on-write list lets notifyListeners iterate outside the lock while the list changes.
     */
    public final CopyOnWriteArrayList<PagingRequestHelper.Listener> listeners = new CopyOnWriteArrayList();
    /**
     * Guards every slot field; runTask and onTaskComplete read and write slots only while holding
     * it.
     */
    public final Object lock = new Object();
    /**
     * Request type n uses slots[n - 1], so types outside 1 to 3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public final PagingRequestHelper.Slot[] slots = new PagingRequestHelper.Slot[]{new PagingRequestHelper.Slot(1), new PagingRequestHelper.Slot(2), new PagingRequestHelper.Slot(3)};

    public PagingRequestHelper(Executor executor) {
        this.executor = executor;
    }

    /**
     * Snapshot of the three slots: initial, before and after hold the states of types 1, 2 and 3,
     * and errors holds their errors in the same order.
     */
    public static final class StatusReport {
        public final PagingRequestHelper.State initial;
        public final PagingRequestHelper.State before;
        public final PagingRequestHelper.State after;
        public final Throwable[] errors;

        public StatusReport(PagingRequestHelper.State initial, PagingRequestHelper.State before, PagingRequestHelper.State after, Throwable errors[]) {
            this.initial = initial;
            this.before = before;
            this.after = after;
            this.errors = errors;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && StatusReport.class == o.getClass()) {
                PagingRequestHelper.StatusReport other = (PagingRequestHelper.StatusReport) o;
                if (this.initial != other.initial) {
                    return false;
                } else if (this.before != other.before) {
                    return false;
                } else if (this.after != other.after) {
                    return false;
                } else {
                    // Errors are compared element by element, so two reports with equal throwables
                    // in each slot are equal.
                    return Arrays.equals(this.errors, other.errors);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.initial.hashCode();
            result = 31 * result + this.before.hashCode();
            result = 31 * result + this.after.hashCode();
            result = 31 * result + Arrays.hashCode(this.errors);
            return result;
        }

        @Override
        public String toString() {
            return "StatusReport{initial=" + this.initial + ", before=" + this.before + ", after=" + this.after + ", mErrors=" + Arrays.toString(this.errors) + '}';
        }
    }

    /**
     * Rule: task is non-null exactly while the slot is RUNNING. retryRunner is non-null only after a
     * FAILED completion, where it keeps the runner for a retry.
     */
    public static class Slot {
        /**
         * Starting as SUCCESS makes a fresh slot report as idle before any task has run.
         */
        public PagingRequestHelper.State state = PagingRequestHelper.State.SUCCESS;
        public Throwable error;
        public PagingRequestHelper.TaskRunner retryRunner;
        public PagingRequestHelper.Task task;

        public Slot(int nextIndex) {
        }
    }

    /**
     * A task that can succeed or fail.
     * <p>
     * The given callback must be called in order to signal completion (and failure if the task
     * failed).
     */
    @FunctionalInterface
    public interface Task {
        void run(PagingRequestHelper.Task.Callback callback);

        class Callback {
            /**
             * Set on the first recordSuccess or recordFailure, so a second completion throws
             * instead of reporting twice.
             */
            public final AtomicBoolean finished = new AtomicBoolean();
            public final PagingRequestHelper.TaskRunner runner;
            public final PagingRequestHelper tracker;

            public Callback(PagingRequestHelper.TaskRunner runner, PagingRequestHelper tracker) {
                this.runner = runner;
                this.tracker = tracker;
            }

            public final void recordFailure(Throwable throwable) {
                if (throwable == null) {
                    throw new IllegalArgumentException("You must provide a throwable describing the error to record the failure");
                } else if (!this.finished.compareAndSet(false, true)) {
                    throw new IllegalStateException("already called recordSuccess or recordFailure");
                } else {
                    this.tracker.onTaskComplete(this.runner, throwable);
                }
            }

            public final void recordSuccess() {
                if (!this.finished.compareAndSet(false, true)) {
                    throw new IllegalStateException("already called recordSuccess or recordFailure");
                } else {
                    this.tracker.onTaskComplete(this.runner, null);
                }
            }
        }
    }

    public static class TaskRunner implements Runnable {
        public final int index;
        public final PagingRequestHelper.Task task;
        public final PagingRequestHelper tracker;

        public TaskRunner(PagingRequestHelper.Task task, PagingRequestHelper tracker, int index) {
            this.task = task;
            this.tracker = tracker;
            this.index = index;
        }

        @Override
        public void run() {
            // Each run gets a new Callback, so a retried task starts with a fresh completion
            // guard.
            this.task.run(new PagingRequestHelper.Task.Callback(this, this.tracker));
        }
    }

    public enum State {
        RUNNING,
        SUCCESS,
        FAILED,
        NO_MORE
    }

    public interface Listener {
        void onStatusChanged(PagingRequestHelper.StatusReport report);
    }

    public final StatusReport buildStatusReport() {
        Throwable[] errors = new Throwable[]{this.slots[0].error, this.slots[1].error, this.slots[2].error};
        return new StatusReport(this.slots[0].state, this.slots[1].state, this.slots[2].state, errors);
    }

    public final void notifyListeners(StatusReport report) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PagingRequestHelper.Listener listener = (PagingRequestHelper.Listener) iterator.next();
            listener.onStatusChanged(report);
        }

    }

    public void onTaskComplete(PagingRequestHelper.TaskRunner runner, Throwable throwable) {
        boolean success = throwable == null;
        // A NoMoreItemsException ends the slot as NO_MORE rather than FAILED, so no retry runner
        // is kept; a null throwable fails the instanceof test.
        boolean noMoreItems = throwable instanceof NoMoreItemsException;
        boolean hasListeners = !this.listeners.isEmpty();
        StatusReport report = null;
        synchronized (this.lock) {
            PagingRequestHelper.Slot slot = this.slots[runner.index - 1];
            // Clearing the task frees the slot, which lets the next runTask for this type start.
            slot.task = null;
            slot.error = throwable;
            if (success) {
                slot.retryRunner = null;
                slot.state = PagingRequestHelper.State.SUCCESS;
            } else if (noMoreItems) {
                slot.retryRunner = null;
                slot.state = PagingRequestHelper.State.NO_MORE;
            } else {
                slot.retryRunner = runner;
                slot.state = PagingRequestHelper.State.FAILED;
            }

            // The snapshot is built inside the lock so the three states agree with each other, but
            // listeners are called outside it.
            if (hasListeners) {
                report = this.buildStatusReport();
            }
        }

        if (report != null) {
            this.notifyListeners(report);
        }

    }

    /**
     * Returns false and changes nothing when the slot already has a task; otherwise it marks the
     * slot RUNNING, clears its old error and retry runner, and starts the task. Example:
     * runTask(2, t) on a fresh helper reports (SUCCESS, RUNNING, SUCCESS, [null, null, null]). If
     * t then calls recordFailure(e), the next report is (SUCCESS, FAILED, SUCCESS, [null, e,
     * null]) and slot 2 keeps the runner for a retry.
     */
    public boolean runTask(int requestType, PagingRequestHelper.Task task) {
        boolean started = false;
        StatusReport report = null;
        synchronized (this.lock) {
            PagingRequestHelper.Slot slot = this.slots[requestType - 1];
            if (slot.task == null) {
                started = true;
                slot.task = task;
                slot.retryRunner = null;
                slot.state = PagingRequestHelper.State.RUNNING;
                slot.error = null;
                if (!this.listeners.isEmpty()) {
                    report = this.buildStatusReport();
                }
            }
        }

        if (report != null) {
            this.notifyListeners(report);
        }

        // The RUNNING report goes out before the task runs, so listeners see it before any
        // completion the task reports synchronously.
        if (started) {
            (new PagingRequestHelper.TaskRunner(task, this, requestType)).run();
        }

        return started;
    }


}
