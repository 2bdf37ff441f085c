/*
 * Keeps one process-wide ServiceGraph, built lazily by initialize, and returns the
 * TransportRuntime from its apiProvider through getInstance. initialize must run before
 * getInstance, or getInstance throws. Each runtime holds two clocks, an event scheduler and a
 * scheduler config, and starts a dispatcher on construction. newFactory turns a destination into
 * an EncodedTransportFactory that carries the endpoint and key as config extras.
 */
package app.settings;

import android.content.Context;

import app.ui.carousel.TaskDispatcher;

import backend.CctDestination;

import clock.TimeSource;

import config.Config;

import dispatch.CommentSubmitHolder;

import messages.MessageUtil;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;


import scheduling.EventScheduler;

import transport.EncodingName;

public final class TransportRuntime {

    /**
     * Declared volatile so the check outside the lock in initialize sees a graph that has been
     * fully built.
     */
    public static volatile ServiceGraph instance;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final EventScheduler eventStore;
    public final Config scheduler;

    public TransportRuntime(TimeSource wall, TimeSource monotonic, EventScheduler eventStore, Config scheduler, CommentSubmitHolder workInitializer) {
        this.wallClock = wall;
        this.monotonicClock = monotonic;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        ((Executor) workInitializer.executor).execute(new TaskDispatcher(workInitializer, 2));
    }

    public static TransportRuntime getInstance() {
        ServiceGraph serviceGraph = instance;
        if (serviceGraph != null) {
            return (TransportRuntime) serviceGraph.apiProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Uses double-checked locking, so concurrent callers build at most one graph and later calls
     * change nothing.
     */
    public static void initialize(Context c) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    AppPreferences appPreferences = new AppPreferences();
                    c.getClass();
                    appPreferences.context = c;
                    instance = appPreferences.buildGraph();
                }
            }
        }
    }

    public final EncodedTransportFactory newFactory(TransportDestination backendRegistry) {
        Set set;
        // A non-null destination uses the destination's supported encodings as an unmodifiable
        // set; otherwise only "proto" is allowed.
        if (backendRegistry != null) {
            set = Collections.unmodifiableSet(CctDestination.supportedEncodings);
        } else {
            set = Collections.singleton(new EncodingName("proto"));
        }
        Config config = TagsSettingsFragment.builder();
        backendRegistry.getClass();
        config.backendName = "cct";
        CctDestination backend = (CctDestination) backendRegistry;
        String str = backend.endpoint;
        String str2 = backend.apiKey;
        // A null apiKey becomes "" when an endpoint exists; the endpoint and key are combined by
        // MessageUtil.join with "1$" and "\\". When both are null, str stays null and extras stay
        // null.
        if (str2 != null || str != null) {
            if (str2 == null) {
                str2 = "";
            }
            str = MessageUtil.join("1$", str, "\\", str2);
        }
        config.extras = str == null ? null : str.getBytes(Charset.forName("UTF-8"));
        return new EncodedTransportFactory(set, config.build(), this);
    }
}
