package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * This is the form bean for the outlet maintenance screen. Every property is a String holding the
 * value as submitted or as loaded for display, and this class does no parsing, conversion or range
 * checking on any of them. Every property except selection is cleared either by the list in
 * fullReset or by resetCheckBoxes; blindReconciliation is cleared by both. A new property must be
 * added to one of those lists, or it will survive a full reset.
 */
public class OutletView extends BaseValidatorView
{
   //Properties:
   private String primaryKey               = null;
   /**
    * This and the other on/off flags are cleared by resetCheckBoxes, not by the list in fullReset.
    * That means they are also cleared on every ordinary reset.
    */
   private String sendPurchaseOrdersToHo    = null;
   private String autoGoodsIn              = null;
   private String status                   = null;
   private String openDate                 = null;
   private String closeDate                = null;
   private String costCentre               = null;
   private String defaultFloat             = null;
   private String reconciliationTolerance  = null;
   private String operatorAccountable      = null;
   private String reconcileFloat           = null;
   private String reconcileSafeWhileTillsOpen = null;
   private String daysSaved                = null;
   private String sessionsSaved            = null;
   private String lastDayOfWeek            = null;
   private String blindReconciliation      = null;
   private String sessionDaysOpen          = null;
   private String chequePayee              = null;
   private String tradingDate              = null;
   private String banner                   = null;
   private String receiptFooter            = null;
   private String receiptHeader            = null;
   private String marquee                  = null;
   private String boldHeader               = null;
   private String doubleHeightHeader        = null;
   private String doubleWidthHeader         = null;
   private String boldFooter               = null;
   private String doubleHeightFooter        = null;
   private String doubleWidthFooter         = null;
   private String defaultDrawerLimit       = null;
   private String multipleLogon            = null;
   private String valueMultiplier          = null;
   private String stockAuthorisationValue  = null;
   private String dataVersion              = null;
   private String floatEntry               = null;
   private String bankingToDefault         = null;
   private String foreignCurrency          = null;
   private String transactionInProgressMessage = null;
   private String betweenTransactionMessage = null;
   private String secureModeMessage = null;
   private String scaleChecksum             = null;
   /**
    * The accessors are getIsOpen and setIsOpen, so the bean property is named isOpen. Because the
    * type is String, there is no boolean is-style reader for it.
    */
   private String isOpen = null;
   private String csVersion = null;
   private String tradeCutoff = null;
   private String passwordValidity = null;
   private String safeTol = null;
   private String sessionCreate = null;
   private String cashCycle = null;
   private String autoReconcile = null;
   private String canSelfScan = null;
   private String logoffPeriod = null;
   private String defaultFloatLimit = null;
   /**
    * Under JavaBeans naming, getLCount and setLCount expose this as the property LCount, not
    * lCount. The first two letters after get and set are both capitals, so the name is not
    * decapitalised, and any binding that uses the name lCount will not find it.
    */
   private String lCount = null;

   /**
    * selection is not included in toString, and reset leaves it alone. After fullReset it reads
    * "0" until something sets it again.
    */
   private String selection = null;

   /**
    * Get the primaryKey (unique identifier for the entry)
    * @return the primary key
    */
   public String getPrimaryKey()
   {
      return primaryKey;
   }

   /**
    * Set the primary key (unique identifier for the entry)
    * @param primaryKey the primary key
    */
   public void setPrimaryKey(String primaryKey)
   {
      this.primaryKey = primaryKey;
   }

   /**
    * Get the send purchase orders to HO flag
    * @return the send purchase orders to HO flag
    */
   public String getSendPurchaseOrdersToHo()
   {
      return sendPurchaseOrdersToHo;
   }

   /**
    * Set the send purchase orders to HO flag
    * @param sendPurchaseOrdersToHo the send purchase orders to HO flag
    */
   public void setSendPurchaseOrdersToHo(String sendPurchaseOrdersToHo)
   {
      this.sendPurchaseOrdersToHo = sendPurchaseOrdersToHo;
   }

   /**
    * Get the autoGoodsIn value
    * @return the autoGoodsIn value
    */
   public String getAutoGoodsIn()
   {
      return autoGoodsIn;
   }

