package com.cytelin.v21.star.maintenance.service.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Maintenance operations on customer accounts. The saveCustomerAccount method also writes the
 * customer, the customer/org unit link and addresses.
 */
public interface ICustomerAccountService {

    /**
     * From the given start index it will return block size number of records from all records that match the search criteria.
     * 
     * @param accountNumber 
     *            A full or partial account number to use as part of the search criteria.
     * @param accountNumberSearchType 
     *            The search method.
     * @param accountName
     *            A full or partial name to use as part of the search criteria.
     * @param accountNameSearchType 
     *            The search method.
     * @param start
     *            The start record Index.
     * @param blockSize
     *            The maximum block/page size.
     * @return A RecordBlock containing CustomerAccountDTO objects of all the records that match the search criteria.
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	public abstract RecordBlock searchByAccountNumberOrName( String accountNumber, int accountNumberSearchType, String accountName,
            int accountNameSearchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * From the given start index it will return block size number of records from all records that match the search criteria.
     * 
     * @param accountNumber 
     *            A full or partial account number to use as part of the search criteria.
     * @param accountNumberSearchType 
     *            The search method.
     * @param start
     *            The start record Index.
     * @param blockSize
     *            The maximum block/page size.
     * @return A RecordBlock containing CustomerAccountDTO objects of all the records that match the search criteria.
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	public abstract RecordBlock searchByAccountNumber( String accountNumber,
    		int accountNumberSearchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Gets the CustomerAccount that matches the account number.
     * 
     * @param accountNumber The exact account number to search for.
     * @return A CustomerAccountDTO.
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	public abstract CustomerAccountDTO fetchByAccountNumber( String accountNumber) throws BOException, RemoteException;

    /**
     * Update or insert a given <code>CustomerAccountDTO</code>
     * 
     * @param dto the <code>CustomerAccountDTO</code> to be saved
     */
    @SuppressWarnings("unchecked")
	public abstract void save(CustomerAccountDTO dto) throws BOException, RemoteException;

    /**
     * Delete a given <code>CustomerAccountDTO</code> that was previously saved to a persistent store
     * 
     * @param dto the <code>CustomerAccountDTO</code> to be deleted
     */
    @SuppressWarnings("unchecked")
	public abstract void delete(CustomerAccountDTO dto) throws BOException, RemoteException;

    /**
     * Find CustomerAccountDTO with 'primaryKey', which will often be a <code>PrimaryKey</code>
     * 
     * @param primaryKey the primary key
     * @return the found CustomerAccountDTO
     */
    @SuppressWarnings("unchecked")
	public abstract CustomerAccountDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;


    /**
     * Same as save(dto) but joins the caller's transaction context. saveCustomerAccount uses this
     * form, so an account save commits or rolls back together with the related records.
     */
    @SuppressWarnings("unchecked")
	public abstract void save(ITransactionContext tc, CustomerAccountDTO dto) throws BOException, RemoteException;

    /**
     * Saves the CustomerAccount and related details (Customer, addresses).
     * 
     * @param customerAccountDTO
     * @param customerDTO
     * @param addresses
     * @param deleteAddresses
     * @param orguUnit
     * @param sysClient
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	public abstract void saveCustomerAccount(final CustomerAccountDTO customerAccountDTO, final CustomerDTO customerDTO, final Collection addresses, final Collection deleteAddresses,
            final OrganisationalUnitDTO orguUnit, final OrganisationalUnitDTO sysClient) throws BOException, RemoteException;

    /**
     * @param customerAccountNumber Customer Account Number for which to retrieve the balance.
     * @return The available balance on the account. Note that this can be zero or negative!
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	public abstract BigDecimal fetchAvailableAccountBalance(String customerAccountNumber)  throws BOException, RemoteException;

    /**
     * Returns the stored balance of the account with this DTO's account number, scaled HALF_UP to
     * the currency decimal places. It also writes that balance into the passed DTO. If no account
     * matches, zero is both set and returned. The DTO's account number must be set, because it is
     * the only field used for the lookup.
     */
    @SuppressWarnings("unchecked")
	public abstract BigDecimal fetchOutstandingAccountBalance(CustomerAccountDTO customerAccountDTO) throws BOException, RemoteException;

}
