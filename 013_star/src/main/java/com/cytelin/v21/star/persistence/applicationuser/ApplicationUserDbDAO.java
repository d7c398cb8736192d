/*
 * Reads, searches, inserts, updates and deletes rows of the APPLICATION_USER table. Each row
 * becomes an ApplicationUserDTO that carries a current and an old copy of most of its fields.
 * Every query selects the same 37 columns, outer-joining org unit, region and legal tender and
 * inner-joining language and person. The static createDTO reads these columns by position, through
 * the ResultMapper that createRowMapper hands to the Spring JdbcTemplate. Create, update and
 * delete pass only statement number 1 to inherited implementations, and the numbered statement,
 * key and parameter hooks below accept only that number. getChangeXML renders a DTO's new and old
 * values as an XML table element.
 */
package com.cytelin.v21.star.persistence.applicationuser;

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
 * Database implementation of the {@link IApplicationUserDAO} interface
 *
 */
public class ApplicationUserDbDAO extends BaseDbDAO implements IApplicationUserDAO {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#getRequiredSchemaVersion()
     */
	@Override
    public String getRequiredSchemaVersion() {
        // A fixed literal that nothing in this class reads, so changing it only changes what
        // callers are told this DAO requires.
        return "3.35.0";
    }

    /**
     * Returns the database change element for the given DTO.
     * 
     * @param dto The dto on which the change was made.
     * @return The change XML.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

      // The cast assumes the entity is an ApplicationUserDTO; any other PersistenceEntity fails
      // here with a ClassCastException before anything is appended.
      ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute is the entity's action rendered as text. Every child element below
        // is named after its APPLICATION_USER column, with an _OLD suffix for the value held
        // before the change.
        buffer.append("  <table name=\'APPLICATION_USER\' action=\'").append(dto.getAction()).append("\'>\n");

        // One holder is reused for all nullable fields: each value is fetched and its element is
        // written only when it is non-null, so a missing value produces no element at all rather
        // than an empty one.
        Object value = null;
        value = applicationUserDTO.getPrimaryKey();
        if (value != null) {
            buffer.append("    <AUSR_ID>").append(value).append("</AUSR_ID>\n");
        }
        // The old key is written separately, so a change element can show both the id the row had
        // and the id the DTO now holds.
        value = applicationUserDTO.getOldPrimaryKey();
        if (value != null) {
            buffer.append("    <AUSR_ID_OLD>").append(value).append("</AUSR_ID_OLD>\n");
        }
        // Only the string fields go through formatXML before being appended; keys, decimals and
        // ids are appended through their plain string form.
        value = formatXML(applicationUserDTO.getLogonName());
        if (value != null) {
            buffer.append("    <AUSR_LOGIN_NAME>").append(value).append("</AUSR_LOGIN_NAME>\n");
        }
        value = formatXML(applicationUserDTO.getOldLogonName());
        if (value != null) {
            buffer.append("    <AUSR_LOGIN_NAME_OLD>").append(value).append("</AUSR_LOGIN_NAME_OLD>\n");
        }
        value = formatXML(applicationUserDTO.getPassword());
        if (value != null) {
            buffer.append("    <AUSR_PASSWORD>").append(value).append("</AUSR_PASSWORD>\n");
        }
        value = formatXML(applicationUserDTO.getOldPassword());
        if (value != null) {
            buffer.append("    <AUSR_PASSWORD_OLD>").append(value).append("</AUSR_PASSWORD_OLD>\n");
        }
        value = applicationUserDTO.getDiscountPercentage();
        if (value != null) {
            buffer.append("    <AUSR_DISC_PERCENT>").append(value).append("</AUSR_DISC_PERCENT>\n");
        }
        value = applicationUserDTO.getOldDiscountPercentage();
        if (value != null) {
            buffer.append("    <AUSR_DISC_PERCENT_OLD>").append(value).append("</AUSR_DISC_PERCENT_OLD>\n");
        }
        value = applicationUserDTO.getRefundLimit();
        if (value != null) {
            buffer.append("    <AUSR_REFUND_LIMIT>").append(value).append("</AUSR_REFUND_LIMIT>\n");
        }
        value = applicationUserDTO.getOldRefundLimit();
        if (value != null) {
            buffer.append("    <AUSR_REFUND_LIMIT_OLD>").append(value).append("</AUSR_REFUND_LIMIT_OLD>\n");
        }
        // Foreign keys such as the home org unit id are written as ids only; the joined code and
        // name the DTO also holds never reach the XML.
        value = applicationUserDTO.getHomeOrguId();
        if (value != null) {
            buffer.append("    <ORGU_ID_HOME>").append(value).append("</ORGU_ID_HOME>\n");
        }
        value = applicationUserDTO.getOldHomeOrguId();
        if (value != null) {
            buffer.append("    <ORGU_ID_HOME_OLD>").append(value).append("</ORGU_ID_HOME_OLD>\n");
        }
        // Dates are first rendered as timestamp text by PersistenceDates, and the result then
        // takes the same null check as the other nullable fields.
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getDatePasswordChanged());
        if (value != null) {
            buffer.append("    <AUSR_PWORD_CHANGED>").append(value).append("</AUSR_PWORD_CHANGED>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getOldDatePasswordChanged());
        if (value != null) {
            buffer.append("    <AUSR_PWORD_CHANGED_OLD>").append(value).append("</AUSR_PWORD_CHANGED_OLD>\n");
        }
        value = applicationUserDTO.getCountryId();
        if (value != null) {
            buffer.append("    <GEOR_ID_LOCALE>").append(value).append("</GEOR_ID_LOCALE>\n");
        }
        value = applicationUserDTO.getOldCountryId();
        if (value != null) {
            buffer.append("    <GEOR_ID_LOCALE_OLD>").append(value).append("</GEOR_ID_LOCALE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getDateCreated());
        if (value != null) {
            buffer.append("    <AUSR_CREATED>").append(value).append("</AUSR_CREATED>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getOldDateCreated());
        if (value != null) {
            buffer.append("    <AUSR_CREATED_OLD>").append(value).append("</AUSR_CREATED_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getDateAmended());
        if (value != null) {
            buffer.append("    <AUSR_AMENDED>").append(value).append("</AUSR_AMENDED>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(applicationUserDTO.getOldDateAmended());
        if (value != null) {
            buffer.append("    <AUSR_AMENDED_OLD>").append(value).append("</AUSR_AMENDED_OLD>\n");
        }
        value = applicationUserDTO.getMenuId();
        if (value != null) {
            buffer.append("    <MENU_ID_INITIAL>").append(value).append("</MENU_ID_INITIAL>\n");
        }
        value = applicationUserDTO.getOldMenuId();
        if (value != null) {
            buffer.append("    <MENU_ID_INITIAL_OLD>").append(value).append("</MENU_ID_INITIAL_OLD>\n");
        }
        // Audit policy is a primitive int, so both of its elements are written every time and
        // there is no null check.
        buffer.append("    <AUSR_AUD_LEVEL>").append(applicationUserDTO.getAuditPolicy()).append("</AUSR_AUD_LEVEL>\n");
        buffer.append("    <AUSR_AUD_LEVEL_OLD>").append(applicationUserDTO.getOldAuditPolicy()).append("</AUSR_AUD_LEVEL_OLD>\n");
        value = applicationUserDTO.getLanguageId();
        if (value != null) {
            buffer.append("    <LNGT_ID>").append(value).append("</LNGT_ID>\n");
        }
        value = applicationUserDTO.getOldLanguageId();
        if (value != null) {
            buffer.append("    <LNGT_ID_OLD>").append(value).append("</LNGT_ID_OLD>\n");
        }
        // Boolean flags are written as 1 or 0, the same encoding createDTO reads back with
        // getInt(...)==1; for example a suspended user gives <AUSR_SUSPEND>1</AUSR_SUSPEND>. These
        // pairs appear in every element.
        buffer.append("    <AUSR_SUSPEND>").append(applicationUserDTO.getSuspended()?1:0).append("</AUSR_SUSPEND>\n");
        buffer.append("    <AUSR_SUSPEND_OLD>").append(applicationUserDTO.getOldSuspended()?1:0).append("</AUSR_SUSPEND_OLD>\n");
        buffer.append("    <AUSR_ASK_ORGU>").append(applicationUserDTO.getAskOrgUnit()?1:0).append("</AUSR_ASK_ORGU>\n");
        buffer.append("    <AUSR_ASK_ORGU_OLD>").append(applicationUserDTO.getOldAskOrgUnit()?1:0).append("</AUSR_ASK_ORGU_OLD>\n");
        buffer.append("    <AUSR_FORCE_LOG_OFF>").append(applicationUserDTO.getForceLogOff()?1:0).append("</AUSR_FORCE_LOG_OFF>\n");
        buffer.append("    <AUSR_FORCE_LOG_OFF_OLD>").append(applicationUserDTO.getOldForceLogOff()?1:0).append("</AUSR_FORCE_LOG_OFF_OLD>\n");
        value = applicationUserDTO.getPersonId();
        if (value != null) {
            buffer.append("    <PERS_ID>").append(value).append("</PERS_ID>\n");
        }
        value = applicationUserDTO.getOldPersonId();
        if (value != null) {
            buffer.append("    <PERS_ID_OLD>").append(value).append("</PERS_ID_OLD>\n");
        }
        value = applicationUserDTO.getPurchaseOrderApprovalValue();
        if (value != null) {
            buffer.append("    <AUSR_PO_APPRVL_VAL>").append(value).append("</AUSR_PO_APPRVL_VAL>\n");
        }
        value = applicationUserDTO.getOldPurchaseOrderApprovalValue();
        if (value != null) {
            buffer.append("    <AUSR_PO_APPRVL_VAL_OLD>").append(value).append("</AUSR_PO_APPRVL_VAL_OLD>\n");
        }
        // The approval currency is written under the AUSR_APP_LEGT_ID column name, the key that
        // the fetch statements join to LEGAL_TENDER.
        value = applicationUserDTO.getApprovalCurrencyId();
        if (value != null) {
            buffer.append("    <AUSR_APP_LEGT_ID>").append(value).append("</AUSR_APP_LEGT_ID>\n");
        }
        value = applicationUserDTO.getOldApprovalCurrencyId();
        if (value != null) {
            buffer.append("    <AUSR_APP_LEGT_ID_OLD>").append(value).append("</AUSR_APP_LEGT_ID_OLD>\n");
        }
        buffer.append("    <AUSR_FORCE_CHANGE>").append(applicationUserDTO.getForceChangePassword()?1:0).append("</AUSR_FORCE_CHANGE>\n");
        buffer.append("    <AUSR_FORCE_CHANGE_OLD>").append(applicationUserDTO.getOldForceChangePassword()?1:0).append("</AUSR_FORCE_CHANGE_OLD>\n");
        buffer.append("    <AUSR_LOGGED_ON>").append(applicationUserDTO.getLoggedOn()?1:0).append("</AUSR_LOGGED_ON>\n");
        buffer.append("    <AUSR_LOGGED_ON_OLD>").append(applicationUserDTO.getOldLoggedOn()?1:0).append("</AUSR_LOGGED_ON_OLD>\n");
        // Bonus points limit and, further down, failed logons are primitive ints appended as
        // decimal text, so they too appear in every change element.
        buffer.append("    <AUSR_BON_PTS_LIMIT>").append(applicationUserDTO.getBonusPointsLimit()).append("</AUSR_BON_PTS_LIMIT>\n");
        buffer.append("    <AUSR_BON_PTS_LIMIT_OLD>").append(applicationUserDTO.getOldBonusPointsLimit()).append("</AUSR_BON_PTS_LIMIT_OLD>\n");
        value = applicationUserDTO.getMenuIdStar();
        if (value != null) {
            buffer.append("    <MENU_ID_STAR>").append(value).append("</MENU_ID_STAR>\n");
        }
        value = applicationUserDTO.getOldMenuIdStar();
        if (value != null) {
            buffer.append("    <MENU_ID_STAR_OLD>").append(value).append("</MENU_ID_STAR_OLD>\n");
        }
        buffer.append("    <AUSR_FAILED_LOGONS>").append(applicationUserDTO.getFailedLogons()).append("</AUSR_FAILED_LOGONS>\n");
        buffer.append("    <AUSR_FAILED_LOGONS_OLD>").append(applicationUserDTO.getOldFailedLogons()).append("</AUSR_FAILED_LOGONS_OLD>\n");
        buffer.append("    <AUSR_CLOCKS_IN>").append(applicationUserDTO.getClocksIn()?1:0).append("</AUSR_CLOCKS_IN>\n");
        buffer.append("    <AUSR_CLOCKS_IN_OLD>").append(applicationUserDTO.getOldClocksIn()?1:0).append("</AUSR_CLOCKS_IN_OLD>\n");

        // The lock counter is emitted like any other nullable column, new value first and then
        // old.
        value = applicationUserDTO.getLCount();
        if (value != null) {
            buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = applicationUserDTO.getOldLCount();
        if (value != null) {
            buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        // Only APPLICATION_USER columns appear; the joined values such as org unit code, language
        // name or person names are not emitted.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    @Override
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // ResultMapper holds no state, so a fresh instance per query is enough; every fetch below
        // passes it to jdbctemplate.query.
        return new ResultMapper();
    }

    /**
     * Maps column values to DTO object properties, after using 
     * {@link ApplicationUserDTOHome} to create DTO objects as required.
     *
     */
    protected final static class ResultMapper implements RowMapper {

