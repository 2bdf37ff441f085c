// Stand-in for an InMobi SDK internal: receiver of ad events.
package app.ads;

public interface AdEventSink {

}
