/*
 * Shows a list of novice and daily tasks fetched from ApiClient, lets the user claim finished
 * rewards or jump to the screen for an open task, and reports some choices back to its caller as a
 * result. The list is reloaded on every onResume: buildTaskList flattens the response into header
 * rows (item type 1) and task rows tagged with view type 1 for novice or 2 for daily, and the
 * adapter receives that flat list. A tap on a row's button stores the row in currentItem and
 * branches on its status. A successful claim sets rewardClaimed, which onBackPressed turns into
 * RESULT_OK. Errors from loading and from claiming both go to requestErrorHandler.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.TaskListAdapter;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.TaskListBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ExplainDialog;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.btn_right)
    public TextView mTvRight;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Request code used by startForResult; the caller's onActivityResult receives it together with
     * the "type" extra that finishWithType sets.
     */
    private static final int REQ_MINE_DYNAMIC = 64;

    /**
     * Set only after a reward claim succeeds; onBackPressed reads it to decide whether the caller
     * gets RESULT_OK.
     */
    public boolean rewardClaimed;

    public TaskListAdapter adapter;

    public ExplainDialog explainDialog;

    /**
     * The row whose button was last tapped. claimReward, handleTaskAction and RewardClaimConsumer
     * all read it, so it must be assigned before any of them runs.
     */
    public TaskListBean.ListBean currentItem;


    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskListActivity.class));
    }

    /**
     * Starting through a fragment with REQ_MINE_DYNAMIC is what lets finishWithType and
     * onBackPressed deliver a result to that fragment.
     */
    public static void startForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), TaskListActivity.class), REQ_MINE_DYNAMIC);
    }

    public static TaskListBean.ListBean getCurrentItem(TaskListActivity activity) {
        return activity.currentItem;
    }

    /**
     * Static accessors let the static nested consumers reach the activity's state through their
     * weak references; this setter returns the value it stored.
     */
    public static boolean setRewardClaimed(TaskListActivity activity, boolean rewardClaimed) {
        activity.rewardClaimed = rewardClaimed;
        return rewardClaimed;
    }

    public static TaskListAdapter getAdapter(TaskListActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        initView();
        setItemClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, rather than only in onCreate, refreshes task statuses after returning
        // from the edit, verify or publish screens that handleTaskAction opens.
        loadTasks();
    }

    public final void initView(){
        mTvTitle.setText("任务列表");
        mTvRight.setText("任务说明");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        adapter = new TaskListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    public final void  loadTasks(){
        // The raw response is mapped to the flat row list before delivery; rows go to
        // TaskListLoadConsumer and failures go to requestErrorHandler.
        RequestHandle mRequestHandle = ApiClient.getInstance()
                .getTaskList()
                .map(taskListBean -> buildTaskList(taskListBean))
                .subscribe(new TaskListLoadConsumer(this),requestErrorHandler);

        // Keeps the request handle in the inherited disposables collection, alongside the other
        // requests this activity starts.
        disposables.add(mRequestHandle);

    }

    /**
     * Rows come out in this order: novice header and its tasks, daily header and its tasks, then a
     * trailing empty header. A section whose list is null or empty gets no header. Example: 2
     * novice tasks and 0 daily tasks give 4 rows: header, task, task, blank header.
     */
    public final List<TaskListBean.ListBean> buildTaskList(TaskListBean taskListBean){
        List<TaskListBean.ListBean> listItems = new ArrayList<>();

        List<TaskListBean.ListBean> noviceList = taskListBean.getNoviceList();
        if (noviceList != null && !noviceList.isEmpty()) {
            TaskListBean.ListBean title = new TaskListBean.ListBean();
            title.setTitle("新手任务");
            // Item type 1 marks a header row; the click handler acts only on rows whose item type
            // is 0.
            title.setItemType(1);
            listItems.add(title);
            for (TaskListBean.ListBean data : noviceList) {

                // View type 1 tags the row as novice. handleTaskAction uses it to pick its type
                // table, and reportTask receives it.
                data.setViewType(1);
                listItems.add(data);
            }
        }

        List<TaskListBean.ListBean> dailyList = taskListBean.getDailyList();
        if (dailyList != null && !dailyList.isEmpty()) {
            TaskListBean.ListBean title = new TaskListBean.ListBean();
            title.setTitle("每日任务");
            title.setItemType(1);
            listItems.add(title);
            for (TaskListBean.ListBean data : dailyList) {

                // View type 2 marks a daily row, so taps on it go through the else branch of
                // handleTaskAction.
                data.setViewType(2);
                listItems.add(data);
            }
        }

        //列表底部加一个空标题行
        TaskListBean.ListBean taskListReminder = new TaskListBean.ListBean();
        taskListReminder.setTitle("");
        taskListReminder.setItemType(1);
        listItems.add(taskListReminder);

        return listItems;
    }

    /**
     * Shared by loadTasks and claimReward. It closes the progress dialog and shows the exception
     * message, or a fixed fallback text when that message is null or empty.
     */
    public ApiCallback requestErrorHandler = new ApiCallback("/e3/gzhp/orhg"){
        @Override
        public void onError(ForestException exception) {
            dismissMessageDialog();
            ToastUtil.show(TaskListActivity.this,
                    TextUtils.isEmpty(exception.getMessage()) ? "服务器开小差了" : exception.getMessage());
        }
    };

    /**
     * Holds the activity only through a WeakReference, so if the activity has been collected by
     * the time the list arrives, the result is dropped.
     */
    public static class TaskListLoadConsumer implements ResultConsumer<List<TaskListBean.ListBean>>{

        public WeakReference<TaskListActivity> activityRef;

        public TaskListLoadConsumer(TaskListActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<TaskListBean.ListBean> listItems) throws Exception {

            if (activityRef != null && activityRef.get() != null){

                TaskListActivity activity = activityRef.get();

                activity.dismissMessageDialog();

                // Replaces all of the adapter's data, so positions in the adapter match the list
                // buildTaskList produced, headers included.
                getAdapter(activity).setNewData(listItems);

            }


        }
    }


    public final void setItemClickListener() {
        // The lambda's adapter parameter shadows the field, hence this.adapter below. The position
        // indexes the flat list, including header rows.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_button) {
                currentItem = this.adapter.getData().get(position);
                // Only task rows are handled. Status 2 claims the reward, status 1 opens the
                // task's action, and any other status, such as 3 after a claim, does nothing.
                if (currentItem.getItemType() == 0) {
                    if (currentItem.getStatus() == 2) {
                        claimReward((TextView) view);
                    } else if (currentItem.getStatus() == 1) {
                        handleTaskAction();
                    }
                }
            }
        });
    }

    //领取奖励
    public final void claimReward(TextView statusView){
        // The dialog stays up until RewardClaimConsumer or requestErrorHandler dismisses it.
        showMessageDialog("");

        // Reports the task by its section (view type) and its task type.
        RequestHandle mRequestHandle = ApiClient.getInstance()
                .reportTask(currentItem.getViewType(), currentItem.getType())
                .subscribe(new RewardClaimConsumer(this,statusView),requestErrorHandler);

        disposables.add(mRequestHandle);

    }

    /**
     * Updates the tapped button in place instead of reloading the list. It keeps a strong
     * reference to that view and only a weak one to the activity.
     */
    public static class  RewardClaimConsumer implements ResultConsumer<ResultObject> {


        public WeakReference<TaskListActivity> activityRef;
        public TextView statusView;

        public RewardClaimConsumer(TaskListActivity activity,TextView statusView){
            activityRef = new WeakReference<>(activity);
            this.statusView = statusView;
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {


            if (activityRef != null && activityRef.get() != null){
                TaskListActivity activity = activityRef.get();
                // Flags the claim so that a later back press returns RESULT_OK.
                setRewardClaimed(activity,true);
                activity.dismissMessageDialog();
                // Gives the button its claimed look, then sets the row's status to 3. A further
                // tap then matches neither status 2 nor status 1 and is ignored.
                statusView.setText("已领取");
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                statusView.setBackgroundResource(R.drawable.shape_task_status_complete);

                //更新数据
               getCurrentItem(activity).setStatus(3);

            }




        }
    }

    public final void handleTaskAction(){

        // Novice rows (view type 1) and daily rows use separate type tables; an unknown type in
        // either table falls through with no action.
        if (currentItem.getViewType() == 1){
            switch (currentItem.getType()) {
                case 1:
                case 2:
                case 3:
                    // Task types 1 to 3 all open the profile editor with the same extras.
                    Intent editInfoIntent = new Intent(this, EditInfoActivity.class);
                    editInfoIntent.putExtra("gender", 1);
                    editInfoIntent.putExtra("isUpdateInfo", true);
                    startActivity(editInfoIntent);

                    break;
                case 4:
                    // Results 65, 66 and 67 go back to the caller in the "type" extra. Example: a
                    // daily row of type 5 finishes this screen with RESULT_OK and type 67.
                    finishWithType(65);
                    break;
                case 5:
                    startActivity(new Intent(this, VerifyActivity.class));
                    break;
                case 6:
                    MyDynamicActivity.start(this);
                    break;
                case 7:
                    Intent mIntent = new Intent(this, VerifyActivity.class);
                    mIntent.putExtra("eventCode", 2);
                    startActivity(mIntent);
                    break;
                default:
            }

        }else {
            switch (currentItem.getType()) {
                case 1:
                    claimCoinReward();
                    break;
                case 4:
                    finishWithType(66);
                    break;
                case 5:
                    finishWithType(67);
                    break;
                case 6:
                    finishWithType(66);
                    break;
            }
        }

    }



    /**
     * Creates the dialog on the first tap and reuses it on later taps.
     */
    public final void showExplainDialog(){

        if (explainDialog == null){
            explainDialog = new ExplainDialog(this);
        }

        explainDialog.show();


    }


    /**
     * The result is set before finish so that it reaches the caller; only a caller that started
     * this activity for a result receives it.
     */
    public final void finishWithType(int type){
        Intent intent = new Intent();
        intent.putExtra("type",type);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Asks the server for the publish cost, then opens the publish screen with that coin value as
     * the fee. If the check fails, the screen still opens, with a fee of 120.
     */
    public final void claimCoinReward(){
        showMessageDialog("");
        RequestHandle requestHandle = ApiClient.getInstance().checkPublish(1)
                .subscribe(checkPublishBean -> {
                    dismissMessageDialog();
                    launchPublishDynamic(checkPublishBean.getCoin());
                },new ApiCallback("/e3/kozaz/fhvi-wbmznrx"){

                    @Override
                    public void onError(ForestException exception) {
                        dismissMessageDialog();
                        startPublishWithFee(TaskListActivity.this,120);
                    }
                });

        disposables.add(requestHandle);
    }

    public static void startPublishWithFee(TaskListActivity activity,int fee){
        activity.launchPublishDynamic(fee);
    }

    /**
     * Opens the publish screen for a result, with request code 1001.
     */
    public final void launchPublishDynamic(int fee){
        Intent intent = new Intent(this,PublishDynamicActivity.class);
        intent.putExtra("fee",fee);
        startActivityForResult(intent,1001);
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK must be set before super.onBackPressed finishes the activity; with no claim,
        // the result is left unset.
        if (rewardClaimed){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_image, R.id.btn_right})
    public void onClick(View view) {
        // Both ids are wired to this method by @OnClick. The back image acts like a back press, so
        // a claim still produces the result.
        int i = view.getId();
        if (i == R.id.iv_image) {
            onBackPressed();
        } else if (i == R.id.btn_right) {
            showExplainDialog();
        }
    }

}
