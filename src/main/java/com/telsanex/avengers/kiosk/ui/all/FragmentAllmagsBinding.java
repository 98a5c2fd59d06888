/*
 * Binds the views of the all-magazines layout once, after inflation, into final fields. Callers
 * then reach the pager, tabs, progress bar and empty state without further lookups. Both inflate
 * overloads end in bind. bind finds each view by id and stops with the missing view's resource
 * name if the layout lacks one. The empty state is an included layout, so it is bound through its
 * own binding.
 */
package com.telsanex.avengers.kiosk.ui.all;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.kiosque.tvgrandeschaines.R;
import unnamed.EmptyStateBinding;

/** View binding of layout/fragment_allmags. */
public final class FragmentAllmagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EmptyStateBinding emptyPms;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TabLayout tabs;

    public FragmentAllmagsBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyPms, @NonNull ViewPager2 pager, @NonNull ProgressBar progress, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.emptyPms = emptyPms;
        this.pager = pager;
        this.progress = progress;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllmagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllmagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // params. The view is added below only when the caller asks for it and a parent exists.
        View root = inflater.inflate(R.layout.fragment_allmags, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllmagsBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so a layout with a different root view throws
        // ClassCastException here.
        return new FragmentAllmagsBinding((LinearLayout) rootView,
                EmptyStateBinding.bind(required(rootView, R.id.emptyPms)),
                (ViewPager2) required(rootView, R.id.pager),
                (ProgressBar) required(rootView, R.id.progress),
                (TabLayout) required(rootView, R.id.tabs));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * An absent id becomes a NullPointerException whose message gives the id's full resource name,
     * in the form package:id/name.
     */
    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
