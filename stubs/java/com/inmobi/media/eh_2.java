// Stand-in for an InMobi SDK internal (event).
package com.inmobi.media;

public class eh_2 {

}
