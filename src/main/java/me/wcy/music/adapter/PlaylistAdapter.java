/*
 * List adapter that inflates item_playlist rows and fills their two TextViews from the
 * SongListInfo at each position. It keeps the caller's list rather than a copy, so later changes
 * to that list show once the adapter is notified.
 */
package me.wcy.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.wcy.music.R;
import me.wcy.music.model.SongListInfo;

/**
 * Rows of the list screens: the title and the count line under it.
 */
public class PlaylistAdapter extends BaseAdapter {
    private final List<SongListInfo> mData;

    public PlaylistAdapter(List<SongListInfo> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row keeps its views and
            // has only its texts reset below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);
        }
        // The season number is not shown; only season_info and lesson_info reach the row.
        SongListInfo info = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.season_info);
        ((TextView) convertView.findViewById(R.id.tv_lesson_count)).setText(info.lesson_info);
        return convertView;
    }
}
