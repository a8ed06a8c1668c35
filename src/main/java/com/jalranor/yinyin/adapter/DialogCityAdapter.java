/*
 * Lists the cities of a province in a picker dialog and tracks the user's selection in one of two
 * modes. When selectedCities is non-null, taps toggle cities in that shared list, up to four, and
 * each change is reported to the listener. When it is null, the adapter keeps a single
 * selectedCity. Selection is matched by city code, and bindCity colours selected names red and all
 * others dark grey. Cities come only from setData, which replaces the list and rebinds all rows.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Province;
import com.umeng.core.pro.ToastUtil;

import java.util.List;

public class DialogCityAdapter extends RecyclerView.Adapter<DialogCityAdapter.CityViewHolder> {

    public List<Province.City> cities;
    public Context context;
    /**
     * This caller-owned list is changed in place on taps, and whether it is null decides between
     * multi-select and single-select mode.
     */
    public List<Province.City> selectedCities;

    /**
     * Single-select state, used only when selectedCities is null. It starts null, so nothing is
     * highlighted until the first tap.
     */
    public Province.City selectedCity;
    public CitySelectListener listener;

    public DialogCityAdapter(Context context, List<Province.City> selectedCities, CitySelectListener listener) {
        this.context = context;
        this.selectedCities = selectedCities;
        this.listener = listener;
        context.getResources().getColor(R.color.red_FB3F4E);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogCityAdapter.CityViewHolder holder, int position) {
        Province.City city = cities.get(position);
        holder.bindCity(city);
    }


    @NonNull
    @Override
    public DialogCityAdapter.CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_provice_city, parent, false);
        return new DialogCityAdapter.CityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }


    public void setData(List<Province.City> data) {
        this.cities = data;
        notifyDataSetChanged();
    }


    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public Province.City boundCity;
        public View rootView;
        public ImageView locationView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = (TextView) rootView.findViewById(R.id.tv_city);
            locationView = (ImageView) rootView.findViewById(R.id.iv_loaction);
            rootView.setOnClickListener(this);
        }

        public void bindCity(Province.City city) {
            this.boundCity = city;
            nameView.setTag(city);
            // A city named "未知" shows a location icon, and tapping that icon goes to
            // onLocationClick instead of selecting the row.
            if ("未知".equals(boundCity.getName())) {
                locationView.setVisibility(View.VISIBLE);
                locationView.setOnClickListener(this);
            } else
                locationView.setVisibility(View.GONE);

            nameView.setText(boundCity.getName());
            boolean isSelected = false;
            // In multi mode the code is checked against every selected city; for example, selected
            // codes [A, B] highlight rows A and B. In single mode only selectedCity's code counts.
            if (selectedCities != null) {
                for (Province.City ss : selectedCities) {
                    if (ss.getCode().equals(this.boundCity.getCode())) {
                        isSelected = true;
                        break;
                    }
                }
            } else if (selectedCity != null && city.getCode().equals(selectedCity.getCode())) {
                isSelected = true;
            }
            nameView.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.red_FB3F4E : R.color.color_black_333333));
        }

        @Override
        public void onClick(View v) {
            // The icon and the row share this listener, so the view id decides which action runs.
            if (v.getId() == R.id.iv_loaction) {
                if (listener != null) {
                    listener.onLocationClick();
                }
            } else {
                if (selectedCities != null) {
                    boolean isFoundLocal = false;
                    for (Province.City ss : selectedCities) {
                        if (ss.getCode().equals(this.boundCity.getCode())) {
                            // Switching to the stored instance makes remove() drop exactly the
                            // object held in the list, even if two City objects with the same code
                            // are not equal.
                            this.boundCity = ss;
                            isFoundLocal = true;
                            break;
                        }
                    }
                    if (isFoundLocal) {
                        selectedCities.remove(this.boundCity);
                        nameView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                        listener.onCitySelected(this.boundCity, false);
                    } else {
                        // Example: with four cities already chosen, tapping a fifth shows the
                        // limit toast and returns, leaving both the list and the listener
                        // untouched.
                        if (selectedCities.size() >= 4) {
                            ToastUtil.show(App.getAppContext(), "最多选择4个");
                            return;
                        }
                        selectedCities.add(this.boundCity);
                        nameView.setTextColor(ContextCompat.getColor(context, R.color.red_FB3F4E));
                        listener.onCitySelected(this.boundCity, true);
                    }
                } else {
                    // Tapping the city that is already selected does nothing.
                    if (selectedCity != null && this.boundCity.getCode().equals(selectedCity.getCode()))
                        return;
                    selectedCity = this.boundCity;
                    nameView.setTextColor(ContextCompat.getColor(context, R.color.red_FB3F4E));
                    listener.onCitySelected(this.boundCity, true);
                    // Rebinding all rows removes the red colour from the previously selected city.
                    notifyDataSetChanged();
                }

            }
        }
    }

    public static abstract class CitySelectListener {
        public abstract void onCitySelected(Province.City city, boolean selected);

        /**
         * This hook is optional with an empty default, so subclasses only need to override
         * onCitySelected.
         */
        public void onLocationClick() {

        }
    }
}
