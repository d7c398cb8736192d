/*
 * Service layer for shelf edge label print list entries. Each method gets a new domain object from
 * SelPrintListHome and delegates save, delete and lookups to it, adding only debug logging and a
 * bulk delete by barcode that removes matches one at a time.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.ISelPrintList;
import com.cytelin.v21.star.domain.shelfedgelabels.SelPrintListHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Finds, deletes and saves SEL print list entries.
 *
 */
public class SelPrintListService extends BusinessObject implements ISelPrintListService {

	/**
	 * Constructor for the SelPrintList object
	 *
	 * @throws BOException
	 */
	protected SelPrintListService() throws BOException,RemoteException {}



	/**
	 * Creates or updates the Sel print list entry.
	 */
	public void save(SelPrintListDTO dto) throws BOException ,RemoteException {

		ISelPrintList selPrintList = SelPrintListHome.create();
		selPrintList.save(dto);
	}

	public void delete(SelPrintListDTO dto) throws BOException,RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("SelPrintListService.delete dto="+dto);
		}
    	ISelPrintList selPrintList = SelPrintListHome.create();
    	selPrintList.delete(dto);
	}

	public SelPrintListDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException {
		ISelPrintList selPrintList = SelPrintListHome.create();
		// A result that is not a SelPrintListDTO fails here with ClassCastException.
		SelPrintListDTO selPrintListDTO = (SelPrintListDTO)selPrintList.findByPrimaryKey(primaryKey);
		
		return selPrintListDTO;
	}

	
	public RecordBlock fetchByBatchID(PrimaryKey batchID, int start, int blockSize)	throws BOException,RemoteException 
	{
		RecordBlock collection = null;
		ISelPrintList selPrintList = SelPrintListHome.create();
		collection = selPrintList.fetchByBatchID(batchID, start, blockSize);

		// The per-record dump runs only when debug logging is enabled, because it walks every
		// record in the returned block.
		if (log.isDebugEnabled()) {
			log.debug("batchID=" + batchID + " collection=" + collection.getSize());
			Iterator i = collection.getRecords().iterator();
			while (i.hasNext()) { 
				SelPrintListDTO dto = (SelPrintListDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		return collection;
	}
	
	public void deleteAllByBarcode(PrimaryKey code) throws BOException, RemoteException {
		Collection selPrintList = new ArrayList();

		ISelPrintList selPrintBatch = SelPrintListHome.create();
		// All entries matching the barcode are loaded first and then deleted one by one through
		// the same domain object; if nothing matches, nothing is deleted. The count and each key
		// go to standard output, not the logger.
		selPrintList = selPrintBatch.findByBarcode(code);
		System.out.println("selPrintList=" + selPrintList.size());		
		
		Iterator it = selPrintList.iterator();
		while (it.hasNext()){
			SelPrintListDTO pr = (SelPrintListDTO) it.next();	
			System.out.println("Deleting Child Record = " + pr.getPrimaryKey());
			selPrintBatch.delete(pr);
		}

	}

}
