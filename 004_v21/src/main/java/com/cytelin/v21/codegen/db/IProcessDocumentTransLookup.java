/*
 * Declares a lookup returning the IProcessDocument records that match a given IProcessTrans object
 * rather than a scalar key, plus a typed fetchRecord. Its parameter and its same-named server
 * iface supertype are written fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessDocumentTransLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentTransLookup
{
    public IProcessDocument[] fetchByProcessTrans(com.cytelin.v21.dataDistribution.server.iface.IProcessTrans processTrans) throws VException;

    public IProcessDocument fetchRecord(int handle, IProcessDocument obj, int cache) throws VException;
}
