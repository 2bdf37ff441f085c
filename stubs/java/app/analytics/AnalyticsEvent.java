// Stand-in for one analytics listener callback, selected by kind.
package app.analytics;

import app.util.ListenerEvent;

public final class AnalyticsEvent implements ListenerEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
