/* Stand-in for AndEngine (outside code): a particle's starting alpha; held, not run. */
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
    public final float alpha;

    public AlphaParticleInitializer(float alpha) {
        this.alpha = alpha;
    }
}
