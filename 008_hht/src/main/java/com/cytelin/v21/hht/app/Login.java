package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHNumericField;
import com.cytelin.v21.hht.comp.VHPasswordField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.InactivityTimer;
import com.cytelin.v21.hht.util.SysCtrl;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.persistence.user.UserDTO;
import com.cytelin.v21.star.hhtclient.service.logon.ILogonService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Login screen, is always the first tab.
 */
public class Login extends VHAppPanel implements ActionListener, NumericInputPreferred {

  private static final Logger log = Logger.getLogger(Login.class);

  //impl components
  private VHNumericField assistant;
  private VHPasswordField password;

  /**
   * The text for the resource used to swap in and out where the Assistants Name needs to appear.
   */
  public static final String USER_LABEL = "User Name";

  // responsible for label for the input fields.
  private JLabel aLabel = new JLabel(USER_LABEL);
  private JLabel pLabel = new JLabel("Password");

  // layout gubbinz for letting cons bleed
  private GridBagConstraints gbc = new GridBagConstraints();

  private VHTabbedPane tabs;
  private int preferredSize = 18;

  // used for stopping repeat enter key presses from setting up
  // multiple handlers.
  private boolean processingEnterKey = false;

  protected ILogonService logonService;

  private int userMinLength;

  /**
   * Constant for a successful user verification (default)
   */
  public static final int SUCCESSFULL_VERIFICATION          = 0;
  /**
   * Constant indicating that the verifier is currently not available.
   */
  public static final int VERIFIER_UNAVAILABLE              = 1;
  /**
   * Constant indicating that the user has entered an invalid password.
   */
  public static final int VALID_USER_INVALID_PASSWORD       = 2;
  /**
   * Constant indicating that the entered user details are invalid.
   */
  public static final int INVALID_USER                      = 3;
  /**
   * Constant indicating that the user has entered an expired password.
   */
  public static final int VALID_USER_EXPIRED_PASSWORD       = 4;
  /**
   * Constant indicating that the maximum number of failed logins has been exceeded.
   */
  public static final int MAX_FAILED_LOGINS_EXCEEDED        = 5;
  /**
   * Constant indicating that the user must change their password when they logon.
   */
  public static final int VALID_USER_PASSWORD_NEEDS_CHANGING = 6;
  /**
   * Constant indicating that the users account is suspended.
   */
  public static final int VALID_USER_SUSPENDED_ACCOUNT       = 7;

  private JLabel logo = new JLabel(new ImageIcon( 
    HHTProperties.getProperty("images.dir") + "/" +
    HHTProperties.getProperty("images.custlogo", "custlogo.gif" )));

  /**
   * constructor.
   */
  public Login(VHTabbedPane tabs) {
    this.tabs = tabs;

    // If jbInit or the factory throws, construction fails rather than leaving the panel half-built.
    try {
      jbInit();
      logonService = LogonServiceFactory.createLogonService();
    }
    catch (Exception e) {
      log.error("Logon panel initialisation failed", e);
      throw new IllegalStateException("Logon panel initialisation failed", e);
    }
  }

  public void tabSelected(TabSelectionEvent tse) {
    super.focusFirstTextComponent();

    VHUtils.setPrinter(null);

    // Only Logoff stays usable until a logon succeeds. It is looked up by name, so it does not
    // depend on its position.
    if (tabs!= null) {
      for (int i = 0; i < tabs.getTabCount(); i++) {
        tabs.setEnabledAt(i, false);
      }
      tabs.setEnabledAt(tabs.indexOfTab("Logoff"), true);
    }

    // No inactivity timeout is wanted while on the logon screen; the timer is restarted only after
    // a successful logon.
    InactivityTimer.getInstance().stopTimer();
	assistant.requestFocus();
  }

  /**
   * make sure there is no path through for the Assts to put
   * characters in to the Hidden Passwrd field. tab will take them
   * to the text field.
   */
  public void tabDeselected(TabSelectionEvent tse) {
    password.transferFocus();
  }

