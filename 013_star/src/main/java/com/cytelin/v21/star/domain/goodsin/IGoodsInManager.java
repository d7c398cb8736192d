package com.cytelin.v21.star.domain.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * The public contract of GoodsInManager. getNextGRNNumber is not declared here, so code holding
 * only this interface cannot call it.
 */
public interface IGoodsInManager
{
    /**
     * This method saves the GoodsIn header
     */
	public void save (IGoodsInHeader GoodsInHeader) throws BOException, RemoteException;

    /**
     * Save goods in document.
     * 
     * @param goodsInHeader
     */
    public void save(java.util.Date deliveryNoteDate,IGoodsInHeader goodsInHeader, Collection stockUpdaterLines, 
			IOrganisationalUnitBE store, LogonDTO logon) throws BOException, RemoteException;
    
    /**
     * Fetch goods in header by goods in number.
     * 
     * @param goodsInNumber The goods in number
     */
    public IGoodsInHeader findByGoodsInNumber(String goodsInNumber)
                            throws BOException, RemoteException; 
    /**
     * Fetch goods in header by primary key.
     * 
     * @param GoodsInHeaderID The primary key
     */
    public IGoodsInHeader findByPrimaryKey (PrimaryKey GoodsInHeaderID)                                        
							throws BOException, RemoteException;                                             
    
    
}
