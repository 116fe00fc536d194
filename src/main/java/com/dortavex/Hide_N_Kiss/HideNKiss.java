package com.dortavex.Hide_N_Kiss;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class HideNKiss extends MIDlet implements CommandListener {

    // The canvas shows this list again when a game ends.
    public List list;

    public void startApp() {
        if(list == null) {
            list = new List("Hide N Kiss", List.IMPLICIT, new String[] {"Boy", "Girl"}, null);
            list.setCommandListener(this);
            Display.getDisplay(this).setCurrent(list);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    // Boy is entry 0 and Girl entry 1, so assignedGender is 1 for Boy and 2 for Girl.
    public void commandAction(Command c, Displayable d) {
        if(c == List.SELECT_COMMAND) {
            Display.getDisplay(this).setCurrent(new MainGameCanvas(this, list.getSelectedIndex() + 1));
        }
    }
}
