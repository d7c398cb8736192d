/*
 * A panel that reads a product for the code typed into an order field and tells registered
 * listeners when the read succeeds. An action from the field reads the product, shows a busy
 * cursor and routes auth and network failures to timeout or error handling. An unknown code is
 * recorded with the previous good code and shown in a modal message; a found product passes
 * checkStatus before listeners receive READ_SUCCESSFUL. The search button instead switches the
 * main frame's tab pane to the order search tab, which the constructor locates once.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.goodsin.GoodsInOrderSearch;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.UnkownProduct;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.InactivityTimer;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.AuthenticationException;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Panel with an order field and a search button which can be used to trigger
 * events based on user input. Listeners are notified when a product is read
 * successfully.
 *
 *
 */
public class VHOrderAccept extends JPanel implements ActionListener {

    // default logger

    private static final Logger log = Logger.getLogger( VHOrderAccept.class );

    // Data

    protected VHLabelTextField orderField = new VHLabelTextField();
    
    /**
     * Created on the first addActionListener call; null until then.
     */
    private Vector listeners;

    protected Product product;

    /**
     * Text shown in the dialog when no product is found; setInvalidMessage replaces it.
     */
    private String message = "Invalid Product/Barcode";

    /**
     * Code from the last read that found a product; it is stored as the previous code on the next
     * unknown-product record.
     */
    private String enteredCode = "";

    public static final String READ_SUCCESSFUL = "Product Read Successful";

    private int searchTabIndex;

    private VHTabbedPane tabPane;

    private GoodsInOrderSearch searchPanel;

    /**
     * Creates the order field and search button and locates the order search tab.
     */
    public VHOrderAccept() {
        // A failure in jbInit is printed, and the tab lookup below still runs.
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
        // locate the order search panel
        tabPane = ( (MainApp)VHUtils.getFrame() ).getTabbedPane();
        // Requires the frame to be a MainApp whose tab pane has a tab of this name; otherwise the
        // cast or lookup fails while constructing.
        searchTabIndex = tabPane.indexOfTabName( "GoodsInOrderSearch" );
        searchPanel = (GoodsInOrderSearch)tabPane.getRealComponentAt( searchTabIndex );
    }

    void jbInit() throws Exception {

        orderField.setLabelWidth( 60 );
        orderField.setLabel( "Order" );
        orderField.setMaxLength( 25 );
        orderField.getTextField().setColumns( 15 );
        orderField.addActionListener( this );
        setLayout( new GridBagLayout( ) );

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        add( orderField, gbc );

        gbc.weightx = 100.0;
        gbc.gridx = 1;

        JPanel bp = new JPanel( new BorderLayout( ) );

        ImageIcon searchIcon = VHUtils.createImageIcon( "icons/search-small.gif" );
        // The search icon is given for both states of the image button.
        VHButton searchButton = new VHImageButton( null, searchIcon, searchIcon, true );
        searchButton.setBorder( new EmptyBorder( 2, 2, 2, 2 ) );
        searchButton.setFocusPainted( true );
        searchButton.setDefaultCapable( false );
        // This command is how actionPerformed tells the search button apart; any other command is
        // handled as an order entry.
        searchButton.setActionCommand( "GoodsInOrderSearch" );
        searchButton.addActionListener( this );

        bp.add( searchButton, BorderLayout.WEST );

        gbc.insets = new Insets( 0, 5, 0, 0 );
        add( bp, gbc );
    }

