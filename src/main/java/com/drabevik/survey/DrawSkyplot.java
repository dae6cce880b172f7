/*
 * Draws a sky plot in a custom view: a white background, three rings and two cross hairs centred
 * in the largest square that fits, elevation labels, and then one icon and number per satellite
 * placed by azimuth and elevation. The constructor turns the seven system icons into bitmaps once.
 * A system whose drawable is missing gets a null bitmap, and its satellites are skipped. Callers
 * supply the list through setSatellites, and each onDraw pass reads it. onSizeChanged records the
 * size in width2 and height2, but drawing reads getWidth and getHeight instead.
 */
package com.drabevik.survey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.fenmelin.app.R;

import java.util.Iterator;
import java.util.List;

import mapping.Ordinals;

import app.gps.SatelliteInfo;

public final class DrawSkyplot extends View {
   /**
    * height2 and width2 hold the last size given to onSizeChanged or the setters; onDraw does not
    * read them.
    */
   public int height2;
   /**
    * Each sat bitmap is null when its drawable could not be loaded, and drawing skips satellites
    * whose bitmap is null.
    */
   public final Bitmap satBeidou;
   public final Bitmap satGal;
   public final Bitmap satGlns;
   public final Bitmap satGps;
   public final Bitmap satIrnss;
   public final Bitmap satQzss;
   public final Bitmap satSbas;
   /**
    * s30Rect and s60Rect receive the bounds of the elevation labels, and satRect receives those of
    * each satellite number. They are reused on every draw, so onDraw allocates no rectangles.
    */
   public final Rect s30Rect;
   public final Rect s60Rect;
   public final Rect satRect;
   public List satellites;
   public int width2;
   /**
    * A single Paint serves every drawing step. onDraw changes its style, colour, stroke width and
    * text size as it goes, so each setting carries into the following steps until it is changed
    * again.
    */
   public final Paint paint = new Paint();

