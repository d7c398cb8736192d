package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * The IOrderScheduleDTO provides a <i>contract</i> for the type of information
 * that the DTO must make available for use.
 *
 */
public interface IOrderScheduleDTO extends IPersistenceEntity 
{
	/**
	 * Supporting interface
	 * Retrieve the value of the SupplierOrguLink
	 * @throws RemoteException
	 * @return the value of SupplierOrguLink
	 */
	public SuppOrguLinkDTO getSupplierOruLinkDTO() throws BOException, RemoteException;
	
	/**
	 * Unlike the getter, which may throw BOException or RemoteException, the setter declares no
	 * checked exceptions.
	 */
	public void setSupplierOrguLinkDTO(SuppOrguLinkDTO supplierOrguLinkDTO);
	
	/**
	 * Retrieve the value of the dateCreated
	 * @return the value of dateCreated
	 */
	public Date getDateCreated();
	
	public void setDateCreated(Date dateCreated);
	
	/**
	 * Retrieve the value of the dateModified
	 * @return the value of dateModified
	 */
	public Date getDateModified();
	
	public void setDateModified(Date dateModified);
	
	/**
	 * Retrieve the value of the dateStart
	 * @return the value of dateStart
	 */
	public DateOnly getDateStart();
	
	/**
	 * Start and end are DateOnly values, while the created and modified stamps are full Date
	 * values.
	 */
	public void setDateStart(DateOnly dateStart);
	
	/**
	 * Retrieve the value of the dateEnd
	 * @return the value of dateEnd
	 */
	public DateOnly getDateEnd();
	
	public void setDateEnd(DateOnly dateEnd);
	
	/**
	 * Retrieve the value of the code
	 * @return the value of code
	 */
	public String getCode();
	
	public void setCode(String code);
	
	/**
	 * Retrieve the value of the name
	 * @return the value of name
	 */
	public String getName();
	
	public void setName(String name);
	
	/**
	 * Retrieve the value of the frequency
	 * @return the value of frequency
	 */
	public int getFrequency();
	
	/**
	 * Frequency is a primitive int, so it can never be null and reads as 0 if it was never set.
	 */
	public void setFrequency(int frequency);
	
	/**
	 * Retrieve the value of the ProductGroupStructure
	 * @return the value of ProductGroupStructure
	 */
	public ProductGroupStructureDTO getProductGroupStructure() throws BOException, RemoteException;
	
	public void setProductGroupStructure(ProductGroupStructureDTO productGroupStructureDTO);
	
	/**
	 * Retrieve the value of the OrderScheduleEventLines
	 * @return the value of OrderScheduleEventLines
	 */
	public Collection getOrderScheduleEventLines();
	
	/**
	 * If this collection is null, OrderScheduleDAO save and delete skip the event lines
	 * completely. An empty collection is still passed on to the event DAO.
	 */
	public void setOrderScheduleEventLines(Collection orderScheduleEventLines);	
}
