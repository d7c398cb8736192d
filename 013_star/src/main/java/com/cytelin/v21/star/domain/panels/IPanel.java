package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelDTO;

import java.rmi.RemoteException;

/**
 * Panel lookups on top of the data business object operations. findByName and
 * findByPanelGroupAndName each return a single PanelDTO, while searchByName, findByPanelGroup and
 * findByProductGroup return one RecordBlock page chosen by block number and block size. In Panel,
 * every method here runs in its own transaction and turns persistence or DAO configuration
 * failures into BOException. Callers therefore only handle BOException and RemoteException.
 */
public interface IPanel extends IDataBusinessObject {
	/**
	 * Returns a specific panel by name. 
	 * @param name The search criterion against the panel "name" field.
	 * @return The panel object 
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public PanelDTO findByName(final String name) throws BOException, RemoteException;
	
	/**
	 * Method to search on panel name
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
	 * Returns all panels for the given panel group.
	 * 
	 * @param group The panel group to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByPanelGroup(final PrimaryKey group,
			final int blockNumber, final int blocksize) throws BOException, RemoteException;
	
	/**
	 * Returns a single panel for the group and name given.
	 * 
	 * @param group The panel group to find.
	 * @param name The panel name to find.
	 * @return The panel object 
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public PanelDTO findByPanelGroupAndName(final PrimaryKey group, final String name)
	 throws BOException, RemoteException;
	
	/**
	 * Returns all panels for the given product group.
	 * 
	 * @param group The product group to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByProductGroup(final PrimaryKey group,
			final int blockNumber, final int blocksize) throws BOException,	RemoteException;
}
