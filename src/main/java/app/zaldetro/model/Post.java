/*
 * Builds a post model from one JSON object and tests it against blacklist terms. The constructor
 * picks a nested or a flat key layout separately for each section (file, score, tags, flags,
 * relationships), fills every field in one pass, and ends by building two HTML summary strings.
 * The static helpers turn JSON arrays into lists and read range terms such as "score:<=4".
 * matchesTerms combines those helpers with the tag lists, rating, score, favourite count and
 * duration, and matchesSearch runs it over each blacklist entry. saveToCache writes one
 * DownloadItem per file URL into the downloads database.
 */
package app.zaldetro.model;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tagging.PostTags;

import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;

import storage.SeenDao;

import repository.SeenPostRepository;

import scoring.PostScore;

import calls.CallContext;

import moderation.PostFlags;

import relations.PostRelationships;

import format.Messages;

import app.predicates.SearchPredicate;

import daostatements.DaoStatement;

import app.dispatch2.DownloadItem;

import app.dispatch2.MultiTypeHolder;

import app.playback.CompositeHolder;

import app.settings.AppPreferences;

import com.bumptech.glide.f_2;

public class Post {
    public final String description;
    public final int approverId;
    public final CallContext alternates;
    public final int commentCount;
    public final long createdAt;
    public final PostFlags flags;
    /**
     * Built from width, height, an extension code, size, md5 and URL, in that order; the code
     * comes from the extension switch in the constructor.
     */
    public final TimestampedEntry file;
    public final boolean animatedPng;
    /**
     * Boxed Integer pool ids in server order, with duplicates removed by parseIntList.
     */
    public final LinkedList pools;
    public final int postId;
    /** The same value as postId. */
    public final int id;
    /**
     * In the flat layout this carries the full file's dimensions, not the preview's own.
     */
    public final SimpleEntry preview;
    public final PostRelationships relationships;
    public String rating;
    /**
     * The score arrow and total followed by summaryHtml, so it always ends with the same text as
     * summaryHtml.
     */
    public final String infoHtml;
    public final SimpleEntry sample;
    public final LinkedList sources;
    public final String summaryHtml;
    public final JSONObject rawJson;
    public final int uploaderId;
    /**
     * Both start false; only code outside this class sets them true.
     */
    public boolean cached, visible;
    /**
     * -1 when the JSON duration is null or missing, and range terms compare against that -1 as an
     * ordinary number.
     */
    public final int duration;
    public boolean favorited;
    public int favCount;
    public boolean checked, marked;
    public boolean dirty;
    public boolean noteLocked;
    public boolean pendingSync;
    public PostScore score;
    public PostTags tags;

