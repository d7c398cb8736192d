/*
 * A dialog that shows a stack of caller-supplied labels or controls above a row of one to three
 * buttons. The dialog only calls back into its own button handling after the caller has filled it.
 * Callers add content through the add overloads into panel1, pick buttons with setMode, and may
 * register a listener before calling setVisible. A button press records its action command,
 * forwards it once to that listener, and then hides the dialog on the event thread. When
 * clearOnClose is set, every setVisible call ends by stripping the buttons, content and listener,
 * so the next use must fill the dialog again.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.FrameManager;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

import symbol.Audio;
import symbol.Notification;
import symbol.NotifyDevice;
import symbol.NotifyDeviceException;
import symbol.NotifyDeviceVIBRATOR;

/**
 * This class handles the display of dialogs.
 * The buttons shown are chosen with setMode().
 */
public class VHDialog extends JDialog implements ActionListener
{
    private final static Logger log = Logger.getLogger(VHDialog.class);
    
    /**
     * Mode values for setMode. TIMEOUT and RETRY_CANCEL have no case there, so passing them adds
     * no buttons.
     */
    public static final int    TIMEOUT             = 0;
    public static final int    OK                  = 1;
    public static final int    OK_CANCEL           = 2;
    public static final int    YES_NO              = 3;
    public static final int    YES_NO_CANCEL       = 4;
    public static final int    CLOSE               = 5;
    public static final int    CONTINUE            = 6;
    public static final int    THIS_PREVIOUS_CANCEL= 7;
    public static final int    RETRY_CANCEL        = 8;

    // constants identifying the default button
    public static final int    OK_BUTTON           = 9999;
    public static final int    CANCEL_BUTTON       = 9998;
    public static final int    YES_BUTTON          = 9997;
    public static final int    NO_BUTTON           = 9996;
    public static final int    CONTINUE_BUTTON     = 9995;
    public static final int    CLOSE_BUTTON        = 9994;
    /**
     * THIS_BUTTON and PREVIOUS_BUTTON have no case in setDefaultButton and fall to its default
     * branch, which picks yesButton.
     */
    public static final int    THIS_BUTTON         = 9993;
    public static final int    PREVIOUS_BUTTON     = 9992;
    
    /**
     * Holds the caller's content in a single-column GridLayout, one component per row. It sits in
     * row 0 of mainPanel and spans all three button columns.
     */
    JPanel panel1 = new JPanel();
    /**
     * Uses a GridBagLayout: panel1 fills row 0, and setMode places buttons in row 1 at columns 0
     * to 2.
     */
    JPanel mainPanel = new JPanel();

    VHButton okButton;
    VHButton cancelButton;
    VHButton yesButton;
    VHButton noButton;
    VHButton closeButton;
    VHButton continueButton;
    VHButton thisButton;
    VHButton previousButton;

    /**
     * Only set through setDefaultButton; the deferred focus code in setVisible reads it, and clear
     * resets it to null.
     */
    JButton defaultButton;

    /**
     * Shared by jbInit and every setMode branch. GridBagLayout copies the constraints on each add,
     * so reuse is possible, but each branch must reset every field it relies on because values
     * from earlier use persist.
     */
    GridBagConstraints gbc = new GridBagConstraints();

    Font labelFont =  new Font("Dialog", Font.BOLD, 16);
    /**
     * One-shot: actionPerformed nulls it after the first forward, and clear also drops it.
     */
    ActionListener listener;
    /**
     * Only the most recent key listener is remembered, so a second setKeyListener leaves the first
     * one attached where removeKeyListener() cannot reach it.
     */
    KeyListener keyListener;
    
    long timeout = 0;

    /**
     * Empty until a button is pressed, and reset to empty each time the dialog is shown.
     */
    private String buttonPressed = "";
    /**
     * When true, every setVisible call, whether it shows or hides the dialog, finishes with
     * clear().
     */
    private boolean clearOnClose = true;
    /**
     * Captured only when the dialog is shown with beep enabled, and never reset. Each later
     * setVisible call asks it for focus again.
     */
    private Component previousFocusOwner;

    /**
     * Constructor. Calls the other constructor with clearOnClose = true
     */
    public VHDialog(Frame parent)
    {
        this(parent, true);
    }