        /* (non-Javadoc)
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        @Override
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {

            // create a dto from the current row
            try {
                // Each row is decoded on its own by the static createDTO; rowNum is not needed
                // because columns are read by position within the current row.
                return createDTO(resultSet);
            }
            catch (PersistenceException e) {
                // mapRow may only throw SQLException, so a PersistenceException from building the
                // DTO is rewrapped here with only its message text kept, not the original
                // exception as a cause. Whatever jdbctemplate.query then raises ends in the fetch
                // methods' generic catch, which wraps it as a PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Keeps SQL NULL as a null key: rs.getBigDecimal returns null for a NULL column, and that
     * becomes null rather than a SimplePrimaryKey holding null. For example a user with no home
     * org unit gets getHomeOrguId() == null, which getChangeXML and the populate methods both test
     * for.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        return (value == null ? null : new SimplePrimaryKey(value));
    }

    /**
     * Builds an application user DTO from the current row of the result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        // Columns are read strictly by position, so the order here must match the select list of
        // every fetch statement: 37 columns, from AUSR_ID at 1 to LCOUNT at 37. Adding or moving a
        // column in one place and not the other shifts every later field onto the wrong setter.
        int index = 1;
        ApplicationUserDTO applicationUserDTO = ApplicationUserDTOHome.create();
        applicationUserDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each field read from the row is copied straight into its old counterpart, so a freshly
        // loaded DTO has matching new and old values until something changes it, and getChangeXML
        // later writes both.
        applicationUserDTO.setOldPrimaryKey(applicationUserDTO.getPrimaryKey());
        applicationUserDTO.setLogonName(rs.getString(index++));
        applicationUserDTO.setOldLogonName(applicationUserDTO.getLogonName());
        applicationUserDTO.setPassword(rs.getString(index++));
        applicationUserDTO.setOldPassword(applicationUserDTO.getPassword());
        applicationUserDTO.setDiscountPercentage(minimiseScale(rs.getBigDecimal(index++)));
        applicationUserDTO.setRefundLimit(minimiseScale(rs.getBigDecimal(index++)));
        applicationUserDTO.setHomeOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldHomeOrguId(applicationUserDTO.getHomeOrguId());
        // Columns 7 and 8 come from the outer-joined ORG_UNIT row and are null when the user has
        // no home org unit or the id matches no org unit row.
        applicationUserDTO.setHomeOrguCode(rs.getString(index++));
        applicationUserDTO.setOldHomeOrguCode(applicationUserDTO.getHomeOrguCode());
        applicationUserDTO.setHomeOrguName(rs.getString(index++));
        applicationUserDTO.setOldHomeOrguName(applicationUserDTO.getHomeOrguName());
        // Dates are read as strings and parsed by PersistenceDates.date rather than fetched with
        // getTimestamp.
        applicationUserDTO.setDatePasswordChanged(PersistenceDates.date(rs.getString(index++)));
        applicationUserDTO.setOldDatePasswordChanged(applicationUserDTO.getDatePasswordChanged());
        // Columns 10 to 12 are the region id with its outer-joined GEOG_REGION code and name; code
        // and name can be null even when the id is not.
        applicationUserDTO.setCountryId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldCountryId(applicationUserDTO.getCountryId());
        applicationUserDTO.setCountryCode(rs.getString(index++));
        applicationUserDTO.setOldCountryCode(applicationUserDTO.getCountryCode());
        applicationUserDTO.setCountryName(rs.getString(index++));
        applicationUserDTO.setOldCountryName(applicationUserDTO.getCountryName());
        applicationUserDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
        applicationUserDTO.setOldDateCreated(applicationUserDTO.getDateCreated());
        applicationUserDTO.setDateAmended(PersistenceDates.date(rs.getString(index++)));
        applicationUserDTO.setOldDateAmended(applicationUserDTO.getDateAmended());
        applicationUserDTO.setMenuId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldMenuId(applicationUserDTO.getMenuId());
        // getInt returns 0 for SQL NULL, so a NULL audit level reads as 0, and that 0 is what
        // getChangeXML and the write statements send back.
        applicationUserDTO.setAuditPolicy(rs.getInt(index++));
        applicationUserDTO.setOldAuditPolicy(applicationUserDTO.getAuditPolicy());
        applicationUserDTO.setLanguageId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldLanguageId(applicationUserDTO.getLanguageId());
        applicationUserDTO.setLanguageCode(rs.getString(index++));
        applicationUserDTO.setOldLanguageCode(applicationUserDTO.getLanguageCode());
        applicationUserDTO.setLanguageName(rs.getString(index++));
        applicationUserDTO.setOldLanguageName(applicationUserDTO.getLanguageName());
        // Flags are true only when the column is exactly 1: NULL reads as 0 through getInt, and
        // any other number, such as 2, also gives false.
        applicationUserDTO.setSuspended(rs.getInt(index++)==1);
        applicationUserDTO.setOldSuspended(applicationUserDTO.getSuspended());
        applicationUserDTO.setAskOrgUnit(rs.getInt(index++)==1);
        applicationUserDTO.setOldAskOrgUnit(applicationUserDTO.getAskOrgUnit());
        applicationUserDTO.setForceLogOff(rs.getInt(index++)==1);
        applicationUserDTO.setOldForceLogOff(applicationUserDTO.getForceLogOff());
        applicationUserDTO.setPersonId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldPersonId(applicationUserDTO.getPersonId());
        applicationUserDTO.setPurchaseOrderApprovalValue(minimiseScale(rs.getBigDecimal(index++)));
        // Columns 25 to 27 hold the approval currency id and its outer-joined LEGAL_TENDER code
        // and name, null when no currency is set.
        applicationUserDTO.setApprovalCurrencyId(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldApprovalCurrencyId(applicationUserDTO.getApprovalCurrencyId());
        applicationUserDTO.setApprovalCurrencyCode(rs.getString(index++));
        applicationUserDTO.setOldApprovalCurrencyCode(applicationUserDTO.getApprovalCurrencyCode());
        applicationUserDTO.setApprovalCurrencyName(rs.getString(index++));
        applicationUserDTO.setOldApprovalCurrencyName(applicationUserDTO.getApprovalCurrencyName());
        applicationUserDTO.setForceChangePassword(rs.getInt(index++)==1);
        applicationUserDTO.setOldForceChangePassword(applicationUserDTO.getForceChangePassword());
        applicationUserDTO.setLoggedOn(rs.getInt(index++)==1);
        applicationUserDTO.setOldLoggedOn(applicationUserDTO.getLoggedOn());
        applicationUserDTO.setBonusPointsLimit(rs.getInt(index++));
        applicationUserDTO.setOldBonusPointsLimit(applicationUserDTO.getBonusPointsLimit());
        // First name, surname and initials come from the PERSON row, which the inner join requires
        // to exist for the user to be returned at all.
        applicationUserDTO.setFirstName(rs.getString(index++));
        applicationUserDTO.setOldFirstName(applicationUserDTO.getFirstName());
        applicationUserDTO.setSurname(rs.getString(index++));
        applicationUserDTO.setOldSurname(applicationUserDTO.getSurname());
        applicationUserDTO.setInitials(rs.getString(index++));
        applicationUserDTO.setOldInitials(applicationUserDTO.getInitials());
        applicationUserDTO.setMenuIdStar(simplePrimaryKey(rs.getBigDecimal(index++)));
        applicationUserDTO.setOldMenuIdStar(applicationUserDTO.getMenuIdStar());
        applicationUserDTO.setFailedLogons(rs.getInt(index++));
        applicationUserDTO.setOldFailedLogons(applicationUserDTO.getFailedLogons());
        applicationUserDTO.setClocksIn(rs.getInt(index++)==1);
        applicationUserDTO.setOldClocksIn(applicationUserDTO.getClocksIn());
        // LCOUNT, the last column, is the row's lock counter; update and delete bind it back into
        // their WHERE clauses, so they only touch the row while it still holds this value.
        applicationUserDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // Both flags are set only after every column has been read, so a row that throws part-way
        // through never yields a flagged DTO.
        applicationUserDTO.setLoaded();
        applicationUserDTO.setPersisted();

        return applicationUserDTO;
    }

    /* =====================================================================
        fetchByPrimaryKey() Implementation
       ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    @Override
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws PersistenceException {

        // Delegates to the inherited fetchByPrimaryKeyImpl; the SQL text and bound value for this
        // lookup come from the two methods that follow.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
     */
    public String getFetchByPrimaryKeyStatement() {

        // Language and person are joined with comma syntax and WHERE equalities, which act as
        // inner joins: a user whose LNGT_ID or PERS_ID matches no row is not returned. Missing org
        // unit, region or legal tender rows only leave their code and name columns null. The same
        // select list and joins are repeated in each fetch statement below, and only the WHERE
        // clause and ordering differ.
        String statement = "SELECT ausr.AUSR_ID,ausr.AUSR_LOGIN_NAME,ausr.AUSR_PASSWORD,ausr.AUSR_DISC_PERCENT,ausr.AUSR_REFUND_LIMIT,ausr.ORGU_ID_HOME,orgu.ORGU_CODE,orgu.ORGU_NAME,ausr.AUSR_PWORD_CHANGED,ausr.GEOR_ID_LOCALE,geor.GEOR_CODE,geor.GEOR_NAME,ausr.AUSR_CREATED,ausr.AUSR_AMENDED,ausr.MENU_ID_INITIAL,ausr.AUSR_AUD_LEVEL,ausr.LNGT_ID,lngt.LNGT_CODE,lngt.LNGT_NAME,ausr.AUSR_SUSPEND,ausr.AUSR_ASK_ORGU,ausr.AUSR_FORCE_LOG_OFF,ausr.PERS_ID,ausr.AUSR_PO_APPRVL_VAL,ausr.AUSR_APP_LEGT_ID,legt.LEGT_CODE,legt.LEGT_NAME,ausr.AUSR_FORCE_CHANGE,ausr.AUSR_LOGGED_ON,ausr.AUSR_BON_PTS_LIMIT,pers.PERS_FORENAME,pers.PERS_SURNAME,pers.PERS_INITIALS,ausr.MENU_ID_STAR,ausr.AUSR_FAILED_LOGONS,ausr.AUSR_CLOCKS_IN,ausr.LCOUNT FROM APPLICATION_USER ausr LEFT OUTER JOIN ORG_UNIT orgu ON ausr.ORGU_ID_HOME=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID LEFT OUTER JOIN LEGAL_TENDER legt ON ausr.AUSR_APP_LEGT_ID=legt.LEGT_ID,LANGUAGES lngt,PERSON pers WHERE ausr.AUSR_ID=? AND ausr.LNGT_ID=lngt.LNGT_ID AND ausr.PERS_ID=pers.PERS_ID";

        return statement;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
        // The key is cast to SimplePrimaryKey and its id bound to the single placeholder; a null
        // key binds NULL, and AUSR_ID=NULL is never true in SQL, so no row matches.
        params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId());
        return params;
    }

