package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 *
 * This class will encapsulate all the database and persistence functionality required to persist the state of an
 * address in the database.
 **/
public class AddressDbDAO extends BaseDbDAO implements IAddressDAO {


  /**
   * Returns the version of the database schema required by this DAO.
   * @return the version of the database schema required by this DAO
   */
  public String getRequiredSchemaVersion()
  {
    //Assuming X.Y.Z format
    return "3.35.0";
  }

  /**
   * Returns XML representing the changes made to this DTO.
   *
   * @param dto  The DTO to be committed
   * @return String Change XML
   * @exception UnsupportedMethodException
   */
  public String getChangeXML (PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any entity that is not an AddressDTO throws ClassCastException here.
        AddressDTO addressDTO = (AddressDTO)dto;

        StringBuffer buf = new StringBuffer();
        buf.append("  <table name='ADDRESS' action='");
        // The action goes into the attribute as returned, without passing through formatXML.
        buf.append(dto.getAction());
        buf.append("'>\n");
        Object data = null;


        // Primary Key
        data = addressDTO.getPrimaryKey();
        // A null value leaves its element out entirely, so a missing element means null, not an
        // empty value. Keys are written with their own string form and do not pass through
        // formatXML.
        if (data!=null)
        {
          buf.append("    <ADDR_ID>").append(data).append("</ADDR_ID>\n");
        }

        data = addressDTO.getOldPrimaryKey();
        if (data!=null)
        {
          buf.append("    <ADDR_ID_OLD>").append(data).append("</ADDR_ID_OLD>\n");
        }

        // OwnerId
        data = addressDTO.getOwnerId();
        if (data!=null)
        {
          buf.append("    <ADDR_OWNER_ID>").append(data).append("</ADDR_OWNER_ID>\n");
        }

        data = addressDTO.getOldOwnerId();
        if (data!=null)
        {
          buf.append("    <ADDR_OWNER_ID_OLD>").append(data).append("</ADDR_OWNER_ID_OLD>\n");
        }

        // Preferred
        buf.append("    <ADDR_PREFERRED>").append(addressDTO.getPreferred()? 1:0).append("</ADDR_PREFERRED>\n");
        // Boolean fields are always written, as 1 or 0, even when unchanged.
        buf.append("    <ADDR_PREFERRED_OLD>").append(addressDTO.getOldPreferred()? 1:0).append("</ADDR_PREFERRED_OLD>\n");

        // SUB Type Identifier
        data = addressDTO.getSubTypeId();
        if (data!=null)
        {
          buf.append("    <ADDS_ID>").append(data).append("</ADDS_ID>\n");
        }

        data = addressDTO.getOldSubTypeId();
        if (data!=null)
        {
          buf.append("    <ADDS_ID_OLD>").append(data).append("</ADDS_ID_OLD>\n");
        }

        // Address Type Id
        data = addressDTO.getTypeId();
        // Type and sub type names and constants are not written. They come from the joined
        // ADDRESS_TYPE and ADDRESS_SUB_TYPE tables, not from ADDRESS columns.
        if (data!=null)
        {
          buf.append("    <ADDT_ID>").append(data).append("</ADDT_ID>\n");
        }

        data = addressDTO.getOldTypeId();
        if (data!=null)
        {
          buf.append("    <ADDT_ID_OLD>").append(data).append("</ADDT_ID_OLD>\n");
        }

        // Lines
        data = formatXML(addressDTO.getLine1());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_1>").append(data).append("</ADDR_LINE_1>\n");
        }
        data = formatXML(addressDTO.getOldLine1());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_1_OLD>").append(data).append("</ADDR_LINE_1_OLD>\n");
        }

        data = formatXML(addressDTO.getLine2());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_2>").append(data).append("</ADDR_LINE_2>\n");
        }
        data = formatXML(addressDTO.getOldLine2());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_2_OLD>").append(data).append("</ADDR_LINE_2_OLD>\n");
        }

        data = formatXML(addressDTO.getLine3());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_3>").append(data).append("</ADDR_LINE_3>\n");
        }
        data = formatXML(addressDTO.getOldLine3());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_3_OLD>").append(data).append("</ADDR_LINE_3_OLD>\n");
        }

        data = formatXML(addressDTO.getLine4());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_4>").append(data).append("</ADDR_LINE_4>\n");
        }
        data = formatXML(addressDTO.getOldLine4());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_4_OLD>").append(data).append("</ADDR_LINE_4_OLD>\n");
        }

        data = formatXML(addressDTO.getLine5());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_5>").append(data).append("</ADDR_LINE_5>\n");
        }
        data = formatXML(addressDTO.getOldLine5());
        if (data!=null)
        {
          buf.append("    <ADDR_LINE_5_OLD>").append(data).append("</ADDR_LINE_5_OLD>\n");
        }

        // Contact Details
        data = formatXML(addressDTO.getEmail());
        if (data!=null)
        {
          buf.append("    <ADDR_EMAIL>").append(data).append("</ADDR_EMAIL>\n");
        }
        data = formatXML(addressDTO.getOldEmail());
        if (data!=null)
        {
          buf.append("    <ADDR_EMAIL_OLD>").append(data).append("</ADDR_EMAIL_OLD>\n");
        }

        data = formatXML(addressDTO.getPostalCode());
        if (data!=null)
        {
          buf.append("    <ADDR_POSTAL_REF>").append(data).append("</ADDR_POSTAL_REF>\n");
        }
        data = formatXML(addressDTO.getOldPostalCode());
        if (data!=null)
        {
          buf.append("    <ADDR_POSTAL_REF_OLD>").append(data).append("</ADDR_POSTAL_REF_OLD>\n");
        }

        data = formatXML(addressDTO.getTelephone());
        if (data!=null)
        {
          buf.append("    <ADDR_TELEPHONE>").append(data).append("</ADDR_TELEPHONE>\n");
        }
        data = formatXML(addressDTO.getOldTelephone());
        if (data!=null)
        {
          buf.append("    <ADDR_TELEPHONE_OLD>").append(data).append("</ADDR_TELEPHONE_OLD>\n");
        }

        data = formatXML(addressDTO.getMobile());
        if (data!=null)
        {
          buf.append("    <ADDR_MOBILE_TELE>").append(data).append("</ADDR_MOBILE_TELE>\n");
        }
        data = formatXML(addressDTO.getOldMobile());
        if (data!=null)
        {
          buf.append("    <ADDR_MOBILE_TELE_OLD>").append(data).append("</ADDR_MOBILE_TELE_OLD>\n");
        }

        data = formatXML(addressDTO.getPager());
        if (data!=null)
        {
          buf.append("    <ADDR_PAGER>").append(data).append("</ADDR_PAGER>\n");
        }
        data = formatXML(addressDTO.getOldPager());
        if (data!=null)
        {
          buf.append("    <ADDR_PAGER_OLD>").append(data).append("</ADDR_PAGER_OLD>\n");
        }

        data = formatXML(addressDTO.getTelex());
        if (data!=null)
        {
          buf.append("    <ADDR_TELEX>").append(data).append("</ADDR_TELEX>\n");
        }
        data = formatXML(addressDTO.getOldTelex());
        if (data!=null)
        {
          buf.append("    <ADDR_TELEX_OLD>").append(data).append("</ADDR_TELEX_OLD>\n");
        }

        data = formatXML(addressDTO.getFax());
        if (data!=null)
        {
          buf.append("    <ADDR_FAX>").append(data).append("</ADDR_FAX>\n");
        }
        data = formatXML(addressDTO.getOldFax());
        if (data!=null)
        {
          buf.append("    <ADDR_FAX_OLD>").append(data).append("</ADDR_FAX_OLD>\n");
        }

        data = formatXML(addressDTO.getUrl());
        if (data!=null)
        {
          buf.append("    <ADDR_URL>").append(data).append("</ADDR_URL>\n");
        }
        data = formatXML(addressDTO.getOldUrl());
        if (data!=null)
        {
          buf.append("    <ADDR_URL_OLD>").append(data).append("</ADDR_URL_OLD>\n");
        }

        // Ex-Directory
        buf.append("    <ADDR_IS_EX_DIRECT>").append(addressDTO.getExDirectory()? 1:0).append("</ADDR_IS_EX_DIRECT>\n");
        buf.append("    <ADDR_IS_EX_DIRECT_OLD>").append(addressDTO.getOldExDirectory()? 1:0).append("</ADDR_IS_EX_DIRECT_OLD>\n");

        // MonthsAtAddress
        buf.append("    <ADDR_MONTH_AT_ADDR>").append(addressDTO.getMonthsAtAddress()).append("</ADDR_MONTH_AT_ADDR>\n");
        // Months at address is a primitive, so both elements are always written; a value never set
        // appears as 0.
        buf.append("    <ADDR_MONTH_AT_ADDR_OLD>").append(addressDTO.getOldMonthsAtAddress()).append("</ADDR_MONTH_AT_ADDR_OLD>\n");

        // ContactRef
        data = formatXML(addressDTO.getContactRef());
        if (data!=null)
        {
          buf.append("    <ADDR_CONTACT_REF>").append(data).append("</ADDR_CONTACT_REF>\n");
        }
        data = formatXML(addressDTO.getOldContactRef());
        if (data!=null)
        {
          buf.append("    <ADDR_CONTACT_REF_OLD>").append(data).append("</ADDR_CONTACT_REF_OLD>\n");
        }

        // DateCreated
        data = PersistenceDates.javaSqlTimestampString(addressDTO.getDateCreated());
        // Dates are converted with PersistenceDates.javaSqlTimestampString, and the element is
        // written only when that returns non-null.
        if (data!=null)
        {
          buf.append("    <ADDR_DATE_CREATED>").append(data).append("</ADDR_DATE_CREATED>\n");
        }
        data = PersistenceDates.javaSqlTimestampString(addressDTO.getOldDateCreated());
        if (data!=null)
        {
          buf.append("    <ADDR_DATE_CREATED_OLD>").append(data).append("</ADDR_DATE_CREATED_OLD>\n");
        }

         // LCount
        data = addressDTO.getLCount();
        // The lock count is appended directly, without formatXML.
        if (data!=null)
        {
          buf.append("    <LCOUNT>").append(data).append("</LCOUNT>\n");
        }
        data = addressDTO.getOldLCount();
        if (data!=null)
        {
          buf.append("    <LCOUNT_OLD>").append(data).append("</LCOUNT_OLD>\n");
        }

        // End of table
        buf.append("  </table>\n");

        // The fragment is a single table element with no enclosing root, indented two spaces and
        // ending in a newline.
        return buf.toString();
    }


    //------------------------------------------------------------------------
    /**
     * Create a row mapper to allow conversion of ResultSet to the business
     * object
     *
     * @return RowMapper object
     * @exception SQLException
     * @exception PersistenceException
     */
    protected RowMapper createRowMapper()
      throws SQLException, PersistenceException
    {
      // A new mapper is made on every call. ResultMapper holds no state, since it only delegates
      // to the static createDTO.
      return new ResultMapper();
    }


    //------------------------------------------------------------------------
    /**
     * A class that will map the ResultSet to a business object
     */
    protected final static class ResultMapper implements RowMapper
    {
      //----------------------------------------------------------------------
      /**
       * Map the current row of the ResultSet to a business object
       *
       * @param result - A SQL ResultSet object
       * @param rowNum - an int containing the row number
       *
       * @return Object object containing the result set information
       */
      public Object mapRow(ResultSet result, int rowNum) throws SQLException
        {
      // RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
      // converted. Only its message is carried into the new exception.
      try
      {
        return createDTO(result);
      }
      catch (PersistenceException pe)
      {
        throw new SQLException("Problem populating result: " +
                               pe.getMessage());
      }
    }
    }


  //------------------------------------------------------------------------
    /**
     * Create SimplePrimaryKey for the BigDecimal object
     *
     * @param bd The BigDecimal object to populate the SimplePrimaryKey
     *
     * @return SimplePrimaryKey the composed objects
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
      // A null BigDecimal gives a null key rather than a key holding null.
      return (bd == null)? null : new SimplePrimaryKey(bd);
    }


  //------------------------------------------------------------------------
  /**
   * Populate a DTO with data from a ResultSet from the database
   *
   *
   * @return PersistenceEntity a populated business object
   * @exception SQLException
   * @exception PersistenceException
   */
  protected static PersistenceEntity createDTO (ResultSet rs)
          throws SQLException, PersistenceException
  {
    // JDBC columns are 1-based. Every read below takes the next column in turn, so the order of
    // reads must match the column list of the SELECT statements in this class exactly. All six
    // SELECTs share the same 27 columns; adding, removing or moving one means changing every
    // SELECT and this method together.
    int i = 1;

    // Each field is stored twice, as the current value and as the matching Old value. getChangeXML
    // writes both, so right after a load every _OLD element equals its current one.
    AddressDTO addressDTO = AddressDTOHome.create();

    // Primary Key
    addressDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    // simplePrimaryKey turns a NULL column into a null key, so a NULL ADDR_ID, owner, sub type or
    // type id loads as null rather than as a key.
    addressDTO.setOldPrimaryKey(addressDTO.getPrimaryKey());

    // Owner Id
    addressDTO.setOwnerId(simplePrimaryKey(rs.getBigDecimal(i++)));
    addressDTO.setOldOwnerId(addressDTO.getOwnerId());

    // Preferred
    addressDTO.setPreferred(rs.getInt(i++)==1);
    // Only a stored 1 reads as true. Any other number reads as false, and so does NULL, because
    // getInt returns 0 for SQL NULL.
    addressDTO.setOldPreferred(addressDTO.getPreferred());

    // SubType Identifier
    addressDTO.setSubTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
    addressDTO.setOldSubTypeId(addressDTO.getSubTypeId());

    // SubType Name
    addressDTO.setSubTypeName(rs.getString(i++));
    addressDTO.setOldSubTypeName(addressDTO.getSubTypeName());

    // SubType Constant
    addressDTO.setSubTypeConstant(rs.getInt(i++));
    // getInt returns 0 for SQL NULL, so a missing constant here, or in the type constant and
    // months below, cannot be told apart from a stored 0.
    addressDTO.setOldSubTypeConstant(addressDTO.getSubTypeConstant());

    // Type Identifier
    addressDTO.setTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
    addressDTO.setOldTypeId(addressDTO.getTypeId());

    // Type Name
    addressDTO.setTypeName(rs.getString(i++));
    addressDTO.setOldTypeName(addressDTO.getTypeName());

    // Type Constant
    addressDTO.setTypeConstant(rs.getInt(i++));
    addressDTO.setOldTypeConstant(addressDTO.getTypeConstant());

    // Lines
    addressDTO.setLine1(rs.getString(i++));
    addressDTO.setOldLine1(addressDTO.getLine1());

    addressDTO.setLine2(rs.getString(i++));
    addressDTO.setOldLine2(addressDTO.getLine2());

    addressDTO.setLine3(rs.getString(i++));
    addressDTO.setOldLine3(addressDTO.getLine3());

    addressDTO.setLine4(rs.getString(i++));
    addressDTO.setOldLine4(addressDTO.getLine4());

    addressDTO.setLine5(rs.getString(i++));
    addressDTO.setOldLine5(addressDTO.getLine5());

    // Contact Details
    addressDTO.setEmail(rs.getString(i++));
    addressDTO.setOldEmail(addressDTO.getEmail());

    addressDTO.setPostalCode(rs.getString(i++));
    addressDTO.setOldPostalCode(addressDTO.getPostalCode());

    addressDTO.setTelephone(rs.getString(i++));
    addressDTO.setOldTelephone(addressDTO.getTelephone());

    addressDTO.setMobile(rs.getString(i++));
    addressDTO.setOldMobile(addressDTO.getMobile());

    addressDTO.setPager(rs.getString(i++));
    addressDTO.setOldPager(addressDTO.getPager());

    addressDTO.setTelex(rs.getString(i++));
    addressDTO.setOldTelex(addressDTO.getTelex());

    addressDTO.setFax(rs.getString(i++));
    addressDTO.setOldFax(addressDTO.getFax());

    addressDTO.setUrl(rs.getString(i++));
    addressDTO.setOldUrl(addressDTO.getUrl());

    // Ex-Directory
    addressDTO.setExDirectory(rs.getInt(i++)==1);
    addressDTO.setOldExDirectory(addressDTO.getExDirectory());

    // MonthsAtAddress
    addressDTO.setMonthsAtAddress(rs.getInt(i++));
    addressDTO.setOldMonthsAtAddress(addressDTO.getMonthsAtAddress());

    // ContactRef
    addressDTO.setContactRef(rs.getString(i++));
    addressDTO.setOldContactRef(addressDTO.getContactRef());

    // DateCreated
    addressDTO.setDateCreated(PersistenceDates.date(rs.getString(i++)));
    // The creation date is read as a string and converted by PersistenceDates.date, not read as a
    // JDBC timestamp.
    addressDTO.setOldDateCreated(addressDTO.getDateCreated());

    // LCount
    addressDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
    addressDTO.setOldLCount(addressDTO.getLCount());

    //Tell DTO that it has come from a database load
    addressDTO.setLoaded();

    //Tell DTO that it is persisted, so that it is not created twice
    addressDTO.setPersisted();

    // Like every other field, the Old lock count is recorded. getChangeXML writes LCOUNT_OLD only
    // when getOldLCount is non-null.
    return addressDTO;
  }

    //---------------------------------------------------------
  /**
   * Finds the data associated with the persistence entity, using the given primary key.
   *
   * @param primaryKey - The primary key by which the address will be found.
   *
   * @return The found persistence entity
   *
   * @exception PersistenceException
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext tc, PrimaryKey primaryKey) throws PersistenceException
  {
    // The SQL and parameters come from getFetchByPrimaryKeyStatement and
    // populateFetchByPrimaryKeyStatement.
    return fetchByPrimaryKeyImpl(tc, primaryKey);
  }

  /**
   * Get the concrete SQL statement to fetch a class by its primary key.
   *
   * @return the concrete SQL statement
   */
  public String getFetchByPrimaryKeyStatement()
  {
    // The inner-style joins to ADDRESS_TYPE and ADDRESS_SUB_TYPE mean an address whose ADDT_ID or
    // ADDS_ID has no matching row is not returned.
    String concreteStatement = "SELECT " + "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," + "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," + "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," + "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," + "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," + "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," + "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," + "addr.LCOUNT " + "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds " + "WHERE addr.ADDR_ID = ? AND addr.ADDS_ID=adds.ADDS_ID AND addr.ADDT_ID=addt.ADDT_ID";

    return concreteStatement;
  }

  /**
   * Populate the fetch statement
   *
   * @return Object[] containing the parameters for the select statement
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tc, PrimaryKey primaryKey)
         throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[1];
    int i = 0;

    // A null key binds NULL, which matches no row, so fetchByPrimaryKeyImpl finds nothing rather
    // than failing here. A PrimaryKey of any other class than SimplePrimaryKey throws
    // ClassCastException.
    params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();

    return params;
  }


  /**
   * Fetch a block of addresses belonging to the given owner.
   *
   * @param ownerId PrimaryKey
   * @param start int
   * @param blockSize int
   *
   * @return the block of matching addresses
   */
  public RecordBlock fetchByOwnerid(ITransactionContext tc, PrimaryKey ownerId, int start, int blockSize)
    throws PersistenceException
  {
    // start is 1-based; 0 or less is refused before any database access.
    if (start < 1)
      throw new InvalidStartRecordException("start must be at least 1");

    if (ownerId == null)
      throw new IllegalArgumentException("ownerId cannot be null");

    List entityList = new ArrayList();
    RecordBlock recBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. A negative blockSize
    // is not rejected and still runs the query.
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByOwneridStatement(tc, ownerId);

        entityList = jdbctemplate.query(this.getFetchByOwneridStatement(),params,getArgumentTypes(params), createRowMapper());

    		// Neither start nor blockSize limits the query; every matching row is returned and
    		// passed to RecordBlock, with the end index worked out from start and the row count.
    		// With start 1 and 5 rows the end is 5; with start 11 and no rows the end is 10, one
    		// less than start.
    		recBlock = new RecordBlock(entityList, start, blockSize, 0, start + entityList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // PersistenceException is rethrown unchanged so that the generic catch below does not wrap
        // it a second time. Any other failure, including a RuntimeException from the query, is
        // logged and wrapped in a PersistenceException.
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recBlock;
  }

  public String getFetchByOwneridStatement()
  {
    // Same columns as every other SELECT here, filtered on owner. There is no ORDER BY, so the row
    // order in the block depends on the database.
    String concreteStatement = "SELECT " + "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," + "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," + "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," + "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," + "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," + "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," + "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," + "addr.LCOUNT " + "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds " + "WHERE addr.ADDR_OWNER_ID = ? AND addr.ADDS_ID=adds.ADDS_ID AND addr.ADDT_ID=addt.ADDT_ID";

    return concreteStatement;
  }

  public Object[] populateFetchByOwneridStatement(ITransactionContext tc, PrimaryKey ownerId)
         throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[1];
    int i = 0;

    // A null owner would bind NULL and match no row. fetchByOwnerid rejects null before calling
    // this.
    params[i++] = (ownerId == null) ? null : ((SimplePrimaryKey)ownerId).getId();

    return params;
  }

  //------------------------------------------------------------------------
  /**
   * Fetch a block of addresses of the organisation unit with the given code
   * and the given sub type constant.
   *
   * @return the block of matching addresses
   */
  public RecordBlock fetchByOrganisationUnitCodeAndSubTypeConstant
                                                  (ITransactionContext tc, String orguCode, int subTypeConstant, int start, int blockSize)
    throws PersistenceException
  {
    if (start < 1)
      throw new InvalidStartRecordException("start must be at least 1");

    if (orguCode == null)
      throw new IllegalArgumentException("orguCode cannot be null");

    List entityList = new ArrayList();
    RecordBlock recBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByOrganisationUnitCodeAndSubTypeConstantStatement(tc, orguCode, subTypeConstant);
        entityList = jdbctemplate.query(this.getFetchByOrganisationUnitCodeAndSubTypeConstantStatement(), params,getArgumentTypes(params), createRowMapper());
        recBlock = new RecordBlock(entityList, start, blockSize, 0, start + entityList.size() - 1);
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
    return recBlock;
  }

  public String getFetchByOrganisationUnitCodeAndSubTypeConstantStatement()
  {
    // The address type constant 3 is written into the SQL, so the caller cannot choose the type.
    // Only the org unit code and the sub type constant are bound, in that order.
    String concreteStatement = "SELECT " + "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," + "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," + "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," + "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," + "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," + "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," + "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," + "addr.LCOUNT " + "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds, ORG_UNIT orgu " + "WHERE addr.ADDS_ID=adds.ADDS_ID AND addr.ADDT_ID=addt.ADDT_ID AND orgu.ORGU_ID = addr.ADDR_OWNER_ID AND addt.ADDT_CONSTANT = 3 AND orgu.ORGU_CODE = ? AND adds.ADDS_CONSTANT = ?";
    return concreteStatement;
  }

  public Object[] populateFetchByOrganisationUnitCodeAndSubTypeConstantStatement(ITransactionContext tc, String orguCode, int subTypeConstant)
         throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[2];
    int i = 0;
    // The order must follow the placeholders: ORGU_CODE first, then ADDS_CONSTANT.
    params[i++] = orguCode;
    params[i++] = new Integer(subTypeConstant);
    return params;
  }
  //------------------------------------------------------------------------
