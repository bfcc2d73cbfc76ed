/* Stand-in for AndEngine (outside code): a particle's starting rotation range in degrees; held, not run. */
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
    public final float minRotation, maxRotation;

    public RotationParticleInitializer(float minRotation, float maxRotation) {
        this.minRotation = minRotation;
        this.maxRotation = maxRotation;
    }
}
