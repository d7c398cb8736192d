/*
 * Wraps a JavaPOS scanner control and forwards its scans to one registered listener. The
 * constructor loads and opens the control named "Scanner" and subscribes itself for data events.
 * Each event's source is handed to the current VHScannerListener, and setEnabled switches the
 * device's delivery on or off.
 */
package com.cytelin.v21.hht.device;

import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import jpos.BaseControl;
import jpos.JposException;
import jpos.ScannerControl12;
import jpos.events.DataEvent;
import jpos.events.DataListener;

import org.apache.log4j.Logger;

public class VHScanner extends Thread implements DataListener
{

    private static final Logger log = Logger.getLogger( VHScanner.class );
    public static final int CODE_128 = Integer.parseInt( Byte.toString( (byte) 60 ) );

    private VHScannerListener listener;
    /**
     * Stays null if loading or opening the control fails in the constructor, which is why
     * setEnabled checks it.
     */
    private ScannerControl12 controlLoader;

    public VHScanner ()
    {
        try
        {
            // load the scanner control class by name
            Class klass = Class.forName( "jpos.Scanner" );
            controlLoader = (ScannerControl12) klass.newInstance();

            ( (BaseControl) controlLoader ).open( "Scanner" );
            controlLoader.addDataListener( this );
        }
        catch ( Throwable ex )
        {
            log.error( "Caught Exception", ex );
        }
    }

    public void dataOccurred ( DataEvent e )
    {
        log.debug( "Data scanned: " + e.getSource() );
        // With no listener registered, a scan is only logged and then dropped.
        if ( listener != null )
        {
            try
            {
                // The cast expects the event source to be a VHScannerEvent, as WedgeScanner builds
                // it; any other source throws, which the catch below handles.
                listener.scanPerformed( (VHScannerEvent) e.getSource() );
            }
            catch ( Throwable t )
            {
                // Listener failures, including a failed cast, are logged and reported here instead
                // of going back to the device control.
                log.error( "Caught unchecked exception dispatching scan event to listener: ", t );
                VHUtils.systemError( t );
            }
        }
    }

    /**
     * Registers the single listener that receives scan events, replacing any previously registered one.
     */
    public void register ( VHScannerListener scannerListener )
    {
        this.listener = scannerListener;
    }

    public VHScannerListener getScannerListener ()
    {
        return this.listener;
    }

    /**
     * Clears the registered listener
     */
    public void unRegister ()
    {
        this.listener = null;
    }

    /**
     * True enables the ScannerControl, false disables it.
     */
    public synchronized void setEnabled ( boolean enabled )
    {
        // JposException is only logged, so callers cannot tell whether enabling succeeded.
        try
        {
            if ( controlLoader != null )
            {
                ( (BaseControl) controlLoader ).setDeviceEnabled( enabled );
            }
        }
        catch ( JposException ex )
        {
            log.error( "Caught Exception", ex );
        }
    }
}
