// Stand-in for the colour-picker library's dialog builder (outside code): sets up and shows a ColorPickerDialog.
package colorpicker;

import android.app.Activity;

public class ColorPickerBuilder {
    public int dialogId;
    /** Kept for the callers; this stand-in has no custom-colour editor. */
    public boolean allowCustom;
    /** Kept for the callers; this stand-in shows the presets only. */
    public boolean showColorShades;
    public int color;

    public void show(Activity activity) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.listener = activity;
        dialog.dialogId = dialogId;
        dialog.selectedColor = color;
        dialog.show(activity);
    }
}
