package app.billing;

/**
 * A text page fetched for display (kind 2: a wiki page body).
 */
public final class BillingQueryBuilder {
    public final String text;
    public final int kind;

    public BillingQueryBuilder(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
