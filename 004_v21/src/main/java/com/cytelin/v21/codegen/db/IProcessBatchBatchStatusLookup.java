/*
 * Declares a lookup for IProcessBatch records by int status, with a typed fetchRecord. Its
 * supertype IProcessBatchStatusLookup is imported by simple name, which works because that name
 * differs from this interface's own.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchStatusLookup;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessBatchBatchStatusLookup extends ISupport, IFetchRecord, IProcessBatchStatusLookup
{
    public IProcessBatch[] fetchByStatus(int status) throws VException;

    public IProcessBatch fetchRecord(int handle, IProcessBatch obj, int cache) throws VException;
}
