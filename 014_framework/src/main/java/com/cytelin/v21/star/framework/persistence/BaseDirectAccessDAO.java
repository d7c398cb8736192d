package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.technic.persistence.jdbc.JDBCTransaction;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.jdbc.StatementFactory;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.SQLState;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is the base DAO class for direct access DAO Objects.
 * 
 */
public abstract class BaseDirectAccessDAO
{
    /**
     * The single parameter is bound from getRequiredSchemaVersion(), so the expected version
     * number lives only in each subclass.
     */
    private static final String  checkSchemaVersionSQL = "SELECT VERC_NUMBER FROM VERSION_CONTROL WHERE VERC_NUMBER = ?"; 
    
    /**
     * The value of the log field is the IDCMS Log object to be used by this
     * class.
     */
    protected        ILog         log                      = LogFactory.getLog(this.getClass());
    
    /**
     * The value of the thisLog field is the Log object used by the methods
     * of this base class.
     */
    private          ILog         thisLog                  = LogFactory.getLog(BaseDirectAccessDAO.class);

    /**
     * Closes the given resources, ignoring those that are null.
     * 
     * @param connection
     * @param preparedStatement
     * @param resultSet
     * @throws PersistenceException
     */
    public final void releaseResources(Connection connection,
        PreparedStatement preparedStatement, ResultSet resultSet)
        throws PersistenceException {

        // Closes in reverse order of creation: result set, then statement, then connection. A
        // failing close skips the closes after it. An SQLException is only logged; any other
        // exception is logged and rethrown wrapped in a PersistenceException.
        try {
            if (resultSet != null) {
                resultSet.close();
            }

            if (preparedStatement != null) {
                preparedStatement.close();
            }

            if (connection != null) {
                connection.close(); // (Returns connection to the pool in case of a
                                    // pooled source).
                connection = null;
            }
        }
        catch (SQLException sqle) {

            // Log
            thisLog.error("Failed to release resources", sqle);
        }
        catch (Exception e) {

            // Log
            thisLog.error("Failed to release resources", e);

            // Get out with the corresponding exception
            throw new PersistenceException("", e);
        }
    }
    
    /**
     * This method returns the schema version that this DAO expects. Derived classes must implement this method.
     * @return
     */
    public abstract String getRequiredSchemaVersion();
            
    /**
     * This method converts a Big Decimal (null, 1 or any other value) to a boolean
     * 
     * @param bigDecimal
     * @return null, false, true
     */
    public Boolean bigBoolean(BigDecimal bigDecimal) {

        // A null input gives null rather than false, so callers can tell an unset column apart
        // from false.
        Boolean retVal = null; // Default

        if (bigDecimal != null) {
            // intValue() drops the fraction and, for values outside int range, keeps only the low
            // 32 bits. So 1.9 gives 1 and TRUE, 0 or 2 gives FALSE, and 4294967297 (2^32 + 1) also
            // gives TRUE.
            int intValue = bigDecimal.intValue();
            if (intValue == 1) {
                retVal = Boolean.TRUE;
            }
            else {
                retVal = Boolean.FALSE;
            }
        }
        return retVal;
    }
    
    
    /**
     * This method checks the schema version with the required schema version
     * of the DAO. If the expected version and the required version correspond
     * true is returned, otherwise false.
     * 
     * @param transactionContext
     * @return boolean
     * @throws PersistenceException 
     */    
    public boolean checkSchemaVersion(Transaction transactionContext) throws PersistenceException {

        // The transaction must be a JDBCTransaction; a different type fails the cast, and that is
        // rethrown wrapped in a PersistenceException.
        PreparedStatement preparedStatement = null;
        ResultSet        resultSet        = null;

        Connection connection = null;
        try {

            // The connection belongs to the transaction, so the finally block passes null for it
            // and only the statement and result set are closed here.
            connection = ((JDBCTransaction) transactionContext)
                .getConnection();

            // Prepare the select statement
            preparedStatement = StatementFactory.getInstance().prepareStatement(
                checkSchemaVersionSQL, connection, this);

            // Set the required version
            preparedStatement.setString(1, getRequiredSchemaVersion());

            // Execute the query
            resultSet = preparedStatement.executeQuery();

            // Determine result
            if(resultSet.next()) {
            	// True only when a row exists for the required version; no row
            	// gives false, not an exception.
            	return true;
            } else {
            	return false;
            }
        }
        catch (Exception e) {

            // Log the exception
            thisLog.error("Caught Exception", e);

            // Get out with an exception
            throw new PersistenceException("", e);
        }
        finally {

            // Get out
            releaseResources(null, preparedStatement, resultSet);
        }        
    }

