/*
 * Runs one round of the game and draws it. The constructor resets the couple's shared static frame
 * and direction, builds the couple and six viewers, then schedules a GameTimerTask every 100 ms.
 * Key presses and releases set the direction the couple steps in. move scores kisses, steps the
 * couple and randomly starts a viewer turning. checkLifeDown takes a life when the turning viewer
 * sees a kiss, and checkGameOver moves paint to the Game Over screen.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.HideNKiss;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class MainGameCanvas extends Canvas {

    // The type of the viewer that turns while isAnimating is set.
    public static byte activeType;
    public boolean isTIMERRUNNING;
    public boolean isAnimating;
    // 0 is the game screen, 1 is Game Over.
    public byte screen;
    public byte timeLeft = 20;
    byte lives = 3;
    int score;
    BoynGirl boynGirl;
    Viewer[] viewers = new Viewer[6];
    private byte animCount;
    private HideNKiss midlet;
    private Random random = new Random();
    private Timer timer = new Timer();

    public MainGameCanvas(HideNKiss midlet, int assignedGender) {
        this.midlet = midlet;
        // BoynGirl keeps its frame and direction in static fields, so every new game must reset
        // them to frame 1 and stepping back before the couple is built.
        BoynGirl.imgNo = 1;
        BoynGirl.direction = -1;
        boynGirl = new BoynGirl(this, 0, assignedGender);
        for(byte i = 0; i < 6; i++) {
            // Viewers sit a fifth of the way down, spaced at sevenths of the width; a 176-pixel
            // width puts them at x = 0, 25, 50, 75, 100, 125.
            viewers[i] = new Viewer(this, 0, i, i * getWidth() / 7, getHeight() / 5, 0);
        }
        timer.schedule(new GameTimerTask(this), 100, 100);
    }

    public void move() {
        // A move that finds the couple kissing scores, then the couple steps one frame.
        if(boynGirl.getImgNo() == 6) {
            score++;
        }
        byte next = (byte) (boynGirl.getImgNo() + BoynGirl.direction);
        // Frames run from 1 to 6, and a step outside that range is dropped. Holding a key parks
        // the couple on 6, and releasing it parks the couple on 1.
        if(next >= 1 && next <= 6) {
            boynGirl.setImgNo(next);
        }
        // A viewer looks for ten moves; while none does, one in ten moves starts one.
        if(isAnimating) {
            animCount++;
            if(animCount == 10) {
                isAnimating = false;
            }
        } else if(random.nextInt(10) == 0) {
            // The range 0 to 5 matches the viewers array, which checkLifeDown indexes with
            // activeType.
            activeType = (byte) random.nextInt(6);
            animCount = 0;
            isAnimating = true;
        }
    }

    public void checkLifeDown() {
        // Clearing isAnimating and setting the couple back to frame 1 stops the same look from
        // taking a second life.
        if(isAnimating && viewers[activeType].getImgNo() == 3 && boynGirl.getImgNo() == 6) {
            lives--;
            isAnimating = false;
            boynGirl.setImgNo((byte) 1);
        }
    }

    public void checkGameOver() {
        if(lives <= 0 || timeLeft <= 0) {
            screen = 1;
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        if(screen == 0) {
            boynGirl.doPaint(g);
            for(byte i = 0; i < 6; i++) {
                viewers[i].paint(g);
            }
            g.drawString("Lives " + lives + " Time " + timeLeft + " Score " + score, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString("Game Over", getWidth() / 2, getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawString("Score " + score, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        if(screen == 0) {
            BoynGirl.direction = 1;
        } else {
            // Cancelling the timer stops this finished canvas from ticking. A new game builds a
            // new canvas with its own timer.
            timer.cancel();
            Display.getDisplay(midlet).setCurrent(midlet.list);
        }
    }

    protected void keyReleased(int keyCode) {
        // Any released key sends the couple back toward frame 1, on either screen.
        BoynGirl.direction = -1;
    }

    protected void showNotify() {
        isTIMERRUNNING = true;
    }

    protected void hideNotify() {
        isTIMERRUNNING = false;
    }
}
