/* Stand-in for AndEngine (outside code): scales a particle between fromTime and toTime of a particle's life; held, not run. */
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {
    public final float fromTime, toTime, fromScale, toScale;

    public ScaleParticleModifier(float fromTime, float toTime, float fromScale, float toScale) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }
}
