/*
 * Holds one persistence record as 44 current values, each paired with an old_ value, on top of the
 * framework's PersistenceEntityImpl base. Every setter for a current value first passes the
 * present and the incoming value to the inherited setModified, and only then assigns, so the base
 * sees the value being replaced. Setters for old_ values assign directly and never call
 * setModified, so the caller decides what snapshot they hold. Key-valued members accept the
 * PrimaryKey interface but store SimplePrimaryKey, so a key of any other class fails with
 * ClassCastException. equals and hashCode look only at the 44 current values, while toString
 * prints each current value beside its old one and then the base class's action, modified and
 * persisted state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class OrguPrgpLinkDTO extends PersistenceEntityImpl
{
    /**
     * Current key of this record. It is declared as the concrete SimplePrimaryKey while its
     * accessors expose only PrimaryKey, which is why setPrimaryKey casts. Like every other current
     * field, it takes part in equals and hashCode.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field mirrors the current field of the same name. It is written only by its setOld
     * method, never by the current setter, so it keeps whatever value a caller last stored there.
     * equals and hashCode ignore all old_ fields.
     */
    protected SimplePrimaryKey old_primaryKey;
    /**
     * orguKey and prgpKey are two more key references, held like primaryKey as SimplePrimaryKey.
     * In equals they are compared through SimplePrimaryKey's own equals.
     */
    protected SimplePrimaryKey orguKey;
    protected SimplePrimaryKey old_orguKey;
    protected SimplePrimaryKey prgpKey;
    protected SimplePrimaryKey old_prgpKey;
    /**
     * halo and lalo are plain BigDecimal values. BigDecimal equality includes scale, so 5.0 and
     * 5.00 count as different values in equals and hashCode.
     */
    protected BigDecimal halo;
    protected BigDecimal old_halo;
    protected BigDecimal lalo;
    protected BigDecimal old_lalo;
    /**
     * The Boolean flags are wrapper objects and may be null as well as TRUE or FALSE. A null flag
     * unboxed into a primitive boolean throws NullPointerException, so callers must check before
     * using one in a condition.
     */
    protected Boolean canPriceBeOverriden;
    protected Boolean old_canPriceBeOverriden;
    protected Boolean refundable;
    protected Boolean old_refundable;
    protected Boolean canDiscount;
    protected Boolean old_canDiscount;
    protected Boolean canStaffDiscount;
    protected Boolean old_canStaffDiscount;
    protected Boolean loyaltyPointsApplied;
    protected Boolean old_loyaltyPointsApplied;
    protected Boolean addressCapture;
    protected Boolean old_addressCapture;
    /**
     * The String fields are compared with String.equals, so any difference in case or whitespace
     * makes two instances unequal. null is a distinct value that matches only another null.
     */
    protected String source;
    protected String old_source;
    protected String taxGroupCode;
    protected String old_taxGroupCode;
    protected String taxGroupName;
    protected String old_taxGroupName;
    /**
     * taxGroupRate is stored independently of taxGroupCode and taxGroupName. Nothing in this class
     * keeps the three consistent, so a caller changing one must set the others itself.
     */
    protected BigDecimal taxGroupRate;
    protected BigDecimal old_taxGroupRate;
    protected BigDecimal maximumDiscountValue;
    protected BigDecimal old_maximumDiscountValue;
    protected BigDecimal maximumDiscountPercentage;
    protected BigDecimal old_maximumDiscountPercentage;
    protected Boolean canProductGroupBeSold;
    protected Boolean old_canProductGroupBeSold;
    protected Boolean canUnknownProductsBeAssociated;
    protected Boolean old_canUnknownProductsBeAssociated;
    protected Boolean forceQty;
    protected Boolean old_forceQty;
    protected BigDecimal productHandlingConstant;
    protected BigDecimal old_productHandlingConstant;
    protected Boolean allowFractionalOrMeasuredQuantites;
    protected Boolean old_allowFractionalOrMeasuredQuantites;
    protected Boolean ignoreEmbeddedPriceAndCheckDatabase;
    protected Boolean old_ignoreEmbeddedPriceAndCheckDatabase;
    protected Boolean salesPersonCaptureDetails;
    protected Boolean old_salesPersonCaptureDetails;
    protected Boolean salesPersonPrintDetailsOnReceipt;
    protected Boolean old_salesPersonPrintDetailsOnReceipt;
    protected Boolean salesPersonDepartmentCommission;
    protected Boolean old_salesPersonDepartmentCommission;
    /**
     * merchantFormatting is a third key-typed pair, cast to SimplePrimaryKey in both its setters.
     * merchantFormattingCode and merchantFormattingName beside it are independent strings that
     * this class never derives from the key.
     */
    protected SimplePrimaryKey merchantFormatting;
    protected SimplePrimaryKey old_merchantFormatting;
    protected String merchantFormattingCode;
    protected String old_merchantFormattingCode;
    protected String merchantFormattingName;
    protected String old_merchantFormattingName;
    protected Boolean openPrice;
    protected Boolean old_openPrice;
    /**
     * The setter for lCount overrides a base-class method, so base-class code can change this
     * value through its own API. It still goes through setModified like the other current setters.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected BigDecimal priceUpdateControl;
    protected BigDecimal old_priceUpdateControl;
    protected Boolean areLabelsRequired;
    protected Boolean old_areLabelsRequired;
    protected Boolean printDeliveryNote;
    protected Boolean old_printDeliveryNote;
    protected BigDecimal deliveryNoteFormat;
    protected BigDecimal old_deliveryNoteFormat;
    protected Boolean printReceiptsForCustOrders;
    protected Boolean old_printReceiptsForCustOrders;
    protected Boolean recordStock;
    protected Boolean old_recordStock;
    protected BigDecimal stockCountTolerance;
    protected BigDecimal old_stockCountTolerance;
    protected BigDecimal expectedMargin;
    protected BigDecimal old_expectedMargin;
    protected BigDecimal notionalMargin;
    protected BigDecimal old_notionalMargin;
    protected BigDecimal marginTolerance;
    protected BigDecimal old_marginTolerance;
    protected Boolean useSeasons;
    protected Boolean old_useSeasons;
    /**
     * averageSalesCalcClass is held as an ordinary String. Nothing in this class loads, resolves
     * or validates it.
     */
    protected String averageSalesCalcClass;
    protected String old_averageSalesCalcClass;
    /**
     * priceConst is the last field printed, hashed and compared. A field added after it must also
     * be added to toString, hashCode and equals, or those methods will disagree about which values
     * identify an instance.
     */
    protected BigDecimal priceConst;
    protected BigDecimal old_priceConst;

    /**
     * Package-private, so only code in this package can create an instance. Every field starts
     * null. BOException is declared, so callers must handle it.
     */
    OrguPrgpLinkDTO() throws BOException
    {
        super();
    }

    /**
     * Returns the stored key object itself, not a copy, so any state a caller changes on that
     * object is shared with this instance. Returns null until setPrimaryKey has stored a key.
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * Accepts any PrimaryKey, but only a SimplePrimaryKey or null can be stored.
     */
    public void setPrimaryKey(PrimaryKey argPrimaryKey)
    {
        // setModified is called before the assignment so its first argument is the key being
        // replaced. Reversing these two lines would pass the new key twice.
        this.setModified(this.primaryKey, argPrimaryKey);
        // A null argument passes the cast and clears the key. A PrimaryKey of another class throws
        // ClassCastException here, and the field keeps its previous key.
        this.primaryKey = (SimplePrimaryKey) argPrimaryKey;
    }

    /**
     * Returns only what setOldPrimaryKey last stored. Nothing in this class copies the current key
     * into it.
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, this does not call setModified; it only writes the field. The same
     * cast applies, so an argument that is not a SimplePrimaryKey throws ClassCastException.
     */
    public void setOldPrimaryKey(PrimaryKey argPrimaryKey)
    {
        this.old_primaryKey = (SimplePrimaryKey) argPrimaryKey;
    }

    /**
     * Returns the stored SimplePrimaryKey typed as PrimaryKey. Callers needing SimplePrimaryKey
     * methods must cast back.
     */
    public PrimaryKey getOrguKey()
    {
        return this.orguKey;
    }

    /**
     * Same order as setPrimaryKey: setModified sees the previous orguKey first, then the cast
     * argument is stored.
     */
    public void setOrguKey(PrimaryKey argOrguKey)
    {
        this.setModified(this.orguKey, argOrguKey);
        this.orguKey = (SimplePrimaryKey) argOrguKey;
    }

    public PrimaryKey getOldOrguKey()
    {
        return old_orguKey;
    }

    /**
     * Records a prior orguKey without calling setModified. A null argument clears the snapshot,
     * and a key of another class throws ClassCastException.
     */
    public void setOldOrguKey(PrimaryKey argOrguKey)
    {
        this.old_orguKey = (SimplePrimaryKey) argOrguKey;
    }

    public PrimaryKey getPrgpKey()
    {
        return this.prgpKey;
    }

    /**
     * Updates prgpKey after passing the old and new keys to setModified. A PrimaryKey that is not
     * a SimplePrimaryKey fails the cast after that call, leaving prgpKey as it was.
     */
    public void setPrgpKey(PrimaryKey argPrgpKey)
    {
        this.setModified(this.prgpKey, argPrgpKey);
        this.prgpKey = (SimplePrimaryKey) argPrgpKey;
    }

    public PrimaryKey getOldPrgpKey()
    {
        return old_prgpKey;
    }

    /**
     * Plain assignment of the prgpKey snapshot, with the same cast rule as the other key setters.
     */
    public void setOldPrgpKey(PrimaryKey argPrgpKey)
    {
        this.old_prgpKey = (SimplePrimaryKey) argPrgpKey;
    }

    /**
     * Returns the BigDecimal exactly as stored, scale included, so 2.50 comes back as 2.50, not
     * 2.5.
     */
    public BigDecimal getHalo()
    {
        return this.halo;
    }

    /**
     * No rounding or scale change happens here. The caller's BigDecimal is stored as given once
     * setModified has received both the previous and the new value.
     */
    public void setHalo(BigDecimal argHalo)
    {
        this.setModified(this.halo, argHalo);
        this.halo = argHalo;
    }

    public BigDecimal getOldHalo()
    {
        return old_halo;
    }

    /**
     * Stores the halo snapshot only. The current halo and any tracking done through setModified
     * are left alone.
     */
    public void setOldHalo(BigDecimal argHalo)
    {
        this.old_halo = argHalo;
    }

    public BigDecimal getLalo()
    {
        return this.lalo;
    }

    /**
     * Like setHalo, this keeps the argument's scale. Setting 3 where 3.0 was held still counts as
     * a different value for equals.
     */
    public void setLalo(BigDecimal argLalo)
    {
        this.setModified(this.lalo, argLalo);
        this.lalo = argLalo;
    }

    public BigDecimal getOldLalo()
    {
        return old_lalo;
    }

    public void setOldLalo(BigDecimal argLalo)
    {
        this.old_lalo = argLalo;
    }

    /**
     * May return null when the flag was never set. Boolean.TRUE.equals(getCanPriceBeOverriden())
     * treats null as false without unboxing.
     */
    public Boolean getCanPriceBeOverriden()
    {
        return this.canPriceBeOverriden;
    }

    /**
     * null is a legal argument here and is passed to setModified just like TRUE or FALSE.
     */
    public void setCanPriceBeOverriden(Boolean argCanPriceBeOverriden)
    {
        this.setModified(this.canPriceBeOverriden, argCanPriceBeOverriden);
        this.canPriceBeOverriden = argCanPriceBeOverriden;
    }

    public Boolean getOldCanPriceBeOverriden()
    {
        return old_canPriceBeOverriden;
    }

    /**
     * Records the earlier flag value. It can be null even when the current flag is set, since the
     * two are written separately.
     */
    public void setOldCanPriceBeOverriden(Boolean argCanPriceBeOverriden)
    {
        this.old_canPriceBeOverriden = argCanPriceBeOverriden;
    }

    public Boolean getRefundable()
    {
        return this.refundable;
    }

    /**
     * Three states are possible: TRUE, FALSE or null. setModified receives the previous one before
     * it is overwritten.
     */
    public void setRefundable(Boolean argRefundable)
    {
        this.setModified(this.refundable, argRefundable);
        this.refundable = argRefundable;
    }

    public Boolean getOldRefundable()
    {
        return old_refundable;
    }

    public void setOldRefundable(Boolean argRefundable)
    {
        this.old_refundable = argRefundable;
    }

    /**
     * Returns the wrapper as stored. Writing if (getCanDiscount()) throws NullPointerException
     * when the flag is null.
     */
    public Boolean getCanDiscount()
    {
        return this.canDiscount;
    }

    /**
     * Passes the previous and new discount flags to setModified, then stores the new one; the two
     * flags are not compared here first.
     */
    public void setCanDiscount(Boolean argCanDiscount)
    {
        this.setModified(this.canDiscount, argCanDiscount);
        this.canDiscount = argCanDiscount;
    }

    public Boolean getOldCanDiscount()
    {
        return old_canDiscount;
    }

    public void setOldCanDiscount(Boolean argCanDiscount)
    {
        this.old_canDiscount = argCanDiscount;
    }

    public Boolean getCanStaffDiscount()
    {
        return this.canStaffDiscount;
    }

    /**
     * Independent of canDiscount. Setting one flag never changes the other.
     */
    public void setCanStaffDiscount(Boolean argCanStaffDiscount)
    {
        this.setModified(this.canStaffDiscount, argCanStaffDiscount);
        this.canStaffDiscount = argCanStaffDiscount;
    }

    public Boolean getOldCanStaffDiscount()
    {
        return old_canStaffDiscount;
    }

    public void setOldCanStaffDiscount(Boolean argCanStaffDiscount)
    {
        this.old_canStaffDiscount = argCanStaffDiscount;
    }

    public Boolean getLoyaltyPointsApplied()
    {
        return this.loyaltyPointsApplied;
    }

    /**
     * Follows the same setModified-then-assign order as every current setter.
     */
    public void setLoyaltyPointsApplied(Boolean argLoyaltyPointsApplied)
    {
        this.setModified(this.loyaltyPointsApplied, argLoyaltyPointsApplied);
        this.loyaltyPointsApplied = argLoyaltyPointsApplied;
    }

    public Boolean getOldLoyaltyPointsApplied()
    {
        return old_loyaltyPointsApplied;
    }

    public void setOldLoyaltyPointsApplied(Boolean argLoyaltyPointsApplied)
    {
        this.old_loyaltyPointsApplied = argLoyaltyPointsApplied;
    }

    public Boolean getAddressCapture()
    {
        return this.addressCapture;
    }

    /**
     * Stores the flag after setModified has received the previous and new values.
     */
    public void setAddressCapture(Boolean argAddressCapture)
    {
        this.setModified(this.addressCapture, argAddressCapture);
        this.addressCapture = argAddressCapture;
    }

    public Boolean getOldAddressCapture()
    {
        return old_addressCapture;
    }

    public void setOldAddressCapture(Boolean argAddressCapture)
    {
        this.old_addressCapture = argAddressCapture;
    }

    /**
     * Returns the stored String reference, or null if none was set.
     */
    public String getSource()
    {
        return this.source;
    }

    /**
     * Empty strings and null are stored as given. In equals and hashCode they are different
     * values: an empty string hashes to 0 like null, but only equals separates them.
     */
    public void setSource(String argSource)
    {
        this.setModified(this.source, argSource);
        this.source = argSource;
    }

    public String getOldSource()
    {
        return old_source;
    }

    public void setOldSource(String argSource)
    {
        this.old_source = argSource;
    }

    /**
     * The code is stored apart from the tax group name and rate, so reading it says nothing about
     * whether those match.
     */
    public String getTaxGroupCode()
    {
        return this.taxGroupCode;
    }

    /**
     * Replaces only the code. taxGroupName and taxGroupRate keep their earlier values.
     */
    public void setTaxGroupCode(String argTaxGroupCode)
    {
        this.setModified(this.taxGroupCode, argTaxGroupCode);
        this.taxGroupCode = argTaxGroupCode;
    }

    public String getOldTaxGroupCode()
    {
        return old_taxGroupCode;
    }

    public void setOldTaxGroupCode(String argTaxGroupCode)
    {
        this.old_taxGroupCode = argTaxGroupCode;
    }

    public String getTaxGroupName()
    {
        return this.taxGroupName;
    }

    public void setTaxGroupName(String argTaxGroupName)
    {
        this.setModified(this.taxGroupName, argTaxGroupName);
        this.taxGroupName = argTaxGroupName;
    }

    public String getOldTaxGroupName()
    {
        return old_taxGroupName;
    }

    public void setOldTaxGroupName(String argTaxGroupName)
    {
        this.old_taxGroupName = argTaxGroupName;
    }

    /**
     * Returns the rate with its stored scale. A rate stored as 20.0 differs from one stored as 20
     * in equals.
     */
    public BigDecimal getTaxGroupRate()
    {
        return this.taxGroupRate;
    }

    /**
     * Stores the BigDecimal unchanged after setModified has received the previous and new values.
     */
    public void setTaxGroupRate(BigDecimal argTaxGroupRate)
    {
        this.setModified(this.taxGroupRate, argTaxGroupRate);
        this.taxGroupRate = argTaxGroupRate;
    }

    public BigDecimal getOldTaxGroupRate()
    {
        return old_taxGroupRate;
    }

    public void setOldTaxGroupRate(BigDecimal argTaxGroupRate)
    {
        this.old_taxGroupRate = argTaxGroupRate;
    }

    /**
     * The value limit and the percentage limit below are separate fields. Neither is checked
     * against the other here.
     */
    public BigDecimal getMaximumDiscountValue()
    {
        return this.maximumDiscountValue;
    }

    /**
     * Accepts any BigDecimal, including negative values and null. No range check happens before
     * storing.
     */
    public void setMaximumDiscountValue(BigDecimal argMaximumDiscountValue)
    {
        this.setModified(this.maximumDiscountValue, argMaximumDiscountValue);
        this.maximumDiscountValue = argMaximumDiscountValue;
    }

    public BigDecimal getOldMaximumDiscountValue()
    {
        return old_maximumDiscountValue;
    }

    public void setOldMaximumDiscountValue(BigDecimal argMaximumDiscountValue)
    {
        this.old_maximumDiscountValue = argMaximumDiscountValue;
    }

    public BigDecimal getMaximumDiscountPercentage()
    {
        return this.maximumDiscountPercentage;
    }

    /**
     * No bound such as 0 to 100 is enforced. The argument is passed to setModified and stored as
     * given.
     */
    public void setMaximumDiscountPercentage(BigDecimal argMaximumDiscountPercentage)
    {
        this.setModified(this.maximumDiscountPercentage, argMaximumDiscountPercentage);
        this.maximumDiscountPercentage = argMaximumDiscountPercentage;
    }

    public BigDecimal getOldMaximumDiscountPercentage()
    {
        return old_maximumDiscountPercentage;
    }

    public void setOldMaximumDiscountPercentage(BigDecimal argMaximumDiscountPercentage)
    {
        this.old_maximumDiscountPercentage = argMaximumDiscountPercentage;
    }

    public Boolean getCanProductGroupBeSold()
    {
        return this.canProductGroupBeSold;
    }

    /**
     * Flag setter in the same pattern: setModified first, then assignment. A null argument is
     * allowed.
     */
    public void setCanProductGroupBeSold(Boolean argCanProductGroupBeSold)
    {
        this.setModified(this.canProductGroupBeSold, argCanProductGroupBeSold);
        this.canProductGroupBeSold = argCanProductGroupBeSold;
    }

    public Boolean getOldCanProductGroupBeSold()
    {
        return old_canProductGroupBeSold;
    }

    public void setOldCanProductGroupBeSold(Boolean argCanProductGroupBeSold)
    {
        this.old_canProductGroupBeSold = argCanProductGroupBeSold;
    }

    public Boolean getCanUnknownProductsBeAssociated()
    {
        return this.canUnknownProductsBeAssociated;
    }

    /**
     * Stores the flag as given; null is kept distinct from FALSE in equals and hashCode.
     */
    public void setCanUnknownProductsBeAssociated(Boolean argCanUnknownProductsBeAssociated)
    {
        this.setModified(this.canUnknownProductsBeAssociated, argCanUnknownProductsBeAssociated);
        this.canUnknownProductsBeAssociated = argCanUnknownProductsBeAssociated;
    }

    public Boolean getOldCanUnknownProductsBeAssociated()
    {
        return old_canUnknownProductsBeAssociated;
    }

    public void setOldCanUnknownProductsBeAssociated(Boolean argCanUnknownProductsBeAssociated)
    {
        this.old_canUnknownProductsBeAssociated = argCanUnknownProductsBeAssociated;
    }

    public Boolean getForceQty()
    {
        return this.forceQty;
    }

    /**
     * Wrapper flag, so callers reading it must allow for null.
     */
    public void setForceQty(Boolean argForceQty)
    {
        this.setModified(this.forceQty, argForceQty);
        this.forceQty = argForceQty;
    }

    public Boolean getOldForceQty()
    {
        return old_forceQty;
    }

    public void setOldForceQty(Boolean argForceQty)
    {
        this.old_forceQty = argForceQty;
    }

    /**
     * Returns the constant with the scale it was stored with.
     */
    public BigDecimal getProductHandlingConstant()
    {
        return this.productHandlingConstant;
    }

    /**
     * Stored without rounding. setModified sees the previous constant before it is replaced.
     */
    public void setProductHandlingConstant(BigDecimal argProductHandlingConstant)
    {
        this.setModified(this.productHandlingConstant, argProductHandlingConstant);
        this.productHandlingConstant = argProductHandlingConstant;
    }

    public BigDecimal getOldProductHandlingConstant()
    {
        return old_productHandlingConstant;
    }

    public void setOldProductHandlingConstant(BigDecimal argProductHandlingConstant)
    {
        this.old_productHandlingConstant = argProductHandlingConstant;
    }

    public Boolean getAllowFractionalOrMeasuredQuantites()
    {
        return this.allowFractionalOrMeasuredQuantites;
    }

    /**
     * The field name is used as written throughout, including in toString output, so tools
     * matching on that output must use the same spelling.
     */
    public void setAllowFractionalOrMeasuredQuantites(Boolean argAllowFractionalOrMeasuredQuantites)
    {
        this.setModified(this.allowFractionalOrMeasuredQuantites, argAllowFractionalOrMeasuredQuantites);
        this.allowFractionalOrMeasuredQuantites = argAllowFractionalOrMeasuredQuantites;
    }

    public Boolean getOldAllowFractionalOrMeasuredQuantites()
    {
        return old_allowFractionalOrMeasuredQuantites;
    }

    public void setOldAllowFractionalOrMeasuredQuantites(Boolean argAllowFractionalOrMeasuredQuantites)
    {
        this.old_allowFractionalOrMeasuredQuantites = argAllowFractionalOrMeasuredQuantites;
    }

    public Boolean getIgnoreEmbeddedPriceAndCheckDatabase()
    {
        return this.ignoreEmbeddedPriceAndCheckDatabase;
    }

    /**
     * Flag setter following the same pattern as the others.
     */
    public void setIgnoreEmbeddedPriceAndCheckDatabase(Boolean argIgnoreEmbeddedPriceAndCheckDatabase)
    {
        this.setModified(this.ignoreEmbeddedPriceAndCheckDatabase, argIgnoreEmbeddedPriceAndCheckDatabase);
        this.ignoreEmbeddedPriceAndCheckDatabase = argIgnoreEmbeddedPriceAndCheckDatabase;
    }

    public Boolean getOldIgnoreEmbeddedPriceAndCheckDatabase()
    {
        return old_ignoreEmbeddedPriceAndCheckDatabase;
    }

    public void setOldIgnoreEmbeddedPriceAndCheckDatabase(Boolean argIgnoreEmbeddedPriceAndCheckDatabase)
    {
        this.old_ignoreEmbeddedPriceAndCheckDatabase = argIgnoreEmbeddedPriceAndCheckDatabase;
    }

    public Boolean getSalesPersonCaptureDetails()
    {
        return this.salesPersonCaptureDetails;
    }

    /**
     * Each of the three salesPerson flags is set on its own. None of these setters touches the
     * others.
     */
    public void setSalesPersonCaptureDetails(Boolean argSalesPersonCaptureDetails)
    {
        this.setModified(this.salesPersonCaptureDetails, argSalesPersonCaptureDetails);
        this.salesPersonCaptureDetails = argSalesPersonCaptureDetails;
    }

    public Boolean getOldSalesPersonCaptureDetails()
    {
        return old_salesPersonCaptureDetails;
    }

    public void setOldSalesPersonCaptureDetails(Boolean argSalesPersonCaptureDetails)
    {
        this.old_salesPersonCaptureDetails = argSalesPersonCaptureDetails;
    }

    public Boolean getSalesPersonPrintDetailsOnReceipt()
    {
        return this.salesPersonPrintDetailsOnReceipt;
    }

    /**
     * Stores the flag after setModified has received the previous and new values; null is allowed.
     */
    public void setSalesPersonPrintDetailsOnReceipt(Boolean argSalesPersonPrintDetailsOnReceipt)
    {
        this.setModified(this.salesPersonPrintDetailsOnReceipt, argSalesPersonPrintDetailsOnReceipt);
        this.salesPersonPrintDetailsOnReceipt = argSalesPersonPrintDetailsOnReceipt;
    }

    public Boolean getOldSalesPersonPrintDetailsOnReceipt()
    {
        return old_salesPersonPrintDetailsOnReceipt;
    }

    public void setOldSalesPersonPrintDetailsOnReceipt(Boolean argSalesPersonPrintDetailsOnReceipt)
    {
        this.old_salesPersonPrintDetailsOnReceipt = argSalesPersonPrintDetailsOnReceipt;
    }

    public Boolean getSalesPersonDepartmentCommission()
    {
        return this.salesPersonDepartmentCommission;
    }

    /**
     * Last of the three salesPerson flags; it is handled the same way as the other two.
     */
    public void setSalesPersonDepartmentCommission(Boolean argSalesPersonDepartmentCommission)
    {
        this.setModified(this.salesPersonDepartmentCommission, argSalesPersonDepartmentCommission);
        this.salesPersonDepartmentCommission = argSalesPersonDepartmentCommission;
    }

    public Boolean getOldSalesPersonDepartmentCommission()
    {
        return old_salesPersonDepartmentCommission;
    }

    public void setOldSalesPersonDepartmentCommission(Boolean argSalesPersonDepartmentCommission)
    {
        this.old_salesPersonDepartmentCommission = argSalesPersonDepartmentCommission;
    }

    /**
     * Returns the stored key object itself, typed as PrimaryKey.
     */
    public PrimaryKey getMerchantFormatting()
    {
        return this.merchantFormatting;
    }

    /**
     * setModified runs before the cast, so for a key of another class it has already been called
     * when the ClassCastException leaves merchantFormatting unchanged.
     */
    public void setMerchantFormatting(PrimaryKey argMerchantFormatting)
    {
        this.setModified(this.merchantFormatting, argMerchantFormatting);
        this.merchantFormatting = (SimplePrimaryKey) argMerchantFormatting;
    }

    public PrimaryKey getOldMerchantFormatting()
    {
        return old_merchantFormatting;
    }

    /**
     * Casts like the other key snapshots; a null argument clears the stored value.
     */
    public void setOldMerchantFormatting(PrimaryKey argMerchantFormatting)
    {
        this.old_merchantFormatting = (SimplePrimaryKey) argMerchantFormatting;
    }

    public String getMerchantFormattingCode()
    {
        return this.merchantFormattingCode;
    }

    /**
     * Sets only the code string. It is not read from or checked against merchantFormatting.
     */
    public void setMerchantFormattingCode(String argMerchantFormattingCode)
    {
        this.setModified(this.merchantFormattingCode, argMerchantFormattingCode);
        this.merchantFormattingCode = argMerchantFormattingCode;
    }

    public String getOldMerchantFormattingCode()
    {
        return old_merchantFormattingCode;
    }

    public void setOldMerchantFormattingCode(String argMerchantFormattingCode)
    {
        this.old_merchantFormattingCode = argMerchantFormattingCode;
    }

    public String getMerchantFormattingName()
    {
        return this.merchantFormattingName;
    }

    /**
     * Sets only the name string, independent of the code and the key.
     */
    public void setMerchantFormattingName(String argMerchantFormattingName)
    {
        this.setModified(this.merchantFormattingName, argMerchantFormattingName);
        this.merchantFormattingName = argMerchantFormattingName;
    }

    public String getOldMerchantFormattingName()
    {
        return old_merchantFormattingName;
    }

    public void setOldMerchantFormattingName(String argMerchantFormattingName)
    {
        this.old_merchantFormattingName = argMerchantFormattingName;
    }

    public Boolean getOpenPrice()
    {
        return this.openPrice;
    }

    /**
     * Flag setter: setModified receives the previous and new values, then the new one is stored.
     */
    public void setOpenPrice(Boolean argOpenPrice)
    {
        this.setModified(this.openPrice, argOpenPrice);
        this.openPrice = argOpenPrice;
    }

    public Boolean getOldOpenPrice()
    {
        return old_openPrice;
    }

    public void setOldOpenPrice(Boolean argOpenPrice)
    {
        this.old_openPrice = argOpenPrice;
    }

    public BigDecimal getLCount()
    {
        return this.lCount;
    }

    /**
     * Overrides the inherited setLCount, so a base-class call lands here and still goes through
     * setModified before the field changes.
     */
    @Override
    public void setLCount(BigDecimal argLCount)
    {
        this.setModified(this.lCount, argLCount);
        this.lCount = argLCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * Writes the lCount snapshot only and does not call setModified.
     */
    public void setOldLCount(BigDecimal argLCount)
    {
        this.old_lCount = argLCount;
    }

    public BigDecimal getPriceUpdateControl()
    {
        return this.priceUpdateControl;
    }

    /**
     * Any BigDecimal, or null, is accepted. This class places no range on the value.
     */
    public void setPriceUpdateControl(BigDecimal argPriceUpdateControl)
    {
        this.setModified(this.priceUpdateControl, argPriceUpdateControl);
        this.priceUpdateControl = argPriceUpdateControl;
    }

    public BigDecimal getOldPriceUpdateControl()
    {
        return old_priceUpdateControl;
    }

    public void setOldPriceUpdateControl(BigDecimal argPriceUpdateControl)
    {
        this.old_priceUpdateControl = argPriceUpdateControl;
    }

    public Boolean getAreLabelsRequired()
    {
        return this.areLabelsRequired;
    }

    /**
     * Flag setter in the same setModified-then-assign order.
     */
    public void setAreLabelsRequired(Boolean argAreLabelsRequired)
    {
        this.setModified(this.areLabelsRequired, argAreLabelsRequired);
        this.areLabelsRequired = argAreLabelsRequired;
    }

    public Boolean getOldAreLabelsRequired()
    {
        return old_areLabelsRequired;
    }

    public void setOldAreLabelsRequired(Boolean argAreLabelsRequired)
    {
        this.old_areLabelsRequired = argAreLabelsRequired;
    }

    public Boolean getPrintDeliveryNote()
    {
        return this.printDeliveryNote;
    }

    /**
     * Stored independently of deliveryNoteFormat. Turning the flag on does not set a format.
     */
    public void setPrintDeliveryNote(Boolean argPrintDeliveryNote)
    {
        this.setModified(this.printDeliveryNote, argPrintDeliveryNote);
        this.printDeliveryNote = argPrintDeliveryNote;
    }

    public Boolean getOldPrintDeliveryNote()
    {
        return old_printDeliveryNote;
    }

    public void setOldPrintDeliveryNote(Boolean argPrintDeliveryNote)
    {
        this.old_printDeliveryNote = argPrintDeliveryNote;
    }

    public BigDecimal getDeliveryNoteFormat()
    {
        return this.deliveryNoteFormat;
    }

    /**
     * A BigDecimal with no range check; its scale is kept as given.
     */
    public void setDeliveryNoteFormat(BigDecimal argDeliveryNoteFormat)
    {
        this.setModified(this.deliveryNoteFormat, argDeliveryNoteFormat);
        this.deliveryNoteFormat = argDeliveryNoteFormat;
    }

    public BigDecimal getOldDeliveryNoteFormat()
    {
        return old_deliveryNoteFormat;
    }

    public void setOldDeliveryNoteFormat(BigDecimal argDeliveryNoteFormat)
    {
        this.old_deliveryNoteFormat = argDeliveryNoteFormat;
    }

    public Boolean getPrintReceiptsForCustOrders()
    {
        return this.printReceiptsForCustOrders;
    }

    /**
     * Flag setter; null stays distinct from FALSE in equals.
     */
    public void setPrintReceiptsForCustOrders(Boolean argPrintReceiptsForCustOrders)
    {
        this.setModified(this.printReceiptsForCustOrders, argPrintReceiptsForCustOrders);
        this.printReceiptsForCustOrders = argPrintReceiptsForCustOrders;
    }

    public Boolean getOldPrintReceiptsForCustOrders()
    {
        return old_printReceiptsForCustOrders;
    }

    public void setOldPrintReceiptsForCustOrders(Boolean argPrintReceiptsForCustOrders)
    {
        this.old_printReceiptsForCustOrders = argPrintReceiptsForCustOrders;
    }

    public Boolean getRecordStock()
    {
        return this.recordStock;
    }

    /**
     * Stores the flag, which is separate from stockCountTolerance.
     */
    public void setRecordStock(Boolean argRecordStock)
    {
        this.setModified(this.recordStock, argRecordStock);
        this.recordStock = argRecordStock;
    }

    public Boolean getOldRecordStock()
    {
        return old_recordStock;
    }

    public void setOldRecordStock(Boolean argRecordStock)
    {
        this.old_recordStock = argRecordStock;
    }

    public BigDecimal getStockCountTolerance()
    {
        return this.stockCountTolerance;
    }

    /**
     * The tolerance is not checked for sign or size before storing.
     */
    public void setStockCountTolerance(BigDecimal argStockCountTolerance)
    {
        this.setModified(this.stockCountTolerance, argStockCountTolerance);
        this.stockCountTolerance = argStockCountTolerance;
    }

    public BigDecimal getOldStockCountTolerance()
    {
        return old_stockCountTolerance;
    }

    public void setOldStockCountTolerance(BigDecimal argStockCountTolerance)
    {
        this.old_stockCountTolerance = argStockCountTolerance;
    }

    public BigDecimal getExpectedMargin()
    {
        return this.expectedMargin;
    }

    /**
     * expectedMargin, notionalMargin and marginTolerance are three separate values. None is
     * derived from another here.
     */
    public void setExpectedMargin(BigDecimal argExpectedMargin)
    {
        this.setModified(this.expectedMargin, argExpectedMargin);
        this.expectedMargin = argExpectedMargin;
    }

    public BigDecimal getOldExpectedMargin()
    {
        return old_expectedMargin;
    }

    public void setOldExpectedMargin(BigDecimal argExpectedMargin)
    {
        this.old_expectedMargin = argExpectedMargin;
    }

    public BigDecimal getNotionalMargin()
    {
        return this.notionalMargin;
    }

    /**
     * Stored as given after setModified has received the previous and new values.
     */
    public void setNotionalMargin(BigDecimal argNotionalMargin)
    {
        this.setModified(this.notionalMargin, argNotionalMargin);
        this.notionalMargin = argNotionalMargin;
    }

    public BigDecimal getOldNotionalMargin()
    {
        return old_notionalMargin;
    }

    public void setOldNotionalMargin(BigDecimal argNotionalMargin)
    {
        this.old_notionalMargin = argNotionalMargin;
    }

    public BigDecimal getMarginTolerance()
    {
        return this.marginTolerance;
    }

    /**
     * No relation to expectedMargin or notionalMargin is enforced when this value changes.
     */
    public void setMarginTolerance(BigDecimal argMarginTolerance)
    {
        this.setModified(this.marginTolerance, argMarginTolerance);
        this.marginTolerance = argMarginTolerance;
    }

    public BigDecimal getOldMarginTolerance()
    {
        return old_marginTolerance;
    }

    public void setOldMarginTolerance(BigDecimal argMarginTolerance)
    {
        this.old_marginTolerance = argMarginTolerance;
    }

    public Boolean getUseSeasons()
    {
        return this.useSeasons;
    }

    /**
     * Flag setter in the usual pattern.
     */
    public void setUseSeasons(Boolean argUseSeasons)
    {
        this.setModified(this.useSeasons, argUseSeasons);
        this.useSeasons = argUseSeasons;
    }

    public Boolean getOldUseSeasons()
    {
        return old_useSeasons;
    }

    public void setOldUseSeasons(Boolean argUseSeasons)
    {
        this.old_useSeasons = argUseSeasons;
    }

    public String getAverageSalesCalcClass()
    {
        return this.averageSalesCalcClass;
    }

    /**
     * Any string, including null or empty, is stored without validation.
     */
    public void setAverageSalesCalcClass(String argAverageSalesCalcClass)
    {
        this.setModified(this.averageSalesCalcClass, argAverageSalesCalcClass);
        this.averageSalesCalcClass = argAverageSalesCalcClass;
    }

    public String getOldAverageSalesCalcClass()
    {
        return old_averageSalesCalcClass;
    }

    public void setOldAverageSalesCalcClass(String argAverageSalesCalcClass)
    {
        this.old_averageSalesCalcClass = argAverageSalesCalcClass;
    }

    public BigDecimal getPriceConst()
    {
        return this.priceConst;
    }

    /**
     * Last current setter; like the others, it passes the previous and new values to setModified
     * before assigning.
     */
    public void setPriceConst(BigDecimal argPriceConst)
    {
        this.setModified(this.priceConst, argPriceConst);
        this.priceConst = argPriceConst;
    }

    public BigDecimal getOldPriceConst()
    {
        return old_priceConst;
    }

    /**
     * Writes the priceConst snapshot without calling setModified.
     */
    public void setOldPriceConst(BigDecimal argPriceConst)
    {
        this.old_priceConst = argPriceConst;
    }

    /**
     * Builds a one-line dump in field order, writing each field as name=current (old). For halo 5
     * with old halo 4 the fragment is " halo=5 (4)"; unset values print as "null".
     */
    @Override
    public String toString()
    {
        // The text starts with the bare class name, and every following fragment begins with a
        // space.
        StringBuffer s = new StringBuffer("OrguPrgpLinkDTO");
        // Values are read through the getters rather than the fields, so a subclass overriding a
        // getter changes what is printed here.
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey())
            .append(")");
        s.append(" orguKey=").append(this.getOrguKey()).append(" (").append(this.getOldOrguKey()).append(")");
        s.append(" prgpKey=").append(this.getPrgpKey()).append(" (").append(this.getOldPrgpKey()).append(")");
        s.append(" halo=").append(this.getHalo()).append(" (").append(this.getOldHalo())
            .append(")");
        s.append(" lalo=").append(this.getLalo()).append(" (").append(this.getOldLalo())
            .append(")");
        s.append(" canPriceBeOverriden=").append(this.getCanPriceBeOverriden()).append(" (").append(
            this.getOldCanPriceBeOverriden()).append(")");
        s.append(" refundable=").append(this.getRefundable()).append(" (")
            .append(this.getOldRefundable()).append(")");
        s.append(" canDiscount=").append(this.getCanDiscount()).append(" (").append(this.getOldCanDiscount())
            .append(")");
        s.append(" canStaffDiscount=").append(this.getCanStaffDiscount()).append(" (").append(
            this.getOldCanStaffDiscount()).append(")");
        s.append(" loyaltyPointsApplied=").append(this.getLoyaltyPointsApplied()).append(" (").append(
            this.getOldLoyaltyPointsApplied()).append(")");
        s.append(" addressCapture=").append(this.getAddressCapture()).append(" (").append(
            this.getOldAddressCapture()).append(")");
        s.append(" source=").append(this.getSource()).append(" (").append(this.getOldSource()).append(
            ")");
        s.append(" taxGroupCode=").append(this.getTaxGroupCode()).append(" (").append(this.getOldTaxGroupCode())
            .append(")");
        s.append(" taxGroupName=").append(this.getTaxGroupName()).append(" (").append(this.getOldTaxGroupName())
            .append(")");
        s.append(" taxGroupRate=").append(this.getTaxGroupRate()).append(" (").append(this.getOldTaxGroupRate())
            .append(")");
        s.append(" maximumDiscountValue=").append(this.getMaximumDiscountValue()).append(" (").append(
            this.getOldMaximumDiscountValue()).append(")");
        s.append(" maximumDiscountPercentage=").append(this.getMaximumDiscountPercentage()).append(" (").append(
            this.getOldMaximumDiscountPercentage()).append(")");
        s.append(" canProductGroupBeSold=").append(this.getCanProductGroupBeSold()).append(" (").append(
            this.getOldCanProductGroupBeSold()).append(")");
        s.append(" canUnknownProductsBeAssociated=").append(this.getCanUnknownProductsBeAssociated()).append(
            " (").append(this.getOldCanUnknownProductsBeAssociated()).append(")");
        s.append(" forceQty=").append(this.getForceQty()).append(" (").append(this.getOldForceQty()).append(
            ")");
        s.append(" productHandlingConstant=").append(this.getProductHandlingConstant()).append(" (").append(
            this.getOldProductHandlingConstant()).append(")");
        s.append(" allowFractionalOrMeasuredQuantites=").append(this.getAllowFractionalOrMeasuredQuantites())
            .append(" (").append(this.getOldAllowFractionalOrMeasuredQuantites()).append(")");
        s.append(" ignoreEmbeddedPriceAndCheckDatabase=").append(this.getIgnoreEmbeddedPriceAndCheckDatabase())
            .append(" (").append(this.getOldIgnoreEmbeddedPriceAndCheckDatabase()).append(")");
        s.append(" salesPersonCaptureDetails=").append(this.getSalesPersonCaptureDetails()).append(" (")
            .append(this.getOldSalesPersonCaptureDetails()).append(")");
        s.append(" salesPersonPrintDetailsOnReceipt=").append(this.getSalesPersonPrintDetailsOnReceipt()).append(
            " (").append(this.getOldSalesPersonPrintDetailsOnReceipt()).append(")");
        s.append(" salesPersonDepartmentCommission=").append(this.getSalesPersonDepartmentCommission()).append(" (")
            .append(this.getOldSalesPersonDepartmentCommission()).append(")");
        // Key fields print through SimplePrimaryKey's own toString.
        s.append(" merchantFormatting=").append(this.getMerchantFormatting()).append(" (")
            .append(this.getOldMerchantFormatting()).append(")");
        s.append(" merchantFormattingCode=").append(this.getMerchantFormattingCode()).append(" (")
            .append(this.getOldMerchantFormattingCode()).append(")");
        s.append(" merchantFormattingName=").append(this.getMerchantFormattingName()).append(" (")
            .append(this.getOldMerchantFormattingName()).append(")");
        s.append(" openPrice=").append(this.getOpenPrice()).append(" (").append(this.getOldOpenPrice())
            .append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount())
            .append(")");
        s.append(" priceUpdateControl=").append(this.getPriceUpdateControl()).append(" (").append(
            this.getOldPriceUpdateControl()).append(")");
        s.append(" areLabelsRequired=").append(this.getAreLabelsRequired()).append(" (")
            .append(this.getOldAreLabelsRequired()).append(")");
        s.append(" printDeliveryNote=").append(this.getPrintDeliveryNote()).append(" (").append(
            this.getOldPrintDeliveryNote()).append(")");
        s.append(" deliveryNoteFormat=").append(this.getDeliveryNoteFormat()).append(" (").append(
            this.getOldDeliveryNoteFormat()).append(")");
        s.append(" printReceiptsForCustOrders=").append(this.getPrintReceiptsForCustOrders()).append(" (")
            .append(this.getOldPrintReceiptsForCustOrders()).append(")");
        s.append(" recordStock=").append(this.getRecordStock()).append(" (").append(
            this.getOldRecordStock()).append(")");
        s.append(" stockCountTolerance=").append(this.getStockCountTolerance()).append(" (").append(
            this.getOldStockCountTolerance()).append(")");
        s.append(" expectedMargin=").append(this.getExpectedMargin()).append(" (").append(
            this.getOldExpectedMargin()).append(")");
        s.append(" notionalMargin=").append(this.getNotionalMargin()).append(" (")
            .append(this.getOldNotionalMargin()).append(")");
        s.append(" marginTolerance=").append(this.getMarginTolerance()).append(" (")
            .append(this.getOldMarginTolerance()).append(")");
        s.append(" useSeasons=").append(this.getUseSeasons()).append(" (").append(this.getOldUseSeasons())
            .append(")");
        s.append(" averageSalesCalcClass=").append(this.getAverageSalesCalcClass()).append(" (").append(
            this.getOldAverageSalesCalcClass()).append(")");
        s.append(" priceConst=").append(this.getPriceConst()).append(" (").append(this.getOldPriceConst())
            .append(")");
        // The last three entries come from the base class and have no old counterpart. They show
        // the pending action and the modified and persisted state as the base reports them.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return (s.toString());
    }

    /**
     * Combines the 44 current fields by multiplying the running result by 29 and adding the next
     * field's hash. old_ fields and base-class state are left out, matching equals, so equal
     * instances hash alike.
     */
    @Override
    public int hashCode()
    {
        int result;

        // With primaryKey null and an orguKey hashing to 7, the first two steps give 29*1+0 = 29,
        // then 29*29+7 = 848.
        result = 1;
        // A null field contributes 0, so null and a value whose hash is 0 contribute the same;
        // equals still tells them apart.
        result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
        result = 29 * result + ((this.orguKey != null) ? this.orguKey.hashCode() : 0);
        result = 29 * result + ((this.prgpKey != null) ? this.prgpKey.hashCode() : 0);
        // BigDecimal hashes include scale, so 1.0 and 1.00 give different results, consistent with
        // BigDecimal.equals in equals below.
        result = 29 * result + ((this.halo != null) ? this.halo.hashCode() : 0);
        result = 29 * result + ((this.lalo != null) ? this.lalo.hashCode() : 0);
        // Boolean.hashCode is 1231 for TRUE and 1237 for FALSE, so FALSE and null (0) contribute
        // different amounts.
        result = 29 * result + ((this.canPriceBeOverriden != null) ? this.canPriceBeOverriden.hashCode() : 0);
        result = 29 * result + ((this.refundable != null) ? this.refundable.hashCode() : 0);
        result = 29 * result + ((this.canDiscount != null) ? this.canDiscount.hashCode() : 0);
        result = 29 * result + ((this.canStaffDiscount != null) ? this.canStaffDiscount.hashCode() : 0);
        result = 29 * result + ((this.loyaltyPointsApplied != null) ? this.loyaltyPointsApplied.hashCode() : 0);
        result = 29 * result + ((this.addressCapture != null) ? this.addressCapture.hashCode() : 0);
        // String hashes depend on every character, so a change of case alters the result.
        result = 29 * result + ((this.source != null) ? this.source.hashCode() : 0);
        result = 29 * result + ((this.taxGroupCode != null) ? this.taxGroupCode.hashCode() : 0);
        result = 29 * result + ((this.taxGroupName != null) ? this.taxGroupName.hashCode() : 0);
        result = 29 * result + ((this.taxGroupRate != null) ? this.taxGroupRate.hashCode() : 0);
        result = 29 * result + ((this.maximumDiscountValue != null) ? this.maximumDiscountValue.hashCode() : 0);
        result = 29 * result + ((this.maximumDiscountPercentage != null) ? this.maximumDiscountPercentage.hashCode() : 0);
        result = 29 * result + ((this.canProductGroupBeSold != null) ? this.canProductGroupBeSold.hashCode() : 0);
        result = 29 * result
            + ((this.canUnknownProductsBeAssociated != null) ? this.canUnknownProductsBeAssociated.hashCode() : 0);
        result = 29 * result + ((this.forceQty != null) ? this.forceQty.hashCode() : 0);
        result = 29 * result + ((this.productHandlingConstant != null) ? this.productHandlingConstant.hashCode() : 0);
        result = 29 * result
            + ((this.allowFractionalOrMeasuredQuantites != null) ? this.allowFractionalOrMeasuredQuantites.hashCode()
                : 0);
        result = 29 * result
            + ((this.ignoreEmbeddedPriceAndCheckDatabase != null) ? this.ignoreEmbeddedPriceAndCheckDatabase.hashCode()
                : 0);
        result = 29 * result
            + ((this.salesPersonCaptureDetails != null) ? this.salesPersonCaptureDetails.hashCode() : 0);
        result = 29 * result
            + ((this.salesPersonPrintDetailsOnReceipt != null) ? this.salesPersonPrintDetailsOnReceipt.hashCode() : 0);
        result = 29
            * result
            + ((this.salesPersonDepartmentCommission != null) ? this.salesPersonDepartmentCommission.hashCode() : 0);
        // Key fields contribute through SimplePrimaryKey's hashCode, which must agree with its
        // equals for this method to stay consistent.
        result = 29 * result + ((this.merchantFormatting != null) ? this.merchantFormatting.hashCode() : 0);
        result = 29 * result + ((this.merchantFormattingCode != null) ? this.merchantFormattingCode.hashCode() : 0);
        result = 29 * result + ((this.merchantFormattingName != null) ? this.merchantFormattingName.hashCode() : 0);
        result = 29 * result + ((this.openPrice != null) ? this.openPrice.hashCode() : 0);
        result = 29 * result + ((this.lCount != null) ? this.lCount.hashCode() : 0);
        result = 29 * result + ((this.priceUpdateControl != null) ? this.priceUpdateControl.hashCode() : 0);
        result = 29 * result + ((this.areLabelsRequired != null) ? this.areLabelsRequired.hashCode() : 0);
        result = 29 * result + ((this.printDeliveryNote != null) ? this.printDeliveryNote.hashCode() : 0);
        result = 29 * result + ((this.deliveryNoteFormat != null) ? this.deliveryNoteFormat.hashCode() : 0);
        result = 29 * result
            + ((this.printReceiptsForCustOrders != null) ? this.printReceiptsForCustOrders.hashCode() : 0);
        result = 29 * result + ((this.recordStock != null) ? this.recordStock.hashCode() : 0);
        result = 29 * result + ((this.stockCountTolerance != null) ? this.stockCountTolerance.hashCode() : 0);
        result = 29 * result + ((this.expectedMargin != null) ? this.expectedMargin.hashCode() : 0);
        result = 29 * result + ((this.notionalMargin != null) ? this.notionalMargin.hashCode() : 0);
        result = 29 * result + ((this.marginTolerance != null) ? this.marginTolerance.hashCode() : 0);
        result = 29 * result + ((this.useSeasons != null) ? this.useSeasons.hashCode() : 0);
        result = 29 * result + ((this.averageSalesCalcClass != null) ? this.averageSalesCalcClass.hashCode() : 0);
        // The products overflow and wrap silently, as Java int arithmetic does. The wrapped result
        // is still the same for equal field values.
        result = 29 * result + ((this.priceConst != null) ? this.priceConst.hashCode() : 0);
        // Every current field feeds the result. Changing one through a setter while the instance
        // is in a HashSet, or is a HashMap key, leaves it filed under its old hash.
        return (result);
    }

    /**
     * Compares the same 44 current fields as hashCode, in the same order, and returns at the first
     * mismatch. old_ values, the action and the modified and persisted state are not consulted, so
     * a persisted and an unpersisted copy with equal current values are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        // The identity shortcut skips all 44 checks when both references point to the same object.
        if (this == o) return (true);
        // instanceof also rejects null. When called on an OrguPrgpLinkDTO, it lets an instance of
        // a subclass with equal fields compare as equal.
        if (!(o instanceof OrguPrgpLinkDTO)) return (false);

        final OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO) o;

        // Each check uses the same null-safe pattern: if this side is non-null, its equals
        // decides; otherwise the other side must also be null. So null against null passes, and
        // null against a key fails.
        if (this.primaryKey != null ? !this.primaryKey.equals(orguPrgpLinkDTO.primaryKey)
            : orguPrgpLinkDTO.primaryKey != null)
        {
            return (false);
        }
        if (this.orguKey != null ? !this.orguKey.equals(orguPrgpLinkDTO.orguKey)
            : orguPrgpLinkDTO.orguKey != null) { return (false); }
        if (this.prgpKey != null ? !this.prgpKey.equals(orguPrgpLinkDTO.prgpKey)
            : orguPrgpLinkDTO.prgpKey != null) { return (false); }
        // BigDecimal.equals is scale-sensitive, so halo 2.5 here and 2.50 there returns false even
        // though compareTo reports them equal.
        if (this.halo != null ? !this.halo.equals(orguPrgpLinkDTO.halo) : orguPrgpLinkDTO.halo != null)
        {
            return (false);
        }
        if (this.lalo != null ? !this.lalo.equals(orguPrgpLinkDTO.lalo) : orguPrgpLinkDTO.lalo != null)
        {
            return (false);
        }
        // Boolean.equals matches TRUE with TRUE and FALSE with FALSE. A null flag matches only
        // another null.
        if (this.canPriceBeOverriden != null ? !this.canPriceBeOverriden.equals(orguPrgpLinkDTO.canPriceBeOverriden)
            : orguPrgpLinkDTO.canPriceBeOverriden != null)
        {
            return (false);
        }
        if (this.refundable != null ? !this.refundable.equals(orguPrgpLinkDTO.refundable)
            : orguPrgpLinkDTO.refundable != null)
        {
            return (false);
        }
        if (this.canDiscount != null ? !this.canDiscount.equals(orguPrgpLinkDTO.canDiscount)
            : orguPrgpLinkDTO.canDiscount != null)
        {
            return (false);
        }
        if (this.canStaffDiscount != null ? !this.canStaffDiscount.equals(orguPrgpLinkDTO.canStaffDiscount)
            : orguPrgpLinkDTO.canStaffDiscount != null)
        {
            return (false);
        }
        if (this.loyaltyPointsApplied != null ? !this.loyaltyPointsApplied.equals(orguPrgpLinkDTO.loyaltyPointsApplied)
            : orguPrgpLinkDTO.loyaltyPointsApplied != null)
        {
            return (false);
        }
        if (this.addressCapture != null ? !this.addressCapture.equals(orguPrgpLinkDTO.addressCapture)
            : orguPrgpLinkDTO.addressCapture != null)
        {
            return (false);
        }
        // String.equals is case-sensitive, so source values that differ only in case fail here.
        if (this.source != null ? !this.source.equals(orguPrgpLinkDTO.source)
            : orguPrgpLinkDTO.source != null) { return (false); }
        if (this.taxGroupCode != null ? !this.taxGroupCode.equals(orguPrgpLinkDTO.taxGroupCode)
            : orguPrgpLinkDTO.taxGroupCode != null)
        {
            return (false);
        }
        if (this.taxGroupName != null ? !this.taxGroupName.equals(orguPrgpLinkDTO.taxGroupName)
            : orguPrgpLinkDTO.taxGroupName != null)
        {
            return (false);
        }
        if (this.taxGroupRate != null ? !this.taxGroupRate.equals(orguPrgpLinkDTO.taxGroupRate)
            : orguPrgpLinkDTO.taxGroupRate != null)
        {
            return (false);
        }
        if (this.maximumDiscountValue != null ? !this.maximumDiscountValue.equals(orguPrgpLinkDTO.maximumDiscountValue)
            : orguPrgpLinkDTO.maximumDiscountValue != null)
        {
            return (false);
        }
        if (this.maximumDiscountPercentage != null ? !this.maximumDiscountPercentage
                .equals(orguPrgpLinkDTO.maximumDiscountPercentage)
            : orguPrgpLinkDTO.maximumDiscountPercentage != null)
        {
            return (false);
        }
        if (this.canProductGroupBeSold != null ? !this.canProductGroupBeSold
                .equals(orguPrgpLinkDTO.canProductGroupBeSold) : orguPrgpLinkDTO.canProductGroupBeSold != null)
        {
            return (false);
        }
        if (this.canUnknownProductsBeAssociated != null ? !this.canUnknownProductsBeAssociated
                .equals(orguPrgpLinkDTO.canUnknownProductsBeAssociated)
            : orguPrgpLinkDTO.canUnknownProductsBeAssociated != null)
        {
            return (false);
        }
        if (this.forceQty != null ? !this.forceQty.equals(orguPrgpLinkDTO.forceQty)
            : orguPrgpLinkDTO.forceQty != null) { return (false); }
        if (this.productHandlingConstant != null ? !this.productHandlingConstant
                .equals(orguPrgpLinkDTO.productHandlingConstant) : orguPrgpLinkDTO.productHandlingConstant != null)
        {
            return (false);
        }
        if (this.allowFractionalOrMeasuredQuantites != null ? !this.allowFractionalOrMeasuredQuantites
                .equals(orguPrgpLinkDTO.allowFractionalOrMeasuredQuantites)
            : orguPrgpLinkDTO.allowFractionalOrMeasuredQuantites != null)
        {
            return (false);
        }
        if (this.ignoreEmbeddedPriceAndCheckDatabase != null ? !this.ignoreEmbeddedPriceAndCheckDatabase
                .equals(orguPrgpLinkDTO.ignoreEmbeddedPriceAndCheckDatabase)
            : orguPrgpLinkDTO.ignoreEmbeddedPriceAndCheckDatabase != null)
        {
            return (false);
        }
        if (this.salesPersonCaptureDetails != null ? !this.salesPersonCaptureDetails
                .equals(orguPrgpLinkDTO.salesPersonCaptureDetails)
            : orguPrgpLinkDTO.salesPersonCaptureDetails != null)
        {
            return (false);
        }
        if (this.salesPersonPrintDetailsOnReceipt != null ? !this.salesPersonPrintDetailsOnReceipt
                .equals(orguPrgpLinkDTO.salesPersonPrintDetailsOnReceipt)
            : orguPrgpLinkDTO.salesPersonPrintDetailsOnReceipt != null)
        {
            return (false);
        }
        if (this.salesPersonDepartmentCommission != null ? !this.salesPersonDepartmentCommission
                .equals(orguPrgpLinkDTO.salesPersonDepartmentCommission)
            : orguPrgpLinkDTO.salesPersonDepartmentCommission != null)
        {
            return (false);
        }
        // Key fields are compared with SimplePrimaryKey's equals, not by reference.
        if (this.merchantFormatting != null ? !this.merchantFormatting.equals(orguPrgpLinkDTO.merchantFormatting)
            : orguPrgpLinkDTO.merchantFormatting != null)
        {
            return (false);
        }
        if (this.merchantFormattingCode != null ? !this.merchantFormattingCode
                .equals(orguPrgpLinkDTO.merchantFormattingCode) : orguPrgpLinkDTO.merchantFormattingCode != null)
        {
            return (false);
        }
        if (this.merchantFormattingName != null ? !this.merchantFormattingName
                .equals(orguPrgpLinkDTO.merchantFormattingName) : orguPrgpLinkDTO.merchantFormattingName != null)
        {
            return (false);
        }
        if (this.openPrice != null ? !this.openPrice.equals(orguPrgpLinkDTO.openPrice)
            : orguPrgpLinkDTO.openPrice != null) { return (false); }
        // lCount is compared like the other BigDecimal values, scale included.
        if (this.lCount != null ? !this.lCount.equals(orguPrgpLinkDTO.lCount)
            : orguPrgpLinkDTO.lCount != null) { return (false); }
        if (this.priceUpdateControl != null ? !this.priceUpdateControl.equals(orguPrgpLinkDTO.priceUpdateControl)
            : orguPrgpLinkDTO.priceUpdateControl != null)
        {
            return (false);
        }
        if (this.areLabelsRequired != null ? !this.areLabelsRequired.equals(orguPrgpLinkDTO.areLabelsRequired)
            : orguPrgpLinkDTO.areLabelsRequired != null)
        {
            return (false);
        }
        if (this.printDeliveryNote != null ? !this.printDeliveryNote.equals(orguPrgpLinkDTO.printDeliveryNote)
            : orguPrgpLinkDTO.printDeliveryNote != null)
        {
            return (false);
        }
        if (this.deliveryNoteFormat != null ? !this.deliveryNoteFormat.equals(orguPrgpLinkDTO.deliveryNoteFormat)
            : orguPrgpLinkDTO.deliveryNoteFormat != null)
        {
            return (false);
        }
        if (this.printReceiptsForCustOrders != null ? !this.printReceiptsForCustOrders
                .equals(orguPrgpLinkDTO.printReceiptsForCustOrders) : orguPrgpLinkDTO.printReceiptsForCustOrders != null)
        {
            return (false);
        }
        if (this.recordStock != null ? !this.recordStock.equals(orguPrgpLinkDTO.recordStock)
            : orguPrgpLinkDTO.recordStock != null) { return (false); }
        if (this.stockCountTolerance != null ? !this.stockCountTolerance.equals(orguPrgpLinkDTO.stockCountTolerance)
            : orguPrgpLinkDTO.stockCountTolerance != null)
        {
            return (false);
        }
        if (this.expectedMargin != null ? !this.expectedMargin.equals(orguPrgpLinkDTO.expectedMargin)
            : orguPrgpLinkDTO.expectedMargin != null)
        {
            return (false);
        }
        if (this.notionalMargin != null ? !this.notionalMargin.equals(orguPrgpLinkDTO.notionalMargin)
            : orguPrgpLinkDTO.notionalMargin != null)
        {
            return (false);
        }
        if (this.marginTolerance != null ? !this.marginTolerance.equals(orguPrgpLinkDTO.marginTolerance)
            : orguPrgpLinkDTO.marginTolerance != null)
        {
            return (false);
        }
        if (this.useSeasons != null ? !this.useSeasons.equals(orguPrgpLinkDTO.useSeasons)
            : orguPrgpLinkDTO.useSeasons != null) { return (false); }
        if (this.averageSalesCalcClass != null ? !this.averageSalesCalcClass
                .equals(orguPrgpLinkDTO.averageSalesCalcClass) : orguPrgpLinkDTO.averageSalesCalcClass != null)
        {
            return (false);
        }
        // priceConst is the last field checked; a field added later needs its own check here.
        if (this.priceConst != null ? !this.priceConst.equals(orguPrgpLinkDTO.priceConst)
            : orguPrgpLinkDTO.priceConst != null) { return (false); }
        // Reaching this line means all 44 current fields matched pairwise, each pair being both
        // null or equal.
        return (true);
    }
}
