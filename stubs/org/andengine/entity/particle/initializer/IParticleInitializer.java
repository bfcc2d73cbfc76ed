/* Stand-in for AndEngine (outside code): sets a new particle's starting state; held, not run. */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