    /**
     * Throws JSONException when a required key is missing or has the wrong type, for example
     * fav_count, id, comment_count, rating, description or created_at, so a half-built Post never
     * escapes.
     */
    public Post(JSONObject json) throws JSONException {
        favCount = json.getInt("fav_count");
        favorited = json.getBoolean("is_favorited");
        // Because -1 stands for no duration, a term "duration:<=10" counts for posts without one,
        // since -1 <= 10.
        duration = json.isNull("duration") ? -1 : json.getInt("duration");
        postId = json.getInt("id");
        id = postId;
        approverId = json.isNull("approver_id") ? -1 : json.getInt("approver_id");
        uploaderId = json.isNull("uploader_id") ? -1 : json.getInt("uploader_id");
        commentCount = json.getInt("comment_count");
        if (!json.isNull("change_seq")) {
            json.getLong("change_seq");
        }

        // Записываем основные поля поста...
        rating = json.getString("rating");
        description = json.getString("description");

        // Парсим источники и пулы
        if (!json.isNull("sources")) {
            // parseStringList sorts, so sources come out in alphabetical order, not in the order
            // the server sent them.
            sources = parseStringList(json.getJSONArray("sources"));
        } else {
            sources = new LinkedList();
        }
        if (!json.isNull("pools")) {
            // Duplicate pool ids are dropped here; an array [4, 4, 9] yields [4, 9].
            pools = parseIntList(json.getJSONArray("pools"));
        } else {
            pools = new LinkedList();
        }

        // Парсим даты создания и апдейта поста
        DateFormat dateFormat = null;
        // A new formatter is made for every post; if creating it fails, dateFormat stays null and
        // createdAt ends as 0.
        try {
            // The pattern expects milliseconds and a trailing zone offset, and uses the default
            // locale because none is passed.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        } catch (Exception e) {
            e.printStackTrace();
            f_2.v(e);
        }
        // A ParseException leaves whatever was already set: if created_at parses but updated_at
        // does not, createdAt still keeps the parsed creation time.
        long createTimestamp = 0L;
        long updateTimestamp = 0L;
        if (dateFormat != null) {
            try {
                // A missing created_at throws JSONException, which the ParseException catch below
                // does not handle, so it leaves the constructor.
                Date createDate = dateFormat.parse(json.getString("created_at"));
                createTimestamp = createDate.getTime();
                if (!json.isNull("updated_at")) {
                    Date updateDate = dateFormat.parse(json.getString("updated_at"));
                    updateTimestamp = updateDate.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        createdAt = createTimestamp;

        // Заполняем данные об оригинальном файле
        TimestampedEntry fileSample;
        // A non-null "file" object selects the nested layout for file, preview and sample alike;
        // otherwise the flat keys such as file_url and file_ext are required.
        if (!json.isNull("file")) {
            JSONObject fileObject = json.getJSONObject("file");
            int width = fileObject.getInt("width");
            int height = fileObject.getInt("height");
            String ext = fileObject.getString("ext");
            int extTypeInt;
            // Only all-lowercase or all-uppercase spellings match, so "Png" or "jpg" fall to the
            // default code 2.
            switch (ext) {
                case "png":
                case "PNG":
                    extTypeInt = 1;
                    break;
                case "gif":
                case "GIF":
                    extTypeInt = 3;
                    break;
                case "webm":
                case "WEBM":
                    extTypeInt = 4;
                    break;
                case "mp4":
                case "MP4":
                    extTypeInt = 5;
                    break;
                case "swf":
                case "SWF":
                    extTypeInt = 6;
                    break;
                default:
                    extTypeInt = 2;
                    break;
            }
            long fileSize = fileObject.getLong("size");
            String md5 = fileObject.getString("md5");
            String url = fileObject.getString("url");
            fileSample = new TimestampedEntry(width, height, extTypeInt, fileSize, md5, url);
        } else {
            int width = json.getInt("image_width");
            int height = json.getInt("image_height");
            String ext = json.getString("file_ext");
            int extTypeInt;
            switch (ext) {
                case "png":
                case "PNG":
                    extTypeInt = 1;
                    break;
                case "gif":
                case "GIF":
                    extTypeInt = 3;
                    break;
                case "webm":
                case "WEBM":
                    extTypeInt = 4;
                    break;
                case "mp4":
                case "MP4":
                    extTypeInt = 5;
                    break;
                case "swf":
                case "SWF":
                    extTypeInt = 6;
                    break;
                default:
                    extTypeInt = 2;
                    break;
            }
            long size = json.getLong("file_size");
            String md5 = json.getString("md5");
            String url = json.getString("file_url");
            fileSample = new TimestampedEntry(width, height, extTypeInt, size, md5, url);
        }
        file = fileSample;

        // Заполняем данные о preview версии поста
        SimpleEntry canBeImageWebmOrMp4;
        // In the nested layout a missing url key gives a null url rather than an exception, which
        // getSample later treats as no sample.
        if (!json.isNull("file")) {
            JSONObject samples = json.getJSONObject("preview");
            int width = samples.getInt("width");
            int height = samples.getInt("height");
            String url = samples.has("url") ? samples.getString("url") : null;
            canBeImageWebmOrMp4 = new SimpleEntry(width, height, url);
        } else {
            // The flat layout has no preview size of its own, so the full image width and height
            // are reused.
            int width = json.getInt("image_width");
            int height = json.getInt("image_height");
            String url = json.getString("preview_file_url");
            canBeImageWebmOrMp4 = new SimpleEntry(width, height, url);
        }
        preview = canBeImageWebmOrMp4;

        /// Заполняем данные о "мыльной" версии поста
        SimpleEntry sampleFile;
        if (!json.isNull("file")) {
            JSONObject fileObject = json.getJSONObject("sample");
            int width = fileObject.getInt("width");
            int height = fileObject.getInt("height");
            String url = fileObject.has("url") ? fileObject.getString("url") : null;
            sampleFile = new SimpleEntry(width, height, url);
        } else {
            int width = json.getInt("image_width");
            int height = json.getInt("image_height");
            String url = json.getString("sample_url");
            sampleFile = new SimpleEntry(width, height, url);
        }
        sample = sampleFile;

        // Заполняем данные о video version
        CallContext callContext;
        // org.json's isNull is also true for an absent key, so flat-layout posts with no "sample"
        // get all three video slots set to null.
        if (json.isNull("sample")) {
            // Пустые данные
            callContext = new CallContext(23, null, null, null);
        } else {
            JSONObject sampleObject = json.getJSONObject("sample");

            MediaUrls mediaUrlsOriginal = null;
            MediaUrls mediaUrls720p = null;
            MediaUrls mediaUrls480p = null;
            if (sampleObject.has("alternates")) {
                JSONObject alternatesObject = sampleObject.getJSONObject("alternates");
                String[] fields = new String[]{"original", "720p", "480p"};
                // A quality is kept only if its object has type "video"; any other type leaves
                // that slot null.
                for (int i = 0; i < 3; i++) {
                    String field = fields[i];
                    if (alternatesObject.has(field)) {
                        JSONObject videoObject = alternatesObject.getJSONObject(field);
                        if (videoObject.has("type") && videoObject.getString("type").equals("video")) {
                            String webm = null;
                            String mp4 = null;
                            if (videoObject.has("urls")) {
                                JSONArray urls = videoObject.getJSONArray("urls");
                                // The last URL ending in .webm and the last ending in .mp4 win;
                                // ["a.webm", "b.mp4", "c.webm"] gives webm c.webm and mp4 b.mp4,
                                // and other URLs are ignored.
                                for (int j = 0; j < urls.length(); j++) {
                                    String urls2 = urls.getString(j);
                                    if (urls2.endsWith(".webm")) {
                                        webm = urls2;
                                    } else if (urls2.endsWith(".mp4")) {
                                        mp4 = urls2;
                                    }
                                }
                            }

                            // The fields array holds only these three names, so index always ends
                            // between 1 and 3 here.
                            int index = -1;
                            switch (field) {
                                case "original":
                                    index = 1;
                                    break;
                                case "720p":
                                    index = 2;
                                    break;
                                case "480p":
                                    index = 3;
                                    break;
                            }
                            // The mp4 URL is passed before the webm URL; keep this order if the
                            // constructor call changes.
                            MediaUrls mediaUrls = new MediaUrls(0, mp4, webm);
                            if (index == 1) {
                                mediaUrlsOriginal = mediaUrls;
                            } else if (index == 2) {
                                mediaUrls720p = mediaUrls;
                            } else if (index == 3) {
                                mediaUrls480p = mediaUrls;
                            }
                        }
                    }
                }
            }

            callContext = new CallContext(23, mediaUrlsOriginal, mediaUrls720p, mediaUrls480p);
        }
        alternates = callContext;

        // Заполняем данные о вотвоте:
        PostScore postScore;
        // An "up_score" key selects the flat layout; without it a nested "score" object with up,
        // down and total is required, or getJSONObject throws.
        if (json.has("up_score")) {
            int up = json.getInt("up_score");
            int down = json.getInt("down_score");
            int total = json.getInt("score");
            postScore = new PostScore(up, down, total);
        } else {
            JSONObject scoreObject = json.getJSONObject("score");
            int up = scoreObject.getInt("up");
            int down = scoreObject.getInt("down");
            int total = scoreObject.getInt("total");
            postScore = new PostScore(up, down, total);
        }
        score = postScore;

        // Заполняем данные об тегах поста
        PostTags postTags;
        // The artist list falls back to the "director" array when "artist" is absent; all eight
        // category arrays must exist, and each comes back sorted.
        if (json.has("tags")) {
            JSONObject tagsObject = json.getJSONObject("tags");
            LinkedList artist = parseStringList(tagsObject.getJSONArray(!tagsObject.has("artist") ? "director" : "artist"));
            LinkedList general = parseStringList(tagsObject.getJSONArray("general"));
            LinkedList species = parseStringList(tagsObject.getJSONArray("species"));
            LinkedList character = parseStringList(tagsObject.getJSONArray("character"));
            LinkedList copyright = parseStringList(tagsObject.getJSONArray("copyright"));
            LinkedList invalid = parseStringList(tagsObject.getJSONArray("invalid"));
            LinkedList lore = parseStringList(tagsObject.getJSONArray("lore"));
            LinkedList meta = parseStringList(tagsObject.getJSONArray("meta"));

            postTags = new PostTags(general, species, character, copyright, artist, invalid, lore, meta);
        } else {
            // Splitting on single spaces puts every tag, unsorted, into general; an empty
            // tag_string yields one empty tag, and double spaces yield empty tags too.
            String[] tags = json.getString("tag_string").split(" ");
            List<String> general = Arrays.asList(tags);
            // The other seven categories are empty in this layout, so meta-based checks such as
            // animatedPng are false for flat posts.
            postTags = new PostTags(general, new ArrayList(0), new ArrayList(0), new ArrayList(0), new ArrayList(0), new ArrayList(0), new ArrayList(0), new ArrayList(0));
        }
        tags = postTags;

        // Заполняем данные о флагах поста
        PostFlags postFlags;
        // Missing or null flag values count as false, and noteLocked changes only when its key
        // holds a value.
        if (json.has("flags")) {
            JSONObject tagsObject = json.getJSONObject("flags");
            boolean isPending = tagsObject.isNull("pending") ? false : tagsObject.getBoolean("pending");
            boolean isFlagged = tagsObject.isNull("flagged") ? false : tagsObject.getBoolean("flagged");
            if (!tagsObject.isNull("note_locked")) {
                noteLocked = tagsObject.getBoolean("note_locked");
            }
            if (!tagsObject.isNull("status_locked")) {
                try {
                    tagsObject.getBoolean("status_locked");
                } catch (JSONException e) {
                    e.printStackTrace();
                    f_2.v(e);
                }
            }
            if (!tagsObject.isNull("rating_locked")) {
                tagsObject.getBoolean("rating_locked");
            }
            boolean isDeleted = tagsObject.isNull("deleted") ? false : tagsObject.getBoolean("deleted");

            postFlags = new PostFlags(isPending, isFlagged, isDeleted);
        } else {
            boolean isPending = json.isNull("is_pending") ? false : json.getBoolean("is_pending");
            boolean isFlagged = json.isNull("is_flagged") ? false : json.getBoolean("is_flagged");
            if (!json.isNull("is_note_locked")) {
                noteLocked = json.getBoolean("is_note_locked");
            }
            if (!json.isNull("is_status_locked")) {
                try {
                    json.getBoolean("is_status_locked");
                } catch (JSONException e) {
                    e.printStackTrace();
                    f_2.v(e);
                }
            }
            if (!json.isNull("is_rating_locked")) {
                json.getBoolean("is_rating_locked");
            }
            boolean isDeleted = json.isNull("is_deleted") ? false : json.getBoolean("is_deleted");

            postFlags = new PostFlags(isPending, isFlagged, isDeleted);
        }
        flags = postFlags;

        // Заполняем данные о связях поста с другими постами
        PostRelationships postRelationships;
        // has_children and has_active_children must be present in both layouts or getBoolean
        // throws; only parentId, children and hasActiveChildren reach PostRelationships.
        if (json.has("relationships")) {
            JSONObject relationshipsObject = json.getJSONObject("relationships");
            int parentId = relationshipsObject.isNull("parent_id") ?
                    -1 : relationshipsObject.getInt("parent_id");
            LinkedList children = new LinkedList();
            if (!relationshipsObject.isNull("children")) {
                children = Post.parseIntList(relationshipsObject.getJSONArray("children"));
            }
            boolean hasChildren = relationshipsObject.getBoolean("has_children");
            boolean hasActiveChildren = relationshipsObject.getBoolean("has_active_children");

            postRelationships = new PostRelationships(parentId, children, hasActiveChildren);
        } else {
            int parentId = json.isNull("parent_id") ?
                    -1 : json.getInt("parent_id");
            LinkedList children = new LinkedList();
            if (!json.isNull("children_ids")) {
                // Children ids come as one space-separated string; non-numeric pieces are skipped,
                // so "12 x 15" gives [12, 15], and unlike the nested branch duplicates are kept.
                for (String child : json.getString("children_ids").split(" ")) {
                    try {
                        children.add(Integer.parseInt(child));
                    } catch (Exception e) {
                    }
                }
            }
            boolean hasChildren = json.getBoolean("has_children");
            boolean hasActiveChildren = json.getBoolean("has_active_children");

            postRelationships = new PostRelationships(parentId, children, hasActiveChildren);
        }
        relationships = postRelationships;

        this.dirty = false;
        this.cached = false;
        // Keeps a reference to the caller's JSONObject, so later changes to that object show
        // through rawJson.
        this.rawJson = json;

        // Устанавливаем цвета и прочеее
        StringBuilder tagsCompact = new StringBuilder();
        StringBuilder tagsSmall = new StringBuilder();
        if (this.score.total > 0) {
            tagsCompact.append("<font color=green>↑</font>");
        } else if (this.score.total == 0) {
            tagsCompact.append("↕");
        } else {
            tagsCompact.append("<font color=red>↓</font>");
        }
        tagsCompact.append(this.score.total).append(" ");

        tagsSmall.append("<font color=red>♥</font>");
        tagsSmall.append(this.favCount).append(" ");

        if (this.commentCount > 0) {
            tagsSmall.append("C ");
        }

        String ratingLowerCase = this.rating.toLowerCase(Locale.ENGLISH);
        // Any rating other than s or q, including unknown letters, shows as a red E; the
        // lowercasing here does not change the stored rating.
        switch (ratingLowerCase) {
            case "s":
                tagsSmall.append("<font color=green>S</font>");
                break;
            case "q":
                tagsSmall.append("<font color=yellow>Q</font>");
                break;
            default:
                tagsSmall.append("<font color=red>E</font>");
                break;
        }

        // parentId is -1 when there is no parent, so only positive ids add the orange P; pools add
        // a green P after it.
        if (this.relationships.parentId > 0) {
            tagsSmall.append(" <font color=#ffA500>P</font>");
        }
        if (this.relationships.hasActiveChildren) {
            tagsSmall.append(" <font color=#ffA500>C</font>");
        }
        if (!this.pools.isEmpty()) {
            tagsSmall.append(" <font color=green>P</font>");
        }
        summaryHtml = tagsSmall.toString();
        tagsCompact.append(tagsSmall);
        infoHtml = tagsCompact.toString();

        // Опции
        checked = false;
        visible = false;
        marked = false;
        // Lists fed by parseStringList are sorted, but contains scans the whole list, so the
        // position of "animated_png" does not matter.
        animatedPng = ((AbstractList) tags.meta).contains("animated_png");
    }

    public static int countRangeMatch(String tag, String key1, int[] value, int tagValue, int countABC, String key2, String key3, String key4, String key5) {
        // <=
        if (parseRangeValue(tag, key1, "<=", value)) {
            // The operators are tried in the order <=, <, >=, >, :, and only the first one whose
            // key is found and whose number parses is evaluated. <= must come before <, since
            // "score:<=4" also contains "score:<", and splitting it on "<" leaves "=4", which does
            // not parse. A key that is found but has a bad number falls through to the later
            // operators. The incoming countABC is returned plus one when the chosen comparison
            // holds.
            if (tagValue <= value[0]) {
                countABC++;
            }
            // <
        } else if (parseRangeValue(tag, key2, "<", value)) {
            if (tagValue < value[0]) {
                countABC++;
            }
            // >=
        } else if (parseRangeValue(tag, key3, ">=", value)) {
            if (tagValue >= value[0]) {
                countABC++;
            }
            // >
        } else if (parseRangeValue(tag, key4, ">", value)) {
            if (tagValue > value[0]) {
                countABC++;
            }
        } else if (parseRangeValue(tag, key5, ":", value)) {
            if (tagValue == value[0]) {
                countABC++;
            }
        }
        return countABC;
    }

    /**
     * Entries that are not integers are logged and skipped; order is kept and duplicates are
     * removed with a linear contains check, so the cost grows with the square of the length.
     */
    public static LinkedList parseIntList(JSONArray json) {
        int child;
        LinkedList result = new LinkedList();
        for (int i = 0; i < json.length(); i++) {
            try {
                child = json.getInt(i);
                if (!result.contains(child)) {
                    result.add(child);
                }
            } catch (JSONException e) {
                f_2.v(e);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Entries that fail getString are logged and skipped, and the result is sorted in natural
     * String order, so callers never see server order.
     */
    public static LinkedList parseStringList(JSONArray json) {
        LinkedList list = new LinkedList();
        for (int i = 0; i < json.length(); i++) {
            try {
                list.add(json.getString(i));
            } catch (JSONException e) {
                f_2.v(e);
                e.printStackTrace();
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Writes value[0] only when it returns true, so a caller reusing the array must read it only
     * after success.
     */
    public static boolean parseRangeValue(String tag, String key, String splitToken, int[] value) {
        if (tag.contains(key)) {
            // The whole term is split on the token, not just the part after the key, and only the
            // second piece is read: "score:<=4" split on "<=" gives ["score:", "4"], so value[0]
            // becomes 4.
            String[] values = tag.split(splitToken);
            if (values.length > 1) {
                try {
                    value[0] = Integer.parseInt(values[1]);
                    return true;
                } catch (NumberFormatException numberFormatException) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Every element must be a String or the cast throws; an empty list gives "".
     */
    public static String joinWithSpaces(List list) {
        StringBuilder list2 = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            list2.append((String) it.next());
            if (it.hasNext()) {
                list2.append(" ");
            }
        }
        return list2.toString();
    }

    /**
     * The timestamp is taken before the lock, so it records when the call began, not when the row
     * was written.
     */
    public final void saveToCache(Context context) {
        long timestamp = System.currentTimeMillis();
        if (CompositeHolder.primaryInstance == null) {
            CompositeHolder.primaryInstance = new CompositeHolder(context, 14);
        }
        CompositeHolder downloadManager = CompositeHolder.primaryInstance;
        String filePath = (String) file.url;
        MultiTypeHolder downloadDao = ((AppDownloadsDatabase) downloadManager.target).downloadDao();
        // The lookup and the insert share one synchronized block on the database object, so
        // callers that lock the same object cannot slip between them, and repeated calls for the
        // same file URL add at most one row.
        synchronized (((AppDownloadsDatabase) downloadManager.target)) {
            if (((DownloadItem) SeenPostRepository.perform((SeenDao) downloadDao.first, true, false, new SearchPredicate(filePath, 14))) == null) {
                StringBuilder tagsSb = new StringBuilder();
                // General tags joined by single spaces, the same result joinWithSpaces would give.
                Iterator iterator = ((AbstractList) tags.general).iterator();
                while (iterator.hasNext()) {
                    tagsSb.append((String) iterator.next());
                    if (iterator.hasNext()) {
                        tagsSb.append(" ");
                    }
                }
                String tagsRaw = tagsSb.toString();

                int score = this.score.total;
                int favCount = this.favCount;
                // 1 when the meta tags include "animated_png", otherwise 0.
                int sourceType = animatedPng ? 1 :
                        0;
                String rating = this.rating;
                DownloadItem result;
                // The rating maps "e" to "explicit", "s" to "safe" and anything else, including
                // unknown letters, to "questionable", ignoring case.
                result = new DownloadItem(filePath, timestamp, postId,
                        Messages.extensionName(file.count), file.timestamp, artistsKey(), file.label,
                        (String) preview.c, getAllTagsText(), tagsRaw, score, favCount,
                        sourceType, rating.equalsIgnoreCase("e") ?
                        "explicit" : (rating.equalsIgnoreCase("s") ?
                        "safe" : "questionable"), null);

                SeenPostRepository.perform((SeenDao) downloadDao.first, false, true, new DaoStatement(9, downloadDao, new DownloadItem[]{result}));
            }
        }
    }

    public final LinkedList allTags() {
        LinkedList<String> all = new LinkedList<>();
        List[] tags = new List[]{(List) this.tags.lore, (AbstractList) this.tags.character, (AbstractList) this.tags.meta,
                (AbstractList) this.tags.copyright, (AbstractList) this.tags.species, (AbstractList) this.tags.general,
                (AbstractList) this.tags.artist};

        for (List<String> tagType : tags) {
            for (String tag : tagType) {
                all.add(tag);
            }
        }
        return all;
    }

    /**
     * Artist names are joined by underscores, for example ["a", "b"] gives "a_b"; an empty artist
     * list gives "".
     */
    public final String artistsKey() {
        Object object = this.tags.artist;
        StringBuilder builder = new StringBuilder();
        Iterator iterator = ((AbstractList) this.tags.artist).iterator();
        while (iterator.hasNext()) {
            builder.append((String) iterator.next());
            if (iterator.hasNext()) {
                builder.append("_");
            }
        }
        String key2 = builder.toString();
        // A key that starts with "..." gets a leading "-", so "...x" becomes "-...x".
        if (key2.startsWith("...")) {
            key2 = "-".concat(key2);
        }
        return key2;
    }

    /**
     * A sample with a null url or the literal text "null" is replaced by a new entry copied from
     * the preview's width, height and url.
     */
    public final SimpleEntry getSample() {
        if (sample != null && sample.c != null && !sample.c.equals("null")) {
            return sample;
        } else {
            return new SimpleEntry(preview.a, preview.b, (String) preview.c);
        }
    }

    /**
     * Two posts are equal whenever their ids match, even if every other field differs; hashCode
     * uses the same id to stay consistent.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof Post && ((Post) o).postId == postId;
    }

    @Override
    public final int hashCode() {
        return postId;
    }

    /**
     * Returns "None" for no pools; otherwise ids joined by comma and newline, so [3, 7] gives
     * "3,\n7".
     */
    public final String getPoolsText() {
        if (pools.isEmpty()) {
            return "None";
        } else {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = pools.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                if (iterator.hasNext()) {
                    builder.append(",\n");
                }
            }
            return builder.toString();
        }
    }

    /**
     * The same order and duplicates as allTags, joined by single spaces.
     */
    public final String getAllTagsText() {
        List tags = allTags();
        StringBuilder tagsSb = new StringBuilder();
        Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            tagsSb.append((String) iterator.next());
            if (iterator.hasNext()) {
                tagsSb.append(" ");
            }
        }
        return tagsSb.toString();
    }

    /**
     * Returns true on the first blacklist entry whose tags match and whose excluded tags do not.
     * An entry with no tags has target 0 and so matches every post, unless one of its excluded
     * terms matches.
     */
    public final boolean matchesSearch(AppPreferences prefs) {

        // The blacklist is static and loaded lazily on first use, so later calls reuse the list
        // loaded by whichever prefs object came first.
        if (AppPreferences.blacklist == null) {
            prefs.loadBlacklist();
        }
        ArrayList<TagQuery> blacklist = AppPreferences.blacklist;
        for (TagQuery queryWrapper : blacklist) {
            List<String> list = queryWrapper.tags;
            List<String> list2 = queryWrapper.excludedTags;
            // Needs at least as many matches as there are terms. Matches can come from several
            // sources per term, so this usually but not strictly means that every term matched.
            boolean matchedCurrent = matchesTerms(list.size(), list);
            // A target of 1 means any single excluded term is enough, and an empty excluded list
            // never matches.
            boolean matchedInverse = matchesTerms(1, list2);
            if (matchedCurrent && !matchedInverse) {
                return true;
            }
        }
        return false;
    }

    // Считает совпадения терминов с тегами, рейтингом и диапазонами; true, если их не меньше targetScore
    public final boolean matchesTerms(int targetScore, List terms) {
        int matched = 0;
        for (String term : (List<String>) terms) {
            List[] tags = new List[]{(List) this.tags.lore, (AbstractList) this.tags.character, (AbstractList) this.tags.meta,
                    (AbstractList) this.tags.copyright, (AbstractList) this.tags.species, (AbstractList) this.tags.general,
                    (AbstractList) this.tags.artist};
            for (List<String> tag : tags) {
                for (String blacklistedTag : tag) {
                    // Empty terms are never counted, so empty tags produced by splitting
                    // tag_string cannot match.
                    if (term.isEmpty() || !term.equals(blacklistedTag)) {
                        continue;
                    }
                    matched++;
                    if (matched >= targetScore) {
                        return true;
                    }
                }
            }
            // rating:e rating:q score:<=4 favcount:<=4 duration:<=10
            if ((term.contains("rating:e") && rating.equals("e")) ||
                    (term.contains("rating:q") && rating.equals("q")) ||
                    (term.contains("rating:s") && rating.equals("s"))) {
                matched++;
            }
            // The same one-element array serves all three range checks; each check reads it only
            // after its own parse has written it.
            int[] value = new int[1];
            matched = countRangeMatch(term, "score:<=", value, score.total, matched, "score:<", "score:>=", "score:>", "score:");
            matched = countRangeMatch(term, "favcount:<=", value, favCount, matched, "favcount:<", "favcount:>=", "favcount:>", "favcount:");
            matched = countRangeMatch(term, "duration:<=", value, duration, matched, "duration:<", "duration:>=", "duration:>", "duration:");
            // Stops once enough matches are found, since later terms can only raise the count.
            if (matched >= targetScore) break;
        }
        return matched >= targetScore;
    }
}
