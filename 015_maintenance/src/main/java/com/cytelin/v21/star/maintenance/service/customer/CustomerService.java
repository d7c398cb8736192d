/*
 * Saves, deletes and finds customers by delegating to an ICustomer domain object obtained from
 * CustomerHome.create() inside each method. Every method runs that work in a try block that logs
 * BOException and RemoteException at error level before passing them on. save and delete rethrow
 * the caught exception unchanged. findByPrimaryKey instead replaces a BOException with a new one
 * that carries a fixed message and the original.
 */
package com.cytelin.v21.star.maintenance.service.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customer.CustomerHome;
import com.cytelin.v21.star.domain.customer.ICustomer;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;

import java.rmi.RemoteException;

public class CustomerService extends BusinessObject	implements ICustomerService {
	/**
	 * Default constructor
	 */
	public CustomerService() throws BOException, RemoteException {
	}

	public void save(CustomerDTO dto) throws BOException, RemoteException {
		try {
			ICustomer custDomain = CustomerHome.create();
			custDomain.save(dto);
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

	/**
	 * The transaction context goes to the domain save together with the DTO; error handling
	 * matches the one-argument save.
	 */
	public void save(ITransactionContext tc, CustomerDTO dto)
			throws BOException, RemoteException {
		try {
			ICustomer custDomain = CustomerHome.create();
			custDomain.save(tc, dto);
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

	public void delete(CustomerDTO dto) throws BOException, RemoteException {
		try {
			ICustomer custDomain = CustomerHome.create();
			custDomain.delete(dto);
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

	public CustomerDTO findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException{
              // Starts at null and is assigned only if the domain lookup returns without throwing,
              // so a null from the domain is returned as null.
              CustomerDTO customerDTO = null;
              try {
                            ICustomer customer = CustomerHome.create();
                            customerDTO =(CustomerDTO)customer.findByPrimaryKey(key);
              } catch (BOException boe) {
                            if (log.isErrorEnabled()) {
                                          log.error("Error finding CustomerAccount", boe);
                            }
                            // Unlike save and delete, this wraps the BOException, so callers get
                            // the fixed message with the original passed as the second constructor
                            // argument.
                            throw new BOException("Error finding CustomerAccount", boe);
              } catch (RemoteException re) {
                            if (log.isErrorEnabled()) {
                                          log.error("Error finding CustomerAccount", re);
                            }
                            throw re;
              }
              return customerDTO;
}

}
