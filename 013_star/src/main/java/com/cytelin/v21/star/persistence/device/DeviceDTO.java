/*
 * Holds one device row as a flat bean in which every persisted value has two fields: the current
 * value and an old_ copy of the same type. Each plain setter passes the value it is about to
 * replace, together with the incoming one, to setModified from PersistenceEntityImpl before
 * storing it. Each setOld setter stores directly with no such call, so loading code can fill both
 * halves without going through that path. Key-valued accessors take and return the PrimaryKey
 * interface but keep SimplePrimaryKey fields, casting on the way in. toString prints each current
 * value beside its old copy, while equals and hashCode read only the current values.
 */
package com.cytelin.v21.star.persistence.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * getAction, isModified, isPersisted and the setModified overloads used below all come from
 * PersistenceEntityImpl and none is overridden here, so the flags printed at the end of toString
 * are kept by the parent, not by any field declared in this class.
 */
public class DeviceDTO extends PersistenceEntityImpl {

    /**
     * Each value is held as a current field followed by an old_ twin of the same type. The plain
     * setter writes only the first and the setOld setter only the second, and no method in this
     * class copies one into the other.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Stays null until setOldPrimaryKey is called, because the constructor assigns nothing. equals
     * and hashCode never read it, so two DTOs that differ only here compare equal and hash the
     * same.
     */
    protected SimplePrimaryKey old_primaryKey;
    /**
     * Key-valued fields are typed SimplePrimaryKey even though their accessors expose PrimaryKey,
     * so every setter for them narrows with a cast and throws ClassCastException for any other
     * PrimaryKey implementation.
     */
    protected SimplePrimaryKey parent;
    protected SimplePrimaryKey old_parent;
    protected String name;
    protected String old_name;
    protected String hardwareId;
    protected String old_hardwareId;
    /**
     * Primitive flags default to false and can never be null, unlike the Boolean receipt-format
     * fields further down, which start as null and can hold three states.
     */
    protected boolean usable;
    protected boolean old_usable;
    protected boolean training;
    protected boolean old_training;
    protected boolean open;
    protected boolean old_open;
    /**
     * A long defaulting to 0. hashCode folds in only its low 32 bits, while equals compares all
     * 64.
     */
    protected long updateSequence;
    protected long old_updateSequence;
    /**
     * BigDecimal fields start null. equals on them goes through BigDecimal.equals, which treats
     * the same number at different scales, such as 5.0 and 5.00, as unequal.
     */
    protected BigDecimal lastTransactionExported;
    protected BigDecimal old_lastTransactionExported;
    protected BigDecimal floatValue;
    protected BigDecimal old_floatValue;
    protected BigDecimal drawerLimit;
    protected BigDecimal old_drawerLimit;
    /**
     * Key fields such as this one are compared in equals through SimplePrimaryKey.equals, so what
     * makes two keys match is decided by that class, not here.
     */
    protected SimplePrimaryKey organisation;
    protected SimplePrimaryKey old_organisation;
    protected SimplePrimaryKey deviceType;
    protected SimplePrimaryKey old_deviceType;
    protected BigDecimal cacheVersion;
    protected BigDecimal old_cacheVersion;
    protected String shortDescription;
    protected String old_shortDescription;
    protected SimplePrimaryKey location;
    protected SimplePrimaryKey old_location;
    protected String terminalId;
    protected String old_terminalId;
    protected boolean tradeIfCWFail;
    protected boolean old_tradeIfCWFail;
    protected String posAppVersion;
    protected String old_posAppVersion;
    protected boolean operatorAccountable;
    protected boolean old_operatorAccountable;
    protected BigDecimal floatLimit;
    protected BigDecimal old_floatLimit;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    /**
     * These name, code and description strings sit beside key fields such as deviceType,
     * organisation and location, yet nothing in this class keeps them in step; each is set,
     * printed and compared on its own.
     */
    protected String deviceTypeName;
    protected String old_deviceTypeName;
    protected String orgUnitCode;
    protected String old_orgUnitCode;
    protected String orgUnitName;
    protected String old_orgUnitName;
    protected String locationReference;
    protected String old_locationReference;
    protected String locationDescription;
    protected String old_locationDescription;
    protected SimplePrimaryKey attachedScaleId;
    protected SimplePrimaryKey old_attachedScaleId;
    protected SimplePrimaryKey keyGroupKey;
    protected SimplePrimaryKey old_keyGroupKey;
    protected SimplePrimaryKey priceBandCustomer;
    protected SimplePrimaryKey old_priceBandCustomer;
    protected SimplePrimaryKey priceBandStaffKey;
    protected SimplePrimaryKey old_priceBandStaffKey;
    protected boolean canSuspendRecall;
    protected boolean old_canSuspendRecall;
    protected boolean autoLogon;
    protected boolean old_autoLogon;
    protected SimplePrimaryKey autoApplicationUserKey;
    protected SimplePrimaryKey old_autoApplicationUserKey;
    /**
     * A plain int that hashCode adds unchanged and equals compares with !=, so zero and negative
     * values are handled like any other.
     */
    protected int logoffPeriod;
    protected int old_logoffPeriod;
    protected String secureMessage;
    protected String old_secureMessage;
    protected String betweenTransactionMessage;
    protected String old_betweenTransactionMessage;
    protected String marquee;
    protected String old_marquee;
    protected String progressMessage;
    protected String old_progressMessage;
    protected String salesPersonPrefix;
    protected String old_salesPersonPrefix;
    /**
     * Boolean wrappers, not primitives: they default to null, and a caller that unboxes a getter
     * result such as getHeaderBold() into a boolean gets a NullPointerException while the field is
     * still null.
     */
    protected Boolean headerBold;
    protected Boolean old_headerBold;
    protected Boolean headerDoubleHeight;
    protected Boolean old_headerDoubleHeight;
    protected Boolean headerDoubleWidth;
    protected Boolean old_headerDoubleWidth;
    protected Boolean footerBold;
    protected Boolean old_footerBold;
    protected Boolean footerDoubleHeight;
    protected Boolean old_footerDoubleHeight;
    protected Boolean footerDoubleWidth;
    protected Boolean old_footerDoubleWidth;
    protected String receiptHeader;
    protected String old_receiptHeader;
    protected String receiptFooter;
    protected String old_receiptFooter;
    protected SimplePrimaryKey alternateTaxGroupKey;
    protected SimplePrimaryKey old_alternateTaxGroupKey;
    protected SimplePrimaryKey defaultTaxGroupKey;
    protected SimplePrimaryKey old_defaultTaxGroupKey;
    protected String defaultTaxGroupCode;
    protected String old_defaultTaxGroupCode;
    protected String defaultTaxGroupName;
    protected String old_defaultTaxGroupName;
    protected Boolean printReceipt;
    protected Boolean old_printReceipt;
    protected Boolean singleLinePerItem;
    protected Boolean old_singleLinePerItem;
    protected SimplePrimaryKey softKeyPanelGroup;
    protected SimplePrimaryKey old_softKeyPanelGroup;
    protected SimplePrimaryKey hotKeyPanelGroup;
    protected SimplePrimaryKey old_hotKeyPanelGroup;
    protected SimplePrimaryKey deviceStatus;
    protected SimplePrimaryKey old_deviceStatus;
    /**
     * Another plain int, defaulting to 0 and contributing its raw value to hashCode.
     */
    protected int valcIdConst;
    protected int old_valcIdConst;
    /**
     * Last field in declaration order; toString, hashCode and equals all visit the fields in this
     * same order and all finish with this one.
     */
    protected BigDecimal rcptFromVal;
    protected BigDecimal old_rcptFromVal;

    /**
     * Package-private, so only code in the persistence.device package can construct one. It
     * declares BOException although the body is empty, so if anything throws it here it can only
     * be the implicit super() call, and every caller must catch or rethrow it. All fields keep
     * Java defaults: null for objects, false for primitive booleans and 0 for numbers.
     */
    DeviceDTO() throws BOException {
    }

    /**
     * 
     * @return PrimaryKey 
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        // Overrides the parent's accessor; the stored SimplePrimaryKey is widened to PrimaryKey on
        // return, so callers that need SimplePrimaryKey methods must cast it back.
        return primaryKey;
    }

    /**
     * @param primaryKey - PrimaryKey 
     */
    public void setPrimaryKey( PrimaryKey primaryKey ) {
        // Runs before the assignment so setModified still sees the key being replaced; swapping
        // the two lines would hand it the new key twice. If the argument is not a
        // SimplePrimaryKey, the cast on the next line throws after setModified has already run,
        // and the field keeps its prior key.
        setModified(this.primaryKey,primaryKey);
        // A null argument passes the cast and clears the key, after which equals treats this DTO
        // as matching only others whose primaryKey is also null.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldPrimaryKey() {
        // Returns whatever setOldPrimaryKey last stored, or null if it was never called; the plain
        // setter never updates it.
        return old_primaryKey;
    }

