// Stand-in for AndroidX DifferentialMotionFlingTarget: starts and stops a fling and reports the scroll factor.
package x0;

public interface h_2 {
    boolean g(float velocity);

    float k();

    void l();
}
