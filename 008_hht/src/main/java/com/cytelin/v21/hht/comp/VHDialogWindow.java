package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * A dialog consisting of a panel in the main area and one to four buttons.
 * <p>The dialog has no title or other indication of what it is. It is up to
 * the developer to provide the content.</p>
 * 
 * <p>While the dialog is shown, the frame's glass pane is made visible and the
 * frame is disabled. Mouse presses on the glass pane bring the window back to the
 * front of the display.</p>
 */
public class VHDialogWindow extends JWindow
implements ActionListener
{
    final static Logger log = Logger.getLogger(VHDialogWindow.class);

    public static final int ONE_BUTTON = 1;
    public static final int TWO_BUTTONS = 2;
    public static final int THREE_BUTTONS = 3;
    public static final int FOUR_BUTTONS = 4;
    
    /**
     * A JPanel containing the buttons the dialog can have. It is added to the SOUTH
     * of the BorderLayout manager.
     */
    private JPanel buttonPanel;

    /** an array of the only 4 buttons a dialog can have */
    private VHButton[] buttons;
    
    /** The next button to slot into the dialog */
    private int nextButtonIndex = 0;
    
    /** Keeps the window in front while the glass pane is shown */
    private final MouseAdapter mouseConsumer = new MouseAdapter()
    {
        public void mouseReleased(MouseEvent e)
        {
            VHDialogWindow.this.toFront();
        }
        
        public void mousePressed(MouseEvent e)
        {
            VHDialogWindow.this.toFront();
        }
    };
    
    
    /**
     * Create a new dialog
     * @param parent the parent of the dialog
     */
    public VHDialogWindow(Frame parent)
    {
        super(parent);
        
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }        
    }
    
    
    /**
     * Initiate the components.
     */
    private void initComponents()
    {
        // The content pane must be a JPanel before setBorder() runs, since setBorder() casts it.
        setContentPane(new JPanel(new BorderLayout(5, 5))); 
        setBorder(BorderFactory.createLineBorder(Color.black, 1));

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setBackground(Color.white);
        
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);        

        buttons = new VHButton[FOUR_BUTTONS];
    }


    /**
     * Sets the border of the main content panel only
     * @param border the border to set around the panel
     */
    public void setBorder(Border border)
    {
        ((JPanel) getContentPane()).setBorder(border);
    }

    
    /**
     * Add a JPanel to the centre of the dialog
     * @param panel the content panel
     */
    public void add(JPanel panel)
    {
        // clear() removes this panel on every hide, so add it again before each showing.
        getContentPane().add(panel, BorderLayout.CENTER);
    }


    /**
     * Add an action to the dialog.
     * The name of the button is taken from the Action supplied.
     * @param action an action to associate with the button
     * @return the button
     */
    public VHButton addAction(Action action)
    {
        // The action's NAME must be a String. The enabled state is copied from the action only
        // here.
        String buttonName = (String) action.getValue(Action.NAME);
        VHButton button = VHUtils.createImageButton(buttonName);
        button.setEnabled(action.isEnabled());
        button.addActionListener(action);
        button.addActionListener(this);
        buttons[nextButtonIndex] = button;
        // Counts buttons added since the last clear(). A fifth addAction() before clear()
        // overflows the four-slot array.
        nextButtonIndex++;
        
        // The logged index is taken after the increment, so it counts from 1.
        log.info("added new button at index: " + nextButtonIndex + " with button text: " + button.getText());
                
        return button;
    }
    
    /**
     * Add the buttons specified from the array and insert them into the dialog
     */
    final void layoutButtons()
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0,0,5,5);
        
        // Buttons form one row, left to right in add order, with 5 pixels below and to the right
        // of each.
        for(int i = 0; i < nextButtonIndex; i++)
        {
          VHButton button = buttons[i];
            log.info("adding button with name: " + button.getText());
            buttonPanel.add(button, gbc);
            gbc.gridx++;
        }        
        
        // Put back because clear() empties the whole content pane, button panel included.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);        
    }


    public void setVisible(final boolean visible)
    {
        // All work is queued on the event thread, so the window has not changed when this returns.
        SwingUtilities.invokeLater(
             new Runnable()
             {
                 public void run()
                 {
                     if(visible)
                     {
                         log.info("being made visible, laying out buttons");
                         layoutButtons();
                
                         Component glassPane = VHUtils.getFrame().getGlassPane();
                         // One listener instance is kept for the window's life, so
                         // removeMouseListener() on hide detaches exactly the one added on show.
                         glassPane.addMouseListener(mouseConsumer);
                         glassPane.setVisible (true);
                         VHUtils.getFrame().setEnabled(false);
                     }
                     else
                     {
                         log.info("being hidden. clearing contents");
                         // Contents are dropped before the frame is re-enabled. Buttons and
                         // content must be added again for the next showing.
                         clear();
                         
                         Component glassPane = VHUtils.getFrame().getGlassPane();
                         glassPane.removeMouseListener(mouseConsumer);
                         glassPane.setVisible (false);
                         VHUtils.getFrame().setEnabled(true);
                     }
                            
                    setSuperVisible(visible);
                 }
             });
    }    

    final void setSuperVisible(boolean visible)
    {
        // Lets the queued Runnable reach JWindow.setVisible, since calling setVisible() there
        // would only queue itself again.
        super.setVisible(visible);
    }
    
    
    public void dispose()
    {
        clear();
        super.dispose();
    }
    
    /**
     * Remove all content from the dialog
     */
    public void clear()
    {
        log.info("removing buttons from button panel");
        buttonPanel.removeAll();
        
        for(int i = 0; i < buttons.length; i++)
            buttons[i] = null;
        
        nextButtonIndex = 0;
        
        getContentPane().removeAll();
    }
    
    
    /**
     * When the button is pressed our job is to hide us
     */
    public void actionPerformed(ActionEvent e)
    {
        // The hide is queued, so the button's Action still runs before clear() empties the window.
        setVisible(false);
    }
}
