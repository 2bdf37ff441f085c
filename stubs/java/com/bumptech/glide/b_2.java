// Stand-in for Glide's RequestOptionsFactory: supplies the default request options.
package com.bumptech.glide;

public interface b_2 {
    v7.f_2 build();
}
