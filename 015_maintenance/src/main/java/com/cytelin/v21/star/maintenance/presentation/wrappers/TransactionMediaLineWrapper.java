/*
 * Renders a hidden primaryKey input with the string form of the current TransactionMediaDTO row's
 * key, so every row posts its key under one parameter name.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.transaction.TransactionMediaDTO;

public class TransactionMediaLineWrapper extends BaseWrapper
{
	public String getHidden()
	{	
		TransactionMediaDTO object = (TransactionMediaDTO) getCurrentRowObject();	
		PrimaryKey primaryKey = object.getPrimaryKey();
		
		return "<input type=hidden name='primaryKey' value='" + primaryKey.getStringRepresentation() + "'>";
	}
}
