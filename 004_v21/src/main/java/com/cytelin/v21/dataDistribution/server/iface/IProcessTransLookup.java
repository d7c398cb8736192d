/*
 * Transaction rows are read and written through the method set shared with the document, exception
 * and file reference lookups. Single-row reads are fetchEqual, by BigDecimal id or by a Vector,
 * and fetchRecord, by an example row. Array reads are fetchById, fetchAll, fetchQuery(QQuery) and
 * fetchCondition. A cursor read goes fetchOpen, fetchQuery(String) or fetchQueryEx, then
 * fetchNext, then fetchClose, all on the one int the first call returns.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessTransLookup.
 */
public interface IProcessTransLookup extends uk.co.calvanex.system.iface.ISupport
{
    /**
     * fetchEmpty and its Vector overload are the only methods here that declare no VException.
     */
    public IProcessTrans fetchEmpty();
    public IProcessTrans fetchEmpty(java.util.Vector data);
    public IProcessTrans fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessTrans fetchEqual(java.util.Vector data) throws uk.co.calvanex.system.error.VException;
    /**
     * The id here is the BigDecimal from IProcessTrans.getId, the same id that IProcessException
     * keeps in getProcessTransId.
     */
    public IProcessTrans[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessTrans fetchRecord(int method, IProcessTrans data, int index) throws uk.co.calvanex.system.error.VException;
    public IProcessTrans [] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IProcessTrans [] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IProcessTrans [] fetchCondition(uk.co.calvanex.system.query.QCondition query) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IProcessTrans fetchNext(int id) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int id) throws uk.co.calvanex.system.error.VException;
    public void delete(IProcessTrans data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessTrans data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessTrans data, boolean f) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessTrans data) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessTrans data, boolean f) throws uk.co.calvanex.system.error.VException;
    public void post(IProcessTrans data) throws uk.co.calvanex.system.error.VException;
}
