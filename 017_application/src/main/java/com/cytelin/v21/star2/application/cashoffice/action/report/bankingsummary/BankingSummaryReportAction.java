/*
 * Drives a two-step weekly banking summary page for the logged-on organisational unit. On the
 * first request, execute checks for a reconciled safe session and its reconciled event, finds or
 * creates the branch statement for the week ending on the last Saturday, and builds fresh category
 * rows. These objects are kept in the session store under fixed keys. Between requests,
 * updateRowValueForField edits the stored rows in place by their index. When the next button is
 * pressed, execute reloads those rows, compares the entered special sales total with the service's
 * figure, and runs the draft report only when they are equal.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.branchstatement.IBranchStatementService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;

/**
 * The services, date formats, session store, scope, user, log and runReport used below are not
 * declared in this class; updateRowValueForField is the method that receives row edits from the
 * page.
 */
public class BankingSummaryReportAction extends BankingSummaryAction implements IUpdateRowValueAction {
    /**
     * Rows bound to the page. When the next button is pressed they are the same list objects held
     * in the session store, so they reflect edits made through updateRowValueForField.
     */
    private Collection<BankingSummaryCategory> mandatoryCategories;
    private Collection<BankingSummaryCategory> optionalCategories;
    /**
     * Each message field stays null unless execute sets it, and the page reads it through the
     * getters below. All of them except closedSessionMsg and reconciliationMsg are set just before
     * execute returns early.
     */
    private String reconciliationMsg;
    private String closedSessionMsg;
    private String reconciledSafeSessionMsg;
    private String reconciledSafeEventSessionMsg;
    private String alreadyFinalisedMsg;
    private String specialsalesdescrepMsg;
    /**
     * Display text in dd/MM/yyyy form from getLastWeekEndDate. On a Saturday it is a week earlier
     * than getDateTo, which keeps the current Saturday.
     */
    private String weekEndingDate;
    /**
     * Raw text of the offer and discount adjustment. calculateSpecialSales parses it with new
     * BigDecimal when it is not blank, and execute sends it as-is, or 0.00 when blank, in the
     * report parameters.
     */
    private String discountOffer;
    /**
     * Both totals are reset to 0.00 on each execute call and are not changed anywhere else in this
     * class.
     */
    private String specialSalesTotal;
    private String categoriesTotalValue;

    public BankingSummaryReportAction(IMonetarySessionService monetarySessionService, IBranchStatementService branchStatementService,
                                      IValidationCodeService validationCodeService) {
        super(monetarySessionService, branchStatementService, validationCodeService);
    }