/*
 *
 * @param personKey  - The person key of the owner of the address
 * @param aTypeConstant
 * @param aSubTypeConstant

   * @return  - AddressDTO - A matching Address DTO
 */
  public AddressDTO fetchByPersonKeyTypeConstantSubTypeConstant(ITransactionContext  transactionContext,
                          PrimaryKey personKey, int aTypeConstant, int aSubTypeConstant)
                          throws PersistenceException
  {
    if (personKey == null)
      throw new IllegalArgumentException("ownerId cannot be null");

    AddressDTO addressDTO = null;

    List entityList = new ArrayList();

    try
    {
      Object[] params = populateFetchByPersonKeyTypeConstantSubTypeConstantStatement(transactionContext, personKey, aTypeConstant, aSubTypeConstant);


      entityList = jdbctemplate.query(this.getFetchByPersonKeyTypeConstantSubTypeConstantStatement(),params,getArgumentTypes(params), createRowMapper());


     // The statement has no ORDER BY, so when several rows match, which one comes first depends on
     // the database. An empty result returns null rather than throwing.
     if (entityList.size() > 0)
       addressDTO = (AddressDTO)entityList.iterator().next();

    } //End Try Block
    catch (PersistenceException pe)
    {
        throw pe;
    }
    catch (Exception sqle)
    {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }

    return addressDTO;
  }

  public String getFetchByPersonKeyTypeConstantSubTypeConstantStatement()
  {
    String concreteStatement = "SELECT " +
                  "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," +
                  "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," +
                  "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," +
                  "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," +
                  "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," +
                  "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," +
                  "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," +
                  "addr.LCOUNT " +
                  "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds " +
                  "WHERE addr.ADDR_OWNER_ID = ? AND addt.ADDT_CONSTANT = ? AND " +
                  "adds.ADDS_CONSTANT = ? " +
                  "AND addr.ADDS_ID=adds.ADDS_ID AND addr.ADDT_ID=addt.ADDT_ID";

    return concreteStatement;

  } //end getFetchByPersonKeyTypeConstantSubTypeConstantStatement


  public Object[] populateFetchByPersonKeyTypeConstantSubTypeConstantStatement
        (ITransactionContext tc, PrimaryKey personKey, int aTypeConstant, int aSubTypeConstant)
         throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[3];
    int i = 0;

    // The caller has already rejected a null key, but this method is public. Called directly with
    // null, it binds NULL, and ADDR_OWNER_ID = NULL matches no row in SQL. A key that is not a
    // SimplePrimaryKey throws ClassCastException.
    params[i++] = (personKey == null) ? null :
            ((SimplePrimaryKey)personKey).getId();
    // Bound in placeholder order: owner id, type constant, sub type constant.
    params[i++] = new Integer(aTypeConstant);
    params[i++] = new Integer(aSubTypeConstant);

    return params;
  }
  //------------------------------------------------------------------------
    /*
   *
   * @param personKey  - The person key of the owner of the address
   * @param aTypeConstant
   * @param aSubTypeConstant

     * @return  - AddressDTO - A matching Address DTO
   */
  public AddressDTO findByPersonKeyTypeConstantSubTypeConstant(ITransactionContext  transactionContext,
                            PrimaryKey personKey, int aTypeConstant, int aSubTypeConstant)
                            throws PersistenceException
  {
    if (personKey == null)
      throw new IllegalArgumentException("ownerId cannot be null");

    AddressDTO addressDTO = null;

    List entityList = new ArrayList();

    try
    {
      Object[] params = populateFindByPersonKeyTypeConstantSubTypeConstantStatement(transactionContext, personKey, aTypeConstant, aSubTypeConstant);


      entityList = jdbctemplate.query(this.getFindByPersonKeyTypeConstantSubTypeConstantStatement(),params,getArgumentTypes(params), createRowMapper());


      // The statement has no ORDER BY, so when several rows match, which one is returned depends
      // on the database. No match gives null.
      if (entityList.size() > 0)
        addressDTO = (AddressDTO)entityList.iterator().next();


    } //End Try Block
    catch (PersistenceException pe)
    {
           throw pe;
    }
    catch (Exception sqle)
    {
           log.error("Caught Exception", sqle);
           throw new PersistenceException("Caught exception", sqle);
    }
    return addressDTO;
  }

  public String getFindByPersonKeyTypeConstantSubTypeConstantStatement()
  {
    // Same columns, tables and conditions as
    // getFetchByPersonKeyTypeConstantSubTypeConstantStatement, with only the predicates reordered,
    // so both return the same rows.
    String concreteStatement = "SELECT " +
                  "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," +
                  "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," +
                  "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," +
                  "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," +
                  "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," +
                  "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," +
                  "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," +
                  "addr.LCOUNT " +
                  "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds " +
                  "WHERE addr.ADDR_OWNER_ID = ? AND addr.ADDS_ID=adds.ADDS_ID " +
                  "AND addr.ADDT_ID=addt.ADDT_ID AND addt.ADDT_CONSTANT = ? AND " +
                  "adds.ADDS_CONSTANT = ?";

    return concreteStatement;

  } //end getFindByPersonKeyTypeConstantSubTypeConstantStatement

  public Object[] populateFindByPersonKeyTypeConstantSubTypeConstantStatement
        (ITransactionContext tc, PrimaryKey personKey, int aTypeConstant, int aSubTypeConstant)
         throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[3];
    int i = 0;

    params[i++] = (personKey == null) ? null :
                  ((SimplePrimaryKey)personKey).getId();
    params[i++] = new Integer(aTypeConstant);
    params[i++] = new Integer(aSubTypeConstant);

    return params;
  }

  //------------------------------------------------------------------------
  /*
   *
   * @param ownerId  - The primary key of the owner of the address
   * @param aTypeConstant
   * @param start int
   * @param blockSize int
   * @return  Record Block
   */
  public RecordBlock fetchByOwnerIdAndTypeConstant(ITransactionContext  transactionContext,
                                                   PrimaryKey ownerId, int aTypeConstant, int start, int blockSize)
                                                   throws PersistenceException
  {
    if (start < 1)
      throw new InvalidStartRecordException("start must be at least 1");

    if (ownerId == null)
      throw new IllegalArgumentException("ownerId cannot be null");

    List entityList = new ArrayList();
    RecordBlock recBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByOwnerIdAndTypeConstantStatement(transactionContext, ownerId, aTypeConstant);

        entityList = jdbctemplate.query(this.getFetchByOwnerIdAndTypeConstantStatement(),params,getArgumentTypes(params), createRowMapper());

        recBlock =  new RecordBlock(entityList, start, blockSize, 0, start + entityList.size() - 1);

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
    return recBlock;
  }

  public String getFetchByOwnerIdAndTypeConstantStatement()
  {
    // Rows come back sorted by sub type name, so the RecordBlock keeps that order.
    String concreteStatement = "SELECT " +
                  "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," +
                  "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," +
                  "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," +
                  "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," +
                  "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," +
                  "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," +
                  "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," +
                  "addr.LCOUNT " +
                  "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds " +
                  "WHERE addr.ADDR_OWNER_ID = ? AND addt.ADDT_CONSTANT = ? " +
                  "AND addr.ADDS_ID=adds.ADDS_ID AND addr.ADDT_ID=addt.ADDT_ID " +
                  "ORDER BY adds.ADDS_NAME ASC";

    return concreteStatement;

  } //end getFetchByOwnerIdAndTypeConstantStatement

  //------------------------------------------------------------------------
  /**
   * Set the arguments for the fetch statement
   *
   * @param tc The ITransactionContext
   * @param ownerId The key of the owner of the record
   * @param aTypeConstant The address type constant
   *
   * @return Object[] An array of objects which will
   * be substituted into a prepared statement to create a valid sql requet
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFetchByOwnerIdAndTypeConstantStatement
      (ITransactionContext tc, PrimaryKey ownerId, int aTypeConstant)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {

    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[2];
    int i = 0;


    // The caller has already rejected a null owner. The type constant is boxed to match the second
    // placeholder.
    params[i++] = (ownerId == null) ? null :
            ((SimplePrimaryKey)ownerId).getId();
    params[i++] = new Integer(aTypeConstant);

    return params;
  }

   //------------------------------------------------------------------------
 /*
   *
   * @param personKey  The key of the person to obtain the preferred address for
   * @return AddressDTO - the preferred address DTO for the supplied employee
  */

  public AddressDTO fetchPreferredPostalAddressEmployee(ITransactionContext transactionContext,
                                                   PrimaryKey personKey) throws PersistenceException
  {
    if (personKey == null)
      throw new IllegalArgumentException("ownerId cannot be null");

    AddressDTO addressDTO = null;

    List entityList = new ArrayList();

    try
    {
      Object[] params = populateFetchPreferredPostalAddressEmployeeStatement(transactionContext, personKey);
      entityList = jdbctemplate.query(this.getFetchPreferredPostalAddressEmployeeStatement(),params,getArgumentTypes(params), createRowMapper());


      // Only the first row is kept, and the statement has no ORDER BY. If an owner has more than
      // one row matching these fixed conditions, which one is returned depends on the database. No
      // match gives null.
      if (entityList.size() > 0)
        addressDTO = (AddressDTO)entityList.iterator().next();

    } //End Try Block
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    return addressDTO;
  } //end fetchPreferredPostalAddressEmployee

  public String getFetchPreferredPostalAddressEmployeeStatement()
  {
    // The preferred flag, the sub type constant (3) and the type constant (1) are written into the
    // SQL; only the owner id is bound.
    String concreteStatement = "SELECT " +
                "addr.ADDR_ID,addr.ADDR_OWNER_ID,addr.ADDR_PREFERRED," +
                "addr.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT," +
                "addr.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT," +
                "addr.ADDR_LINE_1,addr.ADDR_LINE_2,addr.ADDR_LINE_3,addr.ADDR_LINE_4,addr.ADDR_LINE_5," +
                "addr.ADDR_EMAIL,addr.ADDR_POSTAL_REF,addr.ADDR_TELEPHONE," +
                "addr.ADDR_MOBILE_TELE,addr.ADDR_PAGER,addr.ADDR_TELEX,addr.ADDR_FAX,addr.ADDR_URL," +
                "addr.ADDR_IS_EX_DIRECT,addr.ADDR_MONTH_AT_ADDR,addr.ADDR_CONTACT_REF,addr.ADDR_DATE_CREATED," +
                "addr.LCOUNT " +
                "FROM ADDRESS addr, ADDRESS_TYPE addt, ADDRESS_SUB_TYPE adds  " +
                "WHERE addr.ADDT_ID = addt.ADDT_ID   " +
                "AND addr.ADDS_ID = adds.ADDS_ID AND adds.ADDS_CONSTANT = 3 " +
                "AND addr.ADDR_PREFERRED = 1 " +
                "AND addt.ADDT_CONSTANT = 1 " +
                "AND addr.ADDR_OWNER_ID = ? ";


    return concreteStatement;


  } //end getFetchPreferredPostalAddressEmployeeStatement


  /**
   * Populate the param list for the fetch statement
   *
   * @return Object[] An array of objects which will
   * be substituted into a prepared statement to create a valid sql requet
   * @exception SQLException
   * @exception UnsupportedMethodException
   */
  public Object[] populateFetchPreferredPostalAddressEmployeeStatement(ITransactionContext tc, PrimaryKey ownerId)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // We need to know how many substitution parameters
    // are required for the sql select
    Object[] params = new Object[1];
    int i = 0;

    params[i++] = (ownerId == null) ? null :
            ((SimplePrimaryKey)ownerId).getId();

    return params;
  }

  //------------------------------------------------------------------------

  /**
   * Creates the business object
   *
   * @param dto A non-persisted, populated business object
   *
   * @exception PersistenceException
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
  {
    // Statement number 1 is the only one that the create, key and parameter methods accept; any
    // other number is refused.
    dto = createImpl(transactionContext, dto, 1);
    return dto;
  }


  //------------------------------------------------------------------------

  /**
   * Get the concrete SQL statement that will create a new record within
   * the physical data storage (database) represented by this DAO
   *
   * @param statementNumber
   * @return String the concrete SQL statement
   * @exception Error
   */
  public String getCreateStatement(int statementNumber)
  {
    String statement = null;


    switch(statementNumber)
    {
      case 1:
        // The column list and the VALUES placeholders must stay in step with the 23 values built
        // in populateCreateStatement. ADDR_DATE_CREATED is set here and nowhere else.
        statement = "INSERT INTO ADDRESS(ADDR_ID,ADDR_OWNER_ID,ADDR_PREFERRED," + "ADDS_ID,ADDT_ID," + "ADDR_LINE_1,ADDR_LINE_2,ADDR_LINE_3,ADDR_LINE_4,ADDR_LINE_5," + "ADDR_EMAIL,ADDR_POSTAL_REF,ADDR_TELEPHONE," + "ADDR_MOBILE_TELE,ADDR_PAGER,ADDR_TELEX,ADDR_FAX,ADDR_URL," + "ADDR_IS_EX_DIRECT,ADDR_MONTH_AT_ADDR,ADDR_CONTACT_REF,ADDR_DATE_CREATED," + "LCOUNT)" + "VALUES(?,?,?," + "?,?," + "?,?,?,?,?," + "?,?,?," + "?,?,?,?,?," + "?,?,?,?," + "?)";
      break;

      default:
      // Error is not a subclass of Exception, so the catch (Exception) blocks in this class do not
      // intercept it.
      throw new Error("Invalid statement number");
    }

    return statement;
  }


  //------------------------------------------------------------------------
  /**
   * Set the PK after creation
   *
   * @param transactionContext
   * @param dto   A non-persisted, populated business object
   * @param statementNumber
   * @exception PersistenceException
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
    int statementNumber) throws PersistenceException
  {
    switch (statementNumber)
    {
      // The key comes from the ADDRESS_SEQ sequence through getPrimaryKey and overwrites whatever
      // key the DTO held.
      case 1:
      ((AddressDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
      break;
      default:
      throw new PersistenceException("Invalid statement number");
    }
  }



  //------------------------------------------------------------------------
  /**
   * Generate the required primary key
   *
   * @param statementNumber
   * @return PrimaryKey  The newly generated primary key
   * @exception PersistenceException
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
                                     PersistenceEntity dto,int statementNumber)
                                     throws PersistenceException
  {
    // ADDRESS_SEQ must exist in the schema; every new address takes its id from it.
    PrimaryKey primaryKey = null;

    switch(statementNumber)
    {
      case 1:
        //Surrogate key - get one from sequence generator
        primaryKey = getNextDatabaseId(
            transactionContext,
            "ADDRESS_SEQ");
      break;

      default:
      throw new PersistenceException("Invalid statement number");
    }

    return primaryKey;
  }


  //------------------------------------------------------------------------
  /**
   * Populate the param list for the create statement
   *
   * @param dto   A non-persisted, populated business object
   * @param statementNumber
   * @return Object[] An array of objects which will
   * be substituted into a prepared statement to create a valid sql requet
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   * @exception PersistenceException
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext,
      PersistenceEntity dto,int statementNumber)
      throws SQLException, UnsupportedMethodException,
      PersistenceException, PersistenceException
  {
    Object[] params = null;
    int i = 0;

    switch(statementNumber)
    {
      case 1:

        // 23 = one value per INSERT column in getCreateStatement, in the same order, running from
        // ADDR_ID to LCOUNT.
        params = new Object[23];

        // Binding ADDR_ID reads the DTO's primary key. If no key has been set on the DTO when this
        // runs, ADDR_ID is bound as NULL.
        AddressDTO addressDTO = (AddressDTO)dto;

        // A new record starts with a lock count of 0
        addressDTO.setLCount(Constants.ZERO);

        //Primary Key
        params[i++] = (addressDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)addressDTO.getPrimaryKey()).getId();

        //Owner Id
        params[i++] = (addressDTO.getOwnerId() == null) ? null : ((SimplePrimaryKey)addressDTO.getOwnerId()).getId();

        //Preferred
        params[i++] = new Boolean(addressDTO.getPreferred());

        //Sub Type Id
        params[i++] = (addressDTO.getSubTypeId() == null) ? null : ((SimplePrimaryKey)addressDTO.getSubTypeId()).getId();

        //Type Id
        params[i++] = (addressDTO.getTypeId() == null) ? null : ((SimplePrimaryKey)addressDTO.getTypeId()).getId();

        //Lines
        params[i++] = addressDTO.getLine1();
        params[i++] = addressDTO.getLine2();
        params[i++] = addressDTO.getLine3();
        params[i++] = addressDTO.getLine4();
        params[i++] = addressDTO.getLine5();

        //Contact Details
        params[i++] = addressDTO.getEmail();
        params[i++] = addressDTO.getPostalCode();
        params[i++] = addressDTO.getTelephone();
        params[i++] = addressDTO.getMobile();
        params[i++] = addressDTO.getPager();
        params[i++] = addressDTO.getTelex();
        params[i++] = addressDTO.getFax();
        params[i++] = addressDTO.getUrl();

        //Ex-Directory
        params[i++] = new Boolean(addressDTO.getExDirectory());

        //MonthsAtAddress
        params[i++] = new Integer(addressDTO.getMonthsAtAddress());

        //ContactRef
        params[i++] = addressDTO.getContactRef();

        //DateCreated
        params[i++] = PersistenceDates.databaseDate(addressDTO.getDateCreated());

        //LCount
        params[i++] = addressDTO.getLCount();

        // The DTO is marked persisted while the parameters are built, before the INSERT runs. If
        // the insert then fails, the DTO still reports itself as persisted.
        dto.setPersisted();
      break;

      default:
        throw new PersistenceException("Invalid statement number");
    }
    return params;
  }

  //------------------------------------------------------------------------
  /**
   * Update the business entity to disk storage.
   *
   * @param dto   A populated business object
   *
   * @exception PersistenceException
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto
  ) throws PersistenceException
  {
    // updateImpl uses statement 1, the only update statement this DAO defines.
    dto = updateImpl(transactionContext, dto, 1);
    return dto;
  }

  //------------------------------------------------------------------------
  /**
   * Get the concrete SQL statement to update the business entity within
   * the physical data storage (database) represented by this DAO
   *
   * @param statementNumber
   * @return String  The update statement
   * @exception Error
   */
  public String getUpdateStatement(int statementNumber)
  {
    String statement = null;

    switch(statementNumber)
    {
      case 1:
        // LCOUNT acts as an optimistic lock. The row is changed only if its LCOUNT still equals
        // the value the DTO was loaded with, and the statement itself advances the stored count by
        // one. If another writer has updated the row since it was read, the WHERE clause matches
        // no row.
        statement = "UPDATE ADDRESS SET " + "ADDR_OWNER_ID=?,ADDR_PREFERRED=?," + "ADDS_ID=?,ADDT_ID=?," + "ADDR_LINE_1=?,ADDR_LINE_2=?,ADDR_LINE_3=?,ADDR_LINE_4=?,ADDR_LINE_5=?," + "ADDR_EMAIL=?,ADDR_POSTAL_REF=?,ADDR_TELEPHONE=?," + "ADDR_MOBILE_TELE=?,ADDR_PAGER=?,ADDR_TELEX=?,ADDR_FAX=?,ADDR_URL=?," + "ADDR_IS_EX_DIRECT=?,ADDR_MONTH_AT_ADDR=?,ADDR_CONTACT_REF=?," + "LCOUNT=LCOUNT + 1 " + "WHERE ADDR_ID=? " + "AND LCOUNT=?";
      break;

      default:
      throw new Error("Invalid statement number");
    }

    return statement;
  }

  /**
   * Populate the param list for the update statement
   *
   * @param dto   A populated business object
   * @param statementNumber
   * @return Object[] An array of objects which will
   * be substituted into a prepared statement to create a valid sql requet
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    int i = 0;

    switch(statementNumber)
    {
      case 1:
        // 22 = 20 SET placeholders, then ADDR_ID, then LCOUNT, in the order of getUpdateStatement.
        // ADDR_DATE_CREATED is not in the SET list, so the creation date is never rewritten by an
        // update.
        params = new Object[22];

        AddressDTO addressDTO = (AddressDTO)dto;

        //Owner Id
        params[i++] = (addressDTO.getOwnerId() == null) ? null : ((SimplePrimaryKey)addressDTO.getOwnerId()).getId();

        //Preferred
        params[i++] = new Boolean(addressDTO.getPreferred());

        //Sub Type Id
        params[i++] = (addressDTO.getSubTypeId() == null) ? null : ((SimplePrimaryKey)addressDTO.getSubTypeId()).getId();

        //Type Id
        params[i++] = (addressDTO.getTypeId() == null) ? null : ((SimplePrimaryKey)addressDTO.getTypeId()).getId();

        //Lines
        params[i++] = addressDTO.getLine1();
        params[i++] = addressDTO.getLine2();
        params[i++] = addressDTO.getLine3();
        params[i++] = addressDTO.getLine4();
        params[i++] = addressDTO.getLine5();

        //Contact Details
        params[i++] = addressDTO.getEmail();
        params[i++] = addressDTO.getPostalCode();
        params[i++] = addressDTO.getTelephone();
        params[i++] = addressDTO.getMobile();
        params[i++] = addressDTO.getPager();
        params[i++] = addressDTO.getTelex();
        params[i++] = addressDTO.getFax();
        params[i++] = addressDTO.getUrl();

        //Ex-Directory
        params[i++] = new Boolean(addressDTO.getExDirectory());

        //MonthsAtAddress
        params[i++] = new Integer(addressDTO.getMonthsAtAddress());

        //ContactRef
        params[i++] = addressDTO.getContactRef();

        //Primary key
        params[i++] = (addressDTO.getPrimaryKey() == null) ? null :((SimplePrimaryKey)addressDTO.getPrimaryKey()).getId();

        //LCount
        params[i++] = addressDTO.getLCount();

        //Increment version but first write old version to database
        dto.setLCount(dto.getLCount().add(Constants.ONE));

        //Tell DTO that it is persisted, so that it is not created twice
        dto.setPersisted();
      // By this point the lock count bound to the WHERE clause is the value read at load, and the
      // DTO has already been advanced by one so it matches what LCOUNT=LCOUNT + 1 leaves in the
      // row. This happens while the parameters are built, before the statement runs, so the DTO
      // holds the advanced count even if the update then matches no row.
      break;

      default:
      // This branch throws SQLException, where the create branch throws PersistenceException.
      throw new SQLException("Invalid statement number");
    }
    return params;
  }



  //------------------------------------------------------------------------
  /**
   * Deletes the business entity from disk storage.
   *
   * @param dto   A populated business object
   *
   * @exception PersistenceException
   */
  public void delete(ITransactionContext tc, PersistenceEntity dto)
                     throws PersistenceException
  {
    // deleteImpl uses statement 1, the only delete statement this DAO defines.
    deleteImpl(tc, dto, 1);
  }

  //------------------------------------------------------------------------
  /**
   * Get the concrete SQL statement to delete the business entity within
   * the physical data storage (database) represented by this DAO
   *
   * @param statementNumber
   * @return String  The delete statement
   * @exception Error
   */
  public String getDeleteStatement(int statementNumber)
  {
    String statement = null;

    switch (statementNumber)
    {
      case 1:
      // Like the update, the delete only hits the row if its lock count still equals the DTO's. A
      // row changed by someone else since it was loaded is left in place.
      statement = "DELETE FROM ADDRESS WHERE ADDR_ID=? AND LCOUNT=?";
      break;

      default:
      throw new Error("Invalid statement number");
    }

    return statement;
  }

  /**
   * Populate the param list for the delete statement
   *
   * @param dto   A populated business object
   * @param statementNumber
   * @return Object[] An array of objects which will
   * be substituted into a prepared statement to create a valid sql requet
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto,
      int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    int i = 0;

    switch (statementNumber)
    {
      case 1:
      // Two placeholders: ADDR_ID and LCOUNT.
      params = new Object[2];

      AddressDTO addressDTO = (AddressDTO)dto;

      //Primary key
      params[i++] = (addressDTO.getPrimaryKey() == null) ? null:((SimplePrimaryKey)addressDTO.getPrimaryKey()).getId();
      // Bound in placeholder order: ADDR_ID, then LCOUNT. The DTO's lock count is passed as it
      // stands and is not advanced on delete.
      params[i++] = addressDTO.getLCount();
      break;

      default:
      throw new SQLException("Invalid statement number");
    }
    return params;
  }

}//end AddressDbDAO
