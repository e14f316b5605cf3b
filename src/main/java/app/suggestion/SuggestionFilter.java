/*
 * Runs search-suggestion queries for a SuggestionsAdapter and hands the resulting Cursor back to
 * it. performFiltering runs on Filter's worker thread and queries only while the search view and
 * its window are visible, and any failure becomes an empty result. publishResults then runs on the
 * UI thread and swaps the cursor in. The adapter must also be a SearchSuggestionsAdapter and a
 * BaseCursorAdapter, because each method casts it.
 */
package app.suggestion;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import compat.SearchSuggestionsAdapter;

public final class SuggestionFilter extends Filter {

    public final SuggestionsAdapter adapter;

    public SuggestionFilter(SuggestionsAdapter adapter) { this.adapter = adapter; }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((SearchSuggestionsAdapter) this.adapter).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter searchAdapter = (SearchSuggestionsAdapter) adapter;
        String query;
        // A null constraint becomes an empty query, so getSearchCursor always gets a string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }
        Cursor cursor = null;
        // Only query while the search view is shown
        if (searchAdapter.searchView.getVisibility() == View.VISIBLE
                && searchAdapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = searchAdapter.getSearchCursor(searchAdapter.searchable, query);
                if (cursor != null) {
                    // getCount makes a lazily filled cursor run its query now, on this thread, so
                    // any error lands in the catch below.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        SuggestionsAdapter searchAdapter = adapter;
        Cursor oldCursor = ((BaseCursorAdapter) searchAdapter).cursor;
        Object values = results.values;
        // Null results leave the current suggestions shown. If the cursor is already installed, it
        // is not passed to changeCursor again.
        if (values != null && values != oldCursor) { ((SearchSuggestionsAdapter) searchAdapter).changeCursor((Cursor) values); }
    }
}
