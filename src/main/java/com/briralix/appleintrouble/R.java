package com.briralix.appleintrouble;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int main = 0x7f030001;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int beprepared = 0x7f05000d;
        public static final int current = 0x7f05000a;
        public static final int damage = 0x7f050007;
        public static final int defence = 0x7f050012;
        public static final int end = 0x7f050017;
        public static final int exit = 0x7f050006;
        public static final int fertilizerinfo = 0x7f050019;
        public static final int finalwave = 0x7f05000e;
        public static final int finish = 0x7f050016;
        public static final int fireinfo = 0x7f05001a;
        public static final int footinfo = 0x7f05001b;
        public static final int godmodeinfo = 0x7f05001c;
        public static final int health = 0x7f050008;
        public static final int help = 0x7f050014;
        public static final int money = 0x7f050009;
        public static final int next = 0x7f05000b;
        public static final int or = 0x7f050002;
        public static final int pause = 0x7f050015;
        public static final int play = 0x7f050004;
        public static final int potioninfo = 0x7f050018;
        public static final int shop = 0x7f050005;
        public static final int smash = 0x7f050013;
        public static final int speed = 0x7f050011;
        public static final int takearest = 0x7f05000f;
        public static final int title = 0x7f050001;
        public static final int trophy = 0x7f05000c;
        public static final int warm = 0x7f050010;
        public static final int wave = 0x7f050003;
    }
    public static final class xml {
        public static final int global_tracker = 0x7f040000;
    }
}
