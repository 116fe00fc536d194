/*
 * Loads and animates one spectator figure whose image set is chosen by type. The constructor fills
 * only row type of a 7 by 5 image table with frames 1 to 3, scales them to a share of the canvas,
 * and stores the given position. On each paint the frame counter advances while the canvas reports
 * isAnimating and resets to frame 1 when it does not. Only the viewer whose type matches
 * MainGameCanvas.activeType shows the animated frame, and every other viewer keeps drawing frame
 * 1.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Viewer {

    private Image imgViewer[][];
    private Sprite spriteViewer[][];
    private int xCord;
    private int yCord;
    private int width;
    private int height;
    /**
     * Current frame, 1 to 3; column 0 of the tables is never filled, so frame numbers start at 1.
     */
    private byte img = 1;
    private byte type;
    /**
     * Counts paints since the last frame step. It is not cleared when animation stops, so the
     * first step after a restart can come in fewer than three paints.
     */
    private byte count;
    private MainGameCanvas canvas;

    public Viewer(MainGameCanvas canvas, int i, int type, int x, int y, int i2) {
        this.canvas = canvas;
        this.type = (byte) type;
        // Rows 0 to 5 match the six types and columns 1 to 3 hold the frames; row 6, column 0 and
        // column 4 stay empty.
        imgViewer = new Image[7][5];
        spriteViewer = new Sprite[7][5];
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        try {
            // Each of the six loops below loads images only when type equals its row, so each
            // viewer reads one set of three frames, and type must be 0 to 5.
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 0) {
                    imgViewer[0][j] = Image.createImage("/res/game/Girl_Sofa_" + j + ".png");
                    // Portrait screens size the figure to 17% of width by 32% of height; landscape
                    // uses 13% by 44%.
                    if(width < height) {
                        imgViewer[0][j] = CommanFunctions.scale(imgViewer[0][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        imgViewer[0][j] = CommanFunctions.scale(imgViewer[0][j], CommanFunctions.getPercentage(width, 13), CommanFunctions.getPercentage(height, 44));
                    }
                    spriteViewer[0][j] = new Sprite(imgViewer[0][j]);
                }
            }
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 1) {
                    imgViewer[1][j] = Image.createImage("/res/game/Girl_sofa" + j + ".png");
                    if(width < height) {
                        imgViewer[1][j] = CommanFunctions.scale(imgViewer[1][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        imgViewer[1][j] = CommanFunctions.scale(imgViewer[1][j], CommanFunctions.getPercentage(width, 13), CommanFunctions.getPercentage(height, 44));
                    }
                    spriteViewer[1][j] = new Sprite(imgViewer[1][j]);
                }
            }
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 2) {
                    imgViewer[2][j] = Image.createImage("/res/game/viewer" + j + ".png");
                    if(width < height) {
                        imgViewer[2][j] = CommanFunctions.scale(imgViewer[2][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        imgViewer[2][j] = CommanFunctions.scale(imgViewer[2][j], CommanFunctions.getPercentage(width, 13), CommanFunctions.getPercentage(height, 44));
                    }
                    spriteViewer[2][j] = new Sprite(imgViewer[2][j]);
                }
            }
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 3) {
                    imgViewer[3][j] = Image.createImage("/res/game/viewer1_" + j + ".png");
                    if(width < height) {
                        imgViewer[3][j] = CommanFunctions.scale(imgViewer[3][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        imgViewer[3][j] = CommanFunctions.scale(imgViewer[3][j], CommanFunctions.getPercentage(width, 13), CommanFunctions.getPercentage(height, 44));
                    }
                    spriteViewer[3][j] = new Sprite(imgViewer[3][j]);
                }
            }
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 4) {
                    imgViewer[4][j] = Image.createImage("/res/game/viewer2_" + j + ".png");
                    if(width < height) {
                        imgViewer[4][j] = CommanFunctions.scale(imgViewer[4][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        imgViewer[4][j] = CommanFunctions.scale(imgViewer[4][j], CommanFunctions.getPercentage(width, 13), CommanFunctions.getPercentage(height, 44));
                    }
                    spriteViewer[4][j] = new Sprite(imgViewer[4][j]);
                }
            }
            for(byte j = 1; j <= 3; j++) {
                if(this.type == 5) {
                    imgViewer[5][j] = Image.createImage("/res/game/viewer3_" + j + ".png");
                    if(width < height) {
                        imgViewer[5][j] = CommanFunctions.scale(imgViewer[5][j], CommanFunctions.getPercentage(width, 17), CommanFunctions.getPercentage(height, 32));
                    } else {
                        // Type 5 alone gets a larger landscape size of 27% of width by 80% of
                        // height.
                        imgViewer[5][j] = CommanFunctions.scale(imgViewer[5][j], CommanFunctions.getPercentage(width, 27), CommanFunctions.getPercentage(height, 80));
                    }
                    spriteViewer[5][j] = new Sprite(imgViewer[5][j]);
                }
            }
        } catch (Exception exception) {
        }
        this.xCord = x;
        this.yCord = y;
    }

    public void paint(Graphics g) {
        if(canvas.isAnimating) {
            // Steps once per three paints and stops at 3. From img 1 and count 0, the third paint
            // moves to frame 2, the sixth to frame 3, and later paints hold frame 3.
            count++;
            if(count == 3) {
                count = 0;
                if(img < 3) {
                    img++;
                }
            }
        } else {
            img = 1;
        }

        // The counter advances on every viewer, but only the one matching activeType draws it. No
        // reference pixel is defined, so the stored x and y place the sprite's top-left corner.
        if(type == MainGameCanvas.activeType) {
            spriteViewer[type][img].setRefPixelPosition(xCord, yCord);
            spriteViewer[type][img].paint(g);
        } else {
            spriteViewer[type][1].setRefPixelPosition(xCord, yCord);
            spriteViewer[type][1].paint(g);
        }

    }

    public int getXcord() {
        return xCord;
    }

    public int getYcord() {
        return yCord;
    }

    /**
     * Returns the counter even for an inactive viewer, which draws frame 1 regardless.
     */
    public byte getImgNo() {
        return img;
    }
}
