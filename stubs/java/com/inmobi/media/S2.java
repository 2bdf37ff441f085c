// Stand-in for an InMobi SDK internal (ad holder).
package com.inmobi.media;

public class S2 {

}
