/*
 * Stand-in for AndEngine (outside code): packs sources into the atlas with a binary split of free
 * rectangles, largest side first. The asset makers check their sizes with the same algorithm.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
    private final int border, spacing, padding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.border = borderSpacing;
        this.spacing = sourceSpacing;
        this.padding = sourcePadding;
    }

    @Override
    public void build(int atlasWidth, int atlasHeight, List<S> sources) throws TextureAtlasBuilderException {
        Node root = new Node(border, border, atlasWidth - 2 * border + spacing, atlasHeight - 2 * border + spacing);
        List<S> sorted = new ArrayList<>(sources);
        // List.sort is stable: sources with the same largest side keep their insertion order.
        sorted.sort(Comparator.comparingInt((S s) -> Math.max(s.getTextureWidth(), s.getTextureHeight())).reversed());
        for (S source : sorted) {
            Node node = insert(root, source.getTextureWidth() + 2 * padding + spacing, source.getTextureHeight() + 2 * padding + spacing);
            if (node == null) {
                throw new TextureAtlasBuilderException("Could not place " + source + " (" + source.getTextureWidth() + "x"
                        + source.getTextureHeight() + ") in the " + atlasWidth + "x" + atlasHeight + " atlas");
            }
            // Unlike AndEngine's builder, which is given the atlas and adds each placed source to
            // it, this stub only tells the source its position; nothing is copied into any atlas.
            source.setTexturePosition(node.x + padding, node.y + padding);
        }
    }

    private static Node insert(Node node, int w, int h) {
        if (node.left != null) {
            Node placed = insert(node.left, w, h);
            return placed != null ? placed : insert(node.right, w, h);
        }
        if (node.used || w > node.w || h > node.h) {
            return null;
        }
        if (w == node.w && h == node.h) {
            node.used = true;
            return node;
        }
        int dw = node.w - w, dh = node.h - h;
        if (dw > dh) {
            node.left = new Node(node.x, node.y, w, node.h);
            node.right = new Node(node.x + w, node.y, node.w - w, node.h);
        } else {
            node.left = new Node(node.x, node.y, node.w, h);
            node.right = new Node(node.x, node.y + h, node.w, node.h - h);
        }
        return insert(node.left, w, h);
    }

    private static class Node {
        final int x, y, w, h;
        Node left, right;
        boolean used;

        Node(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
