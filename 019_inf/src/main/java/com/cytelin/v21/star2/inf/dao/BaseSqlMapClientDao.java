/*
 * Base class for iBATIS SQL-map DAOs that wraps Spring's SqlMapClientTemplate and turns Spring
 * data-access errors into the project's persistence exceptions. Queries first tag HashMap
 * parameters with a database type read once from a classpath properties file. Insert, update and
 * delete all go through one private update method. For IPersistenceInfo parameters it assigns a
 * generated key on insert, marks the object's state and records its change XML in the
 * TransactionContext. It then requires exactly one affected row.
 */
package com.cytelin.v21.star2.inf.dao;

import com.cytelin.v21.databaseId.IDatabaseIDGenerator;
import com.cytelin.v21.star2.inf.dao.exception.DatabaseOfflineException;
import com.cytelin.v21.star2.inf.dao.exception.DuplicateInsertException;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.dao.exception.UpdateException;
import com.cytelin.v21.star2.inf.dao.ibatis.DefaultRowHandler;
import com.cytelin.v21.star2.inf.dao.ibatis.IListRowHandler;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

abstract public class BaseSqlMapClientDao extends SqlMapClientDaoSupport {

  /**
   * Logger is named after the runtime subclass, because getClass() is evaluated per instance.
   */
  protected Logger log = Logger.getLogger(this.getClass());


  /*
   * Constants
   *
   */
  private static final String ERRORS_UPDATE_EXCEPTION = "errors.updateException";

  private static final String ERRORS_TOO_MANY_ROWS = "errors.moreRows";

  protected static final String GET_BY_PRIMARY_KEY = "getByPrimaryKey";

  private static final String DATABASE_PROPERTIES_FILE = "/database-type.properties";

  /**
   * Shared by every subclass instance; null means the properties file has not been read yet, and
   * an empty string means reading it failed.
   */
  private static String databaseType = null;

  protected BaseSqlMapClientDao() {

    if ( databaseType == null ) {
      Properties properties = new Properties();
      InputStream in = null;
      try {
        in = this.getClass().getResourceAsStream( DATABASE_PROPERTIES_FILE );
        // A missing resource leaves in null, so load throws and the catch below stores the empty
        // string instead.
        properties.load( in );
        // Stays null if the file lacks database.type, in which case the next constructor reads the
        // file again.
        databaseType = properties.getProperty( "database.type" );
      }
      catch (Exception e) {
        databaseType = "";
      }
      finally {
        if ( in != null ) {
          try {
            in.close();
          }
          catch (Exception e) {
          }
        }
      }
    }
  }

  /**
   * Add the database type if possible.
   *
   * @param parameterObject
   */
  private Object addDatabaseType(Object parameterObject) {
    // A null or empty type adds nothing. Only HashMap parameters, including subclasses, are
    // changed, and the caller's own map receives the DATABASE_TYPE entry, so a map reused across
    // calls keeps it.
    if ((databaseType != null) && (!databaseType.equals(""))) {
      if (parameterObject instanceof HashMap) {
        HashMap paramObject = (HashMap) parameterObject;
        paramObject.put("DATABASE_TYPE", databaseType);
      }
    }
    return parameterObject;
  }

  protected List queryForList(String statement, Object parameter) {
    IListRowHandler callback = new DefaultRowHandler();
    return queryForList(statement, parameter, callback);
  }

  protected List queryForList(String statement, Object parameter, IListRowHandler callback) {

    List list = null;
    try {
      // Rows are streamed into the handler rather than returned, so the list comes from
      // callback.getResults() afterwards. A DataAccessException is logged and rethrown as
      // PersistenceException with the same message.
      getSqlMapClientTemplate().queryWithRowHandler(statement, addDatabaseType(parameter), callback);
      list = callback.getResults();
    }
    catch (DataAccessException dae) {
      log.error("Error retrieving data ", dae);
      throw new PersistenceException(dae.getMessage());
    }

    return list;
  }

  public Object queryForObject(String statement, Object parameter, Object resultObject) {
    Object o = null;

    try {
      o = getSqlMapClientTemplate().queryForObject(statement, addDatabaseType(parameter), resultObject);
      // The single result, which may be null, goes through the same row handling as list rows
      // before being returned.
      new DefaultRowHandler().handleRow(o);
    }
    catch (DataAccessException dae) {
      log.error("Error retrieving data ", dae);
      throw new PersistenceException(dae.getMessage());
    }

    return o;
  }

