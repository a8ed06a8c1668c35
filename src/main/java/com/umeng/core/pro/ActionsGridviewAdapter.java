/*
 * Binds a list of BaseAction to grid cells, one cell per action in list order. The list is kept as
 * given rather than copied, so changes to it show after notifyDataSetChanged.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalranor.yinyin.R;

import java.util.List;

/**
 * One page of the chat's more panel: each cell shows an action's icon and title.
 */
public class ActionsGridviewAdapter extends BaseAdapter {
    public final Context context;
    public final List<BaseAction> actions;

    public ActionsGridviewAdapter(Context context, List<BaseAction> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays with its action only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and rebound below. Inflating with attachToRoot false lets the
        // grid add the cell itself while the cell keeps the parent's layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.chat_action_item, parent, false);
        BaseAction action = actions.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(action.getIconResId());
        ((TextView) view.findViewById(R.id.tv_title)).setText(action.getTitleResId());
        return view;
    }
}
