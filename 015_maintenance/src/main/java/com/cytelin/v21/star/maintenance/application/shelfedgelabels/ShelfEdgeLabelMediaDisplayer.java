package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * No Session data, single display Displayer
 * 
 * Used to display a single Displayer with no server side session data 
 *
 */
public class ShelfEdgeLabelMediaDisplayer extends BaseDisplayer
{
	/**
	 * This is a plain holder for one media format's print settings. Each setter stores the
	 * reference it is given, and each getter returns the field as it is.
	 */
	private String mediaKey;
	
	private String templateFileRef;
	
	private String stationery;
	
	/**
	 * numLabels starts at 0 until it is set.
	 */
	private int numLabels = 0;
	
	/**
	 * availablePrinters has no default and stays null until a collection is set.
	 */
	private Collection availablePrinters;
	
	private String selectedPrinter;
	
	/**
	 * listDTOs and batchDTOs start as empty lists, so the getters return a non-null collection
	 * unless null is set explicitly.
	 */
	private Collection listDTOs = new ArrayList();
	
  private Collection batchDTOs = new ArrayList();
     
	/**
	 * printed starts as false.
	 */
	private boolean printed;
  /**
   * Returns the mediaKey.
   * @return String
   */
  public String getMediaKey()
  {
    return mediaKey;
  }

  /**
   * Sets the mediaKey.
   * @param mediaKey The mediaKey to set
   */
  public void setMediaKey(String mediaKey)
  {
    this.mediaKey = mediaKey;
  }
	
	
	/**
	 * @return Returns the stationery.
	 */
	public String getStationery()
	{
		return stationery;
	}
	/**
	 * @param stationery The stationery to set.
	 */
	public void setStationery(String stationery)
	{
		this.stationery = stationery;
	}
	/**
	 * @return Returns the numLabels.
	 */
	public int getNumLabels()
	{
		return numLabels;
	}
	/**
	 * @param numLabels The numLabels to set.
	 */
	public void setNumLabels(int numLabels)
	{
		this.numLabels = numLabels;
	}
	/**
	 * @return Returns the availablePrinters.
	 */
	public Collection getAvailablePrinters()
	{
		return availablePrinters;
	}
	/**
	 * @param availablePrinters The availablePrinters to set.
	 */
	public void setAvailablePrinters(Collection availablePrinters)
	{
		this.availablePrinters = availablePrinters;
	}
	/**
	 * @return Returns the templateFileRef.
	 */
	public String getTemplateFileRef()
	{
		return templateFileRef;
	}
	/**
	 * @param templateFileRef The templateFileRef to set.
	 */
	public void setTemplateFileRef(String templateFileRef)
	{
		this.templateFileRef = templateFileRef;
	}
	/**
	 * @return Returns the selectedPrinter.
	 */
	public String getSelectedPrinter()
	{
		return selectedPrinter;
	}
	/**
	 * @param selectedPrinter The selectedPrinter to set.
	 */
	public void setSelectedPrinter(String selectedPrinter)
	{
		this.selectedPrinter = selectedPrinter;
	}
	/**
	 * @return Returns the listDTOs.
	 */
	public Collection getListDTOs()
	{
		return listDTOs;
	}
	/**
	 * @param listDTOs The listDTOs to set.
	 */
	public void setListDTOs(Collection listDTOs)
	{
		this.listDTOs = listDTOs;
	}
  /**
   * @return Returns the batchDTOs.
   */
  public Collection getBatchDTOs()
  {
    return batchDTOs;
  }
  /**
   * @param batchDTOs The batchDTOs to set.
   */
  public void setBatchDTOs(Collection batchDTOs)
  {
    this.batchDTOs = batchDTOs;
  }
	/**
	 * @return Returns the printed.
	 */
	public boolean isPrinted()
	{
		return printed;
	}
	/**
	 * @param printed The printed to set.
	 */
	public void setPrinted(boolean printed)
	{
		this.printed = printed;
	}
}
