// Stand-in for Firestore's wire Value: a typed value (P gives the type) with accessors for each kind.
package ge;

import java.util.List;
import java.util.Map;

public abstract class j1 {
    public interface Stamp {
        long x();

        int w();
    }

    public interface LatLng {
        double w();

        double x();
    }

    public interface Values {
        int y();

        List a();
    }

    public interface Fields {
        Map<String, Object> w();
    }

    public abstract int P();

    public abstract boolean F();

    public abstract long K();

    public abstract double I();

    public abstract Stamp O();

    public abstract String N();

    public abstract Object G();

    public abstract String M();

    public abstract LatLng J();

    public abstract Values E();

    public abstract Fields L();
}