    /* =====================================================================
        fetchByLogonName() Implementation
       ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#fetchByLogonName(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String)
     */
    @Override
    public ApplicationUserDTO fetchByLogonName(ITransactionContext transactionContext, String logonName)
    throws PersistenceException {

        // Checked before the try, so this IllegalArgumentException reaches the caller unwrapped.
        if (logonName == null) {
            throw new IllegalArgumentException("logonName cannot be null");
        }

        ApplicationUserDTO dto = null;

        try {
            Object[] params = populateFetchByLogonNameStatement(transactionContext, logonName);

            // Bind types come from the inherited getArgumentTypes applied to the same params
            // array, so values and types stay aligned.
            List list = jdbctemplate.query(getFetchByLogonNameStatement(), params, getArgumentTypes(params), createRowMapper());
            // Matching is plain equality on AUSR_LOGIN_NAME; if several rows share a login name
            // only the first returned is used, and with no match the method returns null rather
            // than throwing.
            if (list.size() > 0) {
                dto = (ApplicationUserDTO)list.iterator().next();
            }
        }
        catch (PersistenceException pe) {
            // pass on any persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            // wrap expected JDBC exceptions with our own exception type
            log.error("Caught Exception", sqle);
            // Failures other than PersistenceException, including anything raised by the query or
            // row mapping, are logged and wrapped, so errors from inside the try leave this method
            // as PersistenceException.
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /**
     * Same columns and joins as the primary-key fetch, filtered by login name instead of id.
     */
    public String getFetchByLogonNameStatement() {

        String statement = "SELECT ausr.AUSR_ID,ausr.AUSR_LOGIN_NAME,ausr.AUSR_PASSWORD,ausr.AUSR_DISC_PERCENT,ausr.AUSR_REFUND_LIMIT,ausr.ORGU_ID_HOME,orgu.ORGU_CODE,orgu.ORGU_NAME,ausr.AUSR_PWORD_CHANGED,ausr.GEOR_ID_LOCALE,geor.GEOR_CODE,geor.GEOR_NAME,ausr.AUSR_CREATED,ausr.AUSR_AMENDED,ausr.MENU_ID_INITIAL,ausr.AUSR_AUD_LEVEL,ausr.LNGT_ID,lngt.LNGT_CODE,lngt.LNGT_NAME,ausr.AUSR_SUSPEND,ausr.AUSR_ASK_ORGU,ausr.AUSR_FORCE_LOG_OFF,ausr.PERS_ID,ausr.AUSR_PO_APPRVL_VAL,ausr.AUSR_APP_LEGT_ID,legt.LEGT_CODE,legt.LEGT_NAME,ausr.AUSR_FORCE_CHANGE,ausr.AUSR_LOGGED_ON,ausr.AUSR_BON_PTS_LIMIT,pers.PERS_FORENAME,pers.PERS_SURNAME,pers.PERS_INITIALS,ausr.MENU_ID_STAR,ausr.AUSR_FAILED_LOGONS,ausr.AUSR_CLOCKS_IN,ausr.LCOUNT FROM APPLICATION_USER ausr LEFT OUTER JOIN ORG_UNIT orgu ON ausr.ORGU_ID_HOME=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID LEFT OUTER JOIN LEGAL_TENDER legt ON ausr.AUSR_APP_LEGT_ID=legt.LEGT_ID,LANGUAGES lngt,PERSON pers WHERE ausr.AUSR_LOGIN_NAME=? AND ausr.LNGT_ID=lngt.LNGT_ID AND ausr.PERS_ID=pers.PERS_ID";

        return statement;
    }

    public Object[] populateFetchByLogonNameStatement(ITransactionContext transactionContext, String logonName)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
        // Bound exactly as given, with no wildcards added, to match the equality test in
        // getFetchByLogonNameStatement.
        params[i++] = logonName;
        return params;
    }

    /* =====================================================================
     *  fetchByPerson() Implementation
     * ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#fetchByPerson(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    @Override
    public RecordBlock fetchByPerson(ITransactionContext transactionContext, PrimaryKey personId, int start, int blockSize)
    throws PersistenceException {

        // A bad start is reported before a null personId, and both checks sit outside the try, so
        // neither is wrapped.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (personId == null) {
            throw new IllegalArgumentException("personId cannot be null");
        }

        List list = new ArrayList();
        // EMPTY_BLOCK is returned unchanged when blockSize is 0, without touching the database;
        // any other value, negative included, runs the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params = populateFetchByPersonStatement(transactionContext, personId);

                // Every user linked to the person is fetched; start and blockSize do not limit the
                // query and are only recorded in the RecordBlock.
                list = jdbctemplate.query(getFetchByPersonStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is start + size - 1: with start 1 and 3 rows it is 3, and
                // with no rows it is start - 1, here 0. Each RecordBlock this class builds passes
                // 0 as the fourth argument.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // pass on any persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                // wrap expected JDBC exceptions with our own exception type
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Same columns and joins as the other fetches, filtered on the user's PERS_ID; nothing in this
     * statement orders the rows.
     */
    public String getFetchByPersonStatement() {

        String statement = "SELECT ausr.AUSR_ID,ausr.AUSR_LOGIN_NAME,ausr.AUSR_PASSWORD,ausr.AUSR_DISC_PERCENT,ausr.AUSR_REFUND_LIMIT,ausr.ORGU_ID_HOME,orgu.ORGU_CODE,orgu.ORGU_NAME,ausr.AUSR_PWORD_CHANGED,ausr.GEOR_ID_LOCALE,geor.GEOR_CODE,geor.GEOR_NAME,ausr.AUSR_CREATED,ausr.AUSR_AMENDED,ausr.MENU_ID_INITIAL,ausr.AUSR_AUD_LEVEL,ausr.LNGT_ID,lngt.LNGT_CODE,lngt.LNGT_NAME,ausr.AUSR_SUSPEND,ausr.AUSR_ASK_ORGU,ausr.AUSR_FORCE_LOG_OFF,ausr.PERS_ID,ausr.AUSR_PO_APPRVL_VAL,ausr.AUSR_APP_LEGT_ID,legt.LEGT_CODE,legt.LEGT_NAME,ausr.AUSR_FORCE_CHANGE,ausr.AUSR_LOGGED_ON,ausr.AUSR_BON_PTS_LIMIT,pers.PERS_FORENAME,pers.PERS_SURNAME,pers.PERS_INITIALS,ausr.MENU_ID_STAR,ausr.AUSR_FAILED_LOGONS,ausr.AUSR_CLOCKS_IN,ausr.LCOUNT FROM APPLICATION_USER ausr LEFT OUTER JOIN ORG_UNIT orgu ON ausr.ORGU_ID_HOME=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID LEFT OUTER JOIN LEGAL_TENDER legt ON ausr.AUSR_APP_LEGT_ID=legt.LEGT_ID,LANGUAGES lngt,PERSON pers WHERE ausr.PERS_ID=? AND ausr.LNGT_ID=lngt.LNGT_ID AND ausr.PERS_ID=pers.PERS_ID";

        return statement;
    }

    public Object[] populateFetchByPersonStatement(ITransactionContext transactionContext, PrimaryKey personId)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
        // fetchByPerson has already rejected a null personId, so the null branch only matters for
        // other callers of this public method.
        params[i++] = (personId == null ? null : ((SimplePrimaryKey) personId).getId());
        return params;
    }

