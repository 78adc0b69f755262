/*
 * Stand-in for the Zomato photofilters library, which no registry here serves: a named colour
 * filter computed in plain Java, with no native part.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * A named colour filter. Each output channel is a weighted sum of the input red, green and blue
 * plus an offset, in rows of four: {rR, rG, rB, rOffset, gR, gG, gB, gOffset, bR, bG, bB,
 * bOffset}. A null matrix leaves the image as it is. Alpha is kept.
 */
public class Filter {
    private final String name;
    private final float[] matrix;

    /**
     * The library builds a filter from sub-filters added one at a time; this stub takes one colour
     * matrix instead.
     */
    public Filter(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /**
     * Filters the pixels of {@code inputImage} in place when it is mutable, else of a mutable copy,
     * and returns the filtered bitmap.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        if (matrix == null) {
            return inputImage;
        }
        Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            pixels[i] = (p & 0xff000000) | (channel(0, r, g, b) << 16) | (channel(4, r, g, b) << 8) | channel(8, r, g, b);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private int channel(int row, int r, int g, int b) {
        int v = Math.round(matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3]);
        return Math.max(0, Math.min(255, v));
    }
}
