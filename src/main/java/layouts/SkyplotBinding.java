/*
 * Keeps final references to the skyplot drawing view, the satellite list, a text view and the
 * horizontal scroll view of one inflated layout.
 */
package layouts;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevik.survey.DrawSkyplot;

/** The views of fragment_skyplot. */
public final class SkyplotBinding {
    public final LinearLayout rootView;
    public final HorizontalScrollView horizontalScroll;
    public final ListView listSatellites;
    /**
     * The app's own DrawSkyplot class, not a framework widget, so the layout must declare this
     * type.
     */
    public final DrawSkyplot skyplot;
    public final TextView textSatellites;

    public SkyplotBinding(LinearLayout rootView, HorizontalScrollView horizontalScroll, ListView listSatellites,
            DrawSkyplot skyplot, TextView textSatellites) {
        this.rootView = rootView;
        this.horizontalScroll = horizontalScroll;
        this.listSatellites = listSatellites;
        this.skyplot = skyplot;
        this.textSatellites = textSatellites;
    }
}
