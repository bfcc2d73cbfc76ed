/* Stand-in for AndEngine (outside code): changes a particle over its life; held, not run. */
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
