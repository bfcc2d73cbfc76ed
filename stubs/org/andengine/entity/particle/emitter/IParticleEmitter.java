/* Stand-in for AndEngine (outside code): the area particles would come from. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
