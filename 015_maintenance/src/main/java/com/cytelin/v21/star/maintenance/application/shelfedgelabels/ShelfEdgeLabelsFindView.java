package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the shelf-edge-label find page. It also carries the print media list that the
 * printing actions build and change.
 */
public class ShelfEdgeLabelsFindView extends BaseFindView
{
  private String primaryKey = null;
  private String reference = null;
  private String created = null;
  private String modified = null;
  private String lastPrinted = null;
  private String userID = null;
  private String effective = null;
  private String orguID = null;
  private String valcIDSource = null;
  private String valcIDReason = null;
  private String valcIDStatus = null;
  private String description = null;
  private String printStatus = "";
  /**
   * These start non-null. The find action calls equals() on includePrinted and dateSelection
   * without a null check, so a null set through their setters would throw there.
   */
  private String dateFrom = "";
  private String dateTo = "";
  private String includePrinted = "";
  /**
   * Starts null so the find action applies its default of "1".
   */
  private String selection = null;
  /**
   * "0" selects the search by created date.
   */
  private String dateSelection = "0";
  private String allChecked = null;
  private String selectedTab = null;

  private Collection printBatches;
  private String selectedPrintBatch;
  private boolean finishedPrinting;

  /** Search and Select button */
  public static final int SEARCH_SEL_BUTTON = 100;

  /**
   * @return Returns the primaryKey.
   */
  public String getPrimaryKey()
  {
    return primaryKey;
  }
  /**
   * @param primaryKey The primaryKey to set.
   */
  public void setPrimaryKey(String primaryKey)
  {
    this.primaryKey = primaryKey;
  }
  /**
   * @return Returns the reference.
   */
  public String getReference()
  {
    return reference;
  }
  /**
   * @param reference The reference to set.
   */
  public void setReference(String reference)
  {
    this.reference = reference;
  }
  /**
   * @return Returns the created.
   */
  public String getCreated()
  {
    return created;
  }
  /**
   * @param created The created to set.
   */
  public void setCreated(String created)
  {
    this.created = created;
  }
  /**
   * @return Returns the modified.
   */
  public String getModified()
  {
    return modified;
  }
  /**
   * @param modified The modified to set.
   */
  public void setModified(String modified)
  {
    this.modified = modified;
  }
  /**
   * @return Returns the lastPrinted.
   */
  public String getLastPrinted()
  {
    return lastPrinted;
  }
  /**
   * @param lastPrinted The lastPrinted to set.
   */
  public void setLastPrinted(String lastPrinted)
  {
    this.lastPrinted = lastPrinted;
  }
/**
 * @return Returns the userID.
 */
public String getUserID()
{
	return userID;
}
/**
 * @param userID The userID to set.
 */
public void setUserID(String userID)
{
	this.userID = userID;
}
/**
 * @return Returns the effective.
 */
public String getEffective()
{
	return effective;
}
/**
 * @param effective The effective to set.
 */
public void setEffective(String effective)
{
	this.effective = effective;
}
/**
 * @return Returns the orguID.
 */
public String getOrguID()
{
	return orguID;
}
/**
 * @param orguID The orguID to set.
 */
public void setOrguID(String orguID)
{
	this.orguID = orguID;
}
  /**
   * @return the valcIDSource
   */
  public String getValcIDSource()
  {
    return valcIDSource;
  }
  /**
   * @param valcIDSource the valcIDSource to set
   */
  public void setValcIDSource(String valcIDSource)
  {
    this.valcIDSource = valcIDSource;
  }
  /**
   * @return the valcIDReason
   */
  public String getValcIDReason()
  {
    return valcIDReason;
  }
  /**
   * @param valcIDReason the valcIDReason to set
   */
  public void setValcIDReason(String valcIDReason)
  {
    this.valcIDReason = valcIDReason;
  }
  /**
   * @return the valcIDStatus
   */
  public String getValcIDStatus()
  {
    return valcIDStatus;
  }
  /**
   * @param valcIDStatus the valcIDStatus to set
   */
  public void setValcIDStatus(String valcIDStatus)
  {
    this.valcIDStatus = valcIDStatus;
  }
  /**
   * @return Returns the description.
   */
  public String getDescription()
  {
    return description;
  }
  /**
   * @param description The description to set.
   */
  public void setDescription(String description)
  {
    this.description = description;
  }
  /**
   * @return Returns the printStatus.
   */
  public String getPrintStatus()
  {
    return printStatus;
  }
  /**
   * @param printStatus The printStatus to set.
   */
  public void setPrintStatus(String printStatus)
  {
    this.printStatus = printStatus;
  }
  /**
   * @return Returns the dateFrom.
   */
  public String getDateFrom()
  {
    return dateFrom;
  }
  /**
   * @param dateFrom The dateFrom to set.
   */
  public void setDateFrom(String dateFrom)
  {
    this.dateFrom = dateFrom;
    // Setting either date also calls setValidate(true).
    setValidate(true);
  }
/**
 * @return Returns the dateTo.
 */
public String getDateTo() {
	return dateTo;
}
/**
 * @param dateTo The dateTo to set.
 */
public void setDateTo(String dateTo) {
	this.dateTo = dateTo;
	setValidate(true);
}
/**
 * @return Returns the includePrinted.
 */
public String getIncludePrinted() {
	return includePrinted;
}
/**
 * @param includePrinted The includePrinted to set.
 */
public void setIncludePrinted(String includePrinted) {
	this.includePrinted = includePrinted;
}
  /**
   * @return Returns the selection.
   */
  @Override
  public String getSelection()
  {
    return selection;
  }
  /**
   * @param selection The selection to set.
   */
  @Override
  public void setSelection(String selection)
  {
    this.selection = selection;
  }
  /**
   * @return Returns the dateSelection.
   */
  public String getDateSelection()
  {
    return dateSelection;
  }
  /**
   * @param dateSelection The dateSelection to set.
   */
  public void setDateSelection(String dateSelection)
  {
    this.dateSelection = dateSelection;
  }
  /**
   * @return Returns the allChecked.
   */
  public String getAllChecked()
  {
    return allChecked;
  }
  /**
   * @param allChecked The allChecked to set.
   */
  public void setAllChecked(String allChecked)
  {
    this.allChecked = allChecked;
  }
  
