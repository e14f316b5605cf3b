/*
 * Fetches search suggestions from the content provider named by a SearchableInfo and shows each
 * row's first text column as a one-line list item. A chosen row converts back to the text to
 * search for. Counting and cursor handling come from the base adapter.
 */
package compat;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.suggestion.SuggestionsAdapter;

/**
 * Search suggestions for a search view, read from the searchable's suggestion provider.
 */
public class SearchSuggestionsAdapter extends SuggestionsAdapter {
    // Most suggestions asked of the provider
    public static final int QUERY_LIMIT = 50;

    public final View searchView;
    public final SearchableInfo searchable;

    public SearchSuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        super(context);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries the suggestion provider like SearchManager does:
     * content://authority/path/search_suggest_query[/query]?limit=n, the query going into the
     * selection args when the searchable has a selection. Null when there is no provider.
     */
    public Cursor getSearchCursor(SearchableInfo searchable, String query) {
        if (searchable == null) {
            return null;
        }
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .query("")
                .fragment("");
        String path = searchable.getSuggestPath();
        if (path != null) {
            // The configured path is appended already encoded, so any slashes in it stay segment
            // separators.
            builder.appendEncodedPath(path);
        }
        builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            // With a selection, the query becomes its only argument and stays out of the URI.
            selectionArgs = new String[] { query };
        } else {
            // Otherwise the query becomes an encoded path segment. Example: no path, no selection,
            // query "cat" gives a path ending in search_suggest_query/cat and a limit parameter of
            // 50.
            builder.appendPath(query);
        }
        builder.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(QUERY_LIMIT));
        // The caller owns the returned cursor, for example by passing it to changeCursor.
        // ContentResolver.query can also return null.
        return context.getContentResolver().query(builder.build(), null, selection, selectionArgs, null);
    }

    /** The text a chosen suggestion searches for: its query column, else its first text line. */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // The query column takes priority, so a suggestion can show one text and search for
        // another.
        String query = getColumnString(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        if (query != null) {
            return query;
        }
        return getColumnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // A stock single-line layout. A recycled row is reused as it is, and only its text
            // changes.
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text1 = row.findViewById(android.R.id.text1);
        String text = null;
        // getItem moves the shared cursor to this row, so the read below takes that row. With no
        // row, the text is set to null so a recycled row shows no stale text.
        if (getItem(position) != null) {
            text = getColumnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        text1.setText(text);
        return row;
    }

    /** The column's value in the current row, or null when the column is missing or unreadable. */
    public static String getColumnString(Cursor cursor, String columnName) {
        int column = cursor.getColumnIndex(columnName);
        if (column == -1) {
            return null;
        }
        try {
            return cursor.getString(column);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
