/*
 * Shows an anonymous report form: a list of reasons supplied by the server with single selection,
 * a free-text field, and a submit button in the toolbar. The uid and plazaId being reported come
 * from the intent and default to 0. selectedIndex is shared by the list, which marks the matching
 * row, and by submitReport, which sends it as the chosen reason along with the trimmed message. A
 * successful report shows a toast and closes the screen, and a failure to load the reasons closes
 * it as well.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.ReportListAdapter;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.SelectBean;
import com.jalranor.yinyin.comment.CustomLinearLayoutManager;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.et_input_message)
    public EditText etInputMessage;
    public ReportListAdapter adapter;
    public List<SelectBean> selectList = new ArrayList<>();
    /**
     * Position of the chosen reason. It starts at 0, so the first loaded reason is preselected,
     * and it is the value submitReport sends.
     */
    public int selectedIndex = 0;
    public int plazaId;
    public int uid;

    @Override
    public void initImmersionBar() {
        // Dark status-bar text on a white bar, with keyboard handling enabled for the message
        // field.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        Intent intent = getIntent();
        plazaId = intent.getIntExtra("plazaId", 0);
        uid = intent.getIntExtra("uid", 0);

        txtTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        btnRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));

        txtTitle.setText("匿名举报");
        btnRight.setText(R.string.submit);
        ivImage.setImageResource(R.mipmap.arrow_left);
        // The adapter must exist before loadReasons runs, because its success callback notifies
        // it.
        initList();
        loadReasons();
    }

    @OnClick({R.id.iv_image, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                finish();
                break;
            case R.id.btn_right:
                submitReport();
                break;
            default:
                break;
        }
    }


    /**
     * Sends the current selectedIndex, which is 0 unless another row was tapped, with the trimmed
     * message, which may be empty.
     */
    public final void submitReport() {
        String inputMsg = etInputMessage.getText().toString().trim();
        disposables.add(ApiClient.getInstance().reportUser(uid, selectedIndex, inputMsg, plazaId)
                .subscribe(new ResultConsumer<ResultObject>() {
                    @Override
                    public void accept(ResultObject resultObject) throws Exception {
                        ToastUtil.showRes(App.getAppContext(), R.string.report_success_tips);
                        // The screen closes only on success; on error just the message is shown
                        // and the form stays open.
                        ReportActivity.this.finish();
                    }
                }, new ApiCallback("/e3/ivklig/izwrl-ivklig") {
                    @Override
                    public void onError(ForestException ex) {
                        ToastUtil.show(App.getAppContext(), ex.getMessage());
                    }
                }));
    }

    public final void initList() {
        // loadReasons adds rows to selectList and then calls notifyDataSetChanged to refresh this
        // adapter.
        adapter = new ReportListAdapter(this, R.layout.item_report, selectList);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setScrollEnabled(true);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing. Any other row clears
                // every flag, marks itself and records its position, so exactly one row stays
                // selected. For example, tapping row 2 while row 0 is selected sets selectedIndex
                // to 2.
                if (!selectList.get(position).isSelect()) {
                    selectedIndex = position;
                    for (SelectBean bean : selectList) {
                        bean.setSelect(false);
                    }
                    selectList.get(position).setSelect(true);
                    ReportActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

    }

    public final void loadReasons() {
        disposables.add(ApiClient.getInstance().getReportReasons(1)
                .subscribe(new ResultConsumer<List<String>>() {

                    @Override
                    public void accept(List<String> list) throws Exception {
                        for (int i = 0; i < list.size(); i++) {
                            SelectBean bean = new SelectBean();
                            // Only the row matching selectedIndex starts marked, and that is row 0
                            // unless a tap has changed it.
                            bean.setSelect(i == selectedIndex);
                            bean.setContent(list.get(i));
                            selectList.add(bean);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, new ApiCallback("/e3/ivklig/ivklig-orhg") {
                    @Override
                    public void onError(ForestException ex) {
                        // After the base handler runs, the message is shown and the screen closes,
                        // since there are no reasons left to choose from.
                        super.onError(ex);
                        ToastUtil.show(App.getAppContext(), ex.getMessage());
                        finish();
                    }
                }));
    }

    /**
     * Static accessors for the adapter, the selection index and the list. setSelectedIndex returns
     * the value it assigns.
     */
    public static ReportListAdapter getAdapter(ReportActivity activity) {
        return activity.adapter;
    }

    public static int setSelectedIndex(ReportActivity activity, int position) {
        return activity.selectedIndex = position;
    }

    public static int getSelectedIndex(ReportActivity activity) {
        return activity.selectedIndex;
    }

    public static List getSelectList(ReportActivity activity) {
        return activity.selectList;
    }
}
