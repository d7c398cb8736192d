package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.SQLState;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextDb;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Base for JDBC DAOs built on Spring's JdbcTemplate. The public CRUD and fetch methods throw
 * UnsupportedMethodException until a subclass overrides them, usually by delegating to the
 * matching *Impl method with its statement hooks.
 */
public abstract class BaseDbDAO implements IDbDAO
{

    // logging
    protected ILog log = LogFactory.getLog(getClass());
    
    /**
     * Zero with scale 0, returned by minimiseScale for every zero value.
     */
    private static final BigDecimal ZERO = new BigDecimal("0");

    /**
     * Always logs under BaseDbDAO, while log above is named after the concrete subclass.
     */
    private ILog thisLog = LogFactory.getLog(BaseDbDAO.class);

    //JDBC template
    protected JdbcTemplate jdbctemplate;
    /**
     * Must be called before any database method, since jdbctemplate is null until then. Each call
     * replaces the template.
     */
    public void setDataSource(DataSource ds)
    {
        jdbctemplate = new JdbcTemplate(ds);
    }

    /**
     * Release resources (eg ResultSet, Connection, etc) and return the
     * Connection to the connection pool by closing it.
     *
     * @param conDb = database connection (to be closed)
     * @param ps = PreparedStatement (to be closed)
     * @param rs = ResultSet (to be closed)
     *
     * @throws PersistenceException
     */
    public final void releaseResources(
        Connection conDb,
        PreparedStatement ps,
        ResultSet rs)
        throws PersistenceException
    {
        // The result set is closed before the statement and the statement before the connection. A
        // failure closing either of the first two is only logged, so the connection is still
        // closed and returned to the pool.
        try
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Exception closing result set", ex);
                    }
                }
            }

            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ex)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Exception closing prepared statement", ex);
                    }
                }
            }

            if (conDb != null)
            {
                conDb.close();
                conDb = null;
            }
        }
        catch (Exception ex)
        {
            // Only a failure closing the connection reaches here and is raised to the caller.
            thisLog.error("Failed to release resources", ex);
            throw new PersistenceException("Caught exception", ex);
        }
    }

    // Abstract Methods
    // ================
    
    protected abstract RowMapper createRowMapper() throws SQLException, PersistenceException;

    /**
     * Insert a record into the database.
     *
     * @param dto - Must not be null - will be filled with primary key
     *
     * @throws CreateException - if object could not be inserted into db
     * @throws PersistenceException - if any other error occurs
     */
    public PersistenceEntity create(ITransactionContext txc, PersistenceEntity dto) throws PersistenceException
    {
        // Subclasses that support insert override this, typically calling createImpl with a
        // statement number.
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * Create entry in database to store data held in the DTO.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @return dto - with primary key populated
     */
    protected PersistenceEntity createImpl(ITransactionContext txc, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        try
        {
            // The primary key is put into the dto before the insert parameters are built, so
            // populateCreateStatement can read it.
            populateDTOWithPrimaryKey(txc, dto, statementNumber);

            String sql = getCreateStatement(statementNumber);

            Object[] params = populateCreateStatement(txc, dto, statementNumber);
                        
            int noRecords = jdbctemplate.update(sql, params, getArgumentTypes(params));

            // Any count other than exactly one row is reported as CreateException.
            if (noRecords != 1)
            {
                throw new CreateException("Record was not created, already exists. sql: "+ sql + " dto: "+dto);
            }
            // The change record is built from a clone flagged with action 3 (create). The caller's
            // dto keeps its own state and is what gets returned. Update uses 2 and delete uses 1.
            PersistenceEntity pe = (PersistenceEntity) dto.clone();
            pe.setAction(3);
            // txc must hold a TransactionContextDb. getChangeXML must be overridden by any
            // subclass using createImpl, updateImpl or deleteImpl, because the base version throws
            // after the SQL has already run.
            TransactionContextDb txcDb = (TransactionContextDb) txc.getTransactionContext(TransactionContextDb.class);
            txcDb.addChangeXML(getChangeXML(pe));
        }
        catch (Exception ex)
        {
            thisLog.error("Caught Exception creating record", ex);

            PersistenceException pe = new PersistenceException("Caught exception", ex);

            // Unlike updateImpl and deleteImpl, every exception here is wrapped, CreateException
            // included. Only a direct SQLException gets its SQL state translated onto the wrapper.
            if (ex instanceof SQLException)
            {
                SQLException sqlex = (SQLException) ex;
                int constantSqlState = 0;
                String sqlState = sqlex.getSQLState();

                if (constantSqlState == 0)
                {
                    constantSqlState = SQLState.getSQLStateConstant(sqlState);
                }

                pe.setSqlStateConstant(constantSqlState);
            }

            throw pe;
        }

        return dto;
    }

    /**
     * The change record is added to the transaction after each successful create, update or delete
     * in the *Impl methods.
     */
    public String getChangeXML(PersistenceEntity entity) throws UnsupportedMethodException
    {
    	throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
	}

	/**
	 * Escapes xml characters to <> to &lt;&gt;, et.c.
	 * @param input text to escape
	 * @return the escaped text
	 */
	public String formatXML(String input)
	{
		// null in gives null out. The five XML special characters are replaced one by one, so a<b
		// becomes a&lt;b. Text that is already escaped is escaped again: &lt; becomes &amp;lt;.
		if (input == null)
		{
			return null;
		}
		
		StringBuffer buf = new StringBuffer();
		int len = input.length();
		for (int i = 0; i < len; i++) 
		{
			char c = input.charAt(i);
			switch (c) 
			{
				case '<':
					buf.append("&lt;");
					break;
				case '>':
					buf.append("&gt;");
					break;
				case '&':
					buf.append("&amp;");
					break;
				case '"':
					buf.append("&quot;");
					break;
				case '\'':
					buf.append("&apos;");
					break;
				default:
					buf.append(c);
					break;
			}
		}
		return buf.toString();
	}
	
    /**
     * Populate the primary key in the DTO passed into the method.
     *
     * @param dto
     * @param statementNumber
     *
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     */
    protected void populateDTOWithPrimaryKey(
        ITransactionContext txc,
        PersistenceEntity dto,
        int statementNumber)
        throws
            PersistenceException,
            UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Get PrimaryKey object from a DTO.
     *
     * @param dto
     * @param statementNumber
     *
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     *
     * @return primary key
     */
    protected PrimaryKey getPrimaryKey(
        ITransactionContext txc,
        PersistenceEntity dto,
        int statementNumber)
        throws
            PersistenceException,
            UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Get insert statement for this bean.
     *
     * @param statementNumber
     *
     * @return statement
     *
     * @throws UnsupportedMethodException
     */
    protected String getCreateStatement(int statementNumber) throws UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Populate the create SQL statement.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @throws PersistenceException
     * @throws SQLException
     * @throws UnsupportedMethodException
     */
    protected Object[] populateCreateStatement(ITransactionContext txc, PersistenceEntity dto, int statementNumber)
        throws PersistenceException,
            SQLException,
            UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Update a record in the database.
     *
     * @throws UpdateException - if record could not be loaded
     * @throws ConcurrentUpdateException - if an optimistic error occurs
     * @throws PersistenceException - if any other error occurs
     */
    public PersistenceEntity update(ITransactionContext txc, PersistenceEntity dto) throws PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Update an entry in the database using data held in the DTO.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @throws ConcurrentUpdateException if no record was updated
     * @throws PersistenceException in all other situations.
     */

    protected PersistenceEntity updateImpl(ITransactionContext txc, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        try
        {
            String sql = getUpdateStatement(statementNumber);

            Object[] params = populateUpdateStatement(txc, dto, statementNumber);
                        
            int noRecords = jdbctemplate.update(sql, params, getArgumentTypes(params));

            // Zero rows updated is reported as a concurrent update: the row changed or vanished
            // since it was read.
            if (noRecords < 1)
            {
                throw new ConcurrentUpdateException("errors.updateException");
            }
            else if (noRecords > 1)
            {
                // Should never get here - if it does then something is amiss
                log.error("errors.moreRows ... " + sql);
                throw new UpdateException("errors.moreRows");
            }
            PersistenceEntity pe = (PersistenceEntity) dto.clone();
            pe.setAction(2);
            TransactionContextDb txcDb = (TransactionContextDb) txc.getTransactionContext(TransactionContextDb.class);
            txcDb.addChangeXML(getChangeXML(pe));
        }
        catch (PersistenceException astex)
        {
            // Throw PersistenceExceptions unchanged.
            throw astex;
        }
        catch (Exception ex)
        {
            thisLog.error("Caught Exception", ex);
            throw new PersistenceException("Caught exception", ex);
        }
        return dto;
    }

    /**
     * Get update statement for this bean.
     *
     * @param statementNumber
     *
     * @return statement
     *
     * @throws UnsupportedMethodException
     */
    protected String getUpdateStatement(int statementNumber) throws UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Populate the update SQL statement.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    protected Object[] populateUpdateStatement(ITransactionContext txc, PersistenceEntity dto, int statementNumber)
        throws
            SQLException,
            UnsupportedMethodException, PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Remove the DTO from the database.
     *
     * @param dto - must not be null, must have been persisted
     *
     * @throws PersistenceException
     */
    public void delete(ITransactionContext txc, PersistenceEntity dto) throws PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * Delete an entry from the database using data held in the DTO.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @throws PersistenceException in all situations.
     */
    protected void deleteImpl(ITransactionContext txc, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        // These checks sit outside the try, so callers get IllegalArgumentException itself, not a
        // PersistenceException.
        if (dto == null)
        {
            throw new IllegalArgumentException("DTO must not be null");
        }

        if (!dto.isPersisted())
        {
            throw new IllegalArgumentException("DTO must have been persisted");
        }

        try
        {
            String sql = getDeleteStatement(statementNumber);

            Object[] params = populateDeleteStatement(txc, dto, statementNumber);
                        
            int noRecords = jdbctemplate.update(sql, params, getArgumentTypes(params));

            // Anything but exactly one deleted row is a DeletionException.
            if (noRecords != 1)
            {
                throw new DeletionException("errors.deleteException");
            }

            PersistenceEntity pe = (PersistenceEntity) dto.clone();
            pe.setAction(1);
            TransactionContextDb txcDb = (TransactionContextDb) txc.getTransactionContext(TransactionContextDb.class);
            txcDb.addChangeXML(getChangeXML(pe));

        }
        catch (PersistenceException astex)
        {
            // Throw PersistenceExceptions unchanged.
            throw astex;
        }catch (SQLException sqlex)
        {
            // ORA-02292: child records still reference this row
            if (sqlex.getMessage() != null && sqlex.getMessage().indexOf("ORA-02292") > -1)
                throw new PersistenceException("errors.deleteFailedChildren");
            thisLog.error("Caught Exception", sqlex);
            throw new PersistenceException("Caught exception", sqlex);
        }
        catch (Exception ex)
        {
            thisLog.error("Caught Exception", ex);
            throw new PersistenceException("Caught exception", ex);
        }
    }

    /**
     * Get delete statement for this bean.
     *
     * @param statementNumber
     *
     * @return statement
     *
     * @throws UnsupportedMethodException
     */
    protected String getDeleteStatement(int statementNumber) throws UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Populate the delete SQL statement.
     *
     * @param dto - must not be null
     * @param statementNumber
     *
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    protected Object[] populateDeleteStatement(ITransactionContext txc, PersistenceEntity dto, int statementNumber)
        throws
            SQLException,
            UnsupportedMethodException, PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Get a database entity by primary key.
     * 
     * @param primaryKey - must not be null
     * 
     * @return PersistenceEntity created from primary key
     * @throws PersistenceException 
     * @throws UnsupportedMethodException
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext txc, PrimaryKey primaryKey) throws PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * Gets a database entity by primary key.
     * 
     * @param primaryKey primary key of row to be fetched
     * @return found dto (null if there was not one)
     * @throws PersistenceException 
     */
    protected PersistenceEntity fetchByPrimaryKeyImpl(ITransactionContext txc, PrimaryKey primaryKey) throws PersistenceException
    {
        if (primaryKey == null)
            throw new IllegalArgumentException("primaryKey cannot be null");

        PersistenceEntity dto = null;

        try
        {
            // Only one parameter type (DECIMAL) is declared, so populateFetchByPrimaryKeyStatement
            // must return exactly one value. If several rows come back, only the first is used;
            // with none, null is returned.
            List rs = jdbctemplate.query(
            		getFetchByPrimaryKeyStatement(),
            		populateFetchByPrimaryKeyStatement(txc, primaryKey),
            		new int [] {Types.DECIMAL},
            		this.createRowMapper());

            if (rs.size() > 0)
            {
                dto = (PersistenceEntity)rs.iterator().next();
            }

        }
        catch (PersistenceException castex)
        {
            // Throw PersistenceExceptions unchanged.
            throw castex;
        }
        catch (Exception ex)
        {
            thisLog.error("Caught Exception", ex);
            throw new PersistenceException("Caught exception", ex);
        }

        return dto;
    }

    /**
     * Get the SQL statement which is to be used to obtain the object by primary key.
     * 
     * @return statement
     * @throws UnsupportedMethodException
     */
    protected String getFetchByPrimaryKeyStatement() throws UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Populate the statement used to fetch the object.
     * 
     * @param primaryKey
     * @return array of objects for parameters
     * @throws SQLException
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     */
    protected Object[] populateFetchByPrimaryKeyStatement(ITransactionContext txc, PrimaryKey primaryKey) throws SQLException,
            UnsupportedMethodException, PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * Get entities that match the set criteria in db.
     * 
     * @param start int first record to include, 1 = first
     * @param blockSize int number of records to include in block
     * @return RecordBlock records matching the criteria
     * @throws PersistenceException
     */
    public RecordBlock fetchAll(ITransactionContext txc, int start, int blockSize) throws PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
    
    /**
     * Get entities that match the set criteria in db.
     * 
     * @param start int first record to include, 1 = first
     * @param blockSize int number of records to include in block. 0 = empty block
     * @return RecordBlock records matching the criteria
     * @throws PersistenceException
     */
    protected
        RecordBlock fetchAllImpl(ITransactionContext txc, int start, int blockSize) throws PersistenceException
    {
        // start is 1-based; 0 or below is rejected before any query.
        if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        
        List v = new ArrayList();
        
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 skips the query and returns the shared EMPTY_BLOCK. Any other value,
        // negative included, runs it.
        if (blockSize != 0)
        {
            try
            {
                // The query is not limited by start or blockSize; every matching row is loaded.
                v = jdbctemplate.query(
                		getFetchAllStatement(),
                		populateFetchAllStatement(txc),
                		this.createRowMapper());

                // Create a RecordBlock object to hold the results.
                block = new RecordBlock(v, start, blockSize, 0, start + v.size() - 1);

            }

            catch (Exception ex)
            {
                thisLog.error("Caught Exception", ex);
                throw new PersistenceException("Caught exception", ex);
            }
        }

        return block;
    }

    /**
     * Returns size of next block
     * 
     * @param rs
     * @param blockSize
     * @return
     * @throws SQLException
     */
    protected int getNextBlockSize(ResultSet rs, int blockSize) throws SQLException
    {
        // Returns the number of rs.next() calls made, counting a final call that finds no row.
        // With blockSize 2 and at least three rows ahead, it returns 3. With no rows ahead, it
        // returns 1. The cursor is left wherever the last call put it.
        int totalRecords = 0;

        do
        {
            totalRecords++;

            if (!rs.next())
                break;
        }
        while (blockSize-- > 0);

        return totalRecords;
    }

    /**
     * Obtain total number of rows in result set. Note, this method may be slow for massive data sets.
     * @param rs, with a current position somewhere in the result set
     * @return number of rows in the result set, or -2 if unknown.
     */
    protected int getTotalResultSize(ResultSet rs) throws SQLException
    {
        long startTime = 0;
        if (log.isDebugEnabled())
        {
            startTime = System.currentTimeMillis();
        }
        
        // rs.last() needs a scrollable result set and moves the cursor to the last row; the cursor
        // is not put back. An empty result set makes last() return false, so it reports -2 like
        // any other unknown size.
        if (rs.last())
        {
            int size = rs.getRow();
            if (log.isDebugEnabled())
            {
                long endTime = System.currentTimeMillis();
                log.debug("Time to get total result size: " + (endTime - startTime));
            }
            return size;
            
        } else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not go to last record, returning unknown.");
            }
            return -2;
        }
    }
    
    /**
     * Get the SQL statement which is to be used to obtain the objects by criteria.
     * 
     * @return
     */
    protected String getFetchAllStatement() throws UnsupportedMethodException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }

    /**
     * Populate the statement used to fetch the objects.
     *
     * @throws SQLException
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     */
    protected Object[] populateFetchAllStatement(ITransactionContext txc) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        throw new UnsupportedMethodException("This method is not implemented by " + this.getClass().getName());
    }
        
    /**
     * Obtain a new unique id from the database id generator.
     * 
     * @param pfxTableName = name of table to get next db id for.
     * @return SimplePrimaryKey = new primary key
     */
    protected SimplePrimaryKey getNextDatabaseId(ITransactionContext txc, String pfxTableName)
        throws PersistenceException
    {
        try
        {
            // Asks the factory for a new generator instance on every call. Any failure is logged
            // at fatal level and wrapped.
            return new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(pfxTableName));
        }
        catch (Exception ex)
        {
            thisLog.fatal("Caught Exception obtaining database id",  ex);
            throw new PersistenceException("Exception obtaining database id", ex);
        }
    }
    
    /**
     * Obtain a new SimplePrimaryKey from the identifier passed if a primary key
     * for the object is required. Returns null if null was passed in.
     * 
     * @param id
     * @return SimplePrimaryKey or null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // Lets callers turn a nullable id column straight into a nullable key.
        if (id == null)
            return null;
        else
            return new SimplePrimaryKey(id);
    }
    
    public boolean checkSchemaVersion(ITransactionContext txc) throws PersistenceException
    {
        try
        {
            String sql = "SELECT VERC_NUMBER FROM VERSION_CONTROL WHERE VERC_NUMBER = ?";
            
            // queryForInt returns the VERC_NUMBER value of the single matching row. When no row
            // matches, Spring throws, and that reaches the caller as PersistenceException rather
            // than false.
            int count = jdbctemplate.queryForInt(sql, new Object[]{getRequiredSchemaVersion()});
            
            return (count > 0);
        }
        catch (Exception ex) 
        { 
            thisLog.error("Caught Exception", ex); 
            throw new PersistenceException("Caught exception", ex); 
        }
    }
    
    /**
     * Bound as the only parameter of the schema version query.
     */
    public abstract String getRequiredSchemaVersion();
    
    public Boolean bigBoolean(BigDecimal bigDecimal)
    {
    	// intValue() truncates first, so 1 and 1.7 give true, while 0 and 2 give false; null stays
    	// null.
    	return (bigDecimal == null) ? null : new Boolean(bigDecimal.intValue() == 1);
    }
    
    /**
     * Orchestrates the save of a single level parent-child relationship. The children will be iterated and saved 
     * with the associated parent. Invalid children will be removed from the list.
     * New and modified children will be saved to database with reference to the parent entity passed.
     * Deleted children will be removed from databasse and from the collection. <p>
     * The parent is saved to database if it is new or modified. If it is deleted, then the children will be 
     * removed from the list and the database, and the parent will be removed from the database. <p>
     * Note that this method is implemented only by objects which implements ISimpleStructure. 
     * If not, then a PersitenceException is thrown.
     * 
     * @param transactionContext transaction context, must not be <code>null</code>
     * @param parent the parent persistence entity, must not be <code>null</code>
     * @param children the collection of children, may be <code>null</code>
     * @param childDAO the data access object that handles children specified, must not be <code>null</code>
     * @throws PersistenceException thrown if error occurs during save
     */
    public void persistSimpleStructure(ITransactionContext transactionContext, PersistenceEntity parent, Collection children, IDbDAO childDAO)
            throws PersistenceException
    {
        // Validate this DAO is of ISimpleStructure type..
        if (!(this instanceof ISimpleStructureDAO))
        {
    		throw new PersistenceException("Not an instance of ISimpleStructureDAO");
        }
        
        // Validate if transactionContext, parent entity, and childDAO are not <code>null</code>.
        if (transactionContext == null)
        {
            throw new PersistenceException("Transaction context is null");
        }
        if (parent == null)
        {
            throw new PersistenceException("Parent entity is null");
        }
        if (childDAO == null)
        {
            throw new PersistenceException("Child DAO is null");
        }
        
        // If children collection is <code>null</code>, then create an empty collection.
        if (children == null)
        {
            // A null collection is treated as having no children, so only the parent is processed.
            children = new Vector();
        }
        
        // The states are tested in this order, so a deleted parent is handled as deleted whatever
        // else it reports. Children are deleted before the parent so no child row still refers to
        // it when the parent row goes.
        if (parent.isDeleted())
        {
            // parent is marked for delete. Delete children...
            deleteChildren(transactionContext, children, childDAO);
            
            // .. and parent is deleted
            delete(transactionContext, parent);
            parent.setInvalid();
        }
        else if (parent.isLoaded())
        {
            // parent is loaded (i.e. not changed). Only handle child entities.
            saveChildren(transactionContext, parent, children, childDAO);
            
            // set state of parent loaded if not invalid
            if (!parent.isInvalid())
            {
                parent.setLoaded();
            }
        }
        else if (parent.isModified())
        {            
       		// On update and create, the parent is written before its children. For create this
       		// gives the parent a primary key that the new children then take as their parent key.
       		update(transactionContext, parent);
       		
       		// save children
       		saveChildren(transactionContext, parent, children, childDAO);

       		// set state of parent loaded if not invalid
            if (!parent.isInvalid())
            {
                parent.setLoaded();
            }
        }
        else if (parent.isNew())
        {
            // parent is new. save new record for parent
            create(transactionContext, parent);
            
            // .. and children
            saveChildren(transactionContext, parent, children, childDAO);
            
            // set state of parent loaded if not invalid
            if (!parent.isInvalid())
            {
                parent.setLoaded();
            }
        }
        else if (parent.isInvalid())
        {
            throw new PersistenceException("Parent is invalid");
        }
        else 
        {
            // unknnown state.
            throw new PersistenceException("Unknown state in parent.");
        }
    }
    
    /**
     * Iterates the collection passed and deletes the persisted entities. All children are removed from 
     * the list; invalid and new children are not deleted from the database.
     * 
     * @param transactionContext transaction context
     * @param children collection of children
     * @param childDAO childDAO
     * @throws PersistenceException thrown if error occurs during delete
     */
    private void deleteChildren(ITransactionContext transactionContext, Collection children, IDbDAO childDAO) throws PersistenceException
    {
        Iterator chit = children.iterator();
        
        while (chit.hasNext())
        {
            PersistenceEntity child = (PersistenceEntity)chit.next();
            
            // New and invalid children have no row to delete, so they are only removed from the
            // collection. Every child is removed, so the collection must support Iterator.remove
            // and ends up empty.
            if (!child.isNew() && !child.isInvalid())
            {
                childDAO.delete(transactionContext, child);
            }
            chit.remove();
        }
    }
    
    /**
     * Iterates the children entities to be saved associated with the parent entity. Before saving a new child entity, 
     * this method will set the parent's primary key to the child entity.<p>
     * 
     * Invalid children are removed from the list. Deleted children are removed from the list and also from database.
     * Modified children will be updated in the database. New children will be saved to database.<p>
     * 
     * @param transactionContext transaction context
     * @param parent parent entity of the children
     * @param children collection of children
     * @param childDAO childDAO
     * @throws PersistenceException thrown if error occurs during save
     */
    private void saveChildren(ITransactionContext transactionContext, PersistenceEntity parent, Collection children, IDbDAO childDAO) throws PersistenceException
    {
        Iterator chit = children.iterator();
        
        while (chit.hasNext())
        {
            PersistenceEntity child = (PersistenceEntity)chit.next();
            
            // Invalid is tested first, so an invalid child is dropped even if it is also flagged
            // deleted, new or modified.
            if (child.isInvalid())
            {
                chit.remove();
            }
            else if (child.isDeleted())
            {
                // A child that is both deleted and new is dropped without touching the database.
                if (!child.isNew() && child.isPersisted())
                {
                    childDAO.delete(transactionContext, child);
                }
                chit.remove();
            }
            else if (child.isNew())
            {
            	((ISimpleStructureDAO)this).setChildsParentKey(parent.getPrimaryKey(), child);
                // The parent key was copied into the child just before this, so the parent must
                // already have a primary key.
                childDAO.create(transactionContext, child);
                child.setLoaded();
            }
            else if (child.isModified())
            {
                childDAO.update(transactionContext, child);
                child.setLoaded();
            }
            else
            {
                // Children with no pending change are just marked loaded, so after this loop every
                // child left in the collection is loaded.
                child.setLoaded();
            }
        }
    }   
    
    /**
     * Maps each parameter, by position, to a java.sql.Types code for JdbcTemplate. The checks are
     * separate ifs, not an else chain, so a later matching check overwrites an earlier one; keep
     * that in mind when reordering. Zero means "not yet set", which works because none of the
     * Types constants used here is zero. A null params array gives null, not an empty array.
     */
    protected int [] getArgumentTypes(Object[] params)
    {
        if (params == null)
        {
        	return null;
        }
        int[] argTypes = new int [params.length];
        for (int i=0; i < params.length; i++)
        {
            Object obj = params[i];
            
            if (obj instanceof SimplePrimaryKey || obj instanceof PrimaryKey || obj instanceof BigDecimal)
            {
                argTypes[i] = Types.NUMERIC;
            }
            
            if (obj instanceof Short)
            {
                argTypes[i] = Types.NUMERIC;
            }
            
            if (obj instanceof Integer || obj instanceof Long || obj instanceof BigInteger)
            {
                argTypes[i] = Types.INTEGER;
            }
            
            
            if (obj instanceof Float)
            {
                argTypes[i] = Types.NUMERIC;
            }
            
            if (obj instanceof Double)
            {
                argTypes[i] = Types.DOUBLE;
            }
            
            if (obj instanceof Boolean)
            {
                // Booleans go out as SMALLINT; bigBoolean reads such columns back by treating 1 as
                // true.
                argTypes[i] = Types.SMALLINT;
            }
            
            // Dates and the DateOnly, TimeOnly and TimeHHMMOnly values are declared as VARCHAR,
            // not as a date or time type.
            if (obj instanceof String || obj instanceof Date || obj instanceof DateOnly || obj instanceof TimeOnly || obj instanceof TimeHHMMOnly)
            {
                argTypes[i] = Types.VARCHAR;
            }
            if (argTypes[i] == 0)
            {
                // nulls and unknown types are sent as VARCHAR
                argTypes[i]=Types.VARCHAR;
            }
        }  
        
        return argTypes;
    }
    
    /**
     * Minimizes the scale of the BigDecimal value passed.
     * 
     * @param value BigDecimal value with perhaps large or no scale
     * @return new BigDecimal value with minimized scale
     */
    public static BigDecimal minimiseScale(BigDecimal value)
    {
        if (value == null)
        {
            return null;
        }
        else if (value.scale() == 0)
        {
            // A scale-0 value is returned as the same instance, not a copy.
            return value;    
        }
        else if (value.signum() == 0)
        {
            // Any zero, whatever its scale (0.00, 0.0000), collapses to the shared scale-0 ZERO.
            // BigDecimal is immutable, so sharing it is harmless.
            return ZERO;    
        }
        else
        {
            // The split goes through long and double: longValue() truncates toward zero and the
            // fraction comes from doubleValue(). For example, 12.500 gives 12 and 0.5, so the
            // result is "12.5" with scale 1. Likewise -3.250 gives -3 and -0.25, which rebuilds
            // "-3.25". The digits kept are those of the double's string form.
            long wholeNumber = value.longValue();
            double decimal = value.doubleValue() - wholeNumber;
            // An exact fractional part of 0.0 means a whole number, so 7.000 becomes "7" with
            // scale 0.
            if (decimal == 0.0d)
            {
                // whole number
                return new BigDecimal("" + wholeNumber);
            }
            else
            {
                double minValue = (double)wholeNumber + decimal;
                return new BigDecimal("" + minValue);
            }
        }
    }

}
