// Stand-in for Banner 1.x (com.youth.banner), written from the app's calls.
package com.youth.banner;

/**
 * Holds only one style; the library has more.
 */
public final class BannerConfig {
    /** A row of dots under the images, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
