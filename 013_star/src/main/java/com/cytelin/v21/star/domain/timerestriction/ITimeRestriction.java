/*
 * Contract for time-restriction lookups: a single record by primary key, and paged lists of all
 * records or of those tied to a geographic region. In the paged forms, startFrom and numRecs
 * select the page. Failures surface as BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.rmi.RemoteException;

public interface ITimeRestriction extends IDataBusinessObject {

    public TimeRestrictionDTO fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
    public RecordBlock fetchAll(int startFrom, int numRecs) throws BOException, RemoteException;
    public RecordBlock fetchByGeogRegion(GeogRegionDTO geogRegion, int startFrom, int numRecs) throws BOException, RemoteException;

}
