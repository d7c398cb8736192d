package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.Entity;
import com.cytelin.v21.star.framework.common.ObjectState;
import com.cytelin.v21.star.framework.common.TransportEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Describes methods that are deemed handy for most if not all
 * business entities.
 */
public interface BusinessEntity extends Entity, ObjectState {

    /** Retrieves the transport wrapper for the entity
    *
    * @return			TransportEntity if one exists, otherwise null
    */
   public TransportEntity getTransportEntity();

	/** Retrieves the primary key for the entity reference. Not
	 * all entities support a PrimaryKey.
	 *
	 * @return			the PrimaryKey if one exists, otherwise null
	 */
	public PrimaryKey getPrimaryKey();

}
