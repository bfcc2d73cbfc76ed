/*
 * Sets up a blue blinking caterpillar. It passes 1.7f, Range(53, 67), 380 and 180, which match
 * SimpleCaterpillar3 except the last value (180 against 160). special() toggles visibility on a
 * 0.9 s repeating timer.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class GhostCaterpillar3 extends Caterpillar {

	public GhostCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().blueCaterpillarAnimation, 1.7f,
				new Range(53, 67), 380, 180);
		// The timer starts once construction is complete.
		this.special();
	}

	@Override
	protected void special() {
		// Blink by toggling visibility every 0.9 seconds
		GhostCaterpillar3.this
				.registerUpdateHandler(new TimerHandler(0.9f, true,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								// The timer handler re-runs every 0.9 s, giving 0.9 s shown and
								// 0.9 s hidden.
								if (GhostCaterpillar3.this.isVisible())
									GhostCaterpillar3.this.setVisible(false);
								else
									GhostCaterpillar3.this.setVisible(true);
							}
						}));
	}

}
