/*
 * Declares a business object that returns every tax detail row belonging to one till sale detail
 * line.
 */
package com.cytelin.v21.star.domain.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

/**
 * Public interface for TaxDetail domain objects.
 */
public interface ITaxDetail extends IDataBusinessObject
{
    /**
     * The result is a record block of tax details for the given line.
     */
    public RecordBlock fetchAllTaxDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException;
}
