package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.rmi.RemoteException;

/**
 * Panel item lookups on top of the data business object operations. findByPanelCoords is the only
 * single-item lookup: it takes a panel key plus x and y coordinates and returns one PanelItemDTO.
 * findByPanel, findByPanelGroup, findByProductGroup and findByEventData may match many items, so
 * they return one RecordBlock page chosen by block number and block size. Every method declares
 * BOException and RemoteException.
 */
public interface IPanelItem extends IDataBusinessObject {
	/**
	 * Returns all the panel items for the given panel
	 * 
	 * @param panel The panel to find for.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByPanel(final PrimaryKey panel, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException;
	
	/**
	 * Returns all the panel items for the given panel group.
	 * 
	 * @param group The panel group to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByPanelGroup(final PrimaryKey group, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException;
	
	/**
	 * Returns a single panel item by virtue of its panel location
	 * 
	 * @param panel The panel to find for.
	 * @param xCoord The panel x coordinate to find.
	 * @param yCoord The panel y coordinate to find.
	 * @return The panel item object 
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public PanelItemDTO findByPanelCoords(final PrimaryKey panel, final int xCoord, final int yCoord)
	 throws BOException, RemoteException;
	
	/**
	 * Returns the panel items that match the given event data string
	 * 
	 * @param eventData The event data to search for.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByEventData(final String eventData, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException;
	
	/**
	 * Returns all the panel items for the given product group.
	 * 
	 * @param group The product group to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByProductGroup(final PrimaryKey group, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException;
}
