/*
 * Declares the unit-of-measure data business object. It offers lookups by code, constant, key or
 * all rows, returning RecordBlocks, single IUnitOfMeasure entities or a Collection, plus creation
 * of new pack quantities and unit conversions.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The BusinessInterface for the UnitOfMeasure Data Business Object
 */
public interface IUnitOfMeasureManager extends IDataBusinessObject
{
     /**
      * fetchType comes last, after the sort arguments.
      */
     public RecordBlock searchByCode(String unomCode,
                                           int sortField,
                                           int sortDesc,
                                           int fetchType)
                                           throws BOException, RemoteException;

    /**
     * Takes a processMode string with sort arguments, whereas findByConstant takes an int constant
     * and no sorting.
     */
    public RecordBlock fetchByConstant(String processMode, int sortColumn, int sortDesc)
            throws BOException, RemoteException;

    public RecordBlock findByConstant(int unomConstant)
            throws BOException, RemoteException;

    public RecordBlock findAll()
            throws BOException, RemoteException;

    public IUnitOfMeasure fetchByPrimaryKey(PrimaryKey techID) throws BOException, RemoteException;

    public IUnitOfMeasure fetchByCode(String unitOfSaleCode) throws BOException, RemoteException;

    public Collection fetchProductMeasures() throws BOException, RemoteException;

    /**
     * Builds a new pack quantity from an existing one and an int superPackValue;
     * createNewUnomConversion takes the same two plus the super-pack unit.
     */
    public IUnitOfMeasure createNewPackQuantity(
            IUnitOfMeasure packQuantity, int superPackValue)
            throws RemoteException, BOException;

    public IUnomConversion createNewUnomConversion(
            IUnitOfMeasure superPackUnom, IUnitOfMeasure packQuantity, int superPackValue)
            throws RemoteException, BOException ;
}
