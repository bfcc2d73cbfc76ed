/* Stand-in for AndEngine (outside code): a particle system entity that holds its settings; no particles are simulated. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The emitter, rates, cap, initializers and modifiers are only stored, and no particles come of
 * them; AndEngine's system spawns sprites at the emitter at a rate between the two bounds, up to
 * the cap.
 */
public class SpriteParticleSystem extends Entity {
    private final IParticleEmitter emitter;
    private final float rateMin, rateMax;
    private final int particlesMax;
    private final ITextureRegion region;
    private final List<IParticleInitializer<Sprite>> initializers = new ArrayList<>();
    private final List<IParticleModifier<Sprite>> modifiers = new ArrayList<>();

    public SpriteParticleSystem(IParticleEmitter emitter, float rateMin, float rateMax, int particlesMax,
            ITextureRegion region, VertexBufferObjectManager vbom) {
        this.emitter = emitter;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.particlesMax = particlesMax;
        this.region = region;
    }

    public void addParticleInitializer(IParticleInitializer<Sprite> initializer) {
        initializers.add(initializer);
    }

    public void addParticleModifier(IParticleModifier<Sprite> modifier) {
        modifiers.add(modifier);
    }
}
