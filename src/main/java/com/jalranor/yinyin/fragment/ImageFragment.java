/*
 * Fragment that shows one string, read from its arguments under ARG_IMAGE_RESOURCE, as the text of
 * a TextView in its inflated layout.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.R;

public class ImageFragment extends Fragment {

    /**
     * Key under which onCreateView reads the displayed text, as a String.
     */
    public static String ARG_IMAGE_RESOURCE = "ARG_IMAGE_RESOURCE";
    public String text;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            text = getArguments().getString(ARG_IMAGE_RESOURCE);
        } else {
            // With no arguments the TextView is set to an empty string, replacing any text from
            // the layout.
            text = "";
        }
        View rootView = inflater.inflate(
                com.jalranor.yinyin.R.layout.fragment_image, container, false);
        TextView textView = rootView
                .findViewById(R.id.image_icon);
        textView.setText(text);
        return rootView;
    }
}
