/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.calvivik.mydy.activities.traffic.data.beans.coach;

public class MKCoachStarStations {
}
