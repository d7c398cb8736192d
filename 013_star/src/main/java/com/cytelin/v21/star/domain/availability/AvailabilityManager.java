package com.cytelin.v21.star.domain.availability;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.availability.AvailabilityDAOHome;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * The implementation of the AvailabilityManager business object.
 *
 */
public class AvailabilityManager extends DataBusinessObject
    implements IAvailabilityManager {

    /**
     * Constructor that defers to its super class.
     *
     * @throws BOException if an error occurs.
     * @throws RemoteException <em>(declared only to align with Jack</em> interface).
     */
    public AvailabilityManager() throws BOException, RemoteException {
        // No functionality to add - defers to superclass constructor
    }

    /**
     * No DAO is held by this class; each method obtains its own.
     *
     * @return <code>null</code>.
     * @throws PersistenceConfigException If there is an error getting the DAO.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        /** Note this returns null - this is because methods in this class open and close the DAO connection **/
        return null;
    }

    /**
     * Invokes the AvailabilityDAO's find all method.
     * 
     * @param personID the id of the person
     * @param orgUnit the organisational unit
     *
     * @return The matching <code>RecordBlock</code>.
     *
     * @throws BOException If there is a problem.
     * @throws RemoteException <em>(declared only to align with Jack</em> interface).
     */
    public RecordBlock findAllByPersonAndOrgu(final PrimaryKey personID, final IPersistenceOrgUnit orgUnit) throws BOException,
            RemoteException {

        // TransactionPattern runs this body inside a transaction and returns its result, which is
        // cast back here.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                // The parameters are final so that the anonymous body can capture them.
                RecordBlock block = AvailabilityDAOHome.create().findAllByPersonAndOrgu(personID, orgUnit);
                return block;
            }
        };
        // Invoke the transaction pattern passing the transaction pattern body implementation
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }
    
    /**
     * Save the Availability dto
     * 
     * @param availability the availability to save
     * @throws BOException If there is a problem.
     * @throws RemoteException <em>(declared only to align with Jack</em> interface).
     */
    public void save(final IAvailabilityDTO availability) throws BOException, RemoteException {
        
        /** Use a transaction pattern body to save the availability **/
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            // Only save passes the pattern's transaction context on to the DAO.
            public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException,
                    PersistenceException {
                AvailabilityDAOHome.create().save(transactionContext, availability);
                // Invoke method returns null as the save has no return values
                return null;
            }
        };
        // Invoke the transaction pattern passing the transaction pattern body implementation
        TransactionPattern.invokeTransactionPattern(txnBody);
    }



    /**
     * Get availability item with the primary key passed in
     * 
     * @param primaryKey primary key of the avab record
     * @return the matching availability
     * @throws BOException
     * @throws RemoteException
     */
    public IAvailability findByKey(final PrimaryKey primaryKey) throws BOException, RemoteException {

        // The result is cast to IAvailability, so the DAO must return that type.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                // Retrieve the entity using the primary key
                IAvailability entity = (IAvailability) AvailabilityDAOHome.create().findByKey(primaryKey);
                // Return the found entity.
                return entity;
            }
        };
        // Invoke the transaction pattern passing the transaction pattern body implementation
        return (IAvailability) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Find all availability codes with matching code
     * 
     * @param code availability code to search for
     * @return RecordBlock containing availability codes that match
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAvailabilityCodesByCode(final String code) throws BOException,
    RemoteException {
        // Same pattern as findAllByPersonAndOrgu, keyed by availability code.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                RecordBlock block = AvailabilityDAOHome.create().findAvailabilityCodesByCode(code);
                return block;
            }
        };
        //Invoke the transaction pattern passing the transaction pattern body implementation
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
