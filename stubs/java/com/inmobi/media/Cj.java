// Stand-in for an InMobi SDK internal (image holder).
package com.inmobi.media;

public class Cj {

}
