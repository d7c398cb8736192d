package com.cytelin.v21.star.maintenance.service.barcodeprefix;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;

import java.rmi.RemoteException;

/**
 * Service interface for BarCodePrefix
 */

public interface IBarCodePrefixService {
	
	/** 
	 * Fetches the barcode prefix for a prefix and start position.
	 * @param prefixCode the code to look for
	 * @param startPos the start position to look for
	 * @return BarCodePrefixDTO the barcode prefix
	 * @throws BOException
	 * @throws RemoteException
	 */
	public BarCodePrefixDTO fetchByPrefixCodeAndStartPos ( String prefixCode, int startPos ) throws BOException, RemoteException;		
}
