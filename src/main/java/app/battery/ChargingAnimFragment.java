/*
 * Builds the charging-animation settings screen and writes each choice straight to the shared
 * preferences held in AppSession. onCreateView inflates the layout, restores the controls from
 * stored values, loads a preview of the stored animation through Glide and sizes the position seek
 * bars from the display metrics. onClick then handles taps on the same views, saving the new value
 * and updating the views that depend on it. The rotation picker hands its clicks to
 * RotateDialogListener, which writes the public rotationText field, so onCreateView must have run
 * before that dialog opens. Turning the animation on also starts BatteryBarService.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.anim.AnimAdapter;
import app.anim.AnimItem;
import app.dialog.AnimationClickListener;
import util.AppUtils;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.BatteryBarService;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.widgets.BhanuSeekBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import java.util.ArrayList;

public class ChargingAnimFragment extends Fragment implements View.OnClickListener {

    /**
     * Tapping the row or the switch both end in saving this switch's state.
     */
    public SwitchCompat chargingAnimSwitch;
    public RelativeLayout chargingBarLayout;
    public CheckBox belowNavBarCheck;
    public RadioButton topLocationRadio, bottomLocationRadio;
    /**
     * Shows the rotation in degrees. It is public because RotateDialogListener updates it after a
     * list choice.
     */
    public TextView rotationText;
    public ImageView animPreview;
    /**
     * Holds the animation picker from its latest opening. Each tap on the animation row builds and
     * stores a new one.
     */
    public AlertDialog animationDialog;

    /**
     * Display size in pixels, filled in by onCreateView and used as the position seek bar ranges.
     * Both stay 0 until then.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;


    public ChargingAnimFragment() {
    }

    /**
     * Each tappable row and its control are sent to this fragment's onClick, so tapping either one
     * has the same effect. Every control is then restored from its stored preference.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View w = layoutInflater.inflate(R.layout.charging_anim_fragment, viewGroup, false);


        chargingBarLayout = w.findViewById(R.id.viewChargingBelowNavBar);
        chargingBarLayout.setOnClickListener(this);

        belowNavBarCheck = w.findViewById(R.id.chkBelowNavBar);
        belowNavBarCheck.setOnClickListener(this);
        belowNavBarCheck.setChecked(AppSession.prefs.getBoolean("showChargingBelowNavBar", false));

        w.findViewById(R.id.viewChargingAnimation).setOnClickListener(this);

        chargingAnimSwitch = w.findViewById(R.id.switchChargingAnimation);
        chargingAnimSwitch.setOnClickListener(this);
        chargingAnimSwitch.setChecked(AppSession.prefs.getBoolean("enableChargingAnimation", false));

        w.findViewById(R.id.viewRotate).setOnClickListener(this);
        rotationText = w.findViewById(R.id.txtRotation);

        w.findViewById(R.id.viewAnimation).setOnClickListener(this);
        animPreview = w.findViewById(R.id.imgAnimationPreview);

        // Image loader tied to this fragment, or to the application when not on the main thread
        RequestManagerRetriever retriever = Glide.getRetriever(getContext());
        // This is checked only after getRetriever has already been called with the same value.
        if (getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        RequestManager requestManager;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.get(getContext().getApplicationContext());
        } else {
            // On the main thread the image loader lives in a hidden support fragment inside this
            // fragment's child fragment manager, so its loads follow this fragment's lifecycle.
            FragmentManager childManager = getChildFragmentManager();
            Context context = getContext();
            View hostView;
            boolean isVisible;
            // True only when the view held in hostView exists, has a window token (is attached)
            // and is VISIBLE. The result is passed to getSupportRequestManagerFragment.
            if (isAdded() && !isHidden() && (hostView = getView()) != null && hostView.getWindowToken() != null && getView().getVisibility() == View.VISIBLE) {
                isVisible = true;
            } else {
                isVisible = false;
            }
            SupportRequestManagerFragment hostFragment = retriever.getSupportRequestManagerFragment(childManager, this, isVisible);
            requestManager = hostFragment.requestManager;
            // The loader is built on first use and stored back on the hidden fragment, so later
            // views of this fragment reuse it.
            if (requestManager == null) {
                Glide glide = Glide.get(context);
                requestManager = new RequestManager(glide, hostFragment.lifecycle, hostFragment.managerTree, context);
                hostFragment.requestManager = requestManager;
            }
        }
        // The preview shows the drawable AppUtils returns for the stored animation index, which is
        // 0 when none is stored.
        requestManager.load(AppUtils.getAnimationDrawable(AppSession.prefs.getInt("chargingAnimIndex", 0))).into(animPreview);

        BhanuSeekBar textSizeSeekBar = w.findViewById(R.id.seekbarTextSize);
        // The size bar is set up with 170 and 750 under the key chargingAnimSize. The position
        // bars below follow the same pattern with screen-derived numbers.
        textSizeSeekBar.setup(170, 750, "chargingAnimSize");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        BhanuSeekBar textPositionXSeekBar = w.findViewById(R.id.seekbarTextPositionX);
        // Each bar gets half the dimension and then the full dimension. For example, a 1080 x 2340
        // display gives 540 and 1080 for X, and 1170 and 2340 for Y.
        textPositionXSeekBar.setup(screenWidth / 2, screenWidth, "chargingAnimX");
        BhanuSeekBar textPositionYSeekBar = w.findViewById(R.id.seekbarTextPositionY);
        textPositionYSeekBar.setup(screenHeight / 2, screenHeight, "chargingAnimY");

        topLocationRadio = w.findViewById(R.id.radioTop);
        topLocationRadio.setOnClickListener(this);

        bottomLocationRadio = w.findViewById(R.id.radioBottom);
        bottomLocationRadio.setOnClickListener(this);

        // Location 0 means top and hides the below-nav-bar row. Location 1 means bottom and shows
        // it, and 1 is the default. Any other stored value leaves the radios and the row as
        // inflated.
        int pLocation = AppSession.prefs.getInt("chargingAnimLocation", 1);
        switch (pLocation) {
            case 0:
                topLocationRadio.setChecked(true);
                bottomLocationRadio.setChecked(false);
                chargingBarLayout.setVisibility(View.GONE);
                break;
            case 1:
                topLocationRadio.setChecked(false);
                bottomLocationRadio.setChecked(true);
                chargingBarLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Rotation is stored as an index from 0 to 3 and shown in 90-degree steps, so index 2
        // shows 180.0. An index outside that range leaves the text as inflated.
        int rotateVal = AppSession.prefs.getInt("chargingAnimRotateIndex", 0);
        switch (rotateVal) {
            case 0:
                rotationText.setText("0.0");
                break;
            case 1:
                rotationText.setText("90.0");
                break;
            case 2:
                rotationText.setText("180.0");
                break;
            case 3:
                rotationText.setText("270.0");
                break;
        }

        return w;
    }

    /**
     * Each branch saves with commit, which writes synchronously, so a read right after the save
     * sees the new value.
     */
    @Override
    public final void onClick(View view) {
        final int id = view.getId();

        switch (id) {
            case R.id.switchChargingAnimation:
            case R.id.viewChargingAnimation:
                // A row tap flips the switch by hand. A tap on the switch itself has already
                // toggled it, so that state only needs saving.
                if (id == R.id.viewChargingAnimation) {
                    chargingAnimSwitch.setChecked(!chargingAnimSwitch.isChecked());
                }
                AppSession.prefs.edit().putBoolean("enableChargingAnimation", chargingAnimSwitch.isChecked()).commit();
                // Only turning the animation on starts the service, using a foreground-service
                // start from Android O onward. Turning it off only saves false here.
                if (AppSession.prefs.getBoolean("enableChargingAnimation", false)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(AppSession.appContext, new Intent(AppSession.appContext, BatteryBarService.class));
                    } else {
                        AppSession.appContext.startService(new Intent(AppSession.appContext, BatteryBarService.class));
                    }

                }
                break;
            case R.id.viewChargingBelowNavBar:
                // There is no break, so after flipping the checkbox the row tap falls through to
                // the same save as a direct checkbox tap.
                belowNavBarCheck.setChecked(!belowNavBarCheck.isChecked());
            case R.id.chkBelowNavBar:
                AppSession.prefs.edit().putBoolean("showChargingBelowNavBar", belowNavBarCheck.isChecked()).commit();
                break;
            case R.id.radioTop:
                // The tapped radio checks itself, so only the other radio is cleared. The
                // below-nav-bar row is hidden because it applies only to the bottom location.
                AppSession.prefs.edit().putInt("chargingAnimLocation", 0).commit();
                bottomLocationRadio.setChecked(false);
                chargingBarLayout.setVisibility(View.GONE);
                break;
            case R.id.radioBottom:
                AppSession.prefs.edit().putInt("chargingAnimLocation", 1).commit();
                topLocationRadio.setChecked(false);
                chargingBarLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.viewAnimation:
                AlertDialog.Builder animationBuilder = new AlertDialog.Builder(getActivity());
                GridView gridView = new GridView(getActivity());
                gridView.setBackgroundColor(requireActivity().getResources().getColor(R.color.colorPrimary));
                ArrayList<AnimItem> items = new ArrayList<>();
                items.clear();
                // These are fourteen animation drawables in display order. The same list goes to
                // the adapter and to the click listener, so a grid position matches an entry here.
                items.add(new AnimItem(R.drawable.anim_sonic_1));
                items.add(new AnimItem(R.drawable.anim_2));
                items.add(new AnimItem(R.drawable.anim_3));
                items.add(new AnimItem(R.drawable.anim_4));
                items.add(new AnimItem(R.drawable.anim_5));
                items.add(new AnimItem(R.drawable.anim_6));
                items.add(new AnimItem(R.drawable.anim_7));
                items.add(new AnimItem(R.drawable.anim_8));
                items.add(new AnimItem(R.drawable.anim_9));
                items.add(new AnimItem(R.drawable.anim_10));
                items.add(new AnimItem(R.drawable.anim_new_12));
                items.add(new AnimItem(R.drawable.anim_new_14));
                items.add(new AnimItem(R.drawable.anim_new_15));
                items.add(new AnimItem(R.drawable.anim_new_16));

                AnimAdapter adapter = new AnimAdapter(getActivity(), items);
                gridView.setAdapter(adapter);
                // The grid uses two columns and single selection. Taps go to
                // AnimationClickListener, which is given this fragment, the list and the activity.
                gridView.setNumColumns(2);
                gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                gridView.setOnItemClickListener(new AnimationClickListener(this, items, getActivity()));
                // The grid is placed directly on the builder's params as the dialog's custom view.
                animationBuilder.params.view = gridView;
                // The new dialog replaces any dialog stored from an earlier tap.
                animationDialog = animationBuilder.create();
                animationDialog.show();
                break;
            case R.id.viewRotate:
                AlertDialog.Builder rotateBuilder = new AlertDialog.Builder(getActivity());
                rotateBuilder.params.iconId = R.mipmap.ic_launcher;
                rotateBuilder.params.title = "Select Rotation";

                ArrayAdapter typeStringAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_singlechoice);
                typeStringAdapter.add("0.0");
                typeStringAdapter.add("90.0");
                typeStringAdapter.add("180.0");
                typeStringAdapter.add("270.0");

                // The stored rotation is preselected in the list, falling back to 0 when none is
                // stored.
                int selectedAnswer = AppSession.prefs.getInt("chargingAnimRotateIndex", 0);

                // Mode 1 handles list taps by saving the chosen index. Mode 0 is given to the OK
                // button and only dismisses the dialog.
                RotateDialogListener onClick1 = new RotateDialogListener(this, 1);
                RotateDialogListener onClick0 = new RotateDialogListener(this, 0);


                rotateBuilder.params.positiveButtonText = "Ok";
                rotateBuilder.params.positiveButtonListener = onClick0;

                AlertController.AlertParams rotateParams = rotateBuilder.params;
                rotateParams.adapter = typeStringAdapter;
                rotateParams.onClickListener = onClick1;
                rotateParams.checkedItem = selectedAnswer;
                rotateParams.isSingleChoice = true;
                AlertDialog rotateDialog = rotateBuilder.create();
                rotateDialog.show();
                break;

        }

    }
}
