/*
 * Remote contract for finding tax rule names between a from and a to geographic region key; the
 * excludeVAT flag chooses between two DAO queries and results return as a RecordBlock.
 */
package com.cytelin.v21.star.domain.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * TaxRuleName business object remote interface.
 */
public interface ITaxRuleName extends IDataBusinessObject 
{
    public RecordBlock findByGeographicRegions(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, boolean excludeVAT)
    throws BOException, RemoteException;

}
