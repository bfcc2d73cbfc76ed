/*
 * Process-wide singleton holding the player's money, base stats, the derived damage range and max
 * hp, plus the values for the next upgrade. The static instance is built on class load from
 * DBManager's character record, so the database must be usable before getInstance() is first
 * called.
 */
package com.briralix.appleintrouble;

import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.DBManager;

public class Player {
    private static final Player INSTANCE = new Player();

    public int totalMoney;
    /**
     * This is the amount GameController adds to the database on destroy, kept apart from the
     * stored totalMoney.
     */
    public int money;

    public int strength;
    public int endurance;

    public Range damage;
    public Range nextDamage;
    public int maxHp;
    public int nextMaxHp;

    public int radius;

    public int level;
    public int achieved;

    public static Player getInstance() {
        return INSTANCE;
    }

    public final static float  DAMAGE_MIN_COEF = 0.8f;
    public final static float  DAMAGE_MAX_COEF = 1.2f;
    public final static float  DAMAGE_INC      = 1.10f;

    public final static float  HP_INC = 1.4f;

    public Player() {
        totalMoney = 0;
        money = 0;
        radius = 0;
        strength = DBManager.getInstance().getCharInfo().getStrength();
        endurance = DBManager.getInstance().getCharInfo().getEndurance();
        updateStats();
    }

    // Set player statistics
    public void updateStats() {
        DBManager.Record info = DBManager.getInstance().getCharInfo();

        float damageCoef = 5f;
        int maxHpCoef = 15;
        float tempDamage = damageCoef;

        if(info.getStrength() > 0) {
            // With strength 2, this is (2 + 5) × (2 × 1.10) = 15.4, giving a damage range of
            // 12..18 after the 0.8 and 1.2 coefficients. At strength 0 the base of 5 gives 4..6.
            tempDamage = (info.getStrength() + damageCoef) * (info.getStrength() * Player.DAMAGE_INC);
        }

        // This is always computed for strength + 1, so at strength 0 it gives (0 + 5 + 1) × (1 ×
        // 1.10) = 6.6.
        float nextTempDamage = (info.getStrength() + damageCoef + 1) *
                ((info.getStrength() + 1) * Player.DAMAGE_INC);
        this.damage = new Range((int)(tempDamage * Player.DAMAGE_MIN_COEF),
                (int)(tempDamage * Player.DAMAGE_MAX_COEF));
        this.nextDamage = new Range((int)(nextTempDamage * Player.DAMAGE_MIN_COEF),
                (int)(nextTempDamage * Player.DAMAGE_MAX_COEF));

        this.maxHp = maxHpCoef;
        if(info.getEndurance() > 0) {
            // Endurance 1 gives (1 + 15) × 1.4 = 22.4, cast to 22, while endurance 0 keeps the
            // base of 15.
            this.maxHp = (int) ((info.getEndurance() + maxHpCoef) * (info.getEndurance() * Player.HP_INC));
        }
        this.nextMaxHp = (int) ((info.getEndurance() + maxHpCoef + 1) * ((info.getEndurance() + 1) * Player.HP_INC));

        this.totalMoney = info.getMoney();
        this.strength = info.getStrength();
        this.endurance = info.getEndurance();
        this.achieved = info.getAchieved();
        this.level = info.getLevel();
    }

}
