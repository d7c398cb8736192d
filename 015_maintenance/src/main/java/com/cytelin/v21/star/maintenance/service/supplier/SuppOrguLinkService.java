/*
 * Implements ISuppOrguLinkService as a thin layer over the ISuppOrguLink domain object, created
 * afresh through SuppOrguLinkHome in each method. Save and delete log and rethrow the original
 * exceptions, while the key-based finders wrap a BOException in a new one. The code-based finder
 * resolves the supplier through the supplier service and the link through this service's own
 * factory entry, checking the store unit before the company unit.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class SuppOrguLinkService extends BusinessObject implements ISuppOrguLinkService {

    public SuppOrguLinkService() throws BOException, RemoteException {
    }

    public void save(SuppOrguLinkDTO dto) throws BOException, RemoteException {
        try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            suppOrguLink.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                // Errors are logged and the very same exception is rethrown, so callers can catch
                // the original BOException subtype rather than a wrapper.
                log.error("Error saving SuppOrguLink", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving SuppOrguLink", re);
            }
            throw re;
        }
    }

    public void save(ITransactionContext tc, SuppOrguLinkDTO dto) throws BOException, RemoteException {
        try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            // Same flow as the one-argument save, but tc is handed to the domain save so the write
            // is made within that context.
            suppOrguLink.save(tc, dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Supplier", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Supplier", re);
            }
            throw re;
        }
    }

    public void delete(SuppOrguLinkDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            // At debug level the DTO is logged through string concatenation, which calls its
            // toString before the delete is attempted.
            log.debug("dto=" + dto);
        }
        try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            suppOrguLink.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving SuppOrguLink", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving SuppOrguLink", re);
            }
            throw re;
        }
    }

    public SuppOrguLinkDTO findByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws BOException, RemoteException {
        try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            SuppOrguLinkDTO suppOrguLinkDTO =
            (SuppOrguLinkDTO) suppOrguLink.findByPrimaryKey(transactionContext, primaryKey);
            return suppOrguLinkDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SuppOrguLink", boe);
            }
            throw new BOException("Error finding SuppOrguLink", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SuppOrguLink", re);
            }
            throw re;
        }
    }

    public SuppOrguLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException {
        try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            SuppOrguLinkDTO suppOrguLinkDTO =
            (SuppOrguLinkDTO) suppOrguLink.findByPrimaryKey(primaryKey);
            return suppOrguLinkDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SuppOrguLink", boe);
            }
            throw new BOException("Error finding SuppOrguLink", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SuppOrguLink", re);
            }
            throw re;
        }
    }

    public SuppOrguLinkDTO findBySupplierAndOrgu(PrimaryKey supplierId, PrimaryKey orguId) throws BOException, RemoteException {
          try {
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
            // Looks for a link between exactly this supplier and this unit; no fallback to another
            // unit is attempted here.
            SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(supplierId, orguId);

            return suppOrguLinkDTO;
          }
           catch (BOException boe) {
               if(log.isErrorEnabled()) {
                   log.error("Error finding SuppOrguLink", boe);
               }
               throw new BOException("Error finding SuppOrguLink", boe);
           }
           catch (RemoteException re) {
               if (log.isErrorEnabled()) {
                   log.error("Error finding SuppOrguLink", re);
               }
               throw re;
           }
    }

     public SuppOrguLinkDTO findBySupplierAndOrgu(String code, PrimaryKey storeOu,PrimaryKey companyOu) throws BOException,
                                                                                                                RemoteException {
        // The supplier is resolved first from its code, store unit and company unit. If none
        // matches, null is returned and no link lookup is made.
        SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu,companyOu,code);
        if(supplierDTO == null){
            return null;
        }
        SuppOrguLinkDTO suppOrguLinkDTO =
        SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),storeOu);
        if(suppOrguLinkDTO == null){
            suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),
                                                                                     companyOu);
        }
        return suppOrguLinkDTO;
    }


    public void validateDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO, Date deliveryDate) throws BOException, RemoteException {
        // Delegates to a domain object from SuppOrguLinkHome with null as its third argument.
        // Failures are neither logged nor wrapped here.
        SuppOrguLinkHome.create().validateDeliveryDate(suppOrguLinkDTO, deliveryDate, null);
    }
}
