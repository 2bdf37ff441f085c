/*
 * Invokable that calls the owner's onBackCancel for kind 1 and onBack for every other kind,
 * including 0, then returns Unit.INSTANCE.
 */
package callbacks;

import functions.Invokable;

import lang.Unit;

public final class DeferredAction implements Invokable {
    public final int kind;
    public final SearchQuery owner;

    public DeferredAction(SearchQuery searchQuery, int i) {
        this.kind = i;
        this.owner = searchQuery;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.onBack();
                break;
            case 1:
                this.owner.onBackCancel();
                break;
            default:
                this.owner.onBack();
                break;
        }
        // The same Unit.INSTANCE follows every branch, so callers get no value from the call.
        return Unit.INSTANCE;
    }
}
