package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.currencyrate.CurrencyRateLineDisplayer;
import com.cytelin.v21.star.maintenance.application.currencyrate.CurrencyRateView;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.ICurrencyRateService;
import com.cytelin.v21.star.maintenance.service.currency.ILegalTenderService;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.maintenance.service.mediatype.IMediaTypeService;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTOHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * CurrencyRateHelper class. Helpers class contains the static business logic used by
 * the Action, ActionForm and Displayer to perform business tasks/logic required
 * for their functionality. A different helper could be created to containing
 * the business logic associated to functionality understood by the helper name.
 * The helper classes are private constructors as the should only contain
 * static methods which allows the action classes to reference it without
 * creating an instance.
 */

public final class CurrencyRateHelper
{

	private static ILog log = LogFactory.getLog(CurrencyRateHelper.class);

	private CurrencyRateHelper()
    {
	}
	

	/**
	 * Sets the store OU, current date, base currency, currency effective date
	 * and tolerance for the currency rate form.
	 */
	public static void setConvenienceFields(CurrencyRateView view,  HttpServletRequest request) throws BOException, RemoteException
    {
		// set store ou info
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		view.setStoreOu((OrganisationalUnitDTO) ous.get("storeOu"));
    
		// set today's date
		view.setDate(new DateOnly());
    
		// set base currency
		ILegalTenderService legalTenderService = LegalTenderServiceHome.create();
		view.setBaseLegalTenderDTO(legalTenderService.findByPrimaryKey(view.getStoreOu().getDefaultCurrency()));
    
    	// set currency effective date to the next day 
    	Calendar calEffective = new GregorianCalendar();
    	calEffective.setTime(view.getDate());
    	calEffective.add(Calendar.DAY_OF_MONTH, 1);
    	Date dateEffective = calEffective.getTime();
    	
		// One calendar day is added, so the effective date shown is one
		// day after the date set just above.
		view.setDateEffective(
				Dates.displayDateOnly(request, dateEffective));

		// The tolerance is a fraction, not a percentage: isOutSideTolerance multiplies it by the
		// base value, so .05 allows 5% either way.
		view.setTolerance(new BigDecimal(".05"));
	}

	/**
	 * Sets a collection of Currency Rate Line Displayer objects base on the currencies specified
	 * in the Payment Media Parameter.
	 */
	public static void setCurrencyRateLineDisplayers(CurrencyRateView view) throws BOException {
		try {
			// get the only parameter item for the foreign payment media table
			IMediaTypeService mediaTypeService = MediaTypeServiceHome.create();
			MediaTypeDTO mediaTypeDTO = mediaTypeService.findByMediaConst(2);    		

			// When no media type matches, the view's list is left exactly as it was.
			if (mediaTypeDTO != null) {
				IPaymentMediaService paymentMediaService = PaymentMediaServiceHome.create();
				ILegalTenderService legalTenderService = LegalTenderServiceHome.create();

				RecordBlock rb = paymentMediaService.searchByMediaType(mediaTypeDTO.getPrimaryKey(), 
						1, -1);
				Collection records = rb.getRecords();
				Iterator it = records.iterator();

				PaymentMediaDTO paymentMediaDTO = null;
				// create a new currency rate line for each currency specified in the media type parameter
				while (it.hasNext()) {
					paymentMediaDTO = (PaymentMediaDTO) it.next();

					// The base currency gets no line, so a currency is never rated against itself.
					if (!paymentMediaDTO.getCurrencyId().equals(view.getBaseLegalTenderDTO().getPrimaryKey())) {
						// if the currency is not the base currency, a new currency rate line displayer will be created
						LegalTenderDTO legalTenderDTO = legalTenderService.findByPrimaryKey(paymentMediaDTO.getCurrencyId());

						// This may return null when the currency has no rate yet for this base;
						// the displayer then shows a current rate of 0.
						CurrencyRateDTO currencyRateDTO = getLatestCurrencyRate(view, view.getBaseLegalTenderDTO().getPrimaryKey(),  legalTenderDTO.getPrimaryKey(), 
								view.getDate(), true 	// current rate
						);					

						CurrencyRateLineDisplayer displayer = createCurrencyRateLineDisplayer(view, 
                                currencyRateDTO, view.getBaseLegalTenderDTO(), legalTenderDTO, null);
						// Each displayer must be added before the next is created, because its
						// line number is taken from the list size.
						view.getList().add(displayer);
					}
				}
			}
		} catch (RemoteException re) {
			// Remote failures reach callers only as BOException.
			throw new BOException(re);    		
		}
	}

