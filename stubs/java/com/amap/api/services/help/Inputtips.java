// Stand-in for the AMap search SDK's com.amap.api.services.help.Inputtips (a web service): answers, on the
// main thread, with the places of com.amap.api.services.core.Places whose name holds the keyword, those in
// the query's city first.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public final InputtipsQuery query;
    public InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() {
        List<Tip> inCity = new ArrayList<>(), others = new ArrayList<>();
        for (String[] row : Places.ROWS) {
            // Matches the keyword only inside the place name, so an empty keyword returns every
            // row; the real service searches over the network.
            if (!row[0].contains(query.keyword)) continue;
            Tip tip = new Tip();
            tip.name = row[0];
            tip.district = (row[1].equals(row[2]) ? "" : row[1]) + row[2] + row[3];
            tip.address = row[4];
            tip.point = new LatLonPoint(Double.parseDouble(row[5]), Double.parseDouble(row[6]));
            boolean sameCity = query.city != null && !query.city.isEmpty() && row[2].startsWith(query.city);
            (sameCity ? inCity : others).add(tip);
        }
        inCity.addAll(others);
        return inCity;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = requestInputtips();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
