/*
 * Base of the tab fragments. Once its activity is created, it fills @Bind fields from the
 * fragment's view, then calls setListener. onRestoreInstanceState is a hook the host activity
 * calls itself, since Fragment has no such callback.
 */
package me.wcy.music.fragment;

import android.app.Fragment;
import android.os.Bundle;

import me.wcy.music.utils.binding.ViewBinder;

/**
 * Base of the list tabs: binds the {@code @Bind} fields against the fragment's view, then lets
 * the tab attach its listeners.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewBinder.bind(this, getView());
        setListener();
    }

    protected void setListener() {
    }

    /**
     * Restores what {@link #onSaveInstanceState} put in the hosting activity's state.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
