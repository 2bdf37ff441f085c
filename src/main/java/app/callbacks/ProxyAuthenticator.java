/*
 * java.net Authenticator that answers every credential prompt with the username and password held
 * in the given Credential.
 */
package app.callbacks;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import auth.Credential;

public final class ProxyAuthenticator extends Authenticator {
    public final int mode;
    public final Credential credentials;

    public ProxyAuthenticator(Credential credential, int i) {
        this.mode = i;
        this.credentials = credential;
    }

    @Override // java.net.Authenticator
    public final PasswordAuthentication getPasswordAuthentication() {
        switch (this.mode) {
            case 0:
                return new PasswordAuthentication((String) this.credentials.username, ((String) this.credentials.password).toCharArray());
            case 1:
                return new PasswordAuthentication((String) this.credentials.username, ((String) this.credentials.password).toCharArray());
            default:
                return new PasswordAuthentication((String) this.credentials.username, ((String) this.credentials.password).toCharArray());
        }
    }
}
