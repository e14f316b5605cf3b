/*
 * Handles taps in the charging-animation grid. The tapped position becomes the stored animation
 * index, the fragment's preview shows the same drawable, and the fragment's dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.anim.AnimItem;
import app.battery.ChargingAnimFragment;

import com.draritro.batteryindicatorfree.AppSession;

import java.util.List;

/**
 * A tap in the animation grid: saves chargingAnimIndex, shows the image in the preview and
 * closes the grid.
 */
public class AnimationClickListener implements AdapterView.OnItemClickListener {
    public final ChargingAnimFragment fragment;
    public final List<AnimItem> items;
    public final Activity activity;

    public AnimationClickListener(ChargingAnimFragment fragment, List<AnimItem> items, Activity activity) {
        this.fragment = fragment;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // commit() writes synchronously, so the new index is saved before the preview changes and
        // the dialog closes.
        AppSession.prefs.edit().putInt("chargingAnimIndex", position).commit();
        // The fragment's animPreview and animationDialog must both be set before the grid can be
        // tapped, or these lines throw.
        fragment.animPreview.setImageResource(items.get(position).drawable);
        fragment.animationDialog.dismiss();
    }
}
