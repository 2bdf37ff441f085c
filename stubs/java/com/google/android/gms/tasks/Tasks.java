// Stand-in for Play services Tasks: factories and combinators for Task.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return whenAllComplete(Arrays.asList(tasks));
    }

    public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
        List<Task<?>> list = new ArrayList<>(tasks);
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        if (list.isEmpty()) {
            source.setResult(list);
            return source.getTask();
        }
        AtomicInteger left = new AtomicInteger(list.size());
        for (Task<?> t : list) {
            // Listeners run inline on the thread that completes each task, so the combined task
            // can complete off the main thread, while the library finishes it on the main thread.
            t.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) {
                    source.setResult(list);
                }
            });
        }
        return source.getTask();
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAll(Arrays.asList(tasks));
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        whenAllComplete(tasks).addOnCompleteListener(Runnable::run, all -> {
            Exception error = null;
            boolean canceled = false;
            for (Task<?> t : all.getResult()) {
                if (t.isCanceled()) {
                    canceled = true;
                } else if (t.getException() != null && error == null) {
                    error = t.getException();
                }
            }
            if (error != null) {
                // The first failed task's own exception is passed on unchanged, where the library
                // fails with an ExecutionException that wraps it.
                source.setException(error);
            } else if (canceled) {
                source.trySetCanceled();
            } else {
                source.setResult(null);
            }
        });
        return source.getTask();
    }
}
