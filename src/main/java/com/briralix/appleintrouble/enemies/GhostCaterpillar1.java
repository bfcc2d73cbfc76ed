/*
 * Sets up a green caterpillar that blinks. The constructor passes fixed values to Caterpillar,
 * then calls special(), which registers a repeating engine timer that flips visibility.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class GhostCaterpillar1 extends Caterpillar {

	public GhostCaterpillar1(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().greenCaterpillarAnimation, 1.5f,
				new Range(4, 6), 15, 8);
		// special() runs after super() has finished, so the timer is attached to a fully built
		// entity.
		this.special();
	}

	@Override
	protected void special() {
		// Blink by toggling visibility every 0.9 seconds
		GhostCaterpillar1.this
				.registerUpdateHandler(new TimerHandler(0.9f, true,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								// The first fire hides an entity that starts visible.
								if (GhostCaterpillar1.this.isVisible())
									GhostCaterpillar1.this.setVisible(false);
								else
									GhostCaterpillar1.this.setVisible(true);
							}
						}));
	}

}
