package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonTypeDAO;

import java.util.Collection;

/**
 * Manager for Reason Type model objects, delegating to the Reason Type DAO.
 * 
 */
public class ReasonTypeManager implements IReasonTypeManager
{

	/**
	 * The DAO used to interact with the data store.
	 */
	private IReasonTypeDAO reasonTypeDAO;

	/**
	 * Default constructor.
	 */
	public ReasonTypeManager() 
	{
		//No implementation.
	} //Constuctor

	/**
	 * Sets the DAO used to access Reason Type data.
	 * 
	 * 
	 * @param reasonTypeDAO A reference to the new DAO.
	 */
	public void setReasonTypeDAO(IReasonTypeDAO reasonTypeDAO) 
	{
		// The finders below dereference this DAO without a null check, so it must be set before
		// any of them is called.
		this.reasonTypeDAO = reasonTypeDAO;
	} //setReasonTypeDAO

	public Collection getReasonTypes() 
	{
		return this.reasonTypeDAO.getReasonTypes();
	} 
	
	public Collection findReasonTypes(int searchType, String reasonTypeDesc) 
	{
		// Both arguments pass through unchanged; how searchType selects the match is decided by
		// the DAO.
		return this.reasonTypeDAO.findReasonTypes(searchType, reasonTypeDesc);
	} 

	public IReasonType findByPrimaryKey(PrimaryKey reasonType) 
	{
		return this.reasonTypeDAO.findByPrimaryKey(reasonType);
	} //findByPrimaryKey

	/**
	 * Return the Reason Type with the given type.
	 * 
	 * 
	 * @param type
	 *            The type of the ReasonType to return.
	 * 
	 * @return The instance of ReasonType with the given type.
	 */
	public IReasonType findReasonTypeByType(String type) 
	{
		// A null type is passed straight to the DAO.
		return this.reasonTypeDAO.findReasonTypeByType(type);
	}

} //Class
