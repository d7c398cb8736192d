/*
 * Holds the refunds and voids form values as plain strings, including the report type, which
 * RefundsVoidsCtrl later parses as an array index.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class RefundsVoidsView extends BaseValidatorView{
    
    // date fields
    private String dateFrom;
    private String dateTo;
    
       //report type
       private String radioReportType;


    /**
     * Getter and Setter Methods
     */
     
    public String getDateFrom() {
        return dateFrom;
    }
    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }
    
    public String getDateTo() {
        return dateTo;
    }
    public void setDateTo(String newDate) {
        this.dateTo = newDate;
    }

    public String getRadioReportType() {
          return radioReportType;
      }

      public void setRadioReportType(String radioReportType) {
          this.radioReportType = radioReportType;
      }



    /**
     * Leaves both dates null, so the report controller falls back to its default period; the
     * report type goes back to "0".
     */
    public void clearView() {
    setRadioReportType("0");
    setDateFrom (null);
    setDateTo (null);     
                 
    }
    
    /**
     * Sets the default report type and today's date in both date fields
     */
    public void clearView(HttpServletRequest request ) {
        setRadioReportType("0");

        // Both fields get the same display string, so the default range is today alone.
        String todayDate = Dates.displayDateOnly( request, new Date() );
        setDateFrom(todayDate);
        setDateTo(todayDate);                 
               
    }

}
