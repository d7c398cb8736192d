package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;

import java.rmi.RemoteException;

/**
 * Interface to define the domain model operations required to work with panel groups
 */
public interface IPanelGroup extends IDataBusinessObject {
	/**
	 * Returns a specific panel group by name. 
	 * @param name The search criterion against the panel group "name" field.
	 * @return The panel group object 
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public PanelGroupDTO findByName(final String name) throws BOException, RemoteException;
	
	/**
	 * Method to search on panel group name
	 * 
	 * @param searchName The search string passed by the front end.
	 * @param searchMethod The type of string search that will be searched for.
	 * @param blockNumber The page number being returned.
	 * @param blockSize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock searchByName(final String searchName, final int searchMethod,
			final int blockNumber, final int blockSize) throws BOException,	RemoteException;
	
	/**
	 * Returns all panel groups at the given location.
	 * 
	 * @param location The location to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByLocation(final PrimaryKey location,
			final int blockNumber, final int blocksize) throws BOException, RemoteException;
}
