/*
 * Search suggestion provider that returns the platform's stored recent searches followed by up to
 * 300 tag suggestions matched against the word being typed. When MainActivity.filtersEnabled is
 * off, the suggestions come from the fixed built-in list. When it is on, they come from a JSON
 * asset that is loaded on first use and cached in MainActivity.pendingLinks. Both parts go into
 * one MergeCursor, so the generated rows copy the recent cursor's column layout. The whole
 * suggestion step is skipped when MainActivity.searchSuggestionsEnabled is false.
 */
package se.fenvefen.tws.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import messages.MessageUtil;

import org.json.JSONArray;
import org.json.JSONException;

import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.store.R;

/**
 * Recent Searches Search Suggestions provider
 */
public class RecentSearchesProvider extends SearchRecentSuggestionsProvider {
	/**
	 * Suggestion list used when filters are off. Its order decides which tags appear first,
	 * because matching stops after 300 rows.
	 */
	public static final List<String> defaultSuggestions;

	static {
		// Plain tags first, then key:value search terms. Arrays.asList gives a fixed-size list, so
		// entries cannot be added or removed.
		defaultSuggestions = Arrays.asList("mammal", "anthro", "female", "hi_res", "male", "solo", "clothing", "hair", "fur", "duo", "simple_background", "canid", "canine", "video_games", "clothed", "smile", "blush", "open_mouth", "looking_at_viewer", "digital_media_(artwork)", "tongue", "text", "feral", "horn", "felid", "nintendo", "canis", "equid", "biped", "blue_eyes", "white_body", "absurd_res", "tongue_out", "english_text", "wings", "my_little_pony", "pok\u00e9mon", "pok\u00e9mon_(species)", "standing", "teeth", "scalie", "white_background", "group", "claws", "white_fur", "friendship_is_magic", "1:1", "eyes_closed", "lying", "humanoid", "monochrome", "muscular", "fox", "equine", "human", "green_eyes", "dragon", "fingers", "long_hair", "toes", "outside", "comic", "piercing", "furniture", "feline", "blue_body", "domestic_dog", "2017", "brown_body", "2019", "ambiguous_gender", "sitting", "2018", "looking_back", "dialogue", "feathers", "2016", "black_body", "tuft", "horse", "<3", "wolf", "brown_fur", "eyewear", "legwear", "size_difference", "leporid", "young", "solo_focus", "narrowed_eyes", "red_eyes", "black_nose", "feathered_wings", "headgear", "domestic_cat", "paws", "reptile", "collar", "grey_body", "shirt", "on_back", "multicolored_body", "sweat", "blonde_hair", "rabbit", "half-closed_eyes", "5_fingers", "brown_hair", "black_fur", "fangs", "pantherine", "2015", "headwear", "abs", "black_hair", "yellow_body", "pony", "muscular_male", "glasses", "multicolored_hair", "anthrofied", "yellow_eyes", "ear_piercing", "jewelry", "not_furry", "bed", "pecs", "cutie_mark", "blue_fur", "eyelashes", "vein", "detailed_background", "unicorn", "avian", "hat", "markings", "purple_eyes", "pawpads", "barefoot", "multicolored_fur", "grey_fur", "pose", "inside", "bovid", "biceps", "2014", "signature", "handwear", "blue_hair", "licking", "footwear", "gloves", "hybrid", "disney", "animal_humanoid", "belly", "fan_character", "membrane_(anatomy)", "plant", "food", "orange_body", "4_toes", "sketch", "rodent", "white_hair", "toe_claws", "purple_hair", "stripes", "membranous_wings", "hooves", "raised_tail", "yellow_fur", "marine", "kneeling", "animated", "sky", "one_eye_closed", "red_hair", "all_fours", "weapon", "earth_pony", "rear_view", "water", "bird", "short_hair", "portrait", "purple_body", "tree", "pink_hair", "girly", "eyebrows", "holding_object", "2013", "chest_tuft", "two_tone_body", "stockings", "scales", "unknown_artist", "orange_fur", "3d_(artwork)", "16:9", "feet", "speech_bubble", "3_toes", "tan_body", "4:3", "tears", "front_view", "japanese_text", "red_body", "two_tone_hair", "swimwear", "pants", "sonic_the_hedgehog_(series)", "faceless_male", "mammal_humanoid", "greyscale", "female/female", "brown_eyes", "fluffy", "digitigrade", "pink_body", "necklace", "two_tone_fur", "accessory", "black_and_white", "hindpaw", "shoes", "seductive", "mostly_nude", "machine", "green_body", "makeup", "drooling", "tiger", "beak", "on_top", "caprine", "multicolored_tail", "partially_clothed", "grin", "sharp_teeth", "looking_at_another", "zootopia", "tan_fur", "armor", "glowing", "2012", "winged_unicorn", "tentacles", "purple_fur", "pillow", "smaller_male", "4_fingers", "traditional_media_(artwork)", "mythology", "grass", "arthropod", "cloud", "digital_drawing_(artwork)", "fish", "alien", "mustelid", "melee_weapon", "low_res", "happy", "spots", "big_muscles", "lion", "demon", "inner_ear_fluff", "alpha_channel", "kemono", "shorts", "fluffy_tail", "pok\u00e9morph", "bovine", "bikini", "twilight_sparkle_(mlp)", "facial_hair", "pink_nose", "whiskers", "humanoid_hands", "armwear", "grey_background", "pink_fur", "dress", "cervid", "kissing", "digimon", "ribbons", "skirt", "robot", "transformation", "murine", "digimon_(species)", "on_bed", "hair_accessory", "holidays", "wet", "messy", "bedroom_eyes", "legendary_pok\u00e9mon", "long_ears", "lips", "side_view", "red_fur", "beverage", "censored", "spikes", "night", "translated", "tattoo", "fire", "undertale", "flower", "fully_clothed", "eeveelution", "green_hair", "blue_feathers", "socks", "uniform", "boots", "transparent_background", "humanoid_pointy_ears", "lizard", "soles", "spitz", "facial_piercing", "dipstick_tail", "open_smile", "day", "seaside", "rainbow_dash_(mlp)", "scar", "abstract_background", "athletic", "judy_hopps", "black_eyes", "fluttershy_(mlp)", "looking_down", "first_person_view", "beach", "leash", "crossover", "torn_clothing", "shark", "ponytail", "full-length_portrait", "2011", "wink", "freckles", "nick_wilde", "blue_skin", "belt", "plantigrade", "on_front", "forest", "humor", "score:100", "score:>=100", "score:>100", "score:<=100", "score:<100", "favcount:100", "favcount:>=100", "favcount:>100", "favcount:<=100", "favcount:<100", "commentcount:>20", "rating:safe", "rating:questionable", "rating:explicit", "type:jpg", "type:png", "type:gif", "type:webm", "type:mp4", "type:swf", "ischild:true", "isparent:true", "parent:1234", "parent:none", "width:1000", "height:1000", "mpixels:1", "ratio:1.33", "filesize:200KB", "duration:>120", "date:2020-10-27", "date:today", "date:yesterday", "duration:>120", "status:active", "status:pending", "inpool:true", "order:id", "order:random", "order:score", "order:score_asc", "order:favcount", "order:favcount_asc", "order:tagcount", "order:tagcount_asc", "order:desclength", "order:desclength_asc", "order:comments", "order:comments_asc", "order:mpixels", "order:mpixels_asc", "order:filesize", "order:filesize_asc", "order:landscape", "order:portrait", "order:change", "order:duration", "order:duration_asc", "status:flagged");
	}