    /**
     * @param primaryKey - PrimaryKey 
     */
    public void setOldPrimaryKey( PrimaryKey primaryKey ) {
        // Writes the old_ copy without any setModified call. The same cast applies, so a
        // non-SimplePrimaryKey argument still throws ClassCastException.
        old_primaryKey =  (SimplePrimaryKey)primaryKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getParent() {
        // Returned as the PrimaryKey interface, like every key getter here, even though the field
        // holds a SimplePrimaryKey.
        return parent;
    }

    /**
     * @param parent - PrimaryKey 
     */
    public void setParent( PrimaryKey parent ) {
        // setModified gets the previous parent first; then the cast narrows the argument, in the
        // same order used for every key setter in this class.
        setModified(this.parent,parent);
        this.parent = (SimplePrimaryKey)parent;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldParent() {
        return old_parent;
    }

    /**
     * @param parent - PrimaryKey 
     */
    public void setOldParent( PrimaryKey parent ) {
        // The old parent is stored only for display in toString and for getOldParent; equals and
        // hashCode ignore it.
        old_parent =  (SimplePrimaryKey)parent;
    }

    /**
     * 
     * @return String 
     */
    public String getName() {
        return name;
    }

    /**
     * @param name - String 
     */
    public void setName( String name ) {
        // The reference is stored as given, without trimming or normalising. String is immutable,
        // so the caller cannot change the stored name afterwards.
        setModified(this.name,name);
        this.name = name;
    }

    /**
     * 
     * @return String 
     */
    public String getOldName() {
        return old_name;
    }

    /**
     * @param name - String 
     */
    public void setOldName( String name ) {
        // Assigns straight to old_name with no setModified call; its only readers in this class
        // are getOldName and toString, where it appears in the parentheses after name.
        old_name =  name;
    }

    /**
     * 
     * @return String 
     */
    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * @param hardwareId - String 
     */
    public void setHardwareId( String hardwareId ) {
        // hardwareId takes part in equals and hashCode like any other current field, and the
        // comparison is case-sensitive because String.equals is.
        setModified(this.hardwareId,hardwareId);
        this.hardwareId = hardwareId;
    }

    /**
     * 
     * @return String 
     */
    public String getOldHardwareId() {
        return old_hardwareId;
    }

    /**
     * @param hardwareId - String 
     */
    public void setOldHardwareId( String hardwareId ) {
        // Has no effect on equality: a DTO whose old hardware id differs still equals one with the
        // same current values.
        old_hardwareId =  hardwareId;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getUsable() {
        return usable;
    }

    /**
     * @param usable - boolean 
     */
    public void setUsable( boolean usable ) {
        // The primitive overload of setModified receives both booleans. After this line, hashCode
        // reads usable as 1 for true and 0 for false.
        setModified(this.usable,usable);
        this.usable = usable;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldUsable() {
        return old_usable;
    }

    /**
     * @param usable - boolean 
     */
    public void setOldUsable( boolean usable ) {
        // An old_ flag defaults to false, so until this is called toString prints (false) after
        // usable even when no old value was ever loaded.
        old_usable =  usable;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getTraining() {
        return training;
    }

    /**
     * @param training - boolean 
     */
    public void setTraining( boolean training ) {
        // training is compared with != in equals, so two DTOs differing only in this flag are
        // unequal, and because hashCode adds 1 or 0 for it they usually hash differently too.
        setModified(this.training,training);
        this.training = training;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldTraining() {
        return old_training;
    }

    /**
     * @param training - boolean 
     */
    public void setOldTraining( boolean training ) {
        old_training =  training;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOpen() {
        return open;
    }

    /**
     * @param open - boolean 
     */
    public void setOpen( boolean open ) {
        // hashCode treats usable, training and open alike but at different positions in the
        // 29-based chain. With usable true and open false, usable's 1 is multiplied by 29 twice
        // more than open's would be, so swapping which flag is set changes the hash.
        setModified(this.open,open);
        this.open = open;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldOpen() {
        return old_open;
    }

    /**
     * @param open - boolean 
     */
    public void setOldOpen( boolean open ) {
        // Like the other old_ flags, a stored false here cannot be told apart in toString from a
        // value that was never loaded.
        old_open =  open;
    }

    /**
     * 
     * @return long 
     */
    public long getUpdateSequence() {
        return updateSequence;
    }

    /**
     * @param updateSequence - long 
     */
    public void setUpdateSequence( long updateSequence ) {
        // No ordering is enforced: the new sequence may be lower than, equal to or higher than the
        // current one, and the value is stored either way.
        setModified(this.updateSequence,updateSequence);
        this.updateSequence = updateSequence;
    }

    /**
     * 
     * @return long 
     */
    public long getOldUpdateSequence() {
        return old_updateSequence;
    }

    /**
     * @param updateSequence - long 
     */
    public void setOldUpdateSequence( long updateSequence ) {
        // Stores without comparing to updateSequence, so the old and current sequences can hold
        // any pair of values.
        old_updateSequence =  updateSequence;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getLastTransactionExported() {
        return lastTransactionExported;
    }

    /**
     * @param lastTransactionExported - BigDecimal 
     */
    public void setLastTransactionExported( BigDecimal lastTransactionExported ) {
        // The BigDecimal reference is stored as given. BigDecimal is immutable, so the caller
        // cannot change the stored amount afterwards.
        setModified(this.lastTransactionExported,lastTransactionExported);
        this.lastTransactionExported = lastTransactionExported;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldLastTransactionExported() {
        return old_lastTransactionExported;
    }

    /**
     * @param lastTransactionExported - BigDecimal 
     */
    public void setOldLastTransactionExported( BigDecimal lastTransactionExported ) {
        old_lastTransactionExported =  lastTransactionExported;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getFloatValue() {
        return floatValue;
    }

    /**
     * @param floatValue - BigDecimal 
     */
    public void setFloatValue( BigDecimal floatValue ) {
        // floatValue, drawerLimit and floatLimit are separate amounts with no check between them
        // in this class; a negative or null value is stored as given.
        setModified(this.floatValue,floatValue);
        this.floatValue = floatValue;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldFloatValue() {
        return old_floatValue;
    }

    /**
     * @param floatValue - BigDecimal 
     */
    public void setOldFloatValue( BigDecimal floatValue ) {
        // Sets only the old_ copy, so getFloatValue and equality keep reflecting the current
        // amount.
        old_floatValue =  floatValue;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getDrawerLimit() {
        return drawerLimit;
    }

    /**
     * @param drawerLimit - BigDecimal 
     */
    public void setDrawerLimit( BigDecimal drawerLimit ) {
        // drawerLimit is compared with BigDecimal.equals, so storing 100 where 100.00 was held
        // makes equals and hashCode see a different value even though the amounts match
        // numerically.
        setModified(this.drawerLimit,drawerLimit);
        this.drawerLimit = drawerLimit;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldDrawerLimit() {
        return old_drawerLimit;
    }

    /**
     * @param drawerLimit - BigDecimal 
     */
    public void setOldDrawerLimit( BigDecimal drawerLimit ) {
        old_drawerLimit =  drawerLimit;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOrganisation() {
        return organisation;
    }

    /**
     * @param organisation - PrimaryKey 
     */
    public void setOrganisation( PrimaryKey organisation ) {
        // The organisation key goes through the same cast as the other keys. This setter touches
        // only the organisation field; orgUnitCode and orgUnitName have their own setters and stay
        // as they were.
        setModified(this.organisation,organisation);
        this.organisation = (SimplePrimaryKey)organisation;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldOrganisation() {
        return old_organisation;
    }

    /**
     * @param organisation - PrimaryKey 
     */
    public void setOldOrganisation( PrimaryKey organisation ) {
        // Casts like the plain setter, so a PrimaryKey of another implementation is rejected here
        // too, but without any setModified call.
        old_organisation =  (SimplePrimaryKey)organisation;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType - PrimaryKey 
     */
    public void setDeviceType( PrimaryKey deviceType ) {
        // Changing deviceType leaves deviceTypeName untouched; the two are independent fields in
        // equals, hashCode and toString.
        setModified(this.deviceType,deviceType);
        this.deviceType = (SimplePrimaryKey)deviceType;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldDeviceType() {
        return old_deviceType;
    }

    /**
     * @param deviceType - PrimaryKey 
     */
    public void setOldDeviceType( PrimaryKey deviceType ) {
        old_deviceType =  (SimplePrimaryKey)deviceType;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getCacheVersion() {
        return cacheVersion;
    }

    /**
     * @param cacheVersion - BigDecimal 
     */
    public void setCacheVersion( BigDecimal cacheVersion ) {
        // cacheVersion is a BigDecimal, so equals compares its scale as well as its value, whereas
        // updateSequence is a plain long compared by value alone.
        setModified(this.cacheVersion,cacheVersion);
        this.cacheVersion = cacheVersion;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldCacheVersion() {
        return old_cacheVersion;
    }

    /**
     * @param cacheVersion - BigDecimal 
     */
    public void setOldCacheVersion( BigDecimal cacheVersion ) {
        old_cacheVersion =  cacheVersion;
    }

    /**
     * 
     * @return String 
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @param shortDescription - String 
     */
    public void setShortDescription( String shortDescription ) {
        // shortDescription may be null; toString then prints shortDescription=null and hashCode
        // contributes 0 for this position.
        setModified(this.shortDescription,shortDescription);
        this.shortDescription = shortDescription;
    }

    /**
     * 
     * @return String 
     */
    public String getOldShortDescription() {
        return old_shortDescription;
    }

    /**
     * @param shortDescription - String 
     */
    public void setOldShortDescription( String shortDescription ) {
        old_shortDescription =  shortDescription;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getLocation() {
        return location;
    }

    /**
     * @param location - PrimaryKey 
     */
    public void setLocation( PrimaryKey location ) {
        // location is a key; locationReference and locationDescription are separate strings that
        // this setter does not update.
        setModified(this.location,location);
        this.location = (SimplePrimaryKey)location;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldLocation() {
        return old_location;
    }

    /**
     * @param location - PrimaryKey 
     */
    public void setOldLocation( PrimaryKey location ) {
        old_location =  (SimplePrimaryKey)location;
    }

    /**
     * 
     * @return String 
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * @param terminalId - String 
     */
    public void setTerminalId( String terminalId ) {
        // terminalId is a String, not a key, so no cast is needed and any value, including the
        // empty string or null, is stored.
        setModified(this.terminalId,terminalId);
        this.terminalId = terminalId;
    }

    /**
     * 
     * @return String 
     */
    public String getOldTerminalId() {
        return old_terminalId;
    }

    /**
     * @param terminalId - String 
     */
    public void setOldTerminalId( String terminalId ) {
        old_terminalId =  terminalId;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getTradeIfCWFail() {
        return tradeIfCWFail;
    }

    /**
     * @param tradeIfCWFail - boolean 
     */
    public void setTradeIfCWFail( boolean tradeIfCWFail ) {
        // The parameter is a primitive, so a caller holding a null Boolean fails with
        // NullPointerException when unboxing at the call site, before this method runs.
        setModified(this.tradeIfCWFail,tradeIfCWFail);
        this.tradeIfCWFail = tradeIfCWFail;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldTradeIfCWFail() {
        return old_tradeIfCWFail;
    }

    /**
     * @param tradeIfCWFail - boolean 
     */
    public void setOldTradeIfCWFail( boolean tradeIfCWFail ) {
        old_tradeIfCWFail =  tradeIfCWFail;
    }

    /**
     * 
     * @return String 
     */
    public String getPosAppVersion() {
        return posAppVersion;
    }

    /**
     * @param posAppVersion - String 
     */
    public void setPosAppVersion( String posAppVersion ) {
        // posAppVersion is stored verbatim; nothing in this class parses it or orders it as a
        // version.
        setModified(this.posAppVersion,posAppVersion);
        this.posAppVersion = posAppVersion;
    }

    /**
     * 
     * @return String 
     */
    public String getOldPosAppVersion() {
        return old_posAppVersion;
    }

    /**
     * @param posAppVersion - String 
     */
    public void setOldPosAppVersion( String posAppVersion ) {
        old_posAppVersion =  posAppVersion;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOperatorAccountable() {
        return operatorAccountable;
    }

    /**
     * @param operatorAccountable - boolean 
     */
    public void setOperatorAccountable( boolean operatorAccountable ) {
        // Stored as a primitive, so getOperatorAccountable never returns null and equals compares
        // it with !=.
        setModified(this.operatorAccountable,operatorAccountable);
        this.operatorAccountable = operatorAccountable;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldOperatorAccountable() {
        return old_operatorAccountable;
    }

    /**
     * @param operatorAccountable - boolean 
     */
    public void setOldOperatorAccountable( boolean operatorAccountable ) {
        old_operatorAccountable =  operatorAccountable;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getFloatLimit() {
        return floatLimit;
    }

    /**
     * @param floatLimit - BigDecimal 
     */
    public void setFloatLimit( BigDecimal floatLimit ) {
        // Like drawerLimit, floatLimit is compared with BigDecimal.equals, so its scale matters
        // for equality and for the hash.
        setModified(this.floatLimit,floatLimit);
        this.floatLimit = floatLimit;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldFloatLimit() {
        return old_floatLimit;
    }

    /**
     * @param floatLimit - BigDecimal 
     */
    public void setOldFloatLimit( BigDecimal floatLimit ) {
        old_floatLimit =  floatLimit;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * @param lCount - BigDecimal 
     */
    @Override
    public void setLCount( BigDecimal lCount ) {
        // This is the setter a supertype declares; calls through a PersistenceEntityImpl reference
        // land here and still reach setModified before the assignment.
        setModified(this.lCount,lCount);
        this.lCount = lCount;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * @param lCount - BigDecimal 
     */
    public void setOldLCount( BigDecimal lCount ) {
        // Only toString and getOldLCount read the value stored here.
        old_lCount =  lCount;
    }

    /**
     * 
     * @return String 
     */
    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    /**
     * @param deviceTypeName - String 
     */
    public void setDeviceTypeName( String deviceTypeName ) {
        // Stored independently of the deviceType key, so a caller changing one must call the other
        // setter itself if both are to change.
        setModified(this.deviceTypeName,deviceTypeName);
        this.deviceTypeName = deviceTypeName;
    }

    /**
     * 
     * @return String 
     */
    public String getOldDeviceTypeName() {
        return old_deviceTypeName;
    }

    /**
     * @param deviceTypeName - String 
     */
    public void setOldDeviceTypeName( String deviceTypeName ) {
        old_deviceTypeName =  deviceTypeName;
    }

    /**
     * 
     * @return String 
     */
    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    /**
     * @param orgUnitCode - String 
     */
    public void setOrgUnitCode( String orgUnitCode ) {
        // orgUnitCode is compared case-sensitively in equals; codes that differ only in letter
        // case make two DTOs unequal.
        setModified(this.orgUnitCode,orgUnitCode);
        this.orgUnitCode = orgUnitCode;
    }

    /**
     * 
     * @return String 
     */
    public String getOldOrgUnitCode() {
        return old_orgUnitCode;
    }

    /**
     * @param orgUnitCode - String 
     */
    public void setOldOrgUnitCode( String orgUnitCode ) {
        old_orgUnitCode =  orgUnitCode;
    }

    /**
     * 
     * @return String 
     */
    public String getOrgUnitName() {
        return orgUnitName;
    }

    /**
     * @param orgUnitName - String 
     */
    public void setOrgUnitName( String orgUnitName ) {
        // Set on its own; neither setOrganisation nor setOrgUnitCode calls this.
        setModified(this.orgUnitName,orgUnitName);
        this.orgUnitName = orgUnitName;
    }

    /**
     * 
     * @return String 
     */
    public String getOldOrgUnitName() {
        return old_orgUnitName;
    }

    /**
     * @param orgUnitName - String 
     */
    public void setOldOrgUnitName( String orgUnitName ) {
        old_orgUnitName =  orgUnitName;
    }

    /**
     * 
     * @return String 
     */
    public String getLocationReference() {
        return locationReference;
    }

    /**
     * @param locationReference - String 
     */
    public void setLocationReference( String locationReference ) {
        // locationReference and locationDescription below are plain strings beside the location
        // key and are not derived from it.
        setModified(this.locationReference,locationReference);
        this.locationReference = locationReference;
    }

    /**
     * 
     * @return String 
     */
    public String getOldLocationReference() {
        return old_locationReference;
    }

    /**
     * @param locationReference - String 
     */
    public void setOldLocationReference( String locationReference ) {
        old_locationReference =  locationReference;
    }

    /**
     * 
     * @return String 
     */
    public String getLocationDescription() {
        return locationDescription;
    }

    /**
     * @param locationDescription - String 
     */
    public void setLocationDescription( String locationDescription ) {
        // A null description is legal; equals then treats it as matching only another null, and
        // hashCode adds 0 for it.
        setModified(this.locationDescription,locationDescription);
        this.locationDescription = locationDescription;
    }

    /**
     * 
     * @return String 
     */
    public String getOldLocationDescription() {
        return old_locationDescription;
    }

    /**
     * @param locationDescription - String 
     */
    public void setOldLocationDescription( String locationDescription ) {
        old_locationDescription =  locationDescription;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getAttachedScaleId() {
        return attachedScaleId;
    }

    /**
     * @param attachedScaleId - PrimaryKey 
     */
    public void setAttachedScaleId( PrimaryKey attachedScaleId ) {
        // Holds a SimplePrimaryKey, not a plain id value, and the cast rejects any other
        // PrimaryKey implementation.
        setModified(this.attachedScaleId,attachedScaleId);
        this.attachedScaleId = (SimplePrimaryKey)attachedScaleId;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldAttachedScaleId() {
        return old_attachedScaleId;
    }

    /**
     * @param attachedScaleId - PrimaryKey 
     */
    public void setOldAttachedScaleId( PrimaryKey attachedScaleId ) {
        old_attachedScaleId =  (SimplePrimaryKey)attachedScaleId;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getKeyGroupKey() {
        return keyGroupKey;
    }

    /**
     * @param keyGroupKey - PrimaryKey 
     */
    public void setKeyGroupKey( PrimaryKey keyGroupKey ) {
        // keyGroupKey is a key like attachedScaleId, compared through SimplePrimaryKey.equals in
        // equals.
        setModified(this.keyGroupKey,keyGroupKey);
        this.keyGroupKey = (SimplePrimaryKey)keyGroupKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldKeyGroupKey() {
        return old_keyGroupKey;
    }

    /**
     * @param keyGroupKey - PrimaryKey 
     */
    public void setOldKeyGroupKey( PrimaryKey keyGroupKey ) {
        old_keyGroupKey =  (SimplePrimaryKey)keyGroupKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getPriceBandCustomer() {
        return priceBandCustomer;
    }

    /**
     * @param priceBandCustomer - PrimaryKey 
     */
    public void setPriceBandCustomer( PrimaryKey priceBandCustomer ) {
        // priceBandCustomer and priceBandStaffKey below are separate keys; setting one leaves the
        // other as it was.
        setModified(this.priceBandCustomer,priceBandCustomer);
        this.priceBandCustomer = (SimplePrimaryKey)priceBandCustomer;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldPriceBandCustomer() {
        return old_priceBandCustomer;
    }

    /**
     * @param priceBandCustomer - PrimaryKey 
     */
    public void setOldPriceBandCustomer( PrimaryKey priceBandCustomer ) {
        old_priceBandCustomer =  (SimplePrimaryKey)priceBandCustomer;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getPriceBandStaffKey() {
        return priceBandStaffKey;
    }

    /**
     * @param priceBandStaffKey - PrimaryKey 
     */
    public void setPriceBandStaffKey( PrimaryKey priceBandStaffKey ) {
        // Same cast-after-setModified order as the other key setters.
        setModified(this.priceBandStaffKey,priceBandStaffKey);
        this.priceBandStaffKey = (SimplePrimaryKey)priceBandStaffKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldPriceBandStaffKey() {
        return old_priceBandStaffKey;
    }

    /**
     * @param priceBandStaffKey - PrimaryKey 
     */
    public void setOldPriceBandStaffKey( PrimaryKey priceBandStaffKey ) {
        old_priceBandStaffKey =  (SimplePrimaryKey)priceBandStaffKey;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getCanSuspendRecall() {
        return canSuspendRecall;
    }

    /**
     * @param canSuspendRecall - boolean 
     */
    public void setCanSuspendRecall( boolean canSuspendRecall ) {
        // A primitive flag; it contributes 1 or 0 to hashCode like usable.
        setModified(this.canSuspendRecall,canSuspendRecall);
        this.canSuspendRecall = canSuspendRecall;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldCanSuspendRecall() {
        return old_canSuspendRecall;
    }

    /**
     * @param canSuspendRecall - boolean 
     */
    public void setOldCanSuspendRecall( boolean canSuspendRecall ) {
        old_canSuspendRecall =  canSuspendRecall;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getAutoLogon() {
        return autoLogon;
    }

    /**
     * @param autoLogon - boolean 
     */
    public void setAutoLogon( boolean autoLogon ) {
        // autoLogon and autoApplicationUserKey are set independently; nothing in this class
        // requires a user key when the flag is true or clears it when the flag is false.
        setModified(this.autoLogon,autoLogon);
        this.autoLogon = autoLogon;
    }

    /**
     * 
     * @return boolean 
     */
    public boolean getOldAutoLogon() {
        return old_autoLogon;
    }

    /**
     * @param autoLogon - boolean 
     */
    public void setOldAutoLogon( boolean autoLogon ) {
        old_autoLogon =  autoLogon;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getAutoApplicationUserKey() {
        return autoApplicationUserKey;
    }

    /**
     * @param autoApplicationUserKey - PrimaryKey 
     */
    public void setAutoApplicationUserKey( PrimaryKey autoApplicationUserKey ) {
        // A null key is accepted and stored, after which hashCode contributes 0 at this position.
        setModified(this.autoApplicationUserKey,autoApplicationUserKey);
        this.autoApplicationUserKey = (SimplePrimaryKey)autoApplicationUserKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldAutoApplicationUserKey() {
        return old_autoApplicationUserKey;
    }

    /**
     * @param autoApplicationUserKey - PrimaryKey 
     */
    public void setOldAutoApplicationUserKey( PrimaryKey autoApplicationUserKey ) {
        old_autoApplicationUserKey =  (SimplePrimaryKey)autoApplicationUserKey;
    }

    /**
     * 
     * @return int 
     */
    public int getLogoffPeriod() {
        return logoffPeriod;
    }

    /**
     * @param logoffPeriod - int 
     */
    public void setLogoffPeriod( int logoffPeriod ) {
        // Any int is accepted, including 0 and negatives; no unit or range is checked here.
        setModified(this.logoffPeriod,logoffPeriod);
        this.logoffPeriod = logoffPeriod;
    }

    /**
     * 
     * @return int 
     */
    public int getOldLogoffPeriod() {
        return old_logoffPeriod;
    }

    /**
     * @param logoffPeriod - int 
     */
    public void setOldLogoffPeriod( int logoffPeriod ) {
        old_logoffPeriod =  logoffPeriod;
    }

    /**
     * 
     * @return String 
     */
    public String getSecureMessage() {
        return secureMessage;
    }

    /**
     * @param secureMessage - String 
     */
    public void setSecureMessage( String secureMessage ) {
        // Stored as given and printed in full by toString along with its old copy.
        setModified(this.secureMessage,secureMessage);
        this.secureMessage = secureMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getOldSecureMessage() {
        return old_secureMessage;
    }

    /**
     * @param secureMessage - String 
     */
    public void setOldSecureMessage( String secureMessage ) {
        old_secureMessage =  secureMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getBetweenTransactionMessage() {
        return betweenTransactionMessage;
    }

    /**
     * @param betweenTransactionMessage - String 
     */
    public void setBetweenTransactionMessage( String betweenTransactionMessage ) {
        // betweenTransactionMessage, marquee and progressMessage are independent strings, each
        // compared on its own in equals.
        setModified(this.betweenTransactionMessage,betweenTransactionMessage);
        this.betweenTransactionMessage = betweenTransactionMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getOldBetweenTransactionMessage() {
        return old_betweenTransactionMessage;
    }

    /**
     * @param betweenTransactionMessage - String 
     */
    public void setOldBetweenTransactionMessage( String betweenTransactionMessage ) {
        old_betweenTransactionMessage =  betweenTransactionMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getMarquee() {
        return marquee;
    }

    /**
     * @param marquee - String 
     */
    public void setMarquee( String marquee ) {
        // A null marquee is stored as null, not as an empty string; equals distinguishes the two.
        setModified(this.marquee,marquee);
        this.marquee = marquee;
    }

    /**
     * 
     * @return String 
     */
    public String getOldMarquee() {
        return old_marquee;
    }

    /**
     * @param marquee - String 
     */
    public void setOldMarquee( String marquee ) {
        old_marquee =  marquee;
    }

    /**
     * 
     * @return String 
     */
    public String getProgressMessage() {
        return progressMessage;
    }

    /**
     * @param progressMessage - String 
     */
    public void setProgressMessage( String progressMessage ) {
        // Passes through setModified like every other plain setter before the field changes.
        setModified(this.progressMessage,progressMessage);
        this.progressMessage = progressMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getOldProgressMessage() {
        return old_progressMessage;
    }

    /**
     * @param progressMessage - String 
     */
    public void setOldProgressMessage( String progressMessage ) {
        old_progressMessage =  progressMessage;
    }

    /**
     * 
     * @return String 
     */
    public String getSalesPersonPrefix() {
        return salesPersonPrefix;
    }

    /**
     * @param salesPersonPrefix - String 
     */
    public void setSalesPersonPrefix( String salesPersonPrefix ) {
        // salesPersonPrefix is stored unchanged; no prefix format is checked in this class.
        setModified(this.salesPersonPrefix,salesPersonPrefix);
        this.salesPersonPrefix = salesPersonPrefix;
    }

    /**
     * 
     * @return String 
     */
    public String getOldSalesPersonPrefix() {
        return old_salesPersonPrefix;
    }

    /**
     * @param salesPersonPrefix - String 
     */
    public void setOldSalesPersonPrefix( String salesPersonPrefix ) {
        old_salesPersonPrefix =  salesPersonPrefix;
    }

    /**
     * 
     * @return boolean 
     */
    public Boolean getHeaderBold() {
        // Returns the wrapper as stored, possibly null; assigning the result to a primitive
        // boolean throws NullPointerException in that case.
        return headerBold;
    }

    /**
     * @param headerBold - boolean 
     */
    public void setHeaderBold( Boolean headerBold ) {
        // Takes a Boolean, so null is a legal third state distinct from false, and setModified
        // receives the wrappers rather than primitives.
        setModified(this.headerBold,headerBold);
        this.headerBold = headerBold;
    }

    /**
     * 
     * @return boolean 
     */
    public Boolean getOldHeaderBold() {
        return old_headerBold;
    }

    /**
     * @param headerBold - boolean 
     */
    public void setOldHeaderBold( Boolean headerBold ) {
        // Stores the wrapper as given, so null, TRUE and FALSE all survive and print differently
        // in toString.
        old_headerBold =  headerBold;
    }

    /**
     * 
     * @return boolean 
     */
    public Boolean getHeaderDoubleHeight() {
        return headerDoubleHeight;
    }

    /**
     * @param headerDoubleHeight - boolean
     */
    public void setHeaderDoubleHeight( Boolean headerDoubleHeight ) {
        // headerDoubleHeight and headerDoubleWidth below are independent wrappers; setting one
        // does not touch the other.
        setModified(this.headerDoubleHeight,headerDoubleHeight);
        this.headerDoubleHeight = headerDoubleHeight;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldHeaderDoubleHeight() {
        return old_headerDoubleHeight;
    }

    /**
     * @param headerDoubleHeight - boolean 
     */
    public void setOldHeaderDoubleHeight( Boolean headerDoubleHeight ) {
        old_headerDoubleHeight =  headerDoubleHeight;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getHeaderDoubleWidth() {
        return headerDoubleWidth;
    }

    /**
     * @param headerDoubleWidth - boolean 
     */
    public void setHeaderDoubleWidth( Boolean headerDoubleWidth ) {
        // As with the other header flags, passing null clears any earlier true or false.
        setModified(this.headerDoubleWidth,headerDoubleWidth);
        this.headerDoubleWidth = headerDoubleWidth;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldHeaderDoubleWidth() {
        return old_headerDoubleWidth;
    }

    /**
     * @param headerDoubleWidth - boolean 
     */
    public void setOldHeaderDoubleWidth( Boolean headerDoubleWidth ) {
        old_headerDoubleWidth =  headerDoubleWidth;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getFooterBold() {
        return footerBold;
    }

    /**
     * @param footerBold - boolean 
     */
    public void setFooterBold( Boolean footerBold ) {
        // The footer flags mirror the header flags field for field, with no shared state between
        // them.
        setModified(this.footerBold,footerBold);
        this.footerBold = footerBold;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldFooterBold() {
        return old_footerBold;
    }

    /**
     * @param footerBold - boolean 
     */
    public void setOldFooterBold( Boolean footerBold ) {
        old_footerBold =  footerBold;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getFooterDoubleHeight() {
        return footerDoubleHeight;
    }

    /**
     * @param footerDoubleHeight - boolean
     */
    public void setFooterDoubleHeight( Boolean footerDoubleHeight ) {
        // A null here makes equals require null on the other DTO as well.
        setModified(this.footerDoubleHeight,footerDoubleHeight);
        this.footerDoubleHeight = footerDoubleHeight;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldFooterDoubleHeight() {
        return old_footerDoubleHeight;
    }

    /**
     * @param footerDoubleHeight - boolean 
     */
    public void setOldFooterDoubleHeight( Boolean footerDoubleHeight ) {
        old_footerDoubleHeight =  footerDoubleHeight;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getFooterDoubleWidth() {
        return footerDoubleWidth;
    }

    /**
     * @param footerDoubleWidth - boolean 
     */
    public void setFooterDoubleWidth( Boolean footerDoubleWidth ) {
        // Last of the six Boolean format flags; each is hashed by Boolean.hashCode when set.
        setModified(this.footerDoubleWidth,footerDoubleWidth);
        this.footerDoubleWidth = footerDoubleWidth;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldFooterDoubleWidth() {
        return old_footerDoubleWidth;
    }

    /**
     * @param footerDoubleWidth - boolean 
     */
    public void setOldFooterDoubleWidth( Boolean footerDoubleWidth ) {
        old_footerDoubleWidth =  footerDoubleWidth;
    }

    /**
     * 
     * @return String 
     */
    public String getReceiptHeader() {
        return receiptHeader;
    }

    /**
     * @param receiptHeader - String 
     */
    public void setReceiptHeader( String receiptHeader ) {
        // receiptHeader is stored as one String; any line structure inside it is not examined
        // here.
        setModified(this.receiptHeader,receiptHeader);
        this.receiptHeader = receiptHeader;
    }

    /**
     * 
     * @return String 
     */
    public String getOldReceiptHeader() {
        return old_receiptHeader;
    }

    /**
     * @param receiptHeader - String 
     */
    public void setOldReceiptHeader( String receiptHeader ) {
        old_receiptHeader =  receiptHeader;
    }

    /**
     * 
     * @return String 
     */
    public String getReceiptFooter() {
        return receiptFooter;
    }

    /**
     * @param receiptFooter - String 
     */
    public void setReceiptFooter( String receiptFooter ) {
        // Like receiptHeader, stored as given and compared case-sensitively in equals.
        setModified(this.receiptFooter,receiptFooter);
        this.receiptFooter = receiptFooter;
    }

    /**
     * 
     * @return String 
     */
    public String getOldReceiptFooter() {
        return old_receiptFooter;
    }

    /**
     * @param receiptFooter - String 
     */
    public void setOldReceiptFooter( String receiptFooter ) {
        old_receiptFooter =  receiptFooter;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getAlternateTaxGroupKey() {
        return alternateTaxGroupKey;
    }

    /**
     * @param alternateTaxGroupKey - PrimaryKey 
     */
    public void setAlternateTaxGroupKey( PrimaryKey alternateTaxGroupKey ) {
        // alternateTaxGroupKey and defaultTaxGroupKey below are separate keys; this setter changes
        // only the alternate one.
        setModified(this.alternateTaxGroupKey,alternateTaxGroupKey);
        this.alternateTaxGroupKey = (SimplePrimaryKey)alternateTaxGroupKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldAlternateTaxGroupKey() {
        return old_alternateTaxGroupKey;
    }

    /**
     * @param alternateTaxGroupKey - PrimaryKey 
     */
    public void setOldAlternateTaxGroupKey( PrimaryKey alternateTaxGroupKey ) {
        old_alternateTaxGroupKey =  (SimplePrimaryKey)alternateTaxGroupKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getDefaultTaxGroupKey() {
        return defaultTaxGroupKey;
    }

    /**
     * @param defaultTaxGroupKey - PrimaryKey 
     */
    public void setDefaultTaxGroupKey( PrimaryKey defaultTaxGroupKey ) {
        // Changing this key leaves defaultTaxGroupCode and defaultTaxGroupName as they were, so
        // the three can disagree unless the caller sets each.
        setModified(this.defaultTaxGroupKey,defaultTaxGroupKey);
        this.defaultTaxGroupKey = (SimplePrimaryKey)defaultTaxGroupKey;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldDefaultTaxGroupKey() {
        return old_defaultTaxGroupKey;
    }

    /**
     * @param defaultTaxGroupKey - PrimaryKey 
     */
    public void setOldDefaultTaxGroupKey( PrimaryKey defaultTaxGroupKey ) {
        old_defaultTaxGroupKey =  (SimplePrimaryKey)defaultTaxGroupKey;
    }

    /**
     * 
     * @return String 
     */
    public String getDefaultTaxGroupCode() {
        return defaultTaxGroupCode;
    }

    /**
     * @param defaultTaxGroupCode - String 
     */
    public void setDefaultTaxGroupCode( String defaultTaxGroupCode ) {
        // A plain String beside the key, with no cast and no lookup.
        setModified(this.defaultTaxGroupCode,defaultTaxGroupCode);
        this.defaultTaxGroupCode = defaultTaxGroupCode;
    }

    /**
     * 
     * @return String 
     */
    public String getOldDefaultTaxGroupCode() {
        return old_defaultTaxGroupCode;
    }

    /**
     * @param defaultTaxGroupCode - String 
     */
    public void setOldDefaultTaxGroupCode( String defaultTaxGroupCode ) {
        old_defaultTaxGroupCode =  defaultTaxGroupCode;
    }

    /**
     * 
     * @return String 
     */
    public String getDefaultTaxGroupName() {
        return defaultTaxGroupName;
    }

    /**
     * @param defaultTaxGroupName - String 
     */
    public void setDefaultTaxGroupName( String defaultTaxGroupName ) {
        // Set on its own, like defaultTaxGroupCode above.
        setModified(this.defaultTaxGroupName,defaultTaxGroupName);
        this.defaultTaxGroupName = defaultTaxGroupName;
    }

    /**
     * 
     * @return String 
     */
    public String getOldDefaultTaxGroupName() {
        return old_defaultTaxGroupName;
    }

    /**
     * @param defaultTaxGroupName - String 
     */
    public void setOldDefaultTaxGroupName( String defaultTaxGroupName ) {
        old_defaultTaxGroupName =  defaultTaxGroupName;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getPrintReceipt() {
        return printReceipt;
    }

    /**
     * @param printReceipt - boolean 
     */
    public void setPrintReceipt( Boolean printReceipt ) {
        // printReceipt is a Boolean wrapper, so unset, false and true are three distinct states
        // for equals and hashCode.
        setModified(this.printReceipt,printReceipt);
        this.printReceipt = printReceipt;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldPrintReceipt() {
        return old_printReceipt;
    }

    /**
     * @param printReceipt - boolean 
     */
    public void setOldPrintReceipt( Boolean printReceipt ) {
        old_printReceipt =  printReceipt;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getSingleLinePerItem() {
        return singleLinePerItem;
    }

    /**
     * @param singleLinePerItem - boolean 
     */
    public void setSingleLinePerItem( Boolean singleLinePerItem ) {
        // singleLinePerItem follows the same wrapper rules as printReceipt.
        setModified(this.singleLinePerItem,singleLinePerItem);
        this.singleLinePerItem = singleLinePerItem;
    }

    /**
     * 
     * @return boolean
     */
    public Boolean getOldSingleLinePerItem() {
        return old_singleLinePerItem;
    }

    /**
     * @param singleLinePerItem - boolean 
     */
    public void setOldSingleLinePerItem( Boolean singleLinePerItem ) {
        old_singleLinePerItem =  singleLinePerItem;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getSoftKeyPanelGroup() {
        return softKeyPanelGroup;
    }

    /**
     * @param softKeyPanelGroup - PrimaryKey 
     */
    public void setSoftKeyPanelGroup( PrimaryKey softKeyPanelGroup ) {
        // softKeyPanelGroup and hotKeyPanelGroup below are separate keys, each cast to
        // SimplePrimaryKey.
        setModified(this.softKeyPanelGroup,softKeyPanelGroup);
        this.softKeyPanelGroup = (SimplePrimaryKey)softKeyPanelGroup;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldSoftKeyPanelGroup() {
        return old_softKeyPanelGroup;
    }

    /**
     * @param softKeyPanelGroup - PrimaryKey 
     */
    public void setOldSoftKeyPanelGroup( PrimaryKey softKeyPanelGroup ) {
        old_softKeyPanelGroup =  (SimplePrimaryKey)softKeyPanelGroup;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getHotKeyPanelGroup() {
        return hotKeyPanelGroup;
    }

    /**
     * @param hotKeyPanelGroup - PrimaryKey 
     */
    public void setHotKeyPanelGroup( PrimaryKey hotKeyPanelGroup ) {
        // Same setModified-then-cast order as softKeyPanelGroup.
        setModified(this.hotKeyPanelGroup,hotKeyPanelGroup);
        this.hotKeyPanelGroup = (SimplePrimaryKey)hotKeyPanelGroup;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldHotKeyPanelGroup() {
        return old_hotKeyPanelGroup;
    }

    /**
     * @param hotKeyPanelGroup - PrimaryKey 
     */
    public void setOldHotKeyPanelGroup( PrimaryKey hotKeyPanelGroup ) {
        old_hotKeyPanelGroup =  (SimplePrimaryKey)hotKeyPanelGroup;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * @param deviceStatus - PrimaryKey 
     */
    public void setDeviceStatus( PrimaryKey deviceStatus ) {
        // deviceStatus is a key, so it is compared through SimplePrimaryKey.equals, not by any
        // value inside it here.
        setModified(this.deviceStatus,deviceStatus);
        this.deviceStatus = (SimplePrimaryKey)deviceStatus;
    }

    /**
     * 
     * @return PrimaryKey 
     */
    public PrimaryKey getOldDeviceStatus() {
        return old_deviceStatus;
    }

    /**
     * @param deviceStatus - PrimaryKey 
     */
    public void setOldDeviceStatus( PrimaryKey deviceStatus ) {
        old_deviceStatus =  (SimplePrimaryKey)deviceStatus;
    }

    /**
     * 
     * @return int 
     */
    public int getValcIdConst() {
        return valcIdConst;
    }

    /**
     * @param valcIdConst - int 
     */
    public void setValcIdConst( int valcIdConst ) {
        // An int like logoffPeriod; any value, including 0 and negatives, is stored.
        setModified(this.valcIdConst,valcIdConst);
        this.valcIdConst = valcIdConst;
    }

    /**
     * 
     * @return int 
     */
    public int getOldValcIdConst() {
        return old_valcIdConst;
    }

    /**
     * @param valcIdConst - int 
     */
    public void setOldValcIdConst( int valcIdConst ) {
        old_valcIdConst =  valcIdConst;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getRcptFromVal() {
        return rcptFromVal;
    }

    /**
     * @param rcptFromVal - BigDecimal 
     */
    public void setRcptFromVal( BigDecimal rcptFromVal ) {
        // Last plain setter; rcptFromVal is a BigDecimal, so its scale matters to equals and
        // hashCode.
        setModified(this.rcptFromVal,rcptFromVal);
        this.rcptFromVal = rcptFromVal;
    }

    /**
     * 
     * @return BigDecimal 
     */
    public BigDecimal getOldRcptFromVal() {
        return old_rcptFromVal;
    }

    /**
     * @param rcptFromVal - BigDecimal 
     */
    public void setOldRcptFromVal( BigDecimal rcptFromVal ) {
        // Like every setOld method, this bypasses setModified and affects only toString and the
        // old getter.
        old_rcptFromVal =  rcptFromVal;
    }

    @Override
    public String toString() {
		// StringBuffer is the synchronized builder; each append below adds one " field=current
		// (old)" segment, and a null on either side prints as the word null. For example, name "A"
		// with no old name loaded adds " name=A (null)".
		StringBuffer s = new StringBuffer( "DeviceDTO" );


		// Keys print through SimplePrimaryKey's own toString, so their format is decided by that
		// class.
		s.append(" primaryKey="+getPrimaryKey()+" ("+getOldPrimaryKey()+")");

		s.append(" parent="+getParent()+" ("+getOldParent()+")");

		s.append(" name="+getName()+" ("+getOldName()+")");

		s.append(" hardwareId="+getHardwareId()+" ("+getOldHardwareId()+")");

		// Primitive flags print as true or false, never null, so an old flag that was never loaded
		// shows (false).
		s.append(" usable="+getUsable()+" ("+getOldUsable()+")");

		s.append(" training="+getTraining()+" ("+getOldTraining()+")");

		s.append(" open="+getOpen()+" ("+getOldOpen()+")");

		// updateSequence prints all 64 bits here, unlike hashCode, which keeps only the low 32.
		s.append(" updateSequence="+getUpdateSequence()+" ("+getOldUpdateSequence()+")");

		// BigDecimal values print with their scale, so 5.00 and 5.0 appear differently, matching
		// how equals tells them apart.
		s.append(" lastTransactionExported="+getLastTransactionExported()+" ("+getOldLastTransactionExported()+")");

		s.append(" floatValue="+getFloatValue()+" ("+getOldFloatValue()+")");

		s.append(" drawerLimit="+getDrawerLimit()+" ("+getOldDrawerLimit()+")");

		s.append(" organisation="+getOrganisation()+" ("+getOldOrganisation()+")");

		s.append(" deviceType="+getDeviceType()+" ("+getOldDeviceType()+")");

		s.append(" cacheVersion="+getCacheVersion()+" ("+getOldCacheVersion()+")");

		s.append(" shortDescription="+getShortDescription()+" ("+getOldShortDescription()+")");

		s.append(" location="+getLocation()+" ("+getOldLocation()+")");

		s.append(" terminalId="+getTerminalId()+" ("+getOldTerminalId()+")");

		s.append(" tradeIfCWFail="+getTradeIfCWFail()+" ("+getOldTradeIfCWFail()+")");

		s.append(" posAppVersion="+getPosAppVersion()+" ("+getOldPosAppVersion()+")");

		s.append(" operatorAccountable="+getOperatorAccountable()+" ("+getOldOperatorAccountable()+")");

		s.append(" floatLimit="+getFloatLimit()+" ("+getOldFloatLimit()+")");

		s.append(" lCount="+getLCount()+" ("+getOldLCount()+")");

		s.append(" deviceTypeName="+getDeviceTypeName()+" ("+getOldDeviceTypeName()+")");

		s.append(" orgUnitCode="+getOrgUnitCode()+" ("+getOldOrgUnitCode()+")");

		s.append(" orgUnitName="+getOrgUnitName()+" ("+getOldOrgUnitName()+")");

		s.append(" locationReference="+getLocationReference()+" ("+getOldLocationReference()+")");

		s.append(" locationDescription="+getLocationDescription()+" ("+getOldLocationDescription()+")");

		s.append(" attachedScaleId="+getAttachedScaleId()+" ("+getOldAttachedScaleId()+")");

		s.append(" keyGroupKey="+getKeyGroupKey()+" ("+getOldKeyGroupKey()+")");

		s.append(" priceBandCustomer="+getPriceBandCustomer()+" ("+getOldPriceBandCustomer()+")");

		s.append(" priceBandStaffKey="+getPriceBandStaffKey()+" ("+getOldPriceBandStaffKey()+")");

		s.append(" canSuspendRecall="+getCanSuspendRecall()+" ("+getOldCanSuspendRecall()+")");

		s.append(" autoLogon="+getAutoLogon()+" ("+getOldAutoLogon()+")");

		s.append(" autoApplicationUserKey="+getAutoApplicationUserKey()+" ("+getOldAutoApplicationUserKey()+")");

		s.append(" logoffPeriod="+getLogoffPeriod()+" ("+getOldLogoffPeriod()+")");

		s.append(" secureMessage="+getSecureMessage()+" ("+getOldSecureMessage()+")");

		s.append(" betweenTransactionMessage="+getBetweenTransactionMessage()+" ("+getOldBetweenTransactionMessage()+")");

		s.append(" marquee="+getMarquee()+" ("+getOldMarquee()+")");

		s.append(" progressMessage="+getProgressMessage()+" ("+getOldProgressMessage()+")");

		s.append(" salesPersonPrefix="+getSalesPersonPrefix()+" ("+getOldSalesPersonPrefix()+")");

		// The Boolean wrappers print true, false or null, so all three states stay distinguishable
		// in the output.
		s.append(" headerBold="+getHeaderBold()+" ("+getOldHeaderBold()+")");

		s.append(" headerDoubleHeight="+getHeaderDoubleHeight()+" ("+getOldHeaderDoubleHeight()+")");

		s.append(" headerDoubleWidth="+getHeaderDoubleWidth()+" ("+getOldHeaderDoubleWidth()+")");

		s.append(" footerBold="+getFooterBold()+" ("+getOldFooterBold()+")");

		s.append(" footerDoubleHeight="+getFooterDoubleHeight()+" ("+getOldFooterDoubleHeight()+")");

		s.append(" footerDoubleWidth="+getFooterDoubleWidth()+" ("+getOldFooterDoubleWidth()+")");

		s.append(" receiptHeader="+getReceiptHeader()+" ("+getOldReceiptHeader()+")");

		s.append(" receiptFooter="+getReceiptFooter()+" ("+getOldReceiptFooter()+")");

		s.append(" alternateTaxGroupKey="+getAlternateTaxGroupKey()+" ("+getOldAlternateTaxGroupKey()+")");

		s.append(" defaultTaxGroupKey="+getDefaultTaxGroupKey()+" ("+getOldDefaultTaxGroupKey()+")");
		
		s.append(" defaultTaxGroupCode="+getDefaultTaxGroupCode()+" ("+getOldDefaultTaxGroupCode()+")");
		
		s.append(" defaultTaxGroupName="+getDefaultTaxGroupName()+" ("+getOldDefaultTaxGroupName()+")");

		s.append(" printReceipt="+getPrintReceipt()+" ("+getOldPrintReceipt()+")");

		s.append(" singleLinePerItem="+getSingleLinePerItem()+" ("+getOldSingleLinePerItem()+")");

		s.append(" softKeyPanelGroup="+getSoftKeyPanelGroup()+" ("+getOldSoftKeyPanelGroup()+")");

		s.append(" hotKeyPanelGroup="+getHotKeyPanelGroup()+" ("+getOldHotKeyPanelGroup()+")");

		s.append(" deviceStatus="+getDeviceStatus()+" ("+getOldDeviceStatus()+")");

		// Ints print as their decimal value, with 0 for a field never set.
		s.append(" valcIdConst="+getValcIdConst()+" ("+getOldValcIdConst()+")");

		s.append(" rcptFromVal="+getRcptFromVal()+" ("+getOldRcptFromVal()+")");

        // The three trailing entries come from PersistenceEntityImpl and have no old counterpart,
        // so they print without parentheses.
        s.append( " dtoAction="+getAction());
        s.append( " dtoModified="+isModified());
        s.append( " dtoPersisted="+isPersisted());
        // The result grows with every field; long strings such as receiptHeader and receiptFooter
        // are included in full with no truncation.
        return s.toString();
    }
    
    @Override
    public int hashCode() {
    	// Starts at 1 and, for each of the 59 current fields in declaration order, multiplies by
    	// 29 and adds that field's hash, with null counting as 0. Int arithmetic wraps silently
    	// when the running value overflows.
    	int result = 1;
        // With primaryKey null the value becomes 29*1+0 = 29; a null parent then gives 29*29 =
        // 841, and a null name 841*29 = 24389.
        result = 29*result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29*result + (parent != null ? parent.hashCode() : 0);
        result = 29*result + (name != null ? name.hashCode() : 0);
        result = 29*result + (hardwareId != null ? hardwareId.hashCode() : 0);
        // Primitive flags add 1 or 0. With the first four fields null and usable true, hardwareId
        // takes the value to 24389*29 = 707281, then usable gives 29*707281+1 = 20511150.
        result = 29*result + (usable ? 1 : 0);
        result = 29*result + (training ? 1 : 0);
        result = 29*result + (open ? 1 : 0);
        // The cast keeps only the low 32 bits, so 4294967297 contributes 1, the same as 1, and
        // 4294967295 contributes -1. equals still tells such values apart, which a hash is allowed
        // to leave unresolved.
        result = 29*result + (int)updateSequence;       
        // BigDecimal.hashCode depends on scale as well as value, matching equals, so 2.0 and 2.00
        // usually hash differently.
        result = 29*result + (lastTransactionExported != null ? lastTransactionExported.hashCode() : 0);
        result = 29*result + (floatValue != null ? floatValue.hashCode() : 0);
        result = 29*result + (drawerLimit != null ? drawerLimit.hashCode() : 0);
        result = 29*result + (organisation != null ? organisation.hashCode() : 0);
        result = 29*result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 29*result + (cacheVersion != null ? cacheVersion.hashCode() : 0);
        result = 29*result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 29*result + (location != null ? location.hashCode() : 0);
        result = 29*result + (terminalId != null ? terminalId.hashCode() : 0);
        result = 29*result + (tradeIfCWFail ? 1 : 0);
        result = 29*result + (posAppVersion != null ? posAppVersion.hashCode() : 0);
        result = 29*result + (operatorAccountable ? 1 : 0);
        result = 29*result + (floatLimit != null ? floatLimit.hashCode() : 0);
        result = 29*result + (lCount != null ? lCount.hashCode() : 0);
        result = 29*result + (deviceTypeName != null ? deviceTypeName.hashCode() : 0);
        result = 29*result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
        result = 29*result + (orgUnitName != null ? orgUnitName.hashCode() : 0);
        result = 29*result + (locationReference != null ? locationReference.hashCode() : 0);
        result = 29*result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 29*result + (attachedScaleId != null ? attachedScaleId.hashCode() : 0);
        result = 29*result + (keyGroupKey != null ? keyGroupKey.hashCode() : 0);
        result = 29*result + (priceBandCustomer != null ? priceBandCustomer.hashCode() : 0);
        result = 29*result + (priceBandStaffKey != null ? priceBandStaffKey.hashCode() : 0);
        result = 29*result + (canSuspendRecall ? 1 : 0);
        result = 29*result + (autoLogon ? 1 : 0);
        result = 29*result + (autoApplicationUserKey != null ? autoApplicationUserKey.hashCode() : 0);
        // logoffPeriod and valcIdConst add their raw int value, so a negative period lowers the
        // running total before the next multiply.
        result = 29*result + (logoffPeriod);        
        result = 29*result + (secureMessage != null ? secureMessage.hashCode() : 0);
        result = 29*result + (betweenTransactionMessage != null ? betweenTransactionMessage.hashCode() : 0);
        result = 29*result + (marquee != null ? marquee.hashCode() : 0);
        result = 29*result + (progressMessage != null ? progressMessage.hashCode() : 0);
        result = 29*result + (salesPersonPrefix != null ? salesPersonPrefix.hashCode() : 0);
        // Boolean wrappers hash to 1231 for true and 1237 for false through Boolean.hashCode, and
        // to 0 here for null, so all three states usually give different hashes, whereas the
        // primitive flags above add only 1 or 0.
        result = 29*result + (headerBold != null ? headerBold.hashCode() : 0);
        result = 29*result + (headerDoubleHeight != null ? headerDoubleHeight.hashCode() : 0);
        result = 29*result + (headerDoubleWidth != null ? headerDoubleWidth.hashCode() : 0);
        result = 29*result + (footerBold != null ? footerBold.hashCode() : 0);
        result = 29*result + (footerDoubleHeight != null ? footerDoubleHeight.hashCode() : 0);
        result = 29*result + (footerDoubleWidth != null ? footerDoubleWidth.hashCode() : 0);
        result = 29*result + (receiptHeader != null ? receiptHeader.hashCode() : 0);
        result = 29*result + (receiptFooter != null ? receiptFooter.hashCode() : 0);
        result = 29*result + (alternateTaxGroupKey != null ? alternateTaxGroupKey.hashCode() : 0);
        result = 29*result + (defaultTaxGroupKey != null ? defaultTaxGroupKey.hashCode() : 0);
        result = 29*result + (defaultTaxGroupCode != null ? defaultTaxGroupCode.hashCode() : 0);
        result = 29*result + (defaultTaxGroupName != null ? defaultTaxGroupName.hashCode() : 0);
        result = 29*result + (printReceipt != null ? printReceipt.hashCode() : 0);
        result = 29*result + (singleLinePerItem != null ? singleLinePerItem.hashCode() : 0);
        result = 29*result + (softKeyPanelGroup != null ? softKeyPanelGroup.hashCode() : 0);
        result = 29*result + (hotKeyPanelGroup != null ? hotKeyPanelGroup.hashCode() : 0);
        result = 29*result + (deviceStatus != null ? deviceStatus.hashCode() : 0);
        // Same raw-int contribution as logoffPeriod.
        result = 29*result + (valcIdConst);
        result = 29*result + (rcptFromVal != null ? rcptFromVal.hashCode() : 0);
        // The old_ fields and the parent's action, modified and persisted state play no part. The
        // hash changes whenever a plain setter changes a current value, which matters while the
        // DTO is held in a HashMap or HashSet.
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
    	// The same object returns true before any field is read.
    	if (this == o) return true;
    	// instanceof rejects null and any non-DeviceDTO, and accepts subclass instances, which are
    	// then compared only on the fields declared here.
    	if (!(o instanceof DeviceDTO)) return false;
    	DeviceDTO deviceDTO = (DeviceDTO)o;
    	// Each object field uses the null-safe pattern: both null counts as equal, one null counts
    	// as different, and otherwise the field's own equals decides. The first mismatch returns
    	// false without checking the rest.
    	if (primaryKey!=null ? !primaryKey.equals(deviceDTO.primaryKey) : deviceDTO.primaryKey!=null) return false;
    	if (parent!=null ? !parent.equals(deviceDTO.parent) : deviceDTO.parent!=null) return false;
    	if (name!=null ? !name.equals(deviceDTO.name) : deviceDTO.name!=null) return false;
    	if (hardwareId!=null ? !hardwareId.equals(deviceDTO.hardwareId) : deviceDTO.hardwareId!=null) return false;
    	// Primitive fields compare by value with !=, with no null case to handle.
    	if (usable!=deviceDTO.usable) return false;
    	if (training!=deviceDTO.training) return false;
    	if (open!=deviceDTO.open) return false;
    	// All 64 bits are compared here, so sequences that collide in hashCode are still told
    	// apart.
    	if (updateSequence!=deviceDTO.updateSequence) return false;
    	// BigDecimal.equals compares scale too, so 10.5 and 10.50 make two DTOs unequal.
    	if (lastTransactionExported!=null ? !lastTransactionExported.equals(deviceDTO.lastTransactionExported) : deviceDTO.lastTransactionExported!=null) return false;
    	if (floatValue!=null ? !floatValue.equals(deviceDTO.floatValue) : deviceDTO.floatValue!=null) return false;
    	if (drawerLimit!=null ? !drawerLimit.equals(deviceDTO.drawerLimit) : deviceDTO.drawerLimit!=null) return false;
    	if (organisation!=null ? !organisation.equals(deviceDTO.organisation) : deviceDTO.organisation!=null) return false;
    	if (deviceType!=null ? !deviceType.equals(deviceDTO.deviceType) : deviceDTO.deviceType!=null) return false;
    	if (cacheVersion!=null ? !cacheVersion.equals(deviceDTO.cacheVersion) : deviceDTO.cacheVersion!=null) return false;
    	if (shortDescription!=null ? !shortDescription.equals(deviceDTO.shortDescription) : deviceDTO.shortDescription!=null) return false;
    	if (location!=null ? !location.equals(deviceDTO.location) : deviceDTO.location!=null) return false;
    	if (terminalId!=null ? !terminalId.equals(deviceDTO.terminalId) : deviceDTO.terminalId!=null) return false;
    	if (tradeIfCWFail!=deviceDTO.tradeIfCWFail) return false;
    	if (posAppVersion!=null ? !posAppVersion.equals(deviceDTO.posAppVersion) : deviceDTO.posAppVersion!=null) return false;
    	if (operatorAccountable!=deviceDTO.operatorAccountable) return false;
    	if (floatLimit!=null ? !floatLimit.equals(deviceDTO.floatLimit) : deviceDTO.floatLimit!=null) return false;
    	if (lCount!=null ? !lCount.equals(deviceDTO.lCount) : deviceDTO.lCount!=null) return false;
    	if (deviceTypeName!=null ? !deviceTypeName.equals(deviceDTO.deviceTypeName) : deviceDTO.deviceTypeName!=null) return false;
    	if (orgUnitCode!=null ? !orgUnitCode.equals(deviceDTO.orgUnitCode) : deviceDTO.orgUnitCode!=null) return false;
    	if (orgUnitName!=null ? !orgUnitName.equals(deviceDTO.orgUnitName) : deviceDTO.orgUnitName!=null) return false;
    	if (locationReference!=null ? !locationReference.equals(deviceDTO.locationReference) : deviceDTO.locationReference!=null) return false;
    	if (locationDescription!=null ? !locationDescription.equals(deviceDTO.locationDescription) : deviceDTO.locationDescription!=null) return false;
    	if (attachedScaleId!=null ? !attachedScaleId.equals(deviceDTO.attachedScaleId) : deviceDTO.attachedScaleId!=null) return false;
    	if (keyGroupKey!=null ? !keyGroupKey.equals(deviceDTO.keyGroupKey) : deviceDTO.keyGroupKey!=null) return false;
    	if (priceBandCustomer!=null ? !priceBandCustomer.equals(deviceDTO.priceBandCustomer) : deviceDTO.priceBandCustomer!=null) return false;
    	if (priceBandStaffKey!=null ? !priceBandStaffKey.equals(deviceDTO.priceBandStaffKey) : deviceDTO.priceBandStaffKey!=null) return false;
    	if (canSuspendRecall!=deviceDTO.canSuspendRecall) return false;
    	if (autoLogon!=deviceDTO.autoLogon) return false;
    	if (autoApplicationUserKey!=null ? !autoApplicationUserKey.equals(deviceDTO.autoApplicationUserKey) : deviceDTO.autoApplicationUserKey!=null) return false;
    	if (logoffPeriod!=deviceDTO.logoffPeriod) return false;
    	if (secureMessage!=null ? !secureMessage.equals(deviceDTO.secureMessage) : deviceDTO.secureMessage!=null) return false;
    	if (betweenTransactionMessage!=null ? !betweenTransactionMessage.equals(deviceDTO.betweenTransactionMessage) : deviceDTO.betweenTransactionMessage!=null) return false;
    	if (marquee!=null ? !marquee.equals(deviceDTO.marquee) : deviceDTO.marquee!=null) return false;
    	if (progressMessage!=null ? !progressMessage.equals(deviceDTO.progressMessage) : deviceDTO.progressMessage!=null) return false;
    	if (salesPersonPrefix!=null ? !salesPersonPrefix.equals(deviceDTO.salesPersonPrefix) : deviceDTO.salesPersonPrefix!=null) return false;
    	// For the Boolean wrappers, null and FALSE differ, so a DTO with headerBold unset is not
    	// equal to one with it set to false.
    	if (headerBold!=null ? !headerBold.equals(deviceDTO.headerBold) : deviceDTO.headerBold!=null) return false;
    	if (headerDoubleHeight!=null ? !headerDoubleHeight.equals(deviceDTO.headerDoubleHeight) : deviceDTO.headerDoubleHeight!=null) return false;
    	if (headerDoubleWidth!=null ? !headerDoubleWidth.equals(deviceDTO.headerDoubleWidth) : deviceDTO.headerDoubleWidth!=null) return false;
    	if (footerBold!=null ? !footerBold.equals(deviceDTO.footerBold) : deviceDTO.footerBold!=null) return false;
    	if (footerDoubleHeight!=null ? !footerDoubleHeight.equals(deviceDTO.footerDoubleHeight) : deviceDTO.footerDoubleHeight!=null) return false;
    	if (footerDoubleWidth!=null ? !footerDoubleWidth.equals(deviceDTO.footerDoubleWidth) : deviceDTO.footerDoubleWidth!=null) return false;
    	if (receiptHeader!=null ? !receiptHeader.equals(deviceDTO.receiptHeader) : deviceDTO.receiptHeader!=null) return false;
    	if (receiptFooter!=null ? !receiptFooter.equals(deviceDTO.receiptFooter) : deviceDTO.receiptFooter!=null) return false;
    	if (alternateTaxGroupKey!=null ? !alternateTaxGroupKey.equals(deviceDTO.alternateTaxGroupKey) : deviceDTO.alternateTaxGroupKey!=null) return false;
    	if (defaultTaxGroupKey!=null ? !defaultTaxGroupKey.equals(deviceDTO.defaultTaxGroupKey) : deviceDTO.defaultTaxGroupKey!=null) return false;
    	if (defaultTaxGroupCode!=null ? !defaultTaxGroupCode.equals(deviceDTO.defaultTaxGroupCode) : deviceDTO.defaultTaxGroupCode!=null) return false;
    	if (defaultTaxGroupName!=null ? !defaultTaxGroupName.equals(deviceDTO.defaultTaxGroupName) : deviceDTO.defaultTaxGroupName!=null) return false;
    	if (printReceipt!=null ? !printReceipt.equals(deviceDTO.printReceipt) : deviceDTO.printReceipt!=null) return false;
    	if (singleLinePerItem!=null ? !singleLinePerItem.equals(deviceDTO.singleLinePerItem) : deviceDTO.singleLinePerItem!=null) return false;
    	if (softKeyPanelGroup!=null ? !softKeyPanelGroup.equals(deviceDTO.softKeyPanelGroup) : deviceDTO.softKeyPanelGroup!=null) return false;
    	if (hotKeyPanelGroup!=null ? !hotKeyPanelGroup.equals(deviceDTO.hotKeyPanelGroup) : deviceDTO.hotKeyPanelGroup!=null) return false;
    	if (deviceStatus!=null ? !deviceStatus.equals(deviceDTO.deviceStatus) : deviceDTO.deviceStatus!=null) return false;
    	// Plain int comparison, mirroring how hashCode adds the raw value.
    	if (valcIdConst!=deviceDTO.valcIdConst) return false;
    	if (rcptFromVal!=null ? !rcptFromVal.equals(deviceDTO.rcptFromVal) : deviceDTO.rcptFromVal!=null) return false;
    	// Reaching here means all 59 current fields matched. The old_ values and the parent's
    	// state are not compared, which keeps equals in step with the field set hashCode uses.
    	return true;
    }
}