   /**
    * Set the autoGoodsIn value
    * @param autoGoodsIn the autoGoodsIn value
    */
   public void setAutoGoodsIn(String autoGoodsIn)
   {
      this.autoGoodsIn = autoGoodsIn;
   }

   /**
    * Get the status value
    * @return the status value
    */
   public String getStatus()
   {
      return status;
   }

   /**
    * Set the status value
    * @param status the status value
    */
   public void setStatus(String status)
   {
      this.status = status;
   }

   /**
    * Get the OpenDate
    * @return the openDate
    */
   public String getOpenDate()
   {
      return openDate;
   }

   /**
    * Set the openDate
    * @param openDate the openDate
    */
   public void setOpenDate(String openDate)
   {
      this.openDate = openDate;
   }

   /**
    * Get the closeDate
    * @return the closeDate
    */
   public String getCloseDate()
   {
      return closeDate;
   }

   /**
    * Set the closeDate
    * @param closeDate the closeDate
    */
   public void setCloseDate(String closeDate)
   {
      this.closeDate = closeDate;
   }

   /**
    * Get the cost centre flag
    * @return the cost centre
    */
   public String getCostCentre()
   {
      return costCentre;
   }

   /**
    * Set the cost centre flag
    * @param costCentre the cost centre
    */
   public void setCostCentre(String costCentre)
   {
      this.costCentre = costCentre;
   }

   /**
    * Get the default float
    * @return the default float
    */
   public String getDefaultFloat()
   {
      return defaultFloat;
   }

   /**
    * Set the default float
    * @param defaultFloat the default float
    */
   public void setDefaultFloat(String defaultFloat)
   {
      this.defaultFloat = defaultFloat;
   }

   /**
    * Get the reconciliationTolerance
    * @return the reconciliation tolerance
    */
   public String getReconciliationTolerance()
   {
      return reconciliationTolerance;
   }

   /**
    * Set the reconciliation tolerance
    * @param reconciliationTolerance the reconciliationTolerance
    */
   public void setReconciliationTolerance(String reconciliationTolerance)
   {
      this.reconciliationTolerance = reconciliationTolerance;
   }

   /**
    * Get the operatorAccountable
    * @return the operator accountable
    */
   public String getOperatorAccountable()
   {
      return operatorAccountable;
   }

   /**
    * Set the operator accountable
    * @param operatorAccountable the operatorAccountable
    */
   public void setOperatorAccountable(String operatorAccountable)
   {
      this.operatorAccountable = operatorAccountable;
   }

   /**
    * Get the reconcileFloat
    * @return the reconcileFloat
    */
   public String getReconcileFloat()
   {
      return reconcileFloat;
   }

   /**
    * Set the reconcileFloat
    * @param reconcileFloat the reconcileFloat
    */
   public void setReconcileFloat(String reconcileFloat)
   {
      this.reconcileFloat = reconcileFloat;
   }

   /**
    * Get the reconcileSafeWhileTillsOpen
    * @return the reconcileSafeWhileTillsOpen
    */
   public String getReconcileSafeWhileTillsOpen()
   {
      return reconcileSafeWhileTillsOpen;
   }

   /**
    * Set the reconcileSafeWhileTillsOpen
    * @param reconcileSafeWhileTillsOpen the reconcileSafeWhileTillsOpen
    */
   public void setReconcileSafeWhileTillsOpen(String reconcileSafeWhileTillsOpen)
   {
      this.reconcileSafeWhileTillsOpen = reconcileSafeWhileTillsOpen;
   }

   /**
    * Get the number of days to save
    * @return the number of days to save
    */
   public String getDaysSaved()
   {
      return daysSaved;
   }

   /**
    * Set the days to save
    * @param daysSaved the number of days to save
    */
   public void setDaysSaved(String daysSaved)
   {
      this.daysSaved = daysSaved;
   }

   /**
    * Get the number of sessions to save
    * @return the number of sessions to save
    */
   public String getSessionsSaved()
   {
      return sessionsSaved;
   }

