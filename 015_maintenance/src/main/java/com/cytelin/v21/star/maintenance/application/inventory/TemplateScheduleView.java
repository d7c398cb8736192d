package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Form view for the template schedule screen. Every schedule input is held as a raw string,
 * including dates, tolerance days and the seven day flags, and nothing in this class parses or
 * validates them. Collections passed to the setters are stored as given. The getters return those
 * same objects, so a change made through either side is seen by the view.
 */
public class TemplateScheduleView extends BaseValidatorView
{
    private String templateID           = null;   //Contains the contents of the template ID textbox
    private String templateDescription  = null; //Contains the contents of the template Name textbox
    /**
     * frequency and weeks start as null, but resetView sets them to empty strings. Code reading
     * them must accept both forms.
     */
    private String frequency;
    private String weeks;
    private String nextActionDate       = "";
    private String countByDate          = "";
    private String toleranceDays        = "";
    private String blindCount           = null;
    private String countByLocation      = null;
    /**
     * The day flags start as null and go back to null on reset.
     */
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;
    /**
     * onThisDateOnly starts as an empty string, but resetView sets it to null.
     */
    private String onThisDateOnly       = "";
    private String allowFrequency       = "";   //Flag to allow the template frequency to alter
    
    /**
     * Paging defaults are page 0, nine rows per page and last page 1. resetView restores exactly
     * these values.
     */
    private int pageNumber              = 0;
    private int pageSize                = 9;
    private boolean pageFull            = false;
    private int lastPage                = 1;
    private boolean disabled            = false;//Flag to disable the view
    private boolean allowOrderSave      = true; //Allow the user to save the template
    private String errorMessage         = "";
    private String entry;
    
    //Handle a collection of product displayers
    private Collection searchProductDisplayers = new ArrayList();
    
    // Combobox
    private String countType = "";
    /**
     * Each option list for a combo box pairs with the selected-value field declared just above it.
     * The getter returns the live collection, not a copy.
     */
    private Collection countTypes = new ArrayList();
    
    private String reasonType = "";
    private Collection reasonTypes = new ArrayList();
    
    private String location = "";
    private Collection locations = new ArrayList();
    
    private String category = "";
    private Collection categorys = new ArrayList();
    
    private String condition = "";
    private Collection conditions = new ArrayList();
    
    /**
     * @return Returns the reasonType.
     */
    public String getReasonType()
    {
        return reasonType;
    }

    /**
     * @param reasonType The reasonType to set.
     */
    public void setReasonType(String reasonType)
    {
        this.reasonType = reasonType;
    }

    /**
     * @return Returns the reasonTypes.
     */
    public Collection getReasonTypes()
    {
        return reasonTypes;
    }

    /**
     * @param reasonTypes The reasonTypes to set.
     */
    public void setReasonTypes(Collection reasonTypes)
    {
        // The reference is stored as given. A null is accepted and the getter will then return
        // null.
        this.reasonTypes = reasonTypes;
    }

    /**
     * @return Returns the location.
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * @param location The location to set.
     */
    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * @return Returns the locations.
     */
    public Collection getLocations()
    {
        return locations;
    }

    /**
     * @param locations The locations to set.
     */
    public void setLocations(Collection locations)
    {
        this.locations = locations;
    }
    
    /**
     * @return Returns the category.
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * @param category The category to set.
     */
    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * @return Returns the categorys.
     */
    public Collection getCategorys()
    {
        return categorys;
    }

    /**
     * @param categorys The categorys to set.
     */
    public void setCategorys(Collection categorys)
    {
        this.categorys = categorys;
    }
    
    /**
     * @return Returns the condition.
     */
    public String getCondition()
    {
        return condition;
    }

    /**
     * @param condition The condition to set.
     */
    public void setCondition(String condition)
    {
        this.condition = condition;
    }

    /**
     * @return Returns the conditions.
     */
    public Collection getConditions()
    {
        return conditions;
    }

    /**
     * @param conditions The conditions to set.
     */
    public void setConditions(Collection conditions)
    {
        this.conditions = conditions;
    }

    public String getCountType()
    {
        return countType;
    }

    public void setCountType(String countType)
    {
        this.countType = countType;
    }

    public Collection getCountTypes()
    {
        return countTypes;
    }

    public void setCountTypes(Collection countTypes)
    {
        this.countTypes = countTypes;
    }
    
