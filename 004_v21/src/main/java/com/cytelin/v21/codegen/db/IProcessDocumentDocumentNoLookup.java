/*
 * Declares a lookup for IProcessDocument records by an int document number, returning an array,
 * together with a fetchRecord typed to IProcessDocument. The same-named server iface supertype is
 * written fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessDocumentDocumentNoLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentDocumentNoLookup
{
    public IProcessDocument[] fetchByDocumentNo(int documentNo) throws VException;

    public IProcessDocument fetchRecord(int handle, IProcessDocument obj, int cache) throws VException;
}
