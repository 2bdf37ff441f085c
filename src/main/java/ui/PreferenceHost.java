package ui;

/**
 * Implemented by the activity that hosts SettingsFragment; the fragment keeps it as its host.
 */
public interface PreferenceHost {
}
