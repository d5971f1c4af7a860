// Stand-in for the nice-spinner library (org.angmarch.views): a text view showing the selected item through the
// formatter; a click (after any click listener of its own) opens a list to pick from and tells the listener.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private SimpleSpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setSpinnerTextFormatter(SimpleSpinnerTextFormatter spinnerTextFormatter) {
        this.spinnerTextFormatter = spinnerTextFormatter;
        showSelected();
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        showSelected();
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        showSelected();
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }

    private void showSelected() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            setText(spinnerTextFormatter.format(items.get(selectedIndex)));
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && !items.isEmpty()) {
            CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = spinnerTextFormatter.format(items.get(i));
            }
            // The list opens as a single-choice dialog here, where the library shows a dropdown
            // popup below the spinner.
            new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(texts, selectedIndex, (dialog, which) -> {
                        dialog.dismiss();
                        setSelectedIndex(which);
                        if (onSpinnerItemSelectedListener != null) {
                            // The spinner itself is passed as the view, where the library passes
                            // the clicked row's view.
                            onSpinnerItemSelectedListener.onItemSelected(this, this, which, which);
                        }
                    })
                    .show();
            return true;
        }
        return handled;
    }
}
