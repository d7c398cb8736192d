/*
 * Maps the COMPANY table to and from CompanyDTO objects on top of BaseDbDAO. Each public operation
 * passes statement number 1 to an inherited *Impl method. The get...Statement and
 * populate...Statement pairs supply the SQL text and the positional parameter array for that
 * number. Rows come back through ResultMapper and createDTO, which read columns in the order of
 * the SELECT list. LCOUNT works as a row version: create starts it at zero, update and delete
 * match on both COMP_ID and LCOUNT, and update raises it in the database and in the DTO together.
 * getChangeXML renders a DTO's current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.company;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Create, update and delete define only statement number 1; every switch below rejects any other
 * number.
 */
public class CompanyDbDAO extends BaseDbDAO implements ICompanyDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds one table element for COMPANY, tagged with the DTO's action. Each column is written
     * beside a matching _OLD element that holds the DTO's old value, so one fragment carries both
     * sides of a change.
     */
    public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
    {
        CompanyDTO companyDTO = (CompanyDTO) dto;
        StringBuffer s = new StringBuffer();
        s.append( "  <table name='COMPANY' action='" )
            .append( dto.getAction() ).append( "'>\n" );
        Object o = null;

        // Nullable values are written only when non-null, so an absent element means null. These
        // are the key, the dates, the payee and the BigDecimal fields. The boolean and int fields
        // below are always written.
        if ( (o = companyDTO.getPrimaryKey()) != null )
        {
            s.append( "    <COMP_ID>" ).append( o ).append( "</COMP_ID>\n" );
        }

        if ( (o = companyDTO.getOldPrimaryKey()) != null )
        {
            s.append( "    <COMP_ID_OLD>" ).append( o ).append( "</COMP_ID_OLD>\n" );
        }

        // Booleans are written as 1 or 0, the same integer encoding that createDTO reads back with
        // == 1.
        s.append( "    <COMP_IS_TRADING>" )
            .append( (companyDTO.getTrading() ? 1 : 0) ).append( "</COMP_IS_TRADING>\n" );

        s.append( "    <COMP_IS_TRADING_OLD>" )
            .append( (companyDTO.getOldTrading() ? 1 : 0) ).append( "</COMP_IS_TRADING_OLD>\n" );

        // The element is emitted only if PersistenceDates returns a string for the date; a null
        // result leaves the element out entirely.
        if ( (o = PersistenceDates.javaSqlTimestampString(companyDTO.getOpenDate())) != null )
        {
            s.append( "    <COMP_OPEN_DATE>" ).append( o ).append( "</COMP_OPEN_DATE>\n" );
        }

        if ( (o = PersistenceDates.javaSqlTimestampString(companyDTO.getOldOpenDate())) != null )
        {
            s.append( "    <COMP_OPEN_DATE_OLD>" ).append( o ).append( "</COMP_OPEN_DATE_OLD>\n" );
        }

        if ( (o = PersistenceDates.javaSqlTimestampString(companyDTO.getCloseDate())) != null )
        {
            s.append( "    <COMP_CLOSE_DATE>" ).append( o ).append( "</COMP_CLOSE_DATE>\n" );
        }

        if ( (o = PersistenceDates.javaSqlTimestampString(companyDTO.getOldCloseDate())) != null )
        {
            s.append( "    <COMP_CLOSE_DATE_OLD>" ).append( o ).append( "</COMP_CLOSE_DATE_OLD>\n" );
        }

        // The cheque payee is the only value passed through formatXML. Every other value is
        // appended through its plain string form.
        if ( (o = formatXML(companyDTO.getChequePayee())) != null )
        {
            s.append( "    <COMP_CHQ_PAYEE>" ).append( o ).append( "</COMP_CHQ_PAYEE>\n" );
        }

        if ( (o = formatXML(companyDTO.getOldChequePayee())) != null )
        {
            s.append( "    <COMP_CHQ_PAYEE_OLD>" ).append( o ).append( "</COMP_CHQ_PAYEE_OLD>\n" );
        }

        if ( (o = companyDTO.getStockAuthorityValue()) != null )
        {
            s.append( "    <COMP_STK_AUTH_VAL>" ).append( o ).append( "</COMP_STK_AUTH_VAL>\n" );
        }

        if ( (o = companyDTO.getOldStockAuthorityValue()) != null )
        {
            s.append( "    <COMP_STK_AUTH_VAL_OLD>" ).append( o ).append( "</COMP_STK_AUTH_VAL_OLD>\n" );
        }

        // Trade cutoff is rendered with the time-only converter, unlike the open and close dates,
        // which use the timestamp one.
        if ( (o = PersistenceDates.javaSqlTimeString(companyDTO.getTradeCutoff())) != null )
        {
            s.append( "    <COMP_TRADE_CUTOFF>" ).append( o ).append( "</COMP_TRADE_CUTOFF>\n" );
        }

        if ( (o = PersistenceDates.javaSqlTimeString(companyDTO.getOldTradeCutoff())) != null )
        {
            s.append( "    <COMP_TRADE_CUTOFF_OLD>" ).append( o ).append( "</COMP_TRADE_CUTOFF_OLD>\n" );
        }

        // The int fields have no null check and always appear, with zero written out as 0.
        s.append( "    <COMP_PWRD_VALIDITY>" )
            .append( companyDTO.getPasswordValidity() ).append( "</COMP_PWRD_VALIDITY>\n" );

        s.append( "    <COMP_PWRD_VALIDITY_OLD>" )
            .append( companyDTO.getOldPasswordValidity() ).append( "</COMP_PWRD_VALIDITY_OLD>\n" );

        s.append( "    <COMP_LOGOFF_PERIOD>" )
            .append( companyDTO.getLogoffPeriod() ).append( "</COMP_LOGOFF_PERIOD>\n" );

        s.append( "    <COMP_LOGOFF_PERIOD_OLD>" )
            .append( companyDTO.getOldLogoffPeriod() ).append( "</COMP_LOGOFF_PERIOD_OLD>\n" );

        s.append( "    <COMP_FORCECRDSWIPE>" )
            .append( (companyDTO.getForceCardSwipe() ? 1 : 0) ).append( "</COMP_FORCECRDSWIPE>\n" );

        s.append( "    <COMP_FORCECRDSWIPE_OLD>" )
            .append( (companyDTO.getOldForceCardSwipe() ? 1 : 0) ).append( "</COMP_FORCECRDSWIPE_OLD>\n" );

        s.append( "    <COMP_SECURE_LOGOFF>" )
            .append( (companyDTO.getSecureLogoff() ? 1 : 0) ).append( "</COMP_SECURE_LOGOFF>\n" );

        s.append( "    <COMP_SECURE_LOGOFF_OLD>" )
            .append( (companyDTO.getOldSecureLogoff() ? 1 : 0) ).append( "</COMP_SECURE_LOGOFF_OLD>\n" );

        if ( (o = companyDTO.getPasswordRetry()) != null )
        {
            s.append( "    <COMP_PWD_RETRY>" ).append( o ).append( "</COMP_PWD_RETRY>\n" );
        }

        if ( (o = companyDTO.getOldPasswordRetry()) != null )
        {
            s.append( "    <COMP_PWD_RETRY_OLD>" ).append( o ).append( "</COMP_PWD_RETRY_OLD>\n" );
        }

        // LCOUNT is the row version used by update and delete to detect that the row has changed.
        if ( (o = companyDTO.getLCount()) != null )
        {
            s.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
        }

        if ( (o = companyDTO.getOldLCount()) != null )
        {
            s.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
        }

        s.append( "  </table>\n" );
        return s.toString();
    }

    /**
     * Each row the base class fetches through this mapper becomes a CompanyDTO via createDTO.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Stateless, so one instance can map any number of rows.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow( ResultSet inResultSet, int inRowNumber ) throws SQLException
        {
            try
            {
                return CompanyDbDAO.createDTO( inResultSet );
            }
            catch ( PersistenceException e )
            {
                // Spring's RowMapper.mapRow can only throw SQLException, so a PersistenceException
                // is rethrown as one, carrying over its message text.
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }

    /**
     * Keeps an SQL NULL id as a null key rather than wrapping null. For example, a BigDecimal of
     * 42 becomes a SimplePrimaryKey holding 42.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id )
    {
        if ( id == null )
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey( id );
        }
    }

    /**
    * Create an DTO.
    *
    * @param inResultSet ResultSet to get data from.
    * @return DTO of type PersistenceEntity.
    * @throws SQLException If there is any problem reading the result set.
    * @throws PersistenceException If there is any problem creating the company.
    */
    protected static PersistenceEntity createDTO( ResultSet inResultSet )
        throws SQLException, PersistenceException
    {
        // Columns are read by 1-based position, so the reads here must follow the SELECT list in
        // getFetchByPrimaryKeyStatement exactly. Adding a column there without a read here shifts
        // every later field by one.
        int sqlCounter = 1;
        CompanyDTO d = CompanyDTOHome.create();

        d.setPrimaryKey( simplePrimaryKey( inResultSet.getBigDecimal( sqlCounter++ ) ) );
        // Each old value is copied from the current value just set, so a freshly mapped DTO shows
        // no difference between the two.
        d.setOldPrimaryKey( d.getPrimaryKey() );

        // JDBC getInt returns 0 for SQL NULL, so NULL, 0 and any value other than 1 all map to
        // false.
        d.setTrading( inResultSet.getInt( sqlCounter++ ) == 1 );
        d.setOldTrading( d.getTrading() );

        // Dates are read as strings and converted by PersistenceDates, not read with a JDBC date
        // getter.
        d.setOpenDate( PersistenceDates.date( inResultSet.getString( sqlCounter++ ) ) );
        d.setOldOpenDate( d.getOpenDate() );

        d.setCloseDate( PersistenceDates.date( inResultSet.getString( sqlCounter++ ) ) );
        d.setOldCloseDate( d.getCloseDate() );

        d.setChequePayee( inResultSet.getString( sqlCounter++ ) );
        d.setOldChequePayee( d.getChequePayee() );

        // getBigDecimal returns null for SQL NULL, and that null is passed on to minimiseScale.
        d.setStockAuthorityValue( minimiseScale( inResultSet.getBigDecimal( sqlCounter++ ) ) );
        d.setOldStockAuthorityValue( d.getStockAuthorityValue() );

        d.setTradeCutoff( PersistenceDates.timeOnly( inResultSet.getString( sqlCounter++ ) ) );
        d.setOldTradeCutoff( d.getTradeCutoff() );

        // SQL NULL in an int column arrives as 0, because getInt has no null result.
        d.setPasswordValidity( inResultSet.getInt( sqlCounter++ ) );
        d.setOldPasswordValidity( d.getPasswordValidity() );

        d.setLogoffPeriod( inResultSet.getInt( sqlCounter++ ) );
        d.setOldLogoffPeriod( d.getLogoffPeriod() );

        d.setForceCardSwipe( inResultSet.getInt( sqlCounter++ ) == 1 );
        d.setOldForceCardSwipe( d.getForceCardSwipe() );

        d.setSecureLogoff( inResultSet.getInt( sqlCounter++ ) == 1 );
        d.setOldSecureLogoff( d.getSecureLogoff() );

        d.setPasswordRetry( minimiseScale( inResultSet.getBigDecimal( sqlCounter++ ) ) );
        d.setOldPasswordRetry( d.getPasswordRetry() );
        d.setLCount( minimiseScale( inResultSet.getBigDecimal( sqlCounter++ ) ) );
        d.setOldLCount( d.getLCount() );

        // The DTO is flagged as loaded and persisted, so it represents an existing row rather than
        // a new one.
        d.setLoaded();
        d.setPersisted();
        return d;
    }

    /**
    * Fetch command by primary key.
    *
    * @param inTC Transaction context to use for this operation (can be null).
    * @param inPK Primary key of the entity.
    * @return DTO of type PersistenceEntity representing the entity.
    * @throws PersistenceException If any database problem occurs.
    */
    public PersistenceEntity fetchByPrimaryKey( ITransactionContext inTC, PrimaryKey inPK )
        throws PersistenceException
    {
        // Delegates to the base class, which uses getFetchByPrimaryKeyStatement and
        // populateFetchByPrimaryKeyStatement.
        return fetchByPrimaryKeyImpl( inTC, inPK );
    }

    public String getFetchByPrimaryKeyStatement()
    {
        String statement;

        // The column order here fixes the read order in createDTO. The single placeholder is bound
        // by populateFetchByPrimaryKeyStatement.
        statement = "SELECT" +
            " comp.COMP_ID" +
            ",comp.COMP_IS_TRADING" +
            ",comp.COMP_OPEN_DATE" +
            ",comp.COMP_CLOSE_DATE" +
            ",comp.COMP_CHQ_PAYEE" +
            ",comp.COMP_STK_AUTH_VAL" +
            ",comp.COMP_TRADE_CUTOFF" +
            ",comp.COMP_PWRD_VALIDITY" +
            ",comp.COMP_LOGOFF_PERIOD" +
            ",comp.COMP_FORCECRDSWIPE" +
            ",comp.COMP_SECURE_LOGOFF" +
            ",comp.COMP_PWD_RETRY" +
            ",comp.LCOUNT" +
            " FROM COMPANY comp" +
            " WHERE comp.COMP_ID = ?";

        return statement;
    }

    public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext inTC, PrimaryKey inPK )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int sqlCounter = 0;

        // A null key binds SQL NULL, and COMP_ID = NULL matches no row. A key that is not a
        // SimplePrimaryKey fails the cast with ClassCastException.
        params[sqlCounter++] = inPK == null ? null : ((SimplePrimaryKey) inPK).getId();

        return params;
    }

    /**
    * Update command using DTO.
    *
    * @param inTC Transaction context to use for this operation (can be null).
    * @param inDTO DTO to update.
    * @return DTO of type PersistenceEntity.
    * @throws PersistenceException If any database problem occurs.
    */
    public PersistenceEntity update( ITransactionContext inTC, PersistenceEntity inDTO )
        throws PersistenceException
    {
        // Statement number 1 is the only update the methods below define.
        inDTO = updateImpl( inTC, inDTO, 1 );
        return inDTO;
    }

    public String getUpdateStatement( int statementNumber )
    {
        String statement = null;
        switch ( statementNumber )
        {
            case 1:

                // The row changes only if its LCOUNT still equals the count the DTO holds, and the
                // database then raises LCOUNT by one.
                statement = "UPDATE COMPANY" +
                    " SET COMP_ID=?" +
                    ",COMP_IS_TRADING=?" +
                    ",COMP_OPEN_DATE=?" +
                    ",COMP_CLOSE_DATE=?" +
                    ",COMP_CHQ_PAYEE=?" +
                    ",COMP_STK_AUTH_VAL=?" +
                    ",COMP_TRADE_CUTOFF=?" +
                    ",COMP_PWRD_VALIDITY=?" +
                    ",COMP_LOGOFF_PERIOD=?" +
                    ",COMP_FORCECRDSWIPE=?" +
                    ",COMP_SECURE_LOGOFF=?" +
                    ",LCOUNT=LCOUNT+1" +
                    " WHERE COMP_ID = ?" +
                    " AND LCOUNT = ?";

                return statement;

            default:
                throw new Error( "Invalid statement number" );
        }
    }

    public Object[] populateUpdateStatement( ITransactionContext inTC,
                                             PersistenceEntity inDTO,
                                             int statementNumber )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] convertedDataArray = null;
        switch ( statementNumber )
        {
            case 1:
                // The array has 13 slots in placeholder order: the 11 SET values, then the key and
                // the expected LCOUNT for the WHERE clause.
                convertedDataArray = new Object[13];
                CompanyDTO dto = (CompanyDTO) inDTO;
                int sqlCounter = 0;
                // The same key fills COMP_ID=? in SET and COMP_ID = ? in WHERE, so the update
                // never changes the id.
                convertedDataArray[sqlCounter++] =
                    dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();

                // Flags are bound as Boolean objects here, while getChangeXML writes them as 1 and
                // 0.
                convertedDataArray[sqlCounter++] = new Boolean(dto.getTrading());

                convertedDataArray[sqlCounter++] = PersistenceDates.databaseDate( dto.getOpenDate() );

                convertedDataArray[sqlCounter++] = PersistenceDates.databaseDate( dto.getCloseDate() );

                convertedDataArray[sqlCounter++] = dto.getChequePayee();

                convertedDataArray[sqlCounter++] = dto.getStockAuthorityValue();

                convertedDataArray[sqlCounter++] =
                    PersistenceDates.databaseTimeOnly( dto.getTradeCutoff() );

                convertedDataArray[sqlCounter++] = new Integer(dto.getPasswordValidity());

                convertedDataArray[sqlCounter++] = new Integer(dto.getLogoffPeriod());

                convertedDataArray[sqlCounter++] = new Boolean(dto.getForceCardSwipe());

                convertedDataArray[sqlCounter++] = new Boolean(dto.getSecureLogoff());

                // This second copy of the key matches the WHERE COMP_ID placeholder.
                convertedDataArray[sqlCounter++] =
                    dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();

                // The count is bound before the increment below, so the WHERE clause uses the
                // count from before the update. For example, a DTO holding 4 matches a row with
                // LCOUNT 4, and the SET turns that row's count into 5.
                convertedDataArray[sqlCounter++] = dto.getLCount();

                // The DTO's count is raised to match the row, here from 4 to 5, so a later update
                // or delete from this DTO matches the new row. LCount must be non-null here, or
                // add throws NullPointerException.
                inDTO.setLCount( inDTO.getLCount().add( Constants.ONE ) );
                // The count change and the persisted flag are both applied while the parameters
                // are built, before the statement runs.
                inDTO.setPersisted();

                break;

            default:
                // An unknown number throws SQLException here, while getUpdateStatement throws
                // Error for the same case.
                throw new SQLException("Invalid statement number");
        }

        return convertedDataArray;
    }

    /**
    * Create command.
    *
    * @param inTC Transaction context to use for this operation (can be null).
    * @param inDTO DTO representing a non-persisted entity (and has a null primary key).
    * @return DTO of type PersistenceEntity, which has been populated with a primary key.
    * @throws PersistenceException If any type of problem occurs.
    */
    public PersistenceEntity create( ITransactionContext inTC, PersistenceEntity inDTO )
        throws PersistenceException
    {
        // createImpl receives statement number 1, the only number the create methods below accept.
        inDTO = createImpl( inTC, inDTO, 1 );
        return inDTO;
    }

    public String getCreateStatement( int statementNumber )
    {
        String statement = null;

        switch ( statementNumber )
        {
            case 1:

                // The statement has twelve columns and twelve placeholders, bound in this order by
                // populateCreateStatement. COMP_ID is supplied as a bound value rather than left
                // to the database.
                statement = "INSERT INTO COMPANY (" +
                    " COMP_ID" +
                    ",COMP_IS_TRADING" +
                    ",COMP_OPEN_DATE" +
                    ",COMP_CLOSE_DATE" +
                    ",COMP_CHQ_PAYEE" +
                    ",COMP_STK_AUTH_VAL" +
                    ",COMP_TRADE_CUTOFF" +
                    ",COMP_PWRD_VALIDITY" +
                    ",COMP_LOGOFF_PERIOD" +
                    ",COMP_FORCECRDSWIPE" +
                    ",COMP_SECURE_LOGOFF" +
                    ",LCOUNT" +
                    ")VALUES(" +
                    "?,?,?,?,?,?,?,?,?,?,?,?" +
                    ")";

                return statement;

            default:
                throw new Error( "Invalid statement number" );
        }
    }

    protected void populateDTOWithPrimaryKey( ITransactionContext inTC,
                                              PersistenceEntity inDTO,
                                              int inStatementNumber )
        throws PersistenceException
    {
        switch ( inStatementNumber )
        {
            // Sets the DTO's key to the id from getPrimaryKey. populateCreateStatement reads the
            // key back from the DTO, so it binds null unless a key was set first.
            case 1:
                ((CompanyDTO) inDTO).setPrimaryKey(
                    this.getPrimaryKey( inTC, inDTO, inStatementNumber ) );
                break;

            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    protected PrimaryKey getPrimaryKey( ITransactionContext inTC,
                                           PersistenceEntity inDTO,
                                           int inStatementNumber )
        throws PersistenceException
    {
        switch ( inStatementNumber )
        {
            case 1:
                // New ids come from getNextDatabaseId under the name COMPANY_SEQ.
                return this.getNextDatabaseId( inTC, "COMPANY_SEQ" );

            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    public Object[] populateCreateStatement( ITransactionContext inTC,
                                             PersistenceEntity inDTO,
                                             int statementNumber )
        throws SQLException, UnsupportedMethodException, PersistenceException,
                PersistenceException
    {
        Object[] convertedDataArray = null;

        switch ( statementNumber )
        {
            case 1:
                convertedDataArray = new Object[12];
                CompanyDTO dto = (CompanyDTO) inDTO;
                int sqlCounter = 0;
                // A new row always starts at LCOUNT 0, overwriting any count the DTO held, so the
                // first update from this DTO matches on 0.
                dto.setLCount(Constants.ZERO);

                // The key is read from the DTO, so it must already hold the id assigned through
                // populateDTOWithPrimaryKey, or null is bound.
                convertedDataArray[sqlCounter++] =
                    dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();

                convertedDataArray[sqlCounter++] = new Boolean(dto.getTrading());

                convertedDataArray[sqlCounter++] = PersistenceDates.databaseDate( dto.getOpenDate() );

                convertedDataArray[sqlCounter++] = PersistenceDates.databaseDate( dto.getCloseDate() );

                convertedDataArray[sqlCounter++] = dto.getChequePayee();

                convertedDataArray[sqlCounter++] = dto.getStockAuthorityValue();

                convertedDataArray[sqlCounter++] =
                    PersistenceDates.databaseTimeOnly( dto.getTradeCutoff() );

                convertedDataArray[sqlCounter++] = new Integer(dto.getPasswordValidity());

                convertedDataArray[sqlCounter++] = new Integer(dto.getLogoffPeriod());

                convertedDataArray[sqlCounter++] = new Boolean(dto.getForceCardSwipe());

                convertedDataArray[sqlCounter++] = new Boolean(dto.getSecureLogoff());

                // Binds the zero set above, keeping the DTO and the new row in step.
                convertedDataArray[sqlCounter++] = dto.getLCount();

                // The DTO is marked persisted while the parameters are built, before the insert
                // runs.
                inDTO.setPersisted();

                break;

            default:
                // Unlike the update and delete populators, an unknown number here throws
                // PersistenceException.
                throw new PersistenceException("Invalid statement number");
        }

        return convertedDataArray;
    }

    /**
    * Delete command using DTO.
    *
    * @param inTC Transaction context to use for this operation (can be null).
    * @param inDTO DTO to delete.
    * @throws PersistenceException If any database problem occurs.
    */
    public void delete( ITransactionContext inTC, PersistenceEntity inDTO )
        throws PersistenceException
    {
        // deleteImpl receives statement number 1, the only delete defined below.
        deleteImpl( inTC, inDTO, 1 );
    }

    public String getDeleteStatement( int statementNumber )
    {
        String statement = null;
        switch ( statementNumber )
        {
            case 1:

                // The row is deleted only while its LCOUNT equals the DTO's count, so a row
                // changed since this DTO last read or wrote it is left in place.
                statement = "DELETE FROM COMPANY WHERE COMP_ID = ? AND LCOUNT = ?";

                return statement;

            default:
                throw new Error( "Invalid statement number" );
        }
    }

    public Object[] populateDeleteStatement( ITransactionContext inTC,
                                             PersistenceEntity inDTO,
                                             int statementNumber )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] convertedDataArray = null;

        switch ( statementNumber )
        {
            case 1:
                // The two slots hold the key and the expected LCOUNT, matching the two
                // placeholders.
                convertedDataArray = new Object[2];
                CompanyDTO dto = (CompanyDTO) inDTO;
                int sqlCounter = 0;
                convertedDataArray[sqlCounter++] =
                    dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId();

                // The count is bound as held, with no increment, unlike populateUpdateStatement.
                convertedDataArray[sqlCounter++] = dto.getLCount();

                break;

            default:
                throw new SQLException("Invalid statement number");
        }

        return convertedDataArray;
    }
}
