package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * This interface provides access to the services to interact with the Unit of Measures.
 */
public interface IUnitOfMeasureService {
    /**
     * Create or Update a UnitOfMeasure
     *
     * @param unitOfMeasureDTO the dto to be saved
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public void save(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO) throws BOException, RemoteException;

    /**
     * delete a UnitOfMeasure
     *
     * @param unitOfMeasureDTO the dto to be deleted
     * @throws BOException  BOException
     * @throws RemoteException RemoteException
     */
    public void delete(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO) throws BOException, RemoteException;

    /**
     * Search by PrimaryKey
     *
     * @param primaryKey the primaryKey
     * @return a DeprecatedUnitOfMeasureDTO
     * @throws BOException BOException
     * @throws java.rmi.RemoteException RemoteException
     */
    public DeprecatedUnitOfMeasureDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Search on code, searchType must be one of
     * ISearchConstants.SIMPLE,
     * ISearchConstants.STARTSWITH
     * ISearchConstants.WILDCARD
     *
     * @param code the code to be searched
     * @param searchType the search type
     * @param start the start record
     * @param size the number of records to be returned
     * @return return the result of the search
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public RecordBlock searchByCode(String code, int searchType, int start, int size) throws BOException,
            RemoteException;

    /**
     * Fetch a UnitOfMeasure of the specified code.
     * @param code
     * @return the returned bo
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public IUnitOfMeasure findByCode(String code) throws BOException, RemoteException;

    /**
     * Fetch all the UnitOfMeasures
     * @return a list of Iums
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public Collection findAll() throws BOException, RemoteException;

    /**
     * Fetch the UnitOfMeasures of the specified constant.
     * @param constant
     * @param start the start record
     * @param size the number of records to be returned
     * @return the returned block of records
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public RecordBlock fetchByConstant(String constant, int start, int size) throws BOException,
            RemoteException;

    /**
     * Fetch the UnitOfMeasures of the specified constant.
     * @param constant
     * @return the returned block of records
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */
    public RecordBlock findByConstant(int constant) throws BOException, RemoteException;

    /**
     * Fetches a unitOfMeasure based on its primary key
     *
     * @param unomID The primary key of the UnitOfMeasure
     * @return The specified UnitOfMeasure
     * @throws BOException bo exception
     * @throws RemoteException remote exception
     */
    public IUnitOfMeasure fetchByPrimaryKey(PrimaryKey unomID) throws BOException, RemoteException;

    /**
     * This method returns the set of unitUnoms identified by the code or getDecsriptionSKUOnly
     * which can be used to refine the selection in the product pricing selection grid
     *
     * @param productPricingDTOs a list of unitUNoms to check for unit uom returns
     * @return a set of unitunoms
     */
    public Collection getUnitUnoms(Collection productPricingDTOs);


}
