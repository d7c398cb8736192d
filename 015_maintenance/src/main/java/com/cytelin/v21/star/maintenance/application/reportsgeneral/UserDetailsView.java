/*
 * Form state for the user details report: two radio indexes that UserDetailsCtrl maps to report
 * type text and employee criteria text, each valid from 0 to 2.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * User Details Report View
 *
 */
 
public class UserDetailsView extends BaseValidatorView
{
	private int radioReportType;
	private int radioCriteria;
      
	public int getRadioReportType()
	{
	    return this.radioReportType;
	}
	
	public void setRadioReportType(int radioReportType)
	{
	    this.radioReportType = radioReportType;
	}
	public int getRadioCriteria()
	{
	    return this.radioCriteria;
	}
	
	public void setRadioCriteria(int radioCriteria)
	{
	    this.radioCriteria = radioCriteria;
	}

    /**
     * Index 0 selects "USER" and "CURRENT_EMPLOYEES".
     */
    public void clearView()
    {
    	this.setRadioReportType(0);
    	this.setRadioCriteria(0);
    }
    
}
