package com.huawei.readinghabits.modulebook.bookshelf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.readinghabits.R;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bookshelf.adapter.BookShelfContentAdapter;
import app.util.ClickThrottle;
import app.util.SoundLoadListener;
import app.util.SoundPlayer;
import server.LocalServer;

/**
 * What the shelf's tests share: the local server (with more pushed books when a test needs them),
 * starting the shelf, waiting for the io threads, and reading what the user sees.
 */
final class ShelfHarness {
    private ShelfHarness() {
    }

    /** The local server on its usual data, with extra books pushed after the five it has. */
    static LocalServer server(Path dir, int extraBooks) throws IOException {
        Path data = Paths.get("stubs/server");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data)) {
            for (Path file : files) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        JsonObject json = JsonParser.parseString(Files.readString(dir.resolve("server-data.json"))).getAsJsonObject();
        JsonArray books = json.getAsJsonArray("books");
        JsonObject model = books.get(0).getAsJsonObject();
        for (int i = 1; i <= extraBooks; i++) {
            JsonObject book = model.deepCopy();
            book.addProperty("bookId", "B20" + (10 + i));
            book.addProperty("spBookId", "SPB20" + (10 + i));
            book.addProperty("bookName", "Extra Book " + i);
            books.add(book);
            JsonObject push = new JsonObject();
            push.addProperty("bookId", "B20" + (10 + i));
            push.addProperty("pushUserId", "guid-parent-1");
            push.addProperty("firstPushDaysAgo", 100 + i);
            push.addProperty("lastPushDaysAgo", 100 + i);
            json.getAsJsonArray("pushes").add(push);
        }
        Files.writeString(dir.resolve("server-data.json"), json.toString(), StandardCharsets.UTF_8);
        LocalServer server = new LocalServer(LocalServer.DEFAULT_PORT, dir);
        server.start();
        return server;
    }

    /** Opens the shelf as the launcher does, the storage permissions granted. */
    static BookShelfActivity startShelf(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(BookShelfActivity.class).setup().get();
    }

    /** Opens the shelf and waits until its first page shows. */
    static BookShelfActivity startLoadedShelf(Application app) throws InterruptedException {
        BookShelfActivity shelf = startShelf(app);
        waitFor(() -> shelf.binding.loadingLayout.getVisibility() == View.GONE && !bookNames(shelf).isEmpty());
        return shelf;
    }

    /** Lets the main looper (its clock too) and the io threads run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(20);
        }
    }

    static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    /** A tap a second or more after the previous one, as the shelf's click throttle asks. */
    static void tap(View view) {
        ClickThrottle.Holder.INSTANCE.lastTime = 0;
        view.performClick();
    }

    /** The names of the shelf's book rows now laid out, top to bottom. */
    static List<String> bookNames(BookShelfActivity shelf) {
        List<String> names = new ArrayList<>();
        for (BookShelfContentAdapter.ContentViewHolder row : rows(shelf)) {
            names.add(row.bookName.getText().toString());
        }
        return names;
    }

    /** The laid-out row showing the book of this name. */
    static BookShelfContentAdapter.ContentViewHolder row(BookShelfActivity shelf, String name) {
        for (BookShelfContentAdapter.ContentViewHolder row : rows(shelf)) {
            if (row.bookName.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + bookNames(shelf));
    }

    private static List<BookShelfContentAdapter.ContentViewHolder> rows(BookShelfActivity shelf) {
        List<BookShelfContentAdapter.ContentViewHolder> rows = new ArrayList<>();
        RecyclerView list = shelf.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof BookShelfContentAdapter.ContentViewHolder) {
                rows.add((BookShelfContentAdapter.ContentViewHolder) holder);
            }
        }
        return rows;
    }

    /** The footer's text, or null while the footer is not laid out. */
    static String footerText(BookShelfActivity shelf) {
        RecyclerView list = shelf.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textView);
            if (text != null) {
                return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
            }
        }
        return null;
    }

    /** Shows the list's last row, as a user scrolling to the end does. */
    static void scrollToEnd(BookShelfActivity shelf) throws InterruptedException {
        RecyclerView list = shelf.binding.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(20);
    }

    /** The asset of the sound last handed to the sound pool. */
    static String lastSound() {
        Object listener = ReflectionHelpers.getField(shadowOf(SoundPlayer.getInstance().soundPool), "listener");
        return listener == null ? null : ((SoundLoadListener) listener).path;
    }

    static String text(BookShelfActivity shelf, int id) {
        return ((TextView) shelf.binding.recyclerView.findViewById(id)).getText().toString();
    }

    static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }
}
