/*
 * Runs person statements through the SQL map client base class and names each one as the "Person."
 * namespace plus a statement id. save inserts or updates the person row depending on isNew. It
 * writes a designation link only for a new person, then saves any address through a DAO taken from
 * ObjectFactory. delete removes the designation link before the person row.
 */
package com.cytelin.v21.star2.persistence.person;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.address.IAddressDao;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.designation.IDesignationPI;

import java.util.Collection;
import java.util.HashMap;

public class PersonDbDao extends BaseSqlMapClientDao implements IPersonDao
{
	/**
	 * These names are built during field initialisation, which calls getNameSpace, so here every
	 * id is prefixed with "Person.". A subclass override of getNameSpace runs before that
	 * subclass's own fields are set.
	 */
	private String GET_BY_CODE_METHOD		= getNameSpace() + "getById";
	private String UPDATE					= getNameSpace() + "update";
	private String INSERT					= getNameSpace() + "insert";
	private String INSERT_DESG_LINK			= getNameSpace() + "insertDesgLink";
	private String INSERT_ORGU_LINK			= getNameSpace() + "insertOrguLink";
	private String DELETE					= getNameSpace() + "delete";
	private String GET_BY_ADVANCED			= getNameSpace() + "getByAdvanced";
	private String DELETE_DESG_LINK			= getNameSpace() + "deleteDesgLink";

	IAddressDao addressDao;

	protected String getNameSpace()
    {
        return "Person.";
    }

	public void setAddressDao(IAddressDao addressDao)
	{
		this.addressDao = addressDao;
	}
	public IPersonPI getById(String code)
 	{
 		HashMap parameterMap = new HashMap();
 		// The id is passed to the getById statement under the key primaryKey.
 		parameterMap.put("primaryKey", code);
 		Object ref = queryForObject(GET_BY_CODE_METHOD, parameterMap);

		return (IPersonPI)ref;

 	}

 	public void save(IPersonPI person) {


		if (person.isNew()) {
			insert(INSERT, person);

	 		// if there is a designation,
	 		// create a link from the person to the designation.
	 		 IDesignationPI designation = person.getDesignationPI();
	 		if(designation != null  ){

		 		// A null primary-designation flag becomes true before the link insert, so the link
		 		// statement sees true. An explicit false is left as it is.
		 		if(designation.getPrimaryDesignation() == null)
		 		{
		 			 designation.setPrimaryDesignation(new Boolean(true));
		 		}
	 			// The whole person is passed as the parameter, not the designation object.
	 			insert(INSERT_DESG_LINK, person);
	 		}
		}
		else {
			update(UPDATE, person);
		}
		// This runs for new and existing persons alike, after the person row has been inserted or
		// updated. The address save receives both the address and its person.
		IAddressPI address = person.getAddressPI();
		if(address != null )
		{
			  IAddressDao addressDao = (IAddressDao)ObjectFactory.getInstance().getInstance(IAddressDao.class);
			  addressDao.save(address,person);
		}

	}

 	public void delete(IPersonPI person) {

 		// The designation link is deleted first, then the person row.
 		delete(DELETE_DESG_LINK, person);
 		delete(DELETE, person);

  	}	

	/** Advanced search for persons. */
	public Collection getByAdvanced(String firstName, String lastName, String postalRef, String phoneNumber) {

		HashMap parmap = new HashMap();
		// All four terms go through processSearchString with the same argument 3 before they are
		// put in the parameter map.
		parmap.put("firstName", processSearchString(3, firstName));
		parmap.put("lastName", processSearchString(3, lastName));
		parmap.put("postalRef", processSearchString(3, postalRef));
		parmap.put("phoneNumber", processSearchString(3, phoneNumber));

		Collection list = queryForList(GET_BY_ADVANCED, parmap);

		return list;
	}
}
