/*
 * Maps animation progress to an output by linear interpolation over evenly spaced samples that a
 * subclass supplies. Inputs at or beyond 0 and 1 are clamped.
 */
package app.animation;

import android.view.animation.Interpolator;

import app.io.StringUtils;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] samples;
    public final float step;

    public LookupInterpolator(float[] floatArray) {
        this.samples = floatArray;
        this.step = 1.0f / (floatArray.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // The min keeps i at or below length-2, so samples[i+1] stays in range. For example, 5
        // samples and input 0.6 give i = 2, step 0.25 and t = 0.4.
        int i = Math.min((int) ((this.samples.length - 1) * input), this.samples.length - 2);
        float f = this.step;
        float t = (input - (i * f)) / f;
        return StringUtils.interpolate(this.samples[i + 1], this.samples[i], t, this.samples[i]);
    }
}
