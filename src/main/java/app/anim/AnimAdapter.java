/*
 * Supplies a grid with one fixed-size image cell per AnimItem, each showing that item's drawable
 * resource. The list is kept by reference and read again on every count and view request.
 */
package app.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The charging animations as a grid of their images.
 */
public class AnimAdapter extends BaseAdapter {
    public final Context context;
    public final List<AnimItem> items;

    public AnimAdapter(Context context, List<AnimItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to an item only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // This is 120 dp in pixels: at density 2.0 each cell is 240 by 240 px. Size and scale
            // are set only on new views, and recycled views keep them.
            int size = (int) (120 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Runs for recycled views as well, so a reused cell always gets the image of its new
        // position.
        imageView.setImageResource(items.get(position).drawable);
        return imageView;
    }
}
