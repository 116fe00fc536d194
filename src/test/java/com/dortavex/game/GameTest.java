/*
 * Starts the MIDlet once in a headless MicroEmulator and drives it through its public list and
 * canvas members. play selects a list entry the way the select key does. await polls a condition,
 * and startTurning calls move until a viewer starts turning. Tests that step the game by hand
 * first call hideNotify, so only their own calls change the counts they check.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.Hide_N_Kiss.CommanFunctions;
import com.dortavex.Hide_N_Kiss.HideNKiss;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the MIDlet in MicroEmulator as the phone starts it, then plays through its screens.
public class GameTest {

    static HideNKiss midlet;
    static Display display;

    @BeforeClass
    public static void startPhone() throws Exception {
        // The property keeps AWT from needing a real screen on a build machine.
        System.setProperty("java.awt.headless", "true");
        // The system class loader makes the emulator load the MIDlet with the test's own classes,
        // so the cast below and the static fields the tests read belong to the game itself.
        Headless.main(new String[] {"--appclassloader", "system", HideNKiss.class.getName()});
        midlet = (HideNKiss) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 polls 50 ms apart cap the wait at about ten seconds. The assert then fails the test
        // if the condition never came true.
        for(int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    // Picks Boy (0) or Girl (1) in the MIDlet's list, as the select key does.
    static MainGameCanvas play(int entry) throws InterruptedException {
        display.setCurrent(midlet.list);
        // The display may switch later than setCurrent returns, so the test waits for the switch.
        await(() -> display.getCurrent() == midlet.list);
        midlet.list.setSelectedIndex(entry, true);
        // The list is IMPLICIT, so a selection sends SELECT_COMMAND, and calling commandAction
        // directly does the same.
        midlet.commandAction(List.SELECT_COMMAND, midlet.list);
        await(() -> display.getCurrent() instanceof MainGameCanvas);
        return (MainGameCanvas) display.getCurrent();
    }

    // Moves until the random draw picks a viewer to turn.
    static void startTurning(MainGameCanvas canvas) {
        // Each move has a one-in-ten chance to start a turn, so 1000 tries are enough; the assert
        // catches the case where none does.
        for(int i = 0; i < 1000 && !canvas.isAnimating; i++) {
            canvas.move();
        }
        assertTrue(canvas.isAnimating);
    }

    static int pixel(Image image) {
        int[] rgb = new int[1];
        // Only the top-left pixel is read.
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }

    @Test
    public void choosingInTheListStartsAGameWithThatCouple() throws Exception {
        MainGameCanvas boy = play(0);
        assertEquals(3, boy.lives);
        assertEquals(20, boy.timeLeft);
        assertEquals(1, BoynGirl.imgNo);
        // The 176x176 screen takes the landscape size, 28% by 72%.
        assertEquals(CommanFunctions.getPercentage(boy.getWidth(), 28), boy.boynGirl.getImgWidth());
        assertEquals(CommanFunctions.getPercentage(boy.getHeight(), 72), boy.boynGirl.getImgHeight());
        MainGameCanvas girl = play(1);
        // Different top-left pixels in frame 1 show that each list entry loads its own pictures.
        assertNotEquals(pixel(boy.boynGirl.playerImage[1]), pixel(girl.boynGirl.playerImage[1]));
    }

    @Test
    public void holdingAKeyKissesAndScoresAndLettingGoStepsBack() throws Exception {
        MainGameCanvas canvas = play(0);
        canvas.hideNotify();
        canvas.keyPressed(Canvas.KEY_NUM5);
        // From frame 1 with direction 1, five moves step through frames 2 to 6. The score stays 0
        // because move checks for frame 6 before it steps.
        for(byte i = 0; i < 5; i++) {
            assertEquals(0, canvas.score);
            canvas.move();
        }
        assertEquals(6, BoynGirl.imgNo);
        // The sixth move finds frame 6, scores 1, and its step to 7 is dropped.
        canvas.move();
        assertEquals(6, BoynGirl.imgNo);
        assertEquals(1, canvas.score);
        canvas.keyReleased(Canvas.KEY_NUM5);
        // The first of the seven moves still finds frame 6 and scores 2. The next four step to
        // frames 5, 4, 3 and 2, the fifth reaches 1, and the last two steps are dropped.
        for(byte i = 0; i < 7; i++) {
            canvas.move();
        }
        assertEquals(1, BoynGirl.imgNo);
        assertEquals(2, canvas.score);
    }

    @Test
    public void aTurnedViewerCatchesTheKissOnceAndTheLastLifeEndsTheGame() throws Exception {
        MainGameCanvas canvas = play(0);
        canvas.hideNotify();
        // An offscreen Graphics lets the test call paint directly, outside the display's own
        // repaints.
        Graphics g = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
        startTurning(canvas);
        // The viewer turns through frames 1, 2, 3 on every third paint.
        for(byte i = 0; i < 6; i++) {
            canvas.paint(g);
        }
        assertEquals(3, canvas.viewers[MainGameCanvas.activeType].getImgNo());
        // The couple is still on frame 1, so the turned viewer costs no life.
        canvas.checkLifeDown();
        assertEquals(3, canvas.lives);
        canvas.lives = 1;
        canvas.boynGirl.setImgNo((byte) 6);
        canvas.checkLifeDown();
        // The second call finds isAnimating cleared and the couple on frame 1, so the lives go
        // from 1 to 0 only once.
        canvas.checkLifeDown();
        assertEquals(0, canvas.lives);
        assertFalse(canvas.isAnimating);
        assertEquals(1, BoynGirl.imgNo);
        canvas.checkGameOver();
        assertEquals(1, canvas.screen);
    }

    @Test
    public void aViewerTurnsBackAfterTenMoves() throws Exception {
        MainGameCanvas canvas = play(0);
        canvas.hideNotify();
        startTurning(canvas);
        // startTurning leaves animCount at 0. Nine moves reach 9, and the tenth reaches 10 and
        // stops the turn.
        for(byte i = 0; i < 9; i++) {
            canvas.move();
        }
        assertTrue(canvas.isAnimating);
        canvas.move();
        assertFalse(canvas.isAnimating);
    }

    @Test
    public void timeRunningOutEndsTheGameAndAKeyStartsANewOne() throws Exception {
        MainGameCanvas canvas = play(0);
        // This canvas is left shown, so its timer keeps running and the test waits for Game Over
        // from one unit of time left.
        canvas.timeLeft = 1;
        await(() -> canvas.screen == 1);
        // Frame 6 on the old game makes the later check on BoynGirl.imgNo show that the new game
        // resets the shared frame.
        canvas.boynGirl.setImgNo((byte) 6);
        // On the Game Over screen a key press cancels the timer and shows the list.
        canvas.keyPressed(Canvas.KEY_NUM5);
        await(() -> display.getCurrent() == midlet.list);
        MainGameCanvas next = play(1);
        assertEquals(0, next.screen);
        assertEquals(3, next.lives);
        assertEquals(20, next.timeLeft);
        assertEquals(1, BoynGirl.imgNo);
    }

    @Test
    public void theGameStandsStillWhileHidden() throws Exception {
        MainGameCanvas canvas = play(0);
        // The canvas counts as running only after showNotify.
        await(() -> canvas.isTIMERRUNNING);
        canvas.keyPressed(Canvas.KEY_NUM5);
        await(() -> BoynGirl.imgNo > 1);
        // Showing the list hides the canvas. After hideNotify the frame must stay unchanged
        // through half a second of timer ticks.
        display.setCurrent(midlet.list);
        await(() -> !canvas.isTIMERRUNNING);
        byte frame = BoynGirl.imgNo;
        Thread.sleep(500);
        assertEquals(frame, BoynGirl.imgNo);
    }

    @Test
    public void scaleStretchesThePictureToTheAskedSize() {
        // 240 * 41 / 100 = 98.4, truncated to 98.
        assertEquals(98, CommanFunctions.getPercentage(240, 41));
        // Source pixel 1 has zero alpha, which the scaled copy must keep.
        Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000, 0xFF00FF00, 0xFF0000FF}, 2, 2, true);
        Image scaled = CommanFunctions.scale(source, 4, 6);
        assertEquals(4, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] rgb = new int[24];
        scaled.getRGB(rgb, 0, 4, 0, 0, 4, 6);
        // Index 0 maps to source pixel 0. Index 3 (x 3, y 0) maps to source pixel 1. Index 20 (x
        // 0, y 5) maps to row 5 * 2 / 6 = 1, pixel 2. Index 23 maps to pixel 3.
        assertEquals(0xFFFF0000, rgb[0]);
        assertEquals(0, rgb[3] >>> 24);
        assertEquals(0xFF00FF00, rgb[20]);
        assertEquals(0xFF0000FF, rgb[23]);
    }
}
