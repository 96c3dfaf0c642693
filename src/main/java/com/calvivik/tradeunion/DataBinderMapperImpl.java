/*
 * Turns this app's layout resources into their data-binding objects and answers the reverse
 * lookups a DataBinderMapper must support. A resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a dense local id from 1 to 56. That local id picks one switch
 * case, which checks the root view's tag string before constructing the matching binding class.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. These lookup tables and the case
 * literals must stay in step, with each layout appearing in all of them under the same name.
 * collectDependencies returns fresh instances of eight other mappers from other packages.
 */
package com.calvivik.tradeunion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.databinding.ActivityCommonWebPageBindingImpl;
import com.calvivik.tradeunion.databinding.ActivityComplaintBindingImpl;
import com.calvivik.tradeunion.databinding.ActivityGhGroupSearchBindingImpl;
import com.calvivik.tradeunion.databinding.ActivityNewsCommonWebBindingImpl;
import com.calvivik.tradeunion.databinding.ActivitySearchCommonBindingImpl;
import com.calvivik.tradeunion.databinding.AdapterHomeMenuBottomCircleBindingImpl;
import com.calvivik.tradeunion.databinding.AdapterHomeMenuItemBindingImpl;
import com.calvivik.tradeunion.databinding.AdapterIntegralDateItemBindingImpl;
import com.calvivik.tradeunion.databinding.AdapterMessageTitleCellBindingImpl;
import com.calvivik.tradeunion.databinding.FragmentMapLayoutBindingImpl;
import com.calvivik.tradeunion.databinding.FragmentMyLayoutBindingImpl;
import com.calvivik.tradeunion.databinding.FragmentSelectPicBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutAboutUsActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutActivityListBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutBestWorkerActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutChangeClubActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutClubCertificationActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCollectionActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCommonNewsBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCommonQuestionActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCommonRecyclerviewRefreshActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutCustomTitleBarWhiteBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutEditGhMemberInfoBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutFeedbackActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutFragmentCommonContentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutFragmentMessageContentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutGhMemberInfoActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutGhVideoActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutGoodMessageActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutHomeFragment2BindingImpl;
import com.calvivik.tradeunion.databinding.LayoutHomeFragmentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutHomeFragmentNewBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutHomeNewsNavBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutHomeVideoContentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutJoinClubActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutLawConsultActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutLawHelpActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutLawListActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutLawTypeActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutLeaveMessageActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMainActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMenuFragmentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMessageFragmentBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMessageFragmentNewBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMutualAssisProtectionApplyBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMutualProtectionActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutMyScoreBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutQuestionnaireActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleHelpActivityBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerApplyBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerBasicInformationBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerHouseInformationBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerIncomeInformationBindingImpl;
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerPoorInformationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup is answered only for this package's layouts. An id or tag it does not know yields
 * null or 0 rather than an exception; only a known layout whose view has a missing or wrong tag
 * causes a throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A layout given
   * local id 0 could never pass the greater-than-zero test in getDataBinder, so it would always
   * yield null.
   */
  private static final int LAYOUT_ACTIVITYCOMMONWEBPAGE = 1;

  /**
   * Values run consecutively and each must be distinct. Two constants with equal values would put
   * duplicate case labels in the switch, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINT = 2;

  private static final int LAYOUT_ACTIVITYGHGROUPSEARCH = 3;

  private static final int LAYOUT_ACTIVITYNEWSCOMMONWEB = 4;

  private static final int LAYOUT_ACTIVITYSEARCHCOMMON = 5;

  private static final int LAYOUT_ADAPTERHOMEMENUBOTTOMCIRCLE = 6;

  private static final int LAYOUT_ADAPTERHOMEMENUITEM = 7;

  private static final int LAYOUT_ADAPTERINTEGRALDATEITEM = 8;

  private static final int LAYOUT_ADAPTERMESSAGETITLECELL = 9;

  private static final int LAYOUT_FRAGMENTMAPLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTMYLAYOUT = 11;

  private static final int LAYOUT_FRAGMENTSELECTPIC = 12;

  private static final int LAYOUT_LAYOUTABOUTUSACTIVITY = 13;

  private static final int LAYOUT_LAYOUTACTIVITYLIST = 14;

  private static final int LAYOUT_LAYOUTBESTWORKERACTIVITY = 15;

  private static final int LAYOUT_LAYOUTCHANGECLUBACTIVITY = 16;

  private static final int LAYOUT_LAYOUTCLUBCERTIFICATIONACTIVITY = 17;

  private static final int LAYOUT_LAYOUTCOLLECTIONACTIVITY = 18;

  private static final int LAYOUT_LAYOUTCOMMONNEWS = 19;

  private static final int LAYOUT_LAYOUTCOMMONQUESTIONACTIVITY = 20;

  private static final int LAYOUT_LAYOUTCOMMONRECYCLERVIEWREFRESHACTIVITY = 21;

  private static final int LAYOUT_LAYOUTCUSTOMTITLEBARRED = 22;

  private static final int LAYOUT_LAYOUTCUSTOMTITLEBARWHITE = 23;

  private static final int LAYOUT_LAYOUTEDITGHMEMBERINFO = 24;

  private static final int LAYOUT_LAYOUTFEEDBACKACTIVITY = 25;

  private static final int LAYOUT_LAYOUTFRAGMENTCOMMONCONTENT = 26;

  private static final int LAYOUT_LAYOUTFRAGMENTMESSAGECONTENT = 27;

  private static final int LAYOUT_LAYOUTGHMEMBERINFOACTIVITY = 28;

  private static final int LAYOUT_LAYOUTGHVIDEOACTIVITY = 29;

  private static final int LAYOUT_LAYOUTGOODMESSAGEACTIVITY = 30;

  /**
   * The three home fragment layouts each get their own id and binding class. The only things that
   * tell them apart are the resource id and the exact tag string.
   */
  private static final int LAYOUT_LAYOUTHOMEFRAGMENT = 31;

  private static final int LAYOUT_LAYOUTHOMEFRAGMENT2 = 32;

  private static final int LAYOUT_LAYOUTHOMEFRAGMENTNEW = 33;

  private static final int LAYOUT_LAYOUTHOMENEWSNAV = 34;

  private static final int LAYOUT_LAYOUTHOMEVIDEOCONTENT = 35;

  private static final int LAYOUT_LAYOUTJOINCLUBACTIVITY = 36;

  private static final int LAYOUT_LAYOUTLAWCONSULTACTIVITY = 37;

  private static final int LAYOUT_LAYOUTLAWHELPACTIVITY = 38;

  private static final int LAYOUT_LAYOUTLAWLISTACTIVITY = 39;

  private static final int LAYOUT_LAYOUTLAWTYPEACTIVITY = 40;

  private static final int LAYOUT_LAYOUTLEAVEMESSAGEACTIVITY = 41;

  private static final int LAYOUT_LAYOUTMAINACTIVITY = 42;

  private static final int LAYOUT_LAYOUTMENUFRAGMENT = 43;

  private static final int LAYOUT_LAYOUTMESSAGEFRAGMENT = 44;

  private static final int LAYOUT_LAYOUTMESSAGEFRAGMENTNEW = 45;

  private static final int LAYOUT_LAYOUTMUTUALASSISPROTECTIONAPPLY = 46;

  private static final int LAYOUT_LAYOUTMUTUALPROTECTIONACTIVITY = 47;

  private static final int LAYOUT_LAYOUTMYSCORE = 48;

  private static final int LAYOUT_LAYOUTQUESTIONNAIREACTIVITY = 49;

  private static final int LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH = 50;

  private static final int LAYOUT_LAYOUTTROUBLEHELPACTIVITY = 51;

  private static final int LAYOUT_LAYOUTTROUBLEWORKERAPPLY = 52;

  private static final int LAYOUT_LAYOUTTROUBLEWORKERBASICINFORMATION = 53;

  private static final int LAYOUT_LAYOUTTROUBLEWORKERHOUSEINFORMATION = 54;

  private static final int LAYOUT_LAYOUTTROUBLEWORKERINCOMEINFORMATION = 55;

  /**
   * 56 is both the highest id and the number of layouts. It matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; that capacity is only a sizing hint,
   * so adding a layout without raising it still works.
   */
  private static final int LAYOUT_LAYOUTTROUBLEWORKERPOORINFORMATION = 56;

  /**
   * Maps the app's R.layout resource ids, whose numeric values are assigned at build time and are
   * not visible here, to the local ids above. It is filled once in the static block below when
   * this class is initialised, and nothing in this class writes to it afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one resource with its constant. If a layout is left out here, get returns 0
    // for it and getDataBinder returns null, even when a case for that layout exists in the
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.activity_common_web_page, LAYOUT_ACTIVITYCOMMONWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.activity_gh_group_search, LAYOUT_ACTIVITYGHGROUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.activity_news_common_web, LAYOUT_ACTIVITYNEWSCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.activity_search_common, LAYOUT_ACTIVITYSEARCHCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.adapter_home_menu_bottom_circle, LAYOUT_ADAPTERHOMEMENUBOTTOMCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.adapter_home_menu_item, LAYOUT_ADAPTERHOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.adapter_integral_date_item, LAYOUT_ADAPTERINTEGRALDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.adapter_message_title_cell, LAYOUT_ADAPTERMESSAGETITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.fragment_map_layout, LAYOUT_FRAGMENTMAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.fragment_my_layout, LAYOUT_FRAGMENTMYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.fragment_select_pic, LAYOUT_FRAGMENTSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_about_us_activity, LAYOUT_LAYOUTABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_activity_list, LAYOUT_LAYOUTACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_best_worker_activity, LAYOUT_LAYOUTBESTWORKERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_change_club_activity, LAYOUT_LAYOUTCHANGECLUBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_club_certification_activity, LAYOUT_LAYOUTCLUBCERTIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_collection_activity, LAYOUT_LAYOUTCOLLECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_common_news, LAYOUT_LAYOUTCOMMONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_common_question_activity, LAYOUT_LAYOUTCOMMONQUESTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_common_recyclerview_refresh_activity, LAYOUT_LAYOUTCOMMONRECYCLERVIEWREFRESHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red, LAYOUT_LAYOUTCUSTOMTITLEBARRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_custom_title_bar_white, LAYOUT_LAYOUTCUSTOMTITLEBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_edit_gh_member_info, LAYOUT_LAYOUTEDITGHMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_feedback_activity, LAYOUT_LAYOUTFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_fragment_common_content, LAYOUT_LAYOUTFRAGMENTCOMMONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_fragment_message_content, LAYOUT_LAYOUTFRAGMENTMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_gh_member_info_activity, LAYOUT_LAYOUTGHMEMBERINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_gh_video_activity, LAYOUT_LAYOUTGHVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_good_message_activity, LAYOUT_LAYOUTGOODMESSAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_home_fragment, LAYOUT_LAYOUTHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_home_fragment2, LAYOUT_LAYOUTHOMEFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_home_fragment_new, LAYOUT_LAYOUTHOMEFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_home_news_nav, LAYOUT_LAYOUTHOMENEWSNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_home_video_content, LAYOUT_LAYOUTHOMEVIDEOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_join_club_activity, LAYOUT_LAYOUTJOINCLUBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_law_consult_activity, LAYOUT_LAYOUTLAWCONSULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_law_help_activity, LAYOUT_LAYOUTLAWHELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_law_list_activity, LAYOUT_LAYOUTLAWLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_law_type_activity, LAYOUT_LAYOUTLAWTYPEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_leave_message_activity, LAYOUT_LAYOUTLEAVEMESSAGEACTIVITY);
    // R.layout.layout_main_activity is stored with the value 42. A getDataBinder call with that
    // resource id therefore dispatches to case LAYOUT_LAYOUTMAINACTIVITY and nowhere else.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_main_activity, LAYOUT_LAYOUTMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_menu_fragment, LAYOUT_LAYOUTMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_message_fragment, LAYOUT_LAYOUTMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_message_fragment_new, LAYOUT_LAYOUTMESSAGEFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_mutual_assis_protection_apply, LAYOUT_LAYOUTMUTUALASSISPROTECTIONAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_mutual_protection_activity, LAYOUT_LAYOUTMUTUALPROTECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_my_score, LAYOUT_LAYOUTMYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_questionnaire_activity, LAYOUT_LAYOUTQUESTIONNAIREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_recyclerview_with_refresh, LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_help_activity, LAYOUT_LAYOUTTROUBLEHELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_worker_apply, LAYOUT_LAYOUTTROUBLEWORKERAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_worker_basic_information, LAYOUT_LAYOUTTROUBLEWORKERBASICINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_worker_house_information, LAYOUT_LAYOUTTROUBLEWORKERHOUSEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_worker_income_information, LAYOUT_LAYOUTTROUBLEWORKERINCOMEINFORMATION);
    // With this entry the table holds 56 pairs, one per constant, so every case label in
    // getDataBinder can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.tradeunion.R.layout.layout_trouble_worker_poor_information, LAYOUT_LAYOUTTROUBLEWORKERPOORINFORMATION);
  }

  /**
   * Builds the binding for a single root view: the resource id is narrowed to a local id, the root
   * must carry a tag, and that tag must equal the exact string for the layout. Each call
   * constructs a new binding object; nothing is cached here. Example: layoutId
   * R.layout.layout_my_score gives local id 48, case LAYOUT_LAYOUTMYSCORE runs, and a tag of
   * layout/layout_my_score_0 returns a new LayoutMyScoreBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0, as does any resource id from another package. A result
    // of 0 skips the whole block, and the method returns null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value here is always one of the 56 constants, because the table stores only
    // those. Entering this block therefore means exactly one case below will run.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A view from an unknown layout
      // can therefore have no tag and still produce null rather than an error.
      final Object tag = view.getTag();
      // A null tag cannot equal any case literal. It is rejected up front with a RuntimeException
      // instead of reaching the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its string literal, so the tag must be an equal String. A tag of
      // another type, or a string with a different suffix such as _1, falls through to that case's
      // throw.
      switch(localizedLayoutId) {
        // Local id 1. Every case follows the same pattern: one exact tag comparison, one
        // constructor call, and a throw that names the layout and the tag received.
        case  LAYOUT_ACTIVITYCOMMONWEBPAGE: {
          // The expected tag has the form layout/<resource name>_0. The same strings are the keys
          // of InnerLayoutIdLookup, so getLayoutId on this tag returns the resource id that
          // selected this case.
          if ("layout/activity_common_web_page_0".equals(tag)) {
            return new ActivityCommonWebPageBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between the view and layoutId can
          // be traced. Because every case ends in a return or this throw, no case falls through
          // into the next.
          throw new IllegalArgumentException("The tag for activity_common_web_page is invalid. Received: " + tag);
        }
        // Worked example: a view tagged layout/activity_complaint_1, passed with
        // R.layout.activity_complaint, fails here with the message The tag for activity_complaint
        // is invalid. Received: layout/activity_complaint_1.
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGHGROUPSEARCH: {
          if ("layout/activity_gh_group_search_0".equals(tag)) {
            return new ActivityGhGroupSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gh_group_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCOMMONWEB: {
          if ("layout/activity_news_common_web_0".equals(tag)) {
            return new ActivityNewsCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCOMMON: {
          if ("layout/activity_search_common_0".equals(tag)) {
            return new ActivitySearchCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMENUBOTTOMCIRCLE: {
          if ("layout/adapter_home_menu_bottom_circle_0".equals(tag)) {
            return new AdapterHomeMenuBottomCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_menu_bottom_circle is invalid. Received: " + tag);
        }
        // The check is the same for item layouts as for screen layouts. It depends only on the
        // layout id and the tag, not on where the view is used.
        case  LAYOUT_ADAPTERHOMEMENUITEM: {
          if ("layout/adapter_home_menu_item_0".equals(tag)) {
            return new AdapterHomeMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERINTEGRALDATEITEM: {
          if ("layout/adapter_integral_date_item_0".equals(tag)) {
            return new AdapterIntegralDateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_integral_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMESSAGETITLECELL: {
          if ("layout/adapter_message_title_cell_0".equals(tag)) {
            return new AdapterMessageTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_message_title_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPLAYOUT: {
          if ("layout/fragment_map_layout_0".equals(tag)) {
            return new FragmentMapLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLAYOUT: {
          if ("layout/fragment_my_layout_0".equals(tag)) {
            return new FragmentMyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPIC: {
          if ("layout/fragment_select_pic_0".equals(tag)) {
            return new FragmentSelectPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABOUTUSACTIVITY: {
          if ("layout/layout_about_us_activity_0".equals(tag)) {
            return new LayoutAboutUsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_us_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYLIST: {
          if ("layout/layout_activity_list_0".equals(tag)) {
            return new LayoutActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBESTWORKERACTIVITY: {
          if ("layout/layout_best_worker_activity_0".equals(tag)) {
            return new LayoutBestWorkerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_best_worker_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGECLUBACTIVITY: {
          if ("layout/layout_change_club_activity_0".equals(tag)) {
            return new LayoutChangeClubActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_club_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLUBCERTIFICATIONACTIVITY: {
          if ("layout/layout_club_certification_activity_0".equals(tag)) {
            return new LayoutClubCertificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_club_certification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLECTIONACTIVITY: {
          if ("layout/layout_collection_activity_0".equals(tag)) {
            return new LayoutCollectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONNEWS: {
          if ("layout/layout_common_news_0".equals(tag)) {
            return new LayoutCommonNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONQUESTIONACTIVITY: {
          if ("layout/layout_common_question_activity_0".equals(tag)) {
            return new LayoutCommonQuestionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_question_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONRECYCLERVIEWREFRESHACTIVITY: {
          if ("layout/layout_common_recyclerview_refresh_activity_0".equals(tag)) {
            return new LayoutCommonRecyclerviewRefreshActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_recyclerview_refresh_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTITLEBARRED: {
          if ("layout/layout_custom_title_bar_red_0".equals(tag)) {
            return new LayoutCustomTitleBarRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_title_bar_red is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTITLEBARWHITE: {
          if ("layout/layout_custom_title_bar_white_0".equals(tag)) {
            return new LayoutCustomTitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_title_bar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITGHMEMBERINFO: {
          if ("layout/layout_edit_gh_member_info_0".equals(tag)) {
            return new LayoutEditGhMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_gh_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBACKACTIVITY: {
          if ("layout/layout_feedback_activity_0".equals(tag)) {
            return new LayoutFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTCOMMONCONTENT: {
          if ("layout/layout_fragment_common_content_0".equals(tag)) {
            return new LayoutFragmentCommonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_common_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTMESSAGECONTENT: {
          if ("layout/layout_fragment_message_content_0".equals(tag)) {
            return new LayoutFragmentMessageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_message_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGHMEMBERINFOACTIVITY: {
          if ("layout/layout_gh_member_info_activity_0".equals(tag)) {
            return new LayoutGhMemberInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gh_member_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGHVIDEOACTIVITY: {
          if ("layout/layout_gh_video_activity_0".equals(tag)) {
            return new LayoutGhVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gh_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODMESSAGEACTIVITY: {
          if ("layout/layout_good_message_activity_0".equals(tag)) {
            return new LayoutGoodMessageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_good_message_activity is invalid. Received: " + tag);
        }
        // Only layout/layout_home_fragment_0 passes here. The longer tags of the fragment2 and
        // fragment_new layouts fail equals, and they throw if passed together with this layout's
        // id.
        case  LAYOUT_LAYOUTHOMEFRAGMENT: {
          if ("layout/layout_home_fragment_0".equals(tag)) {
            return new LayoutHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_fragment is invalid. Received: " + tag);
        }
        // For this layout the _0 suffix follows the 2 directly, giving
        // layout/layout_home_fragment2_0. The comparison is on the whole string, so it cannot be
        // confused with layout/layout_home_fragment_0 in the case above.
        case  LAYOUT_LAYOUTHOMEFRAGMENT2: {
          if ("layout/layout_home_fragment2_0".equals(tag)) {
            return new LayoutHomeFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFRAGMENTNEW: {
          if ("layout/layout_home_fragment_new_0".equals(tag)) {
            return new LayoutHomeFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMENEWSNAV: {
          if ("layout/layout_home_news_nav_0".equals(tag)) {
            return new LayoutHomeNewsNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_news_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEVIDEOCONTENT: {
          if ("layout/layout_home_video_content_0".equals(tag)) {
            return new LayoutHomeVideoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_video_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTJOINCLUBACTIVITY: {
          if ("layout/layout_join_club_activity_0".equals(tag)) {
            return new LayoutJoinClubActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_join_club_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLAWCONSULTACTIVITY: {
          if ("layout/layout_law_consult_activity_0".equals(tag)) {
            return new LayoutLawConsultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_law_consult_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLAWHELPACTIVITY: {
          if ("layout/layout_law_help_activity_0".equals(tag)) {
            return new LayoutLawHelpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_law_help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLAWLISTACTIVITY: {
          if ("layout/layout_law_list_activity_0".equals(tag)) {
            return new LayoutLawListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_law_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLAWTYPEACTIVITY: {
          if ("layout/layout_law_type_activity_0".equals(tag)) {
            return new LayoutLawTypeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_law_type_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEAVEMESSAGEACTIVITY: {
          if ("layout/layout_leave_message_activity_0".equals(tag)) {
            return new LayoutLeaveMessageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_leave_message_activity is invalid. Received: " + tag);
        }
        // Local id 42. Only the tag layout/layout_main_activity_0 constructs
        // LayoutMainActivityBindingImpl; any other non-null tag throws with layout_main_activity
        // in the message.
        case  LAYOUT_LAYOUTMAINACTIVITY: {
          if ("layout/layout_main_activity_0".equals(tag)) {
            return new LayoutMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUFRAGMENT: {
          if ("layout/layout_menu_fragment_0".equals(tag)) {
            return new LayoutMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEFRAGMENT: {
          if ("layout/layout_message_fragment_0".equals(tag)) {
            return new LayoutMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEFRAGMENTNEW: {
          if ("layout/layout_message_fragment_new_0".equals(tag)) {
            return new LayoutMessageFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUTUALASSISPROTECTIONAPPLY: {
          if ("layout/layout_mutual_assis_protection_apply_0".equals(tag)) {
            return new LayoutMutualAssisProtectionApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mutual_assis_protection_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUTUALPROTECTIONACTIVITY: {
          if ("layout/layout_mutual_protection_activity_0".equals(tag)) {
            return new LayoutMutualProtectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mutual_protection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYSCORE: {
          if ("layout/layout_my_score_0".equals(tag)) {
            return new LayoutMyScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_score is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTIONNAIREACTIVITY: {
          if ("layout/layout_questionnaire_activity_0".equals(tag)) {
            return new LayoutQuestionnaireActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_questionnaire_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH: {
          if ("layout/layout_recyclerview_with_refresh_0".equals(tag)) {
            return new LayoutRecyclerviewWithRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview_with_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTROUBLEHELPACTIVITY: {
          if ("layout/layout_trouble_help_activity_0".equals(tag)) {
            return new LayoutTroubleHelpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTROUBLEWORKERAPPLY: {
          if ("layout/layout_trouble_worker_apply_0".equals(tag)) {
            return new LayoutTroubleWorkerApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_worker_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTROUBLEWORKERBASICINFORMATION: {
          if ("layout/layout_trouble_worker_basic_information_0".equals(tag)) {
            return new LayoutTroubleWorkerBasicInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_worker_basic_information is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTROUBLEWORKERHOUSEINFORMATION: {
          if ("layout/layout_trouble_worker_house_information_0".equals(tag)) {
            return new LayoutTroubleWorkerHouseInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_worker_house_information is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTROUBLEWORKERINCOMEINFORMATION: {
          if ("layout/layout_trouble_worker_income_information_0".equals(tag)) {
            return new LayoutTroubleWorkerIncomeInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_worker_income_information is invalid. Received: " + tag);
        }
        // Last case, local id 56. A local id outside 1 to 56 cannot come from the table; if one
        // did, no case would match and control would reach the return below.
        case  LAYOUT_LAYOUTTROUBLEWORKERPOORINFORMATION: {
          if ("layout/layout_trouble_worker_poor_information_0".equals(tag)) {
            return new LayoutTroubleWorkerPoorInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trouble_worker_poor_information is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known local id
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Version that takes an array of root views. After the null or empty guard, it repeats the id
   * and tag checks of the single-view form, then reaches a switch with no cases. So for every
   * layout in this package it returns null; its only other outcome is a RuntimeException when the
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below is never read from a null or empty array.
    // Returning null here treats an empty array like an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view form. An id that is not in the table returns null without
    // reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      // Same rule as the single-view form: the first view must carry a tag, even though no case
      // below uses it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this package is listed here, so control always leaves the switch and reaches
      // the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag such as layout/layout_my_score_0
   * into R.layout.layout_my_score. It returns 0 for null or for any tag not in
   * InnerLayoutIdLookup, the same 0 that INTERNAL_LAYOUT_ID_LOOKUP gives for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever stored, so a lookup would also give 0. This guard answers without
    // touching InnerLayoutIdLookup and therefore without initialising it.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initialiser. The
    // 56-entry map is thus built on the first call here, not when DataBinderMapperImpl itself
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss returns a null Integer, and unboxing it would throw NullPointerException. The ternary
    // turns a miss into 0 and unboxes only a non-null value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id: 0 gives _all and 1 gives viewModel. Any other id is
   * absent from InnerBrLookup, SparseArray.get returns null for it, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, InnerBrLookup is initialised on the first call that reaches this
    // line.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding eight newly constructed mapper objects from other
   * packages; nothing is cached or shared between calls. The order of the list is the order of the
   * add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 equals the number of add calls, so the backing array is not regrown. A ninth
    // entry would still be accepted, at the cost of one resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calvivik.dialog.DataBinderMapperImpl());
    result.add(new com.calvivik.dimens.DataBinderMapperImpl());
    result.add(new com.calvivik.lib.DataBinderMapperImpl());
    result.add(new com.calvivik.ui.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable id names. Because it is a separate nested class, its SparseArray is built
   * only when convertBrIdToString first reads it. Its initial capacity of 2 matches the two
   * entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named _all and id 1 is viewModel. These two are the only ids convertBrIdToString
      // can name; every other id gives null.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id map used only by getLayoutId, kept in a nested holder so its entries are
   * built on first use. Each key must equal the literal in the matching getDataBinder case, or the
   * two methods would disagree about which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 56 is a sizing hint only. With HashMap's default load factor of 0.75, a capacity of 64 has a
     * threshold of 48, so the table still grows once as the 56 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Keys use the same layout/<name>_0 form as the switch literals, and values are the same
      // R.layout ids stored in INTERNAL_LAYOUT_ID_LOOKUP. A tag passed through getLayoutId and
      // then getDataBinder therefore lands on the case for that same tag.
      sKeys.put("layout/activity_common_web_page_0", com.calvivik.tradeunion.R.layout.activity_common_web_page);
      sKeys.put("layout/activity_complaint_0", com.calvivik.tradeunion.R.layout.activity_complaint);
      sKeys.put("layout/activity_gh_group_search_0", com.calvivik.tradeunion.R.layout.activity_gh_group_search);
      sKeys.put("layout/activity_news_common_web_0", com.calvivik.tradeunion.R.layout.activity_news_common_web);
      sKeys.put("layout/activity_search_common_0", com.calvivik.tradeunion.R.layout.activity_search_common);
      sKeys.put("layout/adapter_home_menu_bottom_circle_0", com.calvivik.tradeunion.R.layout.adapter_home_menu_bottom_circle);
      sKeys.put("layout/adapter_home_menu_item_0", com.calvivik.tradeunion.R.layout.adapter_home_menu_item);
      sKeys.put("layout/adapter_integral_date_item_0", com.calvivik.tradeunion.R.layout.adapter_integral_date_item);
      sKeys.put("layout/adapter_message_title_cell_0", com.calvivik.tradeunion.R.layout.adapter_message_title_cell);
      sKeys.put("layout/fragment_map_layout_0", com.calvivik.tradeunion.R.layout.fragment_map_layout);
      sKeys.put("layout/fragment_my_layout_0", com.calvivik.tradeunion.R.layout.fragment_my_layout);
      sKeys.put("layout/fragment_select_pic_0", com.calvivik.tradeunion.R.layout.fragment_select_pic);
      sKeys.put("layout/layout_about_us_activity_0", com.calvivik.tradeunion.R.layout.layout_about_us_activity);
      sKeys.put("layout/layout_activity_list_0", com.calvivik.tradeunion.R.layout.layout_activity_list);
      sKeys.put("layout/layout_best_worker_activity_0", com.calvivik.tradeunion.R.layout.layout_best_worker_activity);
      sKeys.put("layout/layout_change_club_activity_0", com.calvivik.tradeunion.R.layout.layout_change_club_activity);
      sKeys.put("layout/layout_club_certification_activity_0", com.calvivik.tradeunion.R.layout.layout_club_certification_activity);
      sKeys.put("layout/layout_collection_activity_0", com.calvivik.tradeunion.R.layout.layout_collection_activity);
      sKeys.put("layout/layout_common_news_0", com.calvivik.tradeunion.R.layout.layout_common_news);
      sKeys.put("layout/layout_common_question_activity_0", com.calvivik.tradeunion.R.layout.layout_common_question_activity);
      sKeys.put("layout/layout_common_recyclerview_refresh_activity_0", com.calvivik.tradeunion.R.layout.layout_common_recyclerview_refresh_activity);
      sKeys.put("layout/layout_custom_title_bar_red_0", com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red);
      sKeys.put("layout/layout_custom_title_bar_white_0", com.calvivik.tradeunion.R.layout.layout_custom_title_bar_white);
      sKeys.put("layout/layout_edit_gh_member_info_0", com.calvivik.tradeunion.R.layout.layout_edit_gh_member_info);
      sKeys.put("layout/layout_feedback_activity_0", com.calvivik.tradeunion.R.layout.layout_feedback_activity);
      sKeys.put("layout/layout_fragment_common_content_0", com.calvivik.tradeunion.R.layout.layout_fragment_common_content);
      sKeys.put("layout/layout_fragment_message_content_0", com.calvivik.tradeunion.R.layout.layout_fragment_message_content);
      sKeys.put("layout/layout_gh_member_info_activity_0", com.calvivik.tradeunion.R.layout.layout_gh_member_info_activity);
      sKeys.put("layout/layout_gh_video_activity_0", com.calvivik.tradeunion.R.layout.layout_gh_video_activity);
      sKeys.put("layout/layout_good_message_activity_0", com.calvivik.tradeunion.R.layout.layout_good_message_activity);
      sKeys.put("layout/layout_home_fragment_0", com.calvivik.tradeunion.R.layout.layout_home_fragment);
      // This key and layout/layout_home_fragment_0 differ only by the 2. As separate HashMap keys,
      // each maps to its own resource id.
      sKeys.put("layout/layout_home_fragment2_0", com.calvivik.tradeunion.R.layout.layout_home_fragment2);
      sKeys.put("layout/layout_home_fragment_new_0", com.calvivik.tradeunion.R.layout.layout_home_fragment_new);
      sKeys.put("layout/layout_home_news_nav_0", com.calvivik.tradeunion.R.layout.layout_home_news_nav);
      sKeys.put("layout/layout_home_video_content_0", com.calvivik.tradeunion.R.layout.layout_home_video_content);
      sKeys.put("layout/layout_join_club_activity_0", com.calvivik.tradeunion.R.layout.layout_join_club_activity);
      sKeys.put("layout/layout_law_consult_activity_0", com.calvivik.tradeunion.R.layout.layout_law_consult_activity);
      sKeys.put("layout/layout_law_help_activity_0", com.calvivik.tradeunion.R.layout.layout_law_help_activity);
      sKeys.put("layout/layout_law_list_activity_0", com.calvivik.tradeunion.R.layout.layout_law_list_activity);
      sKeys.put("layout/layout_law_type_activity_0", com.calvivik.tradeunion.R.layout.layout_law_type_activity);
      sKeys.put("layout/layout_leave_message_activity_0", com.calvivik.tradeunion.R.layout.layout_leave_message_activity);
      sKeys.put("layout/layout_main_activity_0", com.calvivik.tradeunion.R.layout.layout_main_activity);
      sKeys.put("layout/layout_menu_fragment_0", com.calvivik.tradeunion.R.layout.layout_menu_fragment);
      sKeys.put("layout/layout_message_fragment_0", com.calvivik.tradeunion.R.layout.layout_message_fragment);
      sKeys.put("layout/layout_message_fragment_new_0", com.calvivik.tradeunion.R.layout.layout_message_fragment_new);
      sKeys.put("layout/layout_mutual_assis_protection_apply_0", com.calvivik.tradeunion.R.layout.layout_mutual_assis_protection_apply);
      sKeys.put("layout/layout_mutual_protection_activity_0", com.calvivik.tradeunion.R.layout.layout_mutual_protection_activity);
      sKeys.put("layout/layout_my_score_0", com.calvivik.tradeunion.R.layout.layout_my_score);
      sKeys.put("layout/layout_questionnaire_activity_0", com.calvivik.tradeunion.R.layout.layout_questionnaire_activity);
      sKeys.put("layout/layout_recyclerview_with_refresh_0", com.calvivik.tradeunion.R.layout.layout_recyclerview_with_refresh);
      sKeys.put("layout/layout_trouble_help_activity_0", com.calvivik.tradeunion.R.layout.layout_trouble_help_activity);
      sKeys.put("layout/layout_trouble_worker_apply_0", com.calvivik.tradeunion.R.layout.layout_trouble_worker_apply);
      sKeys.put("layout/layout_trouble_worker_basic_information_0", com.calvivik.tradeunion.R.layout.layout_trouble_worker_basic_information);
      sKeys.put("layout/layout_trouble_worker_house_information_0", com.calvivik.tradeunion.R.layout.layout_trouble_worker_house_information);
      sKeys.put("layout/layout_trouble_worker_income_information_0", com.calvivik.tradeunion.R.layout.layout_trouble_worker_income_information);
      // Last of the 56 entries. A layout present in INTERNAL_LAYOUT_ID_LOOKUP and the switch but
      // not here could still be bound, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/layout_trouble_worker_poor_information_0", com.calvivik.tradeunion.R.layout.layout_trouble_worker_poor_information);
    }
  }
}
