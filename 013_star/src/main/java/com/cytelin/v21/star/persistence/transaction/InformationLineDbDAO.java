/*
 * Reads and writes rows of the INFORMATION_LINE table, keyed by organisational unit, company,
 * till, transaction detail number and transaction number, using the JDBC template inherited from
 * BaseDbDAO. Inserts go through the inherited createImpl with statement number 1, which selects
 * the INSERT text, a sequence-generated primary key and the nine bind values built below.
 * fetchByTransactionLine binds five key values and runs an ordered SELECT. ResultMapper turns each
 * row into an InformationLineDTO, and the list is wrapped in a RecordBlock. recallInformationLines
 * copies the information lines of one transaction into another with a single INSERT ... SELECT.
 */
package com.cytelin.v21.star.persistence.transaction;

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

public  class InformationLineDbDAO extends BaseDbDAO implements IInformationLineDAO {


   public String getRequiredSchemaVersion() {

      return "3.35.0";
   }

   /** Default constructor */
   public  InformationLineDbDAO() {
   }

   public  String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

      Object oldValue = null;

      InformationLineDTO dto1 =(InformationLineDTO) dto;

      StringBuffer changeXML = new StringBuffer();

      changeXML.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

      changeXML.append("  </table>\n");
      return changeXML.toString();
   }

   /**
    * Create a new row mapper. The generic <code>mapRow()</code> code
    * is always the same. You need to implement <code>createDTO()</code>.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException  {

      return new ResultMapper();
   }

   /** ResultSet extractor */
   protected final static class ResultMapper implements RowMapper {

      /**
       * Delegates to createDTO. RowMapper.mapRow may only throw SQLException, so a
       * PersistenceException becomes one that carries just its message, not its cause.
       */
      public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

         try {
            return createDTO(rs);
         }
         catch (PersistenceException e) {
            throw new SQLException("Problem populating result: "
                                   + e.getMessage());
         }
      }
   }


   /**
    * A null key value gives a null key rather than a key built around null.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal keyValue) {
      if (keyValue == null) return null;
      else return new SimplePrimaryKey(keyValue);
   }

   protected static PersistenceEntity createDTO(ResultSet rs)
      throws SQLException, PersistenceException  {

      // JDBC columns are 1-based, so pos starts at 1 and then moves past however many columns the
      // primary key read. Each later getter advances pos by one, so these reads must follow the
      // column order of the query that feeds this mapper.
      int pos = 1;
      InformationLineDTO dto = InformationLineDTOHome.create();

      /* PrimaryKey */
      InformationLinePrimaryKey primaryKey = new InformationLinePrimaryKey();
      int numRows = primaryKey.populateFromResultSet(rs);
      dto.setPrimaryKey(primaryKey);
      pos+= numRows;

      dto.setSequenceNumber(minimiseScale(rs.getBigDecimal(pos++)));

      dto.setOrganisationalUnitCode(rs.getString(pos++));
      // The loaded value is copied into the old-value field, so both start equal: a unit code read
      // as "A1" also gets old value "A1". The same is done for company, till and value.
      dto.setOldOrganisationalUnitCode(dto.getOrganisationalUnitCode());

      dto.setCompanyCode(rs.getString(pos++));
      dto.setOldCompanyCode(dto.getCompanyCode());

      dto.setTillShortDescription(rs.getString(pos++));
      dto.setOldTillShortDescription(dto.getTillShortDescription());

      dto.setTransactionDetailNumber(minimiseScale(rs.getBigDecimal(pos++)));

      dto.setTransactionNumber(minimiseScale(rs.getBigDecimal(pos++)));

      dto.setValue(rs.getString(pos++));
      dto.setOldValue(dto.getValue());

      dto.setValidationCodeKey(minimiseScale(rs.getBigDecimal(pos++)));

      dto.setLCount(minimiseScale(rs.getBigDecimal(pos++)));

      // The DTO is marked as loaded and as already persisted, since it came from an existing row.
      dto.setLoaded();

      dto.setPersisted();
      return dto;
   }

   public  PersistenceEntity create(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException {
      // Statement number 1 is the only one that getCreateStatement, populateDTOWithPrimaryKey,
      // getPrimaryKey and populateCreateStatement accept, so this value must match their switch
      // cases.
      dto = createImpl(tc, dto, 1);



      return dto;
   }

   public  String getCreateStatement(int i) {
      switch (i) {
         case 1:
            return "INSERT INTO INFORMATION_LINE "+
                   "(INFL_SEQUENCE_NR, ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXDE_DETAIL_NR, TXHD_TXN_NR, INFL_VALUE, VALC_ID, LCOUNT)" +
                   "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
         default:
            // Any other statement number throws an Error here, not a PersistenceException as in
            // the sibling methods.
            throw new Error("Invalid statement number");
      }
   }

   protected  void populateDTOWithPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int i) throws PersistenceException {
      switch (i) {
         case 1:
            ((InformationLineDTO)dto).setPrimaryKey( getPrimaryKey(tc, dto, i) );
            break;
         default:
            throw new PersistenceException("Invalid statement number");
      }

   }

   protected PrimaryKey getPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int i) throws PersistenceException {
      switch (i) {
         case 1:
            // The next key comes from the INFORMATION_LINE_SEQ database sequence, through the
            // inherited getNextDatabaseId.
            return getNextDatabaseId(tc, "INFORMATION_LINE_SEQ");
         default:
            throw new PersistenceException("Invalid statement number");
      }

   }

   public  Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto, int i)
         throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
      Object[] params = null;

      switch (i) {
         case 1:
            // There are nine values, one per placeholder, in the same order as the INSERT column
            // list. Adding a column means changing the array size, the column list and the
            // placeholder count together.
            params = new Object[9];
            InformationLineDTO dto1=(InformationLineDTO)dto;

            int j = 0;
   // A new row always starts with a zero LCOUNT
            dto1.setLCount(Constants.ZERO);


            params[j++] = dto1.getSequenceNumber();
            params[j++] = dto1.getOrganisationalUnitCode();
            params[j++] = dto1.getCompanyCode();
            params[j++] = dto1.getTillShortDescription();
            params[j++] = dto1.getTransactionDetailNumber();
            params[j++] = dto1.getTransactionNumber();
            params[j++] = dto1.getValue();
            params[j++] = dto1.getValidationCodeKey();
            params[j++] = dto1.getLCount();
            // The DTO is marked persisted here, as soon as its parameters are built.
            dto.setPersisted();
            break;
         default:
            throw new PersistenceException("Invalid statement number");
      }

      return params;
   }

   public RecordBlock fetchByTransactionLine(ITransactionContext tc, java.lang.String organisationalUnitCode, java.lang.String companyCode, java.lang.String tillShortDescription, java.math.BigDecimal transactionDetailNumber, java.math.BigDecimal transactionNumber, int start, int blockSize) throws PersistenceException {

      // Records are numbered from 1, so a start of 0 or below is rejected before any other
      // argument is checked.
      if (start < 1) {

         throw new InvalidStartRecordException("start must be at least 1");
      }

      if (organisationalUnitCode == null) {

         throw new IllegalArgumentException("organisationalUnitCode cannot be null");
      }

      if (companyCode == null) {

         throw new IllegalArgumentException("companyCode cannot be null");
      }

      if (tillShortDescription == null) {

         throw new IllegalArgumentException("tillShortDescription cannot be null");
      }

      if (transactionDetailNumber == null) {

         throw new IllegalArgumentException("transactionDetailNumber cannot be null");
      }

      if (transactionNumber == null) {

         throw new IllegalArgumentException("transactionNumber cannot be null");
      }

      List list = new ArrayList();

      // With blockSize 0 no query runs, and the shared empty block is returned.
      RecordBlock block = RecordBlock.EMPTY_BLOCK;

      if (blockSize != 0) {
         Object[] params;

         try {
            params = populateFetchByTransactionLineStatement(tc, organisationalUnitCode, companyCode, tillShortDescription, transactionDetailNumber, transactionNumber);

            // The query returns every matching row, ordered by sequence number; start and
            // blockSize do not limit it.
            list = (List) jdbctemplate.query(getFetchByTransactionLineStatement(),
                                            params,
                                            getArgumentTypes(params),
                                            createRowMapper());

            // The end index is start plus the row count minus one: start 1 with 3 rows gives end
            // 3, and start 1 with no rows gives end 0.
            block = new RecordBlock(list,
                                    start,
                                    blockSize,
                                    0,
                                    start + list.size() -1);
         }
         catch (PersistenceException pe) {

            // A PersistenceException is rethrown unchanged so it is not wrapped twice. Any other
            // exception is logged and wrapped.
            throw pe;
         }
         catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return block;
   }

   public String getFetchByTransactionLineStatement() {

      return "SELECT infl.INFL_SEQUENCE_NR, infl.ORGU_CODE, infl.ORGU_CODE_CMPY, infl.TILL_SHORT_DESC, infl.TXDE_DETAIL_NR, infl.TXHD_TXN_NR, infl.INFL_VALUE, infl.VALC_ID, infl.LCOUNT FROM INFORMATION_LINE infl WHERE infl.ORGU_CODE = ? AND infl.ORGU_CODE_CMPY = ? AND infl.TILL_SHORT_DESC = ? AND infl.TXDE_DETAIL_NR = ? AND infl.TXHD_TXN_NR = ? ORDER BY infl.INFL_SEQUENCE_NR ASC";
   }

   public Object[] populateFetchByTransactionLineStatement(ITransactionContext tc, java.lang.String organisationalUnitCode, java.lang.String companyCode, java.lang.String tillShortDescription, java.math.BigDecimal transactionDetailNumber, java.math.BigDecimal transactionNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

      // The order must match the WHERE placeholders: unit, company, till, detail number, then
      // transaction number.
      Object[] params = new Object[5];

      int j = 0;
      params[j++] = organisationalUnitCode;
      params[j++] = companyCode;
      params[j++] = tillShortDescription;
      params[j++] = transactionDetailNumber;
      params[j++] = transactionNumber;

      return params;
   }

   /**
    * Copies the information lines of the original transaction to the new transaction.
    *
    * @return always 0
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
    */
   public int recallInformationLines(ITransactionContext tc, java.lang.String organisationalUnitCode, java.lang.String companyCode, java.lang.String newTillShortDescription, java.math.BigDecimal newTransactionNumber, java.lang.String tillShortDescription, java.math.BigDecimal originalTransactionNumber) throws PersistenceException {

      int i = 0;

      try {
         String sql =
            getRecallInformationLinesStatement();

         Object[] params =
            populateRecallInformationLinesStatement(tc, organisationalUnitCode, companyCode, newTillShortDescription, newTransactionNumber, tillShortDescription, originalTransactionNumber);

         // One statement copies all the lines. The row count that update reports is discarded.
         jdbctemplate.update(sql, params,
                             getArgumentTypes(params));
         // This runs only after the insert succeeds; the version here only logs a warning.
         postRecallInformationLinesDatabaseChange(organisationalUnitCode, companyCode, newTillShortDescription, newTransactionNumber, tillShortDescription, originalTransactionNumber);
         return i;
      }
      catch (PersistenceException pe) {

         throw pe;
      }
      catch (Exception sqle) {
         log.error("Caught Exception", sqle);
         throw new PersistenceException("Caught exception", sqle);
      }
   }

   protected void postRecallInformationLinesDatabaseChange(java.lang.String organisationalUnitCode, java.lang.String companyCode, java.lang.String newTillShortDescription, java.math.BigDecimal newTransactionNumber, java.lang.String tillShortDescription, java.math.BigDecimal originalTransactionNumber) {

      log.warn("Method not implemented, so changes may not be sent to "
            + "third party systems.");
   }

   public String getRecallInformationLinesStatement() {

      // Each copied row keeps its sequence number, value, detail number, validation id and LCOUNT.
      // Unit, company, till and transaction number come from the first four parameters. The WHERE
      // clause does not filter by detail number, so lines of every detail of the original
      // transaction are copied. The casts give the select-list placeholders a definite SQL type.
      return "INSERT INTO INFORMATION_LINE (  INFL_SEQUENCE_NR,   INFL_VALUE,   ORGU_CODE,   ORGU_CODE_CMPY,   TILL_SHORT_DESC,   TXDE_DETAIL_NR,   TXHD_TXN_NR,   VALC_ID,   LCOUNT  ) SELECT   INFL_SEQUENCE_NR,   INFL_VALUE,   cast(? as varchar(10)),   cast(? as varchar(10)),   cast(? as varchar(30)),   TXDE_DETAIL_NR,   cast(? as integer),   VALC_ID,   LCOUNT  FROM INFORMATION_LINE  WHERE ORGU_CODE = ?   AND ORGU_CODE_CMPY = ?   AND TILL_SHORT_DESC = ?   AND TXHD_TXN_NR = ?";
   }

   public Object[] populateRecallInformationLinesStatement(ITransactionContext tc, java.lang.String organisationalUnitCode, java.lang.String companyCode, java.lang.String newTillShortDescription, java.math.BigDecimal newTransactionNumber, java.lang.String tillShortDescription, java.math.BigDecimal originalTransactionNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

      // The first four values fill the select list and the last four fill the WHERE clause. Unit
      // and company are bound twice, so a copy stays in the same unit and company. For example,
      // new till T2 with transaction 501 copies from till T1 with transaction 500.
      Object[] params = new Object[8];

      int j = 0;
      params[j++] = organisationalUnitCode;
      params[j++] = companyCode;
      params[j++] = newTillShortDescription;
      params[j++] = newTransactionNumber;
      params[j++] = organisationalUnitCode;
      params[j++] = companyCode;
      params[j++] = tillShortDescription;
      params[j++] = originalTransactionNumber;

      return params;
   }

}
