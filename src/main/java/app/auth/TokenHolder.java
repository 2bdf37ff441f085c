/*
 * Holds one mutable token string and gives the holder value semantics: two holders are equal
 * exactly when their tokens are equal, with two null tokens counting as equal, and the hash
 * depends on the token alone.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class TokenHolder {

    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenHolder)) {
            return false;
        }
        TokenHolder tokenData = (TokenHolder) obj;
        return Objects.equal(this.token, tokenData.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array keeps hashCode consistent with equals and also accepts a
        // null token.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper objectsHelper = new Objects.ToStringHelper(this);
        objectsHelper.a(this.token, "token");
        return objectsHelper.toString();
    }
}
