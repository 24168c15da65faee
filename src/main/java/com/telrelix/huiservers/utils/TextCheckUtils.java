/*
 * Watches a group of fields and reports, at once and after every change, whether all of them
 * hold text.
 */
package com.telrelix.huiservers.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextCheckUtils {

    public interface OnCompleteListener {
        void isComplete(boolean isComplete);
    }

    private final EditText[] editTexts;
    private OnCompleteListener listener;

    public TextCheckUtils(EditText... editTexts) {
        this.editTexts = editTexts;
        // A single watcher serves every field, so an edit in any one field re-checks the whole
        // group.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after each edit, so the listener hears the group's state on every
                // keystroke, even when the result has not changed.
                check();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
        // Reporting here gives the new listener the current state at once. Before any listener is
        // set, check returns early and edits go unreported.
        check();
    }

    private void check() {
        if (listener == null) {
            return;
        }
        boolean complete = true;
        for (EditText editText : editTexts) {
            // Trim makes a whitespace-only field count as empty: "  " has length 0, so complete
            // turns false and stays false. With no fields at all it stays true.
            complete &= editText.getText().toString().trim().length() > 0;
        }
        listener.isComplete(complete);
    }
}
