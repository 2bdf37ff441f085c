/*
 * Holds five untyped values whose meaning depends on which interface method is called, so each
 * method casts the fields to the types it expects and the caller must pass them in that order.
 * attachCompleter hands an executor, a Repository, a string, a Listener and a lifecycle owner to a
 * task run on that executor. b() records a comment report at most once per comment id, shows a
 * toast and drops the comment from the list. then() turns finished installation-ID and auth-token
 * tasks into a config fetch.
 */
package app.browse;

import com.applovin.impl.b9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import concurrent.Completer;
import futures.DateTimeParser;
import app.zaldetro.model.Comment;
import dialogs.PurchaseCallback;
import core.Unit;
import ui.Toaster;
import data.Repository;
import listeners.Listener;
import config.ConfigFetcher;
import config.FetchResponse;
import exceptions.ConfigException;
import exceptions.FetchException;
import tokens.TokenResult;
import transport.MultiTaskAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class CommentReportCallback implements PurchaseCallback, DateTimeParser, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public CommentReportCallback(Object object, Object object2, Object object3, Object object4, Object object5) {
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
        this.fifth = object5;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        Executor executor = (Executor) this.first;
        Repository manager = (Repository) this.second;
        String s = (String) this.third;
        Listener callback = (Listener) this.fourth;
        androidx.lifecycle.h0_2 lifecycleOwner = (androidx.lifecycle.h0_2) this.fifth;
        // The work runs on the executor and this method returns Unit at once; the completer is
        // handed to that task.
        executor.execute(new b9_2(manager, s, callback, lifecycleOwner, completer, 4));
        return Unit.INSTANCE;
    }

    @Override
    public void b() {
        ActivityHelper helper = (ActivityHelper) this.first;
        Comment comment = (Comment) this.second;
        CommentViewHolder viewHolder = (CommentViewHolder) this.third;
        List items = (List) this.fourth;
        CommentsAdapter adapter = (CommentsAdapter) this.fifth;
        Toaster toaster = helper.messenger;
        int id = comment.id;
        // A comment already blocked or already reported is not reported again; for comment id 42
        // both checks read the key "42" in their own preference file.
        if (!toaster.getContext().getSharedPreferences("comments_blocked", 0).getBoolean(String.valueOf(id), false) &&
                !toaster.getContext().getSharedPreferences("comments_reported", 0).getBoolean(String.valueOf(id), false)) {
            // The reported flag is written before the remote call, and apply() stores it
            // asynchronously.
            toaster.getContext().getSharedPreferences("comments_reported", 0).edit().putBoolean(String.valueOf(id), true).apply();
            // The map passed for the document named by the comment id holds field "d" with the
            // current time in milliseconds.
            FirebaseFirestore.b().a("reported_comments").a(String.valueOf(id)).b(new HashMap<String, Object>() {
                {
                    this.put("d", System.currentTimeMillis());
                }
            });
        }
        // The toast and the removal happen even when the comment had been reported before.
        Toaster caller = Toaster.make(viewHolder.report.getContext());

        caller.show("Comment reported", false);

        // Removing by the comment's current index keeps the right row even if items have shifted;
        // a comment no longer in the list gives -1 and is skipped.
        int commentPosition = items.indexOf(comment);
        if (commentPosition >= 0) {
            items.remove(commentPosition);
            adapter.notifyItemRemoved(commentPosition);
        }
    }

    @Override
    public Object then(Task task) {
        ConfigFetcher fetcher = (ConfigFetcher) this.first;
        Task installationIdTask = (Task) second;
        Task authTokenTask = (Task) this.third;
        Date cacheExpirationFetchTime = (Date) this.fourth;
        HashMap customSignals = (HashMap) this.fifth;

        // Either failed prerequisite ends the chain with a FetchException that wraps that task's
        // exception; the installation ID is checked first.
        if (!installationIdTask.isSuccessful())
            return Tasks.forException(new FetchException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        if (!authTokenTask.isSuccessful())
            return Tasks.forException(new FetchException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));

        String installationId = (String) installationIdTask.getResult();
        String authToken = ((TokenResult) authTokenTask.getResult()).token;

        try {
            FetchResponse fetchResponse = fetcher.fetch(
                    installationId,
                    authToken,
                    cacheExpirationFetchTime,
                    customSignals);

            // A nonzero status returns the response as it is; only status 0 passes the response
            // data to the store and continues on the fetcher's executor with an adapter holding
            // the response.
            if (fetchResponse.status != 0) {
                return Tasks.forResult(fetchResponse);
            }
            return fetcher.store.get(fetchResponse.data).onSuccessTask(fetcher.executor, new MultiTaskAdapter(fetchResponse, 27));

        } catch (ConfigException ex) {
            return Tasks.forException(ex);
        }
    }
}
