/*
 * NumberPicker used as a wheel of strings. setData installs the entries as displayed values over
 * the range 0..size-1. The select listener turns each value change into the text of the newly
 * chosen entry.
 */
package me.wcy.music.pickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text entries that reports each newly selected entry.
 */
public class PickerView extends NumberPicker {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        // Clearing first means the picker never pairs the new range with the old array, which may
        // be shorter.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    public void setSelected(int index) {
        setValue(index);
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index into the displayed values, because setData always starts the
                // range at 0.
                listener.onSelect(getDisplayedValues()[newVal]);
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