    public String getTemplateDescription()
    {
        return templateDescription;
    }

    public void setTemplateDescription(String templateDescription)
    {
        // This logs every call at info level, including calls with null.
        log.info("setting template description to: " + templateDescription);
        this.templateDescription = templateDescription;
    }

    public String getTemplateID()
    {
        return templateID;
    }

    public void setTemplateID(String templateID)
    {
        this.templateID = templateID;
    }
    
    /**
     * @return Returns the allowOrderSave.
     */
    public boolean isAllowOrderSave()
    {
        return allowOrderSave;
    }
    /**
     * @param allowOrderSave The allowOrderSave to set.
     */
    public void setAllowOrderSave(boolean allowOrderSave)
    {
        this.allowOrderSave = allowOrderSave;
    }
    /**
     * @return Returns the disabled.
     */
    public boolean isDisabled()
    {
        return disabled;
    }
    /**
     * @param disabled The disabled to set.
     */
    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }
    /**
     * @return Returns the lastPage.
     */
    public int getLastPage()
    {
        return lastPage;
    }
    /**
     * @param lastPage The lastPage to set.
     */
    public void setLastPage(int lastPage)
    {
        this.lastPage = lastPage;
    }
    /**
     * @return Returns the errorMessage.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }
    /**
     * @param errorMessage The errorMessage to set.
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    /**
     * @return Returns the pageFull.
     */
    public boolean isPageFull()
    {
        return pageFull;
    }
    /**
     * @param pageFull The pageFull to set.
     */
    public void setPageFull(boolean pageFull)
    {
        this.pageFull = pageFull;
    }
    /**
     * @return Returns the pageSize.
     */
    public int getPageSize() {
        return pageSize;
    }
    /**
     * @param pageSize The pageSize to set.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    /**
     * @return Returns the pageNumber.
     */
    public int getPageNumber() {
        return pageNumber;
    }
    /**
     * @param pageNumber The pageNumber to set.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    
    /**
     * @return Returns the entry.
     */
    public String getEntry() {
        return entry;
    }
    /**
     * @param entry The entry to set.
     */
    public void setEntry(String entry) {
        this.entry = entry;
    }
    /**
     * @return Returns the searchProductDisplayers.
     */
    public Collection getSearchProductDisplayers() {
        return searchProductDisplayers;
    }
    /**
     * @param searchProductDisplayers The searchProductDisplayers to set.
     */
    public void setSearchProductDisplayers(Collection searchProductDisplayers) {
        this.searchProductDisplayers = searchProductDisplayers;
    }
    /**
     * @return Returns the blindCount.
     */
    public String getBlindCount()
    {
        return blindCount;
    }
    /**
     * @param blindCount The blindCount to set.
     */
    public void setBlindCount(String blindCount)
    {
        this.blindCount = blindCount;
    }
    /**
     * @return Returns the frequency.
     */
    public String getFrequency()
    {
        return frequency;
    }
    /**
     * @param frequency The frequency to set.
     */
    public void setFrequency(String frequency)
    {
        this.frequency = frequency;
    }
    
    /**
     * @param allowFrequency The allowFrequency to set.
     */
    public void setAllowFrequency(String allowFrequency)
    {
        this.allowFrequency = allowFrequency;
    }
    /**
     * @return Returns the allowFrequency.
     */
    public String getAllowFrequency()
    {
        return allowFrequency;
    }
    
    /**
     * @param onThisDateOnly The onThisDateOnly to set.
     */
    public void setOnThisDateOnly(String onThisDateOnly)
    {
        this.onThisDateOnly = onThisDateOnly;
    }
    /**
     * @return Returns the onThisDateOnly.
     */
    public String getOnThisDateOnly()
    {
        return onThisDateOnly;
    }
    
    /**
     * @return Returns the friday.
     */
    public String getFriday()
    {
        return friday;
    }
    /**
     * @param friday The friday to set.
     */
    public void setFriday(String friday)
    {
        this.friday = friday;
    }
    /**
     * @return Returns the monday.
     */
    public String getMonday()
    {
        return monday;
    }
    /**
     * @param monday The monday to set.
     */
    public void setMonday(String monday)
    {
        this.monday = monday;
    }
    /**
     * @return Returns the saturday.
     */
    public String getSaturday()
    {
        return saturday;
    }
    /**
     * @param saturday The saturday to set.
     */
    public void setSaturday(String saturday)
    {
        this.saturday = saturday;
    }
    /**
     * @return Returns the sunday.
     */
    public String getSunday()
    {
        return sunday;
    }
    /**
     * @param sunday The sunday to set.
     */
    public void setSunday(String sunday)
    {
        this.sunday = sunday;
    }
    /**
     * @return Returns the thursday.
     */
    public String getThursday()
    {
        return thursday;
    }
    /**
     * @param thursday The thursday to set.
     */
    public void setThursday(String thursday)
    {
        this.thursday = thursday;
    }
    /**
     * @return Returns the tuesday.
     */
    public String getTuesday()
    {
        return tuesday;
    }
    /**
     * @param tuesday The tuesday to set.
     */
    public void setTuesday(String tuesday)
    {
        this.tuesday = tuesday;
    }
    /**
     * @return Returns the wednesday.
     */
    public String getWednesday()
    {
        return wednesday;
    }
    /**
     * @param wednesday The wednesday to set.
     */
    public void setWednesday(String wednesday)
    {
        this.wednesday = wednesday;
    }
    /**
     * @return Returns the weeks.
     */
    public String getWeeks()
    {
        return weeks;
    }
    
    /**
     * @param weeks The weeks to set.
     */
    public void setWeeks(String weeks)
    {
        this.weeks = weeks;
    }
    
    /**
     * @return Returns the nextActionDate.
     */
    public String getNextActionDate()
    {
        return nextActionDate;
    }
    
    /**
     * @param nextActionDate The nextActionDate to set.
     */
    public void setNextActionDate(String nextActionDate)
    {
        this.nextActionDate = nextActionDate;
    }
    
    /**
     * @return Returns the toleranceDays.
     */
    public String getToleranceDays()
    {
        return toleranceDays;
    }
    
    /**
     * @param toleranceDays The toleranceDays to set.
     */
    public void setToleranceDays(String toleranceDays)
    {
        this.toleranceDays = toleranceDays;
    }
    
    /**
     * @return Returns the countByDate.
     */
    public String getCountByDate()
    {
        return countByDate;
    }
    
    /**
     * @param countByDate The countByDate to set.
     */
    public void setCountByDate(String countByDate)
    {
        this.countByDate = countByDate;
    }
    
    /**
     * @return Returns the countByLocation.
     */
    public String getCountByLocation()
    {
        return countByLocation;
    }
    
    /**
     * @param countByLocation The countByLocation to set.
     */
    public void setCountByLocation(String countByLocation)
    {
        this.countByLocation = countByLocation;
    }
    
    /**
     * Method to reset the view properties
     */
    public void resetView()
    {
        // Returns the view to its starting state for a new template. The option collections
        // (countTypes, reasonTypes, locations, categorys, conditions) and allowFrequency are left
        // untouched, so their contents survive a reset.
        templateID                  = null;
        templateDescription         = null;
        pageNumber                  = 0;
        pageSize                    = 9;
        pageFull                    = false;
        lastPage                    = 1;
        disabled                    = false;
        allowOrderSave              = true;
        errorMessage                = "";
        entry                       = null;
        // A new list replaces the old one rather than clearing it. A collection obtained earlier
        // from getSearchProductDisplayers therefore keeps its contents.
        this.searchProductDisplayers   = new ArrayList();
        
        this.monday                 = null;
        this.tuesday                = null;
        this.wednesday              = null;
        this.thursday               = null;
        this.friday                 = null;
        this.saturday               = null;
        this.sunday                 = null;
        
        // After a reset, frequency, weeks and the date fields are empty strings. blindCount,
        // countByLocation, onThisDateOnly and the day flags are null. Readers cannot rely on one
        // form for "no value".
        this.frequency                  = "";
        this.weeks                      = "";
        this.nextActionDate             = "";
        this.countByDate                = "";
        this.toleranceDays              = "";
        this.blindCount                 = null;
        this.countByLocation            = null;
        this.onThisDateOnly             = null;
        
        // Only the selected values are cleared here; the matching option lists keep their entries.
        this.countType                  = "";
        this.reasonType                 = "";
        this.location                   = "";
        this.category                   = "";
        this.condition                  = "";
    }
    
}
