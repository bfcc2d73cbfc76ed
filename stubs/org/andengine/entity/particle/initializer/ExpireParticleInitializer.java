/* Stand-in for AndEngine (outside code): a particle's lifetime in seconds; held, not run. */
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
    public final float lifeTime;

    public ExpireParticleInitializer(float lifeTime) {
        this.lifeTime = lifeTime;
    }
}