   /**
    * Set the sessions to save
    * @param sessionsSaved the number of sessions to save
    */
   public void setSessionsSaved(String sessionsSaved)
   {
      this.sessionsSaved = sessionsSaved;
   }

   /**
    * Get the last day of week
    * @return lastDayOfWeek
    */
   public String getLastDayOfWeek()
   {
      return lastDayOfWeek;
   }

   /**
    * Set the lastDayOfWeek
    * @param lastDayOfWeek the last day of week
    */
   public void setLastDayOfWeek(String lastDayOfWeek)
   {
      this.lastDayOfWeek = lastDayOfWeek;
   }

   /**
    * Get the blindReconciliation
    * @return blindReconciliation
    */
   public String getBlindReconciliation()
   {
      return blindReconciliation;
   }

   /**
    * Set the blindReconciliation
    * @param blindReconciliation
    */
   public void setBlindReconciliation(String blindReconciliation)
   {
      this.blindReconciliation = blindReconciliation;
   }

   /**
    * Get the sessionDaysOpen
    * @return sessionDaysOpen
    */
   public String getSessionDaysOpen()
   {
      return sessionDaysOpen;
   }

   /**
    * Set the sessionDaysOpen
    * @param sessionDaysOpen the sessionDaysOpen
    */
   public void setSessionDaysOpen(String sessionDaysOpen)
   {
      this.sessionDaysOpen = sessionDaysOpen;
   }

   /**
    * Get the chequePayee
    * @return chequePayee
    */
   public String getChequePayee()
   {
      return chequePayee;
   }

   /**
    * Set the chequePayee
    * @param chequePayee the chequePayee
    */
   public void setChequePayee(String chequePayee)
   {
      this.chequePayee = chequePayee;
   }

   /**
    * Get the tradingDate
    * @return tradingDate
    */
   public String getTradingDate()
   {
      return tradingDate;
   }

   /**
    * Set the tradingDate
    * @param tradingDate the tradingDate
    */
   public void setTradingDate(String tradingDate)
   {
      this.tradingDate = tradingDate;
   }

   /**
    * @return Returns the banner.
    */
   public String getBanner()
   {
      return banner;
   }

   /**
    * @param banner The banner to set.
    */
   public void setBanner(String banner)
   {
      this.banner = banner;
   }

   /**
    * @return Returns the receiptFooter.
    */
   
   public String getReceiptFooter()
   {
      return receiptFooter;
   }

   /**
    * @param receiptFooter The receiptFooter to set.
    */
   public void setReceiptFooter(String receiptFooter)
   {
      this.receiptFooter = receiptFooter;
   }

   /**
    * @return Returns the receiptHeader.
    */
   
   public String getReceiptHeader()
   {
      return receiptHeader;
   }

   /**
    * @param receiptHeader The receipt Header to set.
    */
   public void setReceiptHeader(String receiptHeader)
   {
      this.receiptHeader = receiptHeader;
   }

   /**
    * @return Returns the marquee.
    */
   public String getMarquee()
   {
      return marquee;
   }

   /**
    * @param marquee The marquee to set.
    */
   public void setMarquee(String marquee)
   {
      this.marquee = marquee;
   }

   /**
    * @return Returns the boldHeader.
    */
   public String getBoldHeader()
   {
      return boldHeader;
   }

   /**
    * @param boldHeader The boldHeader to set.
    */
   public void setBoldHeader(String boldHeader)
   {
      this.boldHeader = boldHeader;
   }

   /**
    * @return Returns the doubleHeightHeader.
    */
   public String getDoubleHeightHeader()
   {
      return doubleHeightHeader;
   }

   /**
    * @param doubleHeightHeader The doubleHeightHeader to set.
    */
   public void setDoubleHeightHeader(String doubleHeightHeader)
   {
      this.doubleHeightHeader = doubleHeightHeader;
   }

   /**
    * @return Returns the doubleWidthHeader.
    */
   public String getDoubleWidthHeader()
   {
      return doubleWidthHeader;
   }

   /**
    * @param doubleWidthHeader The doubleWidthHeader to set.
    */
   public void setDoubleWidthHeader(String doubleWidthHeader)
   {
      this.doubleWidthHeader = doubleWidthHeader;
   }

