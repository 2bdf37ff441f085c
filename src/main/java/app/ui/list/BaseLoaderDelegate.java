/*
 * Abstract AdapterDelegate subclass that declares no members of its own.
 */
package app.ui.list;

import adapter.AdapterDelegate;

public abstract class BaseLoaderDelegate extends AdapterDelegate {
}
