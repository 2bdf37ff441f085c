// Stand-in for Play Billing's internal immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class zzbs extends AbstractList<Object> {
    private final List<Object> items;

    private zzbs(List<Object> items) {
        this.items = items;
    }

    public static zzbs zzj(Iterable<?> source) {
        List<Object> copy = new ArrayList<>();
        for (Object o : source) {
            copy.add(o);
        }
        return new zzbs(copy);
    }

    @Override
    public Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
