// Stand-in for the Google Mobile Ads SDK, which is not served here: only the adapter class that
// names the extras bundle of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
