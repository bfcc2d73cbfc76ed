/*
 * Sets up a yellow blinking caterpillar. It uses the same values as SimpleCaterpillar2 except a
 * final argument of 48 instead of 40. The constructor calls special(), which starts a repeating
 * visibility-toggle timer.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class GhostCaterpillar2 extends Caterpillar {

	public GhostCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().yellowCaterpillarAnimation, 1.5f,
				new Range(13, 17), 190, 48);
		// This call is the only place the blink timer gets registered in this class.
		this.special();
	}

	@Override
	protected void special() {
		// Blink by toggling visibility every 0.9 seconds
		GhostCaterpillar2.this
				.registerUpdateHandler(new TimerHandler(0.9f, true,
						new ITimerCallback() {
							// Each call flips visibility once, so two fires bring the sprite back
							// to its starting state.
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								if (GhostCaterpillar2.this.isVisible())
									GhostCaterpillar2.this.setVisible(false);
								else
									GhostCaterpillar2.this.setVisible(true);
							}
						}));
	}

}
