package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class EFTDetailHome {
  
    /**
     * 
     * @return instance of interface IEFTDetail.
     * @throws BOException
     * @throws RemoteException
     */
	public static IEFTDetail create() 
		throws BOException, RemoteException {
		// EFTDetail's constructor is protected, so callers outside the package obtain instances
		// through this method.
		return new EFTDetail();
	}
}
