/*
 * Reads and writes CARD_TYPE rows through Spring JDBC, turning each row into a CardTypeDTO and
 * each DTO back into insert, update and delete arguments. Every query selects the same twelve
 * columns in the same order, and createDTO reads them by position through ResultMapper, copying
 * each loaded value into its old counterpart so getChangeXML can emit before and after values.
 * Each operation pairs a get...Statement method giving the SQL with a populate...Statement method
 * giving the bound arguments in placeholder order. The public entry points either delegate to
 * inherited ...Impl methods with statement number 1 or run the pair on jdbctemplate themselves.
 * Updates and deletes match on both CART_ID and LCOUNT, so a row changed since it was loaded is
 * not matched.
 */
package com.cytelin.v21.star.persistence.cards;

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

public class CardTypeDbDAO extends BaseDbDAO implements ICardTypeDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds an XML fragment for one CARD_TYPE change, tagged with the DTO's action, holding each
     * column's current value beside its _OLD value. Object and string fields are written only when
     * non-null, and string fields pass through formatXML first. The product group and loyalty
     * scheme names are not included.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        CardTypeDTO cardTypeDTO = (CardTypeDTO)dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='CARD_TYPE' action='").append(dto.getAction()).append("'>\n");

        Object value = null;
        value = cardTypeDTO.getPrimaryKey();
        if (value != null)
        {
            buffer.append("    <CART_ID>").append(value).append("</CART_ID>\n");
        }
        value = cardTypeDTO.getOldPrimaryKey();
        if (value != null)
        {
            buffer.append("    <CART_ID_OLD>").append(value).append("</CART_ID_OLD>\n");
        }
        value = formatXML(cardTypeDTO.getName());
        if (value != null)
        {
            buffer.append("    <CART_NAME>").append(value).append("</CART_NAME>\n");
        }
        value = formatXML(cardTypeDTO.getOldName());
        if (value != null)
        {
            buffer.append("    <CART_NAME_OLD>").append(value).append("</CART_NAME_OLD>\n");
        }
        value = formatXML(cardTypeDTO.getDescription());
        if (value != null)
        {
            buffer.append("    <CART_DESC>").append(value).append("</CART_DESC>\n");
        }
        value = formatXML(cardTypeDTO.getOldDescription());
        if (value != null)
        {
            buffer.append("    <CART_DESC_OLD>").append(value).append("</CART_DESC_OLD>\n");
        }
        // Constant and points are primitives, so they have no null check and always produce an
        // element, even when unchanged.
        buffer.append("    <CART_CONST>").append(cardTypeDTO.getConstant()).append("</CART_CONST>\n");
        buffer.append("    <CART_CONST_OLD>").append(cardTypeDTO.getOldConstant()).append("</CART_CONST_OLD>\n");
        value = formatXML(cardTypeDTO.getMask());
        if (value != null)
        {
            buffer.append("    <CART_MASK>").append(value).append("</CART_MASK>\n");
        }
        value = formatXML(cardTypeDTO.getOldMask());
        if (value != null)
        {
            buffer.append("    <CART_MASK_OLD>").append(value).append("</CART_MASK_OLD>\n");
        }
        value = cardTypeDTO.getOrgUnit();
        if (value != null)
        {
            buffer.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
        }
        value = cardTypeDTO.getOldOrgUnit();
        if (value != null)
        {
            buffer.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
        }
        // Points is written as 1 or 0, the same encoding createDTO reads back with getInt(...) ==
        // 1; for example true now and false before gives <CART_POINTS>1</CART_POINTS> and
        // <CART_POINTS_OLD>0</CART_POINTS_OLD>.
        buffer.append("    <CART_POINTS>").append(cardTypeDTO.getPoints() ? 1 : 0).append("</CART_POINTS>\n");
        buffer.append("    <CART_POINTS_OLD>").append(cardTypeDTO.getOldPoints() ? 1 : 0).append("</CART_POINTS_OLD>\n");
        value = cardTypeDTO.getOwner();
        if (value != null)
        {
            buffer.append("    <CART_OWNER_ID>").append(value).append("</CART_OWNER_ID>\n");
        }
        value = cardTypeDTO.getOldOwner();
        if (value != null)
        {
            buffer.append("    <CART_OWNER_ID_OLD>").append(value).append("</CART_OWNER_ID_OLD>\n");
        }
        value = formatXML(cardTypeDTO.getOwnerType());
        if (value != null)
        {
            buffer.append("    <CART_OWNER_TYPE>").append(value).append("</CART_OWNER_TYPE>\n");
        }
        value = formatXML(cardTypeDTO.getOldOwnerType());
        if (value != null)
        {
            buffer.append("    <CART_OWNER_TYPE_OLD>").append(value).append("</CART_OWNER_TYPE_OLD>\n");
        }
        value = cardTypeDTO.getLCount();
        if (value != null)
        {
            buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        // createDTO sets no old lock count, so this element is written only if other code has set
        // one.
        value = cardTypeDTO.getOldLCount();
        if (value != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper. A PersistenceException is rethrown as an
     * SQLException carrying only its message, because mapRow may throw only SQLException; the
     * original exception is not attached as the cause.
     */
    protected final static class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Wraps a numeric id in a SimplePrimaryKey, passing null through so a NULL id column becomes a
     * null key rather than a key holding null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        if (id == null)
        {
            return null;
        }
        return new SimplePrimaryKey(id);
    }

    /**
     * Reads one row in the fixed column order of every SELECT in this class: id, name,
     * description, constant, mask, org unit, points, owner id, owner type, lock count, product
     * group name, loyalty scheme name. index starts at 1 because JDBC columns are 1-based and is
     * bumped once per column, so adding or reordering a selected column needs the same change
     * here.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;
        CardTypeDTO cardTypeDTO = CardTypeDTOHome.create();
        cardTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old field is set from the value just loaded, so right after loading the current and
        // old values match until a setter changes the current one.
        cardTypeDTO.setOldPrimaryKey(cardTypeDTO.getPrimaryKey());
        cardTypeDTO.setName(rs.getString(index++));
        cardTypeDTO.setOldName(cardTypeDTO.getName());
        cardTypeDTO.setDescription(rs.getString(index++));
        cardTypeDTO.setOldDescription(cardTypeDTO.getDescription());
        // getInt returns 0 for a NULL column, so a NULL constant loads as 0.
        cardTypeDTO.setConstant(rs.getInt(index++));
        cardTypeDTO.setOldConstant(cardTypeDTO.getConstant());
        cardTypeDTO.setMask(rs.getString(index++));
        cardTypeDTO.setOldMask(cardTypeDTO.getMask());
        cardTypeDTO.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
        cardTypeDTO.setOldOrgUnit(cardTypeDTO.getOrgUnit());
        // Only a stored 1 reads as true; 0, NULL (read as 0) or any other number reads as false.
        cardTypeDTO.setPoints(rs.getInt(index++) == 1);
        cardTypeDTO.setOldPoints(cardTypeDTO.getPoints());
        cardTypeDTO.setOwner(simplePrimaryKey(rs.getBigDecimal(index++)));
        cardTypeDTO.setOldOwner(cardTypeDTO.getOwner());
        cardTypeDTO.setOwnerType(rs.getString(index++));
        cardTypeDTO.setOldOwnerType(cardTypeDTO.getOwnerType());
        // The lock count gets no old copy; it is the value that update and delete bind in their
        // LCOUNT = ? condition.
        cardTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Columns 11 and 12 come from the correlated subselects, which test different owner types,
        // so at most one of these two names is non-null for any row.
        cardTypeDTO.setProductGroupName(rs.getString(index++));
        cardTypeDTO.setOldProductGroupName(cardTypeDTO.getProductGroupName());
        cardTypeDTO.setLoyaltySchemeName(rs.getString(index++));
        cardTypeDTO.setOldLoyaltySchemeName(cardTypeDTO.getLoyaltySchemeName());
        cardTypeDTO.setLoaded();
        cardTypeDTO.setPersisted();
        return cardTypeDTO;
    }

    /**
     * Delegates to the inherited fetchAllImpl with the caller's paging values.
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    public String getFetchAllStatement()
    {
        // The two subselects resolve the owner's name by owner type: with CART_OWNER_TYPE 'P' and
        // CART_OWNER_ID 7, the first returns the PRODUCT_GROUP name with PRGP_ID 7 and the second
        // returns NULL; with 'L' the roles swap; with any other type both are NULL.
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart ORDER BY cart.CART_NAME ASC";
        return sql;
    }

    /**
     * The fetch-all SQL has no placeholders, so there are no arguments and null is returned.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = null;
        return values;
    }

    /**
     * Returns card types with the given owner type, ordered by name. start must be at least 1 and
     * ownerType non-null; a blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying. The
     * query has no row limit, so every matching row goes into the block whatever start and
     * blockSize are.
     */
    public RecordBlock fetchByOwnerType(ITransactionContext transactionContext, String ownerType, int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (ownerType == null)
        {
            throw new IllegalArgumentException("ownerType cannot be null");
        }

        List content = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object values[] = populateFetchByOwnerTypeStatement(transactionContext, ownerType);
                content = jdbctemplate.query(getFetchByOwnerTypeStatement(), values, getArgumentTypes(values), createRowMapper());
                // The last record number is start + size - 1; for example start 1 with 5 rows
                // gives 5, and start 1 with no rows gives 0.
                recordBlock = new RecordBlock(content, start, blockSize, 0, start + content.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException is rethrown unchanged so the catch-all below does not wrap
                // it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure inside the query, including SQL errors from the template, is
                // logged and wrapped, so it reaches callers as a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchByOwnerTypeStatement()
    {
        // Same column list and order as fetch-all, filtered by an exact match on the bound owner
        // type.
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart WHERE cart.CART_OWNER_TYPE=? ORDER BY cart.CART_NAME ASC";
        return sql;
    }

    public Object[] populateFetchByOwnerTypeStatement(ITransactionContext transactionContext, String ownerType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = new Object[1];
        int index = 0;
        values[index++] = ownerType;
        return values;
    }

    /**
     * Delegates to the inherited fetchByPrimaryKeyImpl.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart WHERE cart.CART_ID=?";
        return sql;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = new Object[1];
        int index = 0;
        // A non-null key must be a SimplePrimaryKey or the cast throws ClassCastException; a null
        // key binds NULL, and CART_ID = NULL matches no row in SQL.
        values[index++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());
        return values;
    }

    /**
     * Looks up a card type by its integer constant and returns the first matching row, or null
     * when none match. The SQL has no ORDER BY, so if several rows share the constant, which one
     * comes first is up to the database.
     */
    public CardTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant) throws PersistenceException
    {
        CardTypeDTO dto = null;
        try
        {
            Object values[] = populateFetchByConstantStatement(transactionContext, constant);
            List results = jdbctemplate.query(getFetchByConstantStatement(), values, getArgumentTypes(values), createRowMapper());
            if (results.size() > 0)
            {
                dto = (CardTypeDTO)(results.iterator().next());
            }
            return dto;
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

    public String getFetchByConstantStatement()
    {
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart WHERE cart.CART_CONST=?";
        return sql;
    }

    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, int constant) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = new Object[1];
        int index = 0;
        // The int is boxed because the argument array holds objects.
        values[index++] = new Integer(constant);
        return values;
    }

    /**
     * Looks up a card type by exact name, rejecting a null name up front, and returns the first
     * matching row or null. As with fetchByConstant, duplicate names come back in no defined
     * order.
     */
    public CardTypeDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException
    {
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        CardTypeDTO dto = null;
        try
        {
            Object values[] = populateFetchByNameStatement(transactionContext, name);
            List results = jdbctemplate.query(getFetchByNameStatement(), values, getArgumentTypes(values), createRowMapper());
            if (results.size() > 0)
            {
                dto = (CardTypeDTO)(results.iterator().next());
            }
            return dto;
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

    public String getFetchByNameStatement()
    {
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart WHERE cart.CART_NAME = ?";
        return sql;
    }

    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = new Object[1];
        int index = 0;
        values[index++] = name;
        return values;
    }

    /**
     * Returns card types whose name or description matches, each pattern built by
     * populateSearchByNameStatement from its search type. start must be at least 1 and both
     * strings non-null; a blockSize of 0 returns RecordBlock.EMPTY_BLOCK. As in fetchByOwnerType,
     * all matching rows are returned whatever start and blockSize are.
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int nameSearchType, String description, int descriptionSearchType, int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (description == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }

        List content = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object values[] = populateSearchByNameStatement(transactionContext, name, nameSearchType, description, descriptionSearchType);
                content = jdbctemplate.query(getSearchByNameStatement(), values, getArgumentTypes(values), createRowMapper());
                recordBlock = new RecordBlock(content, start, blockSize, 0, start + content.size() - 1);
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

    public String getSearchByNameStatement()
    {
        // UPPER on both sides makes each LIKE case-insensitive, and the CASTs give the two
        // parameters declared VARCHAR types of 50 and 255 characters. Because the conditions are
        // joined by OR, description "%" with type 0 matches every row whose description is
        // non-null, whatever the name.
        String sql = "SELECT cart.CART_ID,cart.CART_NAME,cart.CART_DESC,cart.CART_CONST,cart.CART_MASK,cart.ORGU_ID,cart.CART_POINTS,cart.CART_OWNER_ID,cart.CART_OWNER_TYPE,cart.LCOUNT,(SELECT prgp.PRGP_NAME FROM PRODUCT_GROUP prgp WHERE prgp.PRGP_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='P'),(SELECT loys.LOYS_NAME FROM LOYALTY_SCHEME loys WHERE loys.LOYS_ID=cart.CART_OWNER_ID AND cart.CART_OWNER_TYPE='L') FROM CARD_TYPE cart WHERE UPPER(cart.CART_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(cart.CART_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY cart.CART_NAME ASC";
        return sql;
    }

    /**
     * Turns each search string into a LIKE pattern by its type code: 0 leaves it as is, 1 appends
     * %, 2 prepends %, 3 wraps it in %. For example name "gold" with type 1 binds "gold%", and
     * description "card" with type 3 binds "%card%". Any other code throws
     * UnknownSearchTypeException. Characters such as % or _ already in the input keep their LIKE
     * meaning.
     */
    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int nameSearchType, String description, int descriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object values[] = new Object[2];
        int index = 0;
        switch (nameSearchType)
        {
        // EQUALS still runs through LIKE, so it is an exact but case-insensitive match unless the
        // input holds wildcards.
        case 0:
            // EQUALS
            // already equal
            break;
        case 1:
            // STARTS_WITH
            name = name + '%';
            break;
        case 2:
            // ENDS_WITH
            name = '%' + name;
            break;
        case 3:
            // CONTAINS
            name = '%' + name + '%';
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        values[index++] = name;
        switch (descriptionSearchType)
        {
        case 0:
            // EQUALS
            // already equal
            break;
        case 1:
            // STARTS_WITH
            description = description + '%';
            break;
        case 2:
            // ENDS_WITH
            description = '%' + description;
            break;
        case 3:
            // CONTAINS
            description = '%' + description + '%';
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        // Name is stored first and description second, matching the order of the two placeholders.
        values[index++] = description;
        return values;
    }

    /**
     * Inserts through the inherited createImpl using statement number 1, the only number the
     * create methods here accept.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Only statement 1 exists; any other number throws Error, which blocks catching Exception do
     * not catch.
     */
    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            {
            String sql = "INSERT INTO CARD_TYPE (CART_ID,CART_NAME,CART_DESC,CART_CONST,CART_MASK,ORGU_ID,CART_POINTS,CART_OWNER_ID,CART_OWNER_TYPE,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?)";
            return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Stores on the DTO the key that getPrimaryKey draws for statement 1. populateCreateStatement
     * reads the DTO's key, so this has to happen before the arguments are built or CART_ID is
     * bound as NULL.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            ((CardTypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            return;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            // The key comes from the CARD_TYPE_SEQ sequence through the inherited
            // getNextDatabaseId.
            return getNextDatabaseId(transactionContext, "CARD_TYPE_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Builds the ten insert arguments in column order. The lock count is forced to zero first, so
     * each new row starts at LCOUNT 0 and the DTO holds the same value for its first update or
     * delete. The DTO is marked persisted here, while the arguments are built.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object values[] = null;
        switch (statementNumber)
        {
        case 1:
            {
            values = new Object[10];
            CardTypeDTO cardTypeDTO = (CardTypeDTO) dto;
            int index = 0;
            cardTypeDTO.setLCount(Constants.ZERO);
            values[index++] = (cardTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getPrimaryKey()).getId());
            values[index++] = cardTypeDTO.getName();
            values[index++] = cardTypeDTO.getDescription();
            values[index++] = new java.lang.Integer(cardTypeDTO.getConstant());
            values[index++] = cardTypeDTO.getMask();
            values[index++] = (cardTypeDTO.getOrgUnit() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getOrgUnit()).getId());
            // Points is bound as a Boolean; createDTO reads it back with getInt, treating only 1
            // as true.
            values[index++] = new Boolean(cardTypeDTO.getPoints());
            values[index++] = (cardTypeDTO.getOwner() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getOwner()).getId());
            values[index++] = cardTypeDTO.getOwnerType();
            values[index++] = cardTypeDTO.getLCount();
            dto.setPersisted();
            return values;
            }
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Updates through the inherited updateImpl with statement number 1.
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            {
            // Only name, description and points change; CART_ID is set to the same key that the
            // WHERE clause matches. LCOUNT is raised by one in the row, and the row is matched
            // only if its LCOUNT still equals the bound value.
            String sql = "UPDATE CARD_TYPE SET CART_ID=?,CART_NAME=?,CART_DESC=?,CART_POINTS=?,LCOUNT=LCOUNT+1 WHERE CART_ID = ? AND LCOUNT = ?";
            return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = null;
        switch (statementNumber)
        {
        case 1:
            {
            values = new Object[6];
            CardTypeDTO cardTypeDTO = (CardTypeDTO) dto;
            int index = 0;
            values[index++] = (cardTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getPrimaryKey()).getId());
            values[index++] = cardTypeDTO.getName();
            values[index++] = cardTypeDTO.getDescription();
            values[index++] = new Boolean(cardTypeDTO.getPoints());
            values[index++] = (cardTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getPrimaryKey()).getId());
            // Binds the lock count the DTO holds, then raises the DTO's copy by one to equal the
            // row's new LCOUNT; for example 3 is bound, the row becomes 4 and the DTO holds 4.
            // getLCount must not be null here or add throws NullPointerException.
            values[index++] = cardTypeDTO.getLCount();
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();
            return values;
            }
        default:
            throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Deletes through the inherited deleteImpl with statement number 1.
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            {
            // Matching on LCOUNT as well as CART_ID means a DTO holding a stale lock count deletes
            // nothing.
            String sql = "DELETE FROM CARD_TYPE WHERE CART_ID = ? AND LCOUNT = ?";
            return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object values[] = null;
        switch (statementNumber)
        {
        case 1:
            {
            // Arguments are the key and the current lock count in placeholder order; unlike
            // update, the DTO's lock count is left as is.
            values = new Object[2];
            CardTypeDTO cardTypeDTO = (CardTypeDTO) dto;
            int index = 0;
            values[index++] = (cardTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cardTypeDTO.getPrimaryKey()).getId());
            values[index++] = cardTypeDTO.getLCount();
            return values;
            }
        default:
            throw new SQLException("Invalid statement number");
        }
    }

}
