/*
 * Shows provinces as tappable rows and keeps at most one of them highlighted, starting with the
 * first entry. The selection lives in selectedProvince and bind compares it by reference, so a row
 * turns white on red only when its Province is the same instance. A tap on another row moves the
 * selection, reports the old and new provinces to the listener, and then rebinds every row so the
 * previous row loses its highlight.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Province;

import java.util.List;

public class DialogProvinceAdapter extends RecyclerView.Adapter<DialogProvinceAdapter.CityViewHolder>{

    public Context context;
    public List<Province>  provinces;
    /**
     * The highlighted province: null when the list was null or empty at construction, otherwise
     * the first item until a row is tapped.
     */
    public Province selectedProvince;

    public OnProvinceSelectedListener listener;

    /**
     * Highlight background, resolved once in the constructor and reused by every bind and click.
     */
    public int selectedColor;

    public DialogProvinceAdapter(Context context, List<Province>  provinces,
                              @NonNull OnProvinceSelectedListener listener) {
        this.context = context;
        this.provinces = provinces;
        // Guarded so that a null or empty list leaves nothing selected instead of failing on
        // get(0).
        if(provinces!=null&&!provinces.isEmpty()){
            selectedProvince=provinces.get(0);
        }
        this.listener = listener;
        selectedColor = context.getResources().getColor(R.color.red_FB3F4E);
    }


    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(provinces.get(position));
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_provice_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data exists.
        return provinces == null ? 0 : provinces.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        public TextView cityText;
        public Province city;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            cityText = itemView.findViewById(R.id.tv_city);

            rootView.setOnClickListener(this);
        }

        public void bind(Province city) {
            this.city = city;
            cityText.setTag(city);
            cityText.setText(this.city.getName());

            // This is a reference comparison, so an equal but separately created Province would
            // not show as selected.
            boolean isSelected = this.city == selectedProvince ;
            cityText.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.white : R.color.color_black_333333));

            //控制背景
            int cityBg = isSelected ?selectedColor : context.getResources().getColor(R.color.color_F4F5F6);
            rootView.setBackgroundColor(cityBg);

        }

        @Override
        public void onClick(View v) {

            // Tapping the row that is already selected does nothing, so the listener never gets
            // the same province as both old and new.
            if (selectedProvince == city) return;
            Province cloneOldProvince = selectedProvince;
            selectedProvince = this.city;
            //新的
            rootView.setBackgroundColor(selectedColor);
            // oldProvince is null if nothing was selected before this tap.
            listener.onProvinceSelected(cloneOldProvince, selectedProvince);
            // Rebinding all rows is what clears the highlight from the previously selected row,
            // because only this row's background was changed directly.
            notifyDataSetChanged();
        }
    }

    public interface OnProvinceSelectedListener {
        /**
         * 选择的回调
         *
         * @param oldProvince     老的
         * @param selectProvince 新选择的
         */
        void onProvinceSelected(Province oldProvince, Province selectProvince);
    }
}
