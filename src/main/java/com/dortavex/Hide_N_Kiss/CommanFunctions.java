/*
 * Two integer sizing helpers: a whole-number percentage of a length, and a nearest-pixel resize
 * that copies the image's ARGB pixels into a new array of the requested size.
 */
package com.dortavex.Hide_N_Kiss;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    public static int getPercentage(int value, int percent) {
        // The multiply comes before the divide, and the result truncates toward zero: 240 * 41 =
        // 9840, and 9840 / 100 gives 98.
        return value * percent / 100;
    }

    // Nearest pixel: each target pixel takes the source pixel at the same relative place.
    public static Image scale(Image image, int width, int height) {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
        int[] src = new int[srcWidth * srcHeight];
        image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] dest = new int[width * height];
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                // Both indexes floor, so target row 5 of 6, taken from a 2-row source, reads
                // source row 5 * 2 / 6 = 1.
                dest[y * width + x] = src[(y * srcHeight / height) * srcWidth + x * srcWidth / width];
            }
        }
        // Passing true keeps each pixel's alpha, so transparent pixels stay transparent.
        return Image.createRGBImage(dest, width, height, true);
    }
}
