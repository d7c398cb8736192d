package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.event.TabSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * <p>Title: v21 Project </p>
 * <p>Description: Progress bar panel</p>
 */

public class VHProgressBar extends VHAppPanel {
    /**
     * Logger shared with the ProgressUpdater thread class.
     */
    static final Logger log = Logger.getLogger(VHProgressBar.class);
    JProgressBar progBar;
    private volatile Thread progressUpdater;
    private boolean update = false;
    private boolean finished = false;
    private int interval;
    private int increment;
    int percent;

    public VHProgressBar() {
        // Defaults to a 500 ms step of 2%, so one sweep of the bar takes about 50 steps, or 25
        // seconds.
        this(500);
    }

    /**
     * The bar animates only while its tab is showing.
     */
    public void tabSelected(TabSelectionEvent tse) {
        start();
    }

    public void tabDeselected(TabSelectionEvent tse) {
        stop();
    }

    public VHProgressBar(int interval) {
        this(interval, 2);
    }

    /**
     * Construct the progress bar panel
     * @param interval - the interval in milliseconds to wait before the progress bar is updated
     * @param increment - the amount to increment the progess bar percentage by
     */
    public VHProgressBar(int interval, int increment) {
        // Set before jbInit so the updater created there sees these values.
        this.interval = interval;
        this.increment = increment;
        try {
            // Any failure building the layout is swallowed and leaves the panel partly built.
            jbInit();
        } catch (Exception e) {
        }

    }

    /**
     * return the value in milliseconds that the bar is updated with
     */
    public int getInterval() {
        return interval;
    }

    /**
     * the value in milliseconds that the bar is updated with
     */
    public void setInterval(int newInterval) {
        this.interval = newInterval;
    }

    /**
     * return the amount to increment the bar with after each iteration
     */
    public int getIncrement() {
        return increment;
    }

    /**
     * sets the amount to increment the bar with after each iteration (0-100%)
     */
    public void setIncrement(int newIncrement) {
        increment = newIncrement;
    }

    /**
     * starts the progress bar
     */
    public void start() {
        log.debug("start method called");
        update = true;
        // The first value drawn is one increment, not zero.
        this.percent = increment;
        // A Thread can only be started once, so a new updater is needed after stop has ended the
        // old one.
        if (finished || progressUpdater == null) {
            progressUpdater = new ProgressUpdater(this);
        }
        // Cleared before the thread starts, or its outer loop would exit at once.
        finished = false;
        progressUpdater.start();
    }

    /**
     * resets the progress bar (does not stop it)
     */
    public void reset() {
        log.debug("reset method called, resetting bar to: " + increment);
        // Not synchronised with the updater; the new value is picked up on its next step.
        this.percent = increment;
    }

    /**
     * stops the progress bar updating (destroys the progressUpdater thread)
     */
    public void stop() {
        log.debug("stop method called");
        // Both flags are set before the interrupt so the woken thread sees them and leaves both
        // loops.
        update = false;
        finished = true;
        log.debug("set update to false");
        if (progressUpdater != null) {
            log.debug("interrupting thread");
            // Cuts short the current sleep of up to one interval or one second.
            progressUpdater.interrupt();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // Range 0 to 100 matches the wrap test in ProgressUpdater.run.
        progBar = new JProgressBar(0, 100);
        this.setBorder(new EmptyBorder(0, 10, 0, 10));
        VHLabel bottomLabel = new VHLabel("Please wait . . .");
        bottomLabel.setFont(new java.awt.Font("Tahoma", 1, 16));
        bottomLabel.setBounds(new Rectangle(50, 120, 200, 30));
        bottomLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(progBar, BorderLayout.NORTH);
        this.add(bottomLabel, BorderLayout.SOUTH);
        // Created here but not started; start() starts it.
        progressUpdater = new ProgressUpdater(this);

    }

    public String getAppName() {
        return "progressPanel";
    }

    static class ProgressUpdater extends Thread {
        final VHProgressBar progressBar;

        private ProgressUpdater(VHProgressBar bar) {
            progressBar = bar;
        }

        public void run() {
            log.debug("ProgressUpdater running...");
            // While update is false the thread polls once a second instead of exiting, until stop
            // sets finished or a newer updater replaces this one.
            while (!this.progressBar.finished && this.progressBar.progressUpdater == this) {
                log.debug("ProgressUpdater not finished checking if should be updating...");
                while (this.progressBar.update && this.progressBar.progressUpdater == this) {
                    // Values at or over 100 wrap to 0. With increment 2 the bar shows 2, 4 ... 98,
                    // then 0, 2 ... 98.
                    if (this.progressBar.percent >= 100) {
                        log.trace("Percent is >= 100 resetting to 0");
                        this.progressBar.percent = 0;
                    }
                    try {
                        // The bar is updated on the Swing event thread. Waiting means percent is
                        // read there before it is advanced below.
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                log.trace("in Swingutilities runnable, updating bar percent to " + progressBar.percent);
                                progressBar.progBar.setValue(progressBar.percent);
                            }
                        });

                        this.progressBar.percent = this.progressBar.percent + this.progressBar.increment;
                        // An interrupt from stop lands in the catch below, and the loop then
                        // re-checks update.
                        Thread.sleep(this.progressBar.interval);
                    }
                    catch (Exception e) {
                        //swallow execption, carry on
                        log.error("Caught Exception: ", e);
                    }
                }
                try {
                    Thread.sleep(1000);
                }
                catch (Exception ignore) {
                }
            }
            log.debug("progressUpdater thread dying. bye");
        }
    }
}
