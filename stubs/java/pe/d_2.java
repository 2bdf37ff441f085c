// Stand-in for AboutLibraries' LibsBuilder: the licence screen options passed to its activity.
package pe;

import java.io.Serializable;

public class d_2 implements Serializable {
    public Boolean e;
    public boolean f;
    public Boolean h;
    public boolean i;
    public Boolean k;
    public boolean l;
    public Boolean m;
    public boolean n;
    public String u;
}
