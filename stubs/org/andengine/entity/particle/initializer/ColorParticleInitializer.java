/* Stand-in for AndEngine (outside code): a particle's starting colour; held, not run. */
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
    public final float red, green, blue;

    public ColorParticleInitializer(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
