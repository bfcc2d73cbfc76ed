package com.briralix.appleintrouble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start: Robolectric hosts GameController on a landscape 800x480 mdpi display, and
 * commands are read from standard input, one a line: tap X Y, wait S, back, pause, resume, show, quit.
 * Run it with the README's command (it is not a test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher {
    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(GameLauncher.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        // Robolectric leaves its main thread running: end the JVM here.
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        GameDriver game = new GameDriver();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "tap": game.tapView(Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
                case "wait": game.waitSeconds(Double.parseDouble(words[1])); break;
                case "back": game.back(); break;
                case "pause": game.controller.pause(); break;
                case "resume": game.controller.resume(); break;
                case "show": System.out.print(game.describe()); break;
                case "quit": game.controller.pause().stop().destroy(); break;
                case "": break;
                default: System.out.println("unknown command: " + line);
            }
            Intent started;
            while ((started = shadowOf(game.activity).getNextStartedActivity()) != null) {
                System.out.println("The game started an activity: " + started);
            }
            if (game.processKilled()) {
                System.out.println("The game killed its process.");
                return;
            }
            if (words[0].equals("quit")) {
                return;
            }
        }
        game.controller.pause().stop().destroy();
        if (game.processKilled()) {
            System.out.println("The game killed its process.");
        }
    }
}
