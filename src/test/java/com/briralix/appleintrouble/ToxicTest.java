package com.briralix.appleintrouble;

import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.ToxicCaterpillar;
import com.briralix.appleintrouble.scenes.GameOverScene;
import com.briralix.appleintrouble.scenes.GameScene;

import org.junit.Test;

public class ToxicTest extends GameTestSupport {
    private static ToxicCaterpillar toxic(GameDriver game, boolean eating) {
        for (ToxicCaterpillar toxic : game.shown(ToxicCaterpillar.class)) {
            if (toxic.isEating() == eating && toxic.getX() > 0 && toxic.getX() < 800 && toxic.getY() > 0 && toxic.getY() < 480) {
                return toxic;
            }
        }
        return null;
    }

    @Test
    public void theToxicOneHurtsItselfAndItsKillEndsTheGameAfterThreeSeconds() {
        GameDriver game = menu();
        seedEndurance(20);
        db().addItem(Items.GOD_MODE);
        db().setAchieved(27);
        db().addMoney(10 * 27 * 28 / 2);
        game.tap(game.sprite("gfx/gamepad.png"));
        game.tap(game.sprites("gfx/gamepad.png").get(1));
        // Wave 28 sends mostly toxic caterpillars. God mode stops every bite; a toxic one's own
        // timer still hurts the apple.
        assertTrue(waitFor(game, 5, () -> toxic(game, false) != null));
        game.tap(game.sprite("gfx/items/god_mode.png"));
        assertTrue(waitFor(game, 7, () -> toxic(game, true) != null));
        ToxicCaterpillar toxic = toxic(game, true);
        assertTrue("666 times the damage kills it at its first tick", waitFor(game, 1.1, toxic::isDeath));

        Apple apple = apple(game);
        apple.decreaseHP(apple.getCurrentHp() - 1);
        assertTrue(waitFor(game, 1.1, apple::isDeath));
        // A bite's kill would end it after 1.8 s. Each toxic one that reaches the dead apple later
        // starts the 3 s again.
        game.waitSeconds(2.5);
        assertTrue(game.scene() instanceof GameScene);
        assertTrue(waitFor(game, 30, () -> game.scene() instanceof GameOverScene));
    }
}
