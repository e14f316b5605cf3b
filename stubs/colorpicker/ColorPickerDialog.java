// Stand-in for the colour-picker library's dialog (outside code): a grid of preset swatches with Select and Cancel.
package colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.battery.DialogButtonListener;

public class ColorPickerDialog {
    /** Receives the chosen colour (the activity passed to show). */
    public Object listener;
    public int dialogId;
    public int selectedColor;
    public AlertDialog dialog;

    public void show(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        GridView grid = new GridView(activity);
        grid.setNumColumns(5);
        int gap = (int) (8 * density);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        grid.setPadding(gap * 2, gap * 2, gap * 2, gap * 2);
        BaseAdapter adapter = new BaseAdapter() {
            @Override public int getCount() { return ColorPresets.colors.length; }
            @Override public Object getItem(int position) { return ColorPresets.colors[position]; }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = convertView != null ? convertView : new View(activity);
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                int c = ColorPresets.colors[position];
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(c);
                if (c == selectedColor) {
                    // Mark the chosen swatch with a ring that stands out against its colour.
                    int bright = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    bg.setStroke((int) (3 * density), bright > 128 ? Color.BLACK : Color.WHITE);
                } else {
                    // A thin outline keeps light swatches visible on a light dialog.
                    bg.setStroke(Math.max(1, (int) density), Color.LTGRAY);
                }
                swatch.setBackground(bg);
                return swatch;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selectedColor = ColorPresets.colors[position];
            adapter.notifyDataSetChanged();
        });
        dialog = new AlertDialog.Builder(activity)
            .setView(grid)
            .setPositiveButton("Select", new DialogButtonListener(2, this))
            .setNegativeButton("Cancel", (d, which) -> d.dismiss())
            .create();
        dialog.show();
    }
}