    /* =====================================================================
      fetchNotInRole() Implementation
     ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#fetchNotInRole(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    @Override
    public RecordBlock fetchNotInRole(ITransactionContext transactionContext, PrimaryKey primaryKey, int start, int blockSize)
    throws PersistenceException {

        // Same start and null checks as fetchByPerson, here applied to the role key.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params = populateFetchNotInRoleStatement(transactionContext, primaryKey);

                // As with the other block fetches, every user outside the role is loaded, ordered
                // by login name, whatever start and blockSize are.
                list = jdbctemplate.query(getFetchNotInRoleStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // pass on any persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                // wrap expected JDBC exceptions with our own exception type
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchNotInRoleStatement() {
        // The IN subquery uses MINUS to take every AUSR_ID in APPLICATION_USER and remove those
        // linked to the given role in APP_USER_ROLE_LINK, leaving users who lack that role; a user
        // with no role links at all is included.
        String statement = "SELECT ausr.AUSR_ID,ausr.AUSR_LOGIN_NAME,ausr.AUSR_PASSWORD,ausr.AUSR_DISC_PERCENT,ausr.AUSR_REFUND_LIMIT,ausr.ORGU_ID_HOME,orgu.ORGU_CODE,orgu.ORGU_NAME,ausr.AUSR_PWORD_CHANGED,ausr.GEOR_ID_LOCALE,geor.GEOR_CODE,geor.GEOR_NAME,ausr.AUSR_CREATED,ausr.AUSR_AMENDED,ausr.MENU_ID_INITIAL,ausr.AUSR_AUD_LEVEL,ausr.LNGT_ID,lngt.LNGT_CODE,lngt.LNGT_NAME,ausr.AUSR_SUSPEND,ausr.AUSR_ASK_ORGU,ausr.AUSR_FORCE_LOG_OFF,ausr.PERS_ID,ausr.AUSR_PO_APPRVL_VAL,ausr.AUSR_APP_LEGT_ID,legt.LEGT_CODE,legt.LEGT_NAME,ausr.AUSR_FORCE_CHANGE,ausr.AUSR_LOGGED_ON,ausr.AUSR_BON_PTS_LIMIT,pers.PERS_FORENAME,pers.PERS_SURNAME,pers.PERS_INITIALS,ausr.MENU_ID_STAR,ausr.AUSR_FAILED_LOGONS,ausr.AUSR_CLOCKS_IN,ausr.LCOUNT FROM APPLICATION_USER ausr LEFT OUTER JOIN ORG_UNIT orgu ON ausr.ORGU_ID_HOME=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID LEFT OUTER JOIN LEGAL_TENDER legt ON ausr.AUSR_APP_LEGT_ID=legt.LEGT_ID,LANGUAGES lngt,PERSON pers WHERE ausr.LNGT_ID=lngt.LNGT_ID AND ausr.PERS_ID=pers.PERS_ID AND ausr.AUSR_ID IN(SELECT AUSR_ID FROM APPLICATION_USER MINUS SELECT AUSR_ID FROM APP_USER_ROLE_LINK WHERE ROLE_ID=?) ORDER BY ausr.AUSR_LOGIN_NAME ASC";
        return statement;
    }

    public Object[] populateFetchNotInRoleStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[1];
        int i = 0;
        // The role id fills the only placeholder, ROLE_ID inside the subquery.
        params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId());
        return params;
    }

    /* =====================================================================
      searchUserNotInRole() Implementation
     ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#searchUserNotInRole(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, int, java.lang.String, int, java.lang.String, int, java.lang.String, int, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    @Override
    public RecordBlock searchUserNotInRole(
            ITransactionContext transactionContext, String logonName, int loginNameSearchType, String firstName, int firstNameSearchType,
            String initials, int initialsSearchType, String surname, int surnameSearchType, PrimaryKey primaryKey, int start, int blockSize)
    throws PersistenceException {

        // All four text arguments and the role key must be non-null even when only one field is
        // meant to be searched, because each value gets its wildcard and is bound to its own LIKE.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (logonName == null) {
            throw new IllegalArgumentException("logonName cannot be null");
        }

        if (firstName == null) {
            throw new IllegalArgumentException("firstName cannot be null");
        }

        if (initials == null) {
            throw new IllegalArgumentException("initials cannot be null");
        }

        if (surname == null) {
            throw new IllegalArgumentException("surname cannot be null");
        }

        if (primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                // Wildcards are added by the populate method, so an unknown search type raises
                // UnknownSearchTypeException here, before the query runs.
                Object[] params = populateSearchUserNotInRoleStatement(
                transactionContext, logonName, loginNameSearchType, firstName, firstNameSearchType, initials, initialsSearchType,
                surname, surnameSearchType, primaryKey);

                // The four LIKE tests are joined with OR, so a user is returned when any one of
                // login name, first name, initials or surname matches, and only if that user has
                // no link to the role.
                list = jdbctemplate.query(getSearchUserNotInRoleStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // pass on any persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                // wrap expected JDBC exceptions with our own exception type
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Shares the select list and joins of the other fetches but adds the four LIKE tests and the
     * role exclusion.
     */
    public String getSearchUserNotInRoleStatement() {

        // Both sides of each LIKE are upper-cased, making the match case-insensitive. Each text
        // parameter is cast to VARCHAR(255) and the role id to INTEGER, giving the database a type
        // for every placeholder. Unlike getFetchNotInRoleStatement, the role exclusion here uses
        // NOT IN rather than MINUS.
        String statement = "SELECT ausr.AUSR_ID,ausr.AUSR_LOGIN_NAME,ausr.AUSR_PASSWORD,ausr.AUSR_DISC_PERCENT,ausr.AUSR_REFUND_LIMIT,ausr.ORGU_ID_HOME,orgu.ORGU_CODE,orgu.ORGU_NAME,ausr.AUSR_PWORD_CHANGED,ausr.GEOR_ID_LOCALE,geor.GEOR_CODE,geor.GEOR_NAME,ausr.AUSR_CREATED,ausr.AUSR_AMENDED,ausr.MENU_ID_INITIAL,ausr.AUSR_AUD_LEVEL,ausr.LNGT_ID,lngt.LNGT_CODE,lngt.LNGT_NAME,ausr.AUSR_SUSPEND,ausr.AUSR_ASK_ORGU,ausr.AUSR_FORCE_LOG_OFF,ausr.PERS_ID,ausr.AUSR_PO_APPRVL_VAL,ausr.AUSR_APP_LEGT_ID,legt.LEGT_CODE,legt.LEGT_NAME,ausr.AUSR_FORCE_CHANGE,ausr.AUSR_LOGGED_ON,ausr.AUSR_BON_PTS_LIMIT,pers.PERS_FORENAME,pers.PERS_SURNAME,pers.PERS_INITIALS,ausr.MENU_ID_STAR,ausr.AUSR_FAILED_LOGONS,ausr.AUSR_CLOCKS_IN,ausr.LCOUNT FROM APPLICATION_USER ausr LEFT OUTER JOIN ORG_UNIT orgu ON ausr.ORGU_ID_HOME=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON ausr.GEOR_ID_LOCALE=geor.GEOR_ID LEFT OUTER JOIN LEGAL_TENDER legt ON ausr.AUSR_APP_LEGT_ID=legt.LEGT_ID,LANGUAGES lngt,PERSON pers WHERE (UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(pers.PERS_INITIALS) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND ausr.LNGT_ID=lngt.LNGT_ID AND ausr.PERS_ID=pers.PERS_ID AND ausr.AUSR_ID IN(SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_ID NOT IN  (SELECT AUSR_ID FROM APP_USER_ROLE_LINK WHERE ROLE_ID=(CAST(? AS INTEGER)))) ORDER BY ausr.AUSR_LOGIN_NAME ASC";

        return statement;
    }

