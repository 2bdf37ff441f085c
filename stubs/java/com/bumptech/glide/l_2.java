// Stand-in for Glide's Registry: holds the URL loader factory network images are fetched with.
package com.bumptech.glide;

public class l_2 {
    public volatile Object urlLoaderFactory;

    /** Replaces the loader for network URLs. */
    public l_2 l(Object factory) {
        this.urlLoaderFactory = factory;
        return this;
    }
}
