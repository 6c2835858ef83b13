package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.meldevik.MeldeVikApp;

public class AppPreferences {
    public static volatile AppPreferences instance;

    public final SharedPreferences preferences;

    public final SharedPreferences.Editor editor;

    /**
     * MeldeVikApp.appContext must be set first. One editor is shared, so pending changes from
     * all callers mix until applied or committed.
     */
    public AppPreferences() {
        String spName = "MeldeVik";
        preferences = MeldeVikApp.appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Marks the next launch as a first entry, so the bookshelf greets with its slogan again.
     */
    public void setFirstInStatus(boolean firstIn) {
        editor.putBoolean("isFirstEnter", firstIn).apply();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
