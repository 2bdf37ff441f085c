// Stand-in for a datatransport event-store transaction function picked by kind.
package analytics;

public final class TransactionFunction {
    public final int kind;

    public TransactionFunction(int kind) {
        this.kind = kind;
    }
}