	/**
	 * Gets the latest CurrencyRateDTO for a given LegalTender.
	 */
	private static CurrencyRateDTO getLatestCurrencyRate(CurrencyRateView view, PrimaryKey legalTenderFrom, PrimaryKey legalTenderTo, 
			DateOnly dateFrom, boolean currentRate) throws RemoteException, BOException {
		// fetch currency rates for the to currency
		ICurrencyRateService currencyRateService = CurrencyRateServiceHome.create();
		// Rates are fetched by the 'to' currency and filtered below by the 'from' currency.
		RecordBlock rb = currencyRateService.fetchByLegalTender(legalTenderTo, 
				1, -1);    		

		// search for currency rates for the 'from' currency whose effective date 
		// covers the currency effective date
		CurrencyRateDTO currencyRateDTO;
		Iterator currencyRatesIt;
		CurrencyRateDTO latestCurrencyRateDTO = null;
		// The date is reset to midnight so it can be compared with the stored from dates using
		// equals.
		Date currencyEffectiveDate = removeDateOffset(dateFrom);
		if (rb != null) {
			currencyRatesIt = rb.getRecords().iterator();
			while (currencyRatesIt.hasNext()) {
				currencyRateDTO = (CurrencyRateDTO) currencyRatesIt.next();
				if (currencyRateDTO.getFromCurrencyKey().equals(legalTenderFrom)) {
					if (currentRate) {
						// For the current rate, a rate starting exactly on the date wins at once,
						// without looking at the rest.
						if (currencyRateDTO.getFromDate().equals(currencyEffectiveDate)) {
							return currencyRateDTO;
						}						
					}
					// The end date must be strictly after the date, so a rate ending on that day
					// does not count.
					if (currencyRateDTO.getToDate().after(currencyEffectiveDate)) {
						if (currentRate) {
							// for current rate, check all rates and keep the one with the latest
							// from date that is not after the effective date
							if (!currencyEffectiveDate.before(currencyRateDTO.getFromDate())) {
								if (latestCurrencyRateDTO == null || latestCurrencyRateDTO.getFromDate().before(
                                        currencyRateDTO.getFromDate())) {
									latestCurrencyRateDTO = currencyRateDTO;
								}
							}
						}
						else {
							// for non-current rate i.e. previous rate, the first match is returned
							return currencyRateDTO;	
						}
					} 										
					
				}
			}
		}
    		
		// This is null when no rate matched or nothing was fetched.
		return latestCurrencyRateDTO;    		
	}
	
	/**
	 * Remove time portion of date and return a date with only date portion.
	 */
	private static Date removeDateOffset(Date date) {
		// The calendar uses the default time zone, so the result is local midnight.
		Calendar cal = new GregorianCalendar();						
		cal.setTime(date);
		// Calendar months start at 0, so 1 is added to get the 1 to 12 form that MM expects.
		int mm = cal.get(Calendar.MONTH) + 1;
		int yy = cal.get(Calendar.YEAR);
		int dd = cal.get(Calendar.DAY_OF_MONTH);
		String str = String.valueOf(mm);
		// Month and day are padded to two digits; for example month 7, day 3 gives "07/03/"
		// followed by the year.
		if (mm < 10) {
			str = "0" + mm;
		}
		if (dd < 10) {
			str = str + "/0" + dd;
		}
		else {
			str = str + "/" + dd;
		}
		str = str + "/" + yy;		
		try {
			// create a Date with time portion = 00:00:00.000
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			return sdf.parse(str);
		} catch (ParseException e) {
			// This fallback keeps the current time of day, so it will not equal a midnight from
			// date.
			return new Date();
		}
	}