    /**
     * Handles both steps of the page using isNextButtonPressed. The first step validates and
     * prepares, storing objects for later. The second step reads those stored objects back, so it
     * depends on a completed first step in the same scope. Each early return gives SUCCESS with
     * one message set for the page.
     */
    public String execute() throws Exception {
        // getLastWeekEndDate moves this calendar backward, and cal is not read again afterwards.
        final GregorianCalendar cal = (GregorianCalendar)Calendar.getInstance();   //today
        setWeekEndingDate(getLastWeekEndDate(cal));

        setSpecialSalesTotal("0.00");
        setCategoriesTotalValue("0.00");

        // The first step builds fresh rows, replacing any stored from an earlier visit. The next
        // step reuses the stored rows, which hold the values posted through
        // updateRowValueForField.
        if (!isNextButtonPressed()) {
            initCategories();
        }
        else {
            setOptionalCategories((Collection<BankingSummaryCategory>) getSessionStore().retrieve("OPTIONAL_BANKING_SUMMARY_CATEGORY",getScope()));
            setMandatoryCategories((Collection<BankingSummaryCategory>) getSessionStore().retrieve("MANDATORY_BANKING_SUMMARY_CATEGORY",getScope()));
        }

        final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // toDate is the last Saturday on or before now, and fromDate is the Sunday six days
        // earlier, giving a seven-day week. Both are recomputed on each request rather than
        // stored.
        final Date toDate = getDateTo();
        final Date fromDate = getDateFrom(toDate);

        if (!isNextButtonPressed()) {
            reconciliationMsg = getText("banking.summary.reconciliation");

            // Without a reconciled safe session the step stops at once, before any statement
            // lookup or storing.
            final IMonetarySession safeSession = getReconciledSafeSession(orgUnit);
            if(safeSession == null) {
            	reconciledSafeSessionMsg = getText("errors.noReconciledSafe");
            	return SUCCESS;
            }
            
            else {
                getSessionStore().store("SAFE_SESSION", getScope(), safeSession);
            }
            
            // The reconciled event is stored because the next step reads its date for the
            // date_to_ccyymmddhhmmss parameter.
            final ISessionEvent reconciledSessionEvent = getLastReconciledEvent(safeSession.getSessionEvents());

            if(reconciledSessionEvent == null) {
            	reconciledSafeEventSessionMsg = getText("errors.noReconciledSafeEvents");
            	return SUCCESS;
            } 
            
            else {
            	getSessionStore().store("RECONCILED_EVENT", getScope(), reconciledSessionEvent);
            }

            //check if there is any ended session for this org unit
            if (endedSessionExist(orgUnit)) {
                // Ended non-safe sessions only set a warning; the step carries on.
                closedSessionMsg = getText("errors.closedSessionsFound");
            }

            // Looks up the statement whose to date is this week's Saturday, formatted with
            // FORMAT_YYYYMMDD, for the unit's code.
            IBranchStatement branchStatement = getBranchStatementService().getBranchStatementByToDate(FORMAT_YYYYMMDD.format(toDate), orgUnit.getCode());

            // With no statement yet, one is created for this week, saved through the service, then
            // stored so the next step can send its id as branch_statement_id.
            if (branchStatement == null) {
                // The validation record for code 61101 supplies the status id, and the same number
                // is saved as the status code text.
                IValidationCode validationCode = getValidationCode(61101, orgUnit);
                branchStatement = (IBranchStatement) ObjectFactory.getInstance().getInstance(IBranchStatement.class);
                branchStatement.setOrguCode(orgUnit.getCode());
                branchStatement.setOrguID(new SimplePrimaryKey(orgUnit.getId()));
                branchStatement.setFromDate(FORMAT_YYYYMMDD.format(fromDate));
                branchStatement.setToDate(FORMAT_YYYYMMDD.format(toDate));
                branchStatement.setTenderID(new SimplePrimaryKey(orgUnit.getDefaultTender().getId()));
                // The opening balance comes from last week's statement; the closing balance starts
                // at zero.
                branchStatement.setBroughtForward(getBroughtForward(orgUnit, toDate));
                branchStatement.setCarriedForward(BigDecimal.ZERO);
                branchStatement.setStatusCode(String.valueOf(61101));
                branchStatement.setStatusID(new SimplePrimaryKey(validationCode.getId()));
                branchStatement.setAmendedBy(getUser().getUsername());
                branchStatement.setAmendedDate(new Date());

                getBranchStatementService().saveBranchStatement(branchStatement, orgUnit);
                getSessionStore().store("BRANCH_STATEMENT", getScope(), branchStatement);
            }
            else {
                if (branchStatement != null) {
                    // A finalised statement ends the step with a message and is not put in the
                    // session store.
                    if (branchStatement.isBranchFinalised()) {
                        alreadyFinalisedMsg = getText("errors.alreadyFinalised");
                        return SUCCESS;
                    }

                    getSessionStore().store("BRANCH_STATEMENT", getScope(), branchStatement);
                }
            }
        }

        // The second step uses only what the first step stored, plus dates recomputed for this
        // request.
        if (isNextButtonPressed()) {
            final IBranchStatement branchStatement = (IBranchStatement) getSessionStore().retrieve("BRANCH_STATEMENT", getScope());
            final ISessionEvent reconciledSessionEvent = (ISessionEvent) getSessionStore().retrieve("RECONCILED_EVENT", getScope());
            // actualSales is the service's special sales for the same week; enteredSales is the
            // sum of the user's row values plus the discount offer.
            final BigDecimal actualSales = getBranchStatementService().getSpecialSalesByBranchDates(
                                                    FORMAT_YYYYMMDD.format(toDate),
                                                    FORMAT_YYYYMMDD.format(fromDate),
                                                    orgUnit.getCode());
            BigDecimal enteredSales = calculateSpecialSales();
                              
            try {
                // Hashtable rejects null keys and values, so each value put here, including the
                // statement id and the formatted event date, must be non-null.
                final Hashtable<String, String> reportParams = new Hashtable<String, String>();
                getCategories(reportParams);

                // This action always runs the report as a Draft.
                reportParams.put("report_type", "Draft");
                reportParams.put("special_sales", actualSales.toPlainString());
                reportParams.put("offer_disc_adj", checkValue(getDiscountOffer()));
                reportParams.put("date_to_ccyymmdd", FORMAT_YYYYMMDD.format(toDate));
                reportParams.put("date_from_ccyymmdd", FORMAT_YYYYMMDD.format(fromDate));
                // This parameter takes its date and time from the reconciled event, not from
                // toDate.
                reportParams.put("date_to_ccyymmddhhmmss", FORMAT_YYYYMMDDHH.format(reconciledSessionEvent.getEventDate()));
                reportParams.put("branch_statement_id", branchStatement.getId());

                // The parameters and finalise message are stored before the totals are compared,
                // so they are in the session store even when a mismatch message is returned.
                getSessionStore().store("REPORT_BANKING_SUMMARY_PARAMS", getScope(), reportParams);
                setFinaliseMsg(getText("bankingsummary.finaliseReport"));
                getSessionStore().store("REPORT_FINALISE_MSG", getScope(), getFinaliseMsg());
                
                // compareTo ignores scale, so 150.0 and 150.00 match. For example, actual 150.00
                // against entered 120.00 gives a shortage of 30.00, while entered 200.00 against
                // actual 150.00 gives the exceeded message with both amounts. In either case the
                // report is not run.
                if(actualSales.compareTo(enteredSales) > 0) {
                	specialsalesdescrepMsg = getText("error.specialsales.shortage", new String[]{FORMAT_2DP.format(actualSales.subtract(enteredSales))});
                 	return SUCCESS;
                }
                else if(actualSales.compareTo(enteredSales) < 0) {
                	specialsalesdescrepMsg = getText("error.specialsales.exceeded", new String[]{FORMAT_2DP.format(enteredSales),FORMAT_2DP.format(actualSales)});
                	return SUCCESS;
                }
 
                // Only equal totals reach the report, and its result string becomes the action's
                // result.
                return runReport(reportParams, false);
            }
            catch (Throwable e) {
                // Any Throwable, including errors, is logged and rethrown wrapped in a checked
                // Exception.
                log.error("exception caught", e);
                throw new Exception(e);
            }
        }

        // Reached after a completed first step, which only prepares data and shows the rows.
        return SUCCESS;
    }    

