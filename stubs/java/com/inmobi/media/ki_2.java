// Stand-in for an InMobi SDK internal (data holder).
package com.inmobi.media;

public class ki_2 {

}
