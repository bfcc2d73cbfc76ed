/*
 * Sprite button that grows to 110% and plays a sound on press, then restores its scale and plays a
 * second sound on release. onActionUp runs only when the release happens inside the button's
 * bounds. Subclasses supply the down and up actions.
 */
package com.briralix.appleintrouble.helpers;

import com.briralix.appleintrouble.managers.SoundManager;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SoundSpriteButton extends SpriteButton {
    public SoundSpriteButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                // This scale stays until an up event arrives; move events fall through the switch
                // untouched.
                this.setScale(1.1f);
                SoundManager.getInstance().getCommonSounds().playSqueekDown();
                this.onActionDown();
                break;
            case TouchEvent.ACTION_UP:
                this.setScale(1f);
                SoundManager.getInstance().getCommonSounds().playSqueekUp();
                // A release outside the button cancels the action. For a 100-wide button, lifting
                // at local x = 120 still plays the sound and resets the scale, but skips
                // onActionUp. The bounds are strict, so an edge at exactly 0 or the width also
                // fails.
                if(0 < pTouchAreaLocalX && pTouchAreaLocalX < getWidth() && 0 < pTouchAreaLocalY && pTouchAreaLocalY < getHeight())
                    this.onActionUp();
                break;
        }
        // Every event is reported as handled, including ones the switch ignores.
        return true;
    }
    @Override
    protected abstract void onActionDown();
    @Override
    protected abstract void onActionUp();
}
