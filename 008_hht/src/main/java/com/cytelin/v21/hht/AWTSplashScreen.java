/*
 * Shows a startup splash window with two logos stacked in the centre and a "Loading..." label
 * along the bottom. The constructor first calls loadImages, which fills imageArray and blocks
 * until both images have finished loading or failed. Only after that does it wrap the images in
 * canvases and lay them out. The window size depends on the platform: desktop Windows gets a fixed
 * size, while Windows CE and every other system take the screen size.
 */
package com.cytelin.v21.hht;

import com.cytelin.v21.hht.comp.awt.ImageCanvas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;

public class AWTSplashScreen extends Frame {
  /**
   * Holds two entries, filled by loadImages: index 0 is the product logo and index 1 is the
   * customer logo. The constructor reads both, so loadImages must run before either canvas is
   * built.
   */
  private Image[] imageArray;

  public AWTSplashScreen() {
    loadImages();
    // The customer logo (index 1) goes on top as logo1, and the product logo (index 0) goes below
    // it as logo2.
    ImageCanvas
      logo1 =
        new ImageCanvas(imageArray[1]),
      logo2 = new ImageCanvas(imageArray[0]);

    setLayout(new BorderLayout());
    setBackground(Color.white);

    final Label
      loadLabel = new Label("Loading...");

    loadLabel.setFont(new Font("Tahoma", Font.BOLD, 16));

    final Panel
      logoPanel = new Panel(new GridBagLayout());

    logoPanel.setBackground(Color.white);

    GridBagConstraints
      gbc = new GridBagConstraints();

    gbc.gridx   = 0;
    gbc.gridy   = 0;
    gbc.weighty = 0.0;
    // Both logos share these constraints, so each one sits at the bottom of its grid cell,
    // stretches vertically and has 10 pixels of space above and below.
    gbc.anchor  = GridBagConstraints.SOUTH;
    gbc.fill    = GridBagConstraints.VERTICAL;
    gbc.insets  = new Insets(10, 0, 10, 0);
    logoPanel.add(logo1, gbc);
    // Moving to the next row places logo2 directly under logo1 in the same column.
    gbc.gridy++;
    logoPanel.add(logo2, gbc);

    final Panel
      labelPanel = new Panel(new GridBagLayout());

    labelPanel.setBackground(Color.white);

    GridBagConstraints
      gbc2 = new GridBagConstraints();

    gbc2.anchor  = GridBagConstraints.CENTER;
    gbc2.fill    = GridBagConstraints.HORIZONTAL;
    gbc2.weightx = 0.0;
    labelPanel.add(loadLabel, gbc2);
    add(logoPanel, BorderLayout.CENTER);
    add(labelPanel, BorderLayout.SOUTH);

    String osName = System.getProperty("os.name");
    setTitle("PCMS Vision PDT");

    // The name must contain "Windows" but must not be exactly "Windows CE" or "WindowsCE". For
    // example, "Windows XP" gets 324x344, while "Windows CE" falls through to the screen size.
    if (osName.indexOf("Windows") != -1 && !osName.equals("Windows CE")
          && !osName.equals("WindowsCE"))
    {
    	// Windows
      setSize(324, 344);
    } else {
    	// Windows CE and any other platform: use the screen size
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      if(screenSize.width == 324){
      	screenSize.setSize(324, 324); // treat a 324-wide screen as 324x324
      }
      setSize(screenSize);
    }
  }

  /**
   * Builds both image paths from the images.dir property plus a file name. The customer logo's
   * file name comes from images.custlogo and defaults to custlogo.gif. The Toolkit image is only
   * fetched on demand, so the MediaTracker is what forces both images to load before this method
   * returns.
   */
  private void loadImages() {
    ImageCanvas
      imagecanvas = new ImageCanvas();

    imageArray = new Image[2];

    // The tracker needs a component to observe the loads; a throwaway ImageCanvas fills that role
    // and is not displayed.
    MediaTracker
      mediatracker = new MediaTracker(imagecanvas);

    String imagesDir = HHTProperties.getProperty("images.dir");

    imageArray[0] =
      imagecanvas.getToolkit().getImage(new StringBuffer().append(imagesDir)
                                                          .append("/")
                                                          .append("pcmslogo.gif")
                                                          .toString());
    imageArray[1] =
      imagecanvas.getToolkit().getImage(new StringBuffer().append(imagesDir)
                                                          .append("/")
                                                          .append(HHTProperties.getProperty("images.custlogo", "custlogo.gif"))
                                                          .toString());
    mediatracker.addImage(imageArray[0], 0);
    mediatracker.addImage(imageArray[1], 1);

    // waitForAll blocks the calling thread until every tracked image has either loaded or failed.
    // An interruption is printed and the method then continues to the error check.
    try {
      mediatracker.waitForAll();
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    // Id 0 is the product logo, reported as "image 1"; any other failure is reported as "image 2".
    // A failed image is still handed to its canvas.
    if (mediatracker.isErrorAny()) {
      if (mediatracker.isErrorID(0)) {
        System.err.println("MediaTracker error loading image 1");
      } else {
        System.err.println("MediaTracker error loading image 2");
      }
    }
  }
}
