/*
 * Maintains links between a customer and an organisational unit by handing each request to an
 * ICustOrguLink domain object obtained through CustOrguLinkHome inside every call. Both save
 * variants and delete follow the same pattern. Any BOException or RemoteException, including one
 * thrown by create(), is logged at error level and rethrown as the same object, so callers see the
 * original exception. The lookup has no such handling and lets exceptions pass straight through.
 */
package com.cytelin.v21.star.maintenance.service.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customer.CustOrguLinkHome;
import com.cytelin.v21.star.domain.customer.ICustOrguLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class CustOrguLinkService extends BusinessObject implements ICustOrguLinkService {
	/**
	 * Default constructor
	 */
	public CustOrguLinkService() throws BOException, RemoteException {
	}

	/**
	 * Fetches the link between a customer and an organisational unit.
	 * 
	 */
	public CustOrguLinkDTO fetchByCustomerIdAndOrguId(BigDecimal argCustomerId, BigDecimal argOrguId)
			throws BOException, RemoteException {
		CustOrguLinkDTO supplierDTO = null;

		ICustOrguLink custOrguLink = CustOrguLinkHome.create();

		// The domain result is cast to CustOrguLinkDTO; a null result stays null and is returned
		// as is.
		supplierDTO = (CustOrguLinkDTO) custOrguLink.fetchByCustomerIdAndOrguId(argCustomerId, argOrguId);

		return supplierDTO;
	}

	public void save(CustOrguLinkDTO argCustomerOrguLink) throws BOException, RemoteException {
		try {
			ICustOrguLink custOrguLink = CustOrguLinkHome.create();

			custOrguLink.save(argCustomerOrguLink);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Customer", boe);
			}
			// Rethrowing the caught object keeps its original type and stack trace for the caller.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Customer", re);
			}
			throw re;
		}
	}

	/**
	 * Same as the single-argument save, except that the caller's transaction context is passed to
	 * the domain save along with the DTO.
	 */
	public void save(ITransactionContext argTransactionContext, CustOrguLinkDTO argCustOrguLinkDTO)
			throws BOException, RemoteException {
		try {
			ICustOrguLink custOrguLink = CustOrguLinkHome.create();

			custOrguLink.save(argTransactionContext, argCustOrguLinkDTO);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Customer", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Customer", re);
			}
			throw re;
		}
	}

	public void delete(CustOrguLinkDTO argCustomerOrguLink) throws BOException, RemoteException {
		try {
			ICustOrguLink custOrguLink = CustOrguLinkHome.create();

			custOrguLink.delete(argCustomerOrguLink);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Customer", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Customer", re);
			}
			throw re;
		}
	}
}
