/*
 * A prompt panel with optional content and up to four action buttons, shown in place of a parent
 * container's contents. Callers add a prompt, content and actions, then call setVisible(true),
 * which hides the keypad if it was showing and, on a later event-queue pass, lays out the buttons,
 * attaches the panel to the parent and focuses the root pane's default button. Any button click
 * calls setVisible(false), which empties this panel and the parent and restores the keypad if this
 * panel hid it.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.FrameManager;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A modal panel containing a number of buttons - used when the user must
 * choose between two or more options.
 * When shown this panel hides the keypad (if applicable) and adds itself
 * to its parent container.
 *
 *
 */
public class VHOptionsPanel extends JPanel implements ActionListener {

    private static final Logger log = Logger.getLogger( VHOptionsPanel.class );

    /**
     * Named button counts; the buttons array allows four, its fixed size.
     */
    public static final int ONE_BUTTON = 1;
    public static final int TWO_BUTTONS = 2;
    public static final int THREE_BUTTONS = 3;
    public static final int FOUR_BUTTONS = 4;

    // The container this panel adds itself to
    private JPanel parentContainer;

    // We remember this so it can be restored to its former state on cleanup
    private boolean keypadWasVisible = false;

    // Panels holding the buttons and the prompt
    private JPanel buttonPanel;
    private JPanel controlPanel;
    private JLabel promptLabel;

    // The buttons
    private VHButton[] buttons;

    /**
     * Number of buttons added so far and the next free slot; clear resets it to zero.
     */
    private int nextButtonIndex = 0;

    /**
     * The given container is emptied and given a BorderLayout when the panel is shown, and emptied
     * again when it is hidden.
     */
    public VHOptionsPanel( JPanel container ) {
        super();
        parentContainer = container;
        initComponents();
    }

    private void initComponents() {
        setLayout( new BorderLayout( 5, 5 ) );
        setBorder( BorderFactory.createLineBorder( Color.black, 1 ) );

        /*
         * Panel to contain all the components of the option panel
         */
        controlPanel = new JPanel( new BorderLayout( 0, 5 ) );

        /*
         * The prompt
         */
        promptLabel = new JLabel();
        Font labelFont = new Font( "Dialog", Font.BOLD, 14 );
        promptLabel.setFont( labelFont );
        promptLabel.setHorizontalAlignment( SwingConstants.CENTER );

        controlPanel.add( promptLabel, BorderLayout.CENTER );

        /*
         * holds the buttons
         */
        buttonPanel = new JPanel();
        buttonPanel.setLayout( new GridBagLayout() );

        buttonPanel.setBackground( Color.white );
        controlPanel.add( buttonPanel, BorderLayout.SOUTH );
        // controlPanel is also added again by layoutButtons, since clear removes every child of
        // this panel.
        add( controlPanel, BorderLayout.SOUTH );

        /*
         * production of max 4 buttons.
         */
        buttons = new VHButton[4];
    }

    public void addContent( JPanel panel ) {
        add( panel, BorderLayout.CENTER );
    }

    public void addPrompt( String promptText ) {
        promptLabel.setText( promptText );
    }
    
    public VHButton addAction( Action a ) {
        return addAction( a, false );
    }

    /**
     * Both the action and this panel listen to the button, so one click runs the action and also
     * hides the panel. A fifth call before clear throws ArrayIndexOutOfBoundsException because the
     * array holds four buttons.
     */
    public VHButton addAction( Action a, boolean defaultAction ) {
        // "Name" is the value of Action.NAME, so the button label comes from the action's name.
        String buttonName = (String)a.getValue( "Name" );
        VHButton button = VHUtils.createImageButton( buttonName, true );
        button.setEnabled( a.isEnabled() );
        button.addActionListener( a );
        button.addActionListener( this );
        if( defaultAction ) {
            button.setDefaultCapable( true );
            button.requestDefaultFocus();
            // Making the button the frame's default lets the Enter key fire it, and setVisible
            // later gives it focus.
            FrameManager.getInstance().getFrame().getRootPane().setDefaultButton( button );
        }
        buttons[nextButtonIndex] = button;
        nextButtonIndex++;
        log.debug( "added new button at index: " + nextButtonIndex + " with button name: " + buttonName );
        return button;
    }

    private void layoutButtons() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets( 0, 0, 4, 10 );

        // Buttons go left to right in row 0, one column each, with a gap on the right and below.
        for( int i = 0; i < nextButtonIndex; i++ ) {
            VHButton button = buttons[i];
            buttonPanel.add( button, gbc );
            gbc.gridx++;
        }
        add( controlPanel, BorderLayout.SOUTH );
    }

    /**
     * Show this modal panel
     *
     */
    public void setVisible( boolean b ) {
        // Visibility changes first; building the layout and attaching to the parent follow it.
        super.setVisible( b );
        if( b ) {
            // turn the keypad off
            if( VHUtils.isKeyPadVisible() ) {
                keypadWasVisible = true;
                VHUtils.setKeypadVisible( false );
            }
            // Layout and attaching are queued on the event thread so they run after the current
            // event finishes; the default button is focused only after the panel is in the frame.
            SwingUtilities.invokeLater( new Runnable( ) {
                        public void run( ) {
                            layoutButtons();
                            addSelfToParent();
                            JButton defaultBtn = FrameManager.getInstance().getFrame().getRootPane().getDefaultButton();
                            if( defaultBtn != null )
                                defaultBtn.requestFocus();
                        }
                    } );
        } else {
            // clear removes the buttons, the content and controlPanel from this panel, so a later
            // show needs actions and content added again.
            clear();
            parentContainer.removeAll();
            if( keypadWasVisible )
                VHUtils.setKeypadVisible( true );
            // Resetting the flag keeps a later show from restoring a keypad it did not hide.
            keypadWasVisible = false;
        }
    }

    private void addSelfToParent() {
        // The parent's layout is replaced so this panel fills its center; the frame is then
        // validated and repainted to show it.
        parentContainer.setLayout( new BorderLayout() );
        parentContainer.add( this, BorderLayout.CENTER );
        VHUtils.getFrame().invalidate();
        VHUtils.getFrame().validate();
        VHUtils.getFrame().repaint();
    }

    /**
     * The prompt label keeps its text; only buttons and children are removed.
     */
    public void clear() {
        log.debug( "removing buttons from button panel" );
        buttonPanel.removeAll();

        for( int i = 0; i < buttons.length; i++ ) {
            buttons[i] = null;
        }
        nextButtonIndex = 0;
        removeAll();
    }

    /**
     * Any button click closes the panel.
     */
    public void actionPerformed( ActionEvent e ) {
        setVisible( false );
    }
}
