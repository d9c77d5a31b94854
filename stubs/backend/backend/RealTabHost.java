// Part of the host under Robolectric: a device runs the real TabHost. Robolectric's own ShadowTabHost/ShadowTabSpec keep the tabs
// in the shadow and add each indicator to the TabHost itself, not to its TabWidget, so MainActivity finds no tab views.
// These empty shadows take their place (src/test/resources/robolectric.properties: shadows=...), so the framework code runs.
package backend;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
