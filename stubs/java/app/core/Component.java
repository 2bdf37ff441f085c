// Stand-in for a media3 component marker interface (a subtitle parser factory is one).
package app.core;

public interface Component {
}
