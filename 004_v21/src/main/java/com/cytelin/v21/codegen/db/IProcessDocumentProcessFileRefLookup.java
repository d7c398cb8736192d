/*
 * Declares a lookup returning the IProcessDocument records that match a given IProcessFileRef
 * object, so callers pass a file-reference record rather than a raw key value. It also has a
 * fetchRecord typed to IProcessDocument. Both the parameter type and the same-named supertype are
 * written fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;

public interface IProcessDocumentProcessFileRefLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentProcessFileRefLookup
{
    public IProcessDocument[] fetchByProcessFileRef(com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef processFileRef) throws VException;

    public IProcessDocument fetchRecord(int handle, IProcessDocument obj, int cache) throws VException;
}
