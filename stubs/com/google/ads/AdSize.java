/*
 * Stand-in for the AdMob banner size: the ad service is not rebuilt here; only the BANNER
 * constant that the app names.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
