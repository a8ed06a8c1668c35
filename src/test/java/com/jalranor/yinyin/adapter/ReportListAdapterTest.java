/*
 * Builds a RecyclerView by hand in a bare activity and fills a ReportListAdapter with two report
 * reasons. It attaches the same item touch listener the report screen uses. After a manual layout
 * it checks each row's text and that only the first row hides its divider. It then sends a real
 * down/up touch pair onto the second row and expects the listener to report position 1.
 */
package com.jalranor.yinyin.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.SelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportListAdapterTest {

    @Test
    public void showsReasonsWithDividerBelowFirstAndReportsTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SelectBean> reasons = new ArrayList<>();
        for (String text : new String[]{"色情低俗", "诈骗骗钱"}) {
            SelectBean bean = new SelectBean();
            bean.setContent(text);
            reasons.add(bean);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ReportListAdapter(activity, R.layout.item_report, reasons));
        // A one-element array lets the anonymous listener write the tapped position into an
        // effectively final captured variable; -1 means no tap has arrived yet.
        int[] tapped = {-1};
        // The same touch listener ReportActivity adds to its list.
        list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                tapped[0] = position;
            }
        });
        activity.setContentView(list);
        // Without a measure and layout pass the list has no bound view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("色情低俗", ((TextView) first.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.view_item_line).getVisibility());

        // Scrolls and lays out again so the second row is bound before it is looked up.
        list.scrollToPosition(1);
        layout(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("诈骗骗钱", ((TextView) second.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_item_line).getVisibility());

        // Aims at the vertical middle of the second row, 10 px from the left edge. The up comes 50
        // ms after the down, so the pair reads as a short tap on that row.
        float y = (second.getTop() + second.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(1, tapped[0]);
    }

    private static void layout(View view) {
        // EXACTLY specs fix the list at 1080 by 1920 px, and the layout call then gives it that
        // same box.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
