/*
 * Holds the views of a map screen as public final fields for direct access. It has no lookup or
 * inflate method, so whoever builds it must find every view and pass it in.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import org.osmdroid.views.MapView;

public final class MapScreenBinding {
  public final FrameLayout rootView;

  public final Button btnXmitGGA;

  public final Button btnZoomIn;

  public final Button btnZoomOut;

  public final TextInputEditText etLatitude;

  public final TextInputEditText etLongitude;

  public final MapView mapView;

  public final TextView txtStatus;

  public final TextView txtTitle;

  /**
   * Stores each argument as given, without checks, so a null view is kept and only fails where
   * that field is used.
   */
  public MapScreenBinding(FrameLayout rootView, Button btnXmitGGA,
      Button btnZoomIn, Button btnZoomOut,
      TextInputEditText etLatitude, TextInputEditText etLongitude,
      MapView mapView, TextView txtStatus, TextView txtTitle) {
    this.rootView = rootView;
    this.btnXmitGGA = btnXmitGGA;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.mapView = mapView;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }
}
