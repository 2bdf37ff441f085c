// Stand-in for a Firebase internal: a keyed data repository read on an executor.
package data;

public class Repository {
}
