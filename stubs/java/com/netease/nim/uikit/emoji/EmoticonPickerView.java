// Stand-in for NetEase NIM UIKit's EmoticonPickerView: a row of emoji characters and one sticker catalog (the app's
// assets, sticker/<catalog>/<name>.png, as StickerManager names them); a tap tells the listener what was picked.
package com.netease.nim.uikit.emoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class EmoticonPickerView extends LinearLayout {
    /**
     * These lists are fixed here; NIM UIKit's picker builds its pages from EmojiManager's emoji
     * set and from every catalog that StickerManager has loaded.
     */
    static final String[] EMOJI = {"😀", "😂", "😍", "😢", "😡", "👍", "🌹", "❤"};
    static final String CATALOG = "basic";
    static final String[] STICKERS = {"hello", "thanks", "ok", "bye"};

    IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout emojiRow = addRow();
        for (String emoji : EMOJI) {
            TextView cell = new TextView(context);
            cell.setText(emoji);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            cell.setTextColor(Color.BLACK); // a colour glyph takes the text colour's alpha
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onEmojiSelected(emoji);
            });
            emojiRow.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        LinearLayout stickerRow = addRow();
        for (String name : STICKERS) {
            ImageView cell = new ImageView(context);
            int pad = dp(8);
            cell.setPadding(pad, pad, pad, pad);
            try (InputStream in = context.getAssets().open("sticker/" + CATALOG + "/" + name + ".png")) {
                cell.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onStickerSelected(CATALOG, name);
            });
            stickerRow.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }
}
