/*
 * Holds the providers built by AppPreferences.buildGraph, and closes the database behind
 * repoProvider when the graph is closed.
 */
package app.settings;

import holder.ContextHolder;

import inject.ValueProvider;

import java.io.Closeable;

import store.EventDatabase;

import wiring.ContextBinding;

final public class ServiceGraph implements Closeable {
    public ContextHolder contextFactory;
    public ValueProvider configProvider;
    public ValueProvider storeProvider;
    public ContextBinding cacheFactory;
    public ValueProvider repoProvider;
    public ValueProvider apiProvider;

    @Override
    public void close() {
        ((EventDatabase) repoProvider.get()).close();
    }
}