	/**
	 * Creates a new CurrencyRateLineDisplayer object and populate its fields.
	 */
	private static CurrencyRateLineDisplayer createCurrencyRateLineDisplayer(CurrencyRateView view, 
            CurrencyRateDTO currentCurrencyRateDTO, LegalTenderDTO baseLegalTenderDTO, LegalTenderDTO legalTenderDTO, 
            BigDecimal newBuyRate) {
		
		CurrencyRateLineDisplayer currencyRateDisplayer = new CurrencyRateLineDisplayer();
		currencyRateDisplayer.setBaseLegalTenderDTO(baseLegalTenderDTO);
		currencyRateDisplayer.setLegalTenderDTO(legalTenderDTO);

		if (currentCurrencyRateDTO != null) {
			currencyRateDisplayer.setCurrentBuyRate(currentCurrencyRateDTO.getBuyRate());
		} else {
			// this is a currency that does not yet have a rate for the set base
			currencyRateDisplayer.setCurrentBuyRate(new BigDecimal("0"));
		}        
		currencyRateDisplayer.setNewBuyRate(newBuyRate);
		// Line numbers start at 1 and follow list order, as long as the list starts empty.
		currencyRateDisplayer.setLineNo(view.getList().size() + 1);
		return currencyRateDisplayer;
	}


	/**
	 * Finds a CurrencyRateLineDisplayer object from a collection given the LineNo.
	 */
	public static CurrencyRateLineDisplayer findDisplayerByLineNo(String lineNo, Collection displayers) {
		CurrencyRateLineDisplayer selectedDisplayer = null;
		Iterator displayersIt = displayers.iterator();
		boolean found = false;
		while (!found && displayersIt.hasNext()) {
			selectedDisplayer = (CurrencyRateLineDisplayer) displayersIt.next();
			// The comparison is on text after trimming, so "01" does not match line 1.
			if (lineNo.trim().equalsIgnoreCase(String.valueOf(selectedDisplayer.getLineNo()))) {
				return selectedDisplayer;
			}
		}
		return null;
	}

	/**
	 * Prepare for the database save.
	 */
	public static void prepareForSave(CurrencyRateView view,  HttpServletRequest request) {
		// Currently no processing is required.
	}


