// Stand-in for the library list: the libraries and licenses read from the library data.
package pe;

import java.util.List;
import java.util.Set;

public final class c_2 {
    public final List libraries;
    public final Set licenses;

    public c_2(List libraries, Set licenses) {
        this.libraries = libraries;
        this.licenses = licenses;
    }
}
