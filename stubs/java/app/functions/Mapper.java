// Stand-in for Guava's Function: maps one value to another.
package app.functions;

public interface Mapper {
    Object apply(Object input);
}
