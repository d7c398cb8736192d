/*
 * Declares a lookup for IProcessBatch records by a String batch reference, plus a fetchRecord
 * typed to IProcessBatch. The array return lets several batches share one reference.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessBatchBatchRefLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessBatchBatchRefLookup
{
    public IProcessBatch[] fetchByBatchRef(String batchRef) throws VException;

    public IProcessBatch fetchRecord(int handle, IProcessBatch obj, int cache) throws VException;
}
