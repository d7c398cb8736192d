/*
 * Declares a lookup for IProcessFileRef records by a String file URL, returning an array, plus a
 * fetchRecord typed to IProcessFileRef. The same-named server iface supertype is written fully
 * qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessFileRefFileURLLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefFileURLLookup
{
    public IProcessFileRef[] fetchByFileURL(String fileUrl) throws VException;

    public IProcessFileRef fetchRecord(int handle, IProcessFileRef obj, int cache) throws VException;
}
