/*
 * Contract for time-band business objects, adding a paged lookup of records by an orgUnit primary
 * key, where startFrom and numRecs select the page.
 */
package com.cytelin.v21.star.domain.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ITimeBand extends IDataBusinessObject {

    public RecordBlock fetchByOrgUnit(PrimaryKey orgUnitId, int startFrom, int numRecs) throws BOException, RemoteException;

}
