package com.cytelin.v21.dataDistribution.server.dataImport;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * The CDB Adapter interface. Each class that can "adapt" a data object
 * from the CDB to some functionality within V21 must implement this
 * interface
 */
public interface ICDBAdapter {

	/**
	 * Method to initialise the adapter for the given component
	 */
	public void initializeAdapter(IInstanceComponent componentHost) throws VException;
	
	/**
	 * Method to process the data object
	 * 
	 * The data is passed in as CDB XML which should be mapped to
	 * V21 values.
	 */
	public void process(Document document, IChangeRequest changeRequest) throws VException;
	
	/**
	 * Method to return whether a change request was posted 
	 */
	public boolean getChangeRequestPosted();
	
	public boolean getPostToChangeRequestQueue();
	
}
