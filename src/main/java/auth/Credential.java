package auth;

/**
 * Proxy settings: host and port, and the user name and password for the proxy's basic
 * authentication (also read as a/first/user and b/second).
 */
public final class Credential {
    public final int port;
    public final String host;
    public final String username;
    public final String user;
    public final String first;
    public final String a;
    public final String password;
    public final String second;
    public final String b;

    public Credential(int port, String host, String username, String password) {
        this.port = port;
        this.host = host;
        this.username = username;
        this.user = username;
        this.first = username;
        this.a = username;
        this.password = password;
        this.second = password;
        this.b = password;
    }
}
