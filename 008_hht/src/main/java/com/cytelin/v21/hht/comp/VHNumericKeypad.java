/*
 * An on-screen keypad that turns button clicks into key events. Each button's action command holds
 * a key code as a decimal string. actionPerformed parses that code back and dispatches a pressed,
 * typed and released KeyEvent to the window holding the keypad, so whichever component has focus
 * receives them as typed keys. The Clear key can instead be routed to a registered listener when
 * clearDeletes is set. The extra key at the bottom is a period or a minus, chosen by a property.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * An on-screen keypad for entering numberical data.
 * Allows entry of numeric data by clicking on a 'keypad' using the mouse pointer.
 * The actual keyevents are generated and dispatched to the owner window.
 *
 *
 */
public class VHNumericKeypad extends JPanel implements ActionListener {

    /**
     * One constraints object is changed between add calls; GridBagLayout copies the constraints
     * when each component is added, so later changes do not move buttons already placed.
     */
    private GridBagConstraints gbc = new GridBagConstraints();

    /**
     * Found on the first click rather than at construction, because the panel may have no window
     * ancestor until it is shown.
     */
    private Window appWindow;

    private JButton multikeyBtn;

    // Set to true when clearAction is implematned as the 'trash' can ie. deletes the field
    private boolean clearDeletes = false;
    private ActionListener clearActionListener;
    /**
     * Also the character code of '-', so the char cast in actionPerformed turns it into a minus
     * sign.
     */
    protected static final int VK_MINUS = 45;

    private static final Logger log = Logger.getLogger( VHNumericKeypad.class );

    /**
     * Builds a new keypad on every call; no instance is shared.
     */
    public static synchronized VHNumericKeypad instance() {
        return new VHNumericKeypad();
    }

    /**
     * If jbInit throws, the error is logged and the keypad keeps whatever buttons were added
     * before the failure.
     */
    public VHNumericKeypad() {

        try {
            jbInit();
        } catch( Exception ex ) {
            log.error( "Caught exception initialising numeric keypad: ", ex );
        }
    }

    public void jbInit() throws Exception {

        setName( "NumericKeypad" );

        setLayout( new GridBagLayout() );

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(2, 2, 2, 2);

        add( createButton( "7", "narrow", KeyEvent.VK_7 ), gbc );
        gbc.gridx = 1;
        add( createButton( "8", "narrow", KeyEvent.VK_8 ), gbc );
        gbc.gridx = 2;
        add( createButton( "9", "narrow", KeyEvent.VK_9 ), gbc );

        // Backspace is the standard backspace key code
        gbc.gridx = 3;
        JButton bkspaceBtn = createButton( "BkSp", "narrow", KeyEvent.VK_BACK_SPACE );
        add( bkspaceBtn, gbc );

        gbc.gridy = 1;
        gbc.gridx = 0;
        add( createButton( "4", "narrow", KeyEvent.VK_4 ), gbc );
        gbc.gridx = 1;
        add( createButton( "5", "narrow", KeyEvent.VK_5 ), gbc );
        gbc.gridx = 2;
        add( createButton( "6", "narrow", KeyEvent.VK_6 ), gbc );

        gbc.gridx = 3;
        JButton clearBtn = createButton( "Clear", "narrow", KeyEvent.VK_CLEAR );
        add( clearBtn, gbc );

        gbc.gridy = 2;
        gbc.gridx = 0;
        add( createButton( "1", "narrow", KeyEvent.VK_1 ), gbc );
        gbc.gridx = 1;
        add( createButton( "2", "narrow", KeyEvent.VK_2 ), gbc );
        gbc.gridx = 2;
        add( createButton( "3", "narrow", KeyEvent.VK_3 ), gbc );

        gbc.gridx = 3;
        // Enter covers rows 2 and 3 of column 3; gridheight is reset straight after so later
        // buttons take one row.
        gbc.gridheight = 2;
        add( createButton( "Enter", "narrow", KeyEvent.VK_ENTER ), gbc );

        gbc.gridheight = 1;
        gbc.gridy = 3;
        gbc.gridx = 0;
        // Zero covers columns 0 and 1 of the last row, leaving column 2 for the multikey button.
        gbc.gridwidth = 2;
        add( createButton( "0", "narrow", KeyEvent.VK_0 ), gbc );

        gbc.gridwidth = 1;
        gbc.gridx = 2;

        // With "." the key is a plain button sending the period key code; with "-" it is an image
        // button sending VK_MINUS and starts disabled until setMultikeyEnabled(true) is called.
        String multikeyString = HHTProperties.getProperty( "numeric.keypad.multikey", "." );
        if( multikeyString.equals( "." ) ) {
            multikeyBtn = new VHButton( "." );
            multikeyBtn.setActionCommand( String.valueOf( KeyEvent.VK_PERIOD ) );
            multikeyBtn.addActionListener( this );
        } else if( multikeyString.equals( "-" ) ) {
            multikeyBtn = createButton( "minus", "narrow", VK_MINUS );
            setMultikeyEnabled( false );
        }
        add( multikeyBtn, gbc );
    }

