package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Product Item Selection FindView object
 * Form variables to hold Search criteria and List on Result screen.
 *
 * @struts.form name="productItemSelFindForm"
 */

public class ProductItemSelectionFindView extends BaseFindView {
    private Collection structuresList;  // Collection of ItemSelectionStructure objects for the grid on the Selection Page
    private String categorySearch;      // Holds the Category Search Textbox value
    /**
     * A primitive, so it starts at 0. Neither resetView nor reset clears it.
     */
    private int categorySelection;      // Holds the selection used with the Category Search


    /**
    * Getter for property categorySearch.
    * @return Value of property categorySearch.
    */
    public String getCategorySearch() {
        return categorySearch;
    }

    /**
    * Setter for property categorySearch.
    * @param categorySearch New value of property categorySearch.
    */
    public void setCategorySearch(String categorySearch) {
        this.categorySearch = categorySearch;
    }

    /**
    * Getter for property categorySelection.
    * @return Value of property categorySelection.
    */
    public int getCategorySelection() {
        return categorySelection;
    }

    /**
    * Setter for property categorySelection.
    * @param categorySelection New value of property categorySelection.
    */
    public void setCategorySelection(int categorySelection) {
        this.categorySelection = categorySelection;
    }

    /**
    * Gets the list of product structures to display to the user.
    * Never returns null; an empty list is created when none is set.
    * @return the structuresList of product structures to display to the user
    */
    public Collection getStructuresList() {

        if( this.structuresList == null ) this.structuresList = new ArrayList();
        return structuresList;

    }


    /**
    * Sets the list of product structures to display to the user
    * @param structuresList the structuresList of product structures to display to the user
    */
    public void setStructuresList(Collection structuresList) {

        // Null is accepted; getStructuresList then replaces it with a new empty list.
        this.structuresList = structuresList;

    }

/**
 Resets the form through the base class reset only.
 */
    @Override
    public void fullReset(ActionMapping mapping,HttpServletRequest hsr){
          // Because this calls the base reset directly, the selection and list are not cleared
          // here as they are in reset.
          super.reset(mapping,hsr);
    }
    /**
     * Clears the product search text, selection and list. The category search, category selection
     * and structures list are kept.
     */
    public void resetView(){
        setSearch(null);
        setSelection(null);
        setList( new ArrayList());
    }
    @Override
    public void reset(ActionMapping mapping,HttpServletRequest hsr){
        // The local fields are cleared before the base reset runs. The search text is left to the
        // base class.
        setSelection(null);
        setList( new ArrayList());
        super.reset(mapping,hsr);
    }
}
