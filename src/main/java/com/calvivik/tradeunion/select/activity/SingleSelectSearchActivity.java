/*
 * Opened with a title and a dictionary type, the screen turns the chosen session dictionary into
 * sort entries and shows them filtered by the search box and ordered by pinyin. The side bar jumps
 * to the first row of a letter. dataList holds every entry once. filteredData backs the adapter
 * and is rebuilt in place on each filter, so the adapter always sees the same list object. A tap
 * returns the entry's value and label under the result code picked in sourceList, then finishes.
 */
package com.calvivik.tradeunion.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProviders;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.app.AppViewModelFactory;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.databinding.ActivitySearchCommonBinding;
import com.calvivik.tradeunion.request.base.MVVMBaseActivity;
import com.calvivik.tradeunion.request.bean.DictDataEntity;
import com.calvivik.tradeunion.request.bean.NormalDictEntity;
import com.calvivik.tradeunion.request.util.UiUtils;
import com.calvivik.tradeunion.select.adapter.SortAdapter;
import com.calvivik.tradeunion.select.bean.SortBeanEntity;
import com.calvivik.tradeunion.select.util.PinyinComparator;
import com.calvivik.tradeunion.select.util.PinyinUtil;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one entry of a session dictionary (TYPE_EXTRA "0"-"9", see CommonApi *_APPLY_STR) from a
 * pinyin-sorted, searchable list; answers the type's *_RESULT_CODE with extras "id" (dictValue) and
 * "name" (dictLabel).
 */
public class SingleSelectSearchActivity extends MVVMBaseActivity<ActivitySearchCommonBinding, ApplicationViewModel> {
    /**
     * Built once in initData and never shown directly; each filter pass reads from it.
     */
    private final ArrayList<SortBeanEntity> dataList = new ArrayList<>();
    /**
     * This same instance is handed to SortAdapter, so filterData must clear and refill it rather
     * than replace it.
     */
    private final ArrayList<SortBeanEntity> filteredData = new ArrayList<>();
    private SortAdapter adapter;
    /**
     * Set only as a side effect of sourceList. For an unknown type the list is empty, so no tap
     * can return the unset value.
     */
    private int resultCode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_common;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ApplicationViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ApplicationViewModel.class);
    }

    @Override
    public void onInitStatusBar() {
        // Runs from onCreate before initData. The keyboard stays hidden on entry, and the window
        // pans rather than resizes when the keyboard opens.
        UiUtils.setKeyboardEnable(this, false, false);
    }

    @Override
    public void initData() {
        super.initData();
        binding.titleLayout.titleTvId.setText(getIntent().getStringExtra(CommonApi.TITLE_EXTRA));
        binding.titleLayout.ivReturn.setOnClickListener(v -> finish());
        // The adapter must exist before the final filterData call, which notifies it.
        adapter = new SortAdapter(this, filteredData);
        binding.listViewId.setAdapter(adapter);
        // While a letter is touched, the side bar shows it large in alertTvId.
        binding.sideBarViewId.setTextView(binding.alertTvId);
        binding.sideBarViewId.setOnTouchingLetterChangedListener(s -> {
            // The adapter is asked for the first row under the letter; -1 is treated as no such
            // row, and the list stays where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                binding.listViewId.setSelection(position);
            }
        });
        binding.filterEditId.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, scanning the whole dataList each time.
                filterData(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        binding.listViewId.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes filteredData, the list the adapter shows, so the pick matches the
            // visible row after filtering.
            SortBeanEntity entity = filteredData.get(position);
            Intent intent = new Intent();
            intent.putExtra("id", entity.getModeId());
            intent.putExtra("name", entity.getName());
            // The result is set before finish so the caller's onActivityResult receives it.
            setResult(resultCode, intent);
            finish();
        });
        // sourceList runs here and sets resultCode before any tap can happen.
        for (NormalDictEntity dict : sourceList(getIntent().getStringExtra(CommonApi.TYPE_EXTRA))) {
            String letter;
            try {
                letter = PinyinUtil.chineseToSpell(this, dict.getDictLabel());
            } catch (Exception e) {
                // If pinyin conversion fails, the entry is filed under #, the side bar's last
                // letter.
                letter = "#";
            }
            dataList.add(new SortBeanEntity(dict.getDictValue(), dict.getDictLabel(), letter));
        }
        // An empty filter copies every entry and sorts them for the first display.
        filterData("");
    }

    /** The dictionary of the given type, and the result code that goes with it. */
    private List<NormalDictEntity> sourceList(String type) {
        // The session dictionary can be null (not loaded yet), which leads to an empty list rather
        // than an error.
        DictDataEntity dict = CommonSession.getInstance().getDictDataEntity();
        List<NormalDictEntity> list = null;
        // A null or unmatched type also leaves list null and resultCode unchanged.
        if (type != null && dict != null) {
            switch (type) {
                case CommonApi.SEX_APPLY_STR: resultCode = CommonApi.SEX_RESULT_CODE; list = dict.getSex(); break;
                case CommonApi.TROUBLE_SECOND_REASON_APPLY_STR: resultCode = CommonApi.TROUBLE_SECOND_REASON_RESULT_CODE; list = dict.getSecondaryPovertyReason(); break;
                case CommonApi.ID_CARD_APPLY_STR: resultCode = CommonApi.ID_CARD_RESULT_CODE; list = dict.getIdType(); break;
                case CommonApi.NATIONALITY_APPLY_STR: resultCode = CommonApi.NATIONALITY_RESULT_CODE; list = dict.getNationality(); break;
                case CommonApi.POLITICAL_APPLY_STR: resultCode = CommonApi.POLITICAL_RESULT_CODE; list = dict.getPoliticalStatus(); break;
                case CommonApi.HEALTH_STATUS_APPLY_STR: resultCode = CommonApi.HEALTH_STATUS_RESULT_CODE; list = dict.getHealthStatus(); break;
                case CommonApi.WORK_STATUS_APPLY_STR: resultCode = CommonApi.WORK_STATUS_RESULT_CODE; list = dict.getWorkStatus(); break;
                case CommonApi.MARITAL_STATUS_APPLY_STR: resultCode = CommonApi.MARITAL_STATUS_RESULT_CODE; list = dict.getMaritalStatus(); break;
                case CommonApi.HOUSE_AREA_APPLY_STR: resultCode = CommonApi.HOUSE_AREA_RESULT_CODE; list = dict.getHouseArea(); break;
                case CommonApi.GROUP_TYPE_APPLY_STR: resultCode = CommonApi.GROUP_TYPE_RESULT_CODE; list = dict.getGhGroup(); break;
                default: break;
            }
        }
        // The session's own list is returned when present; entries are only read, never changed.
        return list == null ? new ArrayList<>() : list;
    }

    /** Names containing filterStr (all for blank), sorted by pinyin letter. */
    private void filterData(String filterStr) {
        filteredData.clear();
        for (SortBeanEntity entity : dataList) {
            // Text that is blank or only spaces shows everything. Otherwise the match is a
            // case-sensitive substring test on the untrimmed text, so "ab " does not match a name
            // "ab".
            if (filterStr.trim().isEmpty() || (entity.getName() != null && entity.getName().contains(filterStr))) {
                filteredData.add(entity);
            }
        }
        // Sorting after every filter makes the order independent of how dataList was filled.
        Collections.sort(filteredData, new PinyinComparator());
        adapter.notifyDataSetChanged();
    }
}
