/*
 * Lists all units as a raw List, or fetches one by String id.
 */
package com.cytelin.v21.star2.persistence.product;

import java.util.List;

public interface IUnitOfMeasureDAO {
	
	public List getAllUnits();
	
	public IUnitOfMeasurePI getById(String id);
}