	/**
	 * Sums the non-null values of the stored mandatory and optional rows, then adds the discount
	 * offer when it is not blank. It reads the session store rather than the fields, so it sees
	 * rows edited through updateRowValueForField, and a missing list adds nothing. For example,
	 * rows 100.00 and 20.50 with an offer of 5 give 125.50. A non-numeric offer makes new
	 * BigDecimal throw NumberFormatException.
	 */
	private BigDecimal calculateSpecialSales() {
		BigDecimal totalValue = BigDecimal.ZERO;
		final Collection<BankingSummaryCategory> mandCat = 
			(Collection<BankingSummaryCategory>) getSessionStore().retrieve("MANDATORY_BANKING_SUMMARY_CATEGORY", getScope());
		final Collection<BankingSummaryCategory> optionalCat =
			(Collection<BankingSummaryCategory>) getSessionStore().retrieve("OPTIONAL_BANKING_SUMMARY_CATEGORY", getScope());
		
		if(mandCat != null) {
			Iterator<BankingSummaryCategory> it = mandCat.iterator();
		
			while(it.hasNext()) {
				final BankingSummaryCategory displayer = it.next();
				if (displayer.getValue() != null) {
					totalValue = totalValue.add(displayer.getValue());
				}
			}
		}

		if(optionalCat != null) {
			Iterator<BankingSummaryCategory> it = optionalCat.iterator();
		
			while(it.hasNext()) {
				final BankingSummaryCategory displayer = it.next();
				if (displayer.getValue() != null) {
					totalValue = totalValue.add(displayer.getValue());
				}
			}
		}
		
		if(!GenericValidator.isBlankOrNull(getDiscountOffer())) {
			totalValue = totalValue.add(new BigDecimal(getDiscountOffer()));
		}
		
		return totalValue;
	}

