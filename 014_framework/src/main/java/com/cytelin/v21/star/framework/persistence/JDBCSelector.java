package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.technic.persistence.jdbc.JDBCTransaction;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.common.util.jdbc.StatementFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

/**
 * Helper class to execute a JDBC select statement using an existing transaction.
 * Use this class only if you need a trivial select statement that doesn't fit anywhere yet or is difficult to map.
 * 
 * 
 */
public class JDBCSelector {

    private static ILog log = LogFactory.getLog(JDBCSelector.class);

    /**
     * Executes the given select statement with the given parameter and returns a result set. Don't forget to call
     * {@link #closeStatement(ResultSet)}!
     * 
     * @param transaction
     *            any JDBC Transaction (could be any, even a non-distributed one).
     * @param selectStatement
     *            a select statement with ? for any variable value in it
     * @param parameters
     *            the actual variable values
     * @param source
     *            a hint, e.g. a PM Persitence Entity (use "this") or a Manager so we can configure the underlying JDBC
     *            framework to log appropriately
     * @return a result set to be interpreted by the caller
     * @throws PersistenceException
     *             any error
     */
    public static ResultSet executeSelect(Transaction transaction, String selectStatement, Object[] parameters,
            Object source) throws PersistenceException {
        // On success the statement stays open behind the returned result set; only
        // closeStatement(ResultSet) closes both.
        PreparedStatement preStmt = null;
        boolean success = false;
        try {
            // A transaction that is not a JDBCTransaction raises ClassCastException, which is not
            // caught here and so is not wrapped in PersistenceException.
            Connection connection = ((JDBCTransaction) transaction).getConnection();
            preStmt = StatementFactory.getInstance().prepareStatement(selectStatement, connection, source);
            fillPreparedStatement(preStmt, parameters);
            preStmt.execute();

            // JDBC returns null here when the statement produced an update count instead of rows.
            ResultSet result = preStmt.getResultSet();

            success = true;
            return result;

        } catch (SQLException e) {
            log.error(e.toString(), e);
            throw new PersistenceException(e.toString(), e);
        } finally {
            if (!success && preStmt != null) {
                try {
                    preStmt.close();
                } catch (SQLException closeEx) {
                    log.error(closeEx.toString(), closeEx);
                }
            }
        }

    }

    /**
     * @param preStmt the statement to setup
     * @param parameters values
     */
    private static final void fillPreparedStatement(PreparedStatement preStmt, Object[] parameters)
    		throws PersistenceException {
        // with first index 
        fillPreparedStatement(preStmt, parameters, 1);
    }

    /**
     * Fill a prepared statement with parameters. The first index is used
     * @param preStmt the statement to setup
     * @param parameters values
     * @param firstPrepIndex first index
     * @return the afterwards next free index
     * @throws PersistenceException
     */
    private static final int fillPreparedStatement(PreparedStatement preStmt, Object[] parameters, int firstPrepIndex)
            throws PersistenceException {
        try {
            // No parameters binds nothing and hands back the start index unchanged.
            if (null == parameters) return firstPrepIndex;

            int stmtIndex = firstPrepIndex;

            // Nested arrays are flattened in order. Example: {"a", {x, y}, "b"} from index 1 binds
            // a to 1, x to 2, y to 3, b to 4 and returns 5. The number of ? placeholders must
            // equal the flattened count.
            for (int i = 0; i < parameters.length; i++) {
                Object param = parameters[i];
                stmtIndex = setParameterInPreparedStatement(preStmt, param, stmtIndex);
            }
            return stmtIndex;
        } catch (SQLException e) {
            log.error(e.toString(), e);
            throw new PersistenceException(e.toString(), e);
        }

    }


    /**
     * @param preStmt
     * @param param
     * @param stmtIndex
     * @return the new next index
     */
    private static int setParameterInPreparedStatement(PreparedStatement preStmt, Object param, int stmtIndex)
            throws PersistenceException, SQLException {
        int nextIndex = stmtIndex;

        // array expansion!
        if (param instanceof Object[]) {
            // this is a sub-list of parameters for this statement also
            nextIndex = fillPreparedStatement(preStmt, (Object[]) param, stmtIndex);
            return nextIndex;
        } else {
            setParameterObjectInPreparedStatement(preStmt, param, stmtIndex);
            nextIndex++;
        }
        return nextIndex;
    }


