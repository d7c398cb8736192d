/*
 * Shows battery charge as a 0 to 100 progress bar updated by a background thread. startMonitor
 * starts one polling thread per call when Power reports support; the thread polls every five
 * seconds, writes the reading into the shared level field and the bar, recolours it, and raises a
 * modal low-battery dialog once each time the value drops to 35 or below.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.FrameManager;

import java.awt.Color;

import javax.swing.JProgressBar;

import org.apache.log4j.Logger;

import symbol.Power;

/**
 * <p>Shows the power percentage on the PDT.</p>
 */
public class VHBatteryStatus extends JProgressBar {
    private static final Logger log = Logger.getLogger(VHBatteryStatus.class);
    /**
     * Last positive percentage read; stays 100 until a reading arrives and keeps its old value
     * when a reading is zero or below.
     */
    private int level = 100;

    public VHBatteryStatus() {
        setMinimum(0);
        setMaximum(100);
        setStringPainted(true);

        setValue(level);
    }


    public void startMonitor() {
        // start monitoring
        if (Power.isSupported()) {
            new BatteryMonitor(this).start();
        } else {
            log.warn("Battery info unavailable on this platform");
        }
    }

    private static class BatteryMonitor extends Thread {
        private final VHBatteryStatus battery;

        private BatteryMonitor(VHBatteryStatus status) {
            this.battery = status;
        }

        public void run() {
            log.info("BatteryMonitor thread running");

            // Re-armed only after the value rises above 35, so each drop produces one warning
            // rather than one per poll.
            boolean messageShown = false;

            while (true) {
                // Sleep interruptions and anything thrown by the collection are swallowed so the
                // loop keeps polling.
                try {
                    Thread.sleep(5000);

                    // garbage collect
                    System.gc();
                } catch (Exception ex) {
                }

                // get the battery level (4: no battery reading)
                if (Power.getBatteryLevel() != 4) {
                    int tmpLevel = Power.getBatteryPercent();
                    if (tmpLevel > 0) {
                        battery.level = tmpLevel;
                        battery.setValue(battery.level);
                    }
                }

                // change bar graph colour according to level remaining
                if (battery.level > 69) {
                    battery.setForeground(Color.green);
                } else if (battery.level > 35) {
                    battery.setForeground(Color.yellow);
                } else {
                    battery.setForeground(Color.red);
                }

                if (battery.getValue() <= 35 && !messageShown) {

                    messageShown = true;
                    log.info("SHOWING BATTERY LOW WARNING");

                    VHDialog dialog = new VHDialog(FrameManager.getInstance().getFrame());
                    dialog.add(new VHLabel("Warning, main battery is very low."));
                    dialog.add(new VHLabel(" Recharge the PDT immediately."));
                    dialog.add(new VHLabel("If the PDT is not charged, the"));
                    dialog.add(new VHLabel("scanner will fail to operate and"));
                    dialog.add(new VHLabel("data could be lost"));
                    dialog.setMode(6);
                    dialog.setModal(true);
                    dialog.setVisible(true);

                }
                if (battery.getValue() > 35) {
                    // reset
                    messageShown = false;
                }
            }
        }
    }
}