    /**
     * Constructor. Sets the ClearOnClose property
     */
    public VHDialog(Frame parent, boolean clearOnClose)
    {
        super(parent);

        this.clearOnClose = clearOnClose;

        try
        {
            // Builds the panels and applies the starting bounds through the overridden setBounds
            // below.
            jbInit();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * This sets the buttons up on the display.
     */
    public void setMode(int Mode)
    {
        // Each case creates its buttons, routes their events to actionPerformed, and adds them to
        // row 1. If the method is called again without clear, more buttons are added, and the
        // earlier ones stay in mainPanel but lose their field reference, so clear cannot remove
        // them.
        switch (Mode)
        {
            case OK:
                okButton = VHUtils.createImageButton("OK", true);
                okButton.setActionCommand("dialog.OK");
                okButton.addActionListener(this);
                // These resets undo jbInit's BOTH fill, weighty 1.0 and gridwidth 3, which would
                // otherwise still be in gbc.
                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = 1;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(okButton, gbc);
                // A single button goes to column 1, the middle of panel1's three columns. Pairs
                // use columns 0 and 2.
                setDefaultButton(OK_BUTTON);
                break;

            // OK_CANCEL, YES_NO and THIS_PREVIOUS_CANCEL set no default button, so Enter has none
            // and setVisible skips its focus step.
            case OK_CANCEL:
                okButton = VHUtils.createImageButton("OK", true);
                okButton.setFont(labelFont);
                okButton.setActionCommand("dialog.OK");
                okButton.addActionListener(this);
                cancelButton = VHUtils.createImageButton("Cancel", true);
                cancelButton.setFont(labelFont);
                cancelButton.setActionCommand("dialog.CANCEL");
                cancelButton.addActionListener(this);
                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(okButton, gbc);
                gbc.gridx = 2;
                mainPanel.add(cancelButton, gbc);
                break;

            case YES_NO:
                yesButton = VHUtils.createImageButton("Yes", true);
                yesButton.setFont(labelFont);
                yesButton.setActionCommand("dialog.YES");
                yesButton.addActionListener(this);
                noButton = VHUtils.createImageButton("No", true);
                noButton.setFont(labelFont);
                noButton.setActionCommand("dialog.NO");
                noButton.addActionListener(this);
                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(yesButton,gbc);
                gbc.gridx = 2;
                mainPanel.add(noButton, gbc);
                break;

            case YES_NO_CANCEL:
                yesButton = VHUtils.createImageButton("Yes", true);
                yesButton.setFont(labelFont);
                yesButton.setActionCommand("dialog.YES");
                yesButton.addActionListener(this);
                noButton = VHUtils.createImageButton("No", true);
                noButton.setFont(labelFont);
                noButton.setActionCommand("dialog.NO");
                noButton.addActionListener(this);
                cancelButton = VHUtils.createImageButton("Cancel", true);
                cancelButton.setFont(labelFont);
                cancelButton.setActionCommand("dialog.CANCEL");
                cancelButton.addActionListener(this);
                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(yesButton, gbc);
                gbc.gridx = 1;
                mainPanel.add(noButton, gbc);
                gbc.gridx = 2;
                mainPanel.add(cancelButton, gbc);
                setDefaultButton(YES_BUTTON);
                break;

            case CLOSE:
                closeButton = VHUtils.createImageButton("Close", true);
                closeButton.setFont(labelFont);
                // Close sends the same command as Continue, so the listener and getButtonPressed
                // see "dialog.CONTINUE" for either button.
                closeButton.setActionCommand("dialog.CONTINUE");
                closeButton.addActionListener(this);

                gbc.fill = GridBagConstraints.NONE;            
                gbc.gridx = 1;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(closeButton, gbc);
                setDefaultButton(CLOSE_BUTTON);
                break;

            case CONTINUE:
                continueButton = VHUtils.createImageButton("Continue", true);
                continueButton.setFont(labelFont);
                continueButton.setActionCommand("dialog.CONTINUE");
                continueButton.addActionListener(this);

                gbc.fill = GridBagConstraints.NONE;            
                gbc.gridx = 1;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(continueButton, gbc);
                setDefaultButton(CONTINUE_BUTTON);
                break;

            case THIS_PREVIOUS_CANCEL:
                thisButton = VHUtils.createImageButton("This", true);
                thisButton.setFont(labelFont);
                thisButton.setActionCommand("dialog.THIS");
                thisButton.addActionListener(this);
                previousButton = VHUtils.createImageButton("Previous", true);
                previousButton.setFont(labelFont);
                previousButton.setActionCommand("dialog.PREVIOUS");
                previousButton.addActionListener(this);
                cancelButton = VHUtils.createImageButton("Cancel", true);
                cancelButton.setFont(labelFont);
                cancelButton.setActionCommand("dialog.CANCEL");
                cancelButton.addActionListener(this);
                
                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.anchor = GridBagConstraints.SOUTH;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 10, 0);
                mainPanel.add(thisButton, gbc);
                gbc.gridx = 1;
                mainPanel.add(previousButton, gbc);
                gbc.gridx = 2;
                mainPanel.add(cancelButton, gbc);
                break;

        }
    }

    /**
     * Sets the default button of this dialog and gives it the focus
     */
    public void setDefaultButton(int defaultButtonToClick)
    {
        // Maps a button id to the matching button field. That button must already have been
        // created by setMode; otherwise defaultButton is null and the focus calls below throw
        // NullPointerException.
        switch (defaultButtonToClick)
        {
            case CLOSE_BUTTON:
                defaultButton = closeButton;
                break;

            case CONTINUE_BUTTON:
                defaultButton = continueButton;
                break;

            case NO_BUTTON:
                defaultButton = noButton;
                break;

            case YES_BUTTON:
                defaultButton = yesButton;
                break;

            case CANCEL_BUTTON:
                defaultButton = cancelButton;
                break;

            case OK_BUTTON:
                defaultButton = okButton;
                break;

            default:
                defaultButton = yesButton;
                break;
        }

        // Registering the button with the root pane lets Enter trigger it. The three calls then
        // push keyboard focus onto it.
        getRootPane().setDefaultButton(defaultButton);
        defaultButton.requestDefaultFocus();
        defaultButton.requestFocus();
        defaultButton.grabFocus();
    }

    /**
     * Set the action listener type. This is not the same as the button pressed..
     */
    public void setActionListener(ActionListener actionListener)
    {
        this.listener = actionListener;
    }

    /**
     * Set the key listener. This will be removed by calling removeKeyListener()
     */
    public void setKeyListener(KeyListener keyListener)
    {
        this.keyListener = keyListener;
        // Attaches to the dialog window itself, not to any button.
        addKeyListener(keyListener);
    }
    
    /**
     * Remove the already set key listener.
     */
    public void removeKeyListener()
    {
        // Does nothing when no key listener is held, so repeated calls are harmless.
        if(keyListener!=null)
        {
            this.removeKeyListener(keyListener);
            keyListener = null;
        }
    }
    
    public void setButtonPressed(String buttonPressed)
    {
        this.buttonPressed = buttonPressed;
        // Both log lines print the same value, once from the field and once through the getter.
        log.debug(this.buttonPressed);
        log.debug(getButtonPressed());
    }

    public String getButtonPressed()
    {
        return buttonPressed;
    }

    public Font getLabelFont()
    {
        return this.labelFont;
    }

    public void add(Label label)
    {
        // Uses the shared bold 16-point font.
        add(label, this.labelFont);
    }

    public void add(Label label, Font labelFont)
    {
        label.setFont(labelFont);
        label.setAlignment(Label.CENTER);
        // AWT labels are centred with setAlignment, Swing labels with setHorizontalAlignment. Each
        // call adds one more row to panel1.
        panel1.add(label);
    }

    public void add(JLabel label)
    {
        add(label, this.labelFont);
    }

    public void add(JLabel label, Font labelFont)
    {
        label.setFont(labelFont);
        label.setHorizontalAlignment(SwingConstants.CENTER);        
        panel1.add(label);
    }

    public void add(JPanel panel)
    {
        panel1.add(panel);
    }

    public void add(JRadioButton radioButton)
    {
        panel1.add(radioButton);
    }

    public void add(JComboBox comboBox)
    {
        panel1.add(comboBox);
    }

    /**
     *  Set the visibility of this dialog, beeping and vibrating when it is shown.
     *
     *  @param visible          Sets the dialog's visibility to this true or false
     */
    public void setVisible(boolean visible)
    {
        // Reset the button pressed when shown
        if (visible)
            buttonPressed = "";

        // Always asks for the beep and vibration path, which also records the focus owner.
        setVisible(visible, true);
    }

    /**
     *  Set the visibility of this dialog. When it is shown and beep is true, the current
     *  focus owner is remembered and the device beeps and vibrates as configured.
     *
     *  @param visible          Sets the dialog's visibility to this true or false
     *  @param beep             whether to notify the user when the dialog is shown
     */
    public void setVisible(boolean visible, boolean beep)
    {
        if (visible && beep)
        {
            // Saved so that focus can go back to the frame's previously focused component once the
            // dialog call returns.
            previousFocusOwner = FrameManager.getInstance().getFrame().getFocusOwner();
            
            // Reset the button pressed when shown
            buttonPressed = "";

            // Boolean.valueOf is true only for "true" in any letter case. So a missing key enables
            // the beep and vibration, while any other text disables them.
            boolean beepsDialog = Boolean.valueOf(HHTProperties.getProperty("dialogs.beep", "true")).booleanValue();
            boolean vibratesDialog = Boolean.valueOf(HHTProperties.getProperty("dialogs.vibrate", "true")).booleanValue();

            try
            {
                if (beepsDialog)
                {
                    boolean usingSymbolBeeper = Boolean.valueOf(HHTProperties.getProperty("symbol.beeper", "false")).booleanValue();
                    
                    // Both the property and Audio.isSupported() must agree; otherwise the default
                    // toolkit beep is used.
                    if(usingSymbolBeeper && Audio.isSupported())
                    {
                        // wait a second before using the Symbol beeper
                        log.warn("Sleeping for 1 second before playing Symbol beeper");
                        // Blocks the calling thread for one second before the dialog is made
                        // visible.
                        Thread.sleep(1000);
                        Audio.playBeeper("", 250, 250);
                    }
                    else
                    {
                        // default behavior
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
    
                if (vibratesDialog)
                {
                    NotifyDevice[] notifyDevices = Notification.getDeviceList();
    
                    // Every vibrator in the device list is set to a duration of 300 and started.
                    // Other notify devices are skipped.
                    for(int i=0; i<notifyDevices.length; i++)
                    {
                        if (notifyDevices[i] instanceof NotifyDeviceVIBRATOR)
                        {
                            NotifyDeviceVIBRATOR vib = (NotifyDeviceVIBRATOR)notifyDevices[i];
                            // The duration is written directly to the device object before
                            // setState starts it.
                            vib.duration = 300;
    
                            try
                            {
                                // start the vibrator
                                ((NotifyDevice)vib).setState(3);
                            }
                            catch (NotifyDeviceException ex)
                            {
                                // A failure on one vibrator is swallowed so the loop still reaches
                                // the remaining devices.
                                ;   // ignored
                            }
                        }
                    }
                }
            }
            catch (NoClassDefFoundError ncdfe)
            {
                // Raised when the device classes cannot be loaded at run time. Like the Throwable
                // case below, it only logs the error, so the dialog is still shown without
                // notification.
                log.error("Caught: " + ncdfe);
            }
            catch (Throwable t)
            {
                log.error("Caught: ", t);
            }
        }
        
        // Deferred with invokeLater so the focus work runs on the event thread after the current
        // work, including the show below, has finished. The field is read when the task runs, not
        // when it is queued.
        if (visible && this.defaultButton != null)
        {
            // Focus the default button once the dialog is showing
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    getRootPane().setDefaultButton(defaultButton);
                    defaultButton.requestDefaultFocus();
                    defaultButton.requestFocus();
                    defaultButton.grabFocus();

                    // After focusing the default button, this moves focus to the component before
                    // it in the focus traversal order.
                    FocusManager.getCurrentManager().focusPreviousComponent(defaultButton);
                }
            });
        }

        // Showing or hiding happens only after the beep, the one-second wait and the vibration
        // steps.
        super.setVisible(visible);

        // Runs for both showing and hiding, whenever an owner was captured earlier.
        if(previousFocusOwner!=null)
        {
            previousFocusOwner.requestFocus();
        }
        
        // Runs after super.setVisible returns, for both showing and hiding.
        if(clearOnClose)
        {
            clear();
        }
    }

