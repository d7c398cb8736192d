/*
 * Builds a fixed-size modal dialog that lists wireless link details in a two-column grid of
 * captions and bold value labels. The value labels start empty. The public setters turn raw
 * readings into their text and are called by whichever code holds the dialog, such as the polling
 * task of the Wi-Fi indicator.
 */
package com.cytelin.v21.hht.comp;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WifiStatusDialog extends VHDialog {
    private JLabel associatedLabel;
    private JLabel signalStrengthLabel;
    private JLabel signalQualityLabel;
    private JLabel accessPointMACLabel;
    private JLabel essidLabel;
    private JLabel linkSpeedLabel;
    public WifiStatusDialog( Frame owner ) {
        super( owner );
        createComponents();
    }
    
    private void setupTestValues(){
        this.setAssociatedLabel( false );
    
        this.setSignalStrength( 0 );

        this.setAccessPointMAC( "AA:BB:CC:DD:EE:FF" );
        this.setESSID( "MyWLANName" );
        this.setLinkSpeed( 2 );
        this.setSignalQuality( 2 );
    }
    
    private void createComponents(){
              
        // Position and size are fixed in absolute pixels rather than computed from the contents.
        this.setBounds( new Rectangle(0, 95, 236, 177) );

        this.setMode( 1 );
        
        this.setModal( true );

        this.setTitle( "Wireless Connection Status" );
                    
        // Captions go in column 0 and values in column 1, one row each. The value labels must be
        // added in the same row order as the captions so each reading sits beside its caption.
        JPanel p = new JPanel( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        // Every cell gets a top inset of 4 and a left inset of 2 pixels, and captions and values
        // anchor to the west.
        gbc.insets = new Insets( 4, 2, 0, 0 );
        
        //Create labels
        p.add( new JLabel( "Associated: "), gbc );
        gbc.gridy ++;
        p.add( new JLabel( "AP MAC: "), gbc );
        gbc.gridy ++;
        p.add( new JLabel( "ESSID: "), gbc );
        gbc.gridy ++;
        p.add( new JLabel( "Signal Quality: "), gbc );
        gbc.gridy ++;
        p.add( new JLabel( "Signal Strength: "), gbc );
        gbc.gridy ++;
        p.add( new JLabel( "Link Speed: "), gbc );
        
        //Create value labels
        gbc.gridy = 0;
        // The row counter restarts at 0 for the value column.
        gbc.gridx = 1;
        
        this.associatedLabel = new JLabel();
        this.signalStrengthLabel = new JLabel();
        this.signalQualityLabel = new JLabel();
        this.accessPointMACLabel = new JLabel();
        this.essidLabel = new JLabel();
        this.linkSpeedLabel = new JLabel();
        
        // All value labels share one bold 14-point font so readings stand out from the plain
        // captions.
        Font boldFont = new Font( "Tahoma", Font.BOLD, 14 );
        associatedLabel.setFont( boldFont );
        signalStrengthLabel.setFont( boldFont );
        signalQualityLabel.setFont( boldFont );
        accessPointMACLabel.setFont( boldFont );
        essidLabel.setFont( boldFont );
        linkSpeedLabel.setFont( boldFont );
        
        p.add( associatedLabel, gbc );
        gbc.gridy ++;
        p.add( accessPointMACLabel, gbc );
        gbc.gridy ++;
        p.add( essidLabel, gbc );
        gbc.gridy ++;
        p.add( signalQualityLabel, gbc );
        gbc.gridy ++;
        p.add( signalStrengthLabel, gbc );
        gbc.gridy ++;
        p.add( linkSpeedLabel, gbc ); 
        // Row 6 is left for the padding panel below.
        gbc.gridy ++;
        
        //Padding
		gbc.gridwidth = 2;
		// The empty panel spans both columns and takes the extra space through its large weights,
		// keeping the rows packed at the top.
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 100;
		gbc.weighty = 100;
		p.add(new JPanel(), gbc);
        
        this.add( p );
    }
    
    public void setAssociatedLabel( boolean b ){
        if ( b ){
            this.associatedLabel.setText( "Yes" );
        } else {
            this.associatedLabel.setText( "No" );
        } 
    }
    
    public void setAccessPointMAC( String s ){
        // The address is shown upper-cased; a null argument throws NullPointerException.
        this.accessPointMACLabel.setText( s.toUpperCase() );
    }
    
    public void setESSID( String s ){
        this.essidLabel.setText( s );
    }
    
    /**
     * Maps 1 to 5 onto words from Poor to Excellent; any other value, such as 0 or 6, shows
     * Unknown.
     */
    public void setSignalQuality( int quality ){
        String labelText;
        switch ( quality ){
        	case 1: labelText = "Poor";
        	break;
        	case 2: labelText = "Fair";
        	break;
        	case 3: labelText = "Good";
        	break;
        	case 4: labelText = "Very Good";
        	break;
        	case 5: labelText = "Excellent";
        	break;
        	default: labelText = "Unknown";
        }
        this.signalQualityLabel.setText( labelText );
    }
    
    public void setSignalStrength( int strength ){
        // Example: 73 is shown as "73 %", with the number shown as given.
        this.signalStrengthLabel.setText( "" + strength + " %" );
    }
    
    public void setLinkSpeed( int speed ){
        // Example: 11 is shown as "11 Mbps".
        this.linkSpeedLabel.setText( "" + speed + " Mbps" );
    }
}
