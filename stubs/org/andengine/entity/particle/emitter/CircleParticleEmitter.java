/* Stand-in for AndEngine (outside code): a circular emitter area; held, not simulated. */
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter implements IParticleEmitter {
    public final float centerX, centerY, radius;

    public CircleParticleEmitter(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}
