// Stand-in for FastAdapter's ItemAdapter (only cast to).
package app.adapters;

public class ItemAdapter {
}
