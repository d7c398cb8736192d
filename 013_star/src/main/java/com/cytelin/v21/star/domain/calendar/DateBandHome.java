/*
 * Factory that returns a new DateBand as IDateBand; it can call the protected constructor because
 * both classes share a package.
 */
package com.cytelin.v21.star.domain.calendar;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DateBandHome {

	public static IDateBand create()
			throws BOException, RemoteException {
		return new DateBand();
	}
	
}
