/*
 * Prints the base strength price, then a price and a damage line for each level from 1 to 29.
 */
package com.briralix;

public class Main {

    private static final float INCREMENT_STRENGTH_COEF	= 1.25f;
    private static final float DAMAGE_INC				= 1.10f;

    private static final int STRENGTH_PRICE             = 180;


    public static void main(String[] args) {

        int level = 1;
        float damageCoef = 5f;

        System.out.println(STRENGTH_PRICE);

        for (int i = level; i < 30; i++) {
            // At level 1 the price is 180 × 1 × 2.25 = 405, and damage is (5 + 1) × 1.10 = 6.6,
            // cast to 6.
            System.out.println("Price: " + (int)((STRENGTH_PRICE) * i * (INCREMENT_STRENGTH_COEF + i)));
            System.out.println("Damage: " + (int)((damageCoef + i) * (DAMAGE_INC * i)));
        }
    }
}
