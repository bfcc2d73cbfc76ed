package com.briralix.appleintrouble.helpers;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that acts as a button: a press calls onActionDown, and a release strictly inside its
 * bounds calls onActionUp, so sliding off before release cancels it.
 */
public abstract class SpriteButton extends Sprite {
    public SpriteButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            this.onActionDown();
        } else if (pSceneTouchEvent.isActionUp()
                && 0 < pTouchAreaLocalX && pTouchAreaLocalX < getWidth() && 0 < pTouchAreaLocalY && pTouchAreaLocalY < getHeight()) {
            this.onActionUp();
        }
        return true;
    }

    protected abstract void onActionDown();

    protected abstract void onActionUp();
}
