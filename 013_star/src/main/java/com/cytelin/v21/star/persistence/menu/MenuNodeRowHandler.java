/*
 * Collects rows delivered one at a time by an iBatis list query, attaching each node to the menu
 * given at construction and keeping the rows in a list that is created on first use.
 */
package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler;

import java.util.ArrayList;
import java.util.List;

public class MenuNodeRowHandler implements IListRowHandler {
	private IPersistenceMenuDTO menu; 
	private List results ;
	
	public MenuNodeRowHandler(IPersistenceMenuDTO menu) { 
		this.menu = menu;		
	} 
	
	/** 
	 *{@inheritDoc}
	 */
	public List getResults() { 
		if (results == null) { 
			results = new ArrayList();
		} 
		return results;
	} 
	
	public void handleRow(Object row) {
		IPersistenceMenuNodeDTO dto = (IPersistenceMenuNodeDTO) row; 
		menu.addMenuNode(dto);
		if (results == null) {
			results = new ArrayList();
		}
		results.add(row);
	}
 
}
