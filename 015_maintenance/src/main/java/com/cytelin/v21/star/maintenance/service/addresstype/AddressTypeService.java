/*
 * Provides address type maintenance on top of AddressTypeHome. Each of save, delete, search, find
 * and findByPrimaryKey creates a new IAddressType and forwards its arguments unchanged, so no
 * state is shared and calls may come in any order. Failures are logged on the inherited log and
 * then leave the method. save and delete rethrow what they caught. search, find and
 * findByPrimaryKey replace a BOException with a new one carrying a fixed message and the original.
 * RemoteException is passed through in every method.
 */
package com.cytelin.v21.star.maintenance.service.addresstype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.address.IAddressType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * <p>Title: AddressTypeService.java</p>
 * <p>Description: Service implementation for Address Type maintenance.</p>
 */
public class AddressTypeService extends BusinessObject
        implements IAddressTypeService {

    /**
     * Constructor.
     */
    protected AddressTypeService() throws BOException, RemoteException {
    }

    // --------------------------------------------------------
    // Implements IAddressTypeService
    // --------------------------------------------------------

    /**
     * @see IAddressTypeService#save(AddressTypeDTO)
     */
    public void save(AddressTypeDTO dto)
            throws BOException, RemoteException {
        try {
            IAddressType validationType;

            // validationType is only the local name for the IAddressType created here, and a new
            // one is made on each call.
            validationType = AddressTypeHome.create();
            validationType.save(dto);
        }
        catch (BOException boe) {
            // The exception is logged and rethrown unchanged, so the domain's own BOException
            // message reaches the caller.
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
     * @see IAddressTypeService#delete(AddressTypeDTO)
     */
    public void delete(AddressTypeDTO dto)
            throws BOException, RemoteException {
        // The DTO is logged before the attempt, so a failing delete still leaves its input in the
        // debug log.
        if (log.isDebugEnabled()) {
            log.debug("dto=" + dto);
        }
        try {
            IAddressType validationType;

            validationType = AddressTypeHome.create();
            // The domain decides how to remove the entry from the DTO's contents, and this service
            // adds no checks of its own.
            validationType.delete(dto);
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
     * @see IAddressTypeService#search(String, int, int, int)
     */
    public RecordBlock search(String name, int searchType, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IAddressType validationType;

            validationType = AddressTypeHome.create();
            // Paging values go through unchanged. For example, startRecord 20 with blockSize 10
            // asks for up to 10 records starting at index 20, under whatever indexing searchByName
            // uses.
            collection = validationType.searchByName(name, searchType, startRecord, blockSize);
            // Records are iterated and cast to AddressTypeDTO only while debug logging is on.
            // Otherwise the block is returned without being iterated.
            if (log.isDebugEnabled()) {
                log.debug("name=" + name + " searchType=" + searchType + " collection=" + collection.getSize());
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    AddressTypeDTO dto = (AddressTypeDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
            return collection;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching AddressSubType", boe);
            }
            // The original exception goes in as the second constructor argument, but the caller
            // sees this fixed message instead of the domain's.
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
     * @see IAddressTypeService#find(String)
     */
    public AddressTypeDTO find(String name)
            throws BOException, RemoteException {
        try {
            IAddressType validationType;

            validationType = AddressTypeHome.create();
            // Whatever findByName returns for this name, including for no match, is passed back
            // unchanged.
            AddressTypeDTO validationTypeDTO = validationType.findByName(name);
            return validationTypeDTO;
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
     * @see IAddressTypeService#findByPrimaryKey(PrimaryKey)
     */
    public AddressTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException {
        try {
            IAddressType addressType;

            addressType = AddressTypeHome.create();
            // The cast assumes the domain returns an AddressTypeDTO. Any other type raises
            // ClassCastException, which neither catch block handles.
            AddressTypeDTO addressTypeDTO = (AddressTypeDTO) addressType.findByPrimaryKey(primaryKey);
            return addressTypeDTO;
        }
        catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressType", boe);
            }
            throw new BOException("Error finding AddressType", boe);
        }
        catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding AddressType", re);
            }
            throw re;
        }
    }
}
