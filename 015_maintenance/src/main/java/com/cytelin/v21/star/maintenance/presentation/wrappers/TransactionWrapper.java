/*
 * Renders a hidden primaryKey input with the string form of the current TransactionDTO row's key,
 * so every row posts its key under one name.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

public class TransactionWrapper extends BaseWrapper
{
	public String getHidden()
	{	
		TransactionDTO object = (TransactionDTO) getCurrentRowObject();	
		PrimaryKey primaryKey = object.getPrimaryKey();
		
		return "<input type=hidden name='primaryKey' value='" + primaryKey.getStringRepresentation() + "'>";
	}
}