    /**
     * Returns the carried forward amount of the statement whose to date is seven days before the
     * given end date, so each week opens with the previous week's closing figure. It returns zero
     * when that statement does not exist.
     */
    protected BigDecimal getBroughtForward(final IOrganisationalUnit orgUnit, final Date currenctEndDate) {
        //get the previous week's end date
        //take the carried forward of that week's branch statement
        final GregorianCalendar newDate = (GregorianCalendar) GregorianCalendar.getInstance();
        newDate.setTime(currenctEndDate);
        // Adding to DAY_OF_WEEK moves the calendar by whole days, so -7 gives the same weekday one
        // week earlier.
        newDate.add(GregorianCalendar.DAY_OF_WEEK, -7);
        final IBranchStatement branchStatement = getBranchStatementService().getBranchStatementByToDate(FORMAT_YYYYMMDD.format(newDate.getTime()), orgUnit.getCode());
        if (branchStatement != null) {
            return branchStatement.getCarriedForward();
        }

        return BigDecimal.ZERO;
    }

    /**
     * Returns true as soon as any ended session for the unit is not a safe session. Ended safe
     * sessions are ignored, and a null or empty result gives false.
     */
    private boolean endedSessionExist(final IOrganisationalUnit orgUnit) {
        final Collection<IMonetarySession> sessions = getMonetarySessionService().getAllEndedSessions(orgUnit, null, 0, null, 0, -1);
        if (sessions != null && sessions.size() > 0) {
            final Iterator<IMonetarySession> iterator = sessions.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isSafeMonetarySession()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first event, in the collection's iteration order, whose type equals D ignoring
     * case, or null when none does. It stops at the first match, so the event chosen depends on
     * the order the session supplies.
     */
    private ISessionEvent getLastReconciledEvent(final Collection<ISessionEvent> sessionEvents) {
        ISessionEvent reconciledSessionEvent = null;
        final Iterator<ISessionEvent> iterator = sessionEvents.iterator();
        while (iterator.hasNext()) {
            final ISessionEvent sessionEvent = iterator.next();
            if (sessionEvent.getEventType().equalsIgnoreCase("D")) {
                reconciledSessionEvent = sessionEvent;
                break;
            }
        }

        return reconciledSessionEvent;
    }

    private IMonetarySession getReconciledSafeSession(final IOrganisationalUnit orgUnit) {
        return getMonetarySessionService().getLastReconciledSafeSession(orgUnit);
    }

    /**
     * date from = date to - 6 days
     *
     * @param toDate date to
     * @return date from
     */
    private Date getDateFrom(final Date toDate) {
       final GregorianCalendar newDate = (GregorianCalendar) Calendar.getInstance();
       newDate.setTime(toDate);
       // For a Saturday toDate this lands on the previous Sunday, so the week is seven days
       // inclusive. A separate Calendar is used, so toDate itself is left unchanged.
       newDate.add(GregorianCalendar.DAY_OF_WEEK, -6);
       return newDate.getTime();
    }

    /**
     * @return the last Saturday on or before today
     */

    public Date getDateTo() {
    	    	
    	// Starts from the current moment; the time of day carries through to the result.
    	GregorianCalendar newDate = new GregorianCalendar();   
                
        // Calendar numbers Sunday as 1 through Saturday as 7, so stepping back by that number from
        // any other weekday lands on the previous Saturday. For example, Sunday (1) goes back one
        // day and Wednesday (4) goes back four.
        int day = newDate.get(GregorianCalendar.DAY_OF_WEEK);        
        if (day != GregorianCalendar.SATURDAY) {        	
        	newDate.add(GregorianCalendar.DAY_OF_WEEK, -1*day);           
        }
        
		return newDate.getTime();

    }

    /**
     * Blank or null text becomes 0.00 so the report parameter is never empty; any other text
     * passes through unchecked.
     */
    private String checkValue(String value) {
        if (GenericValidator.isBlankOrNull(value)) {
            return "0.00";
        }

        return value;
    }

    /**
     * Steps the given calendar back one day per call, recursing until it reaches Saturday, then
     * formats that day as dd/MM/yyyy. It always moves at least one day, so from a Saturday it
     * returns the Saturday a week earlier, and from a Wednesday it recurses four times. The
     * caller's calendar is left on that Saturday.
     */
    private String getLastWeekEndDate(final GregorianCalendar cal) {
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        cal.add(Calendar.DATE, -1); // go back one day
        // 7 is the value of Calendar.SATURDAY.
        if (cal.get(Calendar.DAY_OF_WEEK) != 7) {
            return getLastWeekEndDate(cal);
        }

        return dateFormat.format(cal.getTime());
    }

    /**
     * Rebuilds both row lists from scratch, so any values entered earlier in the session are
     * discarded.
     */
    private void initCategories() {
        final Collection<BankingSummaryCategory> optionalCategories = new ArrayList<BankingSummaryCategory>();
        final Collection<BankingSummaryCategory> mandatoryCategories = new ArrayList<BankingSummaryCategory>();

        // Each comma-separated entry in the bankingsummary.categories text becomes a mandatory
        // row, indexed 0, 1, 2 and so on in order. StringTokenizer does not trim spaces and skips
        // empty entries between repeated commas.
        StringTokenizer tokens = new StringTokenizer(getText("bankingsummary.categories"),",");
        while (tokens.hasMoreTokens()) {
            mandatoryCategories.add(new BankingSummaryCategory(tokens.nextToken(),mandatoryCategories.size(),false));
        }

        // finally do the optional items.
        optionalCategories.add(new BankingSummaryCategory("",mandatoryCategories.size() + optionalCategories.size(),true));
        // Five blank optional rows follow, and their indexes continue after the mandatory ones;
        // with 10 mandatory rows they get 10 to 14. Both sizes are read before each add, which
        // keeps every index unique across the two lists for updateRowValueForField.
        optionalCategories.add(new BankingSummaryCategory("",mandatoryCategories.size() + optionalCategories.size(),true));
        optionalCategories.add(new BankingSummaryCategory("",mandatoryCategories.size() + optionalCategories.size(),true));
        optionalCategories.add(new BankingSummaryCategory("",mandatoryCategories.size() + optionalCategories.size(),true));
        optionalCategories.add(new BankingSummaryCategory("",mandatoryCategories.size() + optionalCategories.size(),true));

        // The lists are stored for later requests and also set on the fields for the current page,
        // so both refer to the same list objects.
        getSessionStore().store("OPTIONAL_BANKING_SUMMARY_CATEGORY", getScope(), optionalCategories);
        getSessionStore().store("MANDATORY_BANKING_SUMMARY_CATEGORY", getScope(), mandatoryCategories);
        setOptionalCategories(optionalCategories);
        setMandatoryCategories(mandatoryCategories);

    }

    /**
     * Builds the banking_summary_categories parameter as one string of fixed-width rows, each a
     * description right-padded to 40 characters followed by a value such as 0000123.40. Mandatory
     * rows are written only when their description exactly matches one of the literals below, in
     * the order of these checks. A configured category with any other text is left out, and a
     * literal that is not configured is skipped.
     */
    private void getCategories(Hashtable<String, String> reportParams) {
        final Collection<BankingSummaryCategory> mandatoryCategories = (Collection<BankingSummaryCategory>) getSessionStore().retrieve("MANDATORY_BANKING_SUMMARY_CATEGORY", getScope());
        final Collection<BankingSummaryCategory> optionalCategories = (Collection<BankingSummaryCategory>) getSessionStore().retrieve("OPTIONAL_BANKING_SUMMARY_CATEGORY", getScope());
        // Keyed by description, so when a description repeats only the last row with it is kept.
        final Map<String, BankingSummaryCategory> categoriesMap = new Hashtable<String, BankingSummaryCategory>();
        final Collection<BankingSummaryCategory> blankCategoriesMap = new ArrayList<BankingSummaryCategory>();
        final StringBuilder builder = new StringBuilder("");

        Iterator<BankingSummaryCategory> iterator = mandatoryCategories.iterator();
        while(iterator.hasNext()) {
            final BankingSummaryCategory summary = iterator.next();
            categoriesMap.put(summary.getDescription(),summary);
        }

        //handle optional items can have blank
        iterator = optionalCategories.iterator();
        while(iterator.hasNext()) {
            final BankingSummaryCategory summary = iterator.next();
            blankCategoriesMap.add(summary);
        }

        BankingSummaryCategory summary = null;

        if (categoriesMap.containsKey("Main Branch Sales")) {
            summary = categoriesMap.get("Main Branch Sales");
            // rightPad does not cut longer text, so a description over 40 characters pushes that
            // row's value further along.
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Gift Voucher Sales")) {
            summary = categoriesMap.get("Gift Voucher Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Bag for Life Sales")) {
            summary = categoriesMap.get("Bag for Life Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Waitrose Food Illustrated Sales")) {
            summary = categoriesMap.get("Waitrose Food Illustrated Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Service Charge Sales")) {
            summary = categoriesMap.get("Service Charge Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Quick Check Bag Sales")) {
            summary = categoriesMap.get("Quick Check Bag Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Lotto Online Sales")) {
            summary = categoriesMap.get("Lotto Online Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("Lotto Scratchcard Sales")) {
            summary = categoriesMap.get("Lotto Scratchcard Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }

        if (categoriesMap.containsKey("Glass Loan Breakage Sales")) {
            summary = categoriesMap.get("Glass Loan Breakage Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        if (categoriesMap.containsKey("ETU Sales")) {
            summary = categoriesMap.get("ETU Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }

//        Optional
        iterator = blankCategoriesMap.iterator();
        // Every optional row is written with its value, even with a blank description, which gives
        // 40 spaces and then the value. Rows that have a description are also collected with a
        // zero value in optionsBuilder, which is appended after all the optional rows.
        final StringBuilder optionsBuilder = new StringBuilder("");
        while(iterator.hasNext()) {
            summary = iterator.next();
            if (summary.getDescription() != null && summary.getDescription().length() > 0) {
                optionsBuilder.append(StringUtils.rightPad(summary.getDescription(), 40)).append(formatValue(null));
            }

            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(summary.getValue()));
        }
        builder.append(optionsBuilder.toString());

//        Special Sales Summary

        if(categoriesMap.containsKey("Glass Loan Breakage Sales")) {
            // A second list of the named categories follows in a different order, each always
            // written with a zero value whatever was entered.
            summary = categoriesMap.get("Glass Loan Breakage Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Lotto Scratchcard Sales")) {
            summary = categoriesMap.get("Lotto Scratchcard Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Lotto Online Sales")) {
            summary = categoriesMap.get("Lotto Online Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }          
        if(categoriesMap.containsKey("ETU Sales")) {
            summary = categoriesMap.get("ETU Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Waitrose Food Illustrated Sales")) {
            summary = categoriesMap.get("Waitrose Food Illustrated Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Bag for Life Sales")) {
            summary = categoriesMap.get("Bag for Life Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Quick Check Bag Sales")) {
            summary = categoriesMap.get("Quick Check Bag Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Service Charge Sales")) {
            summary = categoriesMap.get("Service Charge Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }
        if(categoriesMap.containsKey("Gift Voucher Sales")) {
            summary = categoriesMap.get("Gift Voucher Sales");
            builder.append(StringUtils.rightPad(summary.getDescription(),40)).append(formatValue(null));
        }

        // Each row is 50 characters when its description fits in 40 and its value lies between 0
        // and 9999999.99.
        reportParams.put("banking_summary_categories", builder.toString());        
    }

    /**
     *  The offer and discount adjustment value
     */
    
    public String getDiscountOffer() {
		return discountOffer;
	}

	public void setDiscountOffer(String discountOffer) {
		this.discountOffer = discountOffer;
	}

	/**
	 * A null value prints as zero. Otherwise the pattern forces at least seven integer digits and
	 * exactly two decimals, rounding half-even, so 123.4 becomes 0000123.40. Larger numbers get
	 * more digits and a negative value gains a leading minus.
	 */
	private String formatValue(final BigDecimal value){

        if(value == null) {
            return  "0000000.00";
        }
        else {
            DecimalFormat format = new DecimalFormat("0000000.00");
            return format.format(value);
        }
    }

    public Collection<BankingSummaryCategory> getMandatoryCategories() {
        return mandatoryCategories;
    }

    public void setMandatoryCategories(Collection<BankingSummaryCategory> mandatoryCategories){
        this.mandatoryCategories = mandatoryCategories;
    } 

	public Collection<BankingSummaryCategory> getOptionalCategories() {
        return optionalCategories;
    }

    public void setOptionalCategories(Collection<BankingSummaryCategory> optionalCategories) {
        this.optionalCategories = optionalCategories;
    }

    public String getWeekEndingDate() {
        return weekEndingDate;
    }

    public void setWeekEndingDate(String weekEndingDate) {
        this.weekEndingDate = weekEndingDate;
    }

    public String smd() {
        return SUCCESS;
    }

    /**
     * Receives a row index as key, a bean field name and the field's new text, and edits the row
     * objects inside the stored lists, so the next execute sees the change without storing them
     * again. With no mandatory list stored it does nothing. The mandatory rows are scanned first,
     * stopping at the first match, and then the optional rows are scanned the same way.
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
        boolean found = false;

        //get current grid
        Collection<BankingSummaryCategory> mandatoryCategories = (Collection<BankingSummaryCategory>) getSessionStore().retrieve("MANDATORY_BANKING_SUMMARY_CATEGORY", getScope());
        Collection<BankingSummaryCategory> optionalCategories = (Collection<BankingSummaryCategory>) getSessionStore().retrieve("OPTIONAL_BANKING_SUMMARY_CATEGORY", getScope());

        if (mandatoryCategories == null) {
            return;
        }

        Iterator<BankingSummaryCategory> it = mandatoryCategories.iterator();

        while (it.hasNext() && !updateValue(it.next(), key, value, fieldname));

        if (!found) {
            it = optionalCategories.iterator();

            while (it.hasNext() && !updateValue(it.next(), key, value, fieldname));
        }
    }

    /**
     * Matches a row when its index as decimal text equals the key, so index 12 matches "12". On a
     * match it passes the field name and raw text to SimpleBeanUtil.setObject and returns true,
     * which ends the caller's loop.
     */
    private boolean updateValue(final BankingSummaryCategory displayer, final String key, final String value, final String fieldName){
        String displayerKey = String.valueOf(displayer.getIndex());
        if (displayerKey.equals(key)) {
            if (log.isDebugEnabled()) {
                log.debug("session id: " + displayerKey);
                log.debug("Key: " + key);
                log.debug("Value: " + value);
                log.debug("Field Name: " + fieldName);
            }
            SimpleBeanUtil.setObject(displayer, fieldName, value);

            return true;
        }

        return false;

    }

    public String getSpecialSalesTotal() {
        return specialSalesTotal;
    }

    public void setSpecialSalesTotal(String specialSalesTotal) {
        this.specialSalesTotal = specialSalesTotal;
    }

    public String getCategoriesTotalValue() {
        return categoriesTotalValue;
    }

    public void setCategoriesTotalValue(String categoriesTotalValue) {
        this.categoriesTotalValue = categoriesTotalValue;
    }

	public String getSpecialsalesdescrepMsg() {
		return specialsalesdescrepMsg;
	}

	public String getReconciledSafeEventSessionMsg() {
		return reconciledSafeEventSessionMsg;
	}
	
	public String getReconciliationMsg() {
		return reconciliationMsg;
	}

	public String getClosedSessionMsg() {
		return closedSessionMsg;
	}
	
	public String getReconciledSafeSessionMsg() {
		return reconciledSafeSessionMsg;
	}
	
	public String getAlreadyFinalisedMsg() {
		return alreadyFinalisedMsg;
	}
}
