// Stand-in for a one-argument conversion function.
package convert;

public interface Converter {
    Object apply(Object input);
}
