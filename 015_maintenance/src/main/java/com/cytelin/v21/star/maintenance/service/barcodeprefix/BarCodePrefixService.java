package com.cytelin.v21.star.maintenance.service.barcodeprefix;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.barcode.BarCodePrefixHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;

import java.rmi.RemoteException;

/**
 * Business object for BarCodePrefix
 */

public class BarCodePrefixService extends BusinessObject implements IBarCodePrefixService {
    /**
     * The constructor is protected, so code outside this package gets the service through
     * BarCodePrefixServiceHome.create().
     */
    protected BarCodePrefixService() throws BOException, RemoteException {
    }
    
    /** 
     * Fetches the barcode prefix for a prefix and start position.
     * @param prefixCode the code to look for
     * @param startPos the start position to look for
     * @return BarCodePrefixDTO the barcode prefix
     * @throws BOException
     * @throws RemoteException
     */
    public BarCodePrefixDTO fetchByPrefixCodeAndStartPos ( String prefixCode, int startPos ) throws BOException, RemoteException {
    	// Both arguments go through unchecked. Domain exceptions reach the caller unlogged and
    	// unwrapped.
    	return BarCodePrefixHome.create().fetchByPrefixCodeStartPos( prefixCode, startPos );
    }		
}
