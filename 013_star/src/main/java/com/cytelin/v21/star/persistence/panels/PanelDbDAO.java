/*
 * Maps rows of the PANEL table to PanelDTO objects and back. Each query pairs a method returning
 * SQL text with a populate method returning the bind values in placeholder order; rows are mapped
 * through ResultMapper into createDTO, which reads columns by position. Loaded DTOs have every old
 * value equal to the current one and are marked loaded and persisted. Writes go to the base
 * class's createImpl, updateImpl and deleteImpl with phase 1, the only phase the statement and
 * populate methods accept. Inserts take their id from PANEL_SEQ and start LCOUNT at zero; updates
 * raise LCOUNT by one and only match a row whose LCOUNT equals the loaded value.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * Every SELECT in this class lists the same ten columns in the same order, because createDTO reads
 * them by index; adding or reordering a column means changing every SELECT and createDTO together.
 */
public class PanelDbDAO extends BaseDbDAO implements IPanelDAO {
    public String getRequiredSchemaVersion() { return "3.35.0"; }
    /**
     * Builds a table element whose action attribute comes from dto.getAction(), with one child
     * element per column for the current value and one with an _OLD suffix for the loaded value.
     * Non-null values are appended through StringBuffer.append(Object), so a key is written as its
     * string form. The argument must be a PanelDTO, or the cast throws ClassCastException.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
      PanelDTO objectDTO = (PanelDTO)dto;
        StringBuffer sb = new StringBuffer();
        sb.append( "  <table name='PANEL' action='" ).append( dto.getAction() ).append( "'>\n" );
        Object value = null;
     value = objectDTO.getPrimaryKey();
     if( value != null ){
      sb.append( "    <PANE_ID>" ).append( value ).append( "</PANE_ID>\n" );
     }
     value = objectDTO.getOldPrimaryKey();
     if( value != null ){
      sb.append( "    <PANE_ID_OLD>" ).append( value ).append( "</PANE_ID_OLD>\n" );
     }
     value = objectDTO.getPanelGroupId();
     if( value != null ){
      sb.append( "    <PNGR_ID>" ).append( value ).append( "</PNGR_ID>\n" );
     }
     value = objectDTO.getOldPanelGroupId();
     if( value != null ){
      sb.append( "    <PNGR_ID_OLD>" ).append( value ).append( "</PNGR_ID_OLD>\n" );
     }
     // String columns pass through formatXML before being appended; a null result leaves the
     // element out.
     value = formatXML( objectDTO.getName() );
     if( value != null ){
      sb.append( "    <PANE_NAME>" ).append( value ).append( "</PANE_NAME>\n" );
     }
     value = formatXML( objectDTO.getOldName() );
     if( value != null ){
      sb.append( "    <PANE_NAME_OLD>" ).append( value ).append( "</PANE_NAME_OLD>\n" );
     }
     // Rows and cols are int values, so they can never be null and their elements are always
     // written. A row read from a NULL column shows up here as 0.
     value = objectDTO.getRows();
     sb.append( "    <PANE_ROWS>" ).append( value ).append( "</PANE_ROWS>\n" );
     value = objectDTO.getOldRows();
     sb.append( "    <PANE_ROWS_OLD>" ).append( value ).append( "</PANE_ROWS_OLD>\n" );
     value = objectDTO.getCols();
     sb.append( "    <PANE_COLS>" ).append( value ).append( "</PANE_COLS>\n" );
     value = objectDTO.getOldCols();
     sb.append( "    <PANE_COLS_OLD>" ).append( value ).append( "</PANE_COLS_OLD>\n" );
     value = formatXML( objectDTO.getBgColour() );
     if( value != null ){
      sb.append( "    <PANE_BG_COLOR>" ).append( value ).append( "</PANE_BG_COLOR>\n" );
     }
     value = formatXML( objectDTO.getOldBgColour() );
     if( value != null ){
      sb.append( "    <PANE_BG_COLOR_OLD>" ).append( value ).append( "</PANE_BG_COLOR_OLD>\n" );
     }
     value = formatXML( objectDTO.getBgImage() );
     if( value != null ){
      sb.append( "    <PANE_BG_IMAGE>" ).append( value ).append( "</PANE_BG_IMAGE>\n" );
     }
     value = formatXML( objectDTO.getOldBgImage() );
     if( value != null ){
      sb.append( "    <PANE_BG_IMAGE_OLD>" ).append( value ).append( "</PANE_BG_IMAGE_OLD>\n" );
     }
     value = formatXML( objectDTO.getLayoutManager() );
     if( value != null ){
      sb.append( "    <PANE_LAYOUT_MGR>" ).append( value ).append( "</PANE_LAYOUT_MGR>\n" );
     }
     value = formatXML( objectDTO.getOldLayoutManager() );
     if( value != null ){
      sb.append( "    <PANE_LAYOUT_MGR_OLD>" ).append( value ).append( "</PANE_LAYOUT_MGR_OLD>\n" );
     }
     value = formatXML( objectDTO.getRenderer() );
     if( value != null ){
      sb.append( "    <PANE_RENDERER>" ).append( value ).append( "</PANE_RENDERER>\n" );
     }
     value = formatXML( objectDTO.getOldRenderer() );
     if( value != null ){
      sb.append( "    <PANE_RENDERER_OLD>" ).append( value ).append( "</PANE_RENDERER_OLD>\n" );
     }
     // LCOUNT is the version counter used by update, so both its current and old value are
     // included when present.
     value = objectDTO.getLCount();
     if( value != null ){
      sb.append( "    <LCOUNT>" ).append( value ).append( "</LCOUNT>\n" );
     }
     value = objectDTO.getOldLCount();
     if( value != null ){
      sb.append( "    <LCOUNT_OLD>" ).append( value ).append( "</LCOUNT_OLD>\n" );
     }
     sb.append( "  </table>\n" );
     return sb.toString();
    }
    /**
     * A fresh ResultMapper is returned on each call; the mapper holds no state, so sharing one
     * would behave the same.
     */
    protected RowMapper createRowMapper() 
        throws SQLException, PersistenceException {
            return new ResultMapper();
    }
    /**
     * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow( ResultSet rs, int row )
            throws SQLException {
            try {
                return createDTO( rs );
            } catch( PersistenceException pe ) {
                // A PersistenceException from createDTO is turned into an SQLException; only its
                // message is carried into the new exception's text.
                throw new SQLException( "Problem populating result: " + pe.getMessage() );
            }
        }
    }
    /**
     * Converts a nullable numeric column into a key object, keeping null as null so a NULL id or
     * group column gives a DTO with no key rather than an empty key.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id ) {
      if( id == null ) {
        return null;
      } else {
        return new SimplePrimaryKey( id );
      }
    }
    /**
     * Reads the columns in SELECT order, starting at index 1 because JDBC column indexes are
     * 1-based. After each setter the matching old value is set from the getter, so a freshly
     * loaded DTO reports no changes. getInt returns 0 for SQL NULL, so rows and cols can't tell
     * NULL from zero. LCOUNT passes through minimiseScale before it is stored.
     */
    protected static PersistenceEntity createDTO( ResultSet rs )
            throws SQLException, PersistenceException {
        int field = 1;
        PanelDTO objectDTO = PanelDTOHome.create();
        objectDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( field++ )));
        objectDTO.setOldPrimaryKey( objectDTO.getPrimaryKey() );
        objectDTO.setPanelGroupId( simplePrimaryKey( rs.getBigDecimal( field++ )));
        objectDTO.setOldPanelGroupId( objectDTO.getPanelGroupId() );
        objectDTO.setName( rs.getString( field++ ));
        objectDTO.setOldName( objectDTO.getName() );
        objectDTO.setRows( rs.getInt( field++ ));
        objectDTO.setOldRows( objectDTO.getRows() );
        objectDTO.setCols( rs.getInt( field++ ));
        objectDTO.setOldCols( objectDTO.getCols() );
        objectDTO.setBgColour( rs.getString( field++ ));
        objectDTO.setOldBgColour( objectDTO.getBgColour() );
        objectDTO.setBgImage( rs.getString( field++ ));
        objectDTO.setOldBgImage( objectDTO.getBgImage() );
        objectDTO.setLayoutManager( rs.getString( field++ ));
        objectDTO.setOldLayoutManager( objectDTO.getLayoutManager() );
        objectDTO.setRenderer( rs.getString( field++ ));
        objectDTO.setOldRenderer( objectDTO.getRenderer() );
        objectDTO.setLCount( minimiseScale( rs.getBigDecimal( field++ )));
        objectDTO.setOldLCount( objectDTO.getLCount() );
        // Marking the DTO loaded and persisted tells later calls that this row already exists in
        // the database.
        objectDTO.setLoaded();
        objectDTO.setPersisted();
        
        return objectDTO;
    }
    /**
     * Returns the result of the base class's paging logic, using the SQL from getFetchAllStatement
     * and the bind values from populateFetchAllStatement.
     */
    public RecordBlock fetchAll( ITransactionContext transactionContext, int searchstart, int maximumRecords )
            throws PersistenceException {
        return fetchAllImpl( transactionContext, searchstart, maximumRecords );
    }
    /**
     * Has no placeholders and sorts by PANE_ID, so pages taken from it keep a stable order across
     * calls.
     */
    public String getFetchAllStatement() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ");
        sb.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane ORDER BY PANE_ID ASC");
        String sql = sb.toString();
        return sql;
    }
    /**
     * Returns null because the fetch-all SQL has no placeholders to bind.
     */
    public Object[] populateFetchAllStatement( ITransactionContext transactionContext )
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] obj = null;
        return obj;
    }
    /**
     * Delegates to the base class, which pairs getFetchByPrimaryKeyStatement with
     * populateFetchByPrimaryKeyStatement.
     */
    public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey key )
            throws PersistenceException {

        return fetchByPrimaryKeyImpl( transactionContext, key );
    }
    public String getFetchByPrimaryKeyStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane WHERE PANE_ID=?");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * Binds the key's numeric id to the single PANE_ID placeholder. A null key binds SQL NULL,
     * which matches no row. Any key that isn't a SimplePrimaryKey fails the cast.
     */
    public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext, PrimaryKey key )
            throws SQLException, UnsupportedMethodException, PersistenceException {
                Object[] o = new Object[1];
                int i = 0;
                o[i++] = key==null?null:((SimplePrimaryKey)key).getId();
                return o;
    }
    /**
     * Runs the name query and returns the first mapped row, or null when no panel has exactly this
     * name. A null name is rejected before any SQL runs, so the IllegalArgumentException reaches
     * the caller unwrapped.
     */
    public PanelDTO fetchByName( ITransactionContext transactionContext, String name)
            throws PersistenceException {
            if (name == null) {
                throw new IllegalArgumentException("name cannot be null");
            }
            PanelDTO objectDTO = null;
            try {
                Object[] oStatement = populateFetchByNameStatement(transactionContext, name);
                List resultList = jdbctemplate.query(getFetchByNameStatement(),
                                        oStatement,
                                        getArgumentTypes(oStatement),
                                        createRowMapper());
                if(resultList.size() > 0){
                    objectDTO = (PanelDTO)resultList.iterator().next();
                }
                return objectDTO;
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }            
    }
    public String getFetchByNameStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane WHERE PANE_NAME=?");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * Binds the name unchanged, so fetchByName matches only the exact name.
     */
    public Object[] populateFetchByNameStatement( ITransactionContext transactionContext, String name )
            throws SQLException, UnsupportedMethodException, PersistenceException {
                Object[] o = new Object[1];
                int i = 0;
                o[i++] = name;
                return o;
    }
    /**
     * The start must be at least 1 and the name non-null; both are checked before any query. A
     * maximumRecords of 0 returns the shared empty block without touching the database. Any other
     * value, negative included, runs the query. The search type is validated only inside the try,
     * in populateSearchByNameStatement.
     */
    public RecordBlock searchByName( ITransactionContext transactionContext, String name, int nameSearchType, int searchstart, int maximumRecords )
            throws PersistenceException {
            if (searchstart < 1) {
                throw new InvalidStartRecordException("start must be at least 1");
            }
            if (name == null) {
                throw new IllegalArgumentException("name cannot be null");
            }
            List resultList = new ArrayList();
            RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
            if (maximumRecords != 0) {
               try {
                    Object[] oStatement = populateSearchByNameStatement(transactionContext, name, nameSearchType);
                    // The SQL has no row limit, so every matching row is mapped into the list and
                    // the paging values are handed to RecordBlock alongside it.
                    resultList = jdbctemplate.query(getSearchByNameStatement(),
                                            oStatement,
                                            getArgumentTypes(oStatement),
                                            createRowMapper());
                    // The last value is the number of the final record returned: with searchstart
                    // 1 and 5 rows it is 1 + 5 - 1 = 5; with no rows it is searchstart - 1, for
                    // example 0.
                    recordBlock = new RecordBlock(resultList, searchstart, maximumRecords, 0, searchstart + resultList.size() - 1);
                    return recordBlock;
                } catch (PersistenceException pe) {
                    throw pe;
                } catch (Exception sqle) {
                    log.error( "Caught Exception", sqle );
                    throw new PersistenceException( "Caught exception", sqle );
                }
            }             
            return recordBlock;
    }
    /**
     * The bound pattern is cast to VARCHAR(50) so the LIKE operand has a declared string type.
     * Results are sorted by name.
     */
    public String getSearchByNameStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane WHERE PANE_NAME LIKE CAST(? AS VARCHAR(50)) ORDER BY PANE_NAME ASC");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * Turns the name into a LIKE pattern chosen by nameSearchType. For the name Main, type 0 binds
     * Main, type 1 binds Main%, type 2 binds %Main and type 3 binds %Main%. Any other type throws
     * UnknownSearchTypeException before the query runs.
     */
    public Object[] populateSearchByNameStatement( ITransactionContext transactionContext, String name, int nameSearchType )
            throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] o = new Object[1];
        int i = 0;
        switch(nameSearchType) {
            // exact match
            case 0 :
                o[i++] = name;
                break;
            // match beginning
            case 1 :
                o[i++] = name + "%";
                break;
            // match ending
            case 2 :
                o[i++] = "%" + name;
                break;
            // match anywhere
            case 3 :
                o[i++] = "%" + name + "%";
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        return o;
    }
    /**
     * Same flow as searchByName, filtered by panel group id: start and key are checked first, a
     * maximum of 0 returns the empty block, and otherwise every panel in the group is fetched and
     * wrapped with the paging values.
     */
    public RecordBlock fetchByGroup( ITransactionContext transactionContext, PrimaryKey panelGroupId, int searchstart, int maximumRecords )
            throws PersistenceException {
            if (searchstart < 1) {
                throw new InvalidStartRecordException("start must be at least 1");
            }
            if (panelGroupId == null) {
                throw new IllegalArgumentException("panelGroupId cannot be null");
            }
            List resultList = new ArrayList();
            RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
            if (maximumRecords != 0) {
               try {
                    Object[] oStatement = populateFetchByGroupStatement(transactionContext, panelGroupId);
                    resultList = jdbctemplate.query(getFetchByGroupStatement(),
                                            oStatement,
                                            getArgumentTypes(oStatement),
                                            createRowMapper());
                    recordBlock = new RecordBlock(resultList, searchstart, maximumRecords, 0, searchstart + resultList.size() - 1);
                    return recordBlock;
                } catch (PersistenceException pe) {
                    throw pe;
                } catch (Exception sqle) {
                    log.error( "Caught Exception", sqle );
                    throw new PersistenceException( "Caught exception", sqle );
                }
            }             
            return recordBlock;
    }
    /**
     * Has no ORDER BY clause, so the order of panels within a group is whatever the database
     * returns.
     */
    public String getFetchByGroupStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane WHERE PNGR_ID=?");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * Binds the group key's numeric id. The key must be a SimplePrimaryKey, or the cast fails.
     */
    public Object[] populateFetchByGroupStatement( ITransactionContext transactionContext, PrimaryKey panelGroupId )
            throws SQLException, UnsupportedMethodException, PersistenceException {
                Object[] o = new Object[1];
                int i = 0;
                o[i++] = panelGroupId==null?null:((SimplePrimaryKey)panelGroupId).getId();
                return o;
    }
    /**
     * Looks up one panel by group and exact name, both required, and returns the first mapped row
     * or null when nothing matches.
     */
    public PanelDTO fetchByGroupAndName( ITransactionContext transactionContext, PrimaryKey panelGroupId, String name)
            throws PersistenceException {
            if (panelGroupId == null) {
                throw new IllegalArgumentException("panelGroupId cannot be null");
            }
            if (name == null) {
                throw new IllegalArgumentException("name cannot be null");
            }
            PanelDTO objectDTO = null;
            try {
                Object[] oStatement = populateFetchByGroupAndNameStatement(transactionContext, panelGroupId, name);
                List resultList = jdbctemplate.query(getFetchByGroupAndNameStatement(),
                                        oStatement,
                                        getArgumentTypes(oStatement),
                                        createRowMapper());
                if(resultList.size() > 0){
                    objectDTO = (PanelDTO)resultList.iterator().next();
                }
                return objectDTO;
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }            
    }
    public String getFetchByGroupAndNameStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane WHERE PNGR_ID=? AND PANE_NAME=?");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * The two values follow the placeholder order in the SQL, group id first and then name;
     * swapping them would compare the name against PNGR_ID.
     */
    public Object[] populateFetchByGroupAndNameStatement( ITransactionContext transactionContext, PrimaryKey panelGroupId, String name )
            throws SQLException, UnsupportedMethodException, PersistenceException {
                Object[] o = new Object[2];
                int i = 0;
                o[i++] = panelGroupId==null?null:((SimplePrimaryKey)panelGroupId).getId();
                o[i++] = name;
                return o;
    }
    /**
     * Pages over panels tied to a product group, with the same start, null and zero-maximum
     * handling as the other paged fetches.
     */
    public RecordBlock fetchByProductGroup( ITransactionContext transactionContext, PrimaryKey primaryKey, int searchstart, int maximumRecords )
            throws PersistenceException {
            if (searchstart < 1) {
                throw new InvalidStartRecordException("start must be at least 1");
            }
            if (primaryKey == null) {
                throw new IllegalArgumentException("primaryKey cannot be null");
            }
            List resultList = new ArrayList();
            RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
            if (maximumRecords != 0) {
               try {
                    Object[] oStatement = populateFetchByProductGroupStatement(transactionContext, primaryKey);
                    resultList = jdbctemplate.query(getFetchByProductGroupStatement(),
                                            oStatement,
                                            getArgumentTypes(oStatement),
                                            createRowMapper());
                    recordBlock = new RecordBlock(resultList, searchstart, maximumRecords, 0, searchstart + resultList.size() - 1);
                    return recordBlock;
                } catch (PersistenceException pe) {
                    throw pe;
                } catch (Exception sqle) {
                    log.error( "Caught Exception", sqle );
                    throw new PersistenceException( "Caught exception", sqle );
                }
            }             
            return recordBlock;
    }
    /**
     * Joins PANEL to PRODUCT_GROUP and keeps the panels whose name equals the code of the product
     * group with the bound PRGP_ID. The link is by name rather than by a key column.
     */
    public String getFetchByProductGroupStatement() {

        StringBuffer tempStatement = new StringBuffer("SELECT ");
        tempStatement.append("PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,pane.LCOUNT FROM PANEL pane , PRODUCT_GROUP prgp  WHERE prgp.PRGP_ID = ?   AND pane.PANE_NAME = prgp.PRGP_CODE");
        String statement = tempStatement.toString();
        return statement;
    }
    /**
     * The single value binds prgp.PRGP_ID, taken from the given product group key.
     */
    public Object[] populateFetchByProductGroupStatement( ITransactionContext transactionContext, PrimaryKey primaryKey )
            throws SQLException, UnsupportedMethodException, PersistenceException {
                Object[] o = new Object[1];
                int i = 0;
                o[i++] = primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId();
                return o;
    }
    /**
     * Calls createImpl with phase 1 and returns the DTO it gives back, which replaces the
     * argument.
     */
    public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {

        dto = createImpl( transactionContext, dto, 1);
        return dto;
    }
    /**
     * Only phase 1 has an INSERT. Any other phase throws an Error, not a PersistenceException, so
     * callers catching PersistenceException won't see it.
     */
    public String getCreateStatement( int phase ) {

        switch(phase) {
            case 1 :{
                StringBuffer tempStatement = new StringBuffer("INSERT INTO PANEL (");
                tempStatement.append(" PANE_ID,PNGR_ID,PANE_NAME,PANE_ROWS,PANE_COLS,PANE_BG_COLOR,PANE_BG_IMAGE,"
                + "PANE_LAYOUT_MGR,PANE_RENDERER,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?)");
                String statement = tempStatement.toString();
                return statement;
            }
        }
        throw new Error( "Invalid statement number" );
    }
    /**
     * For phase 1, stores a new key from getPrimaryKey on the DTO; other phases throw
     * PersistenceException.
     */
    protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int phase )
            throws PersistenceException {

        switch(phase) {
            case 1 :
                ((PanelDTO)dto).setPrimaryKey( getPrimaryKey( transactionContext, dto, phase ));
                break;
            default :
                throw new PersistenceException( "Invalid statement number" );
        }
    }
    /**
     * Phase 1 takes the next id from the PANEL_SEQ sequence through getNextDatabaseId; each call
     * draws a new value.
     */
    protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int phase )
            throws PersistenceException {

        switch(phase) {
            case 1 :
                return getNextDatabaseId( transactionContext, "PANEL_SEQ");
        }
        throw new PersistenceException( "Invalid statement number" );
    }
    /**
     * Builds the ten insert values in the column order of the INSERT. The first value is whatever
     * primary key the DTO holds at this point, and a missing key binds SQL NULL.
     */
    public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int phase )
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

        Object[] obj = null;
        switch(phase) {
            case 1 :{
                obj = new Object[10];
                PanelDTO objectDTO = (PanelDTO)dto;
                int i = 0;
                // LCOUNT is forced to zero before binding, so every new row starts its version
                // count at zero whatever the caller set, and the DTO then matches the stored row.
                objectDTO.setLCount( Constants.ZERO );
                obj[i++] = objectDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)objectDTO.getPrimaryKey()).getId();
                obj[i++] = objectDTO.getPanelGroupId()==null?null:((SimplePrimaryKey)objectDTO.getPanelGroupId()).getId();
                obj[i++] = objectDTO.getName();
                // Rows and cols are boxed so the value array holds only objects.
                obj[i++] = new Integer( objectDTO.getRows());
                obj[i++] = new Integer( objectDTO.getCols());
                obj[i++] = objectDTO.getBgColour();
                obj[i++] = objectDTO.getBgImage();
                obj[i++] = objectDTO.getLayoutManager();
                obj[i++] = objectDTO.getRenderer();
                obj[i++] = objectDTO.getLCount();
                // The DTO is marked persisted while the values are built, before the statement
                // runs.
                dto.setPersisted();
                
                break;
            }
            default :
                throw new PersistenceException( "Invalid statement number" );
        }

        return obj;
    }
    /**
     * Calls updateImpl with phase 1 and returns the DTO it gives back.
     */
    public PersistenceEntity update( ITransactionContext tc, PersistenceEntity dto)
            throws PersistenceException {
        dto = updateImpl( tc, dto, 1);
        return dto;
    }
    /**
     * The WHERE clause matches both id and LCOUNT, so the update changes no row when the stored
     * count differs from the one this DTO was loaded with.
     */
    public String getUpdateStatement( int phase ) {
        switch(phase) {
            case 1 :{
                StringBuffer tempStatement = new StringBuffer("UPDATE PANEL SET ");
                tempStatement.append("PANE_ID=?,PNGR_ID=?,PANE_NAME=?,PANE_ROWS=?,PANE_COLS=?,PANE_BG_COLOR=?,"
                + "PANE_BG_IMAGE=?,PANE_LAYOUT_MGR=?,PANE_RENDERER=?,LCOUNT=? WHERE PANE_ID=? AND LCOUNT=?");
                String statement = tempStatement.toString();
                return statement;
            }
        }
        throw new Error( "Invalid statement number" );
    }
    public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int phase )
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] obj = null;
        switch(phase) {
            case 1 :{
                // Twelve values: the ten SET columns in statement order, then PANE_ID and LCOUNT
                // for the WHERE clause. The SET slot stores the loaded count plus one, the WHERE
                // slot matches the loaded count, and the DTO then carries the new count.
                obj = new Object[12];
                PanelDTO objectDTO = (PanelDTO)dto;
                int i = 0;
                // PANE_ID is set to the DTO's current key, the same value used in the WHERE clause
                // below, so the row keeps its id; the old primary key is not used.
                obj[i++] = objectDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)objectDTO.getPrimaryKey()).getId();
                obj[i++] = objectDTO.getPanelGroupId()==null?null:((SimplePrimaryKey)objectDTO.getPanelGroupId()).getId();
                obj[i++] = objectDTO.getName();
                obj[i++] = new Integer( objectDTO.getRows());
                obj[i++] = new Integer( objectDTO.getCols());
                obj[i++] = objectDTO.getBgColour();
                obj[i++] = objectDTO.getBgImage();
                obj[i++] = objectDTO.getLayoutManager();
                obj[i++] = objectDTO.getRenderer();
                // With a loaded count of 3 this slot binds 4 and the WHERE slot binds 3. A null
                // count binds NULL in both slots, and LCOUNT=NULL is never true in SQL, so such a
                // DTO matches no row.
                obj[i++] = objectDTO.getLCount()==null?null:objectDTO.getLCount().add(Constants.ONE);
                obj[i++] = objectDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)objectDTO.getPrimaryKey()).getId();
                obj[i++] = objectDTO.getLCount();
                // The DTO takes the new count here, while the values are built and before the
                // statement runs, so a later update from the same DTO matches the count this
                // update stored.
                objectDTO.setLCount((BigDecimal)obj[9]);
                dto.setPersisted();
                break;
            }
            default :
                throw new SQLException( "Invalid statement number" );
        }

        return obj;
    }
    /**
     * Calls deleteImpl with phase 1; nothing is returned.
     */
    public void delete( ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {

        deleteImpl(transactionContext, dto, 1);
    }
    /**
     * Deletes by PANE_ID alone; unlike update it does not check LCOUNT, so it removes the row
     * whatever its current count.
     */
    public String getDeleteStatement( int phase ) {

        switch(phase) {
            case 1 :{
                StringBuffer tempStatement = new StringBuffer("DELETE FROM PANEL WHERE PANE_ID=?");
                String statement = tempStatement.toString();
                return statement;
            }
        }
        throw new Error( "Invalid statement number" );
    }
    /**
     * Binds the DTO's key id to the one placeholder. Unlike the create path, an unknown phase here
     * throws SQLException, as in populateUpdateStatement.
     */
    public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int phase )
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] obj = null;
        switch(phase) {
            case 1 :{
                obj = new Object[1];
                PanelDTO objectDTO = (PanelDTO)dto;
                int i = 0;
                obj[i++] = objectDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)objectDTO.getPrimaryKey()).getId();
                break;
            }
            default :
                throw new SQLException( "Invalid statement number" );
        }

        return obj;
    }
}