  public Object queryForObject(String statement, Object parameter) {
    Object o = null;

    try {
      o = getSqlMapClientTemplate().queryForObject(statement, addDatabaseType(parameter));
      new DefaultRowHandler().handleRow(o);
    }
    catch (DataAccessException dae) {
      log.error("Error retrieving data ", dae);
      throw new PersistenceException(dae.getMessage());
    }

    return o;
  }


  public void insert(String statement, Object parameter, IPersistenceInfo parent) {

    // The parent is linked only when a parent is given and the parameter is an IPersistenceInfo;
    // otherwise this is a plain insert.
    if ((parent != null) && parameter instanceof IPersistenceInfo) {
      ((IPersistenceInfo) parameter).setParent(parent);
    }

    insert(statement, parameter);
  }

  public void insert(String statement, Object parameter) {


    if (parameter instanceof IPersistenceInfo) {
      IPersistenceInfo pbd = (IPersistenceInfo) parameter;
      // A key is generated only when none is set and the object allows generation, so a key set by
      // the caller is kept.
      if (pbd.getPrimaryKey() == null) {
        if (pbd.generatePrimaryKey()) {
          pbd.setPrimaryKey(generateID(pbd.getTableName()));
        }
      }
    }

    // 3 = insert action
    update(statement, parameter, 3);
  }

  public void update(String statement, Object parameter) {
    // 2 = update action
    update(statement, parameter, 2);
  }

  public void update(String statement, Object parameter, IPersistenceInfo parent) {
    if ((parent != null) && parameter instanceof IPersistenceInfo) {
      ((IPersistenceInfo) parameter).setParent(parent);
    }

    update(statement, parameter);
  }

  public void delete(String statement, Object parameter, IPersistenceInfo parent) {
    if ((parent != null) && parameter instanceof IPersistenceInfo) {
      ((IPersistenceInfo) parameter).setParent(parent);
    }

    // 1 = delete action
    update(statement, parameter, 1);
  }

  public void delete(String statement, Object parameter) {
    update(statement, parameter, 1);
  }

  protected SimplePrimaryKey generateID(String tableName) {

    // The generator is looked up from ObjectFactory on every call, and any exception from it,
    // checked or not, becomes a PersistenceException.
    IDatabaseIDGenerator databaseGenerator = (IDatabaseIDGenerator) ObjectFactory.getInstance().getInstance(IDatabaseIDGenerator.class);
    BigDecimal id = null;

    try {
      id = databaseGenerator.getUniqueId(tableName);
    }
    catch (Exception e) {
      log.error("Error retrieving data ", e);
      throw new PersistenceException(e.getMessage());
    }

    if (log.isDebugEnabled()) {
      log.debug("Generating ID " + id + " for Table " + tableName);
    }

    return new SimplePrimaryKey(id);
  }

  private void update(String statement, Object parameter, int action) {
    // Parameters that are not IPersistenceInfo skip all state tracking and go straight to the
    // statement.
    if (parameter instanceof IPersistenceInfo) {
      IPersistenceInfo pbd = (IPersistenceInfo) parameter;
      // The action, the flags, the modification date and the change XML are all applied before the
      // statement runs, so they are already in place if the write then throws.
      pbd.setAction(action);
      pbd.setPersisted();
      pbd.setLoaded();

      if (action == 1) {
        pbd.setDeleted();
      }

      pbd.setDateModified(new Date());

      TransactionContext.addChangeXML(pbd.getChangeXML());

      if (log.isDebugEnabled()) {
        log.debug("XML Fragment: " + pbd.getChangeXML());
      }
    }

    int result = 0;

    try {
      result = getSqlMapClientTemplate().update(statement, parameter);
    }
    catch (DataAccessException dae) {
      log.error("Error retrieving data ", dae);
      // The duplicate check runs before the offline check, so an error matching both is reported
      // as DuplicateInsertException.
      if (isDuplicateException(dae)) {
        throw new DuplicateInsertException(dae.getMessage(), dae);
      }
      else if (isDatabaseOfflineException(dae)) {
        throw new DatabaseOfflineException(dae.getMessage(), dae);
      }
      else {
        throw new PersistenceException(dae.getMessage(), dae);
      }
    }

    if (log.isDebugEnabled()) {
      log.debug("Result from database activity: " + result);
    }

    // Each write must touch exactly one row. Zero rows raises UpdateException with
    // errors.updateException, and two or more raise it with errors.moreRows, so multi-row
    // statements cannot pass through here.
    if (result < 1) {
      throw new UpdateException(ERRORS_UPDATE_EXCEPTION);

    }
    else if (result > 1) {
      throw new UpdateException(ERRORS_TOO_MANY_ROWS);
    }


  }

