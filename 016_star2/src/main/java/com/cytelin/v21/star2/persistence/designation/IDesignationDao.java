package com.cytelin.v21.star2.persistence.designation;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * DAO interface for {@link IDesignationPI}.
 */
public interface IDesignationDao {
	/**
	 * Find a specific designation entity by ID.
	 *
	 * @param primaryKey primary key.
	 * @return the entity, <code>null</code> if not found.
	 */
	IDesignationPI findByPrimaryKey(PrimaryKey primaryKey);
	
	/**
	 * Return all the designations.
	 * @return a Collection of {@link IDesignationPI} objects.
	 */
	public Collection findAll();
	
	/**
	 * Find the designation of a person 
	 * 
	 * @param personPK primary key of the person
	 * @return {@link IDesignationPI}
	 */
	IDesignationPI findDesignationByPersonId(PrimaryKey personPK);

}
