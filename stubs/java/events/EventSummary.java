// Stand-in for a datatransport CCT log model class, registered with an encoder in EncoderRegistry.
package events;

public class EventSummary {
}