    public void clear()
    {
        // Unhooks this dialog from each button before removing the button, so removed buttons can
        // no longer reach actionPerformed.
        listener = null;
        
        if(okButton!=null)
        {
            okButton.removeActionListener(this);
            mainPanel.remove(okButton);
            okButton = null;
        }
        if(cancelButton!=null)
        {
            cancelButton.removeActionListener(this);
            mainPanel.remove(cancelButton);
            cancelButton = null;
        }
        if(yesButton!=null)
        {
            yesButton.removeActionListener(this);
            mainPanel.remove(yesButton);
            yesButton = null;
        }
        if(noButton!=null)
        {
            noButton.removeActionListener(this);
            mainPanel.remove(noButton);
            noButton = null;
        }
        if(closeButton!=null)
        {
            closeButton.removeActionListener(this);
            mainPanel.remove(closeButton);
            closeButton = null;
        }
        if(continueButton!=null)
        {
            continueButton.removeActionListener(this);
            mainPanel.remove(continueButton);
            continueButton = null;
        }

        if(thisButton!=null)
        {
            thisButton.removeActionListener(this);
            mainPanel.remove(thisButton);
            thisButton = null;
        }
        
        if(previousButton!=null)
        {
            previousButton.removeActionListener(this);
            mainPanel.remove(previousButton);
            previousButton = null;
        }
        
        // Removes all caller content, so labels and controls must be added again before the next
        // show.
        if(panel1!=null)
        {
            panel1.removeAll();
        }
        
        defaultButton = null;
        // Without this, the root pane would keep pointing at a button that has been removed.
        getRootPane().setDefaultButton(null);
        
        // Also passes null to VHUtils.setDialog.
        VHUtils.setDialog(null);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The command is one of the "dialog.*" strings set in setMode, such as "dialog.YES".
        setButtonPressed(e.getActionCommand());
        // The forwarded event keeps the source and command but uses id ACTION_FIRST, which equals
        // ACTION_PERFORMED. Modifiers and timestamp are not copied.
        ActionEvent event = new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, e.getActionCommand());
        