	public static void saveCurrencyRateDTOs(HttpServletRequest request, 
	        CurrencyRateView view) throws BOException, RemoteException, PersistenceConfigException, ParseException {
		
		ICurrencyRateService currencyRateService = CurrencyRateServiceHome.create();
		// A bad effective date throws ParseException here, before any line is saved.
		Date dateEffective = Dates.parseDateOnly(request,view.getDateEffective());
        
		if (view.getList() != null) {
			Iterator currencyRateLinesIt = view.getList().iterator();
        
			while (currencyRateLinesIt != null && currencyRateLinesIt.hasNext()) {
				CurrencyRateLineDisplayer currencyRateLineDisplayer = (CurrencyRateLineDisplayer) currencyRateLinesIt.next();
            
				// Only lines marked as updated are written; the others keep their stored rates.
				if (currencyRateLineDisplayer.isUpdated()) {
					// remove any time offset from the selected dateEffective field so the date can be compared
					// with only the date portion in the retrieved CurrencyRateDTO
					// simply using Date.equals() will not work.
					Date currencyEffectiveDate = removeDateOffset(dateEffective);

					// check if an existing rate for the to currency has the same from date
					CurrencyRateDTO latestCurrencyRateDTO = findCurrencyRate(view.getBaseLegalTenderDTO().getPrimaryKey(), 
							currencyRateLineDisplayer.getLegalTenderDTO().getPrimaryKey(), currencyEffectiveDate);
                
					// The from date is checked again, although findCurrencyRate returns null
					// when none matched.
					if (latestCurrencyRateDTO != null && latestCurrencyRateDTO.getFromDate().equals(
                            removeDateOffset(new DateOnly(dateEffective)))) {
						// existing line exists and as same date as the CurrencyRateView 
						// - update existing
						latestCurrencyRateDTO.setBuyRate(currencyRateLineDisplayer.getNewBuyRate());
						// Buy and sell rates are both set to the new buy rate.
						latestCurrencyRateDTO.setSellRate(currencyRateLineDisplayer.getNewBuyRate());
						currencyRateService.save(latestCurrencyRateDTO);
					} else {
						// record does not already exist
						CurrencyRateDTO newCurrencyRateDTO = CurrencyRateDTOHome.create();
                    
						newCurrencyRateDTO.setDateCreated(Dates.now());
						// The new rate runs from the effective date with no end, via
						// Dates.infinity().
						newCurrencyRateDTO.setFromDate(dateEffective);
						newCurrencyRateDTO.setToDate(Dates.infinity());
						newCurrencyRateDTO.setFromCurrencyKey(currencyRateLineDisplayer.getBaseLegalTenderDTO().getPrimaryKey());
						newCurrencyRateDTO.setToCurrencyKey(currencyRateLineDisplayer.getLegalTenderDTO().getPrimaryKey());
						newCurrencyRateDTO.setSellRate(currencyRateLineDisplayer.getNewBuyRate());
						newCurrencyRateDTO.setBuyRate(currencyRateLineDisplayer.getNewBuyRate());
						newCurrencyRateDTO.setInverted(view.isInverted());
						newCurrencyRateDTO.setReferal(view.isReferal());
						IValidationCode validationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(
								837, StrutsActionHelper.getStore(request),
								83701);
						newCurrencyRateDTO.setStatus(validationCode.getPrimaryKey());
						newCurrencyRateDTO.setCurrencyRateUsage(0);
                    
						currencyRateService.save(newCurrencyRateDTO);
					}
				}
			}
		}
	}

	    
	private static CurrencyRateDTO findCurrencyRate(PrimaryKey legalTenderFrom, PrimaryKey legalTenderTo, Date dateFrom) throws RemoteException, BOException
    {
		// fetch currency rates for the to currency
		ICurrencyRateService currencyRateService = CurrencyRateServiceHome.create();
		RecordBlock currencyRateRB = currencyRateService.fetchByLegalTender(legalTenderTo, 
				1, -1);
		
		if (null == currencyRateRB)
        {
			return null;
		}

		CurrencyRateDTO currencyRateDTO = null;
		Iterator currencyRateItr = currencyRateRB.getRecords().iterator();
		boolean objectFound = false;
        
		while (!objectFound && currencyRateItr.hasNext())
        {
			currencyRateDTO = (CurrencyRateDTO)currencyRateItr.next();
			// The first rate from legalTenderFrom whose from date equals dateFrom stops the search.
			objectFound = legalTenderFrom.equals(currencyRateDTO.getFromCurrencyKey())
					&& currencyRateDTO.getFromDate().equals(dateFrom);
		}
        
		return objectFound ? currencyRateDTO : null;
	}
	
    /**
     * Returns true only when the change is larger than base times tolerance. For example, base
     * 2.00 and tolerance .05 give 0.10: 2.11 is outside, but 2.10 is not.
     */
    public static boolean isOutSideTolerance(BigDecimal tolerance, BigDecimal baseValue, BigDecimal newValue)
	{
		BigDecimal toleranceValue = baseValue.multiply(tolerance);
		BigDecimal difference = newValue.subtract(baseValue).abs();

		return difference.compareTo(toleranceValue) > 0;
	}

}
