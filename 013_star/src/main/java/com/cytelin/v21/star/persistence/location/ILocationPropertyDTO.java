/*
 * Describes one property value attached to a location: the property text, the owning location's
 * key and a second key. LocationPropertyDAO.save inserts it when its primary key is null.
 */
package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 *	Interface for LocationPropertyDTO<br>
 *  <br>
 */
public interface ILocationPropertyDTO extends IPersistenceEntity {

	public String getProperty();
    
	public void setProperty(String property);

	public PrimaryKey getLocationId();
	
	public void setLocationId(PrimaryKey locationId);

	public PrimaryKey getProdValCodeId();
	
	public void setProdValCodeId(PrimaryKey prodValCodeId);

    
}
