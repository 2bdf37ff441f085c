// Stand-in for Material carousel KeylineState.Keyline (no members are read).
package app.ui.carousel;

public final class BillingCallback {
}
