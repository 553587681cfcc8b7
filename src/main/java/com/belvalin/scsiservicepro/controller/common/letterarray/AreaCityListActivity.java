/*
 * Lets the user pick an area from a list grouped by first letter. doEvent wires the side bar to
 * the letter TextView, attaches AddressAdapter and starts ProvinceAreaRequestImpl. onSuccess sorts
 * the returned entries by header word, moves the first entry named 省本级 into a header ListView
 * backed by HotAddressAdapter, and gives the rest to the main adapter. Tapping a side-bar letter
 * scrolls to that group, and tapping any entry posts it on RxBus and finishes the activity.
 */
package com.belvalin.scsiservicepro.controller.common.letterarray;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.ProvinceAreaRequestImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaCityListActivity extends CustomTitleBaseActivity
implements SideBar.onWordsChangeListener,
        AddressAdapter.OnClickItemListener,HotAddressAdapter.OnClickItemListener,
        OnResponseListener
{

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.sidrbar)
    SideBar mSidBar;
    @Bind(R.id.text_words)
    TextView mTextWords;
    AddressAdapter mAddressAdapter;

    /**
     * 侧滑栏以上显示的控件
     */
    ListView mHotListView;
    //数据源数据
    List<AreaEntity> mListAddressData = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle(getResources().getString(R.string.choose_city));
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address);
        // bind must come after setContentView so that the three annotated views can be found in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * 添加列表头部（省本级）
     */

    private void addListHeaderView(List<AreaEntity> headerData) {
        final HotAddressAdapter hotAddressAdapter = new HotAddressAdapter(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_address_header, null);
        mHotListView = (ListView) headerView.findViewById(R.id.list_hot);
        mHotListView.setAdapter(hotAddressAdapter);
        hotAddressAdapter.setOnClickItemListener(this);
        //添加头部
        mListView.addHeaderView(headerView);
        //设置数据
        hotAddressAdapter.setData(headerData);
    }

    //设置监听
    private void setSidrbarListener() {
        mSidBar.setTextView(mTextWords);
        mSidBar.setOnWordsChangeListener(this);
    }

    /**
     * Order matters: the adapter is attached before the request starts, so mAddressAdapter exists
     * when onSuccess fills it.
     */
    @Override
    protected void doEvent() {
        //设置监听
        setSidrbarListener();
        //初始化适配器
        initAdapter();
        //获取省级地区数据
        doProvinceArea();
        getIntent();
    }

    /**
     * 初始话适配器
     */

    private void initAdapter() {
        mAddressAdapter = new AddressAdapter(this);
        mAddressAdapter.setOnClickItemListener(this);
        mListView.setAdapter(mAddressAdapter);
    }
    /**
     * 请求省级接口
     */
    private void doProvinceArea() {
        // This activity is the response listener, so results come back through onSuccess or
        // onFailed.
        new ProvinceAreaRequestImpl("area",null,this).onStart();
    }


    /**
     * 普通item点击
     *
     * @param view
     * @param entity
     */
    @Override
    public void click(View view, AreaEntity entity) {
        // The chosen entity is posted on RxBus for any subscriber, then the picker closes;
        // clickSBJ does the same for taps in the header list.
        RxBus.getDefault().post(entity);
        finish();
    }

    /*
    * 刷列表点击事件
     */

    @Override
    public void clickSBJ(View view, AreaEntity entity) {
        RxBus.getDefault().post(entity);
        finish();
    }

    //右侧字母点击改变事件
    @Override
    public void wordsChange(String newWords) {
        updateListView(newWords);
    }

    /**
     * 点击刷新数据
     * @param newWords
     */
    private void updateListView(String newWords) {
        if (mListAddressData == null) {
            mListAddressData = new ArrayList<AreaEntity>();
        }
        // Before data has loaded there is nothing to scroll to.
        if (mListAddressData.size() <= 0) {
            return;
        }
        // Linear scan for the first entry with the tapped letter; if none matches, the list does
        // not move.
        for (int i = 0; i < mListAddressData.size(); i++) {
            if (newWords.equals(mListAddressData.get(i).getHeaderWord())) {
                // Offset by one for the header view at ListView position 0: a first B at data
                // index 3 selects row 4.
                mListView.setSelection(i + 1);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Enum methodEnum, Object obj) {
        if (methodEnum== PresenterEnum.REQUEST_PROVINCE_AREA){
            // The response object is cast without a check to a list of AreaEntity.
            List<AreaEntity> dataList=(List<AreaEntity>)obj;
            mListAddressData.clear();
            mListAddressData.addAll(dataList);
            //按照字母排序
            Collections.sort(mListAddressData, new Comparator<AreaEntity>() {
                @Override
                public int compare(AreaEntity areaEntity, AreaEntity t1) {
                    // Collections.sort is stable, so entries with the same header word keep the
                    // server's order; a null header word would throw here.
                    return areaEntity.getHeaderWord().compareTo(t1.getHeaderWord());
                }
            });
            //抽取本级
            List<AreaEntity> headerData=new ArrayList<>();
            for (AreaEntity areaEntity:mListAddressData){
                // Only the first entry named 省本级 is moved. If none exists, the header list stays
                // empty but the header view is still added.
                if ("省本级".equals(areaEntity.getName())){
                    headerData.add(areaEntity);
                    mListAddressData.remove (areaEntity);
                    // The break right after remove ends the for-each before the iterator advances,
                    // which would otherwise throw ConcurrentModificationException.
                    break;
                }
            }
            //添加头部
            addListHeaderView(headerData);
            //设置数据
            mAddressAdapter.setData(mListAddressData);
        }
    }

    @Override
    public void onFailed(ErrorBody error) {
        // Failure is only logged; the list stays empty and no header view is added.
        Log.i(TAG,"onFailed: "+error.getMessage());
    }
}