   /**
    * @return Returns the boldFooter.
    */
   public String getBoldFooter()
   {
      return boldFooter;
   }

   /**
    * @param boldFooter The boldFooter to set.
    */
   public void setBoldFooter(String boldFooter)
   {
      this.boldFooter = boldFooter;
   }

   /**
    * @return Returns the doubleHeightFooter.
    */
   public String getDoubleHeightFooter()
   {
      return doubleHeightFooter;
   }

   /**
    * @param doubleHeightFooter The doubleHeightFooter to set.
    */
   public void setDoubleHeightFooter(String doubleHeightFooter)
   {
      this.doubleHeightFooter = doubleHeightFooter;
   }

   /**
    * @return Returns the doubleWidthFooter.
    */
   public String getDoubleWidthFooter()
   {
      return doubleWidthFooter;
   }

   /**
    * @param doubleWidthFooter The doubleWidthFooter to set.
    */
   public void setDoubleWidthFooter(String doubleWidthFooter)
   {
      this.doubleWidthFooter = doubleWidthFooter;
   }

   /**
    * @return Returns the defaultDrawerLimit.
    */
   public String getDefaultDrawerLimit()
   {
      return defaultDrawerLimit;
   }

   /**
    * @param defaultDrawerLimit The defaultDrawerLimit to set.
    */
   public void setDefaultDrawerLimit(String defaultDrawerLimit)
   {
      this.defaultDrawerLimit = defaultDrawerLimit;
   }

   /**
    * @return Returns the multipleLogon.
    */
   public String getMultipleLogon()
   {
      return multipleLogon;
   }

   /**
    * @param multipleLogon The multipleLogon to set.
    */
   public void setMultipleLogon(String multipleLogon)
   {
      this.multipleLogon = multipleLogon;
   }
   
   /**
	 * @return Returns the valueMultiplier.
    */
   public String getValueMultiplier()
   {
      return valueMultiplier;
   }

   /**
    * @param valueMultiplier The value multiplier to set.
    */
   public void setValueMultiplier(String valueMultiplier)
   {
      this.valueMultiplier = valueMultiplier;
   }

   /**
    * @return Returns the stockAuthorisationValue.
    */
   public String getStockAuthorisationValue()
   {
      return stockAuthorisationValue;
   }

   /**
    * @param stockAuthorisationValue The stockAuthorisationValue to set.
    */
   public void setStockAuthorisationValue(String stockAuthorisationValue)
   {
      this.stockAuthorisationValue = stockAuthorisationValue;
   }
   
   /**
    * @return Returns the dataVersion.
    */
   public String getDataVersion()
   {
      return dataVersion;
   }

   /**
    * @param dataVersion The dataVersion to set.
    */
   public void setDataVersion(String dataVersion)
   {
      this.dataVersion = dataVersion;
   }
 
   public String getFloatEntry()
   {
      return floatEntry;
   }

   public void setFloatEntry(String floatEntry)
   {
      this.floatEntry = floatEntry;
   }
   
   public String getBankingToDefault()
   {
      return bankingToDefault;
   }

   public void setBankingToDefault(String bankingToDefault)
   {
      this.bankingToDefault = bankingToDefault;
   }
   
   /**
    * @return foreignCurrency
    */
   public String getForeignCurrency()
   {
      return foreignCurrency;
   }

   /**
    * @param foreignCurrency The foreignCurrency to set.
    */
   public void setForeignCurrency(String foreignCurrency)
   {
      this.foreignCurrency = foreignCurrency;
   }
   /**
    * @return transactionInProgressMessage
    */
   public String getTransactionInProgressMessage()
   {
      return transactionInProgressMessage;
   }

   /**
    * @param transactionInProgressMessage The transactionInProgressMessage to set.
    */
   public void setTransactionInProgressMessage(String transactionInProgressMessage)
   {
      this.transactionInProgressMessage = transactionInProgressMessage;
   }
   /**
    * @return betweenTransactionMessage
    */
   public String getBetweenTransactionMessage()
   {
      return betweenTransactionMessage;
   }

