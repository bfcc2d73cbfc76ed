/* Stand-in for AndEngine (outside code): a particle's GL blend function; held, not run. */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
    public final int blendFunctionSource, blendFunctionDestination;

    public BlendFunctionParticleInitializer(int blendFunctionSource, int blendFunctionDestination) {
        this.blendFunctionSource = blendFunctionSource;
        this.blendFunctionDestination = blendFunctionDestination;
    }
}
