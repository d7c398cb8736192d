/*
 * Builds the application's main window: a fixed window title, an optional title bar with a page
 * title on the left and an HH:mm clock on the right, a size chosen from the operating system, and
 * a hidden shared numeric keypad. The title bar and its clock thread exist only when the
 * titlebar.required property is "true", but setTitle updates the label text either way. Loading
 * the class sets the JVM default time zone to a BSumTime instance before any frame is built, so
 * the clock and all other default date formatting use that zone.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BSumTime;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class VHFrame extends JFrame {
   private final static Logger log = Logger.getLogger(VHFrame.class);
   private JLabel titleLabel = new JLabel("");
   private JPanel titlePanel = new JPanel();
   private JLabel timeLabel = new JLabel();
   private VHNumericKeypad keypad;

   public static final int EXIT_ON_CLOSE =
      javax.swing.JFrame.EXIT_ON_CLOSE;

   private boolean titleSet = false;
   /**
    * Static, so it counts getTitle calls across every frame; only the very first call in the
    * process returns the fixed window title.
    */
   private static int callCount = 0;

   static {
      // use the BSumTime zone as the default on all devices
      TimeZone.setDefault(new BSumTime());
   }

   public VHFrame() {
      super.setTitle("PCMS Vision PDT");
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      String osName = System.getProperty("os.name");
      try {
         // Errors while building the title bar are printed, and construction carries on with
         // whatever was already added.
         jbInit();
      } catch(Exception e) {
         e.printStackTrace();
      }
      // Leaves the title label holding a single space rather than empty text.
      setTitle("");

      // for windows, set the frame size to something that
      // will fit on the PDT
      if (osName.indexOf("Windows") != -1
            && !osName.equals("Windows CE")
            && !osName.equals("WindowsCE")) {
         // Windows desktops get a fixed 324 by 344 window; Windows CE and every other system fall
         // through to the screen size.
         setSize(324, 344);
     } else {
        Dimension screenSize =
           Toolkit.getDefaultToolkit().getScreenSize();
        // A screen reported as 324 pixels wide is used as 324 by 324, whatever its reported
        // height.
        if (screenSize.width == 324) {
           screenSize.setSize(324, 324);
        }
        setSize(screenSize);
     }

      // The shared keypad starts hidden and is stored in the keypad field through setKeypad.
      VHNumericKeypad keypad = VHNumericKeypad.instance();
      keypad.setVisible(false);
      setKeypad(keypad);
   }

   public void setTitle(String title) {
      // The window title never changes; only the label does, with a leading space, so
      // setTitle("Stock") shows " Stock", followed by a relayout and repaint.
      super.setTitle("PCMS Vision PDT");
      titleLabel.setText(" " + title);
      invalidate();
      validate();
      repaint();
   }

   public String getTitle() {
      if (callCount==0) {
         callCount++;
         return "PCMS Vision PDT";
      }
      // Every call after the first returns the label text, including the space that setTitle
      // prepends.
      return titleLabel.getText();
   }

   private void jbInit() throws Exception {

      // Only the exact, case-sensitive value true builds the bar; any other value or a missing
      // property leaves both labels out of the frame.
      String tbreq =
         HHTProperties.getProperty("titlebar.required", "false");

      // build the title bar only if required
      if (tbreq.equals("true")) {
         titlePanel.setLayout(new BorderLayout());
         JPanel datePanel = new JPanel();
         datePanel.setLayout(new BorderLayout());
         // The clock thread starts before its label is placed and reads the label through this
         // frame.
         final TimeThread timeThread = new TimeThread(this);
         timeThread.start();
         datePanel.add(timeLabel, BorderLayout.CENTER);
         datePanel.setOpaque(false);

         titlePanel.setBackground(new Color(0x00, 0x9a, 0x31));
         titleLabel.setForeground(Color.white);
         titleLabel.setFont(new Font(titleLabel.getFont().getName(),
                                     Font.BOLD, 18));
         timeLabel.setForeground(Color.white);
         timeLabel.setFont(new Font(timeLabel.getFont().getName(),
                                     Font.BOLD, 14));
         titlePanel.add(titleLabel, BorderLayout.WEST);
         titlePanel.add(datePanel, BorderLayout.EAST);
         getContentPane().add(titlePanel, BorderLayout.NORTH);
      }
   }

   public VHNumericKeypad getKeypad() {
      return keypad;
   }

   public void setKeypad(VHNumericKeypad keypad) {
      this.keypad = keypad;
   }

   /**
    * Turns a missing class into a NoClassDefFoundError that carries the lookup message.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Refreshes the clock label from the current time and then sleeps ten seconds, for as long as
    * the process runs; a failed or interrupted sleep is ignored and the loop continues.
    */
   private static class TimeThread extends Thread {
      final private VHFrame frame;

      private TimeThread(final VHFrame frame) {
         this.frame = frame;
      }

      public void run() {
         Date date;
         while (true) {
            date = new Date(System.currentTimeMillis());
            // Date.toString gives the EEE MMM dd HH:mm:ss zzz yyyy form, so that string is passed
            // to formatDate along with its matching pattern and the HH:mm pattern.
            frame.timeLabel.setText(VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "HH:mm", date.toString()));
            try {
               // update every ten seconds
               Thread.sleep(10 * 1000);
            }
            catch (Exception e) {
            }
         }
      }
   }

}
