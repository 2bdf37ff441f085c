// Stand-in for Glide's ResourceTranscoder: turns one decoded resource into another.
package r7;

public interface a_2 {
    f7.b0_2 d(f7.b0_2 resource, d7.h_2 options);
}
