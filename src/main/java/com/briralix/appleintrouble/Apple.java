/*
 * Models the apple sprite, which carries hit points, a health bar child and a timed
 * invulnerability flag. Damage and healing clamp hit points to 0..maxHp, then update the bar
 * percentage and the heart text on the current scene. That scene must be a GameScene whenever
 * these methods run, or the cast fails.
 */
package com.briralix.appleintrouble;

import com.briralix.appleintrouble.helpers.ProgressBar;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.scenes.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;

public class Apple extends Sprite {
	private int currentHp, maxHp;
	private boolean isGodModeOn = false;
	private ProgressBar progressBar;

	public int getCurrentHp() {
		return currentHp;
	}

    public boolean isGodModeOn() {
        return isGodModeOn;
    }

    public Apple(int maxHp) {
		super(400f, 240f, 60f, 60f,
				ResourceManager.getInstance().appleRegion,
				ResourceManager.getInstance().vbom);
		
		progressBar = new ProgressBar(3f, 68f, 58f, 5f);
        attachChild(progressBar);

		currentHp = maxHp;
		this.maxHp = maxHp;
	}
	
    public void setGodMode() {
        isGodModeOn = true;

        // The one-shot timer clears the flag GODMODE_DURATION (10) seconds later. A second call
        // within that time adds another timer, while the first still clears the flag 10 s after
        // the first call.
        ResourceManager.getInstance().engine.registerUpdateHandler(new TimerHandler(GameController.GODMODE_DURATION, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                isGodModeOn = false;
            }
        }));
    }

	public void decreaseHP(int hp) {
        currentHp -= hp;
        if(currentHp < 0) {
            currentHp = 0;
        }
        // The cast to float comes before the division, so 7 of 20 hp gives 35 rather than integer
        // 0.
        progressBar.setProgress((float) currentHp/maxHp * 100f);

        ((GameScene) SceneManager.getInstance().getCurrentScene()).getHeartText().setText(currentHp + "");
	}
	
	public void restoreHp(int procent) {
        // The integer percentage of the maximum is rounded down, so 25% of 30 hp restores 7
        // points.
        int points = (procent * maxHp) / 100;

        increaseHP(points);
	}
	
	public void increaseHP(int hp) {
        currentHp += hp;
        if (currentHp > maxHp) {
            currentHp = maxHp;
        }
        progressBar.setProgress((float) currentHp/maxHp * 100f);

        ((GameScene) SceneManager.getInstance().getCurrentScene()).getHeartText().setText(currentHp + "");
	}
	
	public boolean isDeath() {
        return currentHp <= 0;
	}

}