	/**
	 * @return Returns the selectedTab.
	 */
  public String getSelectedTab()
  {
		return selectedTab;
	}


	/**
	 * @param selectedTab The selectedTab to set.
	 */
	public void setSelectedTab(String selectedTab)
  {
		this.selectedTab = selectedTab;
	}
  
	/**
	 * Required method for the button
	 */
	public void setSearchSelButton(String button)
  {
		// Struts calls this setter when the button's parameter is posted. The value is ignored;
		// only the press is recorded.
		selectButton(SEARCH_SEL_BUTTON, false);
		setValidate(true);
	}
  

	/**
	 * This method is the other part for the required setter for the button
	 */
	public boolean isSearchSelButtonPressed()
  {
		// True only after setSearchSelButton has run on this form.
		return selectedButton == SEARCH_SEL_BUTTON;
	}

  /**
   * @return Returns the print batches.
   */
  public Collection getPrintBatches()
  {
    return printBatches;
  }

  public void setPrintBatches(Collection printBatches)
  {
    this.printBatches = printBatches;
  }

  /**
   * Does nothing, so a full reset keeps every field, including printBatches and the search
   * settings.
   */
  @Override
  public void fullReset(ActionMapping actionMapping, HttpServletRequest request)
  {
  }

  /**
   * @return Returns the selectedPrintBatch.
   */
  public String getSelectedPrintBatch()
  {
    return selectedPrintBatch;
  }

  /**
   * @param selectedPrintBatch The selectedPrintBatch to set.
   */
  public void setSelectedPrintBatch(String selectedPrintBatch)
  {
    this.selectedPrintBatch = selectedPrintBatch;
  }

  public boolean isFinishedPrinting()
  {
    return finishedPrinting;
  }

  /**
   * The media action sets this to false every time it runs over a stored list.
   */
  public void setFinishedPrinting(boolean finishedPrinting)
  {
    this.finishedPrinting = finishedPrinting;
  }

}
