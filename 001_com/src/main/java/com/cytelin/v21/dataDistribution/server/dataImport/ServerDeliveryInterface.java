/*
 * Accepts a delivery for the device this server runs on, checks its expected starting version
 * against the outlet record, hands it to processImpl and then stores the new version on the
 * outlet. The outlet is reached through a chain of lookups: the local host name or IPv4 address
 * must match exactly one device, the device's org unit names the outlet, and the outlet lookup
 * fetches it. Delta file sets go to the server adapter for import, and caches are refused.
 * initialize must run first, since it fills every lookup, adapter and transaction field that
 * process and its helpers use.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.delivery.BaseDeliveryInterface;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceHardwareIdIndexLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;

import uk.co.calvanex.system.error.UpdateException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A deliveryInterface that passes delivered delta files to the serverAdapter
 * for importing, and keeps the outlet's version up to date.
 */
public class ServerDeliveryInterface
    extends BaseDeliveryInterface
{
    /** Log handler.  */
    private static final ILogHandler log = IDebug.debug.getLogHandler( ServerDeliveryInterface.class
        .getName() );

    protected ITransactionManager transactionManager;
    private IServerAdapter serverAdapter;
    private IDOutletLookup outletLookup;
    private IDDeviceHardwareIdIndexLookup deviceHardwareIdIndexLookup;
    private IDOrgUnitLookup orgUnitLookup;
    
    /** {@inheritDoc} */
    public void initialize()
        throws Exception
    {
        super.initialize();
        transactionManager = TransactionManagerFactory.findTransactionManager( instance );
        ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject( "LoadManager" );
        // The lookups file is loaded before the lookup services below are requested from the
        // service manager by name.
        loadManager.load( "serverDeliveryInterfaceLookups.phtm", instance );
        serverAdapter = (IServerAdapter) serviceManager.getServiceObject( "ServerAdapter" );
        orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject( "DOrgUnitLookup" );
        outletLookup = (IDOutletLookup) serviceManager.getServiceObject( "DOutletLookup" );
        deviceHardwareIdIndexLookup = (IDDeviceHardwareIdIndexLookup) serviceManager.getServiceObject( "DDeviceHardwareIdIndexLookup" );
    }
    
    /**
     * Process the received data.
     * Handle versions.
     */
    protected int process( InetAddress sender, String deliveryId, BigDecimal currentVersion, BigDecimal newVersion, 
            boolean cache, LocalTimestamp dt, ILetter[] data ) throws IOException, VException
    {
        log.logTrace( "Receiving " + (cache ? "cache" : "delta") + " version=" + newVersion, null );
        
        // A missing outlet only logs a warning, and the delivery is still processed without any
        // version check.
        IDOutlet outlet = findOutlet();
        if( outlet == null ) {
            log.logWarn( "No outlet for this device", null );
        } else {
            if( ! cache ) {
                // Is our version current OK?
                BigDecimal outletVersion = outlet.getCsVersion();
                // Rejects when exactly one of the two versions is null, or when both are set and
                // differ in value. compareTo ignores scale, so 7.0 and 7 match, while an outlet at
                // 7 against a required 8 is rejected. Caches skip this check.
                if( (outletVersion != null && currentVersion == null)
                    || (outletVersion == null && currentVersion != null)
                    || (outletVersion!= null && outletVersion.compareTo( currentVersion ) != 0) )
                {
                    // No its not so reject the delivery
                    log.logAlert( "2018 # Rejected delivery with bad version (" 
                        + "current=" + outletVersion + " required=" + currentVersion + ")", null );
                    // A rejection returns 2 before processing and without committing.
                    return cache ? 2 : 2;
                }
            }
        }
        
        // Process the delivery
        int status = processImpl( sender, deliveryId, currentVersion, newVersion, cache, dt, data );

        // The outlet is looked up again after processing rather than reusing the earlier copy. If
        // it is gone, the version is not stored, but the transaction is still committed.
        outlet = findOutlet();
        if( outlet == null ) {
            log.logError( "No outlet for this device", null );
        } else if( (! cache && status == 5) ||  status == (cache ? 1 : 1) ) {
            log.logTrace( "New Outlet version = " + newVersion, null );
            outlet.setCsVersion( newVersion );
            try {
                // An UpdateException triggers one retry on a newly fetched record. A second
                // failure propagates to the caller and skips the commit.
                outletLookup.update( outlet );
            } catch( UpdateException ue ) {
                // Get a fresh copy and try again.
                outlet = findOutlet();
                outlet.setCsVersion( newVersion );
                outletLookup.update( outlet );
            }
        }
        transactionManager.commit();
        return status;
    }
    
    private IDOutlet findOutlet()
        throws VException
    {
        IDDevice device = findDevice();
        if( device == null ) {
            log.logWarn( "No Device record for this device", null );
            return null;
        }

        BigDecimal orgUnitId = device.getOrgUnit();
        IDOrgUnit orgUnit = orgUnitLookup.fetchEqual( orgUnitId );
        BigDecimal outletId = orgUnit.getOutlet();
        if( outletId == null ) {
            log.logWarn( "This device's orgUnit is not an outlet", null );
            return null;
        }

        return outletLookup.fetchEqual( outletId );
    }
    
    /**
     * Makes two attempts, and each accepts only a single match. Zero or several matches fall
     * through to the next attempt, and null is returned if both fail.
     */
    private IDDevice findDevice()
        throws VException
    {
        InetAddress localInet = localInetAddress.getLocalAddress();
        
        // 1st Attempt: Lookup based on the local host name as the NetworkCard hardwareId
        String hostName = localInet.getHostName().trim().toLowerCase();
        // The host name is trimmed and lowercased before the lookup, so a stored hardware id must
        // be lowercase to match.
        IDDevice[] devices = deviceHardwareIdIndexLookup.fetchByHardwareId( hostName );
        if( devices.length == 1 ) {
            return devices[0];
        }
        
        // 2nd Attempt: Lookup based on the local host IP address as the NetworkCard hardwareId
        byte[] localAddressBytes = localInet.getAddress();
        // Java bytes are signed, so 256 is added to negatives: byte -64 becomes 192, giving a
        // dotted form such as 192.168.0.10. Only the first four address bytes are read.
        int b0 = (int)localAddressBytes[ 0 ]; if( b0 < 0 ) b0 += 256;
        int b1 = (int)localAddressBytes[ 1 ]; if( b1 < 0 ) b1 += 256;
        int b2 = (int)localAddressBytes[ 2 ]; if( b2 < 0 ) b2 += 256;
        int b3 = (int)localAddressBytes[ 3 ]; if( b3 < 0 ) b3 += 256;

        String ipAddress = "" + b0  + "." + b1 + "." + b2 + "." + b3;
        devices = deviceHardwareIdIndexLookup.fetchByHardwareId( ipAddress );
        if( devices.length == 1 ) {
            return devices[0];
        }

        return null;
    }
    
    /**
     * Caches are not supported: logs an error and rejects the delivery.
     */
    protected int processCache( InetAddress sender, String deliveryId, String[] filePaths, BigDecimal currentVersion, 
            BigDecimal newVersion, LocalTimestamp dt )
        throws IOException
    {
        log.logError( "ServerAdapter doesn't take caches", null );
        // Returns 2, the same status as a version rejection.
        return 2;
    }
    
    /**
     * Process a normal update (ie delta files) by passing it to the serverAdapter.
     */
    protected int processDeltaSet( InetAddress sender, String deliveryId, String[] localFiles, 
            BigDecimal currentVersion, BigDecimal newVersion, LocalTimestamp dt )
        throws IOException
    {
        // The adapter's import result is returned unchanged as the status.
        return serverAdapter.importFiles( localFiles );
    }
}
