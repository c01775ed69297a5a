// Stand-in for the txt reader library's reading screen, written for this app: shows the whole
// UTF-8 text of a file in a scrolling view, or that the file can't be read.
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HwTxtPlayActivity extends Activity {
    private static final String FILE_PATH = "file_path";

    public static void loadTxtFile(Context context, String filePath, String fileName) {
        Intent intent = new Intent(context, HwTxtPlayActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(FILE_PATH);
        TextView textView = new TextView(this);
        try {
            textView.setText(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            textView.setText("无法打开文件：" + path);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
