package com.cytelin.v21.databaseId;

import java.math.BigDecimal;

/**
 * Hands out the next unique id for a table.
 */
public interface IDatabaseIDGenerator
{
    BigDecimal getUniqueId(String tableName) throws Exception;
}
