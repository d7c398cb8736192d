/*
 * Exposes address sub-type maintenance as a service. Each method gets a new domain object from
 * AddressSubTypeHome.create() and hands its arguments straight to the matching domain call, so the
 * class keeps no state and the calls need no order. Errors are logged on the log inherited from
 * BusinessObject before they leave. save and delete rethrow what they caught unchanged. search,
 * find and findByPrimaryKey wrap a BOException in a new one with a fixed message, and let
 * RemoteException pass through as it is.
 */
package com.cytelin.v21.star.maintenance.service.addresssubtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.IAddressSubType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * <p>Title: AddressSubTypeService.java</p>
 * <p>Description: Service implementation for Address Sub-Type maintenance.</p>
 */
public class AddressSubTypeService extends BusinessObject
        implements IAddressSubTypeService {

    /**
     * Constructor.
     */
    protected AddressSubTypeService() throws BOException, RemoteException {
    }

    // --------------------------------------------------------
    // Implements IAddressSubTypeService
    // --------------------------------------------------------

    /**
     * @see IAddressSubTypeService#save(AddressSubTypeDTO)
     */
    public void save(AddressSubTypeDTO dto)
            throws BOException, RemoteException {
        try {
            IAddressSubType addressSubType;

            // A fresh domain object is created on every call and nothing is cached between calls.
            addressSubType = AddressSubTypeHome.create();
            addressSubType.save(dto);
        }
        catch (BOException boe) {
            // The guard only skips logging when error output is off. The caught exception is
            // rethrown unchanged, so callers see the domain's own BOException and message.
            if (log.isErrorEnabled()) {
                log.error("Error saving AddressSubType", boe);
            }
            throw boe;
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving AddressSubType", re);
            }
            throw re;
        }
    }

    /**
     * @see IAddressSubTypeService#delete(AddressSubTypeDTO)
     */
    public void delete(AddressSubTypeDTO dto)
            throws BOException, RemoteException {
        // The guard keeps the string concatenation and the DTO's toString from running when debug
        // logging is off.
        if (log.isDebugEnabled()) {
            log.debug("dto=" + dto);
        }
        try {
            IAddressSubType addressSubType;

            addressSubType = AddressSubTypeHome.create();
            addressSubType.delete(dto);
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving AddressSubType", boe);
            }
            throw boe;
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving AddressSubType", re);
            }
            throw re;
        }
    }

    /**
     * @see IAddressSubTypeService#search(String, int, int, int)
     */
    public RecordBlock search(String code, int searchType, int startRecord, int blockSize)
            throws BOException, RemoteException {
        // The null start value is never returned on its own, because every failure path throws.
        // The method returns exactly what searchByName gave.
        RecordBlock collection = null;
        try {
            IAddressSubType addressSubType;

            addressSubType = AddressSubTypeHome.create();
            // searchType, startRecord and blockSize are passed through unchecked, so the paging
            // and matching rules are those of the domain's searchByName.
            collection = addressSubType.searchByName(code, searchType, startRecord, blockSize);
            // The whole block is walked, and each record cast to AddressSubTypeDTO, only while
            // debug is on. Otherwise the block is returned untouched.
            if (log.isDebugEnabled()) {
                log.debug("code: " + code + " searchType: " + searchType + " collection: " + collection.getSize());
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    AddressSubTypeDTO dto = (AddressSubTypeDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return collection;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching AddressSubType", boe);
            }
            // Unlike save and delete, the caller gets a new BOException with this fixed message,
            // with the original passed as the second constructor argument.
            throw new BOException("Error searching AddressSubType", boe);
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching AddressSubType", re);
            }
            throw re;
        }
    }

    /**
     * @see IAddressSubTypeService#find(String)
     */
    public AddressSubTypeDTO find(String code)
            throws BOException, RemoteException {
        try {
            IAddressSubType addressSubType;

            addressSubType = AddressSubTypeHome.create();
            // Whatever findByName returns for this code, including for no match, is returned
            // unchanged.
            AddressSubTypeDTO addressSubTypeDTO = addressSubType.findByName(code);
            return addressSubTypeDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressSubType", boe);
            }
            throw new BOException("Error finding AddressSubType", boe);
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressSubType", re);
            }
            throw re;
        }
    }

    /**
     * @see IAddressSubTypeService#findByPrimaryKey(PrimaryKey)
     */
    public AddressSubTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException {
        try {
            IAddressSubType addressSubType;

            addressSubType = AddressSubTypeHome.create();
            // The cast assumes an AddressSubTypeDTO. Any other type raises ClassCastException,
            // which neither catch block handles, so it leaves without being logged.
            AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO) addressSubType.findByPrimaryKey(primaryKey);
            return addressSubTypeDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressSubType", boe);
            }
            throw new BOException("Error finding AddressSubType", boe);
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressSubType", re);
            }
            throw re;
        }
    }
}
