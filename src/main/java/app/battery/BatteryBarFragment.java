/*
 * Settings screen for the on-screen battery bar. It restores the stored bar options into a switch,
 * a checkbox, four position radios and a color preview, and onClick commits each change to
 * AppSession.prefs. barType holds the position as 0 top, 1 bottom, 2 fill and 3 off, and the
 * below-navigation-bar row is shown only while bottom is selected. Turning the bar on starts
 * BatteryBarService. The color row only opens a picker dialog, and onResume rereads barColor to
 * refresh the preview.
 */
package app.battery;

import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import colorpicker.ColorPickerBuilder;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.BatteryBarService;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.widgets.BhanuSeekBar;

import androidx.core.content.ContextCompat;

import util.AppUtils;

public class BatteryBarFragment extends Fragment implements View.OnClickListener {
    public View adView;
    public CheckBox belowNavBarCheck;
    /**
     * Row that holds belowNavBarCheck; it is visible only while barType is 1 (bottom), both on
     * restore and after radio clicks.
     */
    public RelativeLayout belowNavBarLayout;
    public SwitchCompat batteryBarSwitch;
    public RelativeLayout barColorLayout;
    public RadioButton topRadio;
    public RadioButton bottomRadio;
    public RadioButton fillRadio;
    public RadioButton offRadio;
    /**
     * Shows the stored barColor, or the theme accent when none is stored; it is set in
     * onCreateView and refreshed in onResume.
     */
    public ImageView colorPreview;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.chkBelowNavBar:
                AppSession.prefs.edit().putBoolean("showBarBelowNavBar", this.belowNavBarCheck.isChecked()).commit();
                break;
            // Each radio case stores its barType and unchecks the other three by hand, because
            // nothing else here keeps them exclusive. The tapped radio is already checked by its
            // own click. Adding a position means touching every case and the restore logic in
            // onCreateView.
            case R.id.radioBottom:
                AppSession.prefs.edit().putInt("barType", 1).commit();
                this.topRadio.setChecked(false);
                this.fillRadio.setChecked(false);
                this.offRadio.setChecked(false);
                // 0 is View.VISIBLE: only the bottom position offers the below-nav-bar option.
                this.belowNavBarLayout.setVisibility(0);
                break;
            // Fill stores barType 2 and hides the below-nav-bar row for premium and free users
            // alike.
            case R.id.radioFill:
                if (!AppUtils.isPremium()) {
                    AppSession.prefs.edit().putInt("barType", 2).commit();
                    this.topRadio.setChecked(false);
                    this.bottomRadio.setChecked(false);
                    this.offRadio.setChecked(false);
                    this.belowNavBarLayout.setVisibility(8);
                } else {
                    AppSession.prefs.edit().putInt("barType", 2).commit();
                    this.topRadio.setChecked(false);
                    this.bottomRadio.setChecked(false);
                    this.offRadio.setChecked(false);
                    this.belowNavBarLayout.setVisibility(8);
                }
                break;
            // Off stores barType 3, also checks offRadio explicitly and hides the below-nav-bar
            // row.
            case R.id.radioOff:
                if (!AppUtils.isPremium()) {
                    AppSession.prefs.edit().putInt("barType", 3).commit();
                    this.topRadio.setChecked(false);
                    this.bottomRadio.setChecked(false);
                    this.fillRadio.setChecked(false);
                    this.offRadio.setChecked(true);
                    this.belowNavBarLayout.setVisibility(8);
                } else {
                    AppSession.prefs.edit().putInt("barType", 3).commit();
                    this.topRadio.setChecked(false);
                    this.bottomRadio.setChecked(false);
                    this.fillRadio.setChecked(false);
                    this.offRadio.setChecked(true);
                    this.belowNavBarLayout.setVisibility(8);
                }
                break;
            case R.id.radioTop:
                AppSession.prefs.edit().putInt("barType", 0).commit();
                this.bottomRadio.setChecked(false);
                this.fillRadio.setChecked(false);
                this.offRadio.setChecked(false);
                this.belowNavBarLayout.setVisibility(8);
                break;
            // The value is written and then read back, so the check below sees the switch's new
            // state. Only the on case acts, by starting BatteryBarService; turning the bar off
            // just records false.
            case R.id.switchBatteryBar:
                AppSession.prefs.edit().putBoolean("showBatteryBar", this.batteryBarSwitch.isChecked()).commit();
                if (AppSession.prefs.getBoolean("showBatteryBar", true)) {
                    // From API 26 the service must be started with startForegroundService, which
                    // obliges it to call startForeground shortly afterwards. Older versions use
                    // plain startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(AppSession.appContext, new Intent(AppSession.appContext, (Class<?>) BatteryBarService.class));
                    } else {
                        AppSession.appContext.startService(new Intent(AppSession.appContext, (Class<?>) BatteryBarService.class));
                    }
                    break;
                }
                break;
            case R.id.viewAd1:
                // Passes a fixed package name to AppUtils.openAppPage.
                AppUtils.openAppPage(getActivity(), "com.draritro.redeemerfree");
                break;
            // A row tap flips the checkbox itself, then saves the same key as the checkbox case.
            case R.id.viewBarBelowNavBar:
                CompoundButton button = this.belowNavBarCheck;
                button.setChecked(!button.isChecked());
                AppSession.prefs.edit().putBoolean("showBarBelowNavBar", this.belowNavBarCheck.isChecked()).commit();
                break;
            // The picker opens on the stored bar color, or the theme accent when none is stored.
            // dialogId 1001 identifies this picker to whatever handles its result, and nothing in
            // this fragment saves the chosen color.
            case R.id.viewBarColor:
                ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder();
                colorPickerBuilder.dialogId = 1001;
                colorPickerBuilder.allowCustom = true;
                colorPickerBuilder.showColorShades = true;
                colorPickerBuilder.color = AppSession.prefs.getInt("barColor", ContextCompat.getColor(getActivity(), R.color.colorAccent));
                colorPickerBuilder.show(getActivity());
                break;
            // Same as the switch case, except that the row tap must toggle the switch first.
            case R.id.viewShowBatteryBar:
                SwitchCompat switchCompat = this.batteryBarSwitch;
                switchCompat.setChecked(!switchCompat.isChecked());
                AppSession.prefs.edit().putBoolean("showBatteryBar", this.batteryBarSwitch.isChecked()).commit();
                if (AppSession.prefs.getBoolean("showBatteryBar", true)) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(AppSession.appContext, new Intent(AppSession.appContext, (Class<?>) BatteryBarService.class));
                    } else {
                        AppSession.appContext.startService(new Intent(AppSession.appContext, (Class<?>) BatteryBarService.class));
                    }
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.battery_fragment, viewGroup, false);
        this.adView = view.findViewById(R.id.viewAd1);
        this.adView.setOnClickListener(this);
        // 8 is View.GONE, so the promo row is hidden for premium users.
        if (AppUtils.isPremium()) {
            this.adView.setVisibility(8);
        }
        this.batteryBarSwitch = (SwitchCompat) view.findViewById(R.id.switchBatteryBar);
        this.batteryBarSwitch.setOnClickListener(this);
        // The bar defaults to off and below-nav-bar to unchecked until a value has been stored.
        this.batteryBarSwitch.setChecked(AppSession.prefs.getBoolean("showBatteryBar", false));
        this.belowNavBarLayout = (RelativeLayout) view.findViewById(R.id.viewBarBelowNavBar);
        this.belowNavBarLayout.setOnClickListener(this);
        view.findViewById(R.id.viewShowBatteryBar).setOnClickListener(this);
        this.belowNavBarCheck = (CheckBox) view.findViewById(R.id.chkBelowNavBar);
        this.belowNavBarCheck.setOnClickListener(this);
        this.belowNavBarCheck.setChecked(AppSession.prefs.getBoolean("showBarBelowNavBar", false));
        ((BhanuSeekBar) view.findViewById(R.id.seekbarThickNess)).setup(5, 60, "barThickNess");
        ((BhanuSeekBar) view.findViewById(R.id.seekbarTransparency)).setup(100, 100, "barTransparency");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.topRadio = (RadioButton) view.findViewById(R.id.radioTop);
        this.topRadio.setOnClickListener(this);
        this.bottomRadio = (RadioButton) view.findViewById(R.id.radioBottom);
        this.bottomRadio.setOnClickListener(this);
        this.fillRadio = (RadioButton) view.findViewById(R.id.radioFill);
        this.fillRadio.setOnClickListener(this);
        this.offRadio = (RadioButton) view.findViewById(R.id.radioOff);
        this.offRadio.setOnClickListener(this);
        this.barColorLayout = (RelativeLayout) view.findViewById(R.id.viewBarColor);
        this.barColorLayout.setOnClickListener(this);
        this.colorPreview = (ImageView) view.findViewById(R.id.imgBarColorPreview);
        AppUtils.setPreviewColor(this.colorPreview, AppSession.prefs.getInt("barColor", ContextCompat.getColor(getActivity(), R.color.colorAccent)));
        // Restores the radios from barType, which defaults to 0 (top). For example, 1 checks
        // bottomRadio and makes the below-nav-bar row visible. Any value outside 0 to 3 leaves the
        // radios and the row as the layout sets them.
        int i = AppSession.prefs.getInt("barType", 0);
        if (i != 0 && i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.topRadio.setChecked(false);
                    this.bottomRadio.setChecked(false);
                    this.fillRadio.setChecked(false);
                    this.offRadio.setChecked(true);
                    this.belowNavBarLayout.setVisibility(8);
                }
            } else {
                this.topRadio.setChecked(false);
                this.bottomRadio.setChecked(false);
                this.offRadio.setChecked(false);
                this.fillRadio.setChecked(true);
                this.belowNavBarLayout.setVisibility(8);
            }

        } else {
            if (i == 0) {
                this.topRadio.setChecked(true);
                this.bottomRadio.setChecked(false);
                this.fillRadio.setChecked(false);
                this.offRadio.setChecked(false);
                this.belowNavBarLayout.setVisibility(8);
            } else {
                this.topRadio.setChecked(false);
                this.bottomRadio.setChecked(true);
                this.fillRadio.setChecked(false);
                this.offRadio.setChecked(false);
                this.belowNavBarLayout.setVisibility(0);
            }
        }
        return view;
    }

    /**
     * The color is chosen in a dialog outside this fragment, so the preview is refreshed each time
     * the screen returns. barColorLayout is still null before onCreateView has run, which skips
     * the refresh in that case.
     */
    @Override
    public final void onResume() {
        super.onResume();
        RelativeLayout relativeLayout = this.barColorLayout;
        if (relativeLayout != null) {
            AppUtils.setPreviewColor(this.colorPreview, AppSession.prefs.getInt("barColor", ContextCompat.getColor(getActivity(), R.color.colorAccent)));
        }
    }
}
