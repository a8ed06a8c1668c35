/*
 * Shows a list of customer-service contacts, each row holding a title, the contact text and a copy
 * button. Rows are bound from contacts by position, and a null or empty list shows nothing.
 * Tapping copy puts the row's displayed contact text on the system clipboard and reports the
 * result in a toast.
 */
package com.jalranor.yinyin.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserCenter;
import com.umeng.core.pro.ToastUtil;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder> {

    public List<UserCenter.Contacts> contacts;
    public Context context;
    public ClipboardManager clipboardManager;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserCenter.Contacts contact = contacts.get(position);
        holder.bindContact(contact);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_service, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_contact)
        public TextView mTvContact;
        @BindView(R.id.btn_copy)
        public TextView mBtnCopy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is set only after binding, because mBtnCopy stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            mBtnCopy.setOnClickListener(this);
        }

        public void bindContact(UserCenter.Contacts contact) {
            mTvTitle.setText(contact.getTitle());
            mTvContact.setText(contact.getContent());

        }

        @Override
        public void onClick(View v) {
            try {
                // The clipboard service is fetched from the application context on the first tap
                // and then cached on the adapter, where every holder shares it.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // The copied text is read from the view rather than from the bean, so it is
                // whatever bindContact last set. Any exception while copying shows the failure
                // toast instead.
                ClipData clip = ClipData.newPlainText("联系方式", mTvContact.getText().toString());
                clipboardManager.setPrimaryClip(clip);
                ToastUtil.show(App.getAppContext(), "复制成功");
            } catch (Exception e) {
                ToastUtil.show(App.getAppContext(), "复制失败");
            }
        }

    }
}
