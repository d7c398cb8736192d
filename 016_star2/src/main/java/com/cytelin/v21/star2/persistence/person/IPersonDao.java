/*
 * Data access contract for person records: fetch by id, save, delete, and a four-term search that
 * returns an untyped Collection.
 */
package com.cytelin.v21.star2.persistence.person;

import java.util.Collection;

public interface IPersonDao
{

	IPersonPI getById(String id);
	void save(IPersonPI person);
	void delete(IPersonPI person);
	public Collection getByAdvanced(String firstName, String lastName, String postalRef, String phoneNumber);
}
