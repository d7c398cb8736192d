/*
 * Handles the second confirmation step for the stock count form kept in the session under
 * "stockcount_form". On a plain visit, execute runs the service's tolerance and PI checks to
 * decide which option groups are shown and where the previous button leads. It then restores the
 * options saved earlier and renders the summary. When next is pressed, save reads the uncounted
 * and tolerance options stored by the validation step and chooses a route: a full submit, a
 * partial submit, or a zero-count session built from template lines and then a submit. The
 * remaining route sends the user to review uncounted lines. A submit is followed by
 * printStockValueReport, which runs only when backgroundPrint is "true".
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDTO;
import com.cytelin.v21.star2.service.device.IDeviceService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

public class StockCountConfirmAction extends StockCountConfirmBase {

    /**
     * Supplies the local server used as the device for every session created in save; it is set
     * through setDeviceService and must be set before next is pressed.
     */
    private IDeviceService deviceService;
    /**
     * The stock value report runs only when this equals "true", ignoring case; null or any other
     * value skips it.
     */
    private String backgroundPrint;
    private static final String STOCKCOUNTSESSION = "stockCountSession";

    @Override
    public String execute() {

        // Next is handled before any checks, so the visibility flags and the option restore below
        // only matter when the page is shown again.
        if(isNextButtonPressed()) {
            return save();
        }

        // get the form
        IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());

        // firstly - check to see if the form is  (a) within tolerance (b) PI complete
        final boolean isInTolerance          = getStockCountService().isFormInTolerance(stockCountForm, false);
        // The form is tested twice for tolerance, once without PI lines and once with them (the
        // boolean argument), and once for PI compliance; the option groups are hidden only when
        // all three pass.
        final boolean isInToleranceIfPIIncluded = getStockCountService().isFormInTolerance(stockCountForm, true);
        final boolean isPICompliant          = getStockCountService().isFormPICompliant(stockCountForm);
        String prevPage = "previous";

        if (isInTolerance && isInToleranceIfPIIncluded && isPICompliant) {
          setDisplayUncountedOptions(false);
          setDisplayToleranceOptions(false);

          // no options had to be chosen, so previous goes back to the stock count session page
          prevPage = STOCKCOUNTSESSION;
        }
        else {
          // Each group is switched on only by its own failing check and is never switched off
          // here. For example, a form that is PI compliant but out of tolerance shows only the
          // tolerance group.
          if(!isPICompliant) {
            setDisplayUncountedOptions(!isPICompliant);
          }
          if((!isInTolerance == true)  || (!isInToleranceIfPIIncluded == true)) {
            setDisplayToleranceOptions(true);
          }
        }

        // Previous is answered after prevPage is chosen: "stockCountSession" when all checks
        // passed and the options step was skipped, otherwise "previous".
        if(isPrevButtonPressed()) {
          return prevPage;
        }

        // Restores the selections saved by the validation step so the page shows them; a missing
        // value leaves the field to the lazy getter, which falls back to "0".
        String tmpSelectedCount = (String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope());
        if(tmpSelectedCount!=null){
          this.setDisplayUncountedOption(tmpSelectedCount);
        }
        String tmpSelectedToler = (String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope());
        if(tmpSelectedToler!=null){
          this.setDisplayToleranceOption(tmpSelectedToler);
        }

        setUpFormToRender();
        return "success";
    }      

    /**
     * Acts on the uncounted option and tolerance option chosen on the previous step.
     * Each combination of the two options has its own case; if none matches, the
     * options are checked one at a time and finally the form is submitted.
     */
    private String save(){
      // The options are read again from the session, so save acts on what the validation step
      // stored. When a key is missing, the setter stores null and the getter then defaults the
      // option to "0".
      IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());

      // reload the options chosen on the previous step from the session
      this.setDisplayUncountedOption((String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope()));
      this.setDisplayToleranceOption((String) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope()));

      //Default Case
      if(this.getDisplayUncountedOption().equalsIgnoreCase("1") && this.getDisplayToleranceOption().equalsIgnoreCase("1")){
        // The comparisons ignore case, but the values are digit strings, so each one is an exact
        // match. An option of "0", meaning nothing was stored, never matches in this chain.
        log.info("uncounted option 1 and tolerance option 1");
        getStockCountService().submitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "next";
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("2") && this.getDisplayToleranceOption().equalsIgnoreCase("1")){
        // Uncounted option 2 records each line given by addStockCountTemplateLines in a new
        // session on the local server, with a counted quantity of zero. It then marks the session
        // COUNTED, saves it, and submits the form after that.
        log.info("uncounted option 2 and tolerance option 1");

        IDevice device = deviceService.getLocalServer();
        IStockCountSession stockCountSession = getStockCountService().createNewStockCountSession(stockCountForm, device, getUser());
        Collection<IStockCountFormEntryLine> uncountedStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();        
        // The list starts empty and is filled from the form by the inherited
        // addStockCountTemplateLines; in this branch, an empty result still produces a saved,
        // empty COUNTED session.
        addStockCountTemplateLines(stockCountForm, uncountedStockCountEntryLines);
        Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines= uncountedStockCountEntryLines.iterator();

        while (iteratorOfStockCountEntryLines.hasNext()){                  
          IStockCountFormEntryLine entryLine = iteratorOfStockCountEntryLines.next();
          // Each entry line is tied to the new session's id before its stock count record is
          // fetched for that same session.
          entryLine.setStockCountSessionPrimaryKey(stockCountSession.getId());

          IStockCount aStockCount            = getStockCountService().getStockCountProduct(entryLine.getProductCode(), stockCountForm.getOrganisationalUnit(), stockCountSession);
          aStockCount.setQuantityCounted(new BigDecimal(0));

          // A line with no unit of measure passes a null unit id instead of calling getId on null.
          final String unit = (entryLine.getUnitOfMeasure() == null) ? null : entryLine.getUnitOfMeasure().getId();
          aStockCount.setUnitContainerById(unit);

          aStockCount.setStockCategoryId(entryLine.getCategoryId());

          aStockCount.setStockConditionId(entryLine.getConditionId());

          aStockCount.setStockLocation(entryLine.getAreaObject());

          // The cast requires the stock count returned by the service to also be an
          // IStockCountLine, or a ClassCastException stops the save. Deleted entries become
          // CANCELLED and all others ZERO.
          if(entryLine.isEntryDeleted()){
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.CANCELLED);
          }else{
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.ZERO);
          }

          stockCountSession.addStockCountLine(aStockCount);
        }
        // set session to counted
        stockCountSession.setStatus(IStockCountSessionDTO.Status.COUNTED);
        getStockCountService().saveStockCountSession(stockCountSession);
        getStockCountService().submitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "next";
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("3") && this.getDisplayToleranceOption().equalsIgnoreCase("1")){
        log.info("uncounted option 3 and tolerance option 1");

        // Uncounted option 3 submits nothing; it only stores the form id under stockFormPrimaryKey
        // and returns the uncounted review route.
        final String theID = stockCountForm.getId();

        getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        return "reviewUncounted";
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("1") && this.getDisplayToleranceOption().equalsIgnoreCase("2")){
        log.info("uncounted option 1 and tolerance option 2");

        // Tolerance option 2 uses partialSubmitStockCount instead of a full submit and routes to
        // the summary, with the form id kept in the session.
        final String theID = stockCountForm.getId();
        getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        getStockCountService().partialSubmitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "stockCountSummary";
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("2") && this.getDisplayToleranceOption().equalsIgnoreCase("2")){

        log.info("uncounted option 2 and tolerance option 2");
        IDevice device = deviceService.getLocalServer();
        IStockCountSession stockCountSession = getStockCountService().createNewStockCountSession(stockCountForm, device, getUser());
        Collection<IStockCountFormEntryLine> uncountedStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
        addStockCountTemplateLines(stockCountForm, uncountedStockCountEntryLines);
        Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines = uncountedStockCountEntryLines.iterator();
        // Unlike the 2/1 branch, this branch sets a finish date and saves the new session only if
        // at least one line was added. With no template lines, the session is created but never
        // saved, and the partial submit still runs.
        boolean newSessionHasLines = false;

        while (iteratorOfStockCountEntryLines.hasNext()){
          IStockCountFormEntryLine entryLine = iteratorOfStockCountEntryLines.next();
          entryLine.setStockCountSessionPrimaryKey(stockCountSession.getId());
          IStockCount aStockCount = getStockCountService().getStockCountProduct(entryLine.getProductCode(), stockCountForm.getOrganisationalUnit(), stockCountSession);
          aStockCount.setQuantityCounted(new BigDecimal(0));
          final String unit = (entryLine.getUnitOfMeasure() == null) ? null : entryLine.getUnitOfMeasure().getId();
          aStockCount.setUnitContainerById(unit);
          aStockCount.setStockCategoryId(entryLine.getCategoryId());
          aStockCount.setStockConditionId(entryLine.getConditionId());
          aStockCount.setStockLocation(entryLine.getAreaObject());

          if(entryLine.isEntryDeleted()){
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.CANCELLED);
          }else{
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.ZERO);
          }
          stockCountSession.addStockCountLine(aStockCount);
          newSessionHasLines = true;
        }        // set session to counted
        stockCountSession.setStatus(IStockCountSessionDTO.Status.COUNTED);
        stockCountSession.setFinishDate(new Date());
        if (newSessionHasLines) {
          getStockCountService().saveStockCountSession(stockCountSession);
        }

        final String theID = stockCountForm.getId();
        getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        getStockCountService().partialSubmitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "stockCountSummary";

      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("3") && this.getDisplayToleranceOption().equalsIgnoreCase("2")){
        log.info("uncounted option 3 and tolerance option 2");
        final String theID = stockCountForm.getId();
        getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        return "reviewUncounted";
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("1") && this.getDisplayToleranceOption().equalsIgnoreCase("3")){
        // Tolerance option 3 re-checks tolerance at submit time: without PI lines when uncounted
        // is 1, with PI lines when uncounted is 2. Out of tolerance, it returns to the summary
        // without submitting. The 2/3 case builds no zero-count session.
        log.info("uncounted option 1 and tolerance option 3");

        //check if the tol is ok
        if (getStockCountService().isFormInTolerance(stockCountForm, false)){
          final String theID = stockCountForm.getId();
          getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
          getStockCountService().submitStockCount(stockCountForm, getUser());
          printStockValueReport();
          return "next";
        }        //         if not within tol, go back to the summary page
        else{
          return "stockCountSummary";
        }
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("2") && this.getDisplayToleranceOption().equalsIgnoreCase("3")){
        log.info("uncounted option 2 and tolerance option 3");
        //check if the tol is ok
        if (getStockCountService().isFormInTolerance(stockCountForm, true)){
          final String theID = stockCountForm.getId();
          getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
          getStockCountService().submitStockCount(stockCountForm, getUser());
          printStockValueReport();
          return "next";
        }        //         if not within tol, go back to the summary page
        else{
          return "stockCountSummary";
        }
      }
      else if(this.getDisplayUncountedOption().equalsIgnoreCase("3") && this.getDisplayToleranceOption().equalsIgnoreCase("3")){
        log.info("uncounted option 3 and tolerance option 3");
        final String theID = stockCountForm.getId();
        getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        return "reviewUncounted";
      }

        //IF NONE OF THE ABOVE FIT MAKE A SIMPLE DECISION ON THE CASE

      //Checks what the user has chosen for uncounted items
      if(this.getDisplayUncountedOption().equalsIgnoreCase("1")){
        // This point is reached only when the pair matched none of the nine cases above, so at
        // least one option lies outside "1" to "3". The uncounted option is tried first and the
        // tolerance option is ignored. For example, "2" with "0" records zero counts and then
        // submits.
        log.info("ENTERED UNCOUNTED OPTION 1");
        getStockCountService().submitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "next";
      }else if(this.getDisplayUncountedOption().equalsIgnoreCase("2")){
        log.info("ENTERED UNCOUNTED OPTION 2");
        IDevice device = deviceService.getLocalServer();
        IStockCountSession stockCountSession = getStockCountService().createNewStockCountSession(stockCountForm, device, getUser());
        Collection<IStockCountFormEntryLine> uncountedStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();        
        addStockCountTemplateLines(stockCountForm, uncountedStockCountEntryLines);
        Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines= uncountedStockCountEntryLines.iterator();
        while (iteratorOfStockCountEntryLines.hasNext()){                  
          IStockCountFormEntryLine entryLine = iteratorOfStockCountEntryLines.next();
          entryLine.setStockCountSessionPrimaryKey(stockCountSession.getId());
          IStockCount aStockCount = getStockCountService().getStockCountProduct(entryLine.getProductCode(), stockCountForm.getOrganisationalUnit(), stockCountSession);
          aStockCount.setQuantityCounted(new BigDecimal(0));
          final String unit = (entryLine.getUnitOfMeasure() == null) ? null : entryLine.getUnitOfMeasure().getId();
          aStockCount.setUnitContainerById(unit);
          aStockCount.setStockCategoryId(entryLine.getCategoryId());
          aStockCount.setStockConditionId(entryLine.getConditionId());
          aStockCount.setStockLocation(entryLine.getAreaObject());
          if(entryLine.isEntryDeleted()){
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.CANCELLED);
          }else{
            ((IStockCountLine) aStockCount).setStatus(IStockCountLineDTO.Status.ZERO);
          }
          stockCountSession.addStockCountLine(aStockCount);
        }        // set session to counted
        stockCountSession.setStatus(IStockCountSessionDTO.Status.COUNTED);
        getStockCountService().saveStockCountSession(stockCountSession);
        getStockCountService().submitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "next";
      }else if(this.getDisplayUncountedOption().equalsIgnoreCase("3")){
        log.info("ENTERED UNCOUNTED OPTION 3");
          final String theID = stockCountForm.getId();
          getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
          return "reviewUncounted";
      }

      //Checks what the user has chosen for tolerance items
      if(this.getDisplayToleranceOption().equalsIgnoreCase("1")){
        // This is reached only when the uncounted option is also outside "1" to "3", such as the
        // default "0". For example, "0" with "2" submits partially and returns
        // "stockCountSummary".
        log.info("ENTERED TOL OPTION 1");
        getStockCountService().submitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "next";
      }else if(this.getDisplayToleranceOption().equalsIgnoreCase("2")){
        log.info("ENTERED TOL OPTION 2");
          final String theID = stockCountForm.getId();
          getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        getStockCountService().partialSubmitStockCount(stockCountForm, getUser());
        printStockValueReport();
        return "stockCountSummary";
      }else if(this.getDisplayToleranceOption().equalsIgnoreCase("3")){
        // On its own, tolerance option 3 neither checks tolerance nor submits; it keeps the form
        // id and returns to the summary.
        log.info("ENTERED TOL OPTION 3");
          final String theID = stockCountForm.getId();
          getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
        return "stockCountSummary";
      }

      // no option chosen: submit the form

      getStockCountService().submitStockCount(stockCountForm, getUser());
      printStockValueReport();
      return "next";
    }    
    
    private void printStockValueReport() {
       // The parameters request a stock value report without retail values, with the cost labelled
       // as replacement cost.
       if(getBackgroundPrint() != null && getBackgroundPrint().equalsIgnoreCase("true")){
           Hashtable reportParams = new Hashtable();
           IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
           // Anything thrown while the report is set up or run is logged and swallowed, so the
           // caller still returns its route. The runner is obtained before the try, so a failure
           // there still propagates.
           try {
               reportParams.put( "report_type",   "STOCKVALUE");
               reportParams.put( "report_title", "Stock Value");
               reportParams.put( "include_retail",     "false");
               reportParams.put( "cost_label",         "Replacement");                    
               runner.runReport("stockvaluereport", reportParams, 2);
           } catch (Throwable ex ) {                
               log.error("Problem running report in the background: " + ex.getMessage());
           }
       }
    }
    

  /**
   * @return the deviceService
   */
  public IDeviceService getDeviceService() {
    return deviceService;
  }

  /**
   * @param deviceService the deviceService to set
   */
  public void setDeviceService(IDeviceService deviceService) {
    this.deviceService = deviceService;
  }

  public String getBackgroundPrint()
  {
      return backgroundPrint;
  }

  public void setBackgroundPrint( String backgroundPrint )
  {
      this.backgroundPrint = backgroundPrint;
  }  
}
