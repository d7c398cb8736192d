package com.cytelin.v21.bobject.databaseid;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;

/**
 * The "DatabaseId" service: hands out new row ids from the named database sequence
 * (callers pass the table name with "_SEQ", e.g. "PROCESS_BATCH_SEQ").
 */
public interface IDatabaseId {
    BigDecimal getDatabaseId(String seqName) throws VException;
}
