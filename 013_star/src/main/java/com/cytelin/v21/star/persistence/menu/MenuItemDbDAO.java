/*
 * Reads and writes links between menus, stored as MENU_LINK rows, and maps each row, together with
 * the target MENU_NODE title and the optional MENU_FUNCTION columns, to a MenuItemDTO. Each fetch
 * builds its parameter array with a matching populate method and runs the matching SQL through
 * jdbctemplate. ResultMapper turns every row into a DTO through createDTO, which reads nine
 * columns by position. Update, create and delete pass statement number 1 to updateImpl, createImpl
 * and deleteImpl, and the statement and populate methods here accept no other number. LCOUNT acts
 * as a row version: update and delete match on it, update increments it and create starts it at
 * Constants.ZERO.
 */
package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Uses the jdbctemplate and log members that it inherits from BaseDbDAO; neither is declared in
 * this class.
 */
public class MenuItemDbDAO extends BaseDbDAO implements IMenuItemDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Renders one table element that carries the DTO's action attribute, with a current element
     * and an _OLD element for each column. Null keys, strings and counts are left out. Both
     * sequence elements are always written because they are ints, so a sequence of 3 gives
     * <MENL_SEQUENCE_NO>3</MENL_SEQUENCE_NO>.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any entity that is not a MenuItemDTO fails here with a ClassCastException.
        MenuItemDTO menuItemDTO = (MenuItemDTO) dto;


        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

        // The same variable is reused for every column, so each null check applies only to the
        // value assigned just before it.
        Object o = null;

        // Key objects are appended through their toString without formatXML, whereas the string
        // columns below go through formatXML.
        o = menuItemDTO.getMenuIdFrom();
        if (o != null)
        {
            buffer.append("    <MENU_ID_FROM>").append(o).append("</MENU_ID_FROM>\n");
        }
        o = menuItemDTO.getOldMenuIdFrom();
        if (o != null)
        {
            buffer.append("    <MENU_ID_FROM_OLD>").append(o).append("</MENU_ID_FROM_OLD>\n");
        }
        o = menuItemDTO.getMenuIdTo();
        if (o != null)
        {
            buffer.append("    <MENU_ID_TO>").append(o).append("</MENU_ID_TO>\n");
        }
        o = menuItemDTO.getOldMenuIdTo();
        if (o != null)
        {
            buffer.append("    <MENU_ID_TO_OLD>").append(o).append("</MENU_ID_TO_OLD>\n");
        }
        // Only a non-null result of formatXML produces an element.
        o = formatXML(menuItemDTO.getMenuTitle());
        if (o != null)
        {
            buffer.append("    <MENU_TITLE>").append(o).append("</MENU_TITLE>\n");
        }
        o = formatXML(menuItemDTO.getOldMenuTitle());
        if (o != null)
        {
            buffer.append("    <MENU_TITLE_OLD>").append(o).append("</MENU_TITLE_OLD>\n");
        }
        // There is no null check here, so an unread sequence still appears with the value 0.
        buffer.append("    <MENL_SEQUENCE_NO>").append(menuItemDTO.getDisplaySequence()).append("</MENL_SEQUENCE_NO>\n");
        buffer.append("    <MENL_SEQUENCE_NO_OLD>").append(menuItemDTO.getOldDisplaySequence()).append(
                "</MENL_SEQUENCE_NO_OLD>\n");
        o = formatXML(menuItemDTO.getProgramName());
        if (o != null)
        {
            buffer.append("    <MENF_NAME>").append(o).append("</MENF_NAME>\n");
        }
        o = formatXML(menuItemDTO.getOldProgramName());
        if (o != null)
        {
            buffer.append("    <MENF_NAME_OLD>").append(o).append("</MENF_NAME_OLD>\n");
        }
        o = formatXML(menuItemDTO.getProgramDesc());
        if (o != null)
        {
            buffer.append("    <MENF_DESC>").append(o).append("</MENF_DESC>\n");
        }
        o = formatXML(menuItemDTO.getOldProgramDesc());
        if (o != null)
        {
            buffer.append("    <MENF_DESC_OLD>").append(o).append("</MENF_DESC_OLD>\n");
        }
        o = formatXML(menuItemDTO.getStateFile());
        if (o != null)
        {
            buffer.append("    <MENF_STATE_FILE>").append(o).append("</MENF_STATE_FILE>\n");
        }
        o = formatXML(menuItemDTO.getOldStateFile());
        if (o != null)
        {
            buffer.append("    <MENF_STATE_FILE_OLD>").append(o).append("</MENF_STATE_FILE_OLD>\n");
        }
        o = formatXML(menuItemDTO.getProgramURL());
        if (o != null)
        {
            buffer.append("    <MENF_ACTION_URL>").append(o).append("</MENF_ACTION_URL>\n");
        }
        o = formatXML(menuItemDTO.getOldProgramURL());
        if (o != null)
        {
            buffer.append("    <MENF_ACTION_URL_OLD>").append(o).append("</MENF_ACTION_URL_OLD>\n");
        }
        // LCOUNT is a BigDecimal and is appended through its toString.
        o = menuItemDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = menuItemDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }


    /**
     * A new mapper is built on every call, and each fetch below calls this once per query.
     */
    protected RowMapper createRowMapper() throws SQLException,
            PersistenceException
    {
        return new MenuItemDbDAO.ResultMapper();
    }
    
    /**
     * Static, so it shares no DAO state. Every row goes through createDTO.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * RowMapper lets only SQLException out, so a PersistenceException from createDTO is
         * converted here.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // Only the message text of the PersistenceException is carried into the
                // SQLException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    

    /**
     * A SQL NULL id gives a null key rather than a key wrapping null. The aggregate query's
     * cast(null as integer) MENU_ID_TO column ends up here.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) 
    {
	    if (bd == null) 
	    {
	        return null;
	    }
	    return new SimplePrimaryKey(bd);
	}
    


    /**
     * Reads columns 1 to 9 strictly by position, so every SELECT in this class must list from-id,
     * to-id, title, sequence, function name, description, state file, action URL and LCOUNT in
     * that order. Each value is copied into its old counterpart, so a freshly loaded DTO shows no
     * changes.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException
    {
        // JDBC column indexes are 1-based.
        int index = 1;
        MenuItemDTO menuItemDTO = MenuItemDTOHome.create();

        // Assign value to primary key column MENU_ID_FROM
        menuItemDTO.setMenuIdFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Copying the value into the old field right after setting it keeps the current and old
        // values equal until a caller edits the DTO.
        menuItemDTO.setOldMenuIdFrom(menuItemDTO.getMenuIdFrom());

        // Assign value to primary key column MENU_ID_TO
        menuItemDTO.setMenuIdTo(simplePrimaryKey(rs.getBigDecimal(index++)));
        menuItemDTO.setOldMenuIdTo(menuItemDTO.getMenuIdTo());

        // Assign value to column MENU_TITLE
        menuItemDTO.setMenuTitle(rs.getString(index++));
        menuItemDTO.setOldMenuTitle(menuItemDTO.getMenuTitle());

        // Assign value to column MENL_SEQUENCE_NO
        menuItemDTO.setDisplaySequence(rs.getInt(index++));
        // rs.getInt returns 0 for SQL NULL, so a null sequence and a real 0 cannot be told apart.
        menuItemDTO.setOldDisplaySequence(menuItemDTO.getDisplaySequence());

        // Assign value to column MENF_NAME
        menuItemDTO.setProgramName(rs.getString(index++));
        menuItemDTO.setOldProgramName(menuItemDTO.getProgramName());

        // Assign value to column MENF_DESC
        menuItemDTO.setProgramDesc(rs.getString(index++));
        menuItemDTO.setOldProgramDesc(menuItemDTO.getProgramDesc());

        // Assign value to column MENF_STATE_FILE
        menuItemDTO.setStateFile(rs.getString(index++));
        menuItemDTO.setOldStateFile(menuItemDTO.getStateFile());

        // Assign value to column MENF_ACTION_URL
        menuItemDTO.setProgramURL(rs.getString(index++));
        menuItemDTO.setOldProgramURL(menuItemDTO.getProgramURL());

        // Assign value to column LCOUNT
        menuItemDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // This old count is what getChangeXML reports as LCOUNT_OLD.
        menuItemDTO.setOldLCount(menuItemDTO.getLCount());



        // Marked as loaded and persisted, so the entity counts as an existing database row.
        menuItemDTO.setLoaded();
        menuItemDTO.setPersisted();
        return menuItemDTO;
    }

    /**
     * Returns every link out of menuIdFrom as one RecordBlock. The SQL is not limited by start or
     * blockSize; both only describe the block.
     */
    public RecordBlock fetchByMenuId(ITransactionContext transactionContext,
            PrimaryKey menuIdFrom, int start, int blockSize)
            throws PersistenceException
    {
        // Record numbering is 1-based, so 0 or a negative value is rejected before any query runs.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }


        // Null is rejected here, so the null branch in the populate method is never reached from
        // this path.
        if (menuIdFrom == null) {
            throw new IllegalArgumentException("menuIdFrom cannot be null");
        }

  
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;


        // A block size of 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
        if (blockSize != 0)
        {
            try
            {


                Object[] params = this.populateFetchByMenuIdStatement(transactionContext, menuIdFrom);
                list = jdbctemplate.query(
                        getFetchByMenuIdStatement(), params, this
                                .getArgumentTypes(params), 
                        this.createRowMapper());

                // The last index is start + size - 1. For example, start 1 with 5 rows gives 5,
                // and start 1 with no rows gives 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0,
                        start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other failure, including Spring data-access exceptions, is logged and
                // wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }


        return recordBlock;
    }
    
    /**
     * The inner join drops any link whose MENU_ID_TO has no MENU_NODE row. The left outer join
     * keeps nodes with no function, leaving the four MENF_ columns null.
     */
    public String getFetchByMenuIdStatement()
    {
        String s = 
			" SELECT MENU_LINK.MENU_ID_FROM,                " +
			"        MENU_LINK.MENU_ID_TO,                  " +
			"        MENU_NODE.MENU_TITLE,                  " +
			"        MENU_LINK.MENL_SEQUENCE_NO,            " +
			"        MENU_FUNCTION.MENF_NAME,               " +
			"        MENU_FUNCTION.MENF_DESC,               " +
			"        MENU_FUNCTION.MENF_STATE_FILE,         " +
			"        MENU_FUNCTION.MENF_ACTION_URL,         " +
			"        MENU_LINK.LCOUNT                       " +
			" FROM   MENU_LINK                              " +
			"        INNER JOIN      MENU_NODE     ON MENU_NODE.MENU_ID     = MENU_LINK.MENU_ID_TO        " +
			"        LEFT OUTER JOIN MENU_FUNCTION ON MENU_FUNCTION.MENF_ID = MENU_NODE.MENF_ID    " +
			" WHERE MENU_LINK.MENU_ID_FROM = ?                         ";
		return s;
    }

    /**
     * Builds one parameter for the single placeholder. A PrimaryKey that is not a SimplePrimaryKey
     * fails with a ClassCastException.
     */
    public Object[] populateFetchByMenuIdStatement(
            ITransactionContext transactionContext, PrimaryKey menuIdFrom)
            throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = new Object[1];


        int i = 0;
        params[i++] = menuIdFrom == null ? null : ((SimplePrimaryKey) menuIdFrom).getId();



        return params;
    }

    /**
     * Returns the one link from menuIdFrom to menuIdTo, or null when no row matches. Both keys
     * must be non-null.
     */
    public MenuItemDTO fetchByMenuIdFromMenuIdTo(
            ITransactionContext transactionContext, PrimaryKey menuIdFrom,
            PrimaryKey menuIdTo) throws PersistenceException
    {
        if (menuIdFrom == null) {
            throw new IllegalArgumentException("menuIdFrom cannot be null");
        }

        if (menuIdTo == null) {
            throw new IllegalArgumentException("menuIdTo cannot be null");
        }

  
        MenuItemDTO dto = null;


        try
        {


            Object[] params = this.populateFetchByMenuIdFromMenuIdToStatement(transactionContext, menuIdFrom, menuIdTo);
            List list = jdbctemplate.query(
                    getFetchByMenuIdFromMenuIdToStatement(), params, this
                            .getArgumentTypes(params), 
                    this.createRowMapper());

            // If more than one row matched, only the first is returned.
            if (list.size() > 0)
            {
                dto = (MenuItemDTO) list.iterator().next();
            }

        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }


        return dto;
    }
    
    /**
     * This is the fetchByMenuId SELECT with a second condition on MENU_ID_TO. Its column order is
     * the one createDTO expects.
     */
    public String getFetchByMenuIdFromMenuIdToStatement()
    {
        String s = 
			" SELECT MENU_LINK.MENU_ID_FROM,                " +
			"        MENU_LINK.MENU_ID_TO,                  " +
			"        MENU_NODE.MENU_TITLE,                  " +
			"        MENU_LINK.MENL_SEQUENCE_NO,            " +
			"        MENU_FUNCTION.MENF_NAME,               " +
			"        MENU_FUNCTION.MENF_DESC,               " +
			"        MENU_FUNCTION.MENF_STATE_FILE,         " +
			"        MENU_FUNCTION.MENF_ACTION_URL,         " +
			"        MENU_LINK.LCOUNT                       " +
			" FROM   MENU_LINK                              " +
			"        INNER JOIN      MENU_NODE     ON MENU_NODE.MENU_ID     = MENU_LINK.MENU_ID_TO        " +
			"        LEFT OUTER JOIN MENU_FUNCTION ON MENU_FUNCTION.MENF_ID = MENU_NODE.MENF_ID    " +
			" WHERE MENU_LINK.MENU_ID_FROM = ?       " +
			" AND MENU_LINK.MENU_ID_TO = ?      ";
		return s;
    }

    /**
     * Parameter order must follow the placeholders: from-id first, then to-id.
     */
    public Object[] populateFetchByMenuIdFromMenuIdToStatement(
            ITransactionContext transactionContext, PrimaryKey menuIdFrom,
            PrimaryKey menuIdTo) throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = new Object[2];


        int i = 0;
        params[i++] = menuIdFrom == null ? null : ((SimplePrimaryKey) menuIdFrom).getId();
        params[i++] = menuIdTo == null ? null : ((SimplePrimaryKey) menuIdTo).getId();



        return params;
    }

    /**
     * Statement 1 is the only update statement. The result is the entity returned by updateImpl.
     */
    public PersistenceEntity update(ITransactionContext transactionContext,
            PersistenceEntity dto) throws PersistenceException
    {

        dto = updateImpl(transactionContext, dto, 1);



        return dto;
    }

    /**
     * Writes the sequence and increments LCOUNT in the database, but only where the row still
     * holds the count that was bound. If another write has changed LCOUNT, no row matches. Any
     * other number raises an Error rather than an exception.
     */
    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                return  "UPDATE MENU_LINK                           " +
                        " SET MENU_LINK.MENL_SEQUENCE_NO  = ? ,      " +
                        " MENU_LINK.LCOUNT   = MENU_LINK.LCOUNT + 1 " +
			            " WHERE MENU_LINK.MENU_ID_FROM = ?          " +
                        " AND MENU_LINK.MENU_ID_TO = ?           " +
						" AND MENU_LINK.LCOUNT = ?           ";
            default:
                throw new Error("Invalid statement number");
        }
    }
       
    /**
     * Binds the sequence, from-id, to-id and count in the order of the UPDATE placeholders. The
     * DTO is changed during this step, before the statement is run.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext,
            PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;


        switch (statementNumber)
        {
            case 1:
                params = new Object[4];

                MenuItemDTO menuItemDTO = (MenuItemDTO) dto;


                int i = 0;
                // An int value is boxed so that it can go into the Object parameter array.
                params[i++] = new Integer(menuItemDTO.getDisplaySequence());
                params[i++] = menuItemDTO.getMenuIdFrom() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdFrom()).getId();
                params[i++] = menuItemDTO.getMenuIdTo() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdTo()).getId();
                // This is the current count, bound before the increment below. It is the value the
                // WHERE clause compares with the database.
                params[i++] = menuItemDTO.getLCount();

                // Advances the DTO's count by Constants.ONE to mirror LCOUNT + 1 in the SQL. For
                // example, 4 is bound and the DTO is left holding 4 plus ONE. A DTO whose count is
                // null fails here with a NullPointerException.
                dto.setLCount(dto.getLCount().add(Constants.ONE));

                // The DTO is marked persisted here, while the parameters are still being built.
                dto.setPersisted();
                return params;

            default:
                // Unknown numbers raise an SQLException here, whereas getUpdateStatement raises an
                // Error.
                throw new SQLException("Invalid statement number");
        }
    }
    

    /**
     * Inserts through createImpl with statement 1. The result is the entity returned by
     * createImpl.
     */
    public PersistenceEntity create(ITransactionContext transactionContext,
            PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);


        return dto;
    }
    

        /**
         * Inserts only the MENU_LINK row. The target MENU_NODE must already exist for fetches to
         * return the link, because of their inner join.
         */
        public String getCreateStatement(int statementNumber) 
        {
    		switch (statementNumber) 
    		{
    			case 1:
    				return  "INSERT INTO MENU_LINK                    " +
    				        " ( MENU_LINK.MENU_ID_FROM,              " + 
				            " MENU_LINK.MENU_ID_TO,                " + 
				            " MENU_LINK.MENL_SEQUENCE_NO,          " + 
				            " MENU_LINK.LCOUNT   )          " + 
					  		"       VALUES(?,?,?,?) ";
    			default:
    				throw new Error("Invalid statement number");
    		}
        }
        

    /**
     * For statement 1 the DTO gets no generated key. A link is identified by its from-id and
     * to-id, which the caller supplies.
     */
    protected void populateDTOWithPrimaryKey (ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws PersistenceException
     {
        switch (statementNumber)
        {
            case 1:
                    return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    

    /**
     * Draws the next value from MENU_LINK_SEQ for statement 1. The INSERT binds no such id.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, 
            PersistenceEntity dto, int statementNumber) throws PersistenceException
    { 

        switch (statementNumber)
        {
            case 1:
                    return getNextDatabaseId(transactionContext, "MENU_LINK_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Binds from-id, to-id, sequence and count in the order of the VALUES placeholders.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext,
            PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;


        switch (statementNumber)
        {
            case 1:

                params = new Object[4];


                MenuItemDTO menuItemDTO = (MenuItemDTO) dto;


                int i = 0;
                // The count is forced to Constants.ZERO whatever the DTO held, so every new link
                // starts from the same version.
                menuItemDTO.setLCount(Constants.ZERO);
                params[i++] = menuItemDTO.getMenuIdFrom() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdFrom()).getId();
                params[i++] = menuItemDTO.getMenuIdTo() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdTo()).getId();
                params[i++] = new Integer(menuItemDTO.getDisplaySequence());
                params[i++] = menuItemDTO.getLCount();


                // The DTO is marked persisted while the parameters are being built, before the
                // INSERT runs.
                dto.setPersisted();
                return params;

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
       
    public void delete(ITransactionContext transactionContext,
            PersistenceEntity dto) throws PersistenceException
    {

        deleteImpl(transactionContext, dto, 1);
    }
    
        /**
         * Deletes the link only while its LCOUNT still equals the bound count. If another write
         * has incremented LCOUNT, no row matches.
         */
        public String getDeleteStatement(int statementNumber)
        {
            switch (statementNumber)
            {
                case 1:
                    return  "DELETE FROM MENU_LINK              " +
                            " WHERE MENU_LINK.MENU_ID_FROM = ?    " +
                            " AND MENU_LINK.MENU_ID_TO = ?      " +
                            " AND MENU_LINK.LCOUNT = ?      ";

                default:
                    throw new Error("Invalid statement number");
            }
        }

    /**
     * Binds the DTO's current count, not the old one. After an update has advanced both the
     * database and the DTO, a later delete therefore still matches.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext,
            PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;


        switch (statementNumber)
        {
            case 1:
                
                params = new Object[3];


                MenuItemDTO menuItemDTO = (MenuItemDTO) dto;


                int i = 0;
                params[i++] = menuItemDTO.getMenuIdFrom() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdFrom()).getId();
                params[i++] = menuItemDTO.getMenuIdTo() == null ? null : ((SimplePrimaryKey) menuItemDTO.getMenuIdTo()).getId();
                // A null count is bound as null, and LCOUNT = NULL never matches in SQL, so no row
                // is deleted.
                params[i++] = menuItemDTO.getLCount();



                return params;

            default:
                throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Behaves like fetchByMenuId, including the start, null and zero-blockSize rules, but returns
     * only links whose target node has no MENF_ID.
     */
    public RecordBlock fetchByMenuIdMenusOnly(ITransactionContext transactionContext,
            PrimaryKey menuIdFrom, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }


        if (menuIdFrom == null) {
            throw new IllegalArgumentException("menuIdFrom cannot be null");
        }

  
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;


        if (blockSize != 0)
        {
            try
            {


                Object[] params = this.populateFetchByMenuIdMenusOnlyStatement(transactionContext, menuIdFrom);
                list = jdbctemplate.query(
                        getFetchByMenuIdMenusOnlyStatement(), params, this
                                .getArgumentTypes(params), 
                        this.createRowMapper());

                recordBlock = new RecordBlock(list, start, blockSize, 0,
                        start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }


        return recordBlock;
    }


    /**
     * Four typed nulls take the places of the function columns, keeping the nine-column order that
     * createDTO reads by position. No join to MENU_FUNCTION is needed because MENF_ID IS NULL
     * excludes nodes that have one.
     */
    public String getFetchByMenuIdMenusOnlyStatement()
    {
        String s = 
			" SELECT MENU_LINK.MENU_ID_FROM,              " +
			"        MENU_LINK.MENU_ID_TO,                " +
			"        MENU_NODE.MENU_TITLE,                " +
			"        MENU_LINK.MENL_SEQUENCE_NO,          " +
			"        cast(null as integer),               " +
			"        cast(null as integer),               " +
			"        cast(null as integer),               " +
			"        cast(null as integer),               " +
			"        MENU_LINK.LCOUNT               " +
			" FROM   MENU_LINK                            " +
			"        INNER JOIN MENU_NODE ON MENU_NODE.MENU_ID = MENU_LINK.MENU_ID_TO " +
			" WHERE MENU_LINK.MENU_ID_FROM = ?                         " +
			" AND MENU_NODE.MENF_ID IS NULL                            ";
		return s;
    }

    /**
     * Builds one parameter for the single placeholder, with the same cast rule as the other
     * populate methods.
     */
    public Object[] populateFetchByMenuIdMenusOnlyStatement(
            ITransactionContext transactionContext, PrimaryKey menuIdFrom)
            throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = new Object[1];


        int i = 0;
        params[i++] = menuIdFrom == null ? null : ((SimplePrimaryKey) menuIdFrom).getId();



        return params;
    }

    /**
     * An aggregate with no GROUP BY returns one row even when the menu has no links, so a
     * successful query does not return null here. For links with sequences 1, 3 and 7, the DTO
     * holds sequence 7 and the from-key. With no links, the key is null and the sequence is 0.
     */
    public MenuItemDTO fetchByMenuIdMaxSequenceNo(ITransactionContext transactionContext,
            PrimaryKey menuIdFrom)
            throws PersistenceException
    {
        if (menuIdFrom == null) {
            throw new IllegalArgumentException("menuIdFrom cannot be null");
        }

  
        MenuItemDTO dto = null;


        try
        {


            Object[] params = this.populateFetchByMenuIdMaxSequenceNoStatement(transactionContext, menuIdFrom);
            List list = this.jdbctemplate.query(
                    getFetchByMenuIdMaxSequenceNoStatement(), params, this.getArgumentTypes(params), 
                    this.createRowMapper());

            // Because of the single aggregate row, this branch is taken whenever the query
            // succeeds.
            if (list.size() > 0)
            {
                dto = (MenuItemDTO) list.iterator().next();
            }

        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }


        return dto;
    }



    /**
     * Only columns 1 and 4 carry data. The other seven are typed nulls, kept so that createDTO's
     * positional reads line up, and position 9 stands in for LCOUNT.
     */
    public String getFetchByMenuIdMaxSequenceNoStatement()
    {
        String s = 
	        " SELECT MAX(MENU_LINK.MENU_ID_FROM),               " +
	        "        cast(null as integer),                     " +
	        "        cast(null as integer),                     " +
	        "        MAX(MENU_LINK.MENL_SEQUENCE_NO),           " +
	        "        cast(null as integer),                     " +
	        "        cast(null as integer),                     " +
	        "        cast(null as integer),                     " +
	        "        cast(null as integer),                     " +
	        "        cast(null as integer)                      " +
	        " FROM   MENU_LINK                          " +
	        " WHERE MENU_LINK.MENU_ID_FROM = ?         ";
		return s;
    }

    /**
     * Builds one parameter, the id taken from the SimplePrimaryKey.
     */
    public Object[] populateFetchByMenuIdMaxSequenceNoStatement(
            ITransactionContext transactionContext, PrimaryKey menuIdFrom)
            throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = new Object[1];


        int i = 0;
        params[i++] = menuIdFrom == null ? null : ((SimplePrimaryKey) menuIdFrom).getId();



        return params;
   }
 
}
