/*
 * Creates the DbManager singleton as the process starts, before any activity can ask for it.
 */
package me.wcy.music.application;

import android.app.Application;

import me.wcy.music.sqlite.DbManager;

public class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DbManager.init(this);
    }
}
