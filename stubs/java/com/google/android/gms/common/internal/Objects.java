// Stand-in for Play services' Objects helpers.
package com.google.android.gms.common.internal;

public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final class ToStringHelper {
        private final StringBuilder text;
        private boolean first = true;

        public ToStringHelper(Object instance) {
            this.text = new StringBuilder(instance.getClass().getSimpleName()).append('{');
        }

        public ToStringHelper a(Object value, String name) {
            if (!this.first) {
                this.text.append(", ");
            }
            this.first = false;
            this.text.append(name).append('=').append(value);
            return this;
        }

        @Override
        public String toString() {
            return this.text.toString() + '}';
        }
    }
}