    public Object[] populateSearchUserNotInRoleStatement(
            ITransactionContext transactionContext, String logonName, int loginNameSearchType, String firstName, int firstNameSearchType,
            String initials, int initialsSearchType, String surname, int surnameSearchType, PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

        // Five parameters in placeholder order: login name, first name, initials, surname, then
        // role id. Reordering the LIKE tests in the statement needs the same change here.
        Object[] params = new Object[5];
        int i = 0;

        // Search types set where the wildcard goes: 0 exact, 1 starts with, 2 ends with, 3
        // contains. For example logonName "ab" with type 3 becomes "%ab%". Any % or _ already in
        // the value is not escaped and also acts as a LIKE wildcard.
        switch (loginNameSearchType) {
        case 0:
        // do nothing
        break;
        case 1:
        // add trailing '%'
        logonName = logonName + "%";
        break;
        case 2:
        // add leading '%'
        logonName = "%" + logonName;
        break;
        case 3:
        // add leading and trailing '%'
        logonName = "%" + logonName + "%";
        break;
        default:
        throw new UnknownSearchTypeException("Unknown search type: loginNameSearchType=" + loginNameSearchType);
        }
        params[i++] = logonName;

        // Same four-way mapping as for the login name, but each field uses its own search type, so
        // one field can be exact while another is a contains match.
        switch (firstNameSearchType) {
        case 0:
            // do nothing
            break;
        case 1:
            // add trailing '%'
            firstName = firstName + "%";
            break;
        case 2:
            // add leading '%'
            firstName = "%" + firstName;
            break;
        case 3:
            // add leading and trailing '%'
            firstName = "%" + firstName + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: firstNameSearchType=" + firstNameSearchType);
        }
        params[i++] = firstName;

        switch (initialsSearchType) {
        case 0:
            // do nothing
            break;
        case 1:
            // add trailing '%'
            initials = initials + "%";
            break;
        case 2:
            // add leading '%'
            initials = "%" + initials;
            break;
        case 3:
            // add leading and trailing '%'
            initials = "%" + initials + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: initialsSearchType=" + initialsSearchType);
        }
        params[i++] = initials;

        switch (surnameSearchType) {
        case 0:
            // do nothing
            break;
        case 1:
            // add trailing '%'
            surname = surname + "%";
            break;
        case 2:
            // add leading '%'
            surname = "%" + surname;
            break;
        case 3:
            // add leading and trailing '%'
            surname = "%" + surname + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
        }
        params[i++] = surname;
        // The role key goes last to fill the CAST(? AS INTEGER) placeholder in the subquery;
        // searchUserNotInRole has already rejected null.
        params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId());
        return params;
    }

    /* =====================================================================
     *  create() Implementation
     * ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    @Override
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException {

        // Statement number 1 is the only number the create hooks below accept.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement(int)
     */
    public String getCreateStatement(int statementNumber) {

        String statement = null;
        switch (statementNumber) {
            case 1:

                // 26 columns and 26 placeholders; populateCreateStatement must fill them in this
                // column order, starting with AUSR_ID.
                statement = "INSERT INTO APPLICATION_USER ( AUSR_ID,AUSR_LOGIN_NAME,AUSR_PASSWORD,AUSR_DISC_PERCENT,AUSR_REFUND_LIMIT,ORGU_ID_HOME,AUSR_PWORD_CHANGED,GEOR_ID_LOCALE,AUSR_CREATED,AUSR_AMENDED,MENU_ID_INITIAL,AUSR_AUD_LEVEL,LNGT_ID,AUSR_SUSPEND,AUSR_ASK_ORGU,AUSR_FORCE_LOG_OFF,PERS_ID,AUSR_PO_APPRVL_VAL,AUSR_APP_LEGT_ID,AUSR_FORCE_CHANGE,AUSR_LOGGED_ON,AUSR_BON_PTS_LIMIT,MENU_ID_STAR,AUSR_FAILED_LOGONS,AUSR_CLOCKS_IN,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                return statement;

            default:
                // Any other number throws Error, which is unchecked and is not a
                // PersistenceException.
                throw new Error("Invalid statement number");
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws PersistenceException {

        // For statement 1 the DTO's primary key is replaced by a new one from getPrimaryKey, so
        // any key already on the DTO is overwritten.
        switch (statementNumber) {
            case 1:
                ((ApplicationUserDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

	/**
     * Returns the primary key for the create statement corresponding to the
     * given statement number, taken from the APPLICATION_USER_SEQ sequence.
     * 
     * @param transactionContext The transaction context.
     * @param dto The DTO.
     * @param statementNumber The create statement number.
     * @return The primary key to use for the create statement.
     * @throws PersistenceException if the statement number is invalid or the
     * sequence value cannot be obtained.
     */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	        throws PersistenceException {

	    switch (statementNumber) {
            // Each call draws the next value of the APPLICATION_USER_SEQ sequence through the
            // inherited getNextDatabaseId.
            case 1: return getNextDatabaseId(transactionContext, "APPLICATION_USER_SEQ");
	        default: throw new PersistenceException("Invalid statement number");
	    }
	}

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[26];
                ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO)dto;
                int i = 0;

                // LCount is reset to Constants.ZERO on the DTO itself before binding, so a new
                // row's lock counter always starts there whatever the DTO held, and later updates
                // and deletes compare against that value.
                applicationUserDTO.setLCount(Constants.ZERO);

                // Keys are bound as their SimplePrimaryKey ids, or null when absent; the primary
                // key bound here is whatever the DTO holds when this method runs.
                params[i++] = (applicationUserDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getPrimaryKey()).getId());
                params[i++] = applicationUserDTO.getLogonName();
                params[i++] = applicationUserDTO.getPassword();
                params[i++] = applicationUserDTO.getDiscountPercentage();
                params[i++] = applicationUserDTO.getRefundLimit();
                params[i++] = (applicationUserDTO.getHomeOrguId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getHomeOrguId()).getId());
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDatePasswordChanged());
                params[i++] = (applicationUserDTO.getCountryId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getCountryId()).getId());
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDateCreated());
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDateAmended());
                params[i++] = (applicationUserDTO.getMenuId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getMenuId()).getId());
                params[i++] = new Integer(applicationUserDTO.getAuditPolicy());
                params[i++] = (applicationUserDTO.getLanguageId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getLanguageId()).getId());
                // Flags are bound as Boolean and ints as Integer; how the driver stores a Boolean
                // is left to it, while createDTO reads these columns back expecting 1 for true.
                params[i++] = new Boolean(applicationUserDTO.getSuspended());
                params[i++] = new Boolean(applicationUserDTO.getAskOrgUnit());
                params[i++] = new Boolean(applicationUserDTO.getForceLogOff());
                params[i++] = (applicationUserDTO.getPersonId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getPersonId()).getId());
                params[i++] = applicationUserDTO.getPurchaseOrderApprovalValue();
                params[i++] = (applicationUserDTO.getApprovalCurrencyId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getApprovalCurrencyId()).getId());
                params[i++] = new Boolean(applicationUserDTO.getForceChangePassword());
                params[i++] = new Boolean(applicationUserDTO.getLoggedOn());
                params[i++] = new Integer(applicationUserDTO.getBonusPointsLimit());
                params[i++] = (applicationUserDTO.getMenuIdStar() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getMenuIdStar()).getId());
                params[i++] = new Integer(applicationUserDTO.getFailedLogons());
                params[i++] = new Boolean(applicationUserDTO.getClocksIn());
                params[i++] = applicationUserDTO.getLCount();

                // The DTO is flagged persisted as soon as its parameters are built, before this
                // method returns the array.
                dto.setPersisted();
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return params;
    }

    /* =====================================================================
     * 	update() Implementation
     * ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    @Override
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException {

        // Passes statement number 1, the only one getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
     */
    public String getUpdateStatement(int statementNumber) {

        String statement = null;
        switch (statementNumber) {
            case 1:
                // Optimistic locking: the row is changed only while its LCOUNT still equals the
                // value the DTO was loaded with, and LCOUNT is incremented in the same statement.
                // For example a DTO read with LCount 4 updates the row and leaves it at 5; a
                // second writer still holding 4 then matches no row. AUSR_ID itself is never
                // updated.
                statement = "UPDATE APPLICATION_USER SET AUSR_LOGIN_NAME=?,AUSR_PASSWORD=?,AUSR_DISC_PERCENT=?,AUSR_REFUND_LIMIT=?,ORGU_ID_HOME=?,AUSR_PWORD_CHANGED=?,GEOR_ID_LOCALE=?,AUSR_CREATED=?,AUSR_AMENDED=?,MENU_ID_INITIAL=?,AUSR_AUD_LEVEL=?,LNGT_ID=?,AUSR_SUSPEND=?,AUSR_ASK_ORGU=?,AUSR_FORCE_LOG_OFF=?,PERS_ID=?,AUSR_PO_APPRVL_VAL=?,AUSR_APP_LEGT_ID=?,AUSR_FORCE_CHANGE=?,AUSR_LOGGED_ON=?,AUSR_BON_PTS_LIMIT=?,MENU_ID_STAR=?,AUSR_FAILED_LOGONS=?,AUSR_CLOCKS_IN=?,LCOUNT=LCOUNT+1 WHERE AUSR_ID=? AND LCOUNT=?";
                return statement;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
     */
	
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[26];
                ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO)dto;
                int i = 0;

                // 24 SET values in statement order, then AUSR_ID and LCOUNT for the WHERE clause,
                // 26 in all. Unlike create, LCount is not reset here, and nothing in this method
                // advances the DTO's value to match the incremented column.
                params[i++] = applicationUserDTO.getLogonName();

                params[i++] = applicationUserDTO.getPassword();
                params[i++] = applicationUserDTO.getDiscountPercentage();
                params[i++] = applicationUserDTO.getRefundLimit();
                params[i++] = (applicationUserDTO.getHomeOrguId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getHomeOrguId()).getId());
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDatePasswordChanged());
                params[i++] = (applicationUserDTO.getCountryId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getCountryId()).getId());
                // AUSR_CREATED is rewritten from the DTO on every update, so the creation date
                // stored is whatever the DTO currently holds.
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDateCreated());
                params[i++] = PersistenceDates.databaseDate(applicationUserDTO.getDateAmended());
                params[i++] = (applicationUserDTO.getMenuId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getMenuId()).getId());
                params[i++] = new Integer(applicationUserDTO.getAuditPolicy());
                params[i++] = (applicationUserDTO.getLanguageId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getLanguageId()).getId());
                params[i++] = new Boolean(applicationUserDTO.getSuspended());
                params[i++] = new Boolean(applicationUserDTO.getAskOrgUnit());
                params[i++] = new Boolean(applicationUserDTO.getForceLogOff());
                params[i++] = (applicationUserDTO.getPersonId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getPersonId()).getId());
                params[i++] = applicationUserDTO.getPurchaseOrderApprovalValue();
                params[i++] = (applicationUserDTO.getApprovalCurrencyId() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getApprovalCurrencyId()).getId());
                params[i++] = new Boolean(applicationUserDTO.getForceChangePassword());
                params[i++] = new Boolean(applicationUserDTO.getLoggedOn());
                params[i++] = new Integer(applicationUserDTO.getBonusPointsLimit());
                params[i++] = (applicationUserDTO.getMenuIdStar() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getMenuIdStar()).getId());
                params[i++] = new Integer(applicationUserDTO.getFailedLogons());
                params[i++] = new Boolean(applicationUserDTO.getClocksIn());
                // The key and lock counter go last because they fill WHERE AUSR_ID=? AND LCOUNT=?.
                params[i++] = (applicationUserDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getPrimaryKey()).getId());
                params[i++] = applicationUserDTO.getLCount();

                dto.setPersisted();
                break;

            default:
                // Unlike the create hook, an invalid number here raises SQLException rather than
                // PersistenceException.
                throw new SQLException("Invalid statement number");
        }

        return params;
    }

    /* =====================================================================
     * 	delete() Implementation
     * ===================================================================== */

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    @Override
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
    		throws PersistenceException {

        // Passes statement number 1, the only one getDeleteStatement and populateDeleteStatement
        // accept.
        deleteImpl(transactionContext, dto, 1);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
     */
    public String getDeleteStatement(int statementNumber) {

        String statement = null;
        switch (statementNumber) {
            case 1:
                // Deletion uses the same LCOUNT guard as update, so a DTO whose lock counter is
                // out of date deletes nothing.
                statement = "DELETE FROM APPLICATION_USER WHERE AUSR_ID=? AND LCOUNT=?";
                return statement;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[2];
                ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO)dto;
                int i = 0;

                // Order matches the placeholders: the key first, then the lock counter the DTO
                // holds; a null key binds NULL and so matches no row.
                params[i++] = (applicationUserDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) applicationUserDTO.getPrimaryKey()).getId());
                params[i++] = applicationUserDTO.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return params;
    }
}
