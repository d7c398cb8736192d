/*
 * Implements the payment group service by handing each call to a fresh domain object from
 * PaymentGroupHome.create, logging any failure and rethrowing it. Save and delete rethrow the
 * original exception, while the two lookups wrap a BOException in a new one with a fixed message;
 * a RemoteException is always rethrown unchanged. The class keeps no state of its own, and the log
 * it writes to is inherited rather than declared here.
 */
package com.cytelin.v21.star.maintenance.service.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.paymentgroup.IPaymentGroup;
import com.cytelin.v21.star.domain.paymentgroup.PaymentGroupHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import java.rmi.RemoteException;
import java.util.Iterator;

public class PaymentGroupService extends BusinessObject implements IPaymentGroupService {
	
	/**
	 * Protected, so only subclasses or code in this package can construct it.
	 */
	protected PaymentGroupService() throws BOException, RemoteException { 
		super();
	}
	
	public void save(final PaymentGroupData data) throws BOException, RemoteException {
		try {
			IPaymentGroup PaymentGroup = PaymentGroupHome.create();
            PaymentGroup.save(data);
		} catch(BOException boe)  {
			if (log.isErrorEnabled())
				log.error("Error saving PaymentGroup", boe);
			throw boe;
		} catch(RemoteException re)  {
			if (log.isErrorEnabled())
				log.error("Error saving PaymentGroup", re);
			throw re;
		}
	}

	public void delete(final PaymentGroupData data) throws BOException, RemoteException {
		try {
			IPaymentGroup PaymentGroup = PaymentGroupHome.create();
			// The debug guard keeps the payment group lookup and string building from running when
			// debug logging is off.
			if(log.isDebugEnabled())
				log.debug("PaymentGroupService.delete dto=" + data.getPaymentGroup());
			PaymentGroup.delete(data);
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error deleting PaymentGroup" , boe);
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error deleting PaymentGroup" , re);
			throw re;
		}
	}

	public RecordBlock searchByCode(final String code, final OrganisationalUnitDTO orgUnit, final int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IPaymentGroup paymentGroup = PaymentGroupHome.create();
			collection = paymentGroup.searchByCode(code, orgUnit, codeSearchType, startRecord,blockSize);
			// With debug on, logs the block size and then each record, each cast to
			// PaymentGroupDTO.
			if(log.isDebugEnabled()) {
				log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize() );
				for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
					PaymentGroupDTO dto = (PaymentGroupDTO) i.next();
	                log.debug("dto=" + dto);
				}
			}
			
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error searching PaymentGroup" , boe);
			// Wraps the domain error so callers get a service-level message with the original as
			// cause, unlike save and delete.
			throw new BOException("Error searching PaymentGroup", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error searching PaymentGroup" , re);
			throw re;		
		}
		return collection;
	}

	public PaymentGroupDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		PaymentGroupDTO PaymentGroupDTO = null;
		try {
			IPaymentGroup PaymentGroup = PaymentGroupHome.create();
			// Going through Object lets the cast compile whatever type findByPrimaryKey declares,
			// so a mismatched result fails only at run time with ClassCastException.
			PaymentGroupDTO = (PaymentGroupDTO) (Object) PaymentGroup.findByPrimaryKey(primaryKey);
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error finding PaymentGroup" , boe);
			throw new BOException("Error finding PaymentGroup", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error finding PaymentGroup" , re);
			throw re;		
		}
		// Null only if the domain lookup itself returned null.
		return PaymentGroupDTO;	
	}
}
