/*
 * A single-method callback that hands a UserProfile to its implementer.
 */
package app.listeners;

import app.zaldetro.model.UserProfile;

public interface ProfileListener {
    void showDmailStatus(UserProfile profile);
}
