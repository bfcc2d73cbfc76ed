/*
 * Builds a modal popup over the given scene that offers two ways to start a game. The paid "boost"
 * start resumes at the highest achieved wave and costs ten times the sum 1 + 2 + … + achieved. The
 * free start begins at level 0, and a close button removes the popup. All three buttons are
 * children of the popup sprite, so their positions are relative to it. Each button is registered
 * as a touch area on the popup scene so it receives input while the popup is shown.
 */
package com.briralix.appleintrouble.helpers;

import android.content.res.Resources;

import com.briralix.appleintrouble.Player;
import com.briralix.appleintrouble.R;
import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BoostPopup {
    public static void setBoostPopup(final Scene scene){
        final Resources resources = ResourceManager.getInstance().resources;
        final VertexBufferObjectManager vbom = ResourceManager.getInstance().vbom;
        int next = DBManager.getInstance().getAchieved();
        int sum = 0;
        while(next > 0){ sum += next; next--; }
        sum = sum * 10;
        // Affordability is checked against the in-memory Player total, not the money column stored
        // by DBManager.
        boolean isPaid = (Player.getInstance().totalMoney >= sum);

        Scene popupScene = new Scene();
        popupScene.setBackgroundEnabled(false);

        Rectangle overlay = new Rectangle(400, 240, 800, 480, vbom);
        overlay.setColor(0, 0, 0, 0.5f);
        popupScene.attachChild(overlay);

        ITextureRegion popupRegion = ResourceManager.getInstance().popupRegion;
        // The popup is sized by scaling the texture region down, and the child offsets below are
        // fractions of this scaled width and height.
        final Sprite popup = new Sprite(400, 240, popupRegion.getWidth()/2.9f, popupRegion.getHeight()/4.9f, popupRegion, vbom);
        popupScene.attachChild(popup);

        ITextureRegion gamepadRegion = ResourceManager.getInstance().gamepadRegion;

        // The anonymous button classes can only capture final locals, so sum and isPaid are copied
        // here.
        final int finalSum = sum;
        final boolean allowedToBuyBoost = isPaid;
        SoundSpriteButton playBoost = new SoundSpriteButton(popup.getWidth() * 0.23f, popup.getHeight() * 0.5f, gamepadRegion.getWidth()/2.5f, gamepadRegion.getHeight()/2.5f, gamepadRegion, vbom) {
            @Override
            protected void onActionDown() {
            }

            @Override
            protected void onActionUp() {
                if(allowedToBuyBoost){
                    // The achieved wave is read again at tap time. The level is stored before the
                    // game scene is built, and the price is deducted afterwards by adding it as a
                    // negative amount.
                    int level = DBManager.getInstance().getAchieved();
                    DBManager.getInstance().setLevel(level);
                    SceneManager.getInstance().createGameScene();
                    DBManager.getInstance().addMoney(-finalSum);
                }
            }
        };
        popup.attachChild(playBoost);
        popupScene.registerTouchArea(playBoost);

        Text text = new Text(popup.getWidth() / 2f, popup.getHeight() / 2f, ResourceManager.getInstance().font20Yellow, resources.getText(R.string.or), vbom);
        popup.attachChild(text);
        SoundSpriteButton play = new SoundSpriteButton(popup.getWidth() * 0.77f, popup.getHeight() * 0.5f, gamepadRegion.getWidth()/2.5f, gamepadRegion.getHeight()/2.5f, gamepadRegion, vbom) {
            @Override
            protected void onActionDown() {
            }

            @Override
            protected void onActionUp() {
                // Resetting the stored level to 0 before building the game scene makes this a
                // fresh start from the beginning.
                DBManager.getInstance().setLevel(0);
                SceneManager.getInstance().createGameScene();
            }
        };
        popup.attachChild(play);
        popupScene.registerTouchArea(play);

        final Text playNext = new Text(popup.getWidth() * 0.23f, popup.getHeight() * 0.82f, ResourceManager.getInstance().font16Yellow, DBManager.getInstance().getAchieved() + " " + resources.getText(R.string.wave), vbom);
        final Text playPrice = new Text(popup.getWidth() * 0.23f, popup.getHeight() * 0.18f, ResourceManager.getInstance().font20Yellow, sum+"", vbom);

        popup.attachChild(playNext);
        popup.attachChild(playPrice);

        ITextureRegion popupCloseRegion = ResourceManager.getInstance().popupCloseRegion;
        SoundSpriteButton close = new SoundSpriteButton(popup.getWidth() - (popupCloseRegion.getWidth()/16f),popup.getHeight() - (popupCloseRegion.getHeight()/16f), popupCloseRegion.getWidth()/2f ,popupCloseRegion.getHeight()/2f, popupCloseRegion, vbom) {
            @Override
            protected void onActionDown() {
            }
            @Override
            protected void onActionUp() {
                // Clearing the parent's child scene removes the whole popup, including its overlay
                // and registered touch areas.
                scene.clearChildScene();
            }
        };
        popup.attachChild(close);
        popupScene.registerTouchArea(close);

        if(!isPaid){
            playBoost.setAlpha(0.5f);
            playPrice.setAlpha(0.5f);
        }
        // With binding on, the move and up events of a press go to the button where the press
        // began. This is why SoundSpriteButton checks the release position before acting.
        popupScene.setTouchAreaBindingOnActionDownEnabled(true);

        // The popup is shown as a child scene with modal draw off and modal update and touch on.
        // The parent is still drawn underneath, but it is not updated and gets no touches.
        scene.setChildScene(popupScene, false, true, true);
    }
}
