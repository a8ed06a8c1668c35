/*
 * Lifecycle order: onAttach stores the host, onCreateView inflates the layout and binds
 * ButterKnife fields, onViewCreated calls bindViews and then initData, and onDestroyView unbinds.
 * A subclass supplies only the three abstract methods and can rely on its bound views existing by
 * the time bindViews runs.
 */
package com.jalranor.yinyin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialog fragments: the content is getLayoutId() with its views bound, then
 * bindViews and initData run once the dialog exists. activity is the host.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public FragmentActivity activity;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void bindViews(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity throws IllegalStateException when there is no host, but inside onAttach
        // there always is one, so activity is set before any view work.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; if the view is created again, onCreateView binds
        // anew.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
