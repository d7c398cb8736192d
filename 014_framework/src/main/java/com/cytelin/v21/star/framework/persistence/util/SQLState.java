/*
 * Maps SQLSTATE strings to a small set of int constants, and those ints to message keys. Many
 * XOpen codes are declared, but only XOPEN_INTEGRITY_CONSTRAINT_VIOLATION is placed in
 * xOpen2StarConstant, so every other state maps to UNKNOWN. getSQLStateConstant(String) tries the
 * SQL99 lookup first and then the XOpen one, and getSQLStateConstantKey turns the resulting int
 * into a key. Both maps are filled once in static initializers; after that the code here only
 * reads them.
 */
package com.cytelin.v21.star.framework.persistence.util;

import java.util.HashMap;

public class SQLState
{

    //
    // XOpen SQLState dataTypes
    //

    public final static String XOPEN_SUCCESS = "00000";

    public final static String XOPEN_SUCCESS_WARNING_DISCONNECT_ERROR = "01002";

    public final static String XOPEN_SUCCESS_WARNING_STRING_DATA_RIGHT_TRUNCATION = "01004";

    public final static String XOPEN_SUCCESS_WARNING_PRIVILEDGE_NOT_REVOKED = "01006";

    public final static String XOPEN_SUCCESS_WARNING_PRIVILEDGE_NOT_GRANTED = "01007";

    public final static String XOPEN_NO_DATA = "02000";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_PARAMETER_DESCRIPTOR_DOESNT_MATCH_PARAMETERS = "07001";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_COUNT_FIELD_INCORRECT = "07002";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_PREPARED_STATEMENT_NOT_CURSOR_SPECIFICATION = "07005";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_RESTRICTED_DATA_TYPE_ATTRIBUTE_VIOLATION = "07006";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_INVALID_DESCRIPTOR_COUNT = "07008";

    public final static String XOPEN_DYNAMIC_SQL_ERROR_INVALID_DESCRIPTOR_INDEX = "07009";

    public final static String XOPEN_CONNECTION_EXCEPTION_CLIENT_UNABLE_TO_ESTABLISH_CONNECTION = "08001";

    public final static String XOPEN_CONNECTION_EXCEPTION_CONNECTION_NAME_IN_USE = "08002";

    public final static String XOPEN_CONNECTION_EXCEPTION_CONNECTION_DOESNT_EXIST = "08003";

    public final static String XOPEN_CONNECTION_EXCEPTION_SERVER_REJECTED_CONNECTION = "08004";

    public final static String XOPEN_CONNECTION_EXCEPTION_CONNECTION_FAILURE = "08006";

    public final static String XOPEN_CONNECTION_EXCEPTION_TRANSACTION_STATE_UNKNOWN = "08007";

    public final static String XOPEN_FEATURE_NOT_SUPPORTED_MULTIPLE_SERVER_TRANSACTION = "0A001";

    public final static String XOPEN_CARDINALITY_VIOLATION_INSERT_VALUE_LIST_DOESNT_MATCH_COLUMN_LIST = "21S01";

    public final static String XOPEN_CARDINALITY_VIOLATION_DEGREE_OF_DERIVED_TABLE_DOESNT_MATCH_COLUMN_LIST = "21S02";

    public final static String XOPEN_DATA_EXCEPTION_STRING_DATA_RIGHT_TRUNCATION = "22001";

    public final static String XOPEN_DATA_EXCEPTION_INDICATOR_VARIABLE_REQUIRED_NOT_SUPPLIED = "22002";

    public final static String XOPEN_DATA_EXCEPTION_NUMERIC_VALUE_OUT_OF_RANGE = "22003";

    public final static String XOPEN_DATA_EXCEPTION_ERROR_IN_LENGTH_ASSIGNMENT = "22005";

    public final static String XOPEN_DATA_EXCEPTION_INVALID_DATE_TIME_FORMAT = "22007";

    public final static String XOPEN_DATA_EXCEPTION_DIVISION_BY_ZERO = "22012";

    public final static String XOPEN_DATA_EXCEPTION_INVALID_CHARACTER_VALUE = "22018";

    /**
     * 23000 is the only code with a mapping; any other code here, e.g. 40001, resolves to UNKNOWN.
     */
    public final static String XOPEN_INTEGRITY_CONSTRAINT_VIOLATION = "23000";

    public final static String XOPEN_INVALID_CURSOR_STATE = "24000";

    public final static String XOPEN_INVALID_TRANSACTION_STATE = "25000";

