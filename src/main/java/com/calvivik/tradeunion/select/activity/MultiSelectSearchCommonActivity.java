/*
 * Shows a searchable, letter-indexed multi-select list of dictionary entries and reports the
 * chosen ids and names back to the calling activity. The list comes from the session's dictionary,
 * chosen by the TYPE_EXTRA value, and each entry is converted to a SortBeanEntity with pinyin sort
 * letters. Typing filters that list and the side bar jumps to a letter, both through the inner
 * SortAdapter. Tapping an entry toggles it in a selection capped at three. The return button
 * reports the current selection; the system back press reports empty strings.
 */
package com.calvivik.tradeunion.select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calvivik.lib.utils.KLog;
import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.app.AppViewModelFactory;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.databinding.ActivitySearchCommonBinding;
import com.calvivik.tradeunion.request.base.MVVMBaseActivity;
import com.calvivik.tradeunion.request.bean.NormalDictEntity;
import com.calvivik.tradeunion.request.util.UiUtils;
import com.calvivik.tradeunion.select.bean.SortBeanEntity;
import com.calvivik.tradeunion.select.util.PinyinComparator;
import com.calvivik.tradeunion.select.util.PinyinUtil;
import com.calvivik.tradeunion.select.view.SideBarView;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectSearchCommonActivity extends MVVMBaseActivity<ActivitySearchCommonBinding, ApplicationViewModel> {

    private ListView sortListView;
    private SideBarView sideBar;
    private TextView alertTv;
    private SortAdapter adapter;
    private EditText filterEdit;

    /**
     * Selection state, one entry per dataList position (and so per sourceDataList position, since
     * simplyData fills both lists in the same order); the adapter reads it by sourceDataList
     * index.
     */
    private List<Boolean> flags = new ArrayList<>();
    /**
     * Selected ids and names, kept in the order they were picked; the click handler adds and
     * removes them together, so index i of one matches index i of the other.
     */
    private List<String> sbIds = new ArrayList<>();
    private List<String> sbNames = new ArrayList<>();

    /**
     * Comma-joined forms of sbNames and sbIds, rebuilt on every item click and passed to
     * pageBackHandleData by the return button.
     */
    private String sbName = "";
    private String sbId = "";

    /**
     * Raw dictionary entries, then their sortable copies, then the subset currently shown;
     * filteredData is the same list object the adapter holds.
     */
    private ArrayList<NormalDictEntity> sourceDataList = new ArrayList<>();
    private ArrayList<SortBeanEntity> dataList = new ArrayList<>();
    private ArrayList<SortBeanEntity> filteredData = new ArrayList<>();
    /**
     * Result code used by pageBackHandleData; it stays 1100 unless getSourceList recognises the
     * type.
     */
    private int RESULT_CODE = 1100;
    //已选的个数
    private int selectedNum = 0;
    //最多可选的个数
    private int maxSelectedNum = 3;

    /**
     * 排序
     */
    private PinyinComparator pinyinComparator = new PinyinComparator();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_common;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onInitWindow() {

    }

    @Override
    public void onInitStatusBar() {
        UiUtils.setKeyboardEnable(this,false,false);
    }

    @Override
    public ApplicationViewModel initViewModel() {
        ApplicationViewModel applicationViewModel =
                ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ApplicationViewModel.class);
        return applicationViewModel;
    }



    @Override
    public void initData() {
        super.initData();
        initViews();
    }

    /**
     * The adapter is bound to the still-empty filteredData before setListener and getSourceList
     * run, so the first rows appear only once simplyData refills that list and notifies the
     * adapter.
     */
    private void initViews() {
        sideBar = binding.sideBarViewId;
        alertTv = binding.alertTvId;
        sideBar.setTextView(alertTv);
        sortListView = binding.listViewId;
        adapter = new SortAdapter(this, filteredData);
        sortListView.setAdapter(adapter);
        filterEdit = binding.filterEditId;

        binding.titleLayout.titleTvId.setText(getIntent().getStringExtra(CommonApi.TITLE_EXTRA));
        // Reports the joined selection under RESULT_CODE before closing, unlike onBackPressed,
        // which reports empty strings.
        binding.titleLayout.ivReturn.setOnClickListener(v->{
            pageBackHandleData(sbId,sbName);
            finish();
        });
        setListener();
        getSourceList();
    }

    /**
     * 获取选项数据源
     */
    private void getSourceList() {
        // Only type "1" loads entries (the secondary poverty reasons) and sets RESULT_CODE to
        // 10101; any other value leaves the list empty.
        String type = getIntent().getStringExtra(CommonApi.TYPE_EXTRA);
        switch (type) {
            case "1":
                RESULT_CODE = 10101;
                if (CommonSession.getInstance().getDictDataEntity() != null) {
                    if (CommonSession.getInstance().getDictDataEntity().getSecondaryPovertyReason() != null)
                        sourceDataList.addAll(CommonSession.getInstance().getDictDataEntity().getSecondaryPovertyReason());
                }
                break;

        }
        simplyData();
    }


    /**
     * 设置监听
     */
    private void setListener() {


        sideBar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // The side bar passes a letter string; its first char is matched against the
                // upper-cased sort letters, and -1 means no entry starts with that letter, so the
                // list is not moved.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {

            // Filtering refills filteredData in place, which is the adapter's own list, so only a
            // notify is needed to redraw.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
                adapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });


        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the filtered, sorted list, so the entity is read from the
                // adapter, not from dataList.
                SortBeanEntity entity = (SortBeanEntity) adapter.getItem(position);
                String name = entity.getName();
                if (name == null || !(name.length() > 0)) {
                    return;
                }
                Intent intent = new Intent();


                // Sets result code 100 with this intent; the id and name extras are put on the
                // same intent object after the loop below.
                MultiSelectSearchCommonActivity.this.setResult(100, intent);
                sbId = "";
                sbName = "";
                // Finds the tapped entry in dataList by modeId so that its flag index lines up
                // with flags and sourceDataList.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getModeId().equals(entity.getModeId())) {
                        flags.set(i, !flags.get(i));
                        if (flags.get(i)) {
                            // Turning on a fourth entry is refused: the flag is flipped back and
                            // the loop stops, leaving sbIds and selectedNum as they were.
                            if (selectedNum >= maxSelectedNum) {
                                CommonApi.showToast("最多可选三项！");
                                flags.set(i, false);
                                break;
                            } else {
                                if (!sbIds.contains(entity.getModeId())) {
                                    sbIds.add(entity.getModeId());
                                    sbNames.add(entity.getName());
                                    selectedNum++;
                                }
                            }
                        } else {
                            if (sbIds.contains(entity.getModeId())) {
                                sbIds.remove(entity.getModeId());
                                sbNames.remove(entity.getName());
                                selectedNum--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // Joins the selection with a trailing comma, e.g. ids "3" then "7" give "3,7," and
                // names are joined the same way.
                for (int i = 0; i < sbIds.size(); i++) {
                    sbId += sbIds.get(i) + ",";
                    sbName += sbNames.get(i) + ",";
                }
                intent.putExtra("id", sbId);
                intent.putExtra("name", sbName);
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private void simplyData() {
        // Each source entry yields exactly one SortBeanEntity and one false flag, whether or not
        // the pinyin conversion succeeds, keeping the three lists aligned.
        for (int i = 0; i < sourceDataList.size(); i++) {
            try {
                dataList.add(new SortBeanEntity(sourceDataList.get(i).getDictValue(), sourceDataList.get(i).getDictLabel(), PinyinUtil.chineseToSpell(this, sourceDataList.get(i).getDictLabel())));
                flags.add(i, false);
            } catch (Exception e) {
                KLog.e("拼音转换异常");
                // If converting the label to pinyin fails, the entry still appears, with "#" as
                // its sort letters.
                dataList.add(new SortBeanEntity(sourceDataList.get(i).getDictValue(), sourceDataList.get(i).getDictLabel(), "#"));
                flags.add(i, false);
            }

        }
        // An empty filter copies every entry into filteredData and sorts it, giving the initial
        // full list.
        filterData("");

        adapter.notifyDataSetChanged();

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        filteredData.clear();
        // Null, empty or a single space shows everything; otherwise names are kept by plain
        // substring match, and either result is then sorted with PinyinComparator.
        if (filterStr == null || filterStr.equals("") || filterStr.equals(" ")) {
            filteredData.addAll(dataList);
        } else {
            for (SortBeanEntity sortModel : dataList) {
                String name = sortModel.getName();
                if (name.contains(filterStr)) {
                    filteredData.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filteredData, pinyinComparator);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Renders filteredData rows with a letter header over the first row of each letter group and a
     * check mark on selected rows; its section methods back the side bar jump.
     */
    public class SortAdapter extends BaseAdapter implements SectionIndexer {
        private List<SortBeanEntity> list = null;
        private Context mContext;

        public SortAdapter(Context mContext, List<SortBeanEntity> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through a ViewHolder kept in the view tag, so every field, including
         * header visibility and the check mark, is set again on each call.
         */
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            final SortBeanEntity mContent = list.get(position);
            if (view == null) {
                viewHolder = new ViewHolder();

                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_selecter_item, null);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.title_tv_id);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.category_tv_id);
                viewHolder.choose = (ImageView) view.findViewById(R.id.choose_iv_id);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(this.list.get(position).getName());
            Boolean selected = false;
            // The check mark's visibility comes from the flag at the sourceDataList index whose
            // dictValue equals this row's modeId.
            for (int i = 0; i < sourceDataList.size(); i++) {
                if (sourceDataList.get(i).getDictValue().equals(list.get(position).getModeId())) {
                    selected = flags.get(i);
                    viewHolder.choose.setVisibility(selected ? View.VISIBLE : View.GONE);
                }
            }

            return view;

        }


        final class ViewHolder {
            TextView tvLetter;
            TextView tvTitle;
            ImageView choose;
        }


        /**
         * The section is the first sort letter's char code as stored, e.g. "B" gives 66.
         */
        public int getSectionForPosition(int position) {
            return list.get(position).getSortLetters().charAt(0);
        }


        /**
         * Returns the first row whose upper-cased first sort letter equals the section code, e.g.
         * 66 finds the first "b" or "B" row, or -1 if none.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }


        public Object[] getSections() {
            return null;
        }
    }

    /**
     * 当前activity关闭时的~
     */

    @Override
    public void onBackPressed() {
        // A system back press reports empty id and name strings under RESULT_CODE, whatever has
        // been selected.
        pageBackHandleData("","");
        super.onBackPressed();

    }

    /**
     * Sets RESULT_CODE with a fresh intent and then puts the given id and name on it as the "id"
     * and "name" extras.
     */
    private void pageBackHandleData(String lv3busNum,String lv3busName) {
        Intent intent = new Intent();
        MultiSelectSearchCommonActivity.this.setResult(RESULT_CODE, intent);
        intent.putExtra("id", lv3busNum);
        intent.putExtra("name", lv3busName);
    }
}
