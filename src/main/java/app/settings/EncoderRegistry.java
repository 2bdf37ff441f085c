/*
 * Builds, once at class load, a CallContext that maps EncoderRegistry and six event classes to
 * their singleton encoders. The annotation map is never filled, because the remove calls run on an
 * empty map. Copies of both maps go into the CallContext along with FallbackEncoder.instance. A
 * type is only covered by its own encoder if it is registered here.
 */
package app.settings;

import encoding.CallContext;

import events.BillingCallback;
import events.DelayedTask;
import events.EventBatch;
import events.EventRecord;
import events.EventSummary;
import events.EventWindow;

import fallback.FallbackEncoder;

import java.util.HashMap;

public abstract class EncoderRegistry {
    public static final CallContext encoders;

    static {
        HashMap objectConfigurations = new HashMap();
        HashMap annotationConfigurations = new HashMap();
        objectConfigurations.put(EncoderRegistry.class, RegistryEncoder.instance);
        annotationConfigurations.remove(EncoderRegistry.class);
        objectConfigurations.put(EventRecord.class, EventRecordEncoder.instance);
        annotationConfigurations.remove(EventRecord.class);
        objectConfigurations.put(EventSummary.class, EventSummaryEncoder.instance);
        annotationConfigurations.remove(EventSummary.class);
        objectConfigurations.put(DelayedTask.class, DelayedTaskEncoder.instance);
        annotationConfigurations.remove(DelayedTask.class);
        objectConfigurations.put(BillingCallback.class, BillingCallbackEncoder.instance);
        annotationConfigurations.remove(BillingCallback.class);
        objectConfigurations.put(EventBatch.class, EventBatchEncoder.instance);
        annotationConfigurations.remove(EventBatch.class);
        objectConfigurations.put(EventWindow.class, EventWindowEncoder.instance);
        annotationConfigurations.remove(EventWindow.class);
        encoders = new CallContext(1,
                new HashMap(objectConfigurations),
                new HashMap(annotationConfigurations),
                FallbackEncoder.instance
        );
    }
}
