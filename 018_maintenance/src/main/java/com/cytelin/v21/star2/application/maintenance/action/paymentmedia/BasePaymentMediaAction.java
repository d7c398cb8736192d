/*
 * Abstract base for payment-media maintenance actions. It holds the payment media service given at
 * construction and the current user, plus a flat set of per-media settings exposed as
 * getter/setter pairs. These settings cover tender, change and cashback limits, floor limits,
 * priorities, yes/no options and several text names. The class adds no logic or validation: int
 * fields start at 0, booleans at false and strings at null until a setter runs. Subclasses work
 * with the settings through the getters and setters.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

public abstract class BasePaymentMediaAction extends SessionAwareBaseAction implements IUserAware {
        
    /**
     * Key name shared with subclasses; nothing in this class reads it.
     */
    protected static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";
    /**
     * Set by the constructor, and replaceable later through setPaymentMediaService.
     */
    private IPaymentMediaService paymentMediaService;  
    /**
     * Filled through setUser, which IUserAware requires, and null until that is called.
     */
    private IUser user;
    
    /**
     * Limits and counts held as plain ints. No bounds are enforced, so zero or negative values are
     * kept exactly as given.
     */
    private int maxChange;
    private int maxTender;
    private int authMaxTender;
    private int minTender;
    private int maxOnlineCashback;
    private int maxOfflineCashback;
    private int displaySequence;
    private int floorLimitOnline;
    private int cashBackFloorLimitOnline;
    private int floorLimitOffline;
    private int cashBackFloorLimitOffline;
    /**
     * Plain int identifier with no lookup or check in this class.
     */
    private int cashBackMultipleId;
    private int authFrequency;
    
    /**
     * Yes/no options that default to false, so any option never set reads as false.
     */
    private boolean endorse;
    private boolean canBeUsed;
    private boolean allowStaffAccount;
    private boolean allowChange;
    private boolean staffDiscountAllowed;
    private boolean reversable;
    private boolean captureAddress;
    private boolean availableForPickup;
    private boolean showReconcileDifference;
    private boolean staffWasteAllowed;
    private boolean accountPaymentAllowed;
    
    /**
     * The two priorities are ints, while the group, reconcile, acquirer, banking and media names
     * are free text that stays null when never set.
     */
    private int changePriority;
    private int refundPriority;
    private String paymentGroupName;
    private String autoReconcileName;
    private String acquirerName;    
    private String bankingMethod;
    private String refundMedia;
    private String changeMedia;
    private String minCurrency;
    
    /**
     * Subclasses have to pass the service up through this constructor. No null check is made, so a
     * null service is stored as given.
     */
    public BasePaymentMediaAction(final IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }
    
    public IPaymentMediaService getPaymentMediaService() {
        return paymentMediaService;
    }
    
    /**
     * Wraps the inherited isSearchButtonPressed so that subclasses can ask whether a search was
     * requested.
     */
    protected boolean isSearchSelected(){
        return isSearchButtonPressed();
    }
    
    public void setUser(IUser user) {
        this.user = user;
    }
    
    public IUser getUser() {
        return user;
    }

    /**
     * Each getter/setter pair below simply reads or writes its field, with no conversion, copying
     * or range check.
     */
    public int getMaxChange() {
        return maxChange;
    }

    public void setMaxChange(int maxChange) {
        this.maxChange = maxChange;
    }

    public int getMaxTender() {
        return maxTender;
    }

    public void setMaxTender(int maxTender) {
        this.maxTender = maxTender;
    }

    public int getAuthMaxTender() {
        return authMaxTender;
    }

    public void setAuthMaxTender(int authMaxTender) {
        this.authMaxTender = authMaxTender;
    }

    public int getMinTender() {
        return minTender;
    }

    public void setMinTender(int minTender) {
        this.minTender = minTender;
    }

    public int getMaxOnlineCashback() {
        return maxOnlineCashback;
    }

    public void setMaxOnlineCashback(int maxOnlineCashback) {
        this.maxOnlineCashback = maxOnlineCashback;
    }

    public int getMaxOfflineCashback() {
        return maxOfflineCashback;
    }

    public void setMaxOfflineCashback(int maxOfflineCashback) {
        this.maxOfflineCashback = maxOfflineCashback;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    public void setDisplaySequence(int displaySequence) {
        this.displaySequence = displaySequence;
    }

    public int getFloorLimitOnline() {
        return floorLimitOnline;
    }

    public void setFloorLimitOnline(int floorLimitOnline) {
        this.floorLimitOnline = floorLimitOnline;
    }

    public int getCashBackFloorLimitOnline() {
        return cashBackFloorLimitOnline;
    }

    public void setCashBackFloorLimitOnline(int cashBackFloorLimitOnline) {
        this.cashBackFloorLimitOnline = cashBackFloorLimitOnline;
    }

    public int getFloorLimitOffline() {
        return floorLimitOffline;
    }

    public void setFloorLimitOffline(int floorLimitOffline) {
        this.floorLimitOffline = floorLimitOffline;
    }

    public int getCashBackFloorLimitOffline() {
        return cashBackFloorLimitOffline;
    }

    public void setCashBackFloorLimitOffline(int cashBackFloorLimitOffline) {
        this.cashBackFloorLimitOffline = cashBackFloorLimitOffline;
    }

    public int getCashBackMultipleId() {
        return cashBackMultipleId;
    }

    public void setCashBackMultipleId(int cashBackMultipleId) {
        this.cashBackMultipleId = cashBackMultipleId;
    }

    public int getAuthFrequency() {
        return authFrequency;
    }

    public void setAuthFrequency(int authFrequency) {
        this.authFrequency = authFrequency;
    }

    public boolean isEndorse() {
        return endorse;
    }

    public void setEndorse(boolean endorse) {
        this.endorse = endorse;
    }

    public boolean isCanBeUsed() {
        return canBeUsed;
    }

    public void setCanBeUsed(boolean canBeUsed) {
        this.canBeUsed = canBeUsed;
    }

    public boolean isAllowStaffAccount() {
        return allowStaffAccount;
    }

    public void setAllowStaffAccount(boolean allowStaffAccount) {
        this.allowStaffAccount = allowStaffAccount;
    }

    public boolean isAllowChange() {
        return allowChange;
    }

    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }

    public boolean isStaffDiscountAllowed() {
        return staffDiscountAllowed;
    }

    public void setStaffDiscountAllowed(boolean staffDiscountAllowed) {
        this.staffDiscountAllowed = staffDiscountAllowed;
    }

    public boolean isReversable() {
        return reversable;
    }

    public void setReversable(boolean reversable) {
        this.reversable = reversable;
    }

    public boolean isCaptureAddress() {
        return captureAddress;
    }

    public void setCaptureAddress(boolean captureAddress) {
        this.captureAddress = captureAddress;
    }

    public boolean isAvailableForPickup() {
        return availableForPickup;
    }

    public void setAvailableForPickup(boolean availableForPickup) {
        this.availableForPickup = availableForPickup;
    }

    public boolean isShowReconcileDifference() {
        return showReconcileDifference;
    }

    public void setShowReconcileDifference(boolean showReconcileDifference) {
        this.showReconcileDifference = showReconcileDifference;
    }

    public boolean isStaffWasteAllowed() {
        return staffWasteAllowed;
    }

    public void setStaffWasteAllowed(boolean staffWasteAllowed) {
        this.staffWasteAllowed = staffWasteAllowed;
    }

    public boolean isAccountPaymentAllowed() {
        return accountPaymentAllowed;
    }

    public void setAccountPaymentAllowed(boolean accountPaymentAllowed) {
        this.accountPaymentAllowed = accountPaymentAllowed;
    }

    public int getChangePriority() {
        return changePriority;
    }

    public void setChangePriority(int changePriority) {
        this.changePriority = changePriority;
    }

    public int getRefundPriority() {
        return refundPriority;
    }

    public void setRefundPriority(int refundPriority) {
        this.refundPriority = refundPriority;
    }

    /**
     * Replaces the service passed to the constructor, and later getPaymentMediaService calls
     * return the new one.
     */
    public void setPaymentMediaService(IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }

    public String getPaymentGroupName() {
        return paymentGroupName;
    }

    public void setPaymentGroupName(String paymentGroupName) {
        this.paymentGroupName = paymentGroupName;
    }

    public String getAutoReconcileName() {
        return autoReconcileName;
    }

    public void setAutoReconcileName(String autoReconcileName) {
        this.autoReconcileName = autoReconcileName;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }
    
    public String getBankingMethod() {
        return bankingMethod;
    }
    
    public void setBankingMethod(String bankingMethod) {
        this.bankingMethod = bankingMethod;
    }
    
    /**
     * refundMedia and changeMedia are stored as text, while refundPriority and changePriority are
     * separate int fields.
     */
    public String getRefundMedia() {
        return refundMedia;
    }
    public void setRefundMedia(String refundMedia) {
        this.refundMedia = refundMedia;
    }
    public String getChangeMedia() {
        return changeMedia;
    }
    public void setChangeMedia(String changeMedia) {
        this.changeMedia = changeMedia;
    }

    /**
     * minCurrency is held as a string, unlike the int limits above, so no number parsing happens
     * here.
     */
    public String getMinCurrency() {
        return minCurrency;
    }

    public void setMinCurrency(String minCurrency) {
        this.minCurrency = minCurrency;
        
    }
}
