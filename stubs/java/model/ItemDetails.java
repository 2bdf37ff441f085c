// Stand-in for the licences library's item details: its description, licence notes and licence terms, all HTML.
package model;

public final class ItemDetails {
    public final String description;
    public final String notes;
    public final String terms;

    public ItemDetails(String description, String notes, String terms) {
        this.description = description;
        this.notes = notes;
        this.terms = terms;
    }
}
