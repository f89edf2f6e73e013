// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

/** Native ad options as a loader takes them. The stand-in's ads have nothing they would change. */
public class k5 {
    public k5(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, m2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
