/*
 * Adapts one shared Cursor to a list. The count, the items and the ids all read that cursor and
 * move its position. changeCursor swaps in a new cursor, notifies observers, and only then closes
 * the old one.
 */
package app.suggestion;

import android.database.Cursor;
import android.widget.BaseAdapter;
import android.widget.Filterable;

/**
 * A list adapter over a Cursor: one row per cursor row. Subclasses make the views and the filter.
 */
public abstract class BaseCursorAdapter extends BaseAdapter implements Filterable {
    // The shown rows; null when there are none
    public Cursor cursor;

    /**
     * Shows newCursor instead of the current cursor, which is closed.
     */
    public void changeCursor(Cursor newCursor) {
        // Passing the cursor already held does nothing; otherwise the code below would close the
        // cursor it had just installed.
        if (newCursor == cursor) {
            return;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (newCursor != null) {
            // A non-null cursor refreshes the views. A null cursor invalidates them, so the list
            // treats its data as gone.
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
        // The old cursor is closed only after the field points at the new one. The isClosed check
        // avoids closing a cursor twice.
        if (oldCursor != null && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public int getCount() {
        // A closed cursor counts as empty, the same as null.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /** The cursor moved to the row, or null when there is no such row. */
    @Override
    public Object getItem(int position) {
        // This moves the shared cursor, so a caller must read the row from the returned cursor
        // before any other position is requested.
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            return cursor;
        }
        return null;
    }

    /** The row's _id column, or 0 when there is no row or no such column. */
    @Override
    public long getItemId(int position) {
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return 0;
        }
        int idColumn = cursor.getColumnIndex("_id");
        // A cursor with no _id column gives 0 for every row.
        return idColumn == -1 ? 0 : cursor.getLong(idColumn);
    }
}
