// Stand-in for FastAdapter's ClickEventHook.
package app.fastadapter;

import app.hooks.EventHook;

public interface ClickEventHook extends EventHook {
}
