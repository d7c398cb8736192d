package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * {@link IPromotionCampaignDAO} implementation using JDBC.
 */
public class PromotionCampaignDbDAO extends BaseDbDAO
    implements IPromotionCampaignDAO {

    /**
     * This method returns the required schema version for the list of managed tables.
     * @return String
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Returns the transaction log change XML.
     *
     * @param dto DTO to persist.
     *
     * @return XML difference between the persistence state of the DTO and its
     * current state.
     *
     * @throws UnsupportedMethodException Thrown when change XML not supported.
     */
    public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {
        // A DTO of any other type fails this cast with ClassCastException.
        PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // The action attribute comes from the DTO's own action.
        buffer.append( "  <table name='PROM_CAMPAIGN' action='" ).append( dto.getAction() ).append( "'>\n" );
        Object o = null;
        o = promotionCampaignDTO.getPrimaryKey();
        // Each element is written only when its value is non-null, so a missing element stands for
        // null. Current and old values are written in pairs.
        if ( o != null ) {
            buffer.append( "    <PCMP_ID>" ).append( o ).append( "</PCMP_ID>\n" );
        }
        o = promotionCampaignDTO.getOldPrimaryKey();
        if ( o != null ) {
            buffer.append( "    <PCMP_ID_OLD>" ).append( o ).append( "</PCMP_ID_OLD>\n" );
        }
        // Text fields pass through formatXML. Keys, timestamps and LCOUNT are appended in their
        // plain string form.
        o = formatXML( promotionCampaignDTO.getName() );
        if ( o != null ) {
            buffer.append( "    <PCMP_NAME>" ).append( o ).append( "</PCMP_NAME>\n" );
        }
        o = formatXML( promotionCampaignDTO.getOldName() );
        if ( o != null ) {
            buffer.append( "    <PCMP_NAME_OLD>" ).append( o ).append( "</PCMP_NAME_OLD>\n" );
        }
        o = formatXML( promotionCampaignDTO.getDescription() );
        if ( o != null ) {
            buffer.append( "    <PCMP_DESCRIPTION>" ).append( o ).append( "</PCMP_DESCRIPTION>\n" );
        }
        o = formatXML( promotionCampaignDTO.getOldDescription() );
        if ( o != null ) {
            buffer.append( "    <PCMP_DESCRIPTION_OLD>" ).append( o ).append( "</PCMP_DESCRIPTION_OLD>\n" );
        }
        o = PersistenceDates.javaSqlTimestampString( promotionCampaignDTO.getStartDateTime() );
        if ( o != null ) {
            buffer.append( "    <PCMP_START>" ).append( o ).append( "</PCMP_START>\n" );
        }
        o = PersistenceDates.javaSqlTimestampString( promotionCampaignDTO.getOldStartDateTime() );
        if ( o != null ) {
            buffer.append( "    <PCMP_START_OLD>" ).append( o ).append( "</PCMP_START_OLD>\n" );
        }
        o = PersistenceDates.javaSqlTimestampString( promotionCampaignDTO.getEndDateTime() );
        if ( o != null ) {
            buffer.append( "    <PCMP_END>" ).append( o ).append( "</PCMP_END>\n" );
        }
        o = PersistenceDates.javaSqlTimestampString( promotionCampaignDTO.getOldEndDateTime() );
        if ( o != null ) {
            buffer.append( "    <PCMP_END_OLD>" ).append( o ).append( "</PCMP_END_OLD>\n" );
        }
        o = promotionCampaignDTO.getOrguCreatedAt();
        if ( o != null ) {
            buffer.append( "    <ORGU_ID_CREATED_AT>" ).append( o ).append( "</ORGU_ID_CREATED_AT>\n" );
        }
        o = promotionCampaignDTO.getOldOrguCreatedAt();
        if ( o != null ) {
            buffer.append( "    <ORGU_ID_CREATED_AT_OLD>" ).append( o ).append( "</ORGU_ID_CREATED_AT_OLD>\n" );
        }
        o = formatXML( promotionCampaignDTO.getCode() );
        if ( o != null ) {
            buffer.append( "    <PCMP_CODE>" ).append( o ).append( "</PCMP_CODE>\n" );
        }
        o = formatXML( promotionCampaignDTO.getOldCode() );
        if ( o != null ) {
            buffer.append( "    <PCMP_CODE_OLD>" ).append( o ).append( "</PCMP_CODE_OLD>\n" );
        }
        o = promotionCampaignDTO.getLCount();
        if ( o != null ) {
            buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
        }
        o = promotionCampaignDTO.getOldLCount();
        if ( o != null ) {
            buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
        }
        buffer.append( "  </table>\n" );
        return buffer.toString();
    }



   /**
    * Creates a row mapper.
    *
    * @return RowMapper a row mapper
    * @throws SQLException Thrown if a database error occurs.
    * @throws PersistenceException Thrown if an error occurs.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException {
      return new ResultMapper();
   }

   /**
    * Row mapper implementation. Maps a row from the database to a DTO.
    */
   protected static final class ResultMapper implements RowMapper {
      public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException {
         try {
            return PromotionCampaignDbDAO.createDTO( resultSet );
         } catch ( PersistenceException e ) {
            // mapRow may only throw SQLException, so a PersistenceException from createDTO is
            // rewrapped. Only its message is carried over.
            throw new SQLException( "Problem populating result: " + e.getMessage() );
         }
      }
   }



    /**
     * Create a SimplePrimaryKey object.
     * Returns null if the id parameter is null.
     *
     * @param id Primary key ID.
     *
     * @return SimplePrimaryKey object.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id ) {
        // A null id gives a null key rather than a key wrapping null. A null ORGU_ID_CREATED_AT
        // column therefore leaves the DTO's reference null.
        if ( id == null ) {
            return null;
        } else {
            return new SimplePrimaryKey( id );
        }
    }

   /**
    * Creates a DTO.
    *
    * @param rs ResultSet
    *
    * @return Created DTO
    *
    * @throws SQLException Thrown if a problem occurs building the DTO from the ResultSet.
    * @throws PersistenceException Thrown if a problem with date conversion occurs.
    */
   protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException {
      // JDBC columns are 1-based. The reads below rely on the column order PCMP_ID, PCMP_NAME,
      // PCMP_DESCRIPTION, PCMP_START, PCMP_END, ORGU_ID_CREATED_AT, PCMP_CODE, LCOUNT, which every
      // SELECT in this class keeps.
      int i = 1;
      PromotionCampaignDTO promotionCampaignDTO = PromotionCampaignDTOHome.create();
      promotionCampaignDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      // Each old value is set to the value just read. A freshly loaded DTO therefore has old and
      // current values equal, and the change XML shows them the same until a setter changes one.
      promotionCampaignDTO.setOldPrimaryKey( promotionCampaignDTO.getPrimaryKey() );
      promotionCampaignDTO.setName( rs.getString( i++ ) );
      promotionCampaignDTO.setOldName( promotionCampaignDTO.getName() );
      promotionCampaignDTO.setDescription( rs.getString( i++ ) );
      promotionCampaignDTO.setOldDescription( promotionCampaignDTO.getDescription() );
      // Dates are read as strings and converted by PersistenceDates, which can throw
      // PersistenceException.
      promotionCampaignDTO.setStartDateTime( PersistenceDates.date( rs.getString( i++ ) ) );
      promotionCampaignDTO.setOldStartDateTime( promotionCampaignDTO.getStartDateTime() );
      promotionCampaignDTO.setEndDateTime( PersistenceDates.date( rs.getString( i++ ) ) );
      promotionCampaignDTO.setOldEndDateTime( promotionCampaignDTO.getEndDateTime() );
      promotionCampaignDTO.setOrguCreatedAt( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      promotionCampaignDTO.setOldOrguCreatedAt( promotionCampaignDTO.getOrguCreatedAt() );
      promotionCampaignDTO.setCode( rs.getString( i++ ) );
      promotionCampaignDTO.setOldCode( promotionCampaignDTO.getCode() );
      // LCOUNT is the last column. The value loaded here is the one update and delete later
      // compare against.
      promotionCampaignDTO.setLCount( minimiseScale( rs.getBigDecimal( i++ ) ) );
      promotionCampaignDTO.setOldLCount( promotionCampaignDTO.getLCount() );
      // The DTO is marked loaded and persisted because it matches the stored row.
      promotionCampaignDTO.setLoaded();
      promotionCampaignDTO.setPersisted();
      return promotionCampaignDTO;
   }

    /**
     * Returns all PromotionCampaigns.
     *
     * @param context ITransactionContext in which operation is running
     * @param start 1-relative row to start returning data from (at least 1)
     * @param count Maximum number of records to return
     *
     * @return {@link RecordBlock} containing PromotionCampaignDTO objects
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchAll( ITransactionContext context, int start, int count ) throws PersistenceException {
        return fetchAllImpl( context, start, count );
    }

    /**
     * Returns the fetch all SQL statement string.
     * @return PreparedStatement string.
     */
    public String getFetchAllStatement() {
        String sb;
        sb = "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END,pcmp.ORGU_ID_CREATED_AT,pcmp.PCMP_CODE,pcmp.LCOUNT "
               + "FROM PROM_CAMPAIGN pcmp "
               + "ORDER BY pcmp.PCMP_NAME ASC";
        return sb;
    }

    /**
     * Returns the fetch all prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     *
     * @return array of prepared statement variables to complete the prepared statement
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateFetchAllStatement( ITransactionContext context ) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The fetch-all SQL has no placeholders, so there is nothing to bind. This method returns
        // null rather than an empty array.
        final Object[] params = null;
        return params;
    }


    /**
     * Returns a single PromotionCampaignDTO DTO by PrimaryKey.
     *
     * @param context ITransactionContext in which operation is running
     * @param pk PrimaryKey
     *
     * @return Found PersistenceEntity or null.
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public PersistenceEntity fetchByPrimaryKey( ITransactionContext context, PrimaryKey pk ) throws PersistenceException {
        return fetchByPrimaryKeyImpl( context, pk );
    }

    /**
     * Returns the fetch by primary key SQL statement string.
     * @return PreparedStatement string.
     */
    public String getFetchByPrimaryKeyStatement() {
        StringBuffer sb;
        sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END,pcmp.ORGU_ID_CREATED_AT," );
        sb.append( "pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        sb.append( "WHERE pcmp.PCMP_ID = ?" );
        return sb.toString();
    }

    /**
     * Returns the fetch by primary key prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     * @param primaryKey Primary key to fetch by.
     *
     * @return array of prepared statement variables to complete the prepared statement
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext context, PrimaryKey primaryKey ) throws SQLException, UnsupportedMethodException, PersistenceException {
        int i = 0;
        final Object[] params = new Object[1];
        // A key that is not a SimplePrimaryKey fails the cast with ClassCastException. A null key
        // binds SQL NULL, which matches no row.
        params[ i++ ] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }


    /**
     * Returns All PromotionCampaignDTOs where ORGU_ID_CREATED_AT = orguCreatedAt.
     *
     * @param context ITransactionContext in which operation is running
     * @param orguCreatedAt PrimaryKey
     * @param start 1-relative row to start returning data from (at least 1)
     * @param count Maximum number of records to return
     *
     * @return {@link RecordBlock} containing PromotionCampaignDTO objects
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public RecordBlock searchByOrguID( ITransactionContext context, PrimaryKey orguCreatedAt, int start, int count ) throws PersistenceException {
        // start is 1-based. A value below 1 is rejected before any other argument is checked.
        if ( start < 1 ) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if ( orguCreatedAt == null ) {
            throw new IllegalArgumentException( "orguCreatedAt cannot be null" );
        }
        RecordBlock recordBlock = null;
        List results = new ArrayList();
        recordBlock = RecordBlock.EMPTY_BLOCK;
        // A count of zero returns the shared empty block without touching the database. The
        // argument checks above still run first.
        if ( count == 0 ) {
            return recordBlock;
        }
        try {
            Object[] params = populateSearchByOrguIDStatement( context, orguCreatedAt );
            results = jdbctemplate.query( getSearchByOrguIDStatement(), params, getArgumentTypes(params), createRowMapper() );
            // The query is not limited by start or count, so every matching row goes to
            // RecordBlock. The last row number is start + size - 1. Example: start 11 with 4 rows
            // gives 11 to 14, and no rows gives start - 1, here 10.
            recordBlock = new RecordBlock( results, start, count, 0, start + results.size() - 1 );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException("Caught exception", sqle);
        }
        return recordBlock;
    }

    /**
     * Returns the search by Orgu ID SQL statement string.
     * @return PreparedStatement string.
     */
    public String getSearchByOrguIDStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END,pcmp.ORGU_ID_CREATED_AT,");
        sb.append( "pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        // There is no ORDER BY here, unlike the other list searches, so row order is up to the
        // database.
        sb.append( "WHERE pcmp.ORGU_ID_CREATED_AT = ?" );
        return sb.toString();
    }

    /**
     * Returns the search by ORGU ID prepared statement variables.
     * @param context ITransactionContext in which operation is running
     * @param orguCreatedAt PrimaryKey
     *
     * @return Object[] with search by ORGU prepared statement variables.
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateSearchByOrguIDStatement( ITransactionContext context, PrimaryKey orguCreatedAt ) throws SQLException, UnsupportedMethodException, PersistenceException {
        int i = 0;
        final Object[] params = new Object[1];
        // This method is public and can be called with null directly. A null binds SQL NULL, and
        // "= NULL" matches no row.
        params[ i++ ] = orguCreatedAt == null ? null : ((SimplePrimaryKey) orguCreatedAt).getId();
        return params;
    }


    /**
     * Returns All PromotionCampaignDTOs where ORGU_ID_CREATED_AT = orguCreatedAt and
     * PCMP_NAME like '%name%', '%name', 'name%', or 'name' depending on searchType.
     *
     * @param context ITransactionContext in which operation is running
     * @param name Entities name
     * @param nameSearchType SearchType
     * @param start 1-relative row to start returning data from (at least 1)
     * @param count Maximum number of records to return
     *
     * @return {@link RecordBlock} containing PromotionCampaignDTO objects
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public RecordBlock searchByNameAndOrgu( ITransactionContext context, String name, int nameSearchType, PrimaryKey orguCreatedAt, int start, int count  ) throws PersistenceException {
        if ( start < 1 ) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if ( name == null ) {
            throw new IllegalArgumentException( "name cannot be null" );
        }
        if ( orguCreatedAt == null ) {
            throw new IllegalArgumentException( "orguCreatedAt cannot be null" );
        }
        RecordBlock recordBlock = null;
        List results = new ArrayList();
        recordBlock = RecordBlock.EMPTY_BLOCK;
        if ( count == 0 ) {
            return recordBlock;
        }
        try {
            Object[] params = populateSearchByNameAndOrguStatement( context, name, nameSearchType, orguCreatedAt );
            results = jdbctemplate.query( getSearchByNameAndOrguStatement(), params, getArgumentTypes(params), createRowMapper() );
            recordBlock = new RecordBlock( results, start, count, 0, start + results.size()-1 );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException("Caught exception", sqle);
        }
        return recordBlock;
    }


    /**
     * Returns the search by Name and ORGU ID SQL statement string.
     * @return PreparedStatement string.
     */
    public String getSearchByNameAndOrguStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END," );
        sb.append( "pcmp.ORGU_ID_CREATED_AT,pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        // UPPER on both sides makes the match case-insensitive. The parameter is cast to a
        // character type so that UPPER can be applied to it. Rows are ordered by name.
        sb.append( "WHERE UPPER(pcmp.PCMP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) AND pcmp.ORGU_ID_CREATED_AT = ? " );
        sb.append( "ORDER BY pcmp.PCMP_NAME ASC" );
        return sb.toString();
    }

    /**
     * Returns the search by Name and ORGU prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     *
     * @return Object[] with search by Name and ORGU prepared statement variables.
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateSearchByNameAndOrguStatement( ITransactionContext context, String name, int nameSearchType, PrimaryKey orguCreatedAt ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int i = 0;
        final Object[] params = new Object[2];
        // 0 exact, 1 starts with, 2 ends with, 3 contains
        switch ( nameSearchType ) {
             case 0:
                 break;
             case 1:
                 name = name + "%";
                 break;
             case 2:
                 name = "%" + name;
                 break;
             case 3:
                 name = "%" + name + "%";
                 break;
             default:
                 throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" +nameSearchType);
        }
        // The name pattern comes first because its placeholder comes before ORGU_ID_CREATED_AT in
        // the SQL.
        params[ i++ ] = name;
        params[ i++ ] = orguCreatedAt == null ? null : ((SimplePrimaryKey) orguCreatedAt).getId();
        return params;
    }


    /**
     * Returns All PromotionCampaignDTOs where PCMP_CODE like '%code%', '%code',
     * 'code%', or 'code' depending on codeSearchType, or PCMP_DESCRIPTION like
     * '%descData%', '%descData', 'descData%', or 'descData' depending on descSearchType.
     *
     * @param context ITransactionContext in which operation is running
     * @param code Entities code
     * @param codeSearchType Search type: 0 exact, 1 starts with, 2 ends with, 3 contains
     * @param descData Entities description
     * @param descSearchType Search type: 0 exact, 1 starts with, 2 ends with, 3 contains
     * @param start 1-relative row to start returning data from (at least 1)
     * @param count Maximum number of records to return
     *
     * @return {@link RecordBlock} containing PromotionCampaignDTO objects
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public RecordBlock searchByCodeOrDescription( ITransactionContext context, String code, int codeSearchType, String descData, int descSearchType, int start, int count ) throws PersistenceException {
        if ( start < 1 ) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if ( code == null ) {
            throw new IllegalArgumentException( "code cannot be null" );
        }
        if ( descData == null ) {
            throw new IllegalArgumentException( "description cannot be null" );
        }
        RecordBlock recordBlock = null;
        List results = new ArrayList();
        recordBlock = RecordBlock.EMPTY_BLOCK;
        if ( count == 0 ) {
            return recordBlock;
        }
        try {
            Object[] params = populateSearchByCodeOrDescriptionStatement( context, code, codeSearchType, descData, descSearchType );
            results = jdbctemplate.query( getSearchByCodeOrDescriptionStatement(), params, getArgumentTypes(params), createRowMapper() );
            recordBlock = new RecordBlock( results, start, count, 0, start + results.size()-1 );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException("Caught exception", sqle);
        }
        return recordBlock;
    }


    /**
     * Returns the search by Code or Description SQL statement string.
     * @return PreparedStatement string.
     */
    public String getSearchByCodeOrDescriptionStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END," );
        sb.append( "pcmp.ORGU_ID_CREATED_AT,pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        // A row matches if either the code pattern or the description pattern matches, and both
        // patterns are always bound. The code is cast to 50 characters and the description to 255.
        sb.append( "WHERE UPPER(pcmp.PCMP_CODE)        LIKE UPPER(CAST(? AS VARCHAR(50)))    OR  " );
        sb.append( "UPPER(pcmp.PCMP_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))  " );
        sb.append( "ORDER BY pcmp.PCMP_CODE ASC" );
        return sb.toString();
    }

    /**
     * Returns the search by Code or Description prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     *
     * @return Object[] with search by Code or Description prepared statement variables.
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateSearchByCodeOrDescriptionStatement( ITransactionContext context, String code, int codeSearchType, String descData, int descSearchType ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int i = 0;
        final Object[] params = new Object[2];
        // 0 exact, 1 starts with, 2 ends with, 3 contains
        switch ( codeSearchType ) {
             case 0:
                 break;
             case 1:
                 code = code + "%";
                 break;
             case 2:
                 code = "%" + code;
                 break;
             case 3:
                 code = "%" + code + "%";
                 break;
             default:
                 throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" +codeSearchType);
        }
        params[ i++ ] = code;
        switch ( descSearchType ) {
             case 0:
                 break;
             case 1:
                 descData = descData + "%";
                 break;
             case 2:
                 descData = "%" + descData;
                 break;
             case 3:
                 descData = "%" + descData + "%";
                 break;
             default:
                 throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" +descSearchType);
        }
        // The description pattern is the second placeholder, matching its place in the SQL.
        params[ i++ ] = descData;
        return params;
    }


    /**
     * Returns a single PromotionCampaignDTO where PCMP_NAME like 'name'.
     * Returns the first found if multiples found.
     *
     * @param context ITransactionContext in which operation is running
     * @param name Name of the DTO to fetch.
     *
     * @return The PromotionCampaignDTO for name, otherwise null.
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public PromotionCampaignDTO findByName( ITransactionContext context, String name ) throws PersistenceException {
        if ( name == null ) {
            throw new IllegalArgumentException( "name cannot be null" );
        }
        PromotionCampaignDTO promotionCampaignDTO = null;
        try {
            Object[] params = populateFindByNameStatement( context, name );
            List resultSet = jdbctemplate.query( getFindByNameStatement(), params, getArgumentTypes(params), createRowMapper() );
            if ( resultSet.size() > 0  ) {
                // Only the first row is used and any further matches are ignored. The result stays
                // null when nothing matches.
                promotionCampaignDTO = (PromotionCampaignDTO) resultSet.iterator().next();
            }
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException("Caught exception", sqle);
        }
        return promotionCampaignDTO;
    }

    /**
     * Returns the find by Name SQL statement string.
     * @return PreparedStatement string.
     */
    public String getFindByNameStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END,pcmp.ORGU_ID_CREATED_AT," );
        sb.append( "pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        // Unlike findByCode, the name is compared with LIKE and without regard to case. No
        // wildcard is added, but a % or _ in the caller's value can still match several rows, and
        // the ORDER BY decides which one is returned.
        sb.append( "WHERE UPPER(pcmp.PCMP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) " );
        sb.append( "ORDER BY pcmp.PCMP_NAME ASC" );
        return sb.toString();
    }

    /**
     * Returns the find by Name prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     *
     * @return Object[] with find by Name prepared statement variables.
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateFindByNameStatement( ITransactionContext context, String name ) throws SQLException, UnsupportedMethodException, PersistenceException {
        int i = 0;
        final Object[] params = new Object[1];
        params[ i++ ] = name;
        return params;
    }


    /**
     * Returns a single PromotionCampaignDTO where PCMP_CODE = 'code'.
     * Returns the first found if multiples found.
     *
     * @param context ITransactionContext in which operation is running
     * @param code Code of the DTO to fetch.
     *
     * @return The PromotionCampaignDTO for code, otherwise null.
     *
     * @throws PersistenceException Thrown if an error occurs.
     */
    public PromotionCampaignDTO findByCode( ITransactionContext context, String code ) throws PersistenceException {
        if ( code == null ) {
            throw new IllegalArgumentException( "code cannot be null" );
        }
        PromotionCampaignDTO promotionCampaignDTO = null;
        try {
            Object[] params = populateFindByCodeStatement( context, code );
            List resultSet = jdbctemplate.query( getFindByCodeStatement(), params, getArgumentTypes(params), createRowMapper() );
            if ( resultSet.size() > 0  ) {
                promotionCampaignDTO = (PromotionCampaignDTO) resultSet.iterator().next();
            }
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException("Caught exception", sqle);
        }
        return promotionCampaignDTO;
    }

    /**
     * Returns the find by Code SQL statement string.
     * @return PreparedStatement string.
     */
    public String getFindByCodeStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append( "SELECT pcmp.PCMP_ID,pcmp.PCMP_NAME,pcmp.PCMP_DESCRIPTION,pcmp.PCMP_START,pcmp.PCMP_END,pcmp.ORGU_ID_CREATED_AT," );
        sb.append( "pcmp.PCMP_CODE,pcmp.LCOUNT FROM PROM_CAMPAIGN pcmp " );
        // Plain equality without UPPER, so the match follows the database's own comparison rules.
        // There is no ORDER BY, so when several rows share a code, the database decides which
        // comes first.
        sb.append( "WHERE pcmp.PCMP_CODE = ? " );
        return sb.toString();
    }

    /**
     * Returns the find by Code prepared statement variables.
     *
     * @param context ITransactionContext in which operation is running
     *
     * @return Object[] with find by Code prepared statement variables.
     *
     * @throws SQLException Thrown if a database error occurs.
     * @throws UnsupportedMethodException Thrown if an unsupported method is called.
     * @throws PersistenceException Thrown if an error occurs.
     */
    public Object[] populateFindByCodeStatement( ITransactionContext context, String code ) throws SQLException, UnsupportedMethodException, PersistenceException {
        int i = 0;
        final Object[] params = new Object[1];
        params[ i++ ] = code;
        return params;
    }


    /**
     * Updates a single PromotionCampaignDTO.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to update
     *
     * @return Updated PromotionCampaignDTO.
     *
     * @throws PersistenceException
     */
    public PersistenceEntity update( ITransactionContext context, PersistenceEntity dto ) throws PersistenceException {
        dto  = updateImpl( context, dto, 1 );
        return dto;
    }

    /**
     * Gets the SQL update statement.
     * @param statementNumber Statement number to return.
     * @return PreparedStatement string.
     */
    public String getUpdateStatement( int statementNumber ) {
        String sb;
        switch ( statementNumber ) {
            case 1:
                // Optimistic locking. The WHERE clause matches only while LCOUNT still holds the
                // value read with the DTO, and the same statement raises LCOUNT by one. If another
                // writer updated the row after this DTO was loaded, LCOUNT no longer matches and
                // no row is updated. Example: a DTO loaded at LCOUNT 4 moves the row to 5, and a
                // second DTO also loaded at 4 then matches nothing.
                sb = "UPDATE PROM_CAMPAIGN SET PCMP_ID=?,PCMP_NAME=?,PCMP_DESCRIPTION=?,PCMP_START=?,PCMP_END=?,"
                   + "ORGU_ID_CREATED_AT=?,PCMP_CODE=?,LCOUNT=LCOUNT+1 WHERE PCMP_ID = ? AND LCOUNT = ?";
                return sb;
            default:
                // Only statement 1 exists. Any other number throws Error rather than an exception,
                // so a catch of Exception does not stop it.
                throw new Error( "Invalid statement number" );
        }
    }

    /**
     * Gets the prepared statement property elements.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to populate statement with
     *
     * @return Object array containing the statement parameters.
     *
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateUpdateStatement( ITransactionContext context, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException {
        final Object[] params;
        int i = 0;
        switch ( statementNumber ) {
            case 1:
                params = new Object[9];
                PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) dto;
                // Values go in placeholder order: the seven SET columns first, then the two WHERE
                // values. Adding a column means changing the SQL, the array size and this order
                // together.
                params[ i++ ] = promotionCampaignDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getPrimaryKey()).getId();
                params[ i++ ] = promotionCampaignDTO.getName();
                params[ i++ ] = promotionCampaignDTO.getDescription();
                params[ i++ ] = PersistenceDates.databaseDate( promotionCampaignDTO.getStartDateTime() );
                params[ i++ ] = PersistenceDates.databaseDate( promotionCampaignDTO.getEndDateTime() );
                params[ i++ ] = promotionCampaignDTO.getOrguCreatedAt() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getOrguCreatedAt()).getId();
                params[ i++ ] = promotionCampaignDTO.getCode();
                // The key is bound twice, once for SET PCMP_ID and once for WHERE PCMP_ID. SET
                // uses the current primary key, WHERE the key as loaded, or the current key when
                // there is none.
                params[ i++ ] = promotionCampaignDTO.getOldPrimaryKey() != null ? ((SimplePrimaryKey) promotionCampaignDTO.getOldPrimaryKey()).getId()
                    : ( promotionCampaignDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getPrimaryKey()).getId() );
                // The ninth value binds the WHERE LCOUNT check, so it must be the count as loaded
                // and not an incremented one. The database does the increment itself.
                params[ i++ ] = promotionCampaignDTO.getLCount();
                dto.setPersisted();
                return params;
            default:
                // Here an unknown statement number is reported as SQLException, not as the Error
                // thrown by the statement getters.
                throw new SQLException( "Invalid statement number" );
        }
    }

    /**
     * Creates a PromotionCampaignDTO DTO.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to create.
     *
     * @return Created PromotionCampaignDTO.
     *
     * @throws PersistenceException
     */
    public PersistenceEntity create( ITransactionContext context, PersistenceEntity dto ) throws PersistenceException {
        dto  = createImpl( context, dto, 1 );
        return dto;
    }


    /**
     * Returns the create SQL statement string.
     * @param statementNumber Statement number to return.
     * @return PreparedStatement string.
     */
    public String getCreateStatement( int statementNumber ) {
        String sb;
        switch ( statementNumber ) {
            case 1:
                sb = "INSERT INTO PROM_CAMPAIGN ( " +
                    "PCMP_ID," +
                    "PCMP_NAME," +
                    "PCMP_DESCRIPTION," +
                    "PCMP_START," +
                    "PCMP_END," +
                    "ORGU_ID_CREATED_AT," +
                    "PCMP_CODE," +
                    "LCOUNT" +
                    ")VALUES(?,?,?,?,?,?,?,?)";
                return sb;
            default:
                throw new Error( "Invalid statement number" );
        }
    }

    /**
     * Populates the dto with a new primary generated key.
     * Used when a dto is created.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto The dto to set the new primary key on.
     * @param statementNumber PreparedStatement number
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey( ITransactionContext context, PersistenceEntity dto, int statementNumber )
    throws PersistenceException {
        // Only statement 1 exists, and it receives a newly generated key.
        switch ( statementNumber ) {
            case 1:
                ((PromotionCampaignDTO) dto).setPrimaryKey( getPrimaryKey( context, dto, statementNumber ) );
                break;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Gets a new primary generated key.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto The dto to get the new primary key for.
     * @param statementNumber Used to determine the type of primary key to be set on the dto.
     *
     * @return PrimaryKey
     * @throws PersistenceException
     */
    protected PrimaryKey getPrimaryKey( ITransactionContext context, PersistenceEntity dto, int statementNumber )
    throws PersistenceException {
        switch ( statementNumber ) {
            case 1:
                // Each new key is the next value taken with getNextDatabaseId from
                // PROM_CAMPAIGN_SEQ.
                return getNextDatabaseId( context, "PROM_CAMPAIGN_SEQ" );
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Returns the create prepared statement properties.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to create.
     * @param statementNumber Statement number to return.
     *
     * @return Array of prepared statement property elements.
     *
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws PersistenceException
     */
    public Object[] populateCreateStatement( ITransactionContext context, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        final Object[] params;
        int i = 0;
        switch ( statementNumber ) {
            case 1:
                params = new Object[8];
                PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) dto;
                // New rows start with LCOUNT set from Constants.ZERO. The DTO is given the same
                // value so that a later update or delete matches the stored row.
                promotionCampaignDTO.setLCount( Constants.ZERO );
                // The key is taken from the DTO as it stands; populateDTOWithPrimaryKey is what
                // puts a new value there. The values follow the INSERT column order.
                params[ i++ ] = promotionCampaignDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getPrimaryKey()).getId();
                params[ i++ ] = promotionCampaignDTO.getName();
                params[ i++ ] = promotionCampaignDTO.getDescription();
                params[ i++ ] = PersistenceDates.databaseDate( promotionCampaignDTO.getStartDateTime() );
                params[ i++ ] = PersistenceDates.databaseDate( promotionCampaignDTO.getEndDateTime() );
                params[ i++ ] = promotionCampaignDTO.getOrguCreatedAt() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getOrguCreatedAt()).getId();
                params[ i++ ] = promotionCampaignDTO.getCode();
                params[ i++ ] = promotionCampaignDTO.getLCount();
                dto.setPersisted();
                return params;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Deletes a single PromotionCampaignDTO.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to delete
     *
     * @throws PersistenceException
     */
    public void delete( ITransactionContext context, PersistenceEntity dto ) throws PersistenceException {
        deleteImpl( context, dto, 1 );
    }


    /**
     * Returns the SQL delete statement.
     *
     * @param statementNumber PreparedStatement number
     * @return PreparedStatement string.
     */
    public String getDeleteStatement( int statementNumber ) {
        String sb;
        switch ( statementNumber ) {
            case 1:
                // Delete carries the same LCOUNT check as update, so a row changed since it was
                // loaded is not deleted.
                sb = "DELETE FROM PROM_CAMPAIGN WHERE PCMP_ID = ? AND LCOUNT = ?";
                return sb;
            default:
                throw new Error( "Invalid statement number" );
        }
    }

    /**
     * Gets a delete prepared statement properties.
     *
     * @param context ITransactionContext in which operation is running
     * @param dto PromotionCampaignDTO to delete.
     * @param statementNumber Statement number
     *
     * @return Array of prepared statement property elements.
     *
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateDeleteStatement( ITransactionContext context, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException {
        final Object[] params;
        int i = 0;
        switch ( statementNumber ) {
            case 1:
                params = new Object[2];
                PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) dto;
                params[ i++ ] = promotionCampaignDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) promotionCampaignDTO.getPrimaryKey()).getId();
                params[ i++ ] = promotionCampaignDTO.getLCount();
                return params;
            default:
                throw new SQLException( "Invalid statement number" );
        }
    }

}
