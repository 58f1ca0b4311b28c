/*
 * Gathers the shared string keys, base URLs and module identifiers that the app reads and writes
 * by name, plus two enums whose companion fromOrdinal maps a stored integer back to an entry;
 * writer and reader must use the same string for a value to round-trip.
 */
package com.renbera.general

object Constants {

    const val USER_PREFS = "UserPrefs"

    const val STUDENT_ID = "StudentId"
    const val TERM_ID = "termId"
    const val TOKEN_ID = "tokenId"
    const val COURSE_ID = "CourseId"
    const val YEAR_ID = "yearId"

    const val SHOW_ONBOARDING = "showOnboarding"

    const val ACCESS_TOKEN               = "accessToken"

    const val LOAD_CONTAINER_APP = "load_app"
    const val PREVIOUS_A3_VERSION = "A3PreviousVersion"

    const val APP_STATUS_EMPTY = "Empty"

    const val LOGIN_TYPE = "loginType"

    // NAV
    const val FACTS_DESTINATION_INTENT = "factsDestinationIntent"
    const val FACTS_DESTINATION = "factsDestination"
    const val HOME_TYPE_KEY = "home_type_key"
    /**
     * Unlike its neighbours this is a plain val, not const, so it cannot be used in annotations or
     * other compile-time constant contexts.
     */
    val REST_INTERACTIVE_VIDEO_PATH = "api/v2/interactive-video/"
    const val FACTS_API_BASEURL = "https://mobileapi.service.example"
    const val FACTS_AUTH_BASEURL = "https://accounts.service.example"
    const val AUTH_STATE = "authState"

    // Module Configuration
    const val INTERACTIVE_VIDEO_MODULE_ID = "com.renbera.modules.interactivevideo.moduleid"

    // Preferences
    const val SAVED_GROUPS_KEY = "savedGroupsPrefKey"
    const val PREF_KEY_ONBOARDING_SHOWN = "pref_key_onboarding"
    // FACTS Destination Mapping
    enum class FactsDestination {
        Announcements,
        GradeBook,
        ResponsiveWeb,
        /**
         * fromOrdinal looks entries up by position, so their order fixes the integers:
         * Announcements is 0 and Interstitial is 3; inserting or reordering entries changes what
         * an already stored number means.
         */
        Interstitial;

        companion object {
            /**
             * values() returns a new array on each call, so it is cached once here and shared by
             * every lookup.
             */
            private val allValues = FactsDestination.values()
            /**
             * Indexes the cache directly: fromOrdinal(2) gives ResponsiveWeb, while a negative n
             * or one of 4 or more throws ArrayIndexOutOfBoundsException rather than returning
             * null.
             */
            @JvmStatic fun fromOrdinal(n: Int) = allValues[n]
        }
    }

    enum class NavDestination {
        HomeActivity,
        HomeHorizontalActivity,
        Onboarding,
        Listing,
        AppSearch
        ;
        companion object {
            private val allValues = NavDestination.values()
            /**
             * Same positional lookup as in FactsDestination: fromOrdinal(4) gives AppSearch, and 5
             * throws.
             */
            @JvmStatic fun fromOrdinal(n: Int) = allValues[n]
        }
    }
    // CONFIG_FILE CONSTANTS
    const val CONFIG_CALENDAR_LIST = "com.aware3.module.calendar.list"
    const val CONFIG_TITLE = "com.aware3.module.title"
    const val CONFIG_HEADER = "com.aware3.module.header"
    const val CONFIG_MODULE_ID = "com.aware3.module.module_id"
    const val CONFIG_RESPONSIVEWEB_URL = "FACTSResponsiveWebURL"

    const val PARENTS_WEB_ENABLED_FEATURES = "parentsWebEnabledFeatures"

    const val AUTHORIZATION_CODE        = "authCode"
    const val AUTH_TOKEN_HEADER_KEY     = "X-A3-Web-Product-Token"

    const val DISTRICT_CODE             = "districtCode"
    const val URL                       = "Url"
    const val USER_NAME                 = "UserName"

    const val SCHOOL_CODE               = "SchoolId"

    const val PARENTS_WEB_DISTRICT_CODE = "parentsWebDistrictCode"
    const val PARENTS_WEB_CODE          = "parentsWebCode"

    const val ANNOUNCEMENT_TYPE         = "announcementType"
    const val CODE_VERIFIER             = "codeVerifier"
    const val CODE_CHALLENGE            = "codeChallenge"
    const val REFRESH_TOKEN             = "refreshToken"
    const val LOGIN_TIME                = "loginTime"

    const val ASSIGNMENT_ID             = "assignmentId"
    const val ASSESSMENT_ID             = "assessmentId"

    const val TEXT_RES_ID = "textResId"
    const val IMAGE_RES_ID = "imageResId"

    const val UMCGO_PACKAGE_NAME = "com.aware3.universal.church.umcgo"
}
