/*
 * Gives the cursor adapter a Context, which subclasses use to inflate rows and query providers,
 * and a filter bound to this adapter.
 */
package app.suggestion;

import android.content.Context;
import android.widget.Filter;

/**
 * A cursor adapter for search suggestions, filtered through a {@link SuggestionFilter}.
 */
public abstract class SuggestionsAdapter extends BaseCursorAdapter {
    public final Context context;
    // Made on first use, one per adapter
    public SuggestionFilter filter;

    public SuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        // Built lazily, so every call returns the same filter instance and its state is shared
        // across callers.
        if (filter == null) {
            filter = new SuggestionFilter(this);
        }
        return filter;
    }
}
