package com.cylelio.cui.cui;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the standard sheet behavior, but the coordinator never takes a gesture from the sheet's
 * children by interception.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    @Override
    public boolean onInterceptTouchEvent(
            CoordinatorLayout parent, V child, MotionEvent event) {
        // never intercept touch events, leaving them to the child views
        return false;
    }
}
