// Stand-in for the Google Mobile Ads banner sizes: only the two constants the app names.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize BANNER = new AdSize();
}
