// Stand-in for kotlinx.serialization's JsonElement: a parsed JSON value.
package ph;

public abstract class i_2 {
}
