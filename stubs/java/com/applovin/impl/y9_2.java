// Stand-in for an AppLovin SDK internal: a merged continuation (kind 21: Firebase installations refresh) and cursor reader (kind 15: dropped-event counts); neither has work here.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.function.Function;

public final class y9_2 implements Continuation, Function {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public y9_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object then(Task task) {
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object cursor) {
        return null;
    }
}
