package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;

/**
 * Wrapper for finding Store Terminals
 * 
 */

public class StoreTerminalsWrapper extends BaseWrapper 
{
	/**
	 * Hidden input carrying the row's primary key.
	 * @return hidden input
	 */
	public String getHidden() 
	{	
		AcquirerTerminalDTO acquirerTerminal = (AcquirerTerminalDTO) getCurrentRowObject();
		
		String primaryKey = acquirerTerminal.getPrimaryKey().getStringRepresentation();
		
		return ("<input type=hidden name='primaryKey' value='" + primaryKey + "'>");
	}
}
