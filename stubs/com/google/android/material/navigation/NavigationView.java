// Stand-in for Material's NavigationView (outside code): lists the visible items of the layout's app:menu as rows.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.draritro.batteryindicatorfree.R;

public class NavigationView extends LinearLayout {

    /** What MainActivity registers; it implements none of the listener's methods, so none is declared. */
    public interface OnNavigationItemSelectedListener {
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.menu});
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
        a.recycle();
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            // A tap performs the item's own action (its click listener or intent).
            row.setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), 0));
            addView(row);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Rows follow their items' visibility. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < menu.size(); i++) {
            getChildAt(i).setVisibility(menu.getItem(i).isVisible() ? VISIBLE : GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
