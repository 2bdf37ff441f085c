// Stand-in for an InMobi SDK internal (ad event).
package com.inmobi.media;

public class V1 {

}
