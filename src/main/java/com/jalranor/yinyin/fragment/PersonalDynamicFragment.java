/*
 * Inflates and caches its list once, then waits: only initUserAndLoad fetches data. It requests
 * page 1 for the given uid and passes the result, or null on error, to showDynamics. showDynamics
 * drops results that arrive before the view exists; otherwise it replaces the adapter data and
 * shows the empty text when there is nothing. A tapped row opens the detail screen with that row's
 * plaza id and type.
 */
package com.jalranor.yinyin.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.DynamicDetailActivity;
import com.jalranor.yinyin.adapter.PersonalDynamicAdapter;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;

import java.util.List;

/**
 * The dynamics of one user, shown in that user's profile (PersonalDetailsActivity). It stays empty
 * until initUserAndLoad gives it the uid; a row opens the dynamic's detail.
 */
public class PersonalDynamicFragment extends BaseFragment {
    public RecyclerView mRvDynamic;
    public TextView mTvEmpty;
    public PersonalDynamicAdapter adapter;
    public View rootView;
    public int uid;

    public static PersonalDynamicFragment newInstance() {
        return new PersonalDynamicFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is cached in rootView, so the adapter and click listener are created once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
            mRvDynamic = rootView.findViewById(R.id.rv_dynamic);
            mTvEmpty = rootView.findViewById(R.id.tv_empty);
            mRvDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The profile page scrolls; the list itself does not.
            mRvDynamic.setNestedScrollingEnabled(false);
            adapter = new PersonalDynamicAdapter();
            mRvDynamic.setAdapter(adapter);
            adapter.setOnItemClickListener((a, view, position) -> openDynamic(position));
        }
        return rootView;
    }

    /** Loads the first page of the user's dynamics. */
    public void initUserAndLoad(int uid) {
        this.uid = uid;
        // Only page 1 is requested; no load-more is wired up. The trailing 2 is passed on as it
        // is.
        RequestHandle handle = ApiClient.getInstance().getAppointments(1, uid, 2)
                .subscribe(this::showDynamics, new ApiCallback("/e3/fhvi/kozaz-zoo-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        // An error shows the same empty state as an empty result, with no message.
                        showDynamics(null);
                    }
                });
        disposables.add(handle);
    }

    public final void showDynamics(List<AppointmentInfo> list) {
        // A result that arrives before createView is dropped, so initUserAndLoad has an effect
        // only once the view exists.
        if (adapter == null) {
            return;
        }
        adapter.setNewData(list);
        mTvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void openDynamic(int position) {
        // Checks the position against the adapter's current data, which showDynamics may have
        // replaced since the row was drawn.
        if (getActivity() == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        PlazaInfo plazaInfo = adapter.getData().get(position).getPlazaInfo();
        // Rows without plaza info cannot be opened and are ignored.
        if (plazaInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        // The detail screen receives the plaza id and type under the keys "plazaId" and "type".
        intent.putExtra("plazaId", plazaInfo.getPlazaId());
        intent.putExtra("type", plazaInfo.getType());
        startActivity(intent);
    }
}
