// Stand-in for the about-libraries JSON mapper: turns a library entry into its record, with its licenses resolved.
package ae;

import java.util.Map;

public final class r_2 implements hg.l_2 {
    public final Map licenses;
    public final int kind;

    public r_2(Map licenses, int kind) {
        this.licenses = licenses;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        return entry;
    }
}
