/*
 * Shows the stored ring colour in a preview swatch and opens a colour picker, seeded with that
 * colour, when the colour row is tapped. The swatch is painted only when the view is created.
 */
package app.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import colorpicker.ColorPickerBuilder;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.R;

import util.AppUtils;

/**
 * Settings for the battery ring: its colour, chosen like the bar colour. The picker comes back
 * to MainActivity.applyColor with id 1004.
 */
public class BatteryRingFragment extends Fragment implements View.OnClickListener {
    public ImageView colorPreview;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ring_fragment, viewGroup, false);
        view.findViewById(R.id.viewRingColor).setOnClickListener(this);
        this.colorPreview = (ImageView) view.findViewById(R.id.imgRingColorPreview);
        // Painted from the stored value, or from the accent fallback if nothing is stored yet.
        AppUtils.setPreviewColor(this.colorPreview, ringColor());
        return view;
    }

    public final int ringColor() {
        // Uses the accent colour until a ringColor preference exists. getActivity() supplies the
        // Context for that fallback, so this needs the fragment to be attached.
        return AppSession.prefs.getInt("ringColor", ContextCompat.getColor(getActivity(), R.color.colorAccent));
    }

    @Override
    public final void onClick(View view) {
        ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder();
        // Custom colours and shades are enabled, and the dialog id lets the result be told apart
        // from other pickers.
        colorPickerBuilder.dialogId = 1004;
        colorPickerBuilder.allowCustom = true;
        colorPickerBuilder.showColorShades = true;
        // Seeds the picker with the current colour, stored or fallback, so the colour already in
        // use is selected when it opens.
        colorPickerBuilder.color = ringColor();
        colorPickerBuilder.show(getActivity());
    }
}
