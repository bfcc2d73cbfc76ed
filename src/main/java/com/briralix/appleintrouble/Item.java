/*
 * Inventory slot sprite, made of the background region at half size, the item picture centred on
 * it and a yellow "xN" count label below. remove() records one use in the database. It then either
 * lowers the label count or, at the last unit, hides the slot and unregisters its touch area.
 */
package com.briralix.appleintrouble;

import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Item extends Sprite {

    private Text text;
    float textOffsetLeft;
    private int count;

    private Items item;

    public Item(Items item, float pX, float pY, ITextureRegion pTextureRegion, int count, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY,
                ResourceManager.getInstance().itemBgRegion.getWidth() / 2,
                ResourceManager.getInstance().itemBgRegion.getHeight() / 2,
                ResourceManager.getInstance().itemBgRegion,
                pVertexBufferObjectManager);

        // Half the region size, matching the size passed to super, so the picture sits at the
        // slot's centre.
        float bgWidth = ResourceManager.getInstance().itemBgRegion.getWidth() / 2, bgHeight = ResourceManager
                .getInstance().itemBgRegion.getHeight() / 2;
        this.count = count;
        Sprite image = new Sprite(bgWidth / 2, bgHeight / 2, pTextureRegion.getWidth() / 2, pTextureRegion.getHeight() / 2, pTextureRegion, pVertexBufferObjectManager);
        attachChild(image);

        this.item = item;

        Font font = ResourceManager.getInstance().font16Yellow;
        // A negative y places the label below the picture, since children are positioned from the
        // parent's bottom-left.
        text = new Text(image.getWidth()/2, -font.getLineHeight()/1.8f, font, "x" + count, pVertexBufferObjectManager);
        text.setHorizontalAlign(HorizontalAlign.CENTER);
        // The x offset is computed once from the first label's width and reused for later counts.
        textOffsetLeft = image.getWidth()/2 - text.getWidth()/2.8f;
        text.setPosition(textOffsetLeft, text.getY());
        attachChild(text);

    }

    public void remove() {
        DBManager.getInstance().removeItem(item);

        // With a count of zero or less, only the database removal above takes effect.
        if(count == 1) {
            if (isVisible()) {
                this.setVisible(false);
                // Hiding happens at once, but unregistering is deferred to the engine's update
                // thread.
                ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {

                        SceneManager.getInstance().getCurrentScene().unregisterTouchArea(Item.this);

                    }
                });
            }
        } else if(count > 1) {
            count--;
            text.setText("x" + count);
            text.setPosition(textOffsetLeft, text.getY());
        }
    }
}
