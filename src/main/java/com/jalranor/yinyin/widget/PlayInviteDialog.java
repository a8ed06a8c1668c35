/*
 * Shows up to nine recommended users in a three-column grid, lets the user toggle each one, and
 * reports the picked ids as one comma-separated string. selectedUsers is the list handed to the
 * adapter and also the list the click handler and submitSelection read, so a row position indexes
 * the same entry in all three places. When a listener is set, cancel hands control to
 * InviteListener.onDismiss; otherwise the dialog dismisses itself.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.PlayInviteAdapter;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PlayInviteDialog extends BaseDialog {
  @BindView(R.id.recycler) public RecyclerView mRecycler;
  @BindView(R.id.confirm) public Button mConfirm;
  @BindView(R.id.cancel) public View mCancel;
  public PlayInviteAdapter adapter;
  public InviteListener listener;
  public List<PlayRecommendUserBean.UsersBean> selectedUsers = new ArrayList<>();

  public PlayInviteDialog(@NonNull Activity activity) {
    super(activity);
  }

  @Override
  public void initView() {
    adapter = new PlayInviteAdapter();
    mRecycler.setLayoutManager(new GridLayoutManager(this.activity, 3));
    mRecycler.setAdapter(adapter);

    // The lambda's first parameter shadows the adapter field, hence this.adapter below. Flipping
    // isSelect and then refreshing just that row redraws its selected state.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      selectedUsers.get(position).isSelect = !selectedUsers.get(position).isSelect;
      this.adapter.notifyItemChanged(position);
    });

    mConfirm.setOnClickListener(v -> submitSelection());
    mCancel.setOnClickListener(v -> {
      if (listener != null) {
        listener.onDismiss();
      } else {
        dismiss();
      }
    });
    setWidth(DimensionUtils.dp2px(280.0F));
  }

  public void setListener(InviteListener listener) {
    this.listener = listener;
  }

  /**
   * Without a listener a confirm tap does nothing and the dialog stays open. Each selected uid is
   * written after a comma and the first comma is cut, e.g. with uids 12 and 40 selected ",12,40"
   * becomes "12,40". With nothing selected the listener gets an empty string.
   */
  public final void submitSelection(){
    if (listener == null) {
      return;
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (PlayRecommendUserBean.UsersBean selectedUser : selectedUsers) {
      if (selectedUser.isSelect) {
        stringBuilder.append(",");
        stringBuilder.append(selectedUser.uid);
      }
    }
    String ids = stringBuilder.toString();
    if (!TextUtils.isEmpty(ids)) {
      ids = ids.substring(1);
    }
    listener.onConfirm(ids);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_play_invite;
  }

  /**
   * Must be called after initView has run, since adapter is created there. A null list clears the
   * grid.
   */
  public void setRecommendUsers(List<PlayRecommendUserBean.UsersBean> users) {
    selectedUsers.clear();
    if (users != null) {
      // A list longer than nine keeps only its first nine users, which fill the 3x3 grid.
      if (users.size() > 9) {
        selectedUsers.addAll(users.subList(0, 9));
      } else {
        selectedUsers.addAll(users);
      }
    }
    adapter.setNewData(selectedUsers);
  }


  public interface InviteListener {
   void onConfirm(String ids);

   void onDismiss();
  }
}
