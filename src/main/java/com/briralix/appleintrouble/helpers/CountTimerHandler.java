/*
 * Repeating timer that calls its callback once per interval, at most count times. After that it
 * keeps adding elapsed time but never fires again.
 */
package com.briralix.appleintrouble.helpers;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class CountTimerHandler extends TimerHandler {
    //---------------------------------------------
    // INSTANCE VARIABLES
    //---------------------------------------------
    private float countdown;

    public CountTimerHandler(float pTimerSeconds, int count, ITimerCallback pTimerCallback){
        // Auto-reset is always passed as true, so the else branch in onUpdate runs only if
        // auto-reset is turned off later through the inherited fields.
        super(pTimerSeconds, true, pTimerCallback);
        countdown = count;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if(this.mAutoReset) {
            this.mTimerSecondsElapsed += pSecondsElapsed;
            // The loop catches up on long frames. With a 1 s interval, a 2.5 s update and a
            // countdown of 3, it fires twice and leaves 0.5 s carried over with a countdown of 1.
            while(this.mTimerSecondsElapsed >= this.mTimerSeconds && countdown > 0) {
                this.mTimerSecondsElapsed -= this.mTimerSeconds;
                this.mTimerCallback.onTimePassed(this);
                countdown--;
            }
        } else if(!this.mTimerCallbackTriggered) {
            this.mTimerSecondsElapsed += pSecondsElapsed;
            if(this.mTimerSecondsElapsed >= this.mTimerSeconds) {
                this.mTimerCallbackTriggered = true;
                this.mTimerCallback.onTimePassed(this);
            }
        }
    }
}
