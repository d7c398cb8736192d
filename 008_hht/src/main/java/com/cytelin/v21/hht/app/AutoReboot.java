/*
 * Reboots the device once a day at the hour and minute held in the autoreboot.time property. The
 * constructor turns that property into milliseconds since midnight, and run() checks the
 * wall-clock time once a minute against it. When the time matches, DialogThread shows a modal
 * countdown dialog while run() counts down 60 seconds and updates the shared timeLabel. If no
 * dialog button has been pressed by the end, the device is rebooted by launching SysCtrl.exe.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.util.VHUtils;

import java.io.File;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Reboots the PDT at a time specified by the autoreboot.time property
 */
public class AutoReboot extends Thread {
  private static final Logger log =
     Logger.getLogger(AutoReboot.class);
  
  private long rebootTime;
  private VHLabel timeLabel = new VHLabel();
  private int rebootCount;
  private VHDialog dialog;
  
  /**
   * Expects the property as "hours:minutes" with a colon. For example, "02:30" gives 2*3600000 +
   * 30*60000 = 9000000 ms.
   */
  public AutoReboot() {
    String time = HHTProperties.getProperty("autoreboot.time");
    int index = time.indexOf(":");

    long hours = Long.parseLong(time.substring(0, index));
    long mins  = Long.parseLong(time.substring(index + 1));
    
    rebootTime = (hours * 60 * 60 * 1000) + (mins * 60 * 1000);

  }
  
  public void run() {
    while (true) {
      try {
        Thread.sleep(60000);
        long currentTime = System.currentTimeMillis();

        String timeText =
          VHUtils.formatDate("HH:mm", new Date(currentTime));

        int index = timeText.indexOf(":");

        long hours = Long.parseLong(timeText.substring(0, index));
        long mins  = Long.parseLong(timeText.substring(index + 1));

        // Reduces the current time to milliseconds since midnight at minute precision, so it can
        // be compared with rebootTime.
        currentTime = (hours * 60 * 60 * 1000) + (mins * 60 * 1000);

        // Both ends of the window are inclusive, so a check in the minute rebootTime or the minute
        // after it triggers the countdown.
        if (currentTime >= rebootTime &&
            currentTime <= (rebootTime + 60000)) {

          (new DialogThread(this)).start();
          rebootCount = 60;

          while (rebootCount > 0) {
            timeLabel.setText(rebootCount + " Seconds");
            Thread.sleep(1000);
            rebootCount--;
          }

          // Reboot only if the user has not pressed a button on the dialog
          if (dialog.getButtonPressed().equals("")) {
            dialog.setVisible(false);

            File file = new File("\\temp\\warmboot.flg");
            file.delete();

            Runtime.getRuntime().exec("SysCtrl.exe");
          }
        }
      }
      catch (Exception e) {
        // Any failure is only logged, and the loop keeps running.
        log.error("Caught Exception in AutoReboot thread: ", e);
      }
    }
  }

  /**
   * The dialog runs on its own thread because a modal setVisible(true) blocks, and the countdown
   * must keep going meanwhile. It sets the owner's dialog field and shares timeLabel, so each
   * countdown update shows in the open dialog.
   */
  private static class DialogThread extends Thread {
    private final AutoReboot owner;
    DialogThread(AutoReboot autoReboot) {
      owner = autoReboot;
    }
    public void run() {
      owner.dialog = VHUtils.getDialog();
      owner.dialog.add(new VHLabel("PDT Will Reboot in"));
      owner.timeLabel.setText(owner.rebootCount + " Seconds");
      owner.dialog.add(owner.timeLabel);
      owner.dialog.setMode(6);
      owner.dialog.setModal(true);
      owner.dialog.setVisible(true);
    }
  }
}
