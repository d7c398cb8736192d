/*
 * Holds the application's single JFrame in an eagerly created singleton. setFrame stores the frame
 * and attaches a listener that logs window events and, when the user closes the window, shuts down
 * log4j, disposes of the stored frame and ends the VM.
 */
package com.cytelin.v21.hht.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The HHT client application frame instance holder. May be used to access the
 * current frame related to the application.
 */
public class FrameManager
{
    private static FrameManager ourInstance = new FrameManager();

    private static final Logger log = Logger.getLogger(FrameManager.class);

    private JFrame theFrame;

    public static FrameManager getInstance()
    {
        return ourInstance;
    }

    private FrameManager()
    {
    }

    public JFrame getFrame()
    {
        return theFrame;
    }

    public void setFrame(JFrame theFrame)
    {
        this.theFrame = theFrame;
        // Each call adds a fresh listener, so passing the same frame twice gives it two listeners,
        // and the first closing event already exits the VM.
        configureFrame(theFrame);
    }

    private void configureFrame(JFrame theFrame) {
        theFrame.addWindowListener(new WindowListener(this));
    }

    private static class WindowListener extends WindowAdapter {
        private final FrameManager manager;

        private WindowListener(FrameManager manager) {
            this.manager = manager;
        }

        public void windowOpened(WindowEvent windowEvent) {
            log.debug("window opened");
        }

        public void windowClosing(WindowEvent windowEvent) {
            log.warn("window closing");

            // shut down log4j explicitly before exiting the VM
            LogManager.shutdown();
            // The frame is fetched from the manager at closing time, so after a later setFrame it
            // is the newest stored frame that gets disposed.
            manager.getFrame().dispose();
            System.out.println("finished shutdown");
            // Status 0 ends the process here, so no code after this handler runs.
            System.exit(0);
        }

        public void windowClosed(WindowEvent windowEvent) {
        }

        public void windowIconified(WindowEvent windowEvent) {
            log.trace("window iconified");
        }

        public void windowDeiconified(WindowEvent windowEvent) {
            log.trace("window deIconified");
        }

        public void windowActivated(WindowEvent windowEvent) {
            log.trace("window activated");
        }

        public void windowDeactivated(WindowEvent windowEvent) {
            log.trace("window deactivated");
        }
    }

}
