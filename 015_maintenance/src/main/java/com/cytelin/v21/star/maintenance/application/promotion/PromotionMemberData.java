/*
 * Holds one promotion member as shown on a maintenance screen. The constructor copies keys, flags
 * and action from a PromotionMemberDTO. It then derives a numeric display id from those keys.
 * Descriptive values such as description, pack size, margin, supplier, retail price and unit cost
 * are read through the optional selling code DTO. When no selling code DTO is attached, these fall
 * back to an empty string or zero.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.GregorianCalendar;

/**
 * This class contains the view data for PromotionMember records.
 */

public class PromotionMemberData implements Serializable
{
    /**
     * Despite its name, this is set from the member DTO's own primary key, not from the key of a
     * set.
     */
    private PrimaryKey setID;
    private int memberType;
    /**
     * Holds the member DTO's excluded flag.
     */
    private boolean qualification;
    /**
     * Built once in the constructor; the setters below never recompute it.
     */
    private String memberDataID;
    private int action;
    private String status;

    private String code;
    private String memberID;
    /**
     * Stays null until setSellingCodeDTO is called, which is why every derived getter checks it.
     */
    public DeprecatedSellingCodeDTO sellingCodeDTO;

    public String getDescription()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getDescription();
        return "";
    }


    /**
     * Constructor.  Sets the member data from the promotion member DTO and the member code
     *
     * @param  promMemberDTO  the DTO for the promotion member
     * @param  memberCode     the promotion member's code
     * @param  memberType     the promotion member's type
     * @param  status         the promotion member's status
     */
    public PromotionMemberData( PromotionMemberDTO promMemberDTO, String memberCode, int memberType, String status )
    {
        // These fields must be assigned before generateMemberKey runs, because it reads setID,
        // memberType and memberID.
        this.setID = promMemberDTO.getPrimaryKey();
        this.memberType = memberType;
        if(promMemberDTO.getMemberKey() != null)
            this.memberID = promMemberDTO.getMemberKey().getStringRepresentation();
        this.memberDataID = generateMemberKey();
        this.code = memberCode;
        this.qualification = promMemberDTO.getExcluded();
        this.action = promMemberDTO.getAction();
        this.status = status;
    }

    public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO)
    {
        this.sellingCodeDTO = sellingCodeDTO;
    }

    /**
     * Sums the numeric primary key, the member type, the numeric member id, the current
     * millisecond and the next value from AdvancePromotionUtil. For example, key "100", type 2,
     * member id "50", millisecond 7 and next value 3 give "162". A key or member id that is not a
     * plain number makes Long.parseLong throw NumberFormatException.
     */
    private String generateMemberKey()
    {
        long objID = 0;

        if(setID != null)
            objID = Long.parseLong(setID.getStringRepresentation());
        objID = objID + this.memberType;
        if(this.memberID != null)
            objID = objID + Long.parseLong(this.memberID);

        objID = objID + ( new GregorianCalendar().get( GregorianCalendar.MILLISECOND ) + AdvancePromotionUtil.getNextNumericValue());

        return String.valueOf(objID);

    }

    /**
     * Returns zero whether or not a selling code is attached.
     */
    public int getCaseSize()
    {
        return 0;
    }

    public String getPackSize()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getPackSize();
        return "";
    }

    public String getMargin()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getMargin();
        return "";
    }

    public String getMemberID()
    {
        return memberID;
    }

    public void setMemberID( String memberID )
    {
        this.memberID = memberID;
    }

    public int getMemberType()
    {
        return memberType;
    }

    public void setMemberType( int memberType )
    {
        this.memberType = memberType;
    }

    public boolean getQualification()
    {
        return qualification;
    }

    public void setQualification(boolean qualification)
    {
        this.qualification = qualification;
    }

    public BigDecimal getRetailPrice()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getRetailPrice();
        // Returns a new zero BigDecimal, so callers can do arithmetic without a null check.
        return new BigDecimal(0);
    }

    public PrimaryKey getSetID()
    {
        return setID;
    }

    public void setSetID( PrimaryKey setID )
    {
        this.setID = setID;
    }

    public String getSupplier()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getSupplierName();
        return "";
    }

    public BigDecimal getUnitCost()
    {
        if(sellingCodeDTO != null)
            return sellingCodeDTO.getCostPrice();
        return new BigDecimal(0);
    }

    public String getMemberDataID()
    {
        return memberDataID;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
