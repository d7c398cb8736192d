package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.VHAppController;
import com.cytelin.v21.hht.util.VHUtils;

/**
 * This class is responsible for controlling the tabbedPane in the mainApp class.
 */
public class AppController extends VHAppController {
  /**
   * This is the applications key.
   */
  public static final String POS_VALIDATION = "posval";

  /**
   * The default constructor for the AppController class.
   * Hands the MainApp tabbedPane to the VHAppController.
   */
  public AppController() {
    super();
    // The frame must be a MainApp; its tabbed pane is passed on for the framework to control.
    VHAppController.setTabbedPane(((MainApp)
                                   (VHUtils.getFrame())).getTabbedPane());
  }

}
