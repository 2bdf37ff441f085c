package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.zaldetro.model.Donator;

/**
 * The donor list read from the remote "donators" setting. It is shared by the donate screen, which
 * refills it, and the comment list, which marks donors' names.
 */
public final class DonatorRegistry {
    public static final List<Donator> donators = new CopyOnWriteArrayList<>();

    private DonatorRegistry() {
    }
}
