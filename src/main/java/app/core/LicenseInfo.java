/*
 * A class whose behavior depends on the kind field and its json string. It holds a string that
 * several methods use in different ways. That string is matched against text in c, wrapped in
 * angle brackets by toString for kind 0, used as the separator in appendJoined, and parsed as
 * library and license JSON in buildLibraries. parseCodec builds a kind 1 instance from codec
 * configuration data.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class LicenseInfo implements p1.n_2 {
  /**
   * Chooses toString's format; each constructor fixes it, with 3 for the plain-string constructor
   * and 6 for the ef.d_2 constructor.
   */
  public final int kind;
  public String json;

  @Override
  public Object a() {
    return this;
  }

  @Override
  public boolean c(CharSequence cs, int start, int end, p1.u_2 results) {
    if (TextUtils.equals(cs.subSequence(start, end), json)) {
      // On a match, the low two bits of results.c are kept and bit value 4 is set. For example, 1
      // becomes 5 and 7 stays 7. The method then returns false; with no match it returns true and
      // leaves results alone.
      results.c = results.c & 3 | 4;
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        return "<" + json + ">";
      default:
        return super.toString();
    }
  }

  public static LicenseInfo parseCodec(g2.t_2 data) {
    data.J(2);
    int firstByte = data.w();
    // The profile is the first value shifted right by one. The level joins the first value's low
    // bit, as bit 5, with bits 3 to 7 of the next value. For example, values 10 and 48 give
    // profile 5, prefix "dvhe", and level 6.
    int profileIdc = firstByte >> 1;
    int levelIdc = ((firstByte & 1) << 5) | ((data.w() >> 3) & 0x1F);
    String codecsPrefix;
    if (profileIdc == 4 || profileIdc == 5 || profileIdc == 7 || profileIdc == 8) {
      codecsPrefix = "dvhe";
    } else if (profileIdc == 9) {
      codecsPrefix = "dvav";
    } else if (profileIdc != 10) {
      // Any profile not listed above returns null instead of an instance.
      return null;
    } else {
      codecsPrefix = "dav1";
    }
    return new LicenseInfo(
        f7.i_2.g(
            levelIdc,
            levelIdc < 10 ? ".0" : ".",
            l0.a_2.r(codecsPrefix)
                .append(profileIdc < 10 ? ".0" : ".")
                .append(profileIdc)),
        1);
  }

  /**
   * Writes the elements with json between each pair, with no separator at the ends; "a" and "b"
   * with ", " give "a, b". An empty iterator writes nothing, and a null element throws
   * NullPointerException.
   */
  public void appendJoined(StringBuilder sb, Iterator it) {
    Object next;
    try {
      if (it.hasNext()) {
        next = it.next();
        Objects.requireNonNull(next);
        ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
        while (it.hasNext()) {
          ((Appendable) sb).append((CharSequence) this.json);
          next = it.next();
          Objects.requireNonNull(next);
          ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
        }
      }
    } catch (IOException e) {
      // StringBuilder does not throw IOException, but the Appendable signature requires the catch;
      // an exception here would be wrapped as an AssertionError.
      throw new AssertionError(e);
    }
  }

  public pe.c_2 buildLibraries() {
    String json = this.json;
    // Without JSON, the method fails before any parsing is attempted.
    if (json == null) {
      throw new IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `Libs.Builder().withJson()`.\nFor Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.");
    }

    ri.c_2 packageVars;
    try {
      JSONObject jSONObject = new JSONObject(json);
      Iterable licenses = ge.u_2.B(jSONObject.getJSONObject("licenses"), new dh.v_2(8));
      // The map capacity comes from the license count, but is never less than 16.
      int mapCapacity = uf.z_2.E(uf.q_2.M(licenses, 10));
      if (mapCapacity < 16) {
        mapCapacity = 16;
      }
      LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
      for (Object obj : licenses) {
        // Each license is keyed by its f field so the library mapper below can find licenses
        // through the map.
        linkedHashMap.put(((qe.l_2) obj).f, obj);
      }

      List libraries = ge.u_2.A(jSONObject.getJSONArray("libraries"), new ae.r_2(linkedHashMap, 25));
      packageVars = new ri.c_2(12, libraries, licenses);
    } catch (Throwable th) {
      th.toString();
      // Any failure in parsing or mapping is swallowed, and both lists are replaced with uf.u_2.a,
      // so this method does not throw after the null check.
      packageVars = new ri.c_2(12, uf.u_2.a, uf.u_2.a);
    }

    return new pe.c_2(
        android.support.v4.media.session.a_2.C(
            uf.o_2.i0(new androidx.recyclerview.widget.r_2(6), (Iterable) packageVars.b)),
        android.support.v4.media.session.a_2.D((Collection) packageVars.c));
  }

  public LicenseInfo(int kind) {
    this.kind = kind;
  }

  public LicenseInfo(ef.d_2 source) {
    this.kind = 6;
    this.json = source.b;
  }

  public LicenseInfo(String str, int i) {
    this.kind = i;
    this.json = str;
  }

  public LicenseInfo(String str) {
    this.kind = 3;
    // getClass() on a null str throws NullPointerException, so this constructor rejects null.
    str.getClass();
    this.json = str;
  }
}
