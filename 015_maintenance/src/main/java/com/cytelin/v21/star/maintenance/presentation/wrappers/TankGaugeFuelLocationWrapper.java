package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.tankGauging.FuelLocationInfoDisplayer;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.Resources;

/**
 * Class to render main screen for tankgauging
 * 
 * DisplayTag wrapper for rendering and decorating the FuelLocationInfoDisplayer data
 *
 */
public class TankGaugeFuelLocationWrapper  extends BaseWrapper
{
	
	private DecimalFormat format;
	
	
	public TankGaugeFuelLocationWrapper()
	{
		this.format = new DecimalFormat("0.00");
	}
	
	/***
     * Method to return the TankRef found in the displayed FuelLocation
     * 
     * @return String containing TankRef
     */
    public String getTankRef()
    {
    	// Get the bean and pick up the tankRef
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        return data.getTankRef();
    }
    
    /***
     * Method to return the Description of the Type of Fuel that is present within this Location
     * 
     * @return String FuelDesc
     */
    public String getFuelDesc()
    {
    	// Get the bean and pick up the FuelDesc
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        return data.getFuelDesc();
    }
    
    /***
     * Method to return the Unit Of Measure of this Location
     * 
     * @return String Unit Of Measure
     */
    public String getUnitOfMeasure()
    {
    	// Get the bean and pick up the Unit Of Measure
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        return data.getUnitOfMeasure();
    }

    
    /***
     * Method to return the Tank Reading found in the displayed FuelLocation,
     * as an input field when editable
     * 
     * @return String containing the Tank Reading
     */
    public String getTankReading()
    {
    	String tankReading = "0.00";
    	
    	// Get the bean and pick up the TankReading
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        
        String primaryKey = data.getPrimaryKey().getStringRepresentation();
        
        String maxValAllowed = format.format(data.getTankCapacity());
        
        String textfieldForm = "";
        
        if (data.getUpdatedTankReading() != null)
    	{
    		tankReading = formatAmount(data.getUpdatedTankReading());
    	}
    	else if(data.getTankReading() != null)
    	{
    		tankReading = formatAmount(data.getTankReading());
    	}
        
        final HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        final String volumeInput = Resources.getMessage(request, "format.volumeInputFuel");
        
        if (data.isEditable())
        {	
	        	textfieldForm = "<input type=\"text\" name=\"tankReading_" + primaryKey + "\" value=\"" +tankReading+ "\" style=\"width:90px\" onkeyup=\"format(this, '" + volumeInput + "'); \" onchange=\"updateTankReading(this, this.value, "+maxValAllowed+", "+primaryKey+");\"  onclick=\"clearBox(this);\">"; 
        }
        else
        {
        	textfieldForm = tankReading;
        }
        
        return textfieldForm;
    }
    
    /***
     * Method to return the Tank Reading found in the displayed FuelLocation
     * 
     * @return String containing the Tank Reading
     */
    public String getTankReadingReadOnly()
    {
    	// Get the bean and pick up the TankReading
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        
        if (data.getUpdatedTankReading() != null)
    	{
    		return formatAmount(data.getUpdatedTankReading());
    	}
    	else
    	{
    		return formatAmount(data.getTankReading());
    	}
        
        
    }
    
    /***
     * Method to return the Expected Reading found in the displayed FuelLocation
     * 
     * @return String containing the Expected Reading
     */
    public String getExpectedReading()
    {
    	// Get the bean and pick up the Expected Reading
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
        return formatAmount(data.getExpectedReading());
    }
    
    /***
     * Calculate the Delta between the Tank Reading and the Expected Reading
     * @param tankReading
     * @param expectedReading
     * @return the difference, or 0 when either value is missing
     */
    private double calculateVariance(BigDecimal tankReading, BigDecimal expectedReading)
    {
    	// make sure we have some values to work with!
    	if ((expectedReading != null) && (tankReading != null))
    	{
	    	BigDecimal difference = tankReading.subtract(expectedReading);
	    	return difference.doubleValue();
    	}
    	else
    	{
    		return 0.0;
    	}
    
    }

    /***
     * Method to return the Variance found between the Expected Reading and the Tank Reading
     * 
     * @return String containing the Variance
     */
    public String getVariance()
    {
    	// Get the bean and pick up the Expected Reading and Tank Reading
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
     
    	if (data.getUpdatedTankReading() != null)
    	{
    		return format.format(calculateVariance(data.getUpdatedTankReading(), data.getExpectedReading()));
    	}
    	else
    	{
    		return format.format(calculateVariance(data.getTankReading(), data.getExpectedReading()));
    	}
    }
    
  
    
    /***
     * Method to return the Variance relative to the Sales for the Period
     * 
     * @return String containing the Variance Percentage
     */
    public String getVariancePercentage()
    {
    	// Default Value of Variance if none if found
    	double variance = 0.00;
    	
    	// Get the bean and pick up the Expected Reading and Tank Reading
        final FuelLocationInfoDisplayer data = (FuelLocationInfoDisplayer)getCurrentRowObject();
     
    	if (data.getUpdatedTankReading() != null)
    	{
    		log.debug("Using Updated Tank Reading..... " + data.getUpdatedTankReading());
    		variance = calculateVariance(data.getUpdatedTankReading(), data.getExpectedReading());
    	}
    	else
    	{
    		log.debug("Using Existing Tank Reading..... " + data.getTankReading());
    		variance = calculateVariance(data.getTankReading(), data.getExpectedReading());
    	}
    	
    	// make sure that we have a sales value to work out the percentage on!
    	if (data.getSalesForPeriod() != null && data.getSalesForPeriod().signum() != 0)
    	{
    		variance = (variance / data.getSalesForPeriod().doubleValue()) * 100;
        	return formatAmount(new BigDecimal(variance)) + " %";
    	}
    	else
    	{
    		return "0.00 %";
    	}
    	
    }
    
    
    public String formatAmount(BigDecimal value)
	{
		if (value == null)
		{
			return "0.00";
		}
		else
		{
			return format.format(value);
		}
	}
}
