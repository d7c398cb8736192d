/*
 * Base business entity whose object-state flags (deleted, invalid, loaded, modified, new), primary
 * key and row number all come from, or are forwarded to, a transport entity. Every method fetches
 * that entity through getTransportEntity and does nothing or returns a default when it is null.
 * Because getTransportEntity here always returns null, the flags read false, the setters have no
 * effect, the key is null and the row number is -1 unless a subclass overrides getTransportEntity.
 */
package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.bo.EntityImpl;
import com.cytelin.v21.star.framework.common.ObjectState;
import com.cytelin.v21.star.framework.common.TransportEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Base implementation of BusinessEntity. The object state methods
 * delegate to the transport entity, if there is one.
 */
public class BusinessEntityImpl extends EntityImpl implements ObjectState, BusinessEntity {

    protected int rowNr;

    public BusinessEntityImpl() throws BOException {
    }

    /**
     * Each setter forwards to the transport entity; with none, the call is ignored, so this object
     * keeps no state of its own.
     */
    public void setDeleted() {

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            transportEntity.setDeleted();

        }

    }

    /**
     * Each is-getter starts from false and changes it only when a transport entity exists.
     */
    public boolean isDeleted() {

        boolean retVal = false;

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            retVal = transportEntity.isDeleted();

        }

        return retVal;


    }

    public void setInvalid() {

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            transportEntity.setInvalid();

        }

    }

    public boolean isInvalid() {

        boolean retVal = false;

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            retVal = transportEntity.isInvalid();

        }

        return retVal;


    }

    public void setLoaded() {

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            transportEntity.setLoaded();

        }

    }

    public boolean isLoaded() {

        boolean retVal = false;

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            retVal = transportEntity.isLoaded();

        }

        return retVal;

    }

    public void setModified() {

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            transportEntity.setModified();

        }

    }

    public boolean isModified() {

        boolean retVal = false;

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            retVal = transportEntity.isModified();

        }

        return retVal;


    }

    public void setNew() {

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            transportEntity.setNew();

        }

    }

    public boolean isNew() {


        boolean retVal = false;

        TransportEntity transportEntity = getTransportEntity();

        if (transportEntity != null) {

            retVal = transportEntity.isNew();

        }

        return retVal;

    }

    /** Retrieves the transport wrapper for the entity
    *
    * @return			TransportEntity if one exists, otherwise null
    */
    public TransportEntity getTransportEntity() {

        // Subclasses that wrap a transport entity override this; every state, key and row-number
        // method here depends on its result.
        return null;
    }
    /** Retrieves the primary key for the entity reference. Only
     * transport entities that are PersistenceEntities supply one.
     *
     * @return			the PrimaryKey if one exists, otherwise null
     */
    public PrimaryKey getPrimaryKey() {

        TransportEntity te = getTransportEntity();

        // A transport entity that is not a PersistenceEntity yields null, the same as having none.
        if (te != null && te instanceof PersistenceEntity) {

            return ((PersistenceEntity)te).getPrimaryKey();

        }

        return null;

    }

    public int getRowNr() {

        // With no transport entity the result is -1; otherwise it is the transport entity's own
        // row number.
        if (getTransportEntity() != null) {
            return getTransportEntity().getRowNr();
        }
        return -1;

    }


}
