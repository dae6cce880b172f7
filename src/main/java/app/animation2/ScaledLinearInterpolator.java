/*
 * Maps a fraction linearly so 0 gives 0.4, 0.5 gives 0.7 and 1 gives 1.0.
 */
package app.animation2;

import app.session.CryptoProviderFactory;

public final class ScaledLinearInterpolator extends CryptoProviderFactory {
    @Override
    public final float getScale(float fraction, float other) {
        return fraction * 0.6F + 0.4F;
    }
}
