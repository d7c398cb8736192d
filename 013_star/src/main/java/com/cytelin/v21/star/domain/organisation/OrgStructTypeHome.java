/*
 * Factory that returns a new OrgStructType as IOrgStructType, since its constructor is protected.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;

public class OrgStructTypeHome {
	
	public static IOrgStructType create() throws BOException,
			java.rmi.RemoteException {
		return new OrgStructType();
		
	}
}
