/*
 * A post's tag lists, one per category, filled only through the constructor and held in final
 * fields.
 */
package tagging;

import java.util.List;

/**
 * A post's tags by category; artists is the artist list under its other name.
 */
public final class PostTags {
    public final List general;
    public final List species;
    public final List character;
    public final List copyright;
    public final List artist;
    public final List artists;
    public final List invalid;
    public final List lore;
    public final List meta;

    public PostTags(List general, List species, List character, List copyright, List artist, List invalid, List lore, List meta) {
        // The lists are stored as given, without copying, so later changes the caller makes to
        // them show here.
        this.general = general;
        this.species = species;
        this.character = character;
        this.copyright = copyright;
        this.artist = artist;
        // artists gets the same list object as artist, so a change made through one is seen
        // through the other.
        this.artists = artist;
        this.invalid = invalid;
        this.lore = lore;
        this.meta = meta;
    }
}
