/*
 * Business object for payment groups that persists a PaymentGroupData wrapper. The payment group
 * record goes through the group DAO. The media links carried in the wrapper are then written
 * through a separate link DAO within the same transaction context. create and update both write
 * the group first and then call persistData, which sets or clears each link's group id according
 * to the link's action value. Deletion runs a DAO preparation step for the group key before the
 * inherited delete removes the group. searchByCode uses a begin, commit and rollback-in-finally
 * transaction pattern.
 */
package com.cytelin.v21.star.domain.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentgroup.IPaymentGroupDAO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDAOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.IPaymentMediaOrgUnitLinkDAO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Payment Group
 * 
 * Manages payment groups and their links to payment media
 */
public class PaymentGroup extends DataBusinessObject implements IPaymentGroup
{
    /**
     * Empty constructor that just calls super class
     * @throws BOException
     * @throws RemoteException
     */
    protected PaymentGroup() throws BOException,RemoteException
    {
        // The constructor is protected, so code outside this package and its subclasses obtains
        // instances through PaymentGroupHome.create.
        super();
    }
    
    /** 
     * Return the DAO for this Persistence Entity
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return PaymentGroupDAOHome.create();
    }
    
    public RecordBlock searchByCode(String code, OrganisationalUnitDTO orgUnit, int searchType, int start, int blockSize) throws BOException, RemoteException
    {
        // A null code becomes the empty string before it reaches the DAO. What an empty code
        // matches is left to the DAO and searchType.
        if (code == null)
            code = "";
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            // A null orgUnit gives a null key, which the DAO receives as is. The key is read
            // before any transaction context exists.
            PrimaryKey orgUnitKey = (orgUnit == null ? null: orgUnit.getPrimaryKey());
            
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(this.getClass().getName());
            IPaymentGroupDAO dao = PaymentGroupDAOHome.create();
                  
            // The DAO takes searchType before the org unit key, the reverse of this method's own
            // parameter order.
            block = dao.searchByCode(transactionContext, code, searchType, orgUnitKey, start, blockSize);
            
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPaymentGroupDAO", ce);
            throw new BOException("Could not get an instance of IPaymentGroupDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by PaymentGroup code due to an error in the persistence layer", de);
            throw new BOException("Could not search by PaymentGroup code due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Rollback is called here even after a successful commit; a failure here is
                    // logged and does not replace the result or the exception already thrown.
                    transactionContext.rollback();
                }
            }
            catch(PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }
    
    /**
     * Override of delete to first prepare the payment group for deletion
     */
    protected void deleteImpl(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException
    {
        // The cast requires deletes on this object to receive a PaymentGroupData wrapper. Any
        // other entity type throws ClassCastException before anything is deleted.
        PaymentGroupData data = (PaymentGroupData)dto;
        PaymentGroupDTO payGroup = data.getPaymentGroup();
        
        // The dao argument must implement IPaymentGroupDAO for this cast to succeed.
        IPaymentGroupDAO pDao = (IPaymentGroupDAO)dao;
        // The preparation step runs first, on the group's key, so its work is done before the
        // inherited delete removes the group record.
        pDao.deletePreparation(context, payGroup.getPrimaryKey());
        
        // delete the payment group DTO held by the data wrapper
        super.deleteImpl(context, dao, data.getPaymentGroup());
    }
    
    /**
     * Override default to handle creating related entities of the payment group
     */
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException, RemoteException
    {
        // As in deleteImpl, the argument must be a PaymentGroupData; only its inner
        // PaymentGroupDTO is passed to the DAO.
        PaymentGroupData data = (PaymentGroupData)dto;
        PaymentGroupDTO payGroup = data.getPaymentGroup();

        // The group is written before persistData runs. The DTO the DAO returns replaces the local
        // one and is what this method returns.
        payGroup = (PaymentGroupDTO)dao.create(context, payGroup);

        // persistData reads the group from the wrapper, not from the payGroup returned just above,
        // so links receive the key held by the wrapper's DTO.
        persistData(context, data);

        // Callers get back the bare group DTO, not the PaymentGroupData wrapper they passed in.
        return payGroup;
    }
    
    /**
     * Override default to handle updating related entities of the payment group
     */
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException
    {
        PaymentGroupData data = (PaymentGroupData)dto;
        PaymentGroupDTO payGroup = data.getPaymentGroup();

        // The link writes below share this context. A link failure therefore propagates out of
        // update after the group record was updated in that same context.
        payGroup = (PaymentGroupDTO)dao.update(context, payGroup);

        persistData(context, data);
        
        return payGroup;
    }
    
    /**
     * Maintain payment media to organisational unit links according to action flag
     */
    protected void persistData(ITransactionContext context, PaymentGroupData data) throws PersistenceException
    {
        IPaymentMediaOrgUnitLinkDAO dao = PaymentMediaOrgUnitLinkDAOHome.create();
        PaymentGroupDTO dto = data.getPaymentGroup(); 
        
        // Each link in the wrapper's media list is visited, and its action value alone decides
        // whether any DAO write happens for it.
        Iterator it = data.getMedia().iterator();
        while (it.hasNext())
        {
            // Every element of the media list must be a PaymentMediaOrgUnitLinkDTO, or this cast
            // throws.
            final PaymentMediaOrgUnitLinkDTO linkDTO = (PaymentMediaOrgUnitLinkDTO)it.next();

            switch (linkDTO.getAction())
            {
                // The group DTO needs a non-null primary key here, because equals is called on it.
                // Example: with group key K1, a link holding K1 is cleared to null and updated,
                // while a link holding K2 is left untouched.
                case 1: 
                {
                    // only unlink media that are currently assigned to this payment group
                    if (dto.getPrimaryKey().equals(linkDTO.getPaymentGroupId()))
                    {
                        linkDTO.setPaymentGroupId(null);
                        dao.update(context, linkDTO);
                    }
                    break; 
                }
                // The link is set to this group unconditionally, so a link that pointed at another
                // group is moved here.
                case 3:
                {
                    linkDTO.setPaymentGroupId(dto.getPrimaryKey());
                    dao.update(context, linkDTO);
                    break;
                }
                // Any other action value, such as 0 or 2, leaves the link unwritten.
                default:
                {
                }
            }            
        }
    }
}
