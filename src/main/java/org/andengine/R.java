package org.andengine;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
    }
    public static final class layout {
        public static int activity_main=0x7f030000;
        public static int main=0x7f030001;
    }
    public static final class string {
        public static int app_name=0x7f050000;
        public static int beprepared=0x7f05000d;
        public static int current=0x7f05000a;
        public static int damage=0x7f050007;
        public static int defence=0x7f050012;
        public static int end=0x7f050017;
        public static int exit=0x7f050006;
        public static int fertilizerinfo=0x7f050019;
        public static int finalwave=0x7f05000e;
        public static int finish=0x7f050016;
        public static int fireinfo=0x7f05001a;
        public static int footinfo=0x7f05001b;
        public static int godmodeinfo=0x7f05001c;
        public static int health=0x7f050008;
        public static int help=0x7f050014;
        public static int money=0x7f050009;
        public static int next=0x7f05000b;
        public static int or=0x7f050002;
        public static int pause=0x7f050015;
        public static int play=0x7f050004;
        public static int potioninfo=0x7f050018;
        public static int shop=0x7f050005;
        public static int smash=0x7f050013;
        public static int speed=0x7f050011;
        public static int takearest=0x7f05000f;
        public static int title=0x7f050001;
        public static int trophy=0x7f05000c;
        public static int warm=0x7f050010;
        public static int wave=0x7f050003;
    }
    public static final class xml {
        public static int global_tracker=0x7f040000;
    }
}
