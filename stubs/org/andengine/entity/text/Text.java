/*
 * Stand-in for AndEngine (outside code): a text in a font. It keeps its string, holds at most its
 * capacity of characters, and takes its size from the font's measures (wrapped when auto-wrap is on).
 */
package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;
	private AutoWrap mAutoWrap = AutoWrap.NONE;
	private float mAutoWrapWidth;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mHorizontalAlign = pTextOptions.mHorizontalAlign;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/** Throws OutOfCharactersException when the text is longer than the capacity. */
	public void setText(final CharSequence pText) {
		final String text = pText.toString();
		if (text.replace("\n", "").length() > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum " + this.mCharactersMaximum + ", required: '" + text + "'");
		}
		this.mText = text;
		this.updateLines();
	}

	/**
	 * The alignment is only stored here and changes neither size nor layout, while AndEngine
	 * places each line by it.
	 */
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		this.mAutoWrap = pAutoWrap;
		this.updateLines();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.updateLines();
	}

	private void updateLines() {
		final List<String> lines = new ArrayList<>();
		for (final String paragraph : this.mText.split("\n", -1)) {
			if (this.mAutoWrap == AutoWrap.NONE || this.mAutoWrapWidth <= 0) {
				lines.add(paragraph);
				continue;
			}
			final String separator = this.mAutoWrap == AutoWrap.WORDS ? " " : "";
			String line = "";
			for (final String piece : paragraph.split(this.mAutoWrap == AutoWrap.WORDS ? " " : "")) {
				final String longer = line.isEmpty() ? piece : line + separator + piece;
				if (!line.isEmpty() && this.mFont.getTextWidth(longer) > this.mAutoWrapWidth) {
					lines.add(line);
					line = piece;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getTextWidth(line));
		}
		this.setSize(width, lines.size() * this.mFont.getLineHeight());
	}

	public static class OutOfCharactersException extends RuntimeException {
		public OutOfCharactersException(final String pMessage) {
			super(pMessage);
		}
	}
}
