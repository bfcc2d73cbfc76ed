/* Stand-in for AndEngine (outside code): fades a particle's alpha between fromTime and toTime of a particle's life; held, not run. */
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
    public final float fromTime, toTime, fromAlpha, toAlpha;

    public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
