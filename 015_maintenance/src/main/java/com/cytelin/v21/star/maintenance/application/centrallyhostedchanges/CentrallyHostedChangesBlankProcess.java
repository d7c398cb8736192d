package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * <p>
 * Screen process for when no screen is associated with the business selection
 * </p>
 */
public class CentrallyHostedChangesBlankProcess implements ICentrallyHostedChangesProcess
{
  public String getScreenTitle( MessageResources resources )
  {
    // No screen is tied to this selection, so the title is empty. findData, processData and both
    // updateData overloads leave the view and the list untouched. Picking this process therefore
    // shows nothing and changes nothing.
    return "";
  }

  /**
   * Dummy method as no data needs to be initialised
   */
  public void findData( MessageResources messageResources, IOrganisationalUnitBE storeOu, CentrallyHostedChangesView view ) throws Exception
  {
    // Do nothing
  }

  /**
   * Dummy method as no data needs to be processed
   */
  public void processData( HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer ) throws Exception
  {
    // Do nothing
  }

  /**
   * Dummy method as nothing to be done when executing a recalculation 
   */
  public void updateData( HttpServletRequest request, Collection c, String enteredMargin ) throws Exception
  {
    // Do nothing
  }

  /**
   * Dummy method as nothing to be done when executing a recalculation 
   */
  public void updateData( HttpServletRequest request, Collection c, String enteredMargin1, String enteredMargin2 ) throws Exception
  {
    // Do nothing
  }
}
