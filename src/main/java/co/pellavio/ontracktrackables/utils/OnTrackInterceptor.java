/*
 * Declares OnTrackInterceptor as an empty public class with no declared fields or methods.
 */
package co.pellavio.ontracktrackables.utils;

public class OnTrackInterceptor {
}
