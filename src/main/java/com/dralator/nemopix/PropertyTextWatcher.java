/*
 * Copies each edit of the text field into the text layer selected on the canvas. It then redraws
 * that layer, refreshes the text properties panel and invalidates the canvas. With nothing
 * selected, it removes the activity's watcher from the inputData field, so later edits go nowhere.
 */
package com.dralator.nemopix;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dralator.nemo.R;
import com.dralator.nemopix.shape.TextLayer;
import com.dralator.nemopix.view.TextPropertyView;

class PropertyTextWatcher implements TextWatcher {
    final GPhotoAppActivity activity;

    PropertyTextWatcher(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // The cast assumes the selection is a TextLayer or null.
        TextLayer l = (TextLayer) (activity.canvasView.getSelectedObject());
        if (l == null) {
            EditText edit = (EditText) activity.findViewById(R.id.inputData);
            edit.removeTextChangedListener(activity.textWatcher);
            return;
        }
        try {
            l.setText(s.toString());
            l.redraw();
            ((TextPropertyView) activity.findViewById(R.id.text_properties)).updateFromTag();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Invalidated even when the update above threw, so any part of the change already applied
        // is drawn.
        activity.canvasView.invalidate();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