    /**
     * @param preStmt the statement to be filled
     * @param param parameter
     * @param stmtIndex index
     */
    private static void setParameterObjectInPreparedStatement(PreparedStatement preStmt, Object param, int stmtIndex)
            throws PersistenceException, SQLException {
        // null parameter
        if (param == null) {
            // Null is bound as a null string, whatever the column type.
            preStmt.setString(stmtIndex, null);
        }
        // SMALLCHAR or varchar: string
        else if (param instanceof String) {
            String paramString = (String) param;
            preStmt.setString(stmtIndex, paramString);
        } else if (param instanceof BigDecimal) {
            preStmt.setBigDecimal(stmtIndex, (BigDecimal) param);
        } else if (param instanceof SimplePrimaryKey) {
            // a secondary key->replace with the (primary) id
            BigDecimal pk = ((SimplePrimaryKey) param).getId();
            // Must stay before the PrimaryKey test; a SimplePrimaryKey that is also a PrimaryKey
            // would otherwise be bound by its string form instead of its numeric id. The converted
            // value is never an array, so exactly one slot is used and the returned index can be
            // ignored.
            setParameterInPreparedStatement(preStmt, pk, stmtIndex);
        } else if (param instanceof PrimaryKey) {
            // a secondary key->replace with the string representation of the key
            String pk = ((PrimaryKey) param).getStringRepresentation();
            setParameterInPreparedStatement(preStmt, pk, stmtIndex);
        } else if (param instanceof PersistenceEntity) {
            PersistenceEntity pe = (PersistenceEntity) param;
            // a secondary key->replace with the (primary) id
            PrimaryKey pk = pe.getPrimaryKey();
            // An entity is bound by its primary key, which then goes through the key branches
            // above; a null key is bound as a null string.
            setParameterInPreparedStatement(preStmt, pk, stmtIndex);
        } else if (param instanceof Boolean) {
            // Unboxing is safe because null was handled by the first branch; true and false are
            // bound as 1 and 0.
            if ((Boolean) param)
                setParameterInPreparedStatement(preStmt, new BigDecimal(1), stmtIndex);
            else
                setParameterInPreparedStatement(preStmt, new BigDecimal(0), stmtIndex);
        }
        // the possible other object instances are stored in the database
        // using implicit object types and the default type mapping.
        else {
            // Left to the driver's default type mapping.
            preStmt.setObject(stmtIndex, param);
        }
    }

    /**
     * Loads a single row of (string) values
     * @param transaction as implicit source for parameter binding
     * @param selectStatement the statement, name of this parameter for debug purposes
     * @param parameters optional (null: none)
     * @param source a persistence entity or manager (not other objects are supported), defining the origin of the request
     * @return null if none found, or a list with as many (VARCHAR) columns as the select statement defines, in the ordering given.
     * @param errorOnNotFound if != null, this is the error message we throw in case the SQL statement didn't return any result, and this is a PersistenceException then.
     * @throws PersistenceException any error
     */
    public static String[] loadSingleRowOfValues(Transaction transaction, String selectStatement, Object[] parameters,
            Object source, String errorOnNotFound) throws PersistenceException {
        String[] retVal;
        
        ResultSet rs = null;
        try {
            rs = executeSelect(transaction, selectStatement, parameters, source);
            
            // Read before next() so the column count is known even when there is no row.
            int columnCount = rs.getMetaData().getColumnCount();
            
            if (rs.next()) {
                // Only the first row is read; further rows are ignored. Every column is fetched as
                // a string, and SQL NULL gives a null element.
                retVal = new String[columnCount];
    
                for (int i = 1; i <= columnCount; i++) {
                    // our result set are all strings, we don't need numbers here
                    retVal[i-1] = rs.getString(i);
                }
            }
            else {
                // no result
                retVal = null;
                // With no row and no message the method returns null; with a message it throws,
                // listing the parameters (Arrays.toString gives "null" for a null array).
                if (errorOnNotFound != null) {
                	throw new PersistenceException(errorOnNotFound + " Parameters: " + Arrays.toString(parameters) );
                }
            }
        }
        catch (SQLException e) {
            log.error(e.toString(), e);
            throw new PersistenceException(e.toString(), e);
        }
        finally {
            // Runs on success and failure; an exception thrown while closing replaces one already
            // propagating.
            closeStatement(rs);
        }
        return retVal;
    }

