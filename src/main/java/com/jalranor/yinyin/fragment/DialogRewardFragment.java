/*
 * Reads its gift list from the arguments bundle and shows it in a four-column grid. Views are
 * bound with ButterKnife when the view is created and released when it is destroyed.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.DialogRewardAdapter;
import com.jalranor.yinyin.bean.GiftBean;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of gifts (at most eight, four a row) of RewardFragmentDialog.
 */
public class DialogRewardFragment extends Fragment {
    public static final String ARG_GIFTS = "gifts";

    public RecyclerView rcvDialogRewardList;
    public Unbinder unbinder;

    /**
     * Gifts go into the arguments as a Parcelable list, so the fragment can be recreated later
     * with the same data.
     */
    public static DialogRewardFragment newInstance(ArrayList<GiftBean> gifts) {
        DialogRewardFragment fragment = new DialogRewardFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_GIFTS, gifts);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments the adapter receives null rather than an empty list.
        ArrayList<GiftBean> gifts = getArguments() == null ? null : getArguments().getParcelableArrayList(ARG_GIFTS);
        rcvDialogRewardList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvDialogRewardList.setAdapter(new DialogRewardAdapter(getActivity(), R.layout.item_dialog_reward, gifts));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran; otherwise the bound views are released
        // together with the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
