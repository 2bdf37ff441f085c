// Stand-in for kotlinx.serialization's generated serializer source of a polymorphic list.
package oh;

public class p0_2 {
}
