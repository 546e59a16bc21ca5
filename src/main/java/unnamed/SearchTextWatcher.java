/*
 * Rebuilds the side list after each edit. The search text is trimmed, lower-cased and matched as a
 * substring of each channel name in VideoFragment.channelList, and the matches, kept in list
 * order, replace the adapter's items.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Locale;

/** Filters the channel side list by name as the search text changes. */
public class SearchTextWatcher implements TextWatcher {
    public final VideoFragment fragment;
    public final TextInputEditText field;

    public SearchTextWatcher(VideoFragment fragment, TextInputEditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String search = text.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList found = new ArrayList();
        for (Object item : VideoFragment.channelList) {
            Category channel = (Category) item;
            // Empty search text keeps every channel, including nameless ones; with any text, a
            // channel whose name is null is never shown. Locale.ROOT keeps case folding the same
            // whatever the device language is.
            if (search.isEmpty() || (channel.name != null && channel.name.toLowerCase(Locale.ROOT).contains(search))) {
                found.add(channel);
            }
        }
        fragment.channelAdapter.setItems(found);
    }
}