    /**
     * Loads a single value or null
     * @param transaction as implicit source for parameter binding
     * @param selectStatement the statement
     * @param parameters optional (null: none)
     * @param source a persistence entity or manager (not other objects are supported), defining the origin of the request
     * @param errorOnNotFound if != null, this is the error message we throw in case the SQL statement didn't return any result, and this is a PersistenceException then.
     * @return null if none found, else the first column of the result, or throwing an error if errorOnNotFound parameter is not null 
     * @throws PersistenceException
     *             any error
     */
    public static String loadSingleValue(Transaction transaction, String selectStatement, Object[] parameters,
            Object source, String errorOnNotFound) throws PersistenceException {
    	String retVal;

        // When errorOnNotFound is set, a missing row already throws inside this call.
        String[] values = loadSingleRowOfValues(transaction, selectStatement, parameters, source, errorOnNotFound);
        if (values != null && values.length >= 1) {
        	// A first column holding SQL NULL also yields null, the same as no row when no message
        	// is given.
        	retVal = values[0];
        }
        else {
        	 // Reached for no row, or for a row with zero columns; only the zero-column case can
        	 // still throw below.
        	 if (errorOnNotFound == null) {
            	 retVal = null;
             }
             else
             {
               throw new PersistenceException(errorOnNotFound + " Parameters: " + Arrays.toString(parameters) );
             }
        }
        
        return retVal;

    }

    
    /**
     * Performs the update statement with given parameters
     *
     * @param transaction context to join
     * @param sql statement
     * @param params optional parameters
     * @param source of the request
     * @return the number of rows affected
     * @throws PersistenceException any error
     */
    public static int update(Transaction transaction, String sql, Object[] params, Object source) throws PersistenceException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            // Any Exception, ClassCastException included, is wrapped in PersistenceException here.
            conn = ((JDBCTransaction) transaction).getConnection();
            ps = StatementFactory.getInstance().prepareStatement(sql, conn, source);
            fillPreparedStatement(ps, params);
            int result = ps.executeUpdate();
            return result;
        } catch (Exception sqle) {
            throw new PersistenceException(sqle.toString(), sqle);
        } finally {
            //
            // release all jdbc resources, if !=null
            //
            releasePreparedStatement(ps);
        }
    }
    
    private static void releasePreparedStatement(PreparedStatement ps) throws PersistenceException {
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqle) {
            // Called from finally, so this exception replaces any exception from the update
            // itself.
            throw new PersistenceException("Failed to release resources", sqle);
        }
    }
    
    /**
     * Converts the given object into comparable value. This value can be used in a
     * SQL text.
     *
     * @param oldValue The current value.
     * @return The converted value.
     * @throws PersistenceException any error
     */
    public static String convertParameterValue(Object oldValue) throws PersistenceException {
        // Builds an SQL literal. Examples: null gives '', O'Neil gives 'O''Neil', 42 gives 42
        // unquoted, true gives 1, 'x' gives 'x'.
        if (oldValue == null)
            return "''";
        if (oldValue instanceof String) {
            String oldValueStr = (String) oldValue;
            return "'" + replaceApostrophs(oldValueStr) + "'";//$NON-NLS-2$ //$NON-NLS-1$
        }
        if (oldValue instanceof Number) {
        	Number num = (Number)oldValue;
        	return replaceApostrophs(num.toString());
        }
        if (oldValue instanceof Character) {
        	Character ch = (Character)oldValue;
        	return convertParameterValue(String.valueOf(ch));
        }
        if (oldValue instanceof Boolean) {
            Boolean oldValueBoolean = (Boolean) oldValue;
            return convertParameterValue(convertBooleanToBigDecimal(oldValueBoolean));
        }
        
        // Must precede the PrimaryKey test for the same reason as in parameter binding.
        if (oldValue instanceof SimplePrimaryKey) {
            // a secondary key->replace with the (primary) id
            SimplePrimaryKey spk = (SimplePrimaryKey) oldValue;
            BigDecimal oldValueBD = spk.getId();
            return convertParameterValue(oldValueBD);
        }
        if (oldValue instanceof PrimaryKey) {
            // a secondary key->replace with the string representation of the key
            PrimaryKey pk = (PrimaryKey) oldValue;
            String oldValueStr = pk.getStringRepresentation();
            return convertParameterValue(oldValueStr);
        }
        if (oldValue instanceof PersistenceEntity) {
            PersistenceEntity pe = (PersistenceEntity) oldValue;
            // a secondary key->replace with the primary key
            PrimaryKey pk = pe.getPrimaryKey();
            // An entity without a primary key falls to the null case and gives ''.
            return convertParameterValue(pk);
        }
        // for all other objects
        return convertParameterValue(oldValue.toString());
    }

    /**
     * @param oldValueBoolean
     */
    private static BigDecimal convertBooleanToBigDecimal(Boolean oldValueBoolean) {
        BigDecimal bd;
        if (oldValueBoolean)
        	bd = new BigDecimal("1");//$NON-NLS-1$
        else
        	bd = new BigDecimal("0");//$NON-NLS-1$
        return bd;
    }

    /**
     * @param oldValueStr
     */
    private static String replaceApostrophs(String oldValueStr) {
        String newValue;
        // Doubling single quotes is how a quote is written inside an SQL string literal.
        newValue = StringUtils.replace(oldValueStr,"'", "''"); //$NON-NLS-2$ //$NON-NLS-1$
        return newValue;
    }

    /**
     * Closes the result set and its statement. Don't forget this call!
     * @param result
     */
    public static void closeStatement(ResultSet result) throws PersistenceException {
        // A null result set is ignored.
        if (result != null) {
            try {
                // Taken before closing, since calls on a closed result set throw SQLException.
                Statement statement = result.getStatement();
                result.close();
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                log.error(e.toString(), e);
                throw new PersistenceException(e.toString(), e);
            }
        }
    }

}
