package com.webank.facelight.ui.faceread;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.component.TitleBar;

/**
 * BaseFaceFragment类，继承自Fragment，实现View.OnClickListener接口
 */
public abstract class BaseFaceFragment extends Fragment implements View.OnClickListener {
    public LinearLayout container;
    public TitleBar titleBar;
    public LayoutInflater inflater;

    public abstract void initView();

    /**
     * 添加布局
     *
     * @param layoutID 布局ID
     * @return 添加后的布局
     */
    public View addLayout(int layoutID) {
        // 通过布局填充器Inflater来填充布局
        View child = inflater.inflate(layoutID, null);
        // 设置布局参数，LinearLayout.LayoutParams.MATCH_PARENT表示占满整个父视图
        child.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // 将填充后的布局添加到容器中
        container.addView(child);
        // 返回容器
        return container;
    }

    /**
     * 重写Fragment的onCreateView方法，用于创建和返回Fragment的视图布局。
     * @param inflater 用于填充布局的LayoutInflater对象。
     * @param container 用于存放填充布局的ViewGroup对象。
     * @param savedInstanceState 保存Fragment状态信息的Bundle对象。
     * @return 返回填充布局后的视图。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept so that addLayout can inflate children later. It stays null until
        // onCreateView has run.
        BaseFaceFragment.this.inflater = inflater;
        // 加载Fragment的布局文件
        View fragmentLayout = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        // 获取容器View
        this.container = fragmentLayout.findViewById(R.id.wbcf_contain);
        // 获取标题栏View
        titleBar = findView(R.id.wbcf_title_bar);
        // 初始化视图
        initView();
        // 返回加载好的视图
        return fragmentLayout;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 查找并获取可点击的View
     * @param id View的ID
     * @param <T> View的类型
     * @return 返回找到的View
     */
    public <T extends View> T findClickableView(int id) {
        View view = container.findViewById(id);  // 通过ID找到View
        view.setOnClickListener(this);  // 设置点击事件监听
        return (T) view;
    }

    /**
     * 查找并获取View
     * @param id View的ID
     * @param <T> View的类型
     * @return 返回找到的View
     */
    public <T> T findView(int id) {
        return (T) container.findViewById(id);  // 通过ID找到View
    }

    @Override
    public void onClick(View view) {
    }
}