    /**
     * Create a new entity. Override this methods if you would like to add something
     * after having inserted the record. This is the implementation (helper) method,
     * the public create method calls this one. This makes it possible that
     * a derived class can post process the database change (i.e. command cache
     * invalidation) when a derived class calls the create() of a base class. 
     * 
     * @param transactionContext
     * @param dbe
     * @return
     * @throws PersistenceException
     */
    protected  DbEntity createImpl(Transaction transactionContext, DbEntity dbe)
        throws PersistenceException {
        
        // Checked before the try block, so this IllegalArgumentException reaches the caller as is
        // and is not wrapped in a PersistenceException.
        if (dbe == null) {
            throw new IllegalArgumentException("database entity must not be null");
        }

        // Make sure this DbEntity is construct for a create
        if (dbe.isCreateAllowed() == false) {

            // Note: We may also have logged an ERROR here
            throw new PersistenceException("the DbEntity (" + dbe + ") was not constructed for create");
        }

        PreparedStatement preparedStatement = null;

        Connection connection = null;
        // Everything in this block is caught and rethrown as a PersistenceException. That includes
        // the PersistenceException raised when the insert count is not exactly 1, which then
        // appears only as the cause.
        try {

            // The connection is taken from the transaction and never closed here; only the
            // statement is released in the finally block.
            connection = ((JDBCTransaction) transactionContext)
                .getConnection();
            
            // The key is set before the SQL is built and bound, so getCreateStatement(dbe) and
            // populateCreateStatement() can both read it. The base version throws, so every DAO
            // that creates rows must override it.
            populateEntityWithPrimaryKey(transactionContext, dbe);

            // Prepare the create statement
            String sql = getCreateStatement(dbe);
            // getCreateStatement(dbe) falls back to the no-argument form, so overriding either one
            // is enough.
            preparedStatement = StatementFactory.getInstance().prepareStatement(
                sql, connection, this);

            // Populate the create statement
            populateCreateStatement(transactionContext, preparedStatement, dbe);

            // Execute the query (an int will be returned which is the number of
            // records actually changed)
            int result = preparedStatement.executeUpdate();

            // Verify that exactly one record was changed
            if (result != 1) {

                // Note: We may also have logged an error here
                throw new PersistenceException("Record was not created, already exists. sql: " + sql + " dto: " + dbe);
            }
            
            // Post process the database change (3 = insert)
            PostDatabaseChangeHome.getInstance().databaseChanged(
                dbe, 3);
        }
        catch (Exception e) {

            // Log the exception
            thisLog.error("Caught Exception creating record", e);

            // Make up the exception which will be thrown
            PersistenceException pe = new PersistenceException("", e);

            // In case of an SQLException, look at the SQL state
            if (e instanceof SQLException) {
                SQLException sqle = (SQLException) e;

                int sqlStateConstant = 0;

                // Get the SQL state
                String sqlState = sqle.getSQLState();

                // Convert this to a constant
                if (sqlStateConstant == 0) {
                    sqlStateConstant = SQLState.getSQLStateConstant(sqlState);
                }
            }

            // Get out with the exception
            throw pe;
        }
        finally {

            // Get out
            releaseResources(null, preparedStatement, null);
        }

        // Get out
        return dbe;
    }
    
