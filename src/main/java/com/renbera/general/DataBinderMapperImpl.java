/*
 * Maps layout resource ids to their data-binding classes for AndroidX data binding, and answers
 * the reverse lookups the binding runtime asks of a mapper. getDataBinder turns an R.layout id
 * into a local id from 1 to 56 through INTERNAL_LAYOUT_ID_LOOKUP and rejects a view with no tag.
 * It then picks one of two switch helpers by dividing the local id into blocks of 50, and the
 * helper checks the tag string before building the binding. getLayoutId and convertBrIdToString
 * read two static tables held in nested classes. Every table is filled once in a static
 * initializer and only read afterwards.
 */
package com.renbera.general;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.general.databinding.ActivityAnnouncementsBindingImpl;
import com.renbera.general.databinding.ActivityDiSampleBindingImpl;
import com.renbera.general.databinding.ActivityFactsAuthBindingImpl;
import com.renbera.general.databinding.ActivityFactspayBindingImpl;
import com.renbera.general.databinding.ActivityGroupsBindingImpl;
import com.renbera.general.databinding.ActivityInteractiveVideoBindingImpl;
import com.renbera.general.databinding.ActivityKgroupsBindingImpl;
import com.renbera.general.databinding.ActivityLaunchBindingImpl;
import com.renbera.general.databinding.ActivityOnboardingBindingImpl;
import com.renbera.general.databinding.ActivityResponsiveWebBindingImpl;
import com.renbera.general.databinding.AnnouncementsFragmentBindingImpl;
import com.renbera.general.databinding.BaseModuleLayoutBindingImpl;
import com.renbera.general.databinding.BlankItemBindingImpl;
import com.renbera.general.databinding.CalendarEventBindingImpl;
import com.renbera.general.databinding.CalendarEventItemBindingImpl;
import com.renbera.general.databinding.CalendarEventItemLoadMoreBindingImpl;
import com.renbera.general.databinding.CalendarEventTableHeaderBindingImpl;
import com.renbera.general.databinding.FragmentAllGroupsBindingImpl;
import com.renbera.general.databinding.FragmentCalendarGridBindingImpl;
import com.renbera.general.databinding.FragmentClassAnnouncementDetailBindingImpl;
import com.renbera.general.databinding.FragmentCourseDetailBindingImpl;
import com.renbera.general.databinding.FragmentGradeDetailBindingImpl;
import com.renbera.general.databinding.FragmentGroupDetailBindingImpl;
import com.renbera.general.databinding.FragmentGroupSearchResultsBindingImpl;
import com.renbera.general.databinding.FragmentGroupsTabHostBindingImpl;
import com.renbera.general.databinding.FragmentHeaderBindingImpl;
import com.renbera.general.databinding.FragmentInteractiveContentBindingImpl;
import com.renbera.general.databinding.FragmentInteractiveVideoViewerBindingImpl;
import com.renbera.general.databinding.FragmentJoinedGroupDetailBindingImpl;
import com.renbera.general.databinding.FragmentResponsiveWebBindingImpl;
import com.renbera.general.databinding.FragmentSchoolAnnouncementDetailBindingImpl;
import com.renbera.general.databinding.FragmentWelcomeActionBindingImpl;
import com.renbera.general.databinding.FragmentWelcomeBindingImpl;
import com.renbera.general.databinding.GradeCategoryHeaderBindingImpl;
import com.renbera.general.databinding.GradeCategoryItemBindingImpl;
import com.renbera.general.databinding.GradebookActivityBindingImpl;
import com.renbera.general.databinding.GradebookFragmentBindingImpl;
import com.renbera.general.databinding.GradebookSchoolListItemBindingImpl;
import com.renbera.general.databinding.GradebookStudentCarouselItemBindingImpl;
import com.renbera.general.databinding.HeaderRowItemBindingImpl;
import com.renbera.general.databinding.HeaderWithMenuBindingImpl;
import com.renbera.general.databinding.HomeLayoutTileItemBindingImpl;
import com.renbera.general.databinding.ItemAllGroupsBindingImpl;
import com.renbera.general.databinding.ItemJoinedGroupBindingImpl;
import com.renbera.general.databinding.ItemSavedGroupBindingImpl;
import com.renbera.general.databinding.ItemSearchGroupBindingImpl;
import com.renbera.general.databinding.ListItemClassAnnouncementBindingImpl;
import com.renbera.general.databinding.ListItemSchoolAnnouncementBindingImpl;
import com.renbera.general.databinding.ListingHomeActivityBindingImpl;
import com.renbera.general.databinding.MyGroupsFragmentBindingImpl;
import com.renbera.general.databinding.NavDrawerContentBindingImpl;
import com.renbera.general.databinding.ProfileActivityBindingImpl;
import com.renbera.general.databinding.ProfileFragmentBindingImpl;
import com.renbera.general.databinding.StandardGradeListItemBindingImpl;
import com.renbera.general.databinding.VideoFeedListItemBindingImpl;
import com.renbera.general.databinding.VideoFeedTableHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout needs four matching pieces: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper that owns its number, and a tag entry in
 * InnerLayoutIdLookup. If one is missing, that layout either resolves to null or fails its tag
 * check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 56 with no gaps, and 0 is never used. SparseIntArray.get returns 0 for
   * a key it does not hold, so getDataBinder can treat any value above 0 as a registered layout.
   * The number also chooses the helper: values 1 to 50 go to internalGetViewDataBinding0 and
   * higher values go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTS = 1;

  private static final int LAYOUT_ACTIVITYDISAMPLE = 2;

  private static final int LAYOUT_ACTIVITYFACTSAUTH = 3;

  private static final int LAYOUT_ACTIVITYFACTSPAY = 4;

  private static final int LAYOUT_ACTIVITYGROUPS = 5;

  private static final int LAYOUT_ACTIVITYINTERACTIVEVIDEO = 6;

  private static final int LAYOUT_ACTIVITYKGROUPS = 7;

  private static final int LAYOUT_ACTIVITYLAUNCH = 8;

  private static final int LAYOUT_ACTIVITYONBOARDING = 9;

  private static final int LAYOUT_ACTIVITYRESPONSIVEWEB = 10;

  private static final int LAYOUT_ANNOUNCEMENTSFRAGMENT = 11;

  private static final int LAYOUT_BASEMODULELAYOUT = 12;

  private static final int LAYOUT_BLANKITEM = 13;

  private static final int LAYOUT_CALENDAREVENT = 14;

  private static final int LAYOUT_CALENDAREVENTITEM = 15;

  private static final int LAYOUT_CALENDAREVENTITEMLOADMORE = 16;

  private static final int LAYOUT_CALENDAREVENTTABLEHEADER = 17;

  private static final int LAYOUT_FRAGMENTALLGROUPS = 18;

  private static final int LAYOUT_FRAGMENTCALENDARGRID = 19;

  private static final int LAYOUT_FRAGMENTCLASSANNOUNCEMENTDETAIL = 20;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIL = 21;

  private static final int LAYOUT_FRAGMENTGRADEDETAIL = 22;

  private static final int LAYOUT_FRAGMENTGROUPDETAIL = 23;

  private static final int LAYOUT_FRAGMENTGROUPSEARCHRESULTS = 24;

  private static final int LAYOUT_FRAGMENTGROUPSTABHOST = 25;

  private static final int LAYOUT_FRAGMENTHEADER = 26;

  private static final int LAYOUT_FRAGMENTINTERACTIVECONTENT = 27;

  private static final int LAYOUT_FRAGMENTINTERACTIVEVIDEOVIEWER = 28;

  private static final int LAYOUT_FRAGMENTJOINEDGROUPDETAIL = 29;

  private static final int LAYOUT_FRAGMENTRESPONSIVEWEB = 30;

  private static final int LAYOUT_FRAGMENTSCHOOLANNOUNCEMENTDETAIL = 31;

  private static final int LAYOUT_FRAGMENTWELCOME = 32;

  private static final int LAYOUT_FRAGMENTWELCOMEACTION = 33;

  private static final int LAYOUT_GRADECATEGORYHEADER = 34;

  private static final int LAYOUT_GRADECATEGORYITEM = 35;

  private static final int LAYOUT_GRADEBOOKACTIVITY = 36;

  private static final int LAYOUT_GRADEBOOKFRAGMENT = 37;

  private static final int LAYOUT_GRADEBOOKSCHOOLLISTITEM = 38;

  private static final int LAYOUT_GRADEBOOKSTUDENTCAROUSELITEM = 39;

  private static final int LAYOUT_HEADERROWITEM = 40;

  private static final int LAYOUT_HEADERWITHMENU = 41;

  private static final int LAYOUT_HOMELAYOUTTILEITEM = 42;

  private static final int LAYOUT_ITEMALLGROUPS = 43;

  private static final int LAYOUT_ITEMJOINEDGROUP = 44;

  private static final int LAYOUT_ITEMSAVEDGROUP = 45;

  private static final int LAYOUT_ITEMSEARCHGROUP = 46;

  private static final int LAYOUT_LISTITEMCLASSANNOUNCEMENT = 47;

  private static final int LAYOUT_LISTITEMSCHOOLANNOUNCEMENT = 48;

  private static final int LAYOUT_LISTINGHOMEACTIVITY = 49;

  /**
   * 50 is the last id in the first block: (50 - 1) / 50 = 0, so MY_GROUPS_FRAGMENT is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_MYGROUPSFRAGMENT = 50;

  /**
   * 51 is the first id in the second block: (51 - 1) / 50 = 1, so this layout and every later one
   * are handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_NAVDRAWERCONTENT = 51;

  private static final int LAYOUT_PROFILEACTIVITY = 52;

  private static final int LAYOUT_PROFILEFRAGMENT = 53;

  private static final int LAYOUT_STANDARDGRADELISTITEM = 54;

  private static final int LAYOUT_VIDEOFEEDLISTITEM = 55;

  /**
   * 56 is the highest local id, and it matches the initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIDEOFEEDTABLEHEADER = 56;

  /**
   * Keys are the app's R.layout ids and values are the local LAYOUT_ constants. The capacity of 56
   * is only a starting size, and the array grows if more entries are put. Any lookup of an
   * unregistered layout id yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // This static block runs once when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. SparseIntArray.put replaces the value if the key is
    // already present, which means each R.layout id can point to only one local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcements, LAYOUT_ACTIVITYANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_di_sample, LAYOUT_ACTIVITYDISAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facts_auth, LAYOUT_ACTIVITYFACTSAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_factspay, LAYOUT_ACTIVITYFACTSPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups, LAYOUT_ACTIVITYGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interactive_video, LAYOUT_ACTIVITYINTERACTIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kgroups, LAYOUT_ACTIVITYKGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_responsive_web, LAYOUT_ACTIVITYRESPONSIVEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcements_fragment, LAYOUT_ANNOUNCEMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_module_layout, LAYOUT_BASEMODULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blank_item, LAYOUT_BLANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_event, LAYOUT_CALENDAREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_event_item, LAYOUT_CALENDAREVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_event_item_load_more, LAYOUT_CALENDAREVENTITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_event_table_header, LAYOUT_CALENDAREVENTTABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_groups, LAYOUT_FRAGMENTALLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_grid, LAYOUT_FRAGMENTCALENDARGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_announcement_detail, LAYOUT_FRAGMENTCLASSANNOUNCEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grade_detail, LAYOUT_FRAGMENTGRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_detail, LAYOUT_FRAGMENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_search_results, LAYOUT_FRAGMENTGROUPSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups_tab_host, LAYOUT_FRAGMENTGROUPSTABHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header, LAYOUT_FRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interactive_content, LAYOUT_FRAGMENTINTERACTIVECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interactive_video_viewer, LAYOUT_FRAGMENTINTERACTIVEVIDEOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joined_group_detail, LAYOUT_FRAGMENTJOINEDGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_responsive_web, LAYOUT_FRAGMENTRESPONSIVEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_announcement_detail, LAYOUT_FRAGMENTSCHOOLANNOUNCEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_action, LAYOUT_FRAGMENTWELCOMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grade_category_header, LAYOUT_GRADECATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grade_category_item, LAYOUT_GRADECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gradebook_activity, LAYOUT_GRADEBOOKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gradebook_fragment, LAYOUT_GRADEBOOKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gradebook_school_list_item, LAYOUT_GRADEBOOKSCHOOLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gradebook_student_carousel_item, LAYOUT_GRADEBOOKSTUDENTCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_row_item, LAYOUT_HEADERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_with_menu, LAYOUT_HEADERWITHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_tile_item, LAYOUT_HOMELAYOUTTILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_groups, LAYOUT_ITEMALLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_joined_group, LAYOUT_ITEMJOINEDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_group, LAYOUT_ITEMSAVEDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_group, LAYOUT_ITEMSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_class_announcement, LAYOUT_LISTITEMCLASSANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_school_announcement, LAYOUT_LISTITEMSCHOOLANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_home_activity, LAYOUT_LISTINGHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_groups_fragment, LAYOUT_MYGROUPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_content, LAYOUT_NAVDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, LAYOUT_PROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standard_grade_list_item, LAYOUT_STANDARDGRADELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_feed_list_item, LAYOUT_VIDEOFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_feed_table_header, LAYOUT_VIDEOFEEDTABLEHEADER);
  }

  /**
   * Handles local ids 1 to 50. Each case accepts only the exact tag string "layout/<name>_0" for
   * its layout and builds the matching BindingImpl from the component and the root view. Any other
   * tag throws an IllegalArgumentException that includes the tag it received. The checks call
   * equals on the string literal, so a non-String or null tag compares false and is not
   * dereferenced. getDataBinder has already rejected a null tag before calling here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // internalId is the local id from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id the caller
    // passed in.
    switch(internalId) {
      // Worked case: R.layout.activity_announcements maps to local id 1. A view tagged
      // "layout/activity_announcements_0" gets a new ActivityAnnouncementsBindingImpl. The same
      // tag string is the key that getLayoutId resolves back to R.layout.activity_announcements.
      case  LAYOUT_ACTIVITYANNOUNCEMENTS: {
        if ("layout/activity_announcements_0".equals(tag)) {
          return new ActivityAnnouncementsBindingImpl(component, view);
        }
        // Reached when the view is tagged but the tag names a different layout or a different
        // suffix. For example, a tag ending in "_1" instead of "_0" fails the equals check and
        // lands here.
        throw new IllegalArgumentException("The tag for activity_announcements is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISAMPLE: {
        if ("layout/activity_di_sample_0".equals(tag)) {
          return new ActivityDiSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_di_sample is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACTSAUTH: {
        if ("layout/activity_facts_auth_0".equals(tag)) {
          return new ActivityFactsAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facts_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACTSPAY: {
        if ("layout/activity_factspay_0".equals(tag)) {
          return new ActivityFactspayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_factspay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPS: {
        if ("layout/activity_groups_0".equals(tag)) {
          return new ActivityGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERACTIVEVIDEO: {
        if ("layout/activity_interactive_video_0".equals(tag)) {
          return new ActivityInteractiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_interactive_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKGROUPS: {
        if ("layout/activity_kgroups_0".equals(tag)) {
          return new ActivityKgroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kgroups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESPONSIVEWEB: {
        if ("layout/activity_responsive_web_0".equals(tag)) {
          return new ActivityResponsiveWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_responsive_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ANNOUNCEMENTSFRAGMENT: {
        if ("layout/announcements_fragment_0".equals(tag)) {
          return new AnnouncementsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for announcements_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEMODULELAYOUT: {
        if ("layout/base_module_layout_0".equals(tag)) {
          return new BaseModuleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_module_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BLANKITEM: {
        if ("layout/blank_item_0".equals(tag)) {
          return new BlankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDAREVENT: {
        if ("layout/calendar_event_0".equals(tag)) {
          return new CalendarEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_event is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDAREVENTITEM: {
        if ("layout/calendar_event_item_0".equals(tag)) {
          return new CalendarEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_event_item is invalid. Received: " + tag);
      }
      // The comparison is an exact match, so "layout/calendar_event_item_0" from the case above
      // does not pass here, and this longer tag does not pass there.
      case  LAYOUT_CALENDAREVENTITEMLOADMORE: {
        if ("layout/calendar_event_item_load_more_0".equals(tag)) {
          return new CalendarEventItemLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_event_item_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDAREVENTTABLEHEADER: {
        if ("layout/calendar_event_table_header_0".equals(tag)) {
          return new CalendarEventTableHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_event_table_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLGROUPS: {
        if ("layout/fragment_all_groups_0".equals(tag)) {
          return new FragmentAllGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDARGRID: {
        if ("layout/fragment_calendar_grid_0".equals(tag)) {
          return new FragmentCalendarGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSANNOUNCEMENTDETAIL: {
        if ("layout/fragment_class_announcement_detail_0".equals(tag)) {
          return new FragmentClassAnnouncementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_announcement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAIL: {
        if ("layout/fragment_course_detail_0".equals(tag)) {
          return new FragmentCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRADEDETAIL: {
        if ("layout/fragment_grade_detail_0".equals(tag)) {
          return new FragmentGradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grade_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPDETAIL: {
        if ("layout/fragment_group_detail_0".equals(tag)) {
          return new FragmentGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSEARCHRESULTS: {
        if ("layout/fragment_group_search_results_0".equals(tag)) {
          return new FragmentGroupSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSTABHOST: {
        if ("layout/fragment_groups_tab_host_0".equals(tag)) {
          return new FragmentGroupsTabHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groups_tab_host is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADER: {
        if ("layout/fragment_header_0".equals(tag)) {
          return new FragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERACTIVECONTENT: {
        if ("layout/fragment_interactive_content_0".equals(tag)) {
          return new FragmentInteractiveContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interactive_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERACTIVEVIDEOVIEWER: {
        if ("layout/fragment_interactive_video_viewer_0".equals(tag)) {
          return new FragmentInteractiveVideoViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interactive_video_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINEDGROUPDETAIL: {
        if ("layout/fragment_joined_group_detail_0".equals(tag)) {
          return new FragmentJoinedGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joined_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESPONSIVEWEB: {
        if ("layout/fragment_responsive_web_0".equals(tag)) {
          return new FragmentResponsiveWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_responsive_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLANNOUNCEMENTDETAIL: {
        if ("layout/fragment_school_announcement_detail_0".equals(tag)) {
          return new FragmentSchoolAnnouncementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_announcement_detail is invalid. Received: " + tag);
      }
      // fragment_welcome and fragment_welcome_action share a prefix. Because equals compares the
      // whole string, each case accepts only its own tag.
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEACTION: {
        if ("layout/fragment_welcome_action_0".equals(tag)) {
          return new FragmentWelcomeActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_action is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADECATEGORYHEADER: {
        if ("layout/grade_category_header_0".equals(tag)) {
          return new GradeCategoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grade_category_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADECATEGORYITEM: {
        if ("layout/grade_category_item_0".equals(tag)) {
          return new GradeCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grade_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADEBOOKACTIVITY: {
        if ("layout/gradebook_activity_0".equals(tag)) {
          return new GradebookActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gradebook_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADEBOOKFRAGMENT: {
        if ("layout/gradebook_fragment_0".equals(tag)) {
          return new GradebookFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gradebook_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADEBOOKSCHOOLLISTITEM: {
        if ("layout/gradebook_school_list_item_0".equals(tag)) {
          return new GradebookSchoolListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gradebook_school_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GRADEBOOKSTUDENTCAROUSELITEM: {
        if ("layout/gradebook_student_carousel_item_0".equals(tag)) {
          return new GradebookStudentCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gradebook_student_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERROWITEM: {
        if ("layout/header_row_item_0".equals(tag)) {
          return new HeaderRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERWITHMENU: {
        if ("layout/header_with_menu_0".equals(tag)) {
          return new HeaderWithMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_with_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMELAYOUTTILEITEM: {
        if ("layout/home_layout_tile_item_0".equals(tag)) {
          return new HomeLayoutTileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_layout_tile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLGROUPS: {
        if ("layout/item_all_groups_0".equals(tag)) {
          return new ItemAllGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOINEDGROUP: {
        if ("layout/item_joined_group_0".equals(tag)) {
          return new ItemJoinedGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_joined_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDGROUP: {
        if ("layout/item_saved_group_0".equals(tag)) {
          return new ItemSavedGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGROUP: {
        if ("layout/item_search_group_0".equals(tag)) {
          return new ItemSearchGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCLASSANNOUNCEMENT: {
        if ("layout/list_item_class_announcement_0".equals(tag)) {
          return new ListItemClassAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_class_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHOOLANNOUNCEMENT: {
        if ("layout/list_item_school_announcement_0".equals(tag)) {
          return new ListItemSchoolAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_school_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGHOMEACTIVITY: {
        if ("layout/listing_home_activity_0".equals(tag)) {
          return new ListingHomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_home_activity is invalid. Received: " + tag);
      }
      // Local id 50, the last case in this helper. Ids 1 through 50 each have a case here.
      case  LAYOUT_MYGROUPSFRAGMENT: {
        if ("layout/my_groups_fragment_0".equals(tag)) {
          return new MyGroupsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_groups_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case above. getDataBinder routes only ids 1 to 50 here,
    // and each of those returns a binding or throws.
    return null;
  }

  /**
   * Handles local ids 51 to 56 with the same rule as the first helper: an exact "layout/<name>_0"
   * tag builds the binding, and any other tag throws an IllegalArgumentException naming the tag it
   * received.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // The ids here start at 51, because getDataBinder sends a local id to this helper only when
    // (id - 1) / 50 equals 1.
    switch(internalId) {
      // Worked case: R.layout.nav_drawer_content maps to 51, (51 - 1) / 50 = 1 selects this
      // helper, and the tag "layout/nav_drawer_content_0" yields a NavDrawerContentBindingImpl.
      case  LAYOUT_NAVDRAWERCONTENT: {
        if ("layout/nav_drawer_content_0".equals(tag)) {
          return new NavDrawerContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_content is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEACTIVITY: {
        if ("layout/profile_activity_0".equals(tag)) {
          return new ProfileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STANDARDGRADELISTITEM: {
        if ("layout/standard_grade_list_item_0".equals(tag)) {
          return new StandardGradeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for standard_grade_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFEEDLISTITEM: {
        if ("layout/video_feed_list_item_0".equals(tag)) {
          return new VideoFeedListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_feed_list_item is invalid. Received: " + tag);
      }
      // Local id 56, the highest one registered. Its tag string is the last key put in
      // InnerLayoutIdLookup.
      case  LAYOUT_VIDEOFEEDTABLEHEADER: {
        if ("layout/video_feed_table_header_0".equals(tag)) {
          return new VideoFeedTableHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_feed_table_header is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this is reached only for an id without a case. Ids 51 to 56 all have
    // one.
    return null;
  }

  /**
   * Resolves the binding for a single root view. First the R.layout id is mapped to a local id. An
   * unregistered layout gives 0 and returns null, which tells the caller this mapper has no
   * binding for that layout. A registered layout must have a tag on its view, and the local id
   * then picks the helper that checks the tag and builds the binding. The order matters: the
   * null-tag check runs before either helper, so the helpers only ever see a non-null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for a missing key. The > 0 test below depends
    // on no LAYOUT_ constant being 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts. An untagged view for an unknown layout still
      // gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException. A present but mismatched tag raises
        // IllegalArgumentException inside the helpers instead.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits local ids into blocks of 50. For example, (1 - 1) / 50 = 0, (50 -
      // 1) / 50 = 0 and (56 - 1) / 50 = 1. An id of 101 or more would compute 2, match no case,
      // and fall through to return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for unregistered layouts and for any block number without a case.
    return null;
  }

  /**
   * Handles a layout whose root is several views, using the tag of the first one. A null or empty
   * array returns null before any lookup. For a registered layout, an untagged first view throws.
   * Past that check this method returns null for every layout, so no binding is built through this
   * path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same "0 means not registered" rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. A null tag or an unknown string gives 0.
   * For example, "layout/profile_fragment_0" gives R.layout.profile_fragment. The result is the
   * resource id, not the local id, so passing it back into getDataBinder goes through
   * INTERNAL_LAYOUT_ID_LOOKUP again.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so its table is built on
    // the first call to this method.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer when the tag is absent, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR property id to its name through InnerBrLookup. For example, 13 gives "profile" and 0
   * gives "_all". Any id outside 0 to 16 gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys triggers that class's static initializer, so the
    // name table is built only when a BR id is first converted.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. The list holds exactly one entry, the base
   * adapters' DataBinderMapperImpl, which has the same simple name as this class and is therefore
   * written with its full package. A new list and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the BR name table is built on first use rather than when the outer class
   * loads. Java initializes a nested class only when one of its static fields is first read.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 16 are contiguous, which fills the 17 slots given as the initial capacity. Values
     * are the property names returned by convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 maps to "_all". The named properties follow from 1 upward in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "birthDate");
      sKeys.put(2, "classAnnouncement");
      sKeys.put(3, "data");
      sKeys.put(4, "email");
      sKeys.put(5, "firstName");
      sKeys.put(6, "headline");
      sKeys.put(7, "helpIconVisibility");
      sKeys.put(8, "lastName");
      sKeys.put(9, "model");
      sKeys.put(10, "phoneNumber");
      sKeys.put(11, "postalCode");
      sKeys.put(12, "presenter");
      sKeys.put(13, "profile");
      sKeys.put(14, "resetPasscodeVisibility");
      sKeys.put(15, "schoolAnnouncement");
      // 16 is the highest key. Any larger id makes convertBrIdToString return null.
      sKeys.put(16, "streetAddress");
    }
  }

  /**
   * A holder class for the tag-to-layout table that getLayoutId reads. Like InnerBrLookup, it is
   * built only when sKeys is first read, which happens on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the helper switches accept. Values are R.layout ids, the same
     * keys used in INTERNAL_LAYOUT_ID_LOOKUP. 56 is only an initial capacity, and HashMap grows as
     * needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key must stay identical to the literal checked in the matching helper case. If one
      // changes without the other, getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_announcements_0", R.layout.activity_announcements);
      sKeys.put("layout/activity_di_sample_0", R.layout.activity_di_sample);
      sKeys.put("layout/activity_facts_auth_0", R.layout.activity_facts_auth);
      sKeys.put("layout/activity_factspay_0", R.layout.activity_factspay);
      sKeys.put("layout/activity_groups_0", R.layout.activity_groups);
      sKeys.put("layout/activity_interactive_video_0", R.layout.activity_interactive_video);
      sKeys.put("layout/activity_kgroups_0", R.layout.activity_kgroups);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_responsive_web_0", R.layout.activity_responsive_web);
      sKeys.put("layout/announcements_fragment_0", R.layout.announcements_fragment);
      sKeys.put("layout/base_module_layout_0", R.layout.base_module_layout);
      sKeys.put("layout/blank_item_0", R.layout.blank_item);
      sKeys.put("layout/calendar_event_0", R.layout.calendar_event);
      // The key ends in "_0" exactly as the helper expects. A layout tagged with any other suffix
      // is not found here and getLayoutId returns 0.
      sKeys.put("layout/calendar_event_item_0", R.layout.calendar_event_item);
      sKeys.put("layout/calendar_event_item_load_more_0", R.layout.calendar_event_item_load_more);
      sKeys.put("layout/calendar_event_table_header_0", R.layout.calendar_event_table_header);
      sKeys.put("layout/fragment_all_groups_0", R.layout.fragment_all_groups);
      sKeys.put("layout/fragment_calendar_grid_0", R.layout.fragment_calendar_grid);
      sKeys.put("layout/fragment_class_announcement_detail_0", R.layout.fragment_class_announcement_detail);
      sKeys.put("layout/fragment_course_detail_0", R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_grade_detail_0", R.layout.fragment_grade_detail);
      sKeys.put("layout/fragment_group_detail_0", R.layout.fragment_group_detail);
      sKeys.put("layout/fragment_group_search_results_0", R.layout.fragment_group_search_results);
      sKeys.put("layout/fragment_groups_tab_host_0", R.layout.fragment_groups_tab_host);
      sKeys.put("layout/fragment_header_0", R.layout.fragment_header);
      sKeys.put("layout/fragment_interactive_content_0", R.layout.fragment_interactive_content);
      sKeys.put("layout/fragment_interactive_video_viewer_0", R.layout.fragment_interactive_video_viewer);
      sKeys.put("layout/fragment_joined_group_detail_0", R.layout.fragment_joined_group_detail);
      sKeys.put("layout/fragment_responsive_web_0", R.layout.fragment_responsive_web);
      sKeys.put("layout/fragment_school_announcement_detail_0", R.layout.fragment_school_announcement_detail);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_action_0", R.layout.fragment_welcome_action);
      sKeys.put("layout/grade_category_header_0", R.layout.grade_category_header);
      sKeys.put("layout/grade_category_item_0", R.layout.grade_category_item);
      sKeys.put("layout/gradebook_activity_0", R.layout.gradebook_activity);
      sKeys.put("layout/gradebook_fragment_0", R.layout.gradebook_fragment);
      sKeys.put("layout/gradebook_school_list_item_0", R.layout.gradebook_school_list_item);
      sKeys.put("layout/gradebook_student_carousel_item_0", R.layout.gradebook_student_carousel_item);
      sKeys.put("layout/header_row_item_0", R.layout.header_row_item);
      sKeys.put("layout/header_with_menu_0", R.layout.header_with_menu);
      sKeys.put("layout/home_layout_tile_item_0", R.layout.home_layout_tile_item);
      sKeys.put("layout/item_all_groups_0", R.layout.item_all_groups);
      sKeys.put("layout/item_joined_group_0", R.layout.item_joined_group);
      sKeys.put("layout/item_saved_group_0", R.layout.item_saved_group);
      sKeys.put("layout/item_search_group_0", R.layout.item_search_group);
      sKeys.put("layout/list_item_class_announcement_0", R.layout.list_item_class_announcement);
      sKeys.put("layout/list_item_school_announcement_0", R.layout.list_item_school_announcement);
      sKeys.put("layout/listing_home_activity_0", R.layout.listing_home_activity);
      sKeys.put("layout/my_groups_fragment_0", R.layout.my_groups_fragment);
      // This entry and the five after it belong to the second block of local ids (51 to 56), but
      // this map is keyed only by tag, so the block split does not affect it.
      sKeys.put("layout/nav_drawer_content_0", R.layout.nav_drawer_content);
      sKeys.put("layout/profile_activity_0", R.layout.profile_activity);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/standard_grade_list_item_0", R.layout.standard_grade_list_item);
      sKeys.put("layout/video_feed_list_item_0", R.layout.video_feed_list_item);
      // 56 entries in all, one for each LAYOUT_ constant. A tag missing from this map makes
      // getLayoutId return 0 for that layout even though getDataBinder can still bind it.
      sKeys.put("layout/video_feed_table_header_0", R.layout.video_feed_table_header);
    }
  }
}
