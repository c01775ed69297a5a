/*
 * Hooks view binding into setContentView, so every subclass has its @Bind fields filled before its
 * setListener override runs.
 */
package me.wcy.music.activity;

import android.app.Activity;

import me.wcy.music.utils.binding.ViewBinder;

/**
 * Base of every screen: binds the {@code @Bind} fields once the layout is set, then lets the
 * screen attach its listeners.
 */
public class BaseActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewBinder.bind(this, getWindow().getDecorView());
        // Runs after binding, so overrides may use bound fields; a subclass must call
        // setContentView before touching them.
        setListener();
    }

    protected void setListener() {
    }
}
