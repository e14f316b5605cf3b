/*
 * Builds the battery-percentage text settings screen, restoring each control from the shared
 * preferences in AppSession and writing each change straight back with commit. onCreateView
 * inflates and restores the views, and onClick handles taps on the same views.
 * updatePercentageVisibility shows or hides the whole group of text options from the stored
 * isShowPercentage flag, so it must run after that flag is saved. Premium status from AppUtils
 * hides the ad row, and it decides whether the text color picker opens or the main activity's
 * unlock popup appears instead. Tapping the show-text switch starts BatteryBarService.
 */
package app.battery;

import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import colorpicker.ColorPickerBuilder;
import colorpicker.ColorPresets;
import util.AppUtils;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.BatteryBarService;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.widgets.BhanuSeekBar;

public class TextPercentageFragment extends Fragment implements View.OnClickListener {

    public SwitchCompat showChargingSwitch;
    public SwitchCompat showTextSwitch;
    public RelativeLayout chargingStatusLayout, textColorLayout, barBelowNavBarLayout;
    public LinearLayout textSizeLayout, textPositionXLayout, textPositionYLayout;
    public CheckBox belowNavBarCheck;
    public RadioButton topLocationRadio, bottomLocationRadio;
    public View adView;
    public CardView textSettingCard;
    /**
     * Width comes from the display in onCreateView, while height is set there to a fixed 96 and
     * not read from the display.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    public TextPercentageFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View w = layoutInflater.inflate(R.layout.text_percentage_fragment, viewGroup, false);
        // The ad row is wired for clicks first and then hidden for premium users.
        adView = w.findViewById(R.id.viewAd1);
        adView.setOnClickListener(this);
        if (AppUtils.isPremium()) {
            adView.setVisibility(View.GONE);
        }

        barBelowNavBarLayout = w.findViewById(R.id.viewBarBelowNavBar);
        barBelowNavBarLayout.setOnClickListener(this);

        belowNavBarCheck = w.findViewById(R.id.chkBelowNavBar);
        belowNavBarCheck.setOnClickListener(this);
        // This uses the same checkbox id as the charging animation screen but a separate
        // preference key, with false as the default.
        belowNavBarCheck.setChecked(AppSession.prefs.getBoolean("showTextBelowNavBar", false));

        textSettingCard = w.findViewById(R.id.viewBottomTextSetting);

        chargingStatusLayout = w.findViewById(R.id.viewShowChargingStatus);
        chargingStatusLayout.setOnClickListener(this);
        w.findViewById(R.id.viewShowText).setOnClickListener(this);

        textColorLayout = w.findViewById(R.id.viewTextColor);
        textColorLayout.setOnClickListener(this);

        textSizeLayout = w.findViewById(R.id.viewPercentageTextSize);
        textPositionXLayout = w.findViewById(R.id.viewTextPositionX);
        textPositionYLayout = w.findViewById(R.id.viewTextPositionY);

        showChargingSwitch = w.findViewById(R.id.switchShowCharging);
        showChargingSwitch.setOnClickListener(this);
        // The value is stored under showChargingStatue with a default of true, and onClick reads
        // and writes that same key.
        showChargingSwitch.setChecked(AppSession.prefs.getBoolean("showChargingStatue", true));

        showTextSwitch = w.findViewById(R.id.switchShowText);
        showTextSwitch.setOnClickListener(this);
        showTextSwitch.setChecked(AppSession.prefs.getBoolean("isShowPercentage", false));

        // This reads the flag from preferences rather than from the switch, so the initial
        // visibility matches the stored value.
        updatePercentageVisibility();

        BhanuSeekBar textSizeSeekBar = w.findViewById(R.id.seekbarTextSize);
        // The text size bar is set up with 12 and 50 under the key percentageTextSize.
        textSizeSeekBar.setup(12, 50, "percentageTextSize");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // With the fixed 96 the Y bar gets 48 and 96. The X bar uses the display width, giving 540
        // and 1080 on a screen 1080 pixels wide.
        screenHeight = 96;
        screenWidth = displayMetrics.widthPixels;

        BhanuSeekBar textPositionXSeekBar = w.findViewById(R.id.seekbarTextPositionX);
        textPositionXSeekBar.setup(screenWidth / 2, screenWidth, "percentageTextX");
        BhanuSeekBar textPositionYSeekBar = w.findViewById(R.id.seekbarTextPositionY);
        textPositionYSeekBar.setup(screenHeight / 2, screenHeight, "percentageTextY");

        topLocationRadio = w.findViewById(R.id.radioTop);
        topLocationRadio.setOnClickListener(this);

        bottomLocationRadio = w.findViewById(R.id.radioBottom);
        bottomLocationRadio.setOnClickListener(this);

        ImageView textColorPreview = w.findViewById(R.id.imgBarColorTextPreview);
        // The preview starts from the stored text color, which is -1 when none is stored.
        AppUtils.setPreviewColor(textColorPreview, AppSession.prefs.getInt("percentageTextColor", -1));

        // The default location here is 0 (top), which hides the below-nav-bar row. Values other
        // than 0 or 1 leave the views as inflated.
        int pLocation = AppSession.prefs.getInt("percentageTextLocation", 0);
        switch (pLocation) {
            case 0:
                topLocationRadio.setChecked(true);
                bottomLocationRadio.setChecked(false);
                barBelowNavBarLayout.setVisibility(View.GONE);
                break;
            case 1:
                topLocationRadio.setChecked(false);
                bottomLocationRadio.setChecked(true);
                barBelowNavBarLayout.setVisibility(View.VISIBLE);
                break;
        }

        return w;
    }

    /**
     * The card and all five option rows follow the one flag, so they are shown together or hidden
     * together.
     */
    public final void updatePercentageVisibility() {
        boolean isShow = AppSession.prefs.getBoolean("isShowPercentage", false);
        if (isShow) {
            textSettingCard.setVisibility(View.VISIBLE);
            chargingStatusLayout.setVisibility(View.VISIBLE);
            textColorLayout.setVisibility(View.VISIBLE);
            textSizeLayout.setVisibility(View.VISIBLE);
            textPositionXLayout.setVisibility(View.VISIBLE);
            textPositionYLayout.setVisibility(View.VISIBLE);
        } else {
            textSettingCard.setVisibility(View.GONE);
            chargingStatusLayout.setVisibility(View.GONE);
            textColorLayout.setVisibility(View.GONE);
            textSizeLayout.setVisibility(View.GONE);
            textPositionXLayout.setVisibility(View.GONE);
            textPositionYLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Row ids and control ids share branches, so a row tap acts like a tap on its control.
     */
    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        switch (id) {
            case R.id.switchShowText:
            case R.id.viewShowText:
                if (id == R.id.viewShowText) {
                    showTextSwitch.setChecked(!showTextSwitch.isChecked());
                }
                // This is saved before updatePercentageVisibility runs, because that method reads
                // the stored value.
                AppSession.prefs.edit().putBoolean("isShowPercentage", showTextSwitch.isChecked()).commit();
                // Only the switch itself restarts the service
                if (id == R.id.switchShowText) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(AppSession.appContext, new Intent(AppSession.appContext, BatteryBarService.class));
                    } else {
                        AppSession.appContext.startService(new Intent(AppSession.appContext, BatteryBarService.class));
                    }
                }
                updatePercentageVisibility();
                break;
            case R.id.viewShowChargingStatus:
                // The switch is set to the opposite of the stored value rather than of its own
                // state, and then the code falls through to save it. For example, stored true
                // leads to the switch at false and false saved.
                if (id == R.id.viewShowChargingStatus) {
                    showChargingSwitch.setChecked(!AppSession.prefs.getBoolean("showChargingStatue", true));
                }

            case R.id.switchShowCharging:
                AppSession.prefs.edit().putBoolean("showChargingStatue", showChargingSwitch.isChecked()).commit();
                break;
            case R.id.viewTextColor:
                if (AppUtils.isPremium()) {
                    // The picker starts from the stored text color and allows custom colors and
                    // shades. The dialog id 1002 identifies this particular picker.
                    int[] presetColors = ColorPresets.colors;
                    ColorPickerBuilder dialogFragment = new ColorPickerBuilder();
                    dialogFragment.dialogId = 1002;
                    dialogFragment.allowCustom = true;
                    dialogFragment.showColorShades = true;
                    dialogFragment.color = AppSession.prefs.getInt("percentageTextColor", -1);
                    dialogFragment.show(getActivity());
                } else {
                    AppSession.mainActivity.showUnlockPopup();
                }
                break;
            case R.id.viewBarBelowNavBar:
                // This falls through to the save below, the same as a direct checkbox tap.
                belowNavBarCheck.setChecked(!belowNavBarCheck.isChecked());
            case R.id.chkBelowNavBar:
                AppSession.prefs.edit().putBoolean("showTextBelowNavBar", belowNavBarCheck.isChecked()).commit();
                break;

            // The clicked radio checks itself, so this only clears the other radio. It also hides
            // the row, which applies only to the bottom location.
            case R.id.radioTop:
                AppSession.prefs.edit().putInt("percentageTextLocation", 0).commit();
                bottomLocationRadio.setChecked(false);
                barBelowNavBarLayout.setVisibility(View.GONE);
                break;
            case R.id.radioBottom:
                AppSession.prefs.edit().putInt("percentageTextLocation", 1).commit();
                topLocationRadio.setChecked(false);
                barBelowNavBarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.viewAd1:
                // This opens an app page through AppUtils for a fixed package name.
                AppUtils.openAppPage(getActivity(), "com.draritro.sidebarfree");
                break;
        }
    }
}
