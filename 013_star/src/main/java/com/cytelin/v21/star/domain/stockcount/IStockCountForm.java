package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.rmi.RemoteException;

/**
 * Interface for the methods provided by the BO to handle stock count form records.
 */
public interface IStockCountForm extends IDataBusinessObject {


    /**Searches for stock count forms based on counter allocated form number.
     *
     * @param key OUDTO key of the OU of interest
     * @param startVal String number to start from
     * @param batchSize number of records in one batch
     * @return RecordBlock resulting set of stock count forms
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByNumber(OrganisationalUnitDTO key, String startVal, int batchSize, int useOffSet, int action) throws BOException, RemoteException;

    /**Searches for stock count form based on counter allocated form number.
     *
     * @param key OUDTO key of the OU of interest
     * @param startVal String number to start from
     * @param listStatus int status of the form  of interest
     * @param batchSize number of records in one batch
     * @return RecordBlock resulting set of stock count forms
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByNumberStatus(OrganisationalUnitDTO key, String startVal, int listStatus, int batchSize, int useOffSet, int action) throws BOException, RemoteException;

    /**
     * BOException throughout this interface is com.itellium.jack.bo.BOException, not the framework
     * class of the same name. Unlike the search methods, this one takes no action argument.
     */
    public RecordBlock findByNumber(OrganisationalUnitDTO key, String startVal, int batchSize, int useOffSet) throws BOException, RemoteException;

    /**
     * status is an int code; batchSize and useOffSet page the result as in the searches.
     */
    public RecordBlock findByStatus(OrganisationalUnitDTO key, int status,  int batchSize, int useOffSet) throws BOException, RemoteException;

    public void updateStockCountForm(StockCountFormDTO stockCountForm) throws BOException, RemoteException;

    /**
     * Returns nothing, so any details can reach the caller only through the given form object.
     */
    public void retrieveFullFormDetails(StockCountFormDTO scf) throws BOException, RemoteException;

    /**
     * Returns the number as a String, matching the String startVal used by the number searches.
     */
    public String getNextFormNumber(OrganisationalUnitDTO oudto) throws BOException, RemoteException;

    public StockCountFormDTO createNewStockCountForm(OrganisationalUnitDTO oudto) throws BOException, RemoteException;

    /**
     * newStatus is an int code, like listStatus in searchByNumberStatus.
     */
    public void setStockFormStatus(StockCountFormDTO scf, OrganisationalUnitDTO oudto, int newStatus) throws BOException, RemoteException;

    //Call to create a new stock line associated with a particular stock count form

    public StockCountLineDTO addNewItem(StockCountFormDTO scf, DeprecatedProductDTO product) throws BOException, RemoteException;

}
