/*
 * Reads server-data.json once at construction and indexes its books by bookId, then answers each
 * endpoint by combining that fixed data with the lists the app fills at run time, so replies can
 * change as records are added: stored play records feed the playNum counts, getPlayRecords,
 * getReadStatistics and readUpToStandard, and stored collections feed collectNum and
 * getCollections. Every endpoint and inspection method except servedFile is synchronized on the
 * instance, so calls arriving on LocalServer's pool threads run one at a time. The obj, arr, str
 * and lng helpers turn a missing or wrongly typed field into an empty object, an empty array, ""
 * or 0 rather than throwing.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The data and the state behind LocalServer: the books, chapters, rights, pushes and configs read from
 * server-data.json, and what the app sends (collections, play records, push messages, push tokens, the
 * tokens issued). Each endpoint method takes the request's payload and returns the reply's payload, or
 * throws Failure with the retCode the reply carries. All state is kept in memory and is lost on stop.
 */
public class ServerState {
    /** The retCode of a request whose access token this server did not issue. */
    public static final int TOKEN_INVALID = 301101;

    public static final int BAD_REQUEST = 400001;

    public static final int NO_RIGHT = 403001;

    public static final int WITHDRAWN = 403002;

    public static final int NOT_FOUND = 404001;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** An error reply: retCode and retMsg, no data. */
    public static class Failure extends Exception {
        private static final long serialVersionUID = 1L;

        public final int retCode;

        public Failure(int retCode, String message) {
            super(message);
            this.retCode = retCode;
        }
    }

    private final Path dir;

    private final JsonObject data;

    private final Map<String, JsonObject> books = new LinkedHashMap<>();

    private final String startTime = LocalDateTime.now().format(TIME);

    private final Set<String> issuedTokens = new HashSet<>();

    /** Collected books by contentId, in the order they were collected. */
    private final Map<String, JsonObject> collections = new LinkedHashMap<>();

    private final List<JsonObject> playRecords = new ArrayList<>();

    private final List<JsonObject> pushMessages = new ArrayList<>();

    /** The last synced push-token payload per userId. */
    private final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();

    private int collectionVersion;

    private int recordVersion;

