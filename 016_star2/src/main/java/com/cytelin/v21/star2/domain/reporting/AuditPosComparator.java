package com.cytelin.v21.star2.domain.reporting;

import java.io.Serializable;
import java.util.Comparator;

public class AuditPosComparator implements Comparator, Serializable
{
	/**
	 * Places a cashback line (type 12) after a type 10 line and every other non-cashback line; otherwise the lines compare equal.
	 */
	public int compare(Object source, Object target)
	{
		// A type 12 source against a non type 12 target returns 1, and the reverse pair returns -1.
		// Every other pair returns 0, so a stable sort keeps its relative order.
		int returnValue = 0;
		
		if (((AuditPos)source).equals((AuditPos)target)) {
			returnValue = 0;
		}
		else if (((AuditPos)source).getType() != null && ((AuditPos)source).getType().equals(String.valueOf(12)))
		{
			if( !(((AuditPos)target).getType() != null && ((AuditPos)target).getType().equals(String.valueOf(12)))){
				returnValue = 1;
			}
			else{
				returnValue = 0;
			}
		}
		else if (((AuditPos)target).getType() != null && ((AuditPos)target).getType().equals(String.valueOf(12)))
		{
			returnValue = -1;
		}
		
		return returnValue;
	}
}
