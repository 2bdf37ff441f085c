// Stand-in for AndroidX LoaderManagerImpl.LoaderViewModel: the loaders of one LoaderManager by id.
package a2;

import java.util.Arrays;

public class LoaderViewModel {
    public static class Loaders {
        public int size;
        public int[] keys = new int[0];
        public Object[] values = new Object[0];

        public Object valueAt(int index) {
            return values[index];
        }

        /**
         * New keys go last, so valueAt follows insertion order, whereas SparseArrayCompat keeps
         * its keys sorted.
         */
        public void put(int key, Object value) {
            for (int i = 0; i < size; i++) {
                if (keys[i] == key) {
                    values[i] = value;
                    return;
                }
            }
            keys = Arrays.copyOf(keys, size + 1);
            values = Arrays.copyOf(values, size + 1);
            keys[size] = key;
            values[size] = value;
            size++;
        }
    }

    public static final viewmodel.ViewModelProvider.Factory FACTORY = modelClass -> new LoaderViewModel();

    public final Loaders mLoaders = new Loaders();
}
