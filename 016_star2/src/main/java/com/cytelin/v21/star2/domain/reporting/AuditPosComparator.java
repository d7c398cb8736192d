package com.cytelin.v21.star2.domain.reporting;

import java.io.Serializable;
import java.util.Comparator;

public class AuditPosComparator implements Comparator, Serializable
{
	/**
	 * Places a cashback line (type 12) after a type 10 line; otherwise the first argument comes first.
	 */
	public int compare(Object source, Object target)
	{
		// Equal objects return 0, and only a type 12 source against a type 10 target returns 1.
		// Every other pair returns -1, whatever the argument order.
		int returnValue = -1;
		
		if (((AuditPos)source).equals((AuditPos)target)) {
			returnValue = 0;
		}
		else if (((AuditPos)source).getType() != null && ((AuditPos)source).getType().equals(String.valueOf(12)))
		{
			if( ((AuditPos)target).getType() != null && ((AuditPos)target).getType().equals(String.valueOf(10))){
				returnValue = 1;
			}
			else{
				returnValue = -1;
			}
		}
		
		return returnValue;
	}
}
