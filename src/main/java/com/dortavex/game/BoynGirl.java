/*
 * Loads and draws the player character as one of six pre-scaled frames. The constructor picks an
 * image set by the parity of assignedGender, scales each frame to a share of the canvas that
 * differs for portrait and landscape, and wraps it in a Sprite. doPaint then draws whichever frame
 * the static imgNo selects, at a position computed once from the screen and first frame size.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BoynGirl {

    public Image[] playerImage; // sprite image array	
    private Sprite[] sprites;
    private int width;
    private int height;
    private int xCord;
    private int yCord;
    public static byte direction;
    public static byte anicount;
    /**
     * Static, so every instance shares one frame index; doPaint uses it directly as an array
     * index, so it must stay within 1 to 6, the only filled slots.
     */
    public static byte imgNo = 1;

    public BoynGirl(MainGameCanvas canvas, int i, int assignedGender) {

        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        playerImage = new Image[8];
        sprites = new Sprite[8];
        
        try {
            // Odd values load Boy_Girl_1 to Boy_Girl_6; even values load Boy_Girl_11 to
            // Boy_Girl_16, because a "1" precedes the frame number.
            if(assignedGender%2 != 0) {
                for(byte j = 1; j <= 6; j++) {
                    playerImage[j] = Image.createImage("/res/game/Boy_Girl_" + j + ".png");
                    if(width < height) {
                        playerImage[j] = CommanFunctions.scale(playerImage[j], CommanFunctions.getPercentage(width, 41), CommanFunctions.getPercentage(height, 44));
                    } else {
                        playerImage[j] = CommanFunctions.scale(playerImage[j], CommanFunctions.getPercentage(width, 28), CommanFunctions.getPercentage(height, 72));
                    }
                    sprites[j] = new Sprite(playerImage[j]);
                }
            } else {
                for(byte j = 1; j <= 6; j++) {
                    playerImage[j] = Image.createImage("/res/game/Boy_Girl_1" + j + ".png");
                    if(width < height) {
                        playerImage[j] = CommanFunctions.scale(playerImage[j], CommanFunctions.getPercentage(width, 41), CommanFunctions.getPercentage(height, 44));
                    } else {
                        playerImage[j] = CommanFunctions.scale(playerImage[j], CommanFunctions.getPercentage(width, 28), CommanFunctions.getPercentage(height, 72));
                    }
                    sprites[j] = new Sprite(playerImage[j]);
                }
            }
        } catch (Exception exception) {
        }
        // Sets the left edge a quarter of the frame width before the one-third mark. For a 240 by
        // 320 canvas and a 100-pixel-wide frame, x is 80 - 25 = 55 and y is 320 / 4 = 80.
        this.xCord = width / 3 - playerImage[1].getWidth() / 4;
        this.yCord = height / 4;
    }

    public void doPaint(Graphics g) {
        sprites[imgNo].setRefPixelPosition(xCord, yCord);
        sprites[imgNo].paint(g);
    }

    public byte getImgNo() {
        return imgNo;
    }

    public void setImgNo(byte imgNo) {
        BoynGirl.imgNo = imgNo;
    }

    public int getXcord() {
        return xCord;
    }

    public int getYcord() {
        return yCord;
    }

    /**
     * Frame 1 stands for all six frames, which are scaled with the same target arguments.
     */
    public int getImgWidth() {
        return playerImage[1].getWidth();
    }

    public int getImgHeight() {
        return playerImage[1].getHeight();
    }
}