        if (listener != null)
        {
            listener.actionPerformed(event);
            // Cleared so the listener hears at most one press until setActionListener is called
            // again.
            listener = null;
        }
        
        // Hiding is queued rather than done inline, so the listener and the current event dispatch
        // finish first. The hide goes through setVisible(false), which restores focus and, when
        // clearOnClose is set, clears the dialog.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setVisible(false);
            }
        });
    }

    private void jbInit()
    throws Exception
    {
        // Goes through the overridden setBounds, so the x of 0 centres the dialog. With a 240-wide
        // frame, x becomes 240/2 - 238/2 = 1.
        this.setBounds(new Rectangle(0, 144, 238, 130));
        mainPanel.setBounds(new Rectangle(0, 0, 240, 130));
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBackground(Color.white);

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(null);
        buttonPanel.setBounds(new Rectangle(0, 0, 240, 30));
        panel1.setBounds(new Rectangle(0, 0, 240, 70));
        // Zero rows with one column means the number of rows grows with each added component.
        panel1.setLayout(new GridLayout(0,1));
        panel1.setBackground(Color.white);

        // Row 0, three columns wide, taking all extra space. setMode later resets these values
        // before placing buttons.
        gbc.fill = GridBagConstraints.BOTH ;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(panel1, gbc);

        getContentPane().add(mainPanel);
        // The window's close control does nothing, so the dialog is dismissed by its buttons or by
        // code.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(" ");

    }

    /**
     *  An X value of zero centres the dialog horizontally on the frame.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // Only an x of exactly 0 is treated as a request to centre. Any other x, including
        // negative ones, is passed through unchanged.
        if (x == 0)
        {
            Dimension d = VHUtils.getFrame().getSize();
            // Integer division floors each half. For example, a frame width of 240 and a dialog
            // width of 239 give 120 - 119 = 1. If the dialog is wider than the frame, x becomes
            // negative.
            int newX = (d.width / 2) - (width / 2);
            super.setBounds(newX, y, width, height);
        }
        else
            super.setBounds(x, y, width, height);
    }
}
