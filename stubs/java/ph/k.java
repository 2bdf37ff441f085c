// Stand-in for kotlinx.serialization's JSON element descriptor suppliers (kinds 0-3: null, literal, object, array).
package ph;

public final class k implements hg.a_2 {
    public final int kind;

    public k(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Returns only a class name, not the descriptor the library supplies.
        switch (kind) {
            case 0:
                return "kotlinx.serialization.json.JsonNull";
            case 1:
                return "kotlinx.serialization.json.JsonLiteral";
            case 2:
                return "kotlinx.serialization.json.JsonObject";
            default:
                return "kotlinx.serialization.json.JsonArray";
        }
    }
}
