/*
 * Lazily loads and caches two values of a message target: its product suppliers and its key
 * object. Suppliers are fetched once through an IMessageProductSupplierDAO from the object
 * factory, and only when the instance is also an IMessageTargetPI. The key object is loaded
 * through IProductDao only for key type 1. A flag records each load, and setKey clears the
 * key-object flag so the next getKeyObject call looks up the new key.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.persistence.messaging.MessageTargetDTO;
import com.cytelin.v21.star2.persistence.product.IProductDao;

import java.util.List;

import org.apache.log4j.Logger;

public class MessageTarget extends MessageTargetDTO implements IMessageTarget {
    protected Logger log = Logger.getLogger(getClass());
    boolean suppliersLoaded;
    boolean keyObjectLoaded;
    IPersistenceEntity keyObject;

    @Override
    public List<IMessageProductSupplierPI> getSuppliers() {
        if (!suppliersLoaded) {
            // If this is not an IMessageTargetPI, the flag stays false, the DAO is never called,
            // and the superclass's current list is returned.
            if (this instanceof IMessageTargetPI) {
                IMessageProductSupplierDAO dao = (IMessageProductSupplierDAO)ObjectFactory.getInstance().getInstance(IMessageProductSupplierDAO.class);
                setSuppliers(dao.getProductSuppliersForTarget(this));
                suppliersLoaded = true;
            }
        }
        return super.getSuppliers();
    }
    
    public Object getKeyObject() {
    	if (!keyObjectLoaded) {
    		// For any key type other than 1, nothing is loaded, the flag stays false, and
    		// keyObject is returned unchanged.
    		switch (getKeyType()){
	    		case 1 :
	    			// product target: load the product for the key
	    			IProductDao dao = (IProductDao) ObjectFactory.getInstance().getInstance(IProductDao.class);
	    			// getMessage must return an IMessage, or this cast throws ClassCastException.
	    			keyObject = dao.findByPrimaryKey(getKey(), ((IMessage)getMessage()).getOwnerOrgUnit());
	    			keyObjectLoaded = true;
	    			break;
    		}
    	}
    	return keyObject;
    }
    
    @Override
    public void setKey(PrimaryKey key) {
    	// Reset the loaded object if set
    	super.setKey(key);
    	// keyObject itself is kept, and is replaced on the next getKeyObject call for key type 1.
    	keyObjectLoaded = false;
    }


}