	public RecentSearchesProvider() {
		// Registers the authority with the platform recent-suggestions helper.
		// DATABASE_MODE_2LINES makes stored searches carry a second text line, which is why the
		// recent cursor may contain SUGGEST_COLUMN_TEXT_2.
		setupSuggestions("se.fenvefen.tws.store.RecentSearchesProvider", DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES);
	}

	/**
	 * Builds the cursor for one keystroke: recent searches from the superclass first, then
	 * generated tag rows. selectionArgs[0] must hold the text typed so far.
	 */
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		//Get the results from the recent cursor
		Cursor recentCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);

		// The typed text is split on single spaces. For "wolf solo fu" this gives args ["wolf",
		// "solo", "fu"]; trailing empty pieces are dropped, so "wolf " gives ["wolf"].
		String query = selectionArgs[0];
		String[] args = query.split(" ");
		// lastQuery is everything before the last space, meaning the finished words. For "wolf
		// solo fu", lastIndexOf is 9 and lastQuery is "wolf solo"; with no space it is "". The
		// next line takes the word being typed ("fu"), or "" when the query ends in a space, so
		// args is never indexed when splitting only spaces leaves it empty.
		String lastQuery = query.substring(0, query.lastIndexOf(" ") == -1 ? 0 : query.lastIndexOf(" "));

		//Add the default search terms
		String tagStub = query.endsWith(" ") ? "" : args[args.length - 1];
		// Rows added so far, capped at 300 in the loop below.
		int searchResultsCount = 0;
		MatrixCursor suggestCursor;
		int formatIndex, icon1Index, title1Index, title2Index, queryIndex, idIndex, columns;
		// Copying the recent cursor's column names keeps both cursors in the same shape for the
		// merge. Each index below is -1 when that column is absent, and the >= 0 checks then skip
		// it.
		if (recentCursor != null) {
			suggestCursor = new MatrixCursor(recentCursor.getColumnNames());
			formatIndex = recentCursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_FORMAT);
			icon1Index = recentCursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1);
			title1Index = recentCursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
			title2Index = recentCursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2);
			queryIndex = recentCursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
			idIndex = recentCursor.getColumnIndex(BaseColumns._ID);
			columns = recentCursor.getColumnCount();
		} else {
			// Fallback layout when the superclass gives no cursor; every index stays at -1 here.
			suggestCursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_FORMAT, SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_QUERY});
			formatIndex = icon1Index = title1Index = title2Index = queryIndex = idIndex = -1;
			columns = suggestCursor.getColumnCount();
		}

		// With suggestions disabled, only the recent searches, plus an empty generated cursor, are
		// returned.
		if (MainActivity.searchSuggestionsEnabled) {
			boolean filtersEnabled = MainActivity.filtersEnabled;
			// Generated rows take _id values counting down from Integer.MAX_VALUE, so each row
			// gets a distinct id; 300 rows at most keeps them far from overflow.
			int id = Integer.MAX_VALUE;
			List<String> suggestions = defaultSuggestions;
			// With filters on, the asset list is used instead; it is loaded on first use and kept
			// in MainActivity.pendingLinks for later queries.
			if (filtersEnabled) {
				suggestions = MainActivity.pendingLinks;
				//Load the suggestions from the assets once and cache them
				if (suggestions == null) {
					Context context = getContext();
					LinkedList<String> loadedSuggestions = new LinkedList<>();
					try {
						StringBuilder builder = new StringBuilder();
						AssetManager assets = context.getAssets();
						// The whole asset is read line by line and joined with no separator before
						// parsing, so the JSON must not depend on line breaks inside strings.
						BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("suggestions.json")));
						String line;
						while ((line = reader.readLine()) != null) {
							builder.append(line);
						}
						reader.close();
						JSONArray array = new JSONArray(builder.toString());
						for (int i = 0; i < array.length(); i++) {
							try {
								// An element that is not a string is logged and skipped, and the
								// remaining elements still load.
								loadedSuggestions.add(array.getString(i));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} catch (IOException | JSONException e) {
						// On a read or parse failure, whatever was collected so far, possibly
						// nothing, is kept.
						e.printStackTrace();
					}
					// The list is cached even when empty or partial, so later queries reuse it and
					// do not read the asset again.
					MainActivity.pendingLinks = loadedSuggestions;
					suggestions = loadedSuggestions;
				}
			}
			// Tags are scanned in list order, which makes earlier tags win when more than 300
			// match.
			for (String tag : suggestions) {
				//Stop at the max search results, skip tags that don't match
				if (searchResultsCount >= 300)
					break;
				// The stub is lowercased with Locale.ENGLISH so device locale rules cannot change
				// its letters; tags are not lowercased. An empty stub matches every tag. Example:
				// stub "Fu" becomes "fu" and matches "fur" and "blue_fur".
				if (!tag.contains(tagStub.toLowerCase(Locale.ENGLISH)) && !tagStub.isEmpty())
					continue;

				// The row array is sized to the cursor's column count so values land in the
				// positions the indices found above.
				Object[] values = new Object[columns];
				if (formatIndex >= 0)
					values[formatIndex] = 0;
				if (icon1Index >= 0)
					values[icon1Index] = R.drawable.ic_lightbulb;
				//Set the text
				if (title1Index >= 0) {
					// When the query ends in a space, the tag is a new word and the second line
					// shows the full query typed so far.
					if (query.endsWith(" ")) {
						values[title1Index] = tag;
						values[title2Index] = query;
					} else {
						//Append the term on
						String forTerm = MessageUtil.wrapTerm(lastQuery).append(lastQuery.isEmpty() ? "" : " ").toString();
						values[title1Index] = tag;
						values[title2Index] = forTerm;
					}
				}
				// Choosing a suggestion submits the tag alone as the query text.
				if (queryIndex >= 0)
					values[queryIndex] = tag;
				values[idIndex] = id--;

				//Add the values and increment the count
				suggestCursor.addRow(values);
				searchResultsCount++;
			}
		}

		// Recent searches come first and generated suggestions follow, both in one result.
		Cursor[] cursors = {recentCursor, suggestCursor};
		return new MergeCursor(cursors);
	}
}
