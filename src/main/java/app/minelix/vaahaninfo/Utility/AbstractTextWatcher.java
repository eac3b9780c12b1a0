package app.minelix.vaahaninfo.Utility;

import android.text.TextWatcher;

/**
 * A TextWatcher whose before and on-change callbacks do nothing, so a watcher only writes
 * afterTextChanged.
 */
public abstract class AbstractTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
