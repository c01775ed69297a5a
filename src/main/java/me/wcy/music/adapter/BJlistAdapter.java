/*
 * Uses the same row layout and binding as PlaylistAdapter and adds nothing, which gives the lesson
 * tab its own adapter type.
 */
package me.wcy.music.adapter;

import java.util.List;

import me.wcy.music.model.SongListInfo;

/**
 * Rows of the video lesson tab, shown like the other lists.
 */
public class BJlistAdapter extends PlaylistAdapter {

    public BJlistAdapter(List<SongListInfo> data) {
        super(data);
    }
}
