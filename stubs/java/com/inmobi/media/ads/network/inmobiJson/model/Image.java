// Stand-in for an InMobi SDK internal (native ad image model).
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {

}
