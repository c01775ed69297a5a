/*
 * Launcher screen. Four buttons start the other screens, and two tab buttons swap a fragment in
 * fragment_container. The book tab is added only on a fresh start. Saving and restoring state is
 * passed on to whichever tab fragment is shown, which must be a BaseFragment, so each tab keeps
 * its own state across recreation.
 */
package me.wcy.music.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import me.wcy.music.R;
import me.wcy.music.fragment.BaseFragment;
import me.wcy.music.fragment.PlaylistBJFragment;
import me.wcy.music.fragment.PlaylistEFragment;
import me.wcy.music.utils.binding.Bind;

/**
 * The launcher: opens the four screens and shows one of the two list tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_books)
    private Button btnBooks;
    @Bind(R.id.btn_pics)
    private Button btnPics;
    @Bind(R.id.btn_picker)
    private Button btnPicker;
    @Bind(R.id.btn_almanac)
    private Button btnAlmanac;
    @Bind(R.id.tab_books)
    private Button tabBooks;
    @Bind(R.id.tab_lessons)
    private Button tabLessons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager brings the shown tab back itself.
        if (savedInstanceState == null) {
            showTab(new PlaylistEFragment());
        }
    }

    @Override
    protected void setListener() {
        // Called from BaseActivity.setContentView right after binding, so all six buttons are
        // already set here.
        btnBooks.setOnClickListener(this);
        btnPics.setOnClickListener(this);
        btnPicker.setOnClickListener(this);
        btnAlmanac.setOnClickListener(this);
        tabBooks.setOnClickListener(this);
        tabLessons.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every button; an id not matched below does nothing.
        int id = v.getId();
        if (id == R.id.btn_books) {
            startActivity(new Intent(this, BookListActivity.class));
        } else if (id == R.id.btn_pics) {
            startActivity(new Intent(this, PicListActivity.class));
        } else if (id == R.id.btn_picker) {
            startActivity(new Intent(this, PickerActivity.class));
        } else if (id == R.id.btn_almanac) {
            startActivity(new Intent(this, XiaomiActivityBz.class));
        } else if (id == R.id.tab_books) {
            // Each tap builds a new fragment and replaces the current one, even when that tab is
            // already shown, so the old fragment and its state are dropped.
            showTab(new PlaylistEFragment());
        } else if (id == R.id.tab_lessons) {
            showTab(new PlaylistBJFragment());
        }
    }

    private void showTab(Fragment fragment) {
        // commit() is asynchronous: the new fragment is attached only when the main looper runs,
        // which is why the tests idle the looper after a tab tap.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private BaseFragment shownTab() {
        // The cast lets the activity call onRestoreInstanceState, which plain Fragment lacks; any
        // fragment put in the container must extend BaseFragment.
        return (BaseFragment) getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the tab writes its keys into the same bundle the activity saves;
        // those keys share that bundle with the activity's own.
        shownTab().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // By now super.onCreate has let the fragment manager put back the tab shown before, so
        // shownTab() finds it.
        shownTab().onRestoreInstanceState(savedInstanceState);
    }
}
