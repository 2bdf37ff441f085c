// Stand-in for AndroidX ImmLeaksCleaner's field access: the InputMethodManager fields it reads.
package callbacks;

import java.lang.reflect.Field;

public final class ReflectiveInputFieldAccess {
    public final Field handlerField;
    public final Field servedViewField;
    public final Field nextServedViewField;

    public ReflectiveInputFieldAccess(Field handlerField, Field servedViewField, Field nextServedViewField) {
        this.handlerField = handlerField;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
    }
}
