/*
 * Plays one video in a VideoView with the stock MediaController. The title and the video address
 * both come from string extras of the intent that started the screen.
 */
package me.wcy.music.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import me.wcy.music.R;
import me.wcy.music.utils.binding.Bind;

/**
 * Plays the video lesson at "media_player" and shows its "media_title".
 */
public class ActivityMainMedia extends BaseActivity {
    @Bind(R.id.tv_media_title)
    private TextView tvTitle;
    @Bind(R.id.video_view)
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        tvTitle.setText(getIntent().getStringExtra("media_title"));
        videoView.setMediaController(new MediaController(this));
        // Uri.parse needs a non-null string, so the intent must carry "media_player". Playback is
        // asked for at once, without waiting for the video to be prepared.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("media_player")));
        videoView.start();
    }
}
