/*
 * Plays a run until it has earned more than 50 money, ends it by draining the apple, and checks
 * the game-over scene. The trophy and the ad are random, so the test reads the outcome from the
 * database and the logs and checks that the screen agrees with it, not one fixed result. The
 * trophy must show exactly when the stored money grew past the run's earnings or one item was
 * added, and the interstitial must either have been shown or still be loaded.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.scenes.GameOverScene;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RewardTest extends GameTestSupport {
    @Test
    public void aGoodRunEarnsATrophyAndAnAd() {
        GameDriver game = menu();
        seedStrength(10);
        seedEndurance(20);
        game.tap(game.sprite("gfx/gamepad.png"));
        // More than 50 + 20 x achieved (0) is a good run.
        while (Player.getInstance().money <= 50) {
            game.waitSeconds(0.1);
            for (Caterpillar caterpillar : game.shown(Caterpillar.class)) {
                // Only live caterpillars inside the 800 x 480 screen are tapped; ones still off
                // screen or already dying are skipped.
                if (!caterpillar.isDeath() && caterpillar.getX() > 0 && caterpillar.getX() < 800 && caterpillar.getY() > 0 && caterpillar.getY() < 480) {
                    game.tap(caterpillar);
                }
            }
        }
        // The run's money before the payout, compared with the stored total after game over.
        int earned = Player.getInstance().money;
        Apple apple = apple(game);
        // Leaving 1 HP lets the next bite end the run through the normal death path.
        apple.decreaseHP(apple.getCurrentHp() - 1);
        assertTrue(waitFor(game, 30, () -> game.scene() instanceof GameOverScene));

        // 95 runs in 100 get the trophy: coins or an item.
        Map<Integer, Integer> items = db().getItems();
        // A stored total above the run's earnings, or one item held, means the trophy paid out.
        boolean rewarded = db().getCharInfo().getMoney() > earned || items.size() == 1;
        assertEquals(rewarded, game.texts().contains("TROPHY"));
        if (rewarded) {
            assertEquals("the run's money pays out once", 0, Player.getInstance().money);
            game.tap(game.sprite("gfx/gameover/close.png"));
        }
        assertNull(game.scene().getChildScene());
        // The interstitial loaded at start is shown on a roll of 0 and kept for later on a 1.
        boolean shown = ShadowLog.getLogsForTag("AD").get(0).msg.equals("rand = 0");
        // A shown ad writes exactly one Ads log line.
        assertEquals(shown, ShadowLog.getLogsForTag("Ads").size() == 1);
        // An ad that was not shown stays loaded.
        assertEquals(!shown, GameController.interstitial.getInterstitialAd().isLoaded());
    }
}