    public ServerState(Path dir) throws IOException {
        this.dir = dir;
        this.data = JsonParser.parseString(
            new String(Files.readAllBytes(dir.resolve("server-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement book : data.getAsJsonArray("books")) {
            books.put(str(book.getAsJsonObject(), "bookId"), book.getAsJsonObject());
        }
    }

    // ---- tokens

    /** A request passes when its data.accessToken or its userInfo.accessToken is one this server issued. */
    public synchronized boolean acceptsToken(JsonObject envelope) {
        String dataToken = str(obj(envelope, "data"), "accessToken");
        String userToken = str(obj(envelope, "userInfo"), "accessToken");
        return issuedTokens.contains(dataToken) || issuedTokens.contains(userToken);
    }

    /** silent_token: issues a new access token for the query's device and scope. */
    public synchronized JsonObject issueToken(Map<String, String> query) {
        String token = "AT-" + UUID.randomUUID();
        issuedTokens.add(token);
        String deviceId = query.getOrDefault("device_id", "");
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("refresh_token", "RT-" + UUID.randomUUID());
        reply.addProperty("scope", query.getOrDefault("scope", ""));
        reply.addProperty("uid", deviceId);
        reply.addProperty("open_id", "open-" + deviceId);
        reply.addProperty("union_id", "union-" + deviceId);
        return reply;
    }

    // ---- content, rights, play

    public synchronized JsonElement getBookChapters(JsonObject request, String base) throws Failure {
        JsonObject book = book(str(request, "bookId"));
        int offset = num(request, "offset");
        int count = num(request, "count");
        if (offset < 0 || count <= 0) {
            throw new Failure(BAD_REQUEST, "offset must be >= 0 and count > 0");
        }
        JsonArray all = book.getAsJsonArray("chapters");
        boolean descending = "desc".equalsIgnoreCase(str(request, "sort"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < offset + count && i < all.size(); i++) {
            int index = descending ? all.size() - 1 - i : i;
            page.add(chapter(book, index, base));
        }
        JsonObject reply = new JsonObject();
        reply.add("chapters", page);
        reply.addProperty("hasNextPage", offset + count < all.size() ? 1 : 0);
        return reply;
    }

    public synchronized JsonElement getBookDetail(JsonObject request, String base) throws Failure {
        JsonArray bookInfo = new JsonArray();
        for (JsonElement id : arr(request, "bookId")) {
            JsonObject book = books.get(id.getAsString());
            if (book != null) {
                bookInfo.add(bookInfo(book, base));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("bookInfo", bookInfo);
        reply.addProperty("bypassFlag", 0);
        return reply;
    }

    /**
     * The right is looked up by the request's spBookId, matched against the book's spBookId or bookId
     * (ChapterRightRequestBuilder fills it from a field named bookId); the spId is not compared, there
     * being one. A book without a right gives no userBookRight.
     */
    public synchronized JsonElement getUserBookRight(JsonObject request, String base) throws Failure {
        JsonObject reply = new JsonObject();
        String asked = str(request, "spBookId");
        for (JsonObject book : books.values()) {
            if ((str(book, "spBookId").equals(asked) || str(book, "bookId").equals(asked)) && book.has("right")) {
                JsonObject right = book.getAsJsonObject("right");
                JsonObject userBookRight = new JsonObject();
                userBookRight.addProperty("bookId", str(book, "bookId"));
                userBookRight.addProperty("spBookId", str(book, "spBookId"));
                userBookRight.addProperty("spId", spId());
                userBookRight.addProperty("type", num(right, "type"));
                userBookRight.addProperty("isOverdue", overdue(right) ? 1 : 0);
                userBookRight.addProperty("rightCatalog", 1);
                userBookRight.addProperty("endTime", str(right, "endTime"));
                userBookRight.addProperty("chapterRights", chapterRights(book));
                reply.add("userBookRight", userBookRight);
            }
        }
        return reply;
    }

    /** Play info of one chapter: refused for a withdrawn book and for a paid chapter the rights do not cover. */
    public synchronized JsonElement getPlayInfo(JsonObject request, String base) throws Failure {
        JsonObject book = book(str(request, "bookId"));
        if (book.has("withdrawn") && book.get("withdrawn").getAsBoolean()) {
            throw new Failure(WITHDRAWN, "book withdrawn: " + str(book, "bookId"));
        }
        JsonArray chapters = book.getAsJsonArray("chapters");
        int index = -1;
        for (int i = 0; i < chapters.size(); i++) {
            if (str(chapters.get(i).getAsJsonObject(), "chapterId").equals(str(request, "chapterId"))) {
                index = i;
            }
        }
        if (index < 0) {
            throw new Failure(NOT_FOUND, "no chapter " + str(request, "chapterId"));
        }
        boolean owned = hasRight(book, index + 1);
        if (num(book, "payType") == 1 && !owned) {
            throw new Failure(NO_RIGHT, "no right to chapter " + (index + 1));
        }
        JsonObject audio = data.getAsJsonObject("audio");
        JsonObject playInfo = new JsonObject();
        playInfo.addProperty("spId", spId());
        playInfo.addProperty("spChapterId", spChapterId(book, index));
        playInfo.addProperty("playUrl", fileUrl(base, str(audio, "file")));
        playInfo.addProperty("size", fileSize(str(audio, "file")));
        playInfo.addProperty("format", "mp3");
        playInfo.addProperty("promotionType", 0);
        playInfo.addProperty("expireTime", LocalDateTime.now().plusDays(1).format(TIME));
        playInfo.addProperty("bypassFlag", 0);
        playInfo.addProperty("drmFlag", 0);
        playInfo.addProperty("playSourceType", 1);
        playInfo.addProperty("playSourceVer", 1);
        playInfo.addProperty("rightId", owned ? "R-" + str(book, "bookId") : "");
        playInfo.addProperty("passType", 0);
        playInfo.addProperty("ordered", owned ? 1 : 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("lastUpdateTime", startTime);
        reply.add("playInfo", playInfo);
        return reply;
    }

    // ---- user behaviour: collections, play records, pushes, statistics

    public synchronized JsonElement addCollection(JsonObject request, String base) throws Failure {
        List<JsonObject> favorites = new ArrayList<>();
        for (JsonElement element : arr(request, "favorites")) {
            JsonObject favorite = element.getAsJsonObject().deepCopy();
            book(str(favorite, "contentId"));
            if (lng(favorite, "createTime") == 0) {
                favorite.addProperty("createTime", System.currentTimeMillis());
            }
            favorites.add(favorite);
        }
        for (JsonObject favorite : favorites) {
            collections.remove(str(favorite, "contentId"));
            collections.put(str(favorite, "contentId"), favorite);
        }
        collectionVersion++;
        return null;
    }

    public synchronized JsonElement cancelCollection(JsonObject request, String base) throws Failure {
        for (JsonElement favorite : arr(request, "favorites")) {
            collections.remove(str(favorite.getAsJsonObject(), "contentId"));
        }
        collectionVersion++;
        return null;
    }

    /** The collected books of the asked category, newest first, with withdrew set from the data. */
    public synchronized JsonElement getCollections(JsonObject request, String base) throws Failure {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject favorite : collections.values()) {
            if (sameCategory(request, favorite)) {
                JsonObject copy = favorite.deepCopy();
                copy.addProperty("withdrew", withdrawn(str(favorite, "contentId")) ? 1 : 0);
                list.add(copy);
            }
        }
        list.sort((a, b) -> Long.compare(lng(b, "createTime"), lng(a, "createTime")));
        JsonArray favorites = new JsonArray();
        list.forEach(favorites::add);
        JsonObject reply = new JsonObject();
        reply.add("favorites", favorites);
        reply.addProperty("lastVersion", String.valueOf(collectionVersion));
        return reply;
    }

    /** Stores each record as sent (each one is a span of listening, playTime in seconds). */
    public synchronized JsonElement addPlayRecord(JsonObject request, String base) throws Failure {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : arr(request, "records")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            book(str(record, "contentId"));
            if (lng(record, "createTime") == 0) {
                record.addProperty("createTime", System.currentTimeMillis());
            }
            records.add(record);
        }
        playRecords.addAll(records);
        recordVersion++;
        return null;
    }

    /** The latest record of each book of the asked category, newest first, with withdrew set from the data. */
    public synchronized JsonElement getPlayRecords(JsonObject request, String base) throws Failure {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject record : playRecords) {
            JsonObject seen = latest.get(str(record, "contentId"));
            if (sameCategory(request, record) && (seen == null
                || lng(record, "createTime") >= lng(seen, "createTime"))) {
                latest.put(str(record, "contentId"), record);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : latest.values()) {
            JsonObject copy = record.deepCopy();
            copy.addProperty("withdrew", withdrawn(str(record, "contentId")) ? 1 : 0);
            copy.addProperty("coverUrl", coverUrl(base));
            list.add(copy);
        }
        list.sort((a, b) -> Long.compare(lng(b, "createTime"), lng(a, "createTime")));
        JsonArray records = new JsonArray();
        list.forEach(records::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("lastVersion", String.valueOf(recordVersion));
        reply.add("records", records);
        return reply;
    }

    /** The books pushed to this watch, latest push first, one page of pageSize at pageNum (from 1). */
    public synchronized JsonElement getReceiveContentList(JsonObject request, String base) throws Failure {
        int pageNum;
        int pageSize;
        try {
            pageNum = Integer.parseInt(str(request, "pageNum"));
            pageSize = Integer.parseInt(str(request, "pageSize"));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_REQUEST, "pageNum and pageSize must be numbers");
        }
        if (pageNum < 1 || pageSize < 1) {
            throw new Failure(BAD_REQUEST, "pageNum and pageSize must be >= 1");
        }
        List<JsonObject> pushes = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("pushes")) {
            pushes.add(element.getAsJsonObject());
        }
        pushes.sort((a, b) -> Integer.compare(num(a, "lastPushDaysAgo"), num(b, "lastPushDaysAgo")));
        JsonArray contentList = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < from + pageSize && i < pushes.size(); i++) {
            JsonObject push = pushes.get(i);
            JsonObject info = new JsonObject();
            info.addProperty("bookId", str(push, "bookId"));
            info.addProperty("lastPushUserId", str(push, "pushUserId"));
            info.addProperty("firstPushTime", daysAgo(num(push, "firstPushDaysAgo")));
            info.addProperty("lastPushTime", daysAgo(num(push, "lastPushDaysAgo")));
            contentList.add(info);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hasNextPage", from + pageSize < pushes.size() ? 1 : 0);
        reply.add("contentList", contentList);
        return reply;
    }

    /** Records the message (what the server would push to the parent's phone). */
    public synchronized JsonElement sendPushMessage(JsonObject request, String base) throws Failure {
        if (str(request, "msgScene").isEmpty()) {
            throw new Failure(BAD_REQUEST, "msgScene missing");
        }
        JsonObject message = request.deepCopy();
        message.remove("accessToken");
        message.addProperty("receivedTime", System.currentTimeMillis());
        pushMessages.add(message);
        return null;
    }

    /**
     * The reading statistics of the records held: allDuration in minutes (the sum of playTime seconds),
     * bookCount and chapterCount the distinct books and chapters listened to, receivedCount the books pushed.
     */
    public synchronized JsonElement getReadStatistics(JsonObject request, String base) throws Failure {
        long seconds = 0;
        Set<String> bookIds = new HashSet<>();
        Set<String> chapterIds = new HashSet<>();
        for (JsonObject record : playRecords) {
            seconds += lng(record, "playTime");
            bookIds.add(str(record, "contentId"));
            chapterIds.add(str(record, "contentId") + "/" + str(record, "chapterId"));
        }
        JsonObject statistic = new JsonObject();
        statistic.addProperty("id", 1);
        statistic.addProperty("allDuration", seconds / 60);
        statistic.addProperty("bookCount", bookIds.size());
        statistic.addProperty("chapterCount", chapterIds.size());
        statistic.addProperty("receivedCount", data.getAsJsonArray("pushes").size());
        JsonArray statisticList = new JsonArray();
        statisticList.add(statistic);
        JsonObject reply = new JsonObject();
        reply.add("statisticList", statisticList);
        return reply;
    }

    /** Keeps the payload as the push token of the envelope's user. */
    public synchronized JsonElement syncPushToken(JsonObject request, String userId) throws Failure {
        JsonObject token = request.deepCopy();
        token.remove("accessToken");
        pushTokens.put(userId, token);
        return null;
    }

    // ---- child cloud and config (not enveloped)

    /** Up to standard (resultCode 0) when the records created on readDate add up to readStandardMinutes. */
    public synchronized JsonObject readUpToStandard(JsonObject request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("traceId", UUID.randomUUID().toString());
        reply.addProperty("unreadMessage", false);
        LocalDate day;
        try {
            day = LocalDate.parse(str(request, "readDate"), DATE);
        } catch (RuntimeException e) {
            reply.addProperty("resultCode", BAD_REQUEST);
            reply.addProperty("resultDesc", "readDate must be yyyyMMdd");
            return reply;
        }
        long seconds = 0;
        for (JsonObject record : playRecords) {
            LocalDate created = Instant.ofEpochMilli(lng(record, "createTime"))
                .atZone(ZoneId.systemDefault()).toLocalDate();
            if (created.equals(day)) {
                seconds += lng(record, "playTime");
            }
        }
        boolean reached = seconds >= num(data, "readStandardMinutes") * 60L;
        reply.addProperty("resultCode", reached ? 0 : 1);
        reply.addProperty("resultDesc", (reached ? "up to standard: " : "not up to standard: ") + seconds + " s read");
        return reply;
    }

    /** The configs of the asked attributes (all when none is asked); each value is the URL of its file. */
    public synchronized JsonObject getDefaultConfigDetails(JsonObject request, String base) {
        Set<String> asked = new HashSet<>();
        arr(request, "attributes").forEach(attribute -> asked.add(attribute.getAsString()));
        JsonArray details = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("configs")) {
            JsonObject config = element.getAsJsonObject();
            if (asked.isEmpty() || asked.contains(str(config, "attribute"))) {
                JsonObject detail = new JsonObject();
                detail.addProperty("updateTime", num(config, "updateTime"));
                detail.addProperty("attribute", str(config, "attribute"));
                detail.addProperty("type", str(config, "type"));
                detail.addProperty("checkDuration", num(config, "checkDuration"));
                detail.addProperty("value", fileUrl(base, str(config, "file")));
                details.add(detail);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", 0);
        reply.add("defaultConfigDetails", details);
        return reply;
    }

    /** A file this server serves (the audio, the cover and the config files named in the data), or null. */
    public Path servedFile(String name) {
        if (name.equals(str(data.getAsJsonObject("audio"), "file")) || name.equals(str(data.getAsJsonObject("cover"), "file"))) {
            return dir.resolve(name);
        }
        for (JsonElement config : data.getAsJsonArray("configs")) {
            if (name.equals(str(config.getAsJsonObject(), "file"))) {
                return dir.resolve(name);
            }
        }
        return null;
    }

    // ---- what tests may look at

    public synchronized List<JsonObject> pushMessages() {
        return new ArrayList<>(pushMessages);
    }

    public synchronized List<JsonObject> collections() {
        return new ArrayList<>(collections.values());
    }

    public synchronized List<JsonObject> playRecords() {
        return new ArrayList<>(playRecords);
    }

    public synchronized Set<String> issuedTokens() {
        return new HashSet<>(issuedTokens);
    }

    // ---- helpers

    private JsonObject book(String bookId) throws Failure {
        JsonObject book = books.get(bookId);
        if (book == null) {
            throw new Failure(NOT_FOUND, "no book " + bookId);
        }
        return book;
    }

    private boolean withdrawn(String bookId) {
        JsonObject book = books.get(bookId);
        return book != null && book.has("withdrawn") && book.get("withdrawn").getAsBoolean();
    }

    private String spId() {
        return str(data, "spId");
    }

    private static String spChapterId(JsonObject book, int index) {
        return "SP" + str(book.getAsJsonArray("chapters").get(index).getAsJsonObject(), "chapterId");
    }

    private static boolean overdue(JsonObject right) {
        String endTime = str(right, "endTime");
        return !endTime.isEmpty() && endTime.compareTo(LocalDateTime.now().format(TIME)) < 0;
    }

    /** Rights of type 1 cover every chapter, others the listed chapter numbers (from 1); none when overdue. */
    private static boolean hasRight(JsonObject book, int chapterNumber) {
        if (!book.has("right") || overdue(book.getAsJsonObject("right"))) {
            return false;
        }
        return covers(book.getAsJsonObject("right"), chapterNumber);
    }

    private static boolean covers(JsonObject right, int chapterNumber) {
        if (num(right, "type") == 1) {
            return true;
        }
        for (JsonElement number : arr(right, "chapters")) {
            if (number.getAsInt() == chapterNumber) {
                return true;
            }
        }
        return false;
    }

    /** Bit i set when chapter i+1 is covered, as "|"-separated 64-bit words, lowest first. */
    private static String chapterRights(JsonObject book) {
        BitSet bits = new BitSet();
        int count = book.getAsJsonArray("chapters").size();
        for (int number = 1; number <= count; number++) {
            if (covers(book.getAsJsonObject("right"), number)) {
                bits.set(number - 1);
            }
        }
        StringBuilder text = new StringBuilder();
        for (long word : bits.toLongArray()) {
            text.append(text.length() == 0 ? "" : "|").append(word);
        }
        return text.length() == 0 ? "0" : text.toString();
    }

    private JsonObject chapter(JsonObject book, int index, String base) {
        JsonObject source = book.getAsJsonArray("chapters").get(index).getAsJsonObject();
        int count = book.getAsJsonArray("chapters").size();
        JsonObject audio = data.getAsJsonObject("audio");
        JsonObject sourceInfo = new JsonObject();
        sourceInfo.addProperty("spId", spId());
        sourceInfo.addProperty("spChapterId", spChapterId(book, index));
        sourceInfo.addProperty("url", fileUrl(base, str(audio, "file")));
        sourceInfo.addProperty("fileType", "mp3");
        sourceInfo.addProperty("duration", num(audio, "seconds"));
        sourceInfo.addProperty("fileSize", fileSize(str(audio, "file")));
        sourceInfo.addProperty("audioKbps", str(audio, "kbps"));
        sourceInfo.addProperty("definition", 1);
        sourceInfo.addProperty("singleEpub", 0);
        sourceInfo.addProperty("sourceVer", 1);
        sourceInfo.addProperty("onlineTime", startTime);
        sourceInfo.addProperty("activeTime", startTime);
        JsonArray sourceInfos = new JsonArray();
        sourceInfos.add(sourceInfo);
        int playNum = 0;
        for (JsonObject record : playRecords) {
            if (str(record, "chapterId").equals(str(source, "chapterId"))) {
                playNum++;
            }
        }
        JsonObject chapter = new JsonObject();
        chapter.addProperty("bookId", str(book, "bookId"));
        chapter.addProperty("chapterId", str(source, "chapterId"));
        chapter.addProperty("chapterName", str(source, "chapterName"));
        chapter.addProperty("chapterDes", str(source, "chapterName"));
        chapter.addProperty("onlineTime", startTime);
        // 1 marks the first chapter (also a single one), 2 the last, 0 the others.
        chapter.addProperty("indexFlag", index == 0 ? 1 : index == count - 1 ? 2 : 0);
        chapter.addProperty("chapterType", 0);
        chapter.addProperty("wordNum", 0);
        chapter.addProperty("playNum", playNum);
        chapter.addProperty("chapterPayType", num(book, "payType"));
        chapter.addProperty("chapterIndex", index + 1);
        chapter.addProperty("spChapterId", spChapterId(book, index));
        chapter.addProperty("chapterSerial", index + 1);
        chapter.add("chapterSourceInfos", sourceInfos);
        return chapter;
    }

    private JsonObject bookInfo(JsonObject book, String base) {
        String bookId = str(book, "bookId");
        int playNum = 0;
        for (JsonObject record : playRecords) {
            if (str(record, "contentId").equals(bookId)) {
                playNum++;
            }
        }
        JsonObject spBookId = new JsonObject();
        spBookId.addProperty("spId", spId());
        spBookId.addProperty("spBookId", str(book, "spBookId"));
        spBookId.addProperty("playMode", 1);
        JsonArray spBookIds = new JsonArray();
        spBookIds.add(spBookId);
        int chapters = book.getAsJsonArray("chapters").size();
        JsonObject info = new JsonObject();
        info.addProperty("bookId", bookId);
        info.addProperty("bookName", str(book, "bookName"));
        info.addProperty("bookDes", str(book, "bookDes"));
        info.addProperty("summary", str(book, "bookDes"));
        info.addProperty("spId", spId());
        info.addProperty("spName", str(data, "spName"));
        info.add("spBookId", spBookIds);
        info.addProperty("sum", chapters);
        info.addProperty("paidChapterCount", num(book, "payType") == 1 ? chapters : 0);
        info.addProperty("onOffShelf", withdrawn(bookId) ? 0 : 1);
        info.addProperty("childrenLock", 0);
        info.addProperty("collectNum", collections.containsKey(bookId) ? 1 : 0);
        info.addProperty("playNum", playNum);
        info.addProperty("isVip", 0);
        info.addProperty("lastUpdateTime", startTime);
        // Every book has the one cover the server holds, as a square poster of size M.
        JsonObject poster = new JsonObject();
        poster.addProperty("size", "M");
        JsonArray urls = new JsonArray();
        urls.add(coverUrl(base));
        poster.add("url", urls);
        JsonArray squarePoster = new JsonArray();
        squarePoster.add(poster);
        JsonObject picture = new JsonObject();
        picture.add("squarePoster", squarePoster);
        info.add("picture", picture);
        return info;
    }

    private String coverUrl(String base) {
        return fileUrl(base, str(data.getAsJsonObject("cover"), "file"));
    }

    private long fileSize(String name) {
        try {
            return Files.size(dir.resolve(name));
        } catch (IOException e) {
            return 0;
        }
    }

    private static String fileUrl(String base, String name) {
        return base + "/files/" + name;
    }

    private static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).format(TIME);
    }

    private static boolean sameCategory(JsonObject request, JsonObject item) {
        String asked = str(request, "category");
        return asked.isEmpty() || str(item, "category").isEmpty() || asked.equals(str(item, "category"));
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    static int num(JsonObject object, String key) {
        return (int) lng(object, key);
    }

    static long lng(JsonObject object, String key) {
        JsonElement value = object.get(key);
        try {
            return value != null && value.isJsonPrimitive() ? value.getAsLong() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
