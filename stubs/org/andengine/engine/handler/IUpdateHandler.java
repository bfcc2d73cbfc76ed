/* Stand-in for AndEngine (outside code): something the engine or an entity updates every step. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
