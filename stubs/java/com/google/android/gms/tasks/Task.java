// Stand-in for Play services Tasks: a value that completes later, with listeners and chaining.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * This Task is a concrete class, whereas the library's Task is abstract. It lacks
 * addOnCanceledListener, the Activity-scoped listener overloads, and the forms of continueWith and
 * onSuccessTask that take no executor.
 */
public class Task<TResult> {
    /**
     * Runs a listener at once when called on the main thread or when there is no main looper,
     * whereas the library's main-thread executor posts every listener to the main handler.
     */
    static final Executor MAIN = command -> {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            command.run();
        } else {
            new Handler(main).post(command);
        }
    };

    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    boolean trySet(TResult value, Exception error, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = cancel;
            result = value;
            exception = error;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable r = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(MAIN, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(executor, () -> {
            if (!canceled && exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenDone(executor, () -> listener.onComplete(this));
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                setFrom(next, e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                forward(continuation.then(this), next);
            } catch (Exception e) {
                setFrom(next, e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            if (canceled) {
                next.trySetCanceled();
                return;
            }
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                forward(continuation.then(result), next);
            } catch (Exception e) {
                setFrom(next, e);
            }
        });
        return next.getTask();
    }

    private static <R> void setFrom(TaskCompletionSource<R> next, Exception e) {
        if (e instanceof RuntimeExecutionException && e.getCause() instanceof Exception) {
            next.setException((Exception) e.getCause());
        } else if (e instanceof CancellationException) {
            next.trySetCanceled();
        } else {
            next.setException(e);
        }
    }

    private static <R> void forward(Task<R> from, TaskCompletionSource<R> to) {
        if (from == null) {
            to.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        from.addOnCompleteListener(Runnable::run, t -> {
            if (t.isCanceled()) {
                to.trySetCanceled();
            } else if (t.getException() != null) {
                to.setException(t.getException());
            } else {
                to.setResult(t.getResult());
            }
        });
    }
}
