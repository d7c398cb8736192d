/*
 * Interface for date band business objects, adding a single lookup of a DateBandDTO by an integer
 * constant.
 */
package com.cytelin.v21.star.domain.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;

import java.rmi.RemoteException;

public interface IDateBand extends IDataBusinessObject {
	
	public DateBandDTO fetchByConstant(int constant)  throws BOException, RemoteException;
	
}
