/*
 * Static helpers for the player code: logging with a fixed tag prefix, null and Hilt component
 * checks, fatal-error rethrowing, scheduler creation, quiet stream closing, Hilt view-model
 * factories and counters for RxJava-style operators. The emission helpers keep no state of their
 * own. Callers pass a work-in-progress AtomicInteger and an AtomicThrowable, and only the call
 * that moves the counter from 0 may signal the Subscriber, so these calls never signal it
 * concurrently. The request helpers treat Long.MAX_VALUE as unbounded demand.
 */
package player.chapter;

import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class RxUtils {
    public static void logInfo(String logTag, String info) {
        Log.i(tag(logTag), info);
    }

    public static void logError(String logTag, String errorInfo) {
        Log.e(tag(logTag), errorInfo);
    }

    /**
     * Every tag gets the same prefix, so all entries written through these helpers can be filtered
     * together.
     */
    public static String tag(String logTag) {
        return "SecurityComp115301: " + logTag;
    }

    public static boolean isAllowed(String[] keyRequiredParams) {
        return true;
    }

    /**
     * Throws when obj is null. valueClass only supplies the class name shown in the message.
     */
    public static <T> void requireSet(T obj, Class<T> valueClass) {
        if (obj == null) {
            throw new IllegalStateException(valueClass.getCanonicalName() + " must be set");
        }
    }

    /**
     * Rethrows errors that a stream must not swallow, such as OutOfMemoryError, ThreadDeath and
     * LinkageError. Any other throwable returns normally for the caller to route as an ordinary
     * error.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        } else if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        } else if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Follows holders recursively: each GeneratedComponentManager is asked via generatedComponent()
     * for the next one until a GeneratedComponent is found. Any other type ends the search with IllegalStateException, and clazz.cast
     * throws if the found holder is not a clazz.
     */
    public static <T> T findComponent(Object view, Class<T> clazz) {
        if (view instanceof GeneratedComponent) {
            return clazz.cast(view);
        } else if (view instanceof GeneratedComponentManager) {
            return findComponent(((GeneratedComponentManager<?>) view).generatedComponent(), clazz);
        } else {
            throw new IllegalStateException(
                    String.format(
                            "Given component holder %s does not implement %s or %s",
                            view.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
        }
    }

    public static Thread workerThread;

    /**
     * Anything thrown by call(), including the null-result check, is passed to ExceptionHelper.wrapOrThrow and
     * rethrown.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> schedulerCallable) {
        try {
            return Objects.requireNonNull(schedulerCallable.call(), "Scheduler Callable result can't be null");
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    public static void closeQuietly(InputStream stream) {
        // Only IOException is caught, and it is logged without its message; any other exception
        // still propagates.
        try {
            stream.close();
        } catch (IOException e) {
            logError("IOUtil", "closeSecure IOException");
        }
    }

    public static void tryDrainStart(Subscriber<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        // Only the call that raises the counter from 0 terminates the consumer. If an emission is
        // in progress, the raised count makes tryEmitNext terminate it after onNext returns.
        if (wip.getAndIncrement() == 0) {
            errors.tryTerminateConsumer(observer);
        }
    }

    /**
     * Draining happens only when errors.tryAddThrowableOrReport(ex) returns true, and then only
     * for the caller that moves wip from 0.
     */
    public static void tryDrainError(Subscriber<?> observer, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        if (errors.tryAddThrowableOrReport(ex)) {
            if (wip.getAndIncrement() == 0) {
                errors.tryTerminateConsumer(observer);
            }
        }
    }

    public static <T> boolean tryEmitNext(Subscriber<? super T> observer, T item, AtomicInteger wip,
                                          AtomicThrowable errors) {
        // Reading before compareAndSet skips the atomic attempt while another signal is being
        // delivered; in that case the item is not delivered and false is returned.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(item);
            // A return to 0 means no other signal arrived during onNext.
            if (wip.decrementAndGet() == 0) {
                return true;
            }
            // A terminal call raised the counter while onNext ran, so this thread now delivers the
            // termination that was deferred.
            errors.tryTerminateConsumer(observer);
        }
        return false;
    }

    /**
     * Returns the demand as it was before the addition; Long.MAX_VALUE stays as it is. Example:
     * with 5 requested, adding 3 stores 8 and returns 5. The loop retries when another thread
     * changes the value between the read and compareAndSet.
     */
    public static long addCapped(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = saturatedAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long saturatedAdd(long a, long b) {
        // Both values are meant to be non-negative, and a wrapped sum becomes Long.MAX_VALUE.
        // Example: Long.MAX_VALUE - 1 plus 5 wraps negative and yields Long.MAX_VALUE.
        long naiveSum = a + b;
        return naiveSum < 0L ? Long.MAX_VALUE : naiveSum;
    }

    /**
     * Returns the demand left after consuming value, and unbounded demand is never reduced.
     * Producing more than requested is reported to RxJavaPlugins.onError and the count clamps to
     * 0. Example: 3 requested and 5 produced gives -2, which is reported and stored as 0.
     */
    public static long subtractCapped(AtomicLong current, long value) {
        for (;;) {
            long r = current.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - value;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (current.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    public static int nextPowerOfTwo(int v) {
        // Gives the smallest power of two not below v, for v from 1 to 2^30. Example: v=5 gives
        // v-1=4 with 29 leading zeros, so the result is 1 << 3 = 8; v=8 also gives 8. For v=0 the
        // shift distance 32 is masked to 0, giving 1; above 2^30 the result is Integer.MIN_VALUE.
        return 1 << (Integer.SIZE - Integer.numberOfLeadingZeros(v - 1));
    }

    /**
     * Hilt's view-model factory for the activity, which delegates to the given factory for view
     * models that are not Hilt's.
     */
    public static ViewModelProvider.Factory createViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory factory) {
        return DefaultViewModelFactories.getActivityFactory(activity, factory);
    }
}