    public void setMultikeyEnabled( boolean b ) {
        multikeyBtn.setEnabled( b );
    }

    // set to true when the clearActionListener is 'the trash can'
    public void setClearDeletes( boolean b ) {
        clearDeletes = b;
    }

    public void addClearActionListener( ActionListener l ) {
        clearActionListener = l;
    }

    /**
     * The key code is stored as decimal text, for example "55" for VK_7, and parsed back in
     * actionPerformed.
     */
    protected JButton createButton( String lbl, int keyValue ) {
        JButton btn = VHUtils.createImageButton( lbl, "normal" );
        btn.setActionCommand( "" + keyValue );
        btn.addActionListener( this );
        return btn;
    }

    protected JButton createButton( String lbl, String type, int keyValue ) {
        JButton btn = VHUtils.createImageButton( lbl, type, "normal" );
        btn.setActionCommand( "" + keyValue );
        btn.addActionListener( this );
        return btn;
    }

    /**
     * Dispatch a keyevent from here to the owner window
     *
     */
    public void actionPerformed( ActionEvent e ) {

        if( appWindow == null ) {
            appWindow = VHUtils.getWindowAncestor( this );
        }
        // For digits, period, backspace and enter the key code equals the character code, so the
        // cast gives the typed character; for example VK_7 is 55, which is '7'.
        int keyCode = Integer.parseInt( ( (JButton)e.getSource() ).getActionCommand() );
        char keyChar = (char)keyCode;

        // Clear goes to the clear listener only when a text component has focus, clearDeletes is
        // true and a listener is set; otherwise it is dispatched as an ordinary VK_CLEAR key.
        if( keyCode == KeyEvent.VK_CLEAR ) {
            Component focusedComp = appWindow.getFocusOwner();
            if( ( focusedComp instanceof JTextComponent ) && clearDeletes && ( clearActionListener != null ) ) {
                clearActionListener.actionPerformed( new ActionEvent( this, 0, "ClearDelete" ) );
                return;
            }
        }

        try {
            long eventTime = System.currentTimeMillis();
            appWindow.dispatchEvent( new KeyEvent( this, KeyEvent.KEY_PRESSED, eventTime, 0, keyCode, keyChar ) );
            // The typed event carries VK_UNDEFINED as its key code, as AWT requires for KEY_TYPED
            // events; all three events share one timestamp.
            appWindow.dispatchEvent( new KeyEvent( this, KeyEvent.KEY_TYPED, eventTime, 0, KeyEvent.VK_UNDEFINED, keyChar ) );
            appWindow.dispatchEvent( new KeyEvent( this, KeyEvent.KEY_RELEASED, eventTime, 0, keyCode, keyChar ) );
        } catch( Throwable t ) {
            log.error( "Caught exception dispatching keyevent to window: ", t );
        }
    }
}
