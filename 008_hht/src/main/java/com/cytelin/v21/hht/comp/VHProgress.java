/*
 * Shows a message and a progress bar that loops from low to full and back, moved by a background
 * ProgressUpdater thread while the panel's tab is selected. Selecting the tab calls start and
 * deselecting it calls stop. The panel and the thread share update, finished, percent and
 * progressUpdater: start and stop set them, and the thread reads them to decide whether to move
 * the bar, wait, or end. The bar value itself is always set on the Swing event thread.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.rsd.event.ProgressMessageEvent;
import com.cytelin.v21.rsd.event.ProgressMessageListener;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * VHProgress
 * 
 * A progress bar with message.
 *
 */
public class VHProgress extends VHAppPanel implements ProgressMessageListener {

    final static Logger log = Logger.getLogger(com.cytelin.v21.hht.comp.VHProgress.class);

    JProgressBar progBar;
    private VHLabel messageLabel, messageLabel2;
    private VHButton cancelBtn;
    /**
     * The thread that currently owns the bar; an older updater that finds itself no longer
     * referenced here ends its loop.
     */
    private volatile Thread progressUpdater;
    /**
     * update means move the bar now; finished means the current updater thread should end.
     */
    private boolean update = false, finished = false;
    private int interval;
    private int increment;
    /**
     * Next bar value, written by start and reset and advanced by the updater thread.
     */
    int percent;

    public VHProgress() {
        this(500);
    }

    /**
     * Switching to this tab starts the bar; leaving it stops the thread.
     */
    public void tabSelected(TabSelectionEvent event) {
        start();
    }

    public void tabDeselected(TabSelectionEvent event) {
        stop();
    }

    /**
     * @param interval
     *            interval between bar moving in millis
     */
    public VHProgress(int interval) {
        this(interval, 2);
    }

    /**
     * @param interval
     *            interval between bar moving in millis
     * @param increment
     *            how much the bar should move with each cycle
     */
    public VHProgress(int interval, int increment) {
        this.interval = interval;
        this.increment = increment;
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    public String getMessage() {
        return messageLabel.getText();
    }

    /**
     * If the string contains a newline character (\n) the string is split, with
     * the second text being placed on the second line.
     */
    public void setMessage(String message) {
        // Only the first newline splits the text; everything after it, including any further
        // newlines, goes to the second label. The message must not be null.
        int crIndex;
        if ((crIndex = message.indexOf("\n")) != -1) {
            // put message text higher so second row is fully visible
            messageLabel.setBounds(new Rectangle(10, 10, 200, 40));
            // The first line moves up to y 10 so that the second label, placed at y 40, sits below
            // it.
            messageLabel.setText(message.substring(0, crIndex));
            messageLabel2.setText(message.substring(crIndex + 1));
            messageLabel2.setVisible(true);
        } else {
            // reset message text position
            messageLabel.setBounds(new Rectangle(10, 40, 200, 40));
            messageLabel.setText(message);
            // set second row blank
            messageLabel2.setText("");
            messageLabel2.setVisible(false);
        }
    }

    public void setProgressMessage(ProgressMessageEvent pme) {
        setMessage(pme.getMessage());
    }

    public int getInterval() {
        return this.interval;
    }

    public void setInterval(int newInterval) {
        this.interval = newInterval;
    }

    public int getIncrement() {
        return this.increment;
    }

    public void setIncrement(int newIncrement) {
        this.increment = newIncrement;
    }

    /**
     * Sets the bar back to one increment and lets the updater move it again.
     */
    public void start() {
        log.debug("start method called");
        this.update = true;
        this.percent = increment;
        // After stop, finished is true, so a new thread is made, because a Java Thread can only be
        // started once.
        if (this.finished || this.progressUpdater == null) {
            this.progressUpdater = new ProgressUpdater(this);
        }
        this.finished = false;
        this.progressUpdater.start();
    }

    public void reset() {
        log.debug("reset method called, resetting bar to: " + increment);
        percent = increment;
    }

    /**
     * Clearing update ends the inner loop and setting finished ends the outer loop; the interrupt
     * cuts short any sleep in progress.
     */
    public void stop() {
        log.debug("stop method called");
        this.update = false;
        this.finished = true;
        log.debug("set update to false");
        if (this.progressUpdater != null) {
            log.debug("interrupting thread");
            this.progressUpdater.interrupt();
        }
    }

    /**
     * A null layout means every child is placed by the fixed bounds set below.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);

        messageLabel = new VHLabel(" ");
        messageLabel.setFont(new Font("Tahoma", 1, 16));
        messageLabel.setBounds(new Rectangle(10, 40, 200, 40));
        messageLabel2 = new VHLabel(" ");
        messageLabel2.setFont(new Font("Tahoma", 1, 16));
        messageLabel2.setBounds(new Rectangle(10, 40, 200, 40));
        messageLabel2.setVisible(false);

        progBar = new JProgressBar(0, 100);
        progBar.setBounds(new Rectangle(10, 80, 200, 25));

        VHLabel bottomLabel = new VHLabel("Please wait . . .");
        bottomLabel.setFont(new Font("Tahoma", 1, 16));
        bottomLabel.setBounds(new Rectangle(50, 120, 200, 30));

        cancelBtn = new VHButton("Cancel");
        cancelBtn.setBounds(new Rectangle(70, 160, 70, 27));

        this.add(messageLabel);
        this.add(messageLabel2);
        this.add(progBar);
        this.add(bottomLabel);
        // The first updater is made here, so the first start reuses it instead of creating
        // another.
        this.progressUpdater = new ProgressUpdater(this);
    }

    public String getAppName() {
        return "progressPanel";
    }

    /**
     * Static nested thread that holds its panel explicitly and reads the panel's fields on each
     * loop.
     */
    static class ProgressUpdater extends Thread {

        final VHProgress progress;

        private ProgressUpdater(VHProgress progress) {
            this.progress = progress;
        }

        public void run() {
            log.debug("ProgressUpdater running...");

            // Runs until stop sets finished or a later start replaces this thread in
            // progressUpdater.
            while (!progress.finished && progress.progressUpdater == this) {
                log.debug("ProgressUpdater not finished checking if should be updating...");

                // Moves the bar one step per interval while update is set.
                while (progress.update && progress.progressUpdater == this) {
                    // The value wraps to 0 after reaching 100, so the bar fills again and again
                    // instead of stopping when full.
                    if (progress.percent >= 100) {
                        log.trace("Percent is >= 100 resetting to 0");
                        progress.percent = 0;
                    }

                    try {
                        // invokeAndWait sets the value on the Swing event thread and waits for it
                        // before percent changes.
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                log.trace("in Swingutilities runnable, updating bar percent to "
                                    + progress.percent);
                                progress.progBar.setValue(progress.percent);
                            }
                        });

                        // The bar advances by increment each cycle. At an increment of 2 and
                        // an interval of 500 ms, one sweep is 50 steps, about 25 s.
                        progress.percent += progress.increment;

                        Thread.sleep(progress.interval);
                    } catch (Exception e) {
                        // An interrupt from stop lands here during the sleep; it is logged, and
                        // the loop condition then sees update cleared.
                        log.error("Caught Exception: ", e);
                    }
                }

                try {
                    // While paused the thread checks again each second whether to resume or end.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }

            log.debug("progressUpdater thread dying. bye");
        }

    }
}
