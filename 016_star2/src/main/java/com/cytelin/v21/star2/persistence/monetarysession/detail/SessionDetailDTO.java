/*
 * Plain bean for one session-detail row, holding session keys, payment and media-type keys with
 * their integer constants, a detail number and value, and a denomination name. Each accessor only
 * reads or writes its field, except getDenomination. When the media type constant is 1,
 * getDenomination looks up the denomination lazily from the detail number through IDenominationDAO
 * and caches the result. A denomination passed to setDeonmination prevents that lookup.
 */
package com.cytelin.v21.star2.persistence.monetarysession.detail;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.currency.IDenominationDAO;
import com.cytelin.v21.star2.persistence.currency.IDenominationDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SessionDetailDTO extends PersistenceEntity  implements ISessionDetailPI {

	/**
	 * Logger named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = Logger.getLogger(getClass());
    /***********************************************************************************
     # Private Attributes  
     ***********************************************************************************/
    private static final String TABLE_NAME = "SESSION_DETAIL";

    private String companyCode;
    private String orguCode;
    private BigDecimal sessionNumber;
    private BigDecimal sequenceNumber;
    private PrimaryKey paymentID;
    private PrimaryKey mediaType;
    private BigDecimal detailNumber;

    private BigDecimal detailValue;
    /**
     * Cache for getDenomination, filled by setDeonmination or by the lazy lookup; it is not
     * cleared when the detail number or media type constant changes.
     */
    private IDenominationDTO deonmination;


    /**
     * These integer constants sit beside paymentID and mediaType; getDenomination reads
     * mediaTypeConst to decide whether a lookup applies.
     */
    private int paymentConst;
    private int mediaTypeConst;

    /**
     * Stored apart from the denomination object, so setting it has no effect on getDenomination.
     */
    private String denominationName;

    /***********************************************************************************
     # Override Methods 
     ***********************************************************************************/
    public String getTableName() {
        return TABLE_NAME;
    }

    /***********************************************************************************
     # Public Attribute Accessor Methods 
     ***********************************************************************************/

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getOrguCode() {
        return this.orguCode;
    }

    public void setOrguCode(String orguCode) {
        this.orguCode = orguCode;
    }

    public BigDecimal getSessionNumber() {
        return this.sessionNumber;
    }

    public void setSessionNumber(BigDecimal sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public BigDecimal getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(BigDecimal sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public PrimaryKey getPaymentID() {
        return this.paymentID;
    }

    public void setPaymentID(PrimaryKey paymentID) {
        this.paymentID = paymentID;
    }

    public PrimaryKey getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(PrimaryKey mediaType) {
        this.mediaType = mediaType;
    }

    public BigDecimal getDetailNumber() {
        return this.detailNumber;
    }

    public void setDetailNumber(BigDecimal detailNumber) {
        this.detailNumber = detailNumber;
    }

    public BigDecimal getDetailValue() {
        return this.detailValue;
    }

    public void setDetailValue(BigDecimal detailValue) {
        this.detailValue = detailValue;
    }

    public IDenominationDTO getDenomination() {
        // The lookup runs only when nothing is cached and the media type constant is 1; for any
        // other constant an unset denomination stays null. The lookup needs a non-null detail
        // number between 1 and the list size, otherwise intValue or get throws.
        if(deonmination==null && getMediaTypeConst()==1)
        {
            // The DAO is fetched from the ObjectFactory on each lookup, and the returned
            // collection is copied into an ArrayList to get index access.
            IDenominationDAO dao = (IDenominationDAO) ObjectFactory.getInstance().getInstance(IDenominationDAO.class);
            // the detail number is the 1-based position in the denomination list
           List denoms = new ArrayList(dao.getDenominations(null));
            // Example: detail number 3 selects index 2, the third denomination.
            deonmination = (IDenominationDTO) denoms.get(getDetailNumber().intValue()-1);
        }
        return deonmination;
    }

    /**
     * Supplying a denomination here skips the DAO lookup in getDenomination.
     */
    public void setDeonmination(IDenominationDTO deonmination)
    {
        this.deonmination = deonmination;
    }

    public int getMediaTypeConst() {
        return this.mediaTypeConst;
    }

    public void setMediaTypeConst(int mediaTypeConst) {
        this.mediaTypeConst = mediaTypeConst;
    }

    public int getPaymentConst() {
        return this.paymentConst;
    }

    public void setPaymentConst(int paymentConst) {
        this.paymentConst = paymentConst;
    }

    public String getDenominationName() {
        return denominationName;
    }

    public void setDenominationName(String denominationName) {
        this.denominationName = denominationName;
    }
}
