/*
 * Contract for a view bound to a DOM Document, reporting CRUD, presence and removal.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Document;

public interface ICDBData {

	public void setData(Document d);

	public char getCRUD();

	public boolean isElementPresent();
	
	public void remove();
	

}
