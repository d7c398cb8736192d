/*
 * Draws a small signal-bar indicator for the wireless link and opens a status dialog on
 * double-click. Each instance starts a background thread. When Spectrum24 reports support, that
 * thread polls association and signal strength once a second and posts them to the event dispatch
 * thread, where paintComponent reads them. The statusDialog field is shared between the mouse
 * listener and the poller: it holds the dialog while it is shown, and the poller copies fresh
 * readings into it on each cycle.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

import symbol.Spectrum24;

public class VHWifiStatus extends JComponent {
    private static final Logger log = Logger.getLogger( VHWifiStatus.class );

    /**
     * Non-null only while a dialog opened by double-click is showing; it is written and read on
     * the event dispatch thread.
     */
    WifiStatusDialog statusDialog;

    /**
     * This flag and signalStrength are written only by the poller's queued task on the event
     * dispatch thread, then read in paintComponent.
     */
    private boolean associated = false;

    private int signalStrength = 0;

    public VHWifiStatus() {
        // Minimum, preferred and maximum sizes are equal, fixing the indicator at 10 by 16 pixels
        // in layouts that honor them.
        setMinimumSize( new Dimension( 10 , 16 ) );
        setPreferredSize( new Dimension( 10 , 16 ) );
        setMaximumSize( new Dimension( 10 , 16 ) );
        addMouseListener( new PopupMouseListener( this ) );

        // One polling thread is started per instance.
        new Thread( new WiFiInfoUpdator() ).start();
    }

    protected void paintBorder(Graphics g) {
        g.setColor( Color.darkGray );
        g.drawRect( 0 , 0 , getWidth() - 1 , getHeight() - 1 );
    }

    public void paintComponent(Graphics g) {
        int bars;

        if ( associated ) {
            g.setColor( Color.green );
            // Example: a strength of 73 gives 73 / 20 = 3 green bars.
            bars = signalStrength / 20; // 0-5 scale
        } else {
            g.setColor( Color.red );
            bars = 5; // Not associated: draw the full set in red
        }

        // Bars are 2 pixels tall and stacked every 3 pixels from the bottom; at 16 pixels high
        // they start at y = 13, 10, 7, 4 and 1.
        int y = getHeight() - 3;
        for ( int i = 0; i < bars; i++ ) {
            g.fillRect( 1 , y , getWidth() - 2 , 2 );
            y -= 3;
        }

        g.setColor( Color.darkGray );
        // At 16 pixels high the interval is 3, so lines fall at y = 3, 6, 9, 12 and 15, in the
        // 1-pixel gaps between bars and below the lowest bar.
        int gridInterval = getHeight() / 5;// five evenly spaced grid lines
        int gy = gridInterval;
        for ( int i = 0; i < 5; i++ ) {
            g.drawLine( 1 , gy , getWidth() - 2 , gy );
            gy += gridInterval;
        }
    }

    static class PopupMouseListener extends MouseAdapter {
        final VHWifiStatus status;

        private PopupMouseListener(final VHWifiStatus status) {
            this.status = status;
        }

        public void mouseClicked(MouseEvent e) {
            if ( e.getClickCount() == 2 ) {
                // The dialog is stored before it is shown so the poller can fill its still-empty
                // labels on the next cycle.
                status.statusDialog = new WifiStatusDialog( VHUtils.getFrame() );
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Once this call returns, the field is cleared, which stops further
                        // updates to that dialog.
                        status.statusDialog.setVisible( true, false );
                        status.statusDialog = null;
                    }
                });
            }
        }
    }
    private class WiFiInfoUpdator implements Runnable {
        private final Logger log = Logger.getLogger( WiFiInfoUpdator.class ); 

        public void run() {
            // Without support the thread logs once and ends, leaving associated false so the
            // indicator stays fully red.
            if ( Spectrum24.isSupported() ) {
                while (true) {
                    // Readings are taken on this worker thread and copied into final locals for
                    // the queued task.
                    final boolean assoc = Spectrum24.getAssociationStatus();
                    final int strength = Spectrum24.getSignalStrength();
                    SwingUtilities.invokeLater( new Runnable() {
                        public void run() {
                            associated = assoc;
                            signalStrength = strength;
                            // The dialog may be closed and cleared between polls
                            WifiStatusDialog dialog = statusDialog;
                            if ( dialog != null ) {
                                log.info( "setting dialog info" );
                                dialog.setAssociatedLabel( associated );
                                dialog.setSignalStrength( signalStrength );
                                dialog.setAccessPointMAC( Spectrum24.getAPMacAddressString() );
                                dialog.setESSID( Spectrum24.getESSID() );
                                dialog.setLinkSpeed( Spectrum24.getLinkSpeed() );
                                dialog.setSignalQuality( Spectrum24.getSignalQuality() );
                                dialog.repaint();
                            }
                        }
                    } );
                    repaint();                    
                    // An interrupt is swallowed and polling continues.
                    try {
                        Thread.sleep( 1000 );
                    } catch (InterruptedException e) {
                    }
                }                
            } else {
                log.warn( "Wireless Info not available" );
            }
        }
    }
}