    public final static String XOPEN_INVALID_TRANSACTION_STATE_TRANSACTION_STATE_UNKNOWN = "25S01";

    public final static String XOPEN_INVALID_TRANSACTION_STATE_TRANSACTION_STILL_ACTIVE = "25S02";

    public final static String XOPEN_INVALID_TRANSACTION_STATE_TRANSACTION_ROLLED_BACK = "25S03";

    public final static String XOPEN_INVALID_AUTHORISATION_SPECIFICATION = "28000";

    public final static String XOPEN_INVALID_TRANSACTION_TERMINATION = "2D000";

    public final static String XOPEN_INVALID_CURSOR_NAME = "34000";

    public final static String XOPEN_TRANSACTION_ROLLBACK = "40000";

    public final static String XOPEN_TRANSACTION_ROLLBACK_SERIALISATION_FAILURE = "40001";

    public final static String XOPEN_TRANSACTION_ROLLBACK_STATEMENT_COMPLETION_UNKNOWN = "40003";

    //
    // Constants used to describe SQLSTATE wrt5o the application
    //

    // No Star constant exists
    public final static int UNKNOWN = 0;

    /**
     * This is the key returned for UNKNOWN (0).
     */
    public final static String UNKNOWN_KEY = "sqlstate.unknown";

    /**
     * This is the value returned for state 23000, and its key is
     * INTEGRITY_CONSTRAINT_VIOLATION_KEY.
     */
    public final static int INTEGRITY_CONSTRAINT_VIOLATION = 1;

    public final static String INTEGRITY_CONSTRAINT_VIOLATION_KEY = "sqlstate.uniqueconstraintviolation";

    //
    // Mapping structures
    //

    private static HashMap xOpen2StarConstant = null;
    static
    {
        // Keys are exact strings, so a lookup is case-sensitive and needs all five characters;
        // "23505" does not match "23000" and yields UNKNOWN.
        xOpen2StarConstant = new HashMap();
        // The boxed Integer is compared by value when read back, so it does not matter that the
        // instance differs from the one a caller creates.
        xOpen2StarConstant.put(XOPEN_INTEGRITY_CONSTRAINT_VIOLATION, new Integer(INTEGRITY_CONSTRAINT_VIOLATION));
    }

    private static HashMap starConstant2Key = null;
    static
    {
        // Both ints that getSQLStateConstant can return have a key here, so chaining the two
        // methods never yields null.
        starConstant2Key = new HashMap();
        starConstant2Key.put(new Integer(UNKNOWN), UNKNOWN_KEY);
        starConstant2Key.put(new Integer(INTEGRITY_CONSTRAINT_VIOLATION), INTEGRITY_CONSTRAINT_VIOLATION_KEY);
    }

    //
    // Constants used to indicate SQL state terminology
    //
    private final static int sqlStateSQL99         = 2;
    /**
     * Callers of the public int-typed method must pass these values as literals, 1 for XOpen and 2
     * for SQL99; any other type skips both cases and returns UNKNOWN.
     */
    private final static int sqlStateXOpen         = 1;

    /**
     * Trace: type 1 with "23000" gives 1, type 1 with "22012" gives 0, and type 2 with any state
     * gives 0.
     */
    public static int getSQLStateConstant(int sqlStateType, String sqlState)
    {
        Integer i;
        switch (sqlStateType)
        {
        case sqlStateXOpen:
            // A null sqlState finds no entry, since no null key is ever stored, and so also ends
            // at UNKNOWN.
            i = (Integer) xOpen2StarConstant.get(sqlState);
            if (i != null)
            {
                return i.intValue();
            }
            break;

        case sqlStateSQL99:
            // SQL99 has no table yet, so this case always falls through to UNKNOWN.
            break;
        }
        return SQLState.UNKNOWN;
    }

    public static int getSQLStateConstant(String sqlState)
    {
        // The SQL99 step always returns UNKNOWN, so the result comes from the XOpen lookup:
        // "23000" gives 1 and anything else gives 0.
        int constant = getSQLStateConstant(sqlStateSQL99, sqlState);

        if (constant == SQLState.UNKNOWN)
        {
            constant = getSQLStateConstant(sqlStateXOpen, sqlState);
        }
        return constant;
    }

    public static String getSQLStateConstantKey(int sqlStateContant)
    {
        // Ints other than 0 and 1, e.g. 5, have no entry and return null.
        return (String) starConstant2Key.get(new Integer(sqlStateContant));
    }

}