   public DrawSkyplot(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // A null attrs throws here, so this constructor only works when an attribute set is
      // supplied, as when the view is inflated from a layout.
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      // The list starts empty, so a draw before setSatellites shows only the grid.
      this.satellites = CollectionsKt.emptyList();
      Drawable drawable = this.getContext().getDrawable(R.drawable.sat_gps);
      Bitmap bitmap;
      if (drawable != null) {
         // The bitmap takes the drawable's intrinsic pixel size, and icons are later drawn at
         // exactly that size.
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satGps = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_glns);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satGlns = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_gal);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satGal = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_beidou);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satBeidou = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_qzss);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satQzss = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_sbas);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satSbas = bitmap;
      drawable = this.getContext().getDrawable(R.drawable.sat_irnss);
      if (drawable != null) {
         bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      } else {
         bitmap = null;
      }

      this.satIrnss = bitmap;
      this.s30Rect = new Rect();
      this.s60Rect = new Rect();
      this.satRect = new Rect();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (canvas != null) {
         Paint paint = this.paint;
         paint.setStyle(Paint.Style.FILL_AND_STROKE);
         paint.setColor(Color.WHITE);
         // The white background is inset 5 px on each side.
         canvas.drawRect(5.0F, 5.0F, (float)this.getWidth() - 5.0F, (float)this.getHeight() - 5.0F, paint);
         paint.setStrokeWidth(7.0F);
         paint.setColor(Color.BLACK);
         paint.setStyle(Paint.Style.STROKE);
         int size;
         // The smaller side sets the radius, using integer division, so a side of 1081 gives 540.
         // A 1080×1920 view gives radius 540 and centre (540, 540), putting the plot at the top. A
         // 1920×1080 view also gives centre (540, 540), putting the plot at the left.
         if (this.getWidth() < this.getHeight()) {
            size = this.getWidth();
         } else {
            size = this.getHeight();
         }

         byte factor = 2;
         float radius = (float)(size / 2);
         float centerX;
         if (this.getWidth() < this.getHeight()) {
            centerX = (float)(this.getWidth() / 2);
         } else {
            centerX = radius;
         }

         float centerY;
         if (this.getWidth() < this.getHeight()) {
            centerY = radius;
         } else {
            centerY = (float)(this.getHeight() / 2);
         }

         // Rings for 30° and 60° and the horizon, plus the cross hairs.
         canvas.drawCircle(centerX, centerY, radius / (float)3, paint);
         paint.setStrokeWidth(3.0F);
         // The inner ring, drawn first with the 7 px stroke, lies at radius/3 and matches 60°
         // elevation under the mapping below. This ring and the horizon lie at 2/3 radius (30°)
         // and the full radius.
         canvas.drawCircle(centerX, centerY, radius * (float)factor / (float)3, paint);
         canvas.drawCircle(centerX, centerY, radius, paint);
         canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, paint);
         canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, paint);
         Rect bounds = this.s30Rect;
         paint.getTextBounds("30°", 0, 3, bounds);
         bounds = this.s60Rect;
         paint.getTextBounds("60°", 0, 3, bounds);
         // Scaled by density, so the text keeps its size on denser screens: 50 at density 2.0 gives 100 px.
         paint.setTextSize(50.0F * Resources.getSystem().getDisplayMetrics().density);
         canvas.drawText("30°", radius / (float)3, centerY - (float)this.s30Rect.height(), paint);
         // The second 30° label mirrors the first from the right edge. For width 1080, radius 540
         // and a label 80 px wide, x = 1080 − 180 − 80 = 820.
         float offset = ((float)this.getWidth() - radius / (float)3 - (float)this.s30Rect.width()) / (float)1;
         float x = offset * (float)1 + 0.0F;
         float labelHeight = (float)this.s30Rect.height();
         String label = "30°";
         canvas.drawText(label, x, centerY - labelHeight, paint);
         canvas.drawText("60°", radius * (float)factor / (float)3, centerY - (float)this.s30Rect.height(), paint);
         x = ((float)this.getWidth() - radius * (float)2 / (float)3 - (float)this.s30Rect.width()) / (float)1;
         float scale = (float)1;
         x = x * scale + 0.0F;
         float labelY = centerY - (float)this.s30Rect.height();
         label = "60°";
         canvas.drawText(label, x, labelY, paint);
         paint.setTextSize(25.0F * Resources.getSystem().getDisplayMetrics().density);
         paint.setStyle(Paint.Style.FILL_AND_STROKE);
         Iterator iterator = this.satellites.iterator();

         while(iterator.hasNext()) {
            SatelliteInfo satellite = (SatelliteInfo)iterator.next();
            // Distance from the center, kept just inside the horizon ring.
            float distance = (90 - satellite.elevation) * radius / 90;
            float margin = radius / (float)20;
            // Elevation 90 maps to the centre, and elevation 45 with radius 540 maps to 270.
            // Elevation 0 (540) or any negative elevation would reach the outer twentieth, so it
            // is pulled in to radius − radius/20, here 513.
            if (distance > radius - margin) {
               distance = radius - margin;
            }

            double scaled = (double)distance;
            // Azimuth counts clockwise from straight up. Sine moves right, and cosine is
            // subtracted because canvas y grows downward. Azimuth 90 at distance 270 gives
            // (centreX + 270, centreY).
            float satX = (float)(Math.sin(satellite.azimuth * Math.PI / 180.0D) * scaled) + centerX;
            float satY = centerY - (float)(Math.cos(satellite.azimuth * Math.PI / 180.0D) * scaled);
            Bitmap icon;
            // Ordinal 1 and any value not listed use the GPS bitmap, so icon is always assigned.
            switch(Ordinals.ordinal(satellite.system)) {
            case 1:
            default:
               icon = this.satGps;
               break;
            case 2:
               icon = this.satGlns;
               break;
            case 3:
               icon = this.satSbas;
               break;
            case 4:
               icon = this.satGal;
               break;
            case 5:
               icon = this.satQzss;
               break;
            case 6:
               icon = this.satBeidou;
               break;
            case 7:
               icon = this.satIrnss;
            }

            if (icon != null) {
               // The computed point is the bitmap's top-left corner, so the icon extends right of
               // and below the plotted position. The number is drawn 27 dp further right and one
               // text height lower.
               canvas.drawBitmap(icon, satX, satY, paint);
               String text = "";
               text = text + satellite.number;
               paint.getTextBounds(text, 0, text.length(), this.satRect);
               canvas.drawText(text, satX + 27.0F * Resources.getSystem().getDisplayMetrics().density, satY + (float)this.satRect.height(), paint);
            }
         }

      }
   }

   public final int getHeight2() {
      return this.height2;
   }

   public final Paint getPaint() {
      return this.paint;
   }

   public final Rect getS30Rect() {
      return this.s30Rect;
   }

   public final Rect getS60Rect() {
      return this.s60Rect;
   }

   public final Rect getSatRect() {
      return this.satRect;
   }

   public final Bitmap getSat_beidou() {
      return this.satBeidou;
   }

   public final Bitmap getSat_gal() {
      return this.satGal;
   }

   public final Bitmap getSat_glns() {
      return this.satGlns;
   }

   public final Bitmap getSat_gps() {
      return this.satGps;
   }

   public final Bitmap getSat_irnss() {
      return this.satIrnss;
   }

   public final Bitmap getSat_qzss() {
      return this.satQzss;
   }

   public final Bitmap getSat_sbas() {
      return this.satSbas;
   }

   public final int getWidth2() {
      return this.width2;
   }

   public final List<SatelliteInfo> getSatellites() {
      return this.satellites;
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      this.width2 = width;
      this.height2 = height;
      // The new size is stored before the superclass call.
      super.onSizeChanged(width, height, oldWidth, oldHeight);
   }

   public final void setHeight2(int height2) {
      this.height2 = height2;
   }

   public final void setWidth2(int width2) {
      this.width2 = width2;
   }

   public final void setSatellites(List<SatelliteInfo> satellites) {
      Intrinsics.checkNotNullParameter(satellites, "<set-?>");
      // Replaces the list read by the next onDraw; nothing here calls invalidate, so the plot
      // changes only on the next redraw.
      this.satellites = satellites;
   }
}