   /**
    * @param betweenTransactionMessage The betweenTransactionMessage to set.
    */
   public void setBetweenTransactionMessage(String betweenTransactionMessage)
   {
      this.betweenTransactionMessage = betweenTransactionMessage;
   }
   
   /**
    * @return secureModeMessage
    */
   public String getSecureModeMessage()
   {
      return secureModeMessage;
   }

   /**
    * @param secureModeMessage The secureModeMessage to set.
    */
   public void setSecureModeMessage(String secureModeMessage)
   {
      this.secureModeMessage = secureModeMessage;
   }
   
   /**
    * @return the scaleChecksum
    */
   public String getScaleChecksum()
   {
      return scaleChecksum;
   }

   /**
    * @param scaleChecksum the scaleChecksum to set
    */
   public void setScaleChecksum(String scaleChecksum)
   {
      this.scaleChecksum = scaleChecksum;
   }
   
   /**
    * @return the isOpen
    */
   public String getIsOpen()
   {
      return isOpen;
   }

   /**
    * @param isOpen the isOpen to set
    */
   public void setIsOpen(String isOpen)
   {
      this.isOpen = isOpen;
   }
   
   /**
    * @return the csVersion
    */
   public String getCsVersion()
   {
      return csVersion;
   }

   /**
    * @param csVersion the csVersion to set
    */
   public void setCsVersion(String csVersion)
   {
      this.csVersion = csVersion;
   }
   
   /**
    * @return the tradeCutoff
    */
   public String getTradeCutoff()
   {
      return tradeCutoff;
   }

   /**
    * @param tradeCutoff the tradeCutoff to set
    */
   public void setTradeCutoff(String tradeCutoff)
   {
      this.tradeCutoff = tradeCutoff;
   }
   
   /**
    * @return the passwordValidity
    */
   public String getPasswordValidity()
   {
      return passwordValidity;
   }

   /**
    * @param passwordValidity the passwordValidity to set
    */
   public void setPasswordValidity(String passwordValidity)
   {
      this.passwordValidity = passwordValidity;
   }
   
   /**
    * @return the safeTol
    */
   public String getSafeTol()
   {
      return safeTol;
   }

   /**
    * @param safeTol the safeTol to set
    */
   public void setSafeTol(String safeTol)
   {
      this.safeTol = safeTol;
   }
   
   /**
    * @return the sessionCreate
    */
   public String getSessionCreate()
   {
      return sessionCreate;
   }

   /**
    * @param sessionCreate the sessionCreate to set
    */
   public void setSessionCreate(String sessionCreate)
   {
      this.sessionCreate = sessionCreate;
   }
   
   /**
    * @return the cashCycle
    */
   public String getCashCycle()
   {
      return cashCycle;
   }

   /**
    * @param cashCycle the cashCycle to set
    */
   public void setCashCycle(String cashCycle)
   {
      this.cashCycle = cashCycle;
   }
   
   /**
    * @return the autoReconcile
    */
   public String getAutoReconcile()
   {
      return autoReconcile;
   }

   /**
    * @param autoReconcile the autoReconcile to set
    */
   public void setAutoReconcile(String autoReconcile)
   {
      this.autoReconcile = autoReconcile;
   }
   
   /**
    * @return the canSelfScan
    */
   public String getCanSelfScan()
   {
      return canSelfScan;
   }

   /**
    * @param canSelfScan the canSelfScan to set
    */
   public void setCanSelfScan(String canSelfScan)
   {
      this.canSelfScan = canSelfScan;
   }
   
   /**
    * @return the logoff period
    */
   public String getLogoffPeriod()
   {
      return logoffPeriod;
   }

   /**
    * @param logoffPeriod the logoff period to set
    */
   public void setLogoffPeriod(String logoffPeriod)
   {
      this.logoffPeriod = logoffPeriod;
   }
   
   /**
    * @return the defaultFloatLimit
    */
   public String getDefaultFloatLimit()
   {
      return defaultFloatLimit;
   }

   /**
    * @param defaultFloatLimit the defaultFloatLimit to set
    */
   public void setDefaultFloatLimit(String defaultFloatLimit)
   {
      this.defaultFloatLimit = defaultFloatLimit;
   }

