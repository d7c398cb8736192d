/*
 * Declares the data-access contract for IDeltaSet records. It offers single fetches by BigDecimal
 * id, array fetches (all records, by id, by QQuery or by QCondition), int-handle reads, and
 * insert, update, post and delete writes. It extends an interface of the same simple name from the
 * server iface package, so that supertype has to be written fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IDeltaSetLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup
{
    public IDeltaSet fetchEmpty();

    public IDeltaSet fetchEqual(java.math.BigDecimal id) throws VException;

    public IDeltaSet[] fetchById(java.math.BigDecimal id) throws VException;

    public IDeltaSet fetchRecord(int handle, IDeltaSet obj, int cache) throws VException;

    public IDeltaSet[] fetchAll() throws VException;

    /**
     * fetchQuery is overloaded on its parameter type. The QQuery form returns the records
     * directly. The String form below returns an int, the same type that fetchNext, fetchRecord
     * and fetchClose take as their handle.
     */
    public IDeltaSet[] fetchQuery(QQuery query) throws VException;

    public IDeltaSet[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IDeltaSet fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IDeltaSet obj) throws VException;

    public void update(IDeltaSet obj) throws VException;

    public void insert(IDeltaSet obj) throws VException;

    public void post(IDeltaSet obj) throws VException;

    public void deleteAll() throws VException;
}
