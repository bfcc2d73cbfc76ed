/* Stand-in for AndEngine (outside code): how a Text breaks its lines. */
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS
}
