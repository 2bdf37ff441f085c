// Stand-in for the SQLite driver's connection: prepares a statement for one SQL text.
package c5;

public interface a_2 {
    c_2 L(String sql);

    void close();
}
