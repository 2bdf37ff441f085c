// Stand-in for AndroidX ViewModelProvider: returns the store's model for a key, creating it through the factory.
package viewmodel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;

public class ViewModelProvider {
    public interface Factory {
        Object create(Class<?> modelClass);
    }

    public static final Factory NEW_INSTANCE = modelClass -> {
        try {
            java.lang.reflect.Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    };

    public final ViewModelStore store;
    public final Object factory;

    /**
     * The extras are dropped, so factories never receive CreationExtras as they do in AndroidX.
     */
    public ViewModelProvider(ViewModelStore store, Object factory, Object extras) {
        this.store = store;
        this.factory = factory;
    }

    public Object get(String key, Object modelClass) {
        Object model = store.get(key);
        Class<?> cls = javaClass(modelClass);
        if (model != null && cls.isInstance(model)) {
            return model;
        }
        // A factory that is not this stub's Factory is ignored and the class is built through its
        // no-arg constructor; AndroidX always calls the given factory.
        model = (factory instanceof Factory ? (Factory) factory : NEW_INSTANCE).create(cls);
        store.put(key, model);
        return model;
    }

    public static Class<?> javaClass(Object modelClass) {
        if (modelClass instanceof Class) {
            return (Class<?>) modelClass;
        }
        if (modelClass instanceof ClassBasedDeclarationContainer) {
            return ((ClassBasedDeclarationContainer) modelClass).getJClass();
        }
        try {
            for (Method method : modelClass.getClass().getMethods()) {
                if (method.getParameterCount() == 0 && method.getReturnType() == Class.class) {
                    return (Class<?>) method.invoke(modelClass);
                }
            }
            for (Field field : modelClass.getClass().getDeclaredFields()) {
                if (field.getType() == Class.class) {
                    field.setAccessible(true);
                    return (Class<?>) field.get(modelClass);
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalArgumentException("Not a model class: " + modelClass);
    }
}
