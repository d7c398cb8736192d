/*
 * Declares a lookup that returns the IDeltaSet records for an int status, plus a fetchRecord typed
 * to IDeltaSet. Its same-named server iface supertype is written fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IDeltaSetStatusLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeltaSetStatusLookup
{
    public IDeltaSet[] fetchByStatus(int status) throws VException;

    public IDeltaSet fetchRecord(int handle, IDeltaSet obj, int cache) throws VException;
}