  public void setDefaultFocus() {
    assistant.requestFocus();
  }

  /**
   * Handles the enter key on the input fields and the inactivity timeout.
   */
  public void actionPerformed(ActionEvent e) {

    // Guard against repeated enter presses: it is set below and cleared on the empty-password
    // return or at the end, so an enter that arrives while a logon or its modal dialog is still in
    // progress is dropped.
    if (processingEnterKey) {
      return;
    }

    BusyCursor.showBusyCursor();

    processingEnterKey = true;

    String actionCommand = e.getActionCommand();

    // The inactivity timer reports to this panel with the command "timer.timeout" (the listener is
    // registered in jbInit). Selecting Logoff runs tabSelected, which disables every other tab.
    if (actionCommand.equals("timer.timeout")) {
      InactivityTimer.getInstance().stopTimer();
      log.debug("got security timeout action event, selecting login tab");
      tabs.selectTab("Logoff");
    }
    else {

      String assistantCode = assistant.getText().trim();
      String passwordString = new String(password.getPassword()).trim();

      if (assistantCode == null || assistantCode.equals("")) {
        VHUtils.getDialog().add(new VHLabel("User Name"));
        VHUtils.getDialog().add(new VHLabel("Must Be Entered"));
        VHUtils.getDialog().setMode(6);
        VHUtils.getDialog().setModal(true);
        VHUtils.getDialog().setVisible(true, true);
        password.getCaret().setVisible(false);

        //make sure assistant is selected.
        assistant.requestFocus();

      } else {
        // The minimum comes from logon.username.minLength, default 1. With that default an empty
        // name is already caught above, so this branch fires only when the setting is above 1.
        if (assistantCode.length() < userMinLength) {
          VHUtils.getDialog().add(new VHLabel("User Name must be"));
          VHUtils.getDialog().add(new VHLabel("at least " + userMinLength + " characters"));
          VHUtils.getDialog().setMode(6);
          VHUtils.getDialog().setModal(true);
          VHUtils.getDialog().setVisible(true, true);
          password.getCaret().setVisible(false);
          assistant.setText("");
          assistant.requestFocus();
        } else {
          // An empty password silently ignores the enter key, so enter in the user name field does
          // nothing until a password is typed. Because this returns early, the guard and cursor
          // must be reset here.
          if (passwordString.equals("")) {
            processingEnterKey = false;
            BusyCursor.hideBusyCursor();
            return;
          }

          try {
            log.info("validating user: " + assistantCode);
		    UserDTO user = logonService.logon(assistantCode, passwordString);

            if(user != null){
              log.debug("userDTO: " + user);

              // The session values are stored before the status is checked, so they are also set
              // when the status turns out to be a failure.
              VHUtils.setAssistant(assistantCode);
              VHUtils.setPassword(passwordString);
              VHUtils.setOrguCode(user.getOrguCode());

              // Status values follow the constants above: 0 success, 1 shows "Logon failed", 6
              // password must change, 7 suspended. Every other value, including 2 to 5, is
              // reported as an invalid name or password.
              switch(user.getStatus()){
              	case 0:    
              	  log.debug("Login was successfull, enabling tabs");
              	  // Replaces the trimmed code stored above with the raw field text.
              	  VHUtils.setAssistant(assistant.getText());
              	  // The release check runs before the tabs are enabled. A successful release cold
              	  // boots the device, so nothing after this runs in that case.
              	  doUpdateCheck();
              	  // Starts at 1 so tab 0 (Logoff) is left as tabSelected set it.
              	  for (int i = 1; i < tabs.getTabCount(); i++) {
              	  tabs.setEnabledAt(i, true);
              	}
              	// select the last tab open
              	tabs.showPreviousTab();
              	//reset timer when moving to the next tab
              	InactivityTimer.getInstance().restart();
              	// reset the password field..
              	password.setText("");
              	assistant.setText("");
              	break;
              	case 1:
              	  log.warn("Logon failed for account - check server log");
              	  logonFailed();
              	  break;
              	case 6:
              	  log.warn("User must change password");
              	  changePasswordPrompt();
              	  break;
				case 7:
              	  log.warn("User account suspended");
              	  suspendedAccount();
              	  break;
              	default:
              	  invalidLogon();
              	  break;
              }
            }else{
              log.warn("Failed to authenticate user, status: " + user);
              invalidLogon();
            }
          } catch(CommsException ce) {
              // A comms failure clears both fields; any other Throwable below leaves them as
              // typed.
              VHUtils.networkError(ce);
              assistant.setText("");
              password.setText("");
              assistant.requestFocus();
              password.getCaret().setVisible(false);

          } catch(Throwable t) {
              log.error("Caught Exceptional error: ", t);
              VHUtils.networkError(t);
          } finally {
              BusyCursor.hideBusyCursor();
          }
        } // end else ( >1 )
      } // end else
    }
    BusyCursor.hideBusyCursor();
    processingEnterKey = false;
  }


