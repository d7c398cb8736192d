package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
* <hr>
* Module Name: com.cytelin.v21.star.domain.reports <br>
* 
* <hr>
* <b>Purpose: </b><br>
* Holds static method to create the relevant instance of the ISupplierReturns.
* <hr>
*/


public class SupplierReturnsHome {

	public static ISupplierReturns create()
			throws BOException, RemoteException {

		return (ISupplierReturns) new SupplierReturns();
	}
}
