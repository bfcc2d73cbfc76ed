/*
 * Bar entity built from a background rectangle, a progress rectangle and four frame lines, all
 * attached as children. setProgress takes a percentage and scales the progress rectangle's width
 * by the bar width divided by 100.
 */
package com.briralix.appleintrouble.helpers;

import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProgressBar extends Entity{
    private static final float FRAME_LINE_WIDTH = 1f;

    private final Line[] mFrameLines = new Line[4];
    private final Rectangle mBackgroundRectangle;
    private final Rectangle mProgressRectangle;
    private final VertexBufferObjectManager vbom = ResourceManager.getInstance().vbom;
    /**
     * Pixels of width per percentage point, fixed when the bar is constructed.
     */
    private final float mPixelsPerPercentRatio;

    public ProgressBar(final float pX, final float pY, final float pWidth, final float pHeight) {
        // Rectangles are positioned by their centre, hence the half-size offsets. The lines use
        // corner coordinates, so (pX, pY) is one corner of the frame and pX + pWidth, pY + pHeight
        // is the opposite one.
        this.mBackgroundRectangle = new Rectangle(pWidth/2+pX,pHeight/2+pY,pWidth, pHeight, vbom);
        this.mFrameLines[0] = new Line(pX, pY, pX + pWidth, pY, FRAME_LINE_WIDTH, vbom);
        this.mFrameLines[1] = new Line(pX + pWidth, pY, pX + pWidth, pY + pHeight, FRAME_LINE_WIDTH, vbom);
        this.mFrameLines[2] = new Line(pX + pWidth, pY + pHeight, pX, pY + pHeight, FRAME_LINE_WIDTH, vbom);
        this.mFrameLines[3] = new Line(pX, pY + pHeight, pX, pY, FRAME_LINE_WIDTH, vbom);

        // The progress rectangle starts at full width, the same as the background.
        this.mProgressRectangle = new Rectangle(pWidth/2+pX,pHeight/2+pY,pWidth, pHeight, vbom);

        super.attachChild(this.mBackgroundRectangle);
        super.attachChild(this.mProgressRectangle);

        for(Line line : this.mFrameLines) {
            super.attachChild(line);
        }

        // Example: a 200-pixel bar gives 2 pixels per percent, so setProgress(40) sets the width
        // to 80.
        this.mPixelsPerPercentRatio = pWidth / 100;


        // Default colours: a faint red frame, a faint black background and a mostly opaque red
        // fill.
        this.setFrameColor(1, 0, 0, 0.2f);
        this.setBackColor(0, 0, 0, 0.2f);
        this.setProgressColor(1, 0, 0, 0.8f);
    }

    public void setBackColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.mBackgroundRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
    }

    public void setFrameColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        for(final Line line : this.mFrameLines) {
            line.setColor(pRed, pGreen, pBlue, pAlpha);
        }
    }

    public void setProgressColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.mProgressRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
    }

    public void setProgress(final float pProgress) {
        // At zero or below, every part of the bar is hidden. Nothing here makes them visible
        // again, so later positive calls change the width of a bar that stays hidden.
        if(pProgress <= 0) {
            this.mProgressRectangle.setWidth(0);
            this.mProgressRectangle.setVisible(false);
            for(Line line : this.mFrameLines) {
                line.setVisible(false);
            }
            this.mBackgroundRectangle.setVisible(false);
        }
        // This line also runs after the hide branch, so the width always ends up as ratio ×
        // pProgress.
        this.mProgressRectangle.setWidth(this.mPixelsPerPercentRatio * pProgress);
    }
}
