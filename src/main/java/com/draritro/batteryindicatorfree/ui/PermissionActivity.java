/*
 * Shows a no-title screen that asks for permission to draw over other apps. Tapping the permission
 * row or its switch opens the system overlay-settings screen for this package, and a circular
 * reveal on the top view animates it in or out. Each onResume, including the one after returning
 * from settings, rechecks the permission: it unchecks the switch if the permission is still
 * missing and plays the hide animation once it is granted.
 */
package com.draritro.batteryindicatorfree.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.draritro.batteryindicatorfree.R;

import reveal.CircularReveal;

import util.AppUtils;

public class PermissionActivity extends Activity implements View.OnClickListener {

    public SwitchCompat usagePermissionCheck;
    public RelativeLayout usagePermissionView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.permission_popup);
        // The layout listener and the reveal animations are only set up from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            View viewTop = findViewById(R.id.viewTop);
            viewTop.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        }
        usagePermissionView = (RelativeLayout) findViewById(R.id.viewUsagePermission);
        usagePermissionView.setOnClickListener(this);
        usagePermissionCheck = (SwitchCompat) findViewById(R.id.chkUsagePermission);
        usagePermissionCheck.setOnClickListener(this);
        CardView saveCardView = (CardView) findViewById(R.id.viewSave);
        saveCardView.setOnClickListener(this);
        // With the permission already granted, the request row is removed from the layout.
        if (AppUtils.canDrawOverlays((Context)this)) {
            usagePermissionView.setVisibility(View.GONE);
        }
    }

    public static final int initialFlag = 0;

    // circular reveal of the top view, centered horizontally on its top edge
    public final void revealTopView(boolean show) {
        if (Build.VERSION.SDK_INT >= 21) {
            View viewTop = findViewById(R.id.viewTop);
            int viewTopWidth = viewTop.getWidth();
            // The radius is the view's diagonal, enough to cover it from any point on its edge.
            // For example, a 300×400 view gives hypot(300, 400) = 500.
            int finalRadius = (int) Math.hypot(viewTopWidth, viewTop.getHeight());
            int[] topLocation = new int[2];
            viewTop.getLocationOnScreen(topLocation);
            int left = topLocation[0];
            int top = topLocation[1];
            int finalRadius2 = finalRadius;
            // The center is in screen coordinates: the horizontal middle of the top edge. For
            // example, a view at screen x=40 with width 300 gives centerX 190.
            int centerX = left + (viewTop.getWidth() / 2);
            int anchorViewX = centerX;
            int anchorViewY = top;
            if (show) {
                Animator anim = CircularReveal.revealAnimator(viewTop, anchorViewX, anchorViewY, finalRadius2);
                // The view is made visible before the reveal starts so the animation has something
                // to draw.
                viewTop.setVisibility(View.VISIBLE);
                anim.setDuration(400);
                anim.start();
            } else {
                Animator anim2 = CircularReveal.hideAnimator(viewTop, anchorViewX, anchorViewY, finalRadius2);
                // The end listener is given the animated view and code 1; the hide animation
                // itself runs for 400 ms.
                anim2.addListener(new AnimationEndListener(this, 1, viewTop));
                anim2.setDuration(400);
                anim2.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewSave:
                revealTopView(false);
                break;
            case R.id.chkUsagePermission:
            case R.id.viewUsagePermission:
                // Only from API 23 is there a per-app overlay setting to open, and only while the
                // permission is missing. Request code 1234 has no handler here; the recheck
                // happens in onResume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1234);
                    }
                }
                break;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The switch is unchecked whenever the permission is missing, including after the user
        // backs out of settings without granting it.
        if (!AppUtils.canDrawOverlays((Context)this)) {
            usagePermissionCheck.setChecked(false);
        }

        if (AppUtils.canDrawOverlays((Context)this)) {
            revealTopView(false);
        }
    }
}
