/*
 * Passes id, page and value unchanged to the q_2 base constructor.
 */
package app.zaldetro.model;

public final class SimpleEntry extends com.google.protobuf.q_2 {

    public SimpleEntry(int id, int page, String value) {
        super(id, page, value);
    }
}
