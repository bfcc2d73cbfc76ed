/*
 * Tapping the facebook sprite on the menu must start a view intent for the studio page, read from
 * Robolectric's record of started activities.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class FacebookTest extends GameTestSupport {
    @Test
    public void facebookOpensTheStudioPage() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/facebook.png"));
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplestudio", intent.getDataString());
    }
}
