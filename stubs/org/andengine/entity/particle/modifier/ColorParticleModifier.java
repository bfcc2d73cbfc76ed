/* Stand-in for AndEngine (outside code): changes a particle's colour between fromTime and toTime of a particle's life; held, not run. */
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier<T> implements IParticleModifier<T> {
    public final float fromTime, toTime, fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

    public ColorParticleModifier(float fromTime, float toTime, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }
}
