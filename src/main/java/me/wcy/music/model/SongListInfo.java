/*
 * Plain holder for one list row; the adapter shows only season_info and lesson_info.
 */
package me.wcy.music.model;

/**
 * One row of the list screens.
 */
public class SongListInfo {
    public int season;
    public String season_info;
    public String lesson_info;
}