    public void actionPerformed( ActionEvent e ) {

        if( e.getActionCommand( ).equals( "GoodsInOrderSearch" ) ) {
            log.info( "displaying order search" );
            // The search panel is given the frame title and the current tab index before its tab
            // is enabled and selected.
            searchPanel.setCaller( VHUtils.getFrame( ).getTitle( ), tabPane.getSelectedIndex( ) );
            tabPane.setEnabledAt( searchTabIndex, true );
            tabPane.setSelectedIndex( searchTabIndex );

        } else {

            // An empty field is ignored without a read.
            if( !orderField.getText( ).equals( "" ) ) {
                try {
                    BusyCursor.showBusyCursor( );
                    product = doProductRead( );
                } catch( AuthenticationException ae ) {
                    BusyCursor.hideBusyCursor();
                    log.warn( "Caught AuthenticationException: ", ae );
                    // An authentication failure triggers the inactivity timeout; product keeps its
                    // previous value because the assignment never ran.
                    InactivityTimer.getInstance().triggerTimeout();
                    return;
                } catch( CommsException ce ) {
                    BusyCursor.hideBusyCursor( );
                    VHUtils.networkError( ce );
                    return;
                } catch( Exception ex ) {
                    // Like the two cases above, this returns before any listener runs.
                    BusyCursor.hideBusyCursor();
                    log.error( "Caught Exception: ", ex );
                    VHUtils.networkError( ex );
                    return;
                } finally {
                    BusyCursor.hideBusyCursor( );
                }

                // No product: the typed code, the last good code and the frame title are recorded
                // as an unknown product, then a modal message is shown and the field reset.
                if( product == null ) {
                    UnkownProduct up = new UnkownProduct( );
                    up.setCode( orderField.getText( ) );
                    up.setPreviousCode( enteredCode );
                    // Requires the top-level ancestor to be a VHFrame.
                    up.setApplication( ( (VHFrame)getTopLevelAncestor( ) ).getTitle( ) );
                    up.insert( );

                    VHUtils.getDialog( ).add( new JLabel( message ) );
                    VHUtils.getDialog( ).setMode( 1 );
                    VHUtils.getDialog( ).setModal( true );
                    VHUtils.getDialog( ).setVisible( true );
                    reset( );
                    return;
                } 			
                // Updated before checkStatus, so a found product that fails the status check still
                // becomes the last good code.
                enteredCode = orderField.getText();
    			
                // check the status of the Order
                if( !checkStatus( ) ) {
                    reset( );
                    return;
                }
    			
                if( listeners != null ) {
                    // One event with the READ_SUCCESSFUL command is passed to every listener in
                    // the order they were added.
                    ActionEvent ae = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, READ_SUCCESSFUL );
                    for( int i = 0; i < listeners.size( ); i++ ) {
                        ( (ActionListener)listeners.elementAt( i ) ).actionPerformed( ae );
                    }
                }
            } else {
                log.debug( "skipping scan as field is empty" );
            }
        }
    }

    /**
     * Subclasses may override this to change how a code is looked up; a null result is treated as
     * an unknown product.
     */
    protected Product doProductRead( ) throws Exception {
        return Product.read( orderField.getText() );
    }

    public void addActionListener( ActionListener al ) {
        if( listeners == null ) {
            listeners = new Vector<ActionListener>( );
        }
        listeners.addElement( al );
    }

    public void removeActionListener( ActionListener al ) {
        if( listeners != null ) {
            listeners.removeElement( al );
        }
    }

    /**
     * Key listeners are attached to the inner text field, not to this panel.
     */
    public void addKeyListener( KeyListener kl ) {
        orderField.addFieldKeyListener( kl );
    }

    public void removeKeyListener( KeyListener kl ) {
        orderField.removeFieldKeyListener( kl );
    }

    public Product getProduct( ) {
        return product;
    }

    /**
     * A null product is ignored; otherwise the field shows its SKU.
     */
    public void setProduct( Product prod ) {
        if( prod != null ) {
            product = prod;
            orderField.setText( prod.getSku() );
        }
    }

    /**
     * Only the order field changes; the search button keeps its own state.
     */
    public void setEnabled( boolean state ) {
        orderField.setEnabled( state );
    }

    public boolean isEnabled( ) {
        return orderField.isEnabled( );
    }

    public void setText( String text ) {
        orderField.setText( text );
    }

    public String getText( ) {
        return orderField.getText( );
    }

    public void requestFocus( ) {
        if( orderField.isEnabled( ) ) {
            orderField.requestFocus( );
        }
    }

    public boolean hasFocus( ) {
        return orderField.hasFocus( );
    }

    /**
     * Clears the text and product and returns focus to the field; enteredCode is kept.
     */
    public void reset( ) {
        orderField.setText( "" );
        product = null;
        orderField.setCaretPosition( 0 );
        orderField.requestFocus( );
    }

    public void setInvalidMessage( String message ) {
        this.message = message;
    }

    public String getEnteredCode( ) {
        return enteredCode;
    }

    public void selectAll( ) {
        orderField.selectAll( );
    }

    public VHLabelTextField getField( ) {
        return orderField;
    }

    /**
     * Override this in subclasses to change the field behaviour from the defaults
     *
     * @return boolean Returns true if the checked is successful
     */
    protected boolean checkStatus( ) {
        // The default accepts every order.
        return true;
    }
}
