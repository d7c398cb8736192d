package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

public abstract class BaseCentrallyHostedChangesProcess implements ICentrallyHostedChangesProcess
{
  public void findData( MessageResources resources, IOrganisationalUnitBE storeOu, CentrallyHostedChangesView view ) throws Exception
  {
    // The filters are read from the view before the view is changed, then passed to the subclass's
    // getData.
    String weekNumber    = view.getWeekNumber();
    String productStatus = view.getProductStatus();
    String productGroup  = view.getProductGroup();
    
    view.setScreenTitle( getScreenTitle( resources ) );
    
    // getData must not return null. An empty collection gives an empty displayed list.
    Collection data = getData( storeOu, weekNumber, productStatus, productGroup );
    
    Collection      displayRecords = new ArrayList();
    Iterator        records      = data.iterator();
    
    while( records.hasNext() )
    {
      CentrallyHostedChangesData chc       = (CentrallyHostedChangesData)records.next();
      CentrallyHostedChangesDisplayer    display = new CentrallyHostedChangesDisplayer( chc, view.getMarginDisplayType() );
    
      // The source must be the same data object, because updateData reads it back through
      // getSource to price the row.
      display.setSource( chc );
      
      displayRecords.add( display );
    }
    // Replaces the whole list. Its entries are displayers, and updateData and the update
    // controllers cast them to that type.
    view.setList( displayRecords );
  }
  
  /**
   * Method used to updates all records within the list which are ticked with the 
   * calculated price based on the entered Margin.
   * @param c   The collection of records to update
   * @param enteredMargin   The Margin to used in the calculation of the new price
   * @throws Exception  
   */
  public void updateData( HttpServletRequest request, Collection c, String enteredMargin ) throws Exception
  {
    // A pack quantity of 1 is used for every row priced here.
    BigDecimal     fullPackQty = new BigDecimal( "1" );
    
    // Update the retail price for all records for which "change" is ticked, by applying the new margin
    for( Iterator i = c.iterator(); i.hasNext(); )
    {
      CentrallyHostedChangesDisplayer row = (CentrallyHostedChangesDisplayer) i.next();
  
      if( row.isSelected() )
      {
        CentrallyHostedChangesData data = (CentrallyHostedChangesData) row.getSource();
        // new BigDecimal throws on blank or non-numeric margin text, but only when at least one
        // row is ticked. The price service is created once per ticked row.
        row.setNewRetailPrice( PriceServiceHome.create().calculateRetailPrice( data.isTaxIncluded(), false, 
            new BigDecimal( enteredMargin ), data.getCostPrice(), data.getCaseSize(), data.getVatRate(), fullPackQty ) );
        row.setNewMargin( new BigDecimal( enteredMargin ) );
      }
    }
  }
  
  /**
   * Method used to updates all records within the list which are ticked, using only
   * the first entered Margin
   * @param c   The collection of records to update
   * @param enteredMarginMin   The Margin to used in the calculation of the new price
   * @param enteredMarginMax   Not used
   * @throws Exception  
   */
  public void updateData( HttpServletRequest request, Collection c, String enteredMarginMin, String enteredMarginMax ) throws Exception
  {
    // Only the minimum margin is applied. The maximum is ignored.
    updateData( request, c, enteredMarginMin );
  }
  
  protected abstract Collection getData( IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, String productGroup ) throws Exception;
}
