/*
 * Builds a horizontal bottom tab bar whose tabs drive a ViewPager2 of fragments and stay
 * highlighted in step with it. The constructor reads sizes, margins, colours and an item layout
 * from XML attributes. setLayout then inflates one item per TabItemBean, records each tab's icon,
 * title and badge views in index-aligned lists, and calls initViewPager to fill the pager with
 * each bean's fragment. A tab click and a page change both end in setColorLing, which restyles the
 * tabs and moves the pager, so setLayout must run before any other method that touches the pager
 * or the view lists.
 */
package com.calvivik.ui.component.navigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.ui.R;
import com.calvivik.ui.adapter.ViewPagerAdapter;
import com.calvivik.ui.component.tabpager.TabItemBean;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {

    private ViewPager2 viewPager2;
    /**
     * Replaced by the caller's list in setLayout. Its order sets the tab order, the fragment order
     * and the index used by the view lists below.
     */
    private List<TabItemBean> tabDataList = new ArrayList<>();
    /**
     * Set from setLayout's context argument; initViewPager casts it to FragmentActivity, so the
     * tab bar only works when given one.
     */
    private Context context;
    private List<Fragment> fragmentList;
    private int imageHeight;
    private int imageWidth;
    private float textSize;
    private int layoutTopMargin;
    private int layoutBottomMargin;
    private int imageLlBottomMargin;
    private int selectedTextColor;
    private int unSelectedTextColor;
    /**
     * textViews, messageViews and imageViews hold the views for tab i at index i, and setColorLing
     * and setColorDark walk them in step with tabDataList.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<TextView> messageViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private Boolean isSmooth = false;
    public OnItemClickListener onItemClickListener;
    private int itemLayout;


    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);

        // Fallback values here are raw pixels, not dp, so 20 means 20 px on every screen density.
        imageHeight = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_image_height, 20);//px
        imageWidth = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_image_width, 20);//px
        // The pixel value is later passed to setTextSize in px units; the fallback is 12sp
        // converted to px.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));//px
        layoutTopMargin = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_top_margin, 5);//px
        layoutBottomMargin = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_bottom_margin, 5);//px
        imageLlBottomMargin = typedArray.getDimensionPixelOffset(R.styleable.NavigationView_image_ll_bottom_margin, 5);//px
        selectedTextColor = typedArray.getColor(R.styleable.NavigationView_selected_color, 0xffff0000);
        unSelectedTextColor = typedArray.getColor(R.styleable.NavigationView_unselected_color, 0xff000000);
        // Falls back to -1 when the attribute is missing. setLayout inflates this resource for
        // every tab, so it must name a layout containing item_layout, relative_ll, navi_tab_icon,
        // navi_tab_text and message_tv.
        itemLayout = typedArray.getResourceId(R.styleable.NavigationView_item_layout, -1);
        typedArray.recycle();
    }

    /**
     * returnWidth is the total width in pixels, shared equally by the tabs; activity must be a
     * FragmentActivity for initViewPager.
     */
    public void setLayout(List<TabItemBean> tabDataList, ViewPager2 vp, int returnWidth, Context activity) {
        this.context = activity;
        this.tabDataList = tabDataList;
        this.viewPager2 = vp;
        setOrientation(LinearLayout.HORIZONTAL);
        if (tabDataList != null && tabDataList.size() > 0) {
            // Integer division: 1080 px over 4 tabs gives 270 px each, while 1080 px over 7 tabs
            // gives 154 px each and leaves 2 px unused.
            int width = returnWidth / tabDataList.size();

            for (int i = 0; i < tabDataList.size(); i++) {
                //布局控制
                View view = View.inflate(activity, itemLayout, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.item_layout);
                LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                layoutParams.setMargins(0, layoutTopMargin, 0, layoutBottomMargin);

                //图片控制
                LinearLayout view2 = layout.findViewById(R.id.relative_ll);
                LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                view2.setLayoutParams(layoutParams2);
                layoutParams2.setMargins(0, 0, 0, imageLlBottomMargin);
                //ImageView
                ImageView imageView = view2.findViewById(R.id.navi_tab_icon);
                LayoutParams layoutParams1 = new LayoutParams(imageWidth, imageHeight);

                // Every tab starts with its unselected icon; only setColorLing applies a selected
                // one.
                imageView.setImageDrawable(activity.getResources().getDrawable(tabDataList.get(i).getUnSelectedIcon()));
                imageView.setLayoutParams(layoutParams1);

                //TextView
                TextView tab_text = (TextView) layout.findViewById(R.id.navi_tab_text);
                LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // textSize already holds pixels, so COMPLEX_UNIT_PX applies it without scaling it
                // a second time.
                tab_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab_text.setText(tabDataList.get(i).getTitle());
                tab_text.setLayoutParams(layoutParams3);
                Typeface typeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
                tab_text.setTypeface(typeFace);
                layoutParams3.setMargins(0, 0, 0, layoutBottomMargin);

                // The badge view is not filled here; callers reach it by tab index through
                // getMessageViews.
                TextView messageTextView = layout.findViewById(R.id.message_tv);


                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the index stored by setTag below, so one listener body serves
                        // every tab.
                        int position = (Integer) v.getTag();
                        setColorLing(position);
                    }
                });
                layout.setTag(i);
                addView(layout);
                imageViews.add(imageView);
                textViews.add(tab_text);
                messageViews.add(messageTextView);
            }
        }
        initViewPager();
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tabDataList.size(); i++) {
            fragmentList.add(tabDataList.get(i).getFragment());
        }
        // Fragments are taken from the beans in tab order, so page i matches tab i.
        ViewPagerAdapter adapter = new ViewPagerAdapter((FragmentActivity) context, fragmentList);
        viewPager2.setAdapter(adapter);
        // Keeps every other page alive off screen: 4 tabs give a limit of 3. A single tab gets 1,
        // since ViewPager2 does not accept 0.
        viewPager2.setOffscreenPageLimit(tabDataList.size() > 1 ? tabDataList.size() - 1 : 1);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {         //注册状态改变监听事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // isSmooth is a Boolean unboxed here; it is false until setSmooth is called.
                viewPager2.setCurrentItem(position, isSmooth);
                // Swipes reach the tabs through here, so a swiped-to page also highlights its tab.
                setColorLing(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public Boolean getSmooth() {
        return isSmooth;
    }

    public void setSmooth(Boolean smooth) {
        isSmooth = smooth;
    }

    //设置默认显示的页面
    public void setDefaultPage(int position) {
        // Does not restyle any tab itself; the highlight is left to the page-change callback
        // registered in initViewPager.
        viewPager2.setCurrentItem(position, isSmooth);
    }

    //设置viewpager是否可滑动
    public void setViewPagerEnabled(Boolean enabled) {
        // Stops swiping only; tab clicks still change the page through setColorLing.
        viewPager2.setUserInputEnabled(enabled);
    }

    /**
     * Resets every tab with setColorDark first, so at most one tab ends up highlighted. It then
     * gives the tab at position the selected colour and icon and moves the pager there. A position
     * outside the tab range leaves every tab unselected.
     */
    public void setColorLing(int position) {
        setColorDark();
        for (int i = 0; i < textViews.size(); i++) {
            if (position == i) {
                textViews.get(i).setTextColor(selectedTextColor);
                imageViews.get(i).setImageDrawable(context.getResources().getDrawable(tabDataList.get(i).getSelectedIcon()));
            }
        }
        viewPager2.setCurrentItem(position, isSmooth);
    }

    /**
     * Loads each tab's unselected icon from tabDataList, so that list must be the same size as the
     * view lists.
     */
    public void setColorDark() {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(unSelectedTextColor);
            imageViews.get(i).setImageDrawable(context.getResources().getDrawable(tabDataList.get(i).getUnSelectedIcon()));
        }
    }


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public List<TextView> getMessageViews() {
        return messageViews;
    }

    public void setMessageViews(List<TextView> messageViews) {
        this.messageViews = messageViews;
    }
}
