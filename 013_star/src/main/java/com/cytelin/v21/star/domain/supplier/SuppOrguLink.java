package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.ISuppOrguLinkDAO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDAOHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SuppOrguLink extends DataBusinessObject implements ISuppOrguLink {

    public SuppOrguLink() throws BOException, RemoteException {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return SuppOrguLinkDAOHome.create();
    }

    /**
     * Finds an existing supplier orgu link object given a supplier id and an
     * orgu id (the id does not have to be a company orgu). If no orgu link
     * can be found for the specified orgu, the orgu link of the company the
     * orgu belongs to is looked up instead.
     * If no orgu link is found, a null result is returned.
     * 
     * @param supplierId
     * @param orguId
     * @exception BOException if a business object domain exception has occurred
     * @exception RemoteException 
     */
    public SuppOrguLinkDTO findBySupplierAndOrgu (PrimaryKey supplierId, PrimaryKey orguId) throws BOException,
            RemoteException {

        ITransactionContext ctx = null;

        SuppOrguLinkDTO dto = null;

        try {
            // Begin the transaction before the lookups so that both queries, including the company
            // fallback, run inside the same context.
            ctx = TransactionContextHome.create(this);
            ctx.begin(getClass().getName());

            ISuppOrguLinkDAO dao = (ISuppOrguLinkDAO) getDAO();
            dto = dao.findBySupplierAndOrgu(ctx, supplierId, orguId);
            // The company link is used only when no link exists for the given orgu itself. The
            // result can still be null if neither link exists.
            if (dto == null ) {
             // Only do the company lookup if no orgu link was initially found
                OrganisationalUnitDTO orgu = OrganisationalUnitHome.create().findCompany(orguId);
                if (orgu != null) {
                     dto = dao.findBySupplierAndOrgu(ctx, supplierId, orgu.getPrimaryKey());
                } 
            }
            // Commit before returning. On an exception the finally block rolls back instead.
            ctx.commit();
            return dto;
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISuppOrguLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of ISuppOrguLinkDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier orgu link data due to an error in the persistence layer", de);   
        } finally {
            // This runs on every exit, including after a successful commit. A rollback failure is
            // only logged, so it never replaces the original exception.
            try {
                if (ctx != null) {
                    ctx.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error",
                        pe);
                // Cannot rethrow it, this lower exception is not declared.
            }
        }
    }
    
    /**
     * Validates a delivery date in reference to the supplier orguLink parameters
     * and throws an appropriate exception if it breaches one of the validation rules
     * @param suppOrguLinkDTO the supplier orgu link DTO to validate against
     * @param deliveryDate the delivery date to validate
     * @param leadTime lead time (can be null, if not null it is used instead of stored value)
     * @throws InvalidDeliveryDateException if the delivery date is not valid wrt the orgu link params.
     */
    public void validateDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO, Date deliveryDate, BigDecimal leadTime) 
    throws BOException, RemoteException {
        // Argument checks come first. The rules below each throw a different code, and the first
        // rule broken decides the code: 1 past, 4 beyond maximum, 2 inside lead time, 3 non-supply
        // day.
        if (deliveryDate == null || suppOrguLinkDTO == null) {
            throw new IllegalArgumentException("Both parameters must be not null");
        }

        // Can't be in the past
        Date now = Dates.setStartOfDay(new Date());
        // Today is compared from midnight, so any time today passes.
        if (now.getTime() > deliveryDate.getTime()) {
            throw new InvalidDeliveryDateException(1);
        }
        
        // Can't be later than the maximum future delivery date
        Date maxFutureDate = SupplierManagerHome.create().getMaxFutureDeliveryDate(suppOrguLinkDTO);
        // A date equal to the maximum future date still passes.
        if (maxFutureDate.before(deliveryDate)) {
            throw new InvalidDeliveryDateException(4);
        }
        
        // Can't be before lead time (using lead time provided, or by default if not)
        BigDecimal lTime = null;
        // An explicit lead time overrides the stored one, even when it is zero. A missing stored
        // value counts as zero days.
        if (leadTime == null) {
            lTime = suppOrguLinkDTO.getLeadTime();
        } else {
            lTime = leadTime;
        }
        if (lTime == null) {
            lTime = new BigDecimal("0");
        }
        // Fractional days are truncated by intValue. For example, a lead time of 2.7 gives 2 days,
        // or 172800000 ms, so delivery must be at least midnight today plus 2 days. A date exactly
        // on that boundary passes.
        if (now.getTime() + (lTime.intValue() * 24L * 60 * 60 * 1000) > deliveryDate.getTime()) {
            throw new InvalidDeliveryDateException(2);
        }
        
        // Can't be on non supply day
        Calendar delCa = GregorianCalendar.getInstance();
        delCa.setTime(deliveryDate);
        if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            if (!suppOrguLinkDTO.getDeliverySunday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            if (!suppOrguLinkDTO.getDeliveryMonday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            if (!suppOrguLinkDTO.getDeliveryTuesday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            if (!suppOrguLinkDTO.getDeliveryWednesday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            if (!suppOrguLinkDTO.getDeliveryThursday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            if (!suppOrguLinkDTO.getDeliveryFriday()) {
                throw new InvalidDeliveryDateException(3);
            }
        } else if (delCa.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            if (!suppOrguLinkDTO.getDeliverySaturday()) {
                throw new InvalidDeliveryDateException(3);
            }
        }
    }
    
    /**
     * Returns true if the orgu link has a delivery day set, 
     * otherwise returns false.
     * @param link the supplier orgu link
     * @return true/false
     */
    public boolean hasDeliveryDays(SuppOrguLinkDTO link) 
    throws BOException, RemoteException {
        boolean retVal = false;
        // Returns true if at least one of the seven delivery flags is set. A null link is not
        // handled.
        if (link.getDeliveryMonday() || link.getDeliveryTuesday() || link.getDeliveryWednesday() || 
                link.getDeliveryThursday() || link.getDeliveryFriday() || link.getDeliverySaturday() || 
                link.getDeliverySunday()) {
            retVal = true;
        }
        return retVal;
    }
    
    /**
     * Returns true if the orgu link has a transmission day set, 
     * otherwise returns false.
     * @param link the supplier orgu link
     * @return true/false
     */
    public boolean hasTransmissionDays(SuppOrguLinkDTO link)
    throws BOException, RemoteException {
        boolean retVal = false;
        // Returns true if at least one of the seven transmission flags is set. A null link is not
        // handled.
        if (link.getTransmissionMonday() || link.getTransmissionTuesday() || link.getTransmissionWednesday() || 
                link.getTransmissionThursday() || link.getTransmissionFriday() || link.getTransmissionSaturday() || 
                link.getTransmissionSunday()) {
            retVal = true;
        }
        return retVal;
    }
}
