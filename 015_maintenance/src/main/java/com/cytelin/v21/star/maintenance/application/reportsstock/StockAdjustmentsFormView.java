/*
 * Holds the string values of a stock adjustments report form: a report-type choice, a date range,
 * and a from/to document range with display names. Each value is read and written through plain
 * getters and setters on top of BaseValidatorView, and clearView puts every field back to its
 * starting state.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class StockAdjustmentsFormView extends BaseValidatorView {

    /** Creates a new instance of StockAdjustmentsFormView */
	public StockAdjustmentsFormView() {	}
  
    //Properties
    private String radioReportType;
    private String dateFrom;
    private String dateTo;
    private String documentFrom;
    private String documentFromName;
    private String documentTo;
    private String documentToName;
         
    //Accessors and mutators
    public String getRadioReportType() {
        return this.radioReportType;
    }
    public void setRadioReportType(String radioReportType){
        this.radioReportType = radioReportType;
    }
    
    public String getDateFrom() {
        return this.dateFrom;
    }
    public void setDateFrom(String newDate){
        this.dateFrom = newDate;
    }
       
    public String getDateTo() {
        return this.dateTo;
    }
    public void setDateTo(String newDate){
        this.dateTo = newDate;
    }
    
    public String getDocumentFrom() {
        return this.documentFrom;
    }
    public void setDocumentFrom(String documentFrom){
        this.documentFrom = documentFrom;
    }
    
    public String getDocumentFromName() {
        return this.documentFromName;
    }
    public void setDocumentFromName(String documentFromName){
        this.documentFromName = documentFromName;
    }

    public String getDocumentTo() {
        return this.documentTo;
    }
    public void setDocumentTo(String documentTo){
        this.documentTo = documentTo;
    }

    public String getDocumentToName() {
        return this.documentToName;
    }
    public void setDocumentToName(String documentToName){
        this.documentToName = documentToName;
    }

    /**
     * Resets the form for fresh entry. The report type goes back to "0", and every date, document
     * code and document name goes to null, so a reused instance shows none of the earlier input.
     */
    public void clearView() {
        this.setRadioReportType("0");
    	this.setDateFrom(null);
        this.setDateTo(null);
        this.setDocumentFrom(null);
        this.setDocumentFromName(null);
        this.setDocumentTo(null);
        this.setDocumentToName(null);
    }
}
