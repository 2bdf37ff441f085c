/*
 * Runnable that invalidates the owner's options menu for kind 0 and hands the owner to
 * RewardCallback.runTask for any other kind.
 */
package callbacks;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final RewardCallback owner;

    public ActivityTask(RewardCallback rewardCallback, int i) {
        this.kind = i;
        this.owner = rewardCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.invalidateOptionsMenu();
                return;
            default:
                RewardCallback.runTask(this.owner);
                return;
        }
    }
}
