/* Stand-in for AndEngine (outside code): a rectangular emitter area; held, not simulated. */
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {
    public final float centerX, centerY, width, height;

    public RectangleParticleEmitter(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }
}
