// Stand-in for the transport runtime's Priority: how urgently an event is uploaded.
package app.priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