   /**
    * @return the lCount
    */
   public String getLCount()
   {
      return lCount;
   }
   
   /**
    * @param lCount the lCount to set
    */
   public void setLCount(String lCount)
   {
      this.lCount = lCount;
   }
   
   /**
    * @return the selection
    */
   public String getSelection()
   {
      return selection;
   }

   /**
    * @param selection the selection to set
    */
   public void setSelection(String selection)
   {
      this.selection = selection;
   }
   
   //Overridden Reset
   public void reset(ActionMapping mapping, HttpServletRequest request)
   {
      super.reset(mapping, request);
      // Struts calls reset before it copies the request parameters in, and a browser sends nothing
      // at all for an unticked checkbox. Without this step, an unticked box would keep its old
      // value instead of reading null. Text properties are not touched here, so they keep their
      // values unless the request sends new ones.
      resetCheckBoxes(request);
   }   

   //Full Reset template method
   public void fullReset(ActionMapping mapping, HttpServletRequest request)
   {
      // This clears every property that is not a checkbox flag. The flags are left to
      // resetCheckBoxes below.
      setPrimaryKey(null);
      setStatus(null);
      setOpenDate(null);
      setCloseDate(null);
      setDefaultFloat(null);
      setReconciliationTolerance(null);
      setDaysSaved(null);
      setSessionsSaved(null);
      setLastDayOfWeek(null);
      // blindReconciliation is also one of the checkbox flags. Clearing it here empties it on a
      // full reset even where readable(request, "blindReconciliation") is false. No other flag is
      // cleared that way.
      setBlindReconciliation(null);
      setSessionDaysOpen(null);
      setChequePayee(null);
      setTradingDate(null);
      setBanner(null);
      setReceiptFooter(null);
      setReceiptHeader(null);
      setMarquee(null);
      setDefaultDrawerLimit(null);
      setValueMultiplier(null);
      setStockAuthorisationValue(null);
      setDataVersion(null);
      setFloatEntry(null);
      setTransactionInProgressMessage(null);
      setBetweenTransactionMessage(null);
      setSecureModeMessage(null);
      setScaleChecksum(null);
      setCsVersion(null);
      setTradeCutoff(null);
      setPasswordValidity(null);
      setSafeTol(null);
      setSessionCreate(null);
      setCashCycle(null);
      setLogoffPeriod(null);
      setDefaultFloatLimit(null);
      setLCount(null);

      // selection is set to "0" here, not to null like the other properties.
      setSelection("0");

      // This uses the same readable checks as reset. A full reset therefore leaves each of the
      // other flags as it was wherever readable is false for that flag's name.
      resetCheckBoxes(request);

      // The base class full reset runs last, after every property here has been cleared. Nothing
      // it sets is overwritten by this method.
      super.fullReset(mapping, request);
   }
   
   //Resets the checkbox fields - for fullReset, and reset
   protected void resetCheckBoxes(HttpServletRequest request)
   {
      //If the field is READ-ONLY, then DON'T reset fields
      if (readable(request, "sendPurchaseOrdersToHo"))
      {
         setSendPurchaseOrdersToHo(null);
      }
      // Each string passed to readable is that flag's own property name. When a property is
      // renamed, its string here needs to change with it.
      if (readable(request, "autoGoodsIn"))
      {
         setAutoGoodsIn(null);
      }
      if (readable(request, "costCentre"))
      {
         setCostCentre(null);
      }
      if (readable(request, "operatorAccountable"))
      {
         setOperatorAccountable(null);
      }
      if (readable(request, "reconcileFloat"))
      {
         setReconcileFloat(null);
      }
      if (readable(request, "reconcileSafeWhileTillsOpen"))
      {
         setReconcileSafeWhileTillsOpen(null);
      }
      if(readable(request, "blindReconciliation"))
      {
         setBlindReconciliation(null);
      }
      if(readable(request, "boldHeader"))
      {
         setBoldHeader(null);
      }
      if(readable(request, "doubleHeightHeader"))
      {
         setDoubleHeightHeader(null);
      }
      if(readable(request, "doubleWidthHeader"))
      {
         setDoubleWidthHeader(null);
      }
      if(readable(request, "boldFooter"))
      {
         setBoldFooter(null);
      }
      if(readable(request, "doubleHeightFooter"))
      {
         setDoubleHeightFooter(null);
      }
      if(readable(request, "doubleWidthFooter"))
      {
         setDoubleWidthFooter(null);
      }
      if (readable(request, "multipleLogon"))
      {
         setMultipleLogon(null);
      }
      if (readable(request, "bankingToDefault"))
      {
         setBankingToDefault(null);
      }
      if (readable(request, "foreignCurrency"))
      {
         setForeignCurrency(null);
      }
      if (readable(request, "isOpen"))
      {
         setIsOpen(null);
      }
      if (readable(request, "autoReconcile"))
      {
         setAutoReconcile(null);
      }
      if (readable(request, "canSelfScan"))
      {
         setCanSelfScan(null);
      }
   }
   
