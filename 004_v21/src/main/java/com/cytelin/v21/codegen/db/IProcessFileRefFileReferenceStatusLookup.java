/*
 * Declares a lookup for IProcessFileRef records by int status with a typed fetchRecord. Its
 * supertype IProcessFileRefStatusLookup can be imported by simple name because that name differs
 * from this interface's.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefStatusLookup;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessFileRefFileReferenceStatusLookup extends ISupport, IFetchRecord, IProcessFileRefStatusLookup
{
    public IProcessFileRef[] fetchByStatus(int status) throws VException;

    public IProcessFileRef fetchRecord(int handle, IProcessFileRef obj, int cache) throws VException;
}