  /**
   * Builds a LIKE pattern; for "abc", searchType 0 gives "abc", 1 gives "abc%", 2 gives "%abc" and
   * 3 gives "%abc%", and any other type throws. A null string returns null before the type is
   * checked.
   */
  public static String processSearchString(int searchType, String searchString) {
    if (searchString == null) {
      return null;
    }

    switch (searchType) {
      case 0: // Exact
        break;

      case 1: // START WITH
        searchString = searchString + "%";
        break;

      case 2: // END WITH
        searchString = "%" + searchString;
        break;

      case 3: // CONTAINING / CONTAINS
        searchString = "%" + searchString + "%";
        break;

      default: // Unknown
        throw new PersistenceException("Unknown search type: searchType=" + searchType);
    }

    return searchString;
  }

  /**
   * Convenience method to convert string to upper when passed into an IBATIS SQL query.
   *
   * @param searchString
   * @return
   */
  protected String toUpper(String searchString) {
    if (searchString != null) {
      searchString = searchString.toUpperCase();
    }
    return searchString;
  }


  private boolean isDuplicateException(DataAccessException dae) {
    boolean isDuplicate = false;

    if (dae.getCause() instanceof SQLException) {
      String sqlState = ((SQLException) dae.getCause()).getSQLState();
      int errCode = ((SQLException) dae.getCause()).getErrorCode();

      // SQLState 23505 counts only with error code -803, and 23000 only with codes 1, 1062 or
      // 2627; any other state or code falls through to the check below.
      if (sqlState != null) {
        // DB2 returns SQLState:23505 and error code:-803
        if (sqlState.equals("23505")) {
          if (errCode == -803) {
            isDuplicate = true;  //unique constraint violated
          }
            // MySQL on the other hand returns SQLState:23000
        }
        else if (sqlState.equals("23000")) {
          if (errCode == 1 || errCode == 1062 || errCode == 2627) //unique constraint violated
          {
            isDuplicate = true;
          }
        }
      }
    }
    
    //iBatis running under Spring may report duplicate keys
    //as DataIntegrityViolationException.
    if (
        ( (dae.getCause() instanceof DataIntegrityViolationException) ||
          (dae instanceof DataIntegrityViolationException)
        )
       ) 
    {
        // Any DataIntegrityViolationException, either the exception itself or its cause, is
        // treated as a duplicate whatever the SQL codes were.
        isDuplicate = true;
    }    

    return isDuplicate;
  }

  private boolean isDatabaseOfflineException(DataAccessException dae) {

    boolean isDatabaseOffline = false;


    // Only SQLException causes are examined. Three separate checks can each set the flag: a null
    // state with code -4499, state 08S01, or the two Oracle codes in the message text.
    if (dae.getCause() instanceof SQLException) {

      String sqlState = ((SQLException) dae.getCause()).getSQLState();
      int errCode = ((SQLException) dae.getCause()).getErrorCode();


      //sqlState null with errcode -4499 indicates the db is offline
      if ((sqlState == null) && (errCode == -4499)) {
        isDatabaseOffline = true; //possible database offline issue
      }

      //08S01 indicates a communication failure
      if ((sqlState != null) && (sqlState.equals("08S01"))) {
        isDatabaseOffline = true; //possible database offline issue
      }


      //look for Oracle connection / shutdown error codes in the message details
      if (
              (
                      (dae.getMessage().indexOf("ORA-12505") > 0)
                              ||
                              dae.getMessage().indexOf("ORA-01033") > 0
              )
              ) {
        isDatabaseOffline = true;  //some kind of network connectivity / configuration / database shutdown is preventing us
      }
    }

    return isDatabaseOffline;
  }
}
