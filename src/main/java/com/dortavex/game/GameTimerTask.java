package com.dortavex.game;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private MainGameCanvas canvas;
    private byte ticks;

    public GameTimerTask(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if(canvas.isTIMERRUNNING) {
            canvas.repaint();
            // Repaint happens on every tick. The game logic below runs only on screen 0.
            if(canvas.screen == 0) {
                //Checks for state where life is lost
                canvas.checkLifeDown();
                //Controls the game over state
                canvas.checkGameOver();

                ticks++;
                // The move cadence shifts at each reset. After the move at tick 48, the next comes
                // at tick 3, five ticks later.
                if(ticks%3==0) {
                    canvas.move();
                }
                //Counts the remaining time down once every 50 ticks
                if(ticks == 50) {
                    // The reset keeps the byte well under its 127 limit.
                    ticks = 0;
                    canvas.timeLeft--;
                }
            }
        }
    }
}
