/*
 * Event ID strings for app-level events: first launch and closing the rating guide.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:AppAttrApi
 */
public class AppAttrApi {

    public static final String FIRST_OPEN = "261_first_launch";

    public static final String GP_GUIDE_RATING_CLOSE = "265_guideRating_close";
}
