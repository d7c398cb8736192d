/*
 * Remote contract for tax rule lookups: each finder takes a from and a to geographic region key
 * plus one more filter, either a tax rule name key or a code string, and returns the matching
 * records as a RecordBlock.
 */
package com.cytelin.v21.star.domain.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * TaxRule business object remote interface.
 */
public interface ITaxRule extends IDataBusinessObject 
{
    public RecordBlock findByGeographicRegionsAndRuleName(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, PrimaryKey taxRuleNameId)
    throws BOException, RemoteException;

    public RecordBlock findByGeographicRegionsAndCode(PrimaryKey geographicRegionFrom, PrimaryKey geographicRegionTo, String code)
    throws BOException, RemoteException;

}
