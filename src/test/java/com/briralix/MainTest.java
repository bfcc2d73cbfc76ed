/*
 * Runs Main.main with standard output redirected into a buffer, then checks the printed table line
 * by line: a header line, then one price line and one damage line for each level from 1 to 29.
 */
package com.briralix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {
    @Test
    public void printsThePriceAndDamageTable() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[0]);
        } finally {
            // The console is restored in finally, so later output is not lost even if main throws.
            System.setOut(console);
        }
        String[] lines = out.toString().split("\n");
        // One header line plus two lines for each of 29 levels gives 59 lines.
        assertEquals(1 + 2 * 29, lines.length);
        assertEquals("180", lines[0]);
        // Level 1: 180 x 1 x 2.25 = 405 and (5 + 1) x 1.1 = 6.6; level 29: 180 x 29 x 30.25 = 157905.
        assertEquals("Price: 405", lines[1]);
        // The 6.6 is expected as 6, so the fraction is dropped rather than rounded.
        assertEquals("Damage: 6", lines[2]);
        // Level 29's price line is at index 1 + 2 x 28 = 57, and its damage line follows at 58.
        assertEquals("Price: 157905", lines[57]);
        assertEquals("Damage: 1084", lines[58]);
    }
}
