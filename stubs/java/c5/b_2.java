// Stand-in for the SQLite driver: opens a connection to a database file.
package c5;

public interface b_2 {
    a_2 d(String fileName);
}
