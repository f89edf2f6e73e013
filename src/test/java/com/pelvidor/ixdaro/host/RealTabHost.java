/*
 * A Robolectric shadow with no @Implementation methods, so TabHost's and TabSpec's own methods run
 * as Android code; extending ShadowViewGroup keeps Robolectric's usual view group shadowing.
 */
package com.pelvidor.ixdaro.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's built-in TabHost shadow adds no tab indicators and finds the TabWidget only through
 * an Activity. This shadow implements nothing, so TabHost and TabSpec run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
