// Stand-in for an InMobi SDK internal (ad unit holder).
package com.inmobi.media;

public class I2 {

}
