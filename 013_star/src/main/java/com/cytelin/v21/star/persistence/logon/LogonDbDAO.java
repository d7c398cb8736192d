/*
 * Loads a single application user by logon name and maps the query row into a LogonDTO; it also
 * builds an XML change fragment from a DTO's leaving dates. fetchByLogonName takes its bind values
 * from populateFetchByLogonNameStatement and its SQL from getFetchByLogonNameStatement, then runs
 * both through the inherited jdbctemplate. Each returned row goes to ResultMapper, which hands it
 * to createDTO. Columns are read by position, so the SELECT list and the read order in createDTO
 * must be kept in step.
 */
package com.cytelin.v21.star.persistence.logon;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Implementation of ILogonDAO interface.
 */
public class LogonDbDAO extends BaseDbDAO implements ILogonDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }
	
    public String getChangeXML( PersistenceEntity dto )
    throws
    UnsupportedMethodException
    {
        // The cast throws ClassCastException if a different entity type is passed in.
        LogonDTO logonDTO = (LogonDTO) dto;
        
        StringBuffer buffer = new StringBuffer();
        
        // Start of change record
        // Type will be unknown to DAO
        buffer
        .append( "  <table name='' action='" )
        .append( dto.getAction() )
        .append( "'>\n" );

        // Person's leaving data
        // Date as YYYY-MM-DD string - ensure pattern is not hardcoded
        // anywhere in the system (use classes like PersistenceDates for any
        // date manipulation)
        Object dateString = null;
        
        // A null from javaSqlDateString leaves the element out altogether, so an unset leaving
        // date yields no element rather than an empty one.
        dateString = PersistenceDates.javaSqlDateString( logonDTO.getLeavingDate() );
        if ( dateString != null )
        {
            buffer
            .append( "    <PERS_LEAVING_DATE>" )
            .append( dateString )
            .append( "</PERS_LEAVING_DATE>\n" );
        }

        // The old date is written separately, so both elements appear when the DTO carries a
        // before and an after value.
        dateString = PersistenceDates.javaSqlDateString( logonDTO.getOldLeavingDate() );
        if ( dateString != null )
        {
            buffer
            .append( "    <PERS_LEAVING_DATE_OLD>" )
            .append( dateString )
            .append( "</PERS_LEAVING_DATE_OLD>\n" );
        }
        
        // End of change record
        buffer.append( "  </table>\n" );

        // The result is a table element with an empty name attribute that holds zero, one or two
        // date elements, each on its own indented line.
        return buffer.toString();
    }

    /**
     * Simple RowMapper that populates fields from ResultSet
     *
     * @return RowMapper
     * @throws SQLException If mapping encounters a JDBC error
     * @throws PersistenceException If mapping encounters a problem
     */
    protected RowMapper createRowMapper()
        throws
        SQLException,
        PersistenceException
    {
        // A new mapper per call is harmless because ResultMapper holds no state.
        return new ResultMapper();
    }

    /**
     * Static nested so that it can call the static createDTO without a DAO instance.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException
        {
            try
            {
                return createDTO( resultSet );
            }
            catch( PersistenceException e )
            {
                // mapRow may only throw SQLException, so the PersistenceException is rewrapped;
                // only its message is kept, not the exception itself as a cause.
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }
    
    /**
     * Convert BigDecimal (which will be null if the column was null) into a SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
    {
        // A NULL column gives a null key rather than a key wrapping null.
        if ( bd == null )
        {
            return null;
        }

        return new SimplePrimaryKey( bd );
    }
        
    /**
     * Create a DTO and populate with data from the ResultSet
     *
     * @throws SQLException If populating encounters a JDBC error
     * @throws PersistenceException If populating encounters a problem
     */
    protected static PersistenceEntity createDTO( ResultSet rs )
        throws
        SQLException,
        PersistenceException
    {
        // JDBC columns are 1-based; index is advanced after every read, so the Nth read takes the
        // Nth SELECT column.
        int index = 1;
        
        // Create empty dto
        LogonDTO logonDTO = LogonDTOHome.create();

        // User ID
        logonDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        // Each value is copied into its Old counterpart straight after being set, so a freshly
        // loaded DTO starts with current and old values equal.
        logonDTO.setOldPrimaryKey( logonDTO.getPrimaryKey() );
        // Login Name
        logonDTO.setLogonName( rs.getString( index++ ) );
        logonDTO.setOldLogonName( logonDTO.getLogonName() );
        // User Password
        logonDTO.setPassword( rs.getString( index++ ) );
        logonDTO.setOldPassword( logonDTO.getPassword() );
        // User Suspended?
        logonDTO.setSuspended( rs.getInt( index++ ) == 1 );
        logonDTO.setOldSuspended( logonDTO.getSuspended() );
        // User Org Unit
        logonDTO.setCurrentOrgUnit( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldCurrentOrgUnit( logonDTO.getCurrentOrgUnit() );
        // Short name
        logonDTO.setKnownAs( rs.getString( index++ ) );
        logonDTO.setOldKnownAs( logonDTO.getKnownAs() );
        // Surname
        logonDTO.setSurname( rs.getString( index++ ) );
        logonDTO.setOldSurname( logonDTO.getSurname() );
        // Forename
        logonDTO.setForename( rs.getString( index++ ) );
        logonDTO.setOldForename( logonDTO.getForename() );
        // Title
        logonDTO.setTitle( rs.getString( index++ ) );
        logonDTO.setOldTitle( logonDTO.getTitle() );
        // Initials
        logonDTO.setInitials( rs.getString( index++ ) );
        logonDTO.setOldInitials( logonDTO.getInitials() );
        // Leaving Date
        logonDTO.setLeavingDate( PersistenceDates.dateOnly( rs.getString( index++ ) ) );
        logonDTO.setOldLeavingDate( logonDTO.getLeavingDate() );
        // Language ID
        logonDTO.setLanguageId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldLanguageId( logonDTO.getLanguageId() );
        // Language alternate code
        logonDTO.setLanguageAlternateCode( rs.getString( index++ ) );
        logonDTO.setOldLanguageAlternateCode( logonDTO.getLanguageAlternateCode() );
        // Country ID
        logonDTO.setCountryId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldCountryId( logonDTO.getCountryId() );
        // Country code
        logonDTO.setCountryCode( rs.getString( index++ ) );
        logonDTO.setOldCountryCode( logonDTO.getCountryCode() );
        // Initial Menu Id
        logonDTO.setInitialMenuId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldInitialMenuId( logonDTO.getInitialMenuId() );
        // Central Menu Id
        logonDTO.setCentralMenuId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldCentralMenuId( logonDTO.getCentralMenuId() );
        // Force change of password
        logonDTO.setChangePassword( rs.getInt( index++ ) == 1 );
        logonDTO.setOldChangePassword( logonDTO.getChangePassword() );
        // Role Id
        logonDTO.setRoleID( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        logonDTO.setOldRoleID( logonDTO.getRoleID() );
        // LCount
        logonDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );

        // Marks the DTO as loaded and persisted once every column has been read; LCount is the one
        // field set without an Old copy.
        logonDTO.setLoaded();
        logonDTO.setPersisted();

        return logonDTO;

    }

    /**
     * @param transactionContext
     * @param logonName
     * @return LogonDTO
     * @throws PersistenceException
     * @see com.cytelin.v21.star.persistence.logon.ILogonDAO#fetchByLogonName(ITransactionContext, java.lang.String)
     */
    public LogonDTO fetchByLogonName( ITransactionContext transactionContext, String logonName )
        throws PersistenceException
    {
        // Null is rejected before any query runs, and with IllegalArgumentException rather than
        // PersistenceException.
        if( logonName == null ) throw new IllegalArgumentException( "logonName cannot be null" );

        LogonDTO dto = null;
        try
        {
            Object[] params =
                populateFetchByLogonNameStatement( transactionContext, logonName );
            List list = jdbctemplate.query( getFetchByLogonNameStatement(),
                params, getArgumentTypes( params ), createRowMapper() );

            // Only the first row is kept. The inner join to the role link yields one row per role,
            // so a user with several roles gets whichever row the database returns first. No rows
            // gives null.
            if( list.size() > 0 )
            {
                dto = (LogonDTO) ( list.iterator().next() );
            }
        }
        catch( PersistenceException pe )
        {
            // Rethrown as it is, so the general catch below does not wrap it a second time.
            throw pe;
        }
        catch( Exception sqle )
        {
            // Everything else, including the SQLException raised by ResultMapper, is logged and
            // wrapped in a PersistenceException.
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }

        return dto;
    }

    /**
     * Fetch by login name statement
     *
     * @return String
     */
    public String getFetchByLogonNameStatement()
    {
        // GEOG_REGION is outer joined, so a user with no locale region still matches and gets a
        // null GEOR_CODE. The person, language and role link are inner joins, so a user missing
        // any of them is not found. The 20 columns here must stay in the order createDTO reads
        // them.
        String s =
 "SELECT "
+ "ausr.AUSR_ID,"
+ "ausr.AUSR_LOGIN_NAME,"
+ "ausr.AUSR_PASSWORD,"
+ "ausr.AUSR_SUSPEND,"
+ "cast(null as integer),"
+ "pers.PERS_KNOWN_AS,"
+ "pers.PERS_SURNAME,"
+ "pers.PERS_FORENAME,"
+ "pers.PERS_TITLE,"
+ "pers.PERS_INITIALS,"
+ "pers.PERS_LEAVING_DATE,"
+ "ausr.LNGT_ID,"
+ "lngt.LNGT_ALT_CODE,"
+ "ausr.GEOR_ID_LOCALE,"
+ "geor.GEOR_CODE,"
+ "ausr.MENU_ID_STAR,"
+ "ausr.MENU_ID_INITIAL,"
+ "ausr.AUSR_FORCE_CHANGE,"
+ "aur.ROLE_ID,"
+ "ausr.LCOUNT"
+ " FROM "
+ "APPLICATION_USER ausr LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID,"
+ "PERSON pers,"
+ "LANGUAGES lngt,"
+ "APP_USER_ROLE_LINK aur"
+ " WHERE "
+ "AUSR_LOGIN_NAME=?"
+ " AND ausr.PERS_ID=pers.PERS_ID"
+ " AND ausr.LNGT_ID=lngt.LNGT_ID"
+ " AND ausr.AUSR_ID=aur.AUSR_ID";
        return s;
    }

    /**
     * Setup parameters for FetchByLogonName Statement
     *
     * @return Object[]
     */
    public Object[] populateFetchByLogonNameStatement( ITransactionContext transactionContext,
            String logonName )
    throws
    SQLException,
    UnsupportedMethodException,
    PersistenceException
    {
        // Parameters
        Object[] params = new Object[1];

        int index = 0;

        // The single bind value fills AUSR_LOGIN_NAME=?, so the match is exact, with no wildcards
        // added.
        params[index++] = logonName;

        return params;
    }
}
