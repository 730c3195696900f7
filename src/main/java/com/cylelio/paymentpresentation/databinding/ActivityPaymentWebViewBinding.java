/*
 * Wraps the payment web view screen so callers reach its root and four child views through typed
 * fields. Both inflate overloads end in bind, which looks the views up under the root in a fixed
 * order and throws on the first one missing. The toolbar header is held as its own nested binding
 * rather than as a plain view.
 */
package com.cylelio.paymentpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cylelio.cui.databinding.ToolbarLayoutWithFilterBinding;
import com.cylelio.paymentpresentation.R;

public final class ActivityPaymentWebViewBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final WebView paymentWebView;
    public final SwipeRefreshLayout swipeToRefresh;
    /**
     * Built from the toolbar_header view, so that header's own children are reached through this
     * nested binding.
     */
    public final ToolbarLayoutWithFilterBinding toolbarHeader;
    public final CollapsingToolbarLayout toolbarLayout;

    private ActivityPaymentWebViewBinding(CoordinatorLayout rootView, WebView paymentWebView, SwipeRefreshLayout swipeToRefresh, ToolbarLayoutWithFilterBinding toolbarHeader, CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.paymentWebView = paymentWebView;
        this.swipeToRefresh = swipeToRefresh;
        this.toolbarHeader = toolbarHeader;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPaymentWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand afterwards, so attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_payment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPaymentWebViewBinding bind(View rootView) {
        int id = R.id.paymentWebView;
        WebView paymentWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (paymentWebView != null) {
            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            View toolbarHeaderView;
            // id is set inside the condition, so it names whichever lookup failed: a null
            // swipeToRefresh short-circuits and leaves id at swipeToRefresh, while a null header
            // leaves it at toolbar_header.
            if (swipeToRefresh != null && (toolbarHeaderView = ViewBindings.findChildViewById(rootView, (id = R.id.toolbar_header))) != null) {
                ToolbarLayoutWithFilterBinding bind = ToolbarLayoutWithFilterBinding.bind(toolbarHeaderView);
                int id2 = R.id.toolbar_layout;
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id2);
                if (toolbarLayout != null) {
                    // The cast assumes the inflated root is a CoordinatorLayout; a root of another
                    // type throws ClassCastException here.
                    return new ActivityPaymentWebViewBinding((CoordinatorLayout) rootView, paymentWebView, swipeToRefresh, bind, toolbarLayout);
                }
                // Copies toolbar_layout's id into id so the message below names that view instead
                // of toolbar_header.
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