    /**
     * Delete entity methods. Override this methods if You would like to add something
     * before having deleted the record. This method is the implementation method that
     * the public one calls. By having this level a derived class can invalidate
     * its caches before calling the base class delete().
     * 
     * @param transactionContext
     * @param dbe
     * @throws PersistenceException
     */
    protected void deleteImpl(Transaction transactionContext, DbEntity dbe) 
            throws PersistenceException {
        
        // Checked outside the try block, so a null entity surfaces as an IllegalArgumentException
        // rather than a PersistenceException.
        if (dbe == null) {
            throw new IllegalArgumentException("database entity must not be null");
        }

        // Make sure this DbEntity is construct for a delete
        if (dbe.isDeleteAllowed() == false) {

            // Note: We may also have logged an ERROR here
            throw new PersistenceException("the DbEntity (" + dbe + ") was not constructed for delete");
        }

        PreparedStatement preparedStatement    = null;
        
        Connection connection = null;
        // Exactly one row must be deleted. Zero rows raise a DeletionException, and the catch
        // below rewraps it, so callers receive a PersistenceException whose cause is the
        // DeletionException.
        try {

            // Connection ownership stays with the transaction; only the prepared statement is
            // closed in the finally block.
            connection = ((JDBCTransaction) transactionContext)
                .getConnection();
            
            // Prepare the delete statement
            preparedStatement = StatementFactory.getInstance().prepareStatement(
                    getDeleteStatement(dbe), connection, this);

            // Populate the delete statement
            populateDeleteStatement(preparedStatement, dbe);

            // Execute the query (an int will be returned which is the number of
            // records actually changed)
            int result = preparedStatement.executeUpdate();

            // Verify that exactly one record was changed
            if (result != 1) {
                // Note: We may also have logged an error here
                throw new DeletionException(
                        "Record not deleted (already deleted?)");
            }
            
            // Post process the database change (1 = delete)
            PostDatabaseChangeHome.getInstance().databaseChanged(
                dbe, 1);
        }
        catch (Exception sqle) {

            // Log the exception
            thisLog.error("Caught Exception", sqle);

            // Get out with an exception
            throw new PersistenceException("", sqle);
        }
        finally {

            // Get out
            releaseResources(null, preparedStatement, null);
        }
    }

    // ------------------------- Protected utility methods ----------------------------------------

    /**
     * Macro to transform a BigDecimal to a primary key or return null if the BigDecimal is null.
     * 
     * @param bd
     * @return Returns a SimplePrimaryKey object from a BigDecimal
     */
    protected SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {

        // A null key column maps to a null key rather than to a key holding null.
        if (bd == null) {
            return null;
        }

        return new SimplePrimaryKey(bd);
    }
    
    // --------------------- Protected methods to override (included for mistake prevention) ------

