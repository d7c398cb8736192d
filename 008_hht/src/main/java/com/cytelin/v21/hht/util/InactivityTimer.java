/*
 * Runs a background thread that fires a "timer.timeout" ActionEvent at the registered listener
 * once no activity has been recorded for the configured period. Callers arm it with restart,
 * record activity with reset, disarm it with stopTimer, or fire the event at once with
 * triggerTimeout. The thread polls every 2 seconds while armed and every 5 seconds while disarmed;
 * expiry disarms it, so the event fires once until restart is called again.
 */
package com.cytelin.v21.hht.util;

import com.cytelin.v21.hht.HHTProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class InactivityTimer  extends Thread
{
    private static final Logger log = Logger.getLogger(InactivityTimer.class);
    /**
     * boolean controlling the thread's loop
     */
    private volatile boolean run = false;

    /**
     * Listener that is activated on expiry of the timer
     */
    private ActionListener listener;

    /**
     * The specified timeout. Within the property file this attribute is
     * specified in seconds; it is held in milliseconds once the timer starts.
     */
    private long timeout = Long.parseLong(HHTProperties.getProperty("security.timeout", "0"));

    /**
     * Timestamp of the last reset
     */
    private volatile long lastActivityTimestamp;

    /**
     * Created during class initialisation, after log, which the constructor already uses.
     */
    private static InactivityTimer ourInstance = new InactivityTimer();

    public static InactivityTimer getInstance()
    {
        return ourInstance;
    }

    private InactivityTimer()
    {
        super("InactivityTimerThread");
        // With security.timeout at 0 or below no thread starts, so restart never leads to a
        // timeout; triggerTimeout still fires.
        if (timeout > 0)
        {
            // E.g. a property of 300 becomes 300000 ms.
            timeout *= 1000; // we have seconds
            //runs the timer thread
            log.debug("Starting timer thread");
            start();
        }
    }

    public void run()
    {
        while (true)
        {
            if (run)
            {
                try
                {
                    long timeDiff = System.currentTimeMillis() - lastActivityTimestamp;
                    if (timeDiff >= timeout)
                    {
                        run = false;
                        log.debug("security timeout reached");
                        // The listener runs on this timer thread, not the Swing event thread.
                        if (listener != null)
                        {
                            log.debug("firing timout actionevent");
                            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "timer.timeout"));
                        }
                    }
                    // Expiry is noticed up to 2 seconds late: with a 300000 ms timeout and the
                    // last reset at t, the event fires between t+300000 and about t+302000.
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                    log.debug("InactivityTimer was interrupted (run=true): " + e, e);
                }
            }
            else
            {
                // sleep longer while the timer is not running
                try
                {
                    Thread.sleep(5000);
                }
                catch (InterruptedException e)
                {
                    log.debug("InactivityTimer was interrupted (run=false): " + e, e);
                }
            }
        }
    }

    public void reset()
    {
        lastActivityTimestamp = System.currentTimeMillis();
    }

    public void stopTimer()
    {
        run = false;
    }

    public void restart()
    {
        run = true;
        lastActivityTimestamp = System.currentTimeMillis();
    }

    public void triggerTimeout()
    {
        if (listener != null)
        {
            log.debug("firing timout actionevent");
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "timer.timeout"));
        }
    }

    public void setListener(ActionListener al)
    {
        this.listener = al;
    }
}
