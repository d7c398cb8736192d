package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Form view for editing a template and its lines. The line list holds TemplateLineDisplayer
 * objects. resetList and resetView replace that list rather than clear it.
 */
public class TemplateView extends BaseValidatorView 
{
    private String templateID = null;   //Contains the contents of the template ID textbox
    private String templateDescription  = null; //Contains the contents of the template Name textbox
    private Collection list = new ArrayList();
    private int pageNumber              = 0;
    private int pageSize                = 13;
    private boolean pageFull            = false;
    private int lastPage                = 1;
    private boolean disabled            = false;//Flag to disable the view
    private boolean allowOrderSave      = true; //Allow the user to save the template
    private String errorMessage         = "";
    private String entry;
    
    //Handle a collection of product displayers
    private Collection searchProductDisplayers = new ArrayList();
    private boolean hideDeleteButton = false;
    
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
     * @return Returns the list.
     */
    public Collection getList() {
        return list;
    }
    /**
     * @param list The list to set.
     */
    public void setList(Collection list) {
        this.list = list;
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
     * @return Whether the delete button should be hidden
     */
    public boolean isHideDeleteButton()
    {
        return this.hideDeleteButton;
    }
    /**
     * @param hideDeleteButton The hideDeleteButton to set.
     */
    public void setHideDeleteButton(boolean hideDeleteButton)
    {
        this.hideDeleteButton = hideDeleteButton;
    }
    
    /**
     * Method to add a line to the existing list - this first checks to see if
     * the line already exists in the collection
     * @param line
     */
    public void addToList(TemplateLineDisplayer line)
    {
        // Duplicates are judged by TemplateLineDisplayer.equals through contains, which is a
        // linear scan. If an equal line is already present, the list is left unchanged and nothing
        // reports it.
        if (!this.list.contains(line))
        {
            this.list.add(line);
        }
    }
    
    /**
     * Method to remove a line from the existing list
     * @param templateLine - the line whose line ID identifies the line to remove
     * @return whether or not the remove has been successful
     */
    public boolean removeFromList(TemplateLineDisplayer templateLine)
    {
        boolean isRemoved = false;
        
        // Lines are matched by line ID only, so a displayer with the same ID is removed even if
        // its other fields differ. Only the first match is removed. With no match, or with an
        // empty list, the result is false.
        Iterator iter = this.list.iterator();
        while (iter.hasNext())
        {
            TemplateLineDisplayer lineDisplayer = (TemplateLineDisplayer)iter.next();
            if (((Object) lineDisplayer.getLineId()).equals(templateLine.getLineId()))
            {
                // Removal goes through the collection, not the iterator, so the loop must stop
                // here. Calling next() again on an ArrayList iterator after this would throw
                // ConcurrentModificationException.
                isRemoved = this.list.remove(lineDisplayer);
                break;
            }
        }
        
        return isRemoved;
    }
    
    /**
     * Method to reset the list of line displayers
     *
     */
    public void resetList()
    {
        // A fresh list is assigned, so a collection obtained from getList or passed to setList
        // earlier keeps its contents.
        this.list = new ArrayList();
    }
    
    /**
     * Method to reset the view properties
     */
    public void resetView()
    {
        templateID                  = null;
        templateDescription                 = null;
        // As in resetList, the line list and the product displayers are replaced with new lists
        // instead of being cleared.
        this.list                   = new ArrayList();
        pageNumber                  = 0;
        pageSize                    = 13;
        pageFull                    = false;
        lastPage                    = 1;
        disabled                    = false;
        allowOrderSave              = true;
        errorMessage                = "";
        entry                       = null;
        this.searchProductDisplayers   = new ArrayList();
    }
}