   //toString
   public String toString()
   {
      // This builds one line listing every property except selection, in declaration order.
      // Through string concatenation a null property shows as the text "null", giving for example
      // "OutletView primaryKey=null sendPurchaseOrdersToHo=null ...". When a property is added, it
      // needs adding here as well.
      String value =  "OutletView";
      value += " primaryKey="+primaryKey;
      value += " sendPurchaseOrdersToHo="+sendPurchaseOrdersToHo;
      value += " autoGoodsIn="+autoGoodsIn;
      value += " status="+status;
      value += " openDate="+openDate;
      value += " closeDate="+closeDate;
      value += " costCentre="+costCentre;
      value += " defaultFloat="+defaultFloat;
      value += " reconciliationTolerance="+reconciliationTolerance;
      value += " operatorAccountable="+operatorAccountable;
      value += " reconcileFloat="+reconcileFloat;
      value += " reconcileSafeWhileTillsOpen="+reconcileSafeWhileTillsOpen;
      value += " daysSaved="+daysSaved;
      value += " sessionsSaved="+sessionsSaved;
      value += " lastDayOfWeek="+lastDayOfWeek;
      value += " blindReconciliation="+blindReconciliation;
      value += " sessionDaysOpen="+sessionDaysOpen;
      value += " chequePayee="+chequePayee;
      value += " tradingDate="+tradingDate;
      value += " banner="+banner;
      value += " receiptFooter="+receiptFooter;
      value += " receiptHeader="+receiptHeader;
      value += " marquee="+marquee;
      value += " boldHeader="+boldHeader;
      value += " doubleHeightHeader="+doubleHeightHeader;
      value += " doubleWidthHeader="+doubleWidthHeader;
      value += " boldFooter="+boldFooter;
      value += " doubleHeightFooter="+doubleHeightFooter;
      value += " doubleWidthFooter="+doubleWidthFooter;
      value += " defaultDrawerLimit="+defaultDrawerLimit;
      value += " multipleLogon="+multipleLogon;
      value += " valueMultiplier="+valueMultiplier;
      value += " stockAuthorisationValue="+stockAuthorisationValue;
      value += " dataVersion="+dataVersion;
      value += " floatEntry="+floatEntry;
      value += " bankingToDefault="+bankingToDefault;
      value += " foreignCurrency="+foreignCurrency;
      value += " transactionInProgressMessage="+transactionInProgressMessage;
      value += " betweenTransactionMessage="+betweenTransactionMessage;
      value += " secureModeMessage="+secureModeMessage;
      value += " scaleChecksum="+scaleChecksum;
      value += " isOpen="+isOpen;
      value += " csVersion="+csVersion;
      value += " tradeCutoff="+tradeCutoff;
      value += " passwordValidity="+passwordValidity;
      value += " safeTol="+safeTol;
      value += " sessionCreate="+sessionCreate;
      value += " cashCycle="+cashCycle; 
      value += " autoReconcile="+autoReconcile;
      value += " canSelfScan="+canSelfScan; 
      value += " logoffPeriod="+logoffPeriod; 
      value += " defaultFloatLimit="+defaultFloatLimit;
      value += " lCount="+lCount;
      return value;
   }   
}