    /**
     * This method was be overriden by a subclass. It returns the statment to perform a create on
     * the underlying table.
     * 
     * @return the SQL Statement for the create clause.
     * @throws UnsupportedMethodException
     */
    protected String getCreateStatement() throws UnsupportedMethodException {
        // This base version always throws. A subclass that supports create must override this
        // method or the entity-aware overload.
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * The entity is ignored here; override this overload when the insert SQL depends on the
     * entity's state.
     */
    protected String getCreateStatement(DbEntity dbe) throws UnsupportedMethodException {
        return getCreateStatement();
    }
    
    /**
     * This method should have been overriden by a subclass. It returns the statement necessary to 
     * perform a delete on the table.
     * @return the SQL Statement for the delete clause.
     * @throws UnsupportedMethodException;
     */
    protected String getDeleteStatement() throws UnsupportedMethodException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * The entity is ignored here; override this overload when the delete SQL depends on the
     * entity.
     */
    protected String getDeleteStatement(DbEntity dbe) throws UnsupportedMethodException {
        return getDeleteStatement();
    }
    
    /**
     * Gets the next key to be used from the key generator.
     * 
     * @param transactionContext 
     * @param tableName 
     * @return the next key to use
     * @throws PersistenceException 
     */
    protected SimplePrimaryKey getNextDatabaseId(
        Transaction transactionContext, String tableName) throws PersistenceException {

        // A new generator is obtained from the factory on every call. Any failure, including a bad
        // table name, is logged as fatal and rethrown as a PersistenceException.
        try {

            // Get out with the constant
            return new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(tableName));
        }
        catch (Exception e) {

            // Log
            thisLog.fatal("Caught Exception obtaining database id", e);

            // Get out with an exception
            throw new PersistenceException("Exception obtaining database id", e);
        }    	
    }
    /**
     * This method should have been overriden by a subclass. It returns the PrimaryKey for the given DbEntity.
     * @param transactionContext
     * @param dbe of which to retrieve the primary key.
     * @return the PrimaryKey of the DbEntity.
     * @throws UnsupportedMethodException
     */
    protected PrimaryKey getPrimaryKey(Transaction transactionContext, DbEntity dbe) throws PersistenceException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    /**
     * This method should have been overriden by a subclass. It returns the statement needed for performing an update on the underlying table.
     * @return the SQL statement for the update clause.
     * @throws UnsupportedMethodException
     */
    protected String getUpdateStatement() throws UnsupportedMethodException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    /**
     * The entity is ignored here; override this overload when the update SQL varies per entity.
     */
    protected String getUpdateStatement(DbEntity dbe) throws UnsupportedMethodException {
        return getUpdateStatement();
    }    
    /**
     * This method should have been overriden by a subclass. It populates the create statement with the 
     * correct values, needed for performing an insert on the table.
     * @param transactionContext .
     * @param preparedStatement .
     * @param dbe .
     * @throws PersistenceException 
     * @throws RemoteException 
     * @throws UnsupportedMethodException 
     * @throws SQLException 
     * @see getCreateStatement()
     */
    protected void populateCreateStatement(Transaction transactionContext, PreparedStatement preparedStatement, DbEntity dbe) throws SQLException, UnsupportedMethodException, RemoteException, PersistenceException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * This method should have been overriden by a subclass. It populates the delete statement with the 
     * correct values, needed for performing a delete on the table.
     * @param preparedStatement .
     * @param dbe .
     * @throws RemoteException 
     * @throws UnsupportedMethodException 
     * @throws SQLException 
     * @see getDeleteStatement()
     */
    protected void populateDeleteStatement(PreparedStatement preparedStatement, DbEntity dbe) throws SQLException, RemoteException, PersistenceException, UnsupportedMethodException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());        
    }

	/**
	 * createImpl() calls this before every insert, so any DAO that creates rows must override it,
	 * or every create fails with UnsupportedMethodException.
	 */
	protected void populateEntityWithPrimaryKey(Transaction transactionContext, DbEntity dbe) throws RemoteException, PersistenceException, PersistenceException {
		throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());		
	}


    /**
     * This method should have been overriden by a subclass. It populates the update statement with the 
     * correct values, needed for performing an update on the table.
     * @param preparedStatement .
     * @param dbe .
     * @throws SQLException 
     * @throws PersistenceException 
     * @throws RemoteException 
     * @throws UnsupportedMethodException 
     * @see getUpdateStatement()
     */
    protected void populateUpdateStatement(PreparedStatement preparedStatement, DbEntity dbe) throws SQLException, UnsupportedMethodException, RemoteException, PersistenceException {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }    

    /**
     * Update a record that already exists (Update entity). This is the
     * implementation method that is called by the public update() method.
     * Implement this one in case You need to post process after having called the
     * DAOs update()
     * 
     * @param transactionContext
     * @param dbe
     * @return
     * @throws PersistenceException 
     */
    protected DbEntity updateImpl(Transaction transactionContext, DbEntity dbe) 
            throws PersistenceException {

        // Checked before the try block, so a null entity is not wrapped into a
        // PersistenceException.
        if (dbe == null) {
            throw new IllegalArgumentException("database entity must not be null");
        }

        // Make sure this DbEntity is construct for a update
        if (dbe.isUpdateAllowed() == false) {

            // Note: We may also have logged an ERROR here
            throw new PersistenceException("the DbEntity (" + dbe + ") was not constructed for update");
        }

        PreparedStatement preparedStatement    = null;

        Connection connection = null;
        try {

            // The connection comes from the transaction and is left open; only the statement is
            // released below.
            connection = ((JDBCTransaction) transactionContext)
                .getConnection();
            
            // Prepare the update statement
            preparedStatement = StatementFactory.getInstance().prepareStatement(
                    getUpdateStatement(dbe), connection, this);

            // Verify the fact that an LCount must be set
            if (dbe.getLCount() == null) {

                // Thrown inside the try block, so the caller sees it as the cause of another
                // PersistenceException.
                throw new PersistenceException("the DbEntity (" + dbe + ") has no LCount");
            }

            // Populate the update statement
            populateUpdateStatement(preparedStatement, dbe);

            // Execute the query (an int will be returned which is the number of
            // records actually changed)
            int result = preparedStatement.executeUpdate();

            // Verify that exactly one record was changed
            if (result != 1) {

                // Note: We may also have logged an error here
                throw new UpdateException(
                        "Record was not updated, either it has been deleted, or changed since last read");
            }

            // Post process the database change (2 = update)
            PostDatabaseChangeHome.getInstance().databaseChanged(
                dbe, 2);

        }
        catch (Exception sqle) {

            // Log the exception
            thisLog.error("Caught Exception", sqle);

            // Get out with an exception
            throw new PersistenceException("", sqle);
        }
        finally {

            // Get out
            releaseResources(null, preparedStatement, null);
        }
        
        // Get out
        return dbe;
    }

    /**
     * Update records. Use method updateImpl to call the database.
     * This method is overridable (when created) to add functionality (like
     * deleting caches).
     * 
     * <DT><B>SEE ALSO:</b>
     * 
     * <DD>updateImpl
     * 
     * </DL>
     * 
     * @param transactionContext
     * @param dbe
     * @return
     * @throws PersistenceException
     */
    public DbEntity update(Transaction transactionContext, DbEntity dbe)
            throws PersistenceException {
        
        // If updateImpl() throws, the post-processing below is skipped, so a failed update is
        // never reported as a change.
        dbe = updateImpl(transactionContext, dbe);
    
        // Post process the database change (2 = update)
        PostDatabaseChangeHome.getInstance().databaseChanged(
            dbe, 2);

        return dbe;
    }

    /**
     * Create records. Use method createImpl to call the database.
     * This method is overridable (when created) to add functionality (like
     * deleting caches).
     * 
     * <DT><B>SEE ALSO:</b>
     * 
     * <DD>createImpl
     * 
     * </DL>
     * 
     * @param transactionContext
     * @param dbe
     * @return
     * @throws PersistenceException
     */
    public DbEntity create(Transaction transactionContext, DbEntity dbe)
            throws PersistenceException {
        
        // If createImpl() throws, the post-processing below is skipped, so a failed insert is
        // never reported.
        dbe = createImpl(transactionContext, dbe);
        
        // Post process the database change (3 = insert)
        PostDatabaseChangeHome.getInstance().databaseChanged(
            dbe, 3);
        
        return dbe;

    }
    
    /**
     * Delete records. Use method deleteImpl to call the database.
     * This method is overridable (when created) to add functionality (like
     * deleting caches).
     * 
     * <DT><B>SEE ALSO:</b>
     * 
     * <DD>deleteImpl
     * 
     * </DL>
     * 
     * @param transactionContext
     * @param dbe
     * @throws PersistenceException 
     */
    public void delete(Transaction transactionContext , DbEntity dbe)
            throws PersistenceException {

        // If deleteImpl() throws, the post-processing below is skipped, so a failed delete is
        // never reported.
        deleteImpl(transactionContext, dbe);
        
        // Post process the database change (1 = delete)
        PostDatabaseChangeHome.getInstance().databaseChanged(
            dbe, 1);
    }

}
