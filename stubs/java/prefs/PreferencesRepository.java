// Stand-in for the DataStore preferences repository class, only named through its class literal.
package prefs;

public abstract class PreferencesRepository {
}
