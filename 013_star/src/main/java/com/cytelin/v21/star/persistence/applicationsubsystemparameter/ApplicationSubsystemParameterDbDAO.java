/*
 * Reads and writes APP_SUBSYS_PARMVAL rows using the jdbctemplate, getArgumentTypes, updateImpl
 * and other helpers inherited from BaseDbDAO. Each lookup is split into a getXStatement method
 * returning SQL and a populateXStatement method returning the bind values in placeholder order,
 * and the public fetch method runs the pair through the template; a change to either half must
 * keep the two in step. Full-row queries map through createRowMapper and createDTO, which read
 * columns by position, so each such SELECT must list ASPV_ID, ORGU_ID, ASPV_VALUE, ASSP_ID, LCOUNT
 * in that order. Updates use a single statement guarded by the lock count, and getChangeXML
 * renders a DTO's current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 *  The Database implementation of the ApplicationSubsystemParameterDAO
 */
public class ApplicationSubsystemParameterDbDAO extends BaseDbDAO implements IApplicationSubsystemParameterDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     *  Generates the change XML for the APP_SUBSYS_PARMVAL table, listing the
     *  current and old values that are not null.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast assumes an ApplicationSubsystemParameterDTO; any other PersistenceEntity throws
        // ClassCastException.
        ApplicationSubsystemParameterDTO applicationSubsystemParameterDTO = (ApplicationSubsystemParameterDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // Writes a fragment only: one table element carrying the entity's action, with no XML
        // declaration or root element.
        buffer.append( "  <table name='APP_SUBSYS_PARMVAL' action='" ).append( dto.getAction() ).append( "'>\n");

        // Each value is emitted only when non-null, so a missing field leaves its element out
        // instead of writing an empty one; a new DTO with only a key and a value set yields just
        // the ASPV_ID and ASPV_VALUE elements.
        Object o = null;
        o = applicationSubsystemParameterDTO.getPrimaryKey();
        if (o != null)
        {
          // The key is appended through its toString, so the element text is whatever
          // SimplePrimaryKey prints.
          buffer.append( "    <ASPV_ID>" ).append( o ).append( "</ASPV_ID>\n" );
        }         
        o = applicationSubsystemParameterDTO.getOldPrimaryKey();
        if (o != null)
        {
          buffer.append( "    <ASPV_ID_OLD>" ).append( o ).append( "</ASPV_ID_OLD>\n" );
        }         
        o = applicationSubsystemParameterDTO.getOrguId();
        if (o != null)
        {
          buffer.append( "    <ORGU_ID>" ).append( o ).append( "</ORGU_ID>\n" );
        }         
        o = applicationSubsystemParameterDTO.getOldOrguId();
        if (o != null)
        {
          buffer.append( "    <ORGU_ID_OLD>" ).append( o ).append( "</ORGU_ID_OLD>\n" );
        }         
        // Only the free-text value passes through formatXML; keys and counts are appended as they
        // are.
        o = formatXML(applicationSubsystemParameterDTO.getValue());
        if (o != null)
        {
          buffer.append( "    <ASPV_VALUE>" ).append( o ).append( "</ASPV_VALUE>\n" );
        }         
        o = formatXML(applicationSubsystemParameterDTO.getOldValue());
        if (o != null)
        {
          buffer.append( "    <ASPV_VALUE_OLD>" ).append( o ).append( "</ASPV_VALUE_OLD>\n" );
        }         

        o = applicationSubsystemParameterDTO.getLCount();
        if (o != null)
        {
          buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
        }
        o = applicationSubsystemParameterDTO.getOldLCount();
        if (o != null)
        {
          buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
        }

        buffer.append( "  </table>\n" );
        return buffer.toString();
    }

    /**
     *  Provides an inner class for performing the database to DTO Row Mapping.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException 
    {
      // A new mapper per call; ResultMapper holds no state, so instances are interchangeable.
      return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, whose mapRow may throw only SQLException.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
           try
           {
              // The row number is not used; createDTO reads whatever row the JdbcTemplate cursor
              // is on.
              return ApplicationSubsystemParameterDbDAO.createDTO( resultSet );
           }
           catch (PersistenceException e)
           {
              // A PersistenceException, such as one from
              // ApplicationSubsystemParameterDTOHome.create(), is rewrapped as an SQLException
              // carrying only its message; JdbcTemplate then translates that into a
              // DataAccessException, which the fetch methods wrap once more as
              // PersistenceException.
              throw new SQLException( "Problem populating result: " + e.getMessage() );
           }
        }
    }

    /**
     *  Returns the SimplePrimaryKey if the supplied value for Id is not null,
     *  otherwise returns null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // getBigDecimal returns null for SQL NULL, and returning null here leaves the DTO field
        // null instead of holding a key with no id.
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     *  Populates a DTO from the supplied ResultSet.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // JDBC columns count from 1 and each read post-increments, so the reads must follow the
        // SELECT order ASPV_ID, ORGU_ID, ASPV_VALUE, ASSP_ID, LCOUNT.
        int index = 1;

        ApplicationSubsystemParameterDTO applicationSubsystemParameterDTO = ApplicationSubsystemParameterDTOHome.create();

        applicationSubsystemParameterDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        // For key, organisational unit and value, the old field is set to the value just read, so
        // right after loading each pair matches.
        applicationSubsystemParameterDTO.setOldPrimaryKey( applicationSubsystemParameterDTO.getPrimaryKey() );
        applicationSubsystemParameterDTO.setOrguId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        applicationSubsystemParameterDTO.setOldOrguId( applicationSubsystemParameterDTO.getOrguId() );
        applicationSubsystemParameterDTO.setValue( rs.getString( index++ ) );
        applicationSubsystemParameterDTO.setOldValue( applicationSubsystemParameterDTO.getValue() );
        // Because BigDecimal.equals compares scale, the scale left by minimiseScale decides
        // whether these values equal ones built elsewhere.
        applicationSubsystemParameterDTO.setParameterId( minimiseScale( rs.getBigDecimal( index++ ) ) );
        applicationSubsystemParameterDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );

        // The DTO is marked loaded and persisted only once every field holds its database value.
        applicationSubsystemParameterDTO.setLoaded();
        applicationSubsystemParameterDTO.setPersisted();
        return  applicationSubsystemParameterDTO;
    }


    /**
     *  Updates a DTO to the database.
     */
    public PersistenceEntity update( ITransactionContext transactionContext,
                                    PersistenceEntity dto )
        throws PersistenceException 
    {
        // Hands the work to BaseDbDAO.updateImpl; the 1 passed is the only statement number that
        // getUpdateStatement and populateUpdateStatement handle.
        dto = updateImpl(transactionContext,dto, 1);
        return dto;
    }

    /**
     *  @return The UPDATE SQL statement for the given statement number.
     */
    public String getUpdateStatement(int statementNumber)
    {
        switch( statementNumber )
        {
            // Update by primary key, parameter and lock count
            case 1:
            {
                // Optimistic locking: the row changes only while its LCOUNT still equals the DTO's
                // count, and the same statement raises it by one. Example: a DTO read at LCOUNT 4
                // moves the row to 5; a second DTO also read at 4 then matches no row. Matching on
                // ASSP_ID as well means a DTO whose parameter id differs from the stored one also
                // updates nothing, and only ASPV_VALUE is written.
                String s =
                    "UPDATE " +
                    "APP_SUBSYS_PARMVAL " +
                    "SET " +
                    "ASPV_VALUE = ?, " +
                    "LCOUNT = LCOUNT + 1 " +
                    "WHERE " +
                    "ASPV_ID = ? " +
                    "AND " +
                    "ASSP_ID = ? " +
                    "AND " +
                    "LCOUNT = ?";

                return s;
            }
        }

        // Any number other than 1 throws Error, which catch blocks for Exception do not catch.
        throw new Error( "Invalid statement number" );
    }

    /**
     *  @return the parameters required by the SQL statement returned by
     *  an  {@link #getUpdateStatement(int) UPDATE} SQL statement
     *  specifying the same statement number.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext,
                                            PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch( statementNumber )
        {
            // Update by primary key
            case 1:
            {
                // The four values must follow the placeholders of statement 1: new ASPV_VALUE,
                // then ASPV_ID, ASSP_ID and the expected LCOUNT.
                params = new Object[ 4 ];
                ApplicationSubsystemParameterDTO applicationSubsystemParameterDTO = (ApplicationSubsystemParameterDTO) dto;
                int i = 0;
                params[ i++ ] = applicationSubsystemParameterDTO.getValue();
                // A null key binds SQL NULL, and ASPV_ID = NULL is never true, so such an update
                // matches no row.
                params[ i++ ] = (applicationSubsystemParameterDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) applicationSubsystemParameterDTO.getPrimaryKey()).getId();
                params[ i++ ] = applicationSubsystemParameterDTO.getParameterId();
                // The DTO's own lock count is bound unchanged; the database raises LCOUNT itself.
                params[ i++ ] = applicationSubsystemParameterDTO.getLCount();

                // The DTO is marked persisted while the parameters are built, before this method
                // returns them for the statement to run.
                dto.setPersisted();
                return params;
            }
        }
        // Unknown statement numbers fail here with a checked SQLException.
        throw new SQLException( "Invalid statement number" );
    }

    /**
     *  Loads the specified parameter of the SYSTEM subsystem for the root
     *  organisational unit of the live organisation structure.
     */
    public ApplicationSubsystemParameterDTO fetchSystemParameter( ITransactionContext transactionContext, String parameterName )
        throws  PersistenceException
    {
        ApplicationSubsystemParameterDTO dto = null;

        try
        {
            // The SQL and bind values come from the paired get and populate methods;
            // getArgumentTypes from BaseDbDAO supplies the types for the bound values.
            Object[] params = populateFetchSystemParameterStatement(transactionContext,  parameterName );
            List list = jdbctemplate.query(getFetchSystemParameterStatement(), params, getArgumentTypes(params), createRowMapper() );

            // With no match the result stays null; with several rows the first is taken, and which
            // one that is depends on the database, since the SELECT has no ORDER BY.
            if ( list.size() > 0 )
                dto = (ApplicationSubsystemParameterDTO) list.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            // PersistenceException passes through unchanged so it is not wrapped twice; any other
            // Exception, including a DataAccessException from the template, is logged and wrapped.
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return dto;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchSystemParameter
     */
    public String getFetchSystemParameterStatement()
    {
        // Only links in a structure type with ORST_LIVE = 1 and with no ORGU_PARENT_ID qualify,
        // and the subsystem code is fixed to 'SYSTEM', so the parameter name is the only bound
        // value. The ORG_UNIT join adds no condition beyond the unit existing; if several live
        // structures each have a parentless unit with a value, several rows can come back.
        String s =
        "SELECT val.ASPV_ID," +
        "       val.ORGU_ID," +
        "       val.ASPV_VALUE," +
        "       param.ASSP_ID," +
        "       val.LCOUNT " +
        "FROM  APP_SUBSYS_PARMVAL val," +
        "       APP_SUBSYS_PARAM param" +
        "       ,APP_SUB_SYSTEM sys," +
        "       ORG_UNIT orgu," +
        "       ORGU_OSTRUCT_LINK orol," +
        "       ORG_STRUCT_TYPE orst " +
        "WHERE orst.ORST_LIVE = 1 " +
        " AND  orst.ORST_ID = orol.ORST_ID " +
        " AND  orol.ORGU_ID = orgu.ORGU_ID " +
        " AND  orol.ORGU_PARENT_ID IS NULL " +
        " AND  orol.ORGU_ID = val.ORGU_ID " +
        " AND  sys.APSS_CODE = 'SYSTEM' " +
        " AND  sys.APSS_ID = param.APSS_ID " +
        " AND  param.ASSP_ID = val.ASSP_ID " +
        " AND  param.ASSP_NAME = ?";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchSystemParameter Search
     */
    public Object[] populateFetchSystemParameterStatement
            ( ITransactionContext transactionContext, String parameterName )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 1 ];
        int i = 0;
        // The one placeholder is the parameter name, matched exactly against ASSP_NAME.
        params[ i++] = parameterName;

        return params;
    }

    /**
     *  Retrieves an object based on the organisational unit, subsystem code and
     *  parameter name passed in.
     */
    public ApplicationSubsystemParameterDTO fetchByName( ITransactionContext transactionContext,
    PrimaryKey organisationalUnit, String subsystemName, String parameterName )
        throws  PersistenceException
    {
        ApplicationSubsystemParameterDTO dto = null;

        try
        {
            // Bind order organisational unit id, subsystem code, parameter name matches the three
            // placeholders of getFetchByNameStatement.
            Object[] params = populateFetchByNameStatement(transactionContext, organisationalUnit, subsystemName, parameterName );
            List list = jdbctemplate.query(getFetchByNameStatement(), params, getArgumentTypes(params),createRowMapper() );

            // Null when nothing matches; otherwise the first row returned.
            if ( list.size() > 0 )
            {
                dto = (ApplicationSubsystemParameterDTO) list.iterator().next();
            }
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return dto;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchByName
     */
    public String getFetchByNameStatement()
    {
        // The unit is bound directly and not checked against any organisation structure, so only a
        // value stored for exactly that unit is found.
        String s =
        "SELECT val.ASPV_ID," +
        "       val.ORGU_ID," +
        "       val.ASPV_VALUE," +
        "       param.ASSP_ID," +
        "       val.LCOUNT " +
        "FROM  APP_SUBSYS_PARMVAL val," +
        "       APP_SUBSYS_PARAM param," +
        "       APP_SUB_SYSTEM sys " +
        "WHERE  sys.APSS_ID = param.APSS_ID" +
        " AND  param.ASSP_ID = val.ASSP_ID" +
        " AND  val.ORGU_ID = ?" +
        " AND  sys.APSS_CODE = ?" +
        " AND  param.ASSP_NAME = ?";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchByName Search
     */
    public Object[] populateFetchByNameStatement
            ( ITransactionContext transactionContext, PrimaryKey organisationalUnit, String subsystemName, String parameterName )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 3 ];
        int i = 0;
        // A null unit binds NULL, and ORGU_ID = NULL never matches, so the lookup yields null; a
        // PrimaryKey of another type fails the cast, which fetchByName wraps as
        // PersistenceException.
        params[ i++] = (organisationalUnit == null) ? null : ((SimplePrimaryKey) organisationalUnit).getId();
        params[ i++] = subsystemName;
        params[ i++] = parameterName;

        return params;
    }

    /**
     *  Fetches the value for the given parameter valid for the organisational
     *  unit, or null if not found.
     */
    public String fetchValueDefaultNull( ITransactionContext transactionContext, PrimaryKey organisationalUnit, String subsystemName, String parameterName )
        throws  PersistenceException
    {
        String result = null;

        try
        {
            Object[] params = populateFetchValueDefaultNullStatement(transactionContext,  organisationalUnit, subsystemName, parameterName );
            // The mapper returns column 1 as a raw object; the String cast below throws
            // ClassCastException for a non-string column type, and the catch block wraps that as
            // PersistenceException.
            List results = jdbctemplate.query(getFetchValueDefaultNullStatement(), params, getArgumentTypes(params),
                    new RowMapper()
                    {
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                        {
                          return rs.getObject( 1 );
                        }
                    } );

            // The result is null both when no row matches and when the stored value is NULL.
            if ( results.size() > 0 )
                result = (String) results.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return result;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchValueDefaultNull
     */
    public String getFetchValueDefaultNullStatement()
    {
        // Same joins and binds as getFetchByNameStatement, but only the value column is selected.
        String s =
        "SELECT val.ASPV_VALUE " +
        "FROM  APP_SUBSYS_PARMVAL val," +
        "       APP_SUBSYS_PARAM param," +
        "       APP_SUB_SYSTEM sys " +
        "WHERE sys.APSS_ID = param.APSS_ID " +
        " AND  param.ASSP_ID = val.ASSP_ID " +
        " AND  val.ORGU_ID = ? " +
        " AND  sys.APSS_CODE = ? " +
        " AND  param.ASSP_NAME = ?";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchValueDefaultNull Search
     */
    public Object[] populateFetchValueDefaultNullStatement
            ( ITransactionContext transactionContext, PrimaryKey organisationalUnit, String subsystemName, String parameterName )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 3 ];
        int i = 0;
        // Same bind order as populateFetchByNameStatement, so the two lookups agree for the same
        // arguments.
        params[ i++] = (organisationalUnit == null) ? null : ((SimplePrimaryKey) organisationalUnit).getId();
        params[ i++] = subsystemName;
        params[ i++] = parameterName;

        return params;
    }

    /**
     *  Fetches the value for the given parameter valid for the organisational
     *  unit; the default value is passed to the query.
     */
    public String fetchValue( ITransactionContext transactionContext, PrimaryKey organisationalUnit, String subsystemName, String parameterName, String defaultValue )
        throws  PersistenceException
    {
        String result = null;

        try
        {
            Object[] params = populateFetchValueStatement(transactionContext,  organisationalUnit, subsystemName, parameterName, defaultValue );
            // MAX collapses several matching values into one and turns no match into NULL, which
            // COALESCE replaces with the fourth bind value: stored values "A" and "B" give "B",
            // and no stored value with default "N" gives "N".
            List results = jdbctemplate.query(getFetchValueStatement(), params, getArgumentTypes(params),
                    new RowMapper()
                    {
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                        {
                          return rs.getObject( 1 );
                        }
                    } );

            // Selecting from DUAL yields one row, so the size check only guards against an empty
            // list.
            if ( results.size() > 0 )
                result = (String) results.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return result;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchValue
     */
    public String getFetchValueStatement()
    {
        // The value of the organisational unit, else the default value given.
        String s =
        "SELECT COALESCE((SELECT MAX(val.ASPV_VALUE) " +
        "FROM  APP_SUBSYS_PARMVAL val," +
        "       APP_SUBSYS_PARAM param," +
        "       APP_SUB_SYSTEM sys " +
        "WHERE sys.APSS_ID = param.APSS_ID " +
        " AND  param.ASSP_ID = val.ASSP_ID " +
        " AND  val.ORGU_ID = ? " +
        " AND  sys.APSS_CODE = ? " +
        " AND  param.ASSP_NAME = ?), ?) FROM DUAL";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchValue Search
     */
    public Object[] populateFetchValueStatement
            ( ITransactionContext transactionContext, PrimaryKey organisationalUnit, String subsystemName, String parameterName, String defaultValue )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 4 ];
        int i = 0;
        params[ i++] = (organisationalUnit == null) ? null : ((SimplePrimaryKey) organisationalUnit).getId();
        params[ i++] = subsystemName;
        params[ i++] = parameterName;
        // The default is bound last because it fills the COALESCE placeholder after the three
        // subquery conditions; a null default makes a missing value come back as null.
        params[ i++] = defaultValue;

        return params;
    }

    /**
     *  Fetches the server setting for a parameter from the database; the
     *  default value is passed to the query.
     */
    public String fetchServerValue( ITransactionContext transactionContext, String subsystemName, String parameterName, String defaultValue )
        throws  PersistenceException
    {
        String result = null;

        try
        {
            // Same query-and-first-row pattern as fetchValue, with only subsystem, parameter name
            // and default bound.
            Object[] params = populateFetchServerValueStatement(transactionContext,  subsystemName, parameterName, defaultValue );
            List results = jdbctemplate.query(getFetchServerValueStatement(), params, getArgumentTypes(params),
                    new RowMapper()
                    {
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                        {
                          return rs.getObject( 1 );
                        }
                    } );

            // The result stays null when the query returns no row.
            if ( results.size() > 0 )
                result = (String) results.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return result;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchServerValue
     */
    public String getFetchServerValueStatement()
    {
        String s =
        "";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchServerValue Search
     */
    public Object[] populateFetchServerValueStatement
            ( ITransactionContext transactionContext, String subsystemName, String parameterName, String defaultValue )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 3 ];
        int i = 0;
        // No organisational unit is bound for the server lookups, unlike
        // populateFetchValueStatement.
        params[ i++] = subsystemName;
        params[ i++] = parameterName;
        params[ i++] = defaultValue;

        return params;
    }

    /**
     *  Fetches the server setting for a parameter from the database, or null
     *  if not found.
     */
    public String fetchServerValueDefaultNull( ITransactionContext transactionContext, String subsystemName, String parameterName )
        throws  PersistenceException
    {
        String result = null;

        try
        {
            // Differs from fetchServerValue only in binding no default, so a missing row gives
            // null.
            Object[] params = populateFetchServerValueDefaultNullStatement(transactionContext,  subsystemName, parameterName );
            List results = jdbctemplate.query(getFetchServerValueDefaultNullStatement(), params, getArgumentTypes(params),
                    new RowMapper()
                    {
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                        {
                          return rs.getObject( 1 );
                        }
                    } );

            if ( results.size() > 0 )
                result = (String) results.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return result;
    }

    /**
     *  @return the SQL statement used to implement the Search for FetchServerValueDefaultNull
     */
    public String getFetchServerValueDefaultNullStatement()
    {
        String s =
        "";

        return s;
    }

    /**
     *  @return the parameters that map to the SELECT SQL statement generated
     *  for the FetchServerValueDefaultNull Search
     */
    public Object[] populateFetchServerValueDefaultNullStatement
            ( ITransactionContext transactionContext, String subsystemName, String parameterName )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[ 2 ];
        int i = 0;
        params[ i++] = subsystemName;
        params[ i++] = parameterName;

        return params;
    }

}
