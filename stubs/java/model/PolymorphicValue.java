// Stand-in for a kotlinx.serialization polymorphic base class, only named through its class literal.
package model;

public abstract class PolymorphicValue {
}