  /**
   * Each failure dialog below clears both fields, returns focus to the user name and hides the
   * password caret, so the next attempt starts from an empty form.
   */
  private void changePasswordPrompt(){
    VHDialog dialog = VHUtils.getDialog();
    dialog.add(new VHLabel("Your password has expired:"));
    dialog.add(new VHLabel("Please contact your"));
    dialog.add(new VHLabel("administrator"));
    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true, true);

    assistant.setText("");
    password.setText("");
    assistant.requestFocus();
    password.getCaret().setVisible(false);
  }


  private void suspendedAccount(){
    VHDialog dialog = VHUtils.getDialog();
    dialog.add(new VHLabel("This logon account has been"));
    dialog.add(new VHLabel("suspended: Please contact"));
    dialog.add(new VHLabel("your administrator"));
    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true, true);

    assistant.setText("");
    password.setText("");
    assistant.requestFocus();
    password.getCaret().setVisible(false);
  }


  private void logonFailed(){
    VHDialog dialog = VHUtils.getDialog();
    dialog.add(new VHLabel("Logon failed for this account"));
    dialog.add(new VHLabel("Please contact your"));
    dialog.add(new VHLabel("administrator"));
    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true, true);

    assistant.setText("");
    password.setText("");
    assistant.requestFocus();
    password.getCaret().setVisible(false);
  }


  private void invalidLogon(){
    VHDialog dialog = VHUtils.getDialog();
    dialog.add(new VHLabel("Invalid user name"));
    dialog.add(new VHLabel("or password"));
    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true, true);

    assistant.setText("");
    password.setText("");
    assistant.requestFocus();
    password.getCaret().setVisible(false);
  }

  private void jbInit() throws Exception {

    setName("Logon");

    // Limits are parsed with Integer.parseInt; a non-numeric setting throws NumberFormatException,
    // which ends up in the constructor's catch.
    String userMinLengthString = HHTProperties.getProperty("logon.username.minLength", "1");
    userMinLength = Integer.parseInt(userMinLengthString);

    String userMaxLengthString = HHTProperties.getProperty("logon.username.maxLength", "6");
    int userMaxLength = Integer.parseInt(userMaxLengthString);

    String passwdMaxLengthString = HHTProperties.getProperty("logon.password.maxLength", "6");
    int passwdMaxLength = Integer.parseInt(passwdMaxLengthString);

    assistant = new VHNumericField(userMaxLength + 1, userMaxLength, true);
    password = new VHPasswordField(passwdMaxLength + 1, passwdMaxLength);

    // make sure both tpes have the same point size - standard H size.
    assistant.setFont(new Font(assistant.getFont().getName(), assistant.getFont().getStyle(), preferredSize));
    password.setFont(new Font(password.getFont().getName(), password.getFont().getStyle(), preferredSize));
    aLabel.setFont(new Font(aLabel.getFont().getName(), aLabel.getFont().getStyle(), preferredSize));
    pLabel.setFont(new Font(pLabel.getFont().getName(), pLabel.getFont().getStyle(), preferredSize));

    // layout the manager
    this.setLayout(new GridBagLayout());

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.CENTER;

    // initial settings for logo
    gbc.gridheight = 2;
    // The logo spans three columns and two rows, so the field rows start at gridy 2.
    gbc.gridwidth = 3;
    gbc.insets = new Insets(5,5,5,5);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    this.add(logo, gbc);

    // Two increments step past both rows taken by the logo.
    gbc.gridy++;
    gbc.gridy++;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;

    // assistant label
    gbc.anchor = GridBagConstraints.NORTHWEST;
    this.add(aLabel, gbc);

    // assistant input field
    gbc.gridx = 1;
    gbc.gridx = 1;
    gbc.insets = new Insets(5,0,5,5);
    this.add(assistant, gbc);

    // layout gubbinz to ensure that the assistant id field does not take any
    // more relative space than is necessary.
    gbc.gridx = 2;
    // The filler column takes all the spare width, so the input field keeps its preferred size.
    gbc.weightx = 100;
    this.add(new JPanel(), gbc);

    gbc.gridy++;

    // password label
    gbc.gridx = 0;
    gbc.weightx = 0;
    // Weight on the last row takes up the spare height, so the rows above stay grouped at the top.
    gbc.weighty = 100;
    gbc.insets = new Insets(5,5,0,5);
    this.add(pLabel, gbc);

    // password input field
    gbc.gridx = 1;
    gbc.insets = new Insets(5,0,0,5);
    this.add(password, gbc);

    // fill out space.
    gbc.gridx = 2;
    gbc.weightx = 100;
    this.add(new JPanel(), gbc);

    //basic general listeners
    InactivityTimer.getInstance().setListener(this);
    assistant.requestDefaultFocus();
    assistant.requestFocus();
    assistant.addActionListener(this);
    password.addActionListener(this);

  }


  private void doUpdateCheck() {
    try {
      // Status -1 means the update is still in progress and is polled every 500 ms. Then 0 means
      // done (device cold boots), 2 means the user deferred, 3 means no update, and anything else
      // raises an error.
      ReleaseManager.UpdateStatus status = ReleaseManager.instance().doUpdate();
      // -1: update still in progress
      while(status.getStatus() == -1) {
        try {
          Thread.sleep(500L);
        } catch(InterruptedException ie) {
          log.error("sleep interrupted: ", ie);
        }
      }
      if(status.getStatus() == 0) {
        VHUtils.getDialog().add(new VHLabel("Release Successful"));
        VHUtils.getDialog().setMode(1);
        VHUtils.getDialog().setModal(true);
        VHUtils.getDialog().setVisible(true);
        SysCtrl.coldBoot();
      } else if(status.getStatus() == 2) {
        log.warn("user deferred software update");
      } else if(status.getStatus() == 3) {
        log.info("No software update detected");
      } else if(status.getUpdateError() != null) {
        throw status.getUpdateError();
      } else {
        throw new Exception("Software update failed for unknown reason");
      }

    } catch(Exception uie) {
      // A failed release is shown to the user but does not stop the logon; tabs are still enabled
      // afterwards.
      log.error("Caught exception applying release", uie);
      VHUtils.getDialog().add(new VHLabel("Release Unsuccessful"));
      VHUtils.getDialog().add(new VHLabel("Contact Service Desk"));
      VHUtils.getDialog().setMode(1);
      VHUtils.getDialog().setModal(true);
      VHUtils.getDialog().setVisible(true);
    }
  }

  public String getAppName() {
    return "login";
  }
}
