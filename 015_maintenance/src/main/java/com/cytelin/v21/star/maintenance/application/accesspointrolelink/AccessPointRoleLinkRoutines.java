package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains utility methods relevant to the access point objects
 */
public class AccessPointRoleLinkRoutines
{

  /**
   * Store set details from the view to the DTO
   */
  public static void storeSetViewInDTO( AccessPointSetDTO dto, AccessPointSetView view)
  {
    
		dto.setName(view.getName());
		dto.setDescription(view.getDescription());
  }
  
  /**
   * Store access point details from the view to the DTO
   */
  public static void storeAPViewInDTO( AccessPointDTO dto, AccessPointAPView view)
  {
    dto.setToken(view.getToken());
    dto.setDescription(view.getDescription());
    // A ticked checkbox arrives as "on". Any other value, including null for an unticked box,
    // stores false.
    dto.setCacheable("on".equals(view.getCacheable()));
    dto.setHelpUrl(view.getHelpUrl());
  }
  
  /**
   * Store role link details from the view to the DTO
   */
  public static void storeRoleViewInDTO( AccessPointRoleLinkDTO dto, AccessPointRoleView view)
  {
    // Same checkbox rule for all four flags: only "on" means true.
    dto.setCreate("on".equals(view.getCreate()));
    dto.setRead("on".equals(view.getRead()));
    dto.setUpdate("on".equals(view.getUpdate()));
    dto.setDelete("on".equals(view.getDelete()));
  }

  /**
   * Store set DTO details into the view
   */
  public static void storeSetDTOInView( AccessPointSetDTO dto, AccessPointSetView view, HttpServletRequest request)
  {
    // A DTO with no key yet gives the view null rather than the string "null".
    if (dto.getPrimaryKey() == null)
    {
      view.setPrimaryKey(null);
    }
    else
    {
      view.setPrimaryKey(dto.getPrimaryKey().toString());
    }

    view.setName(dto.getName());
    view.setDescription(dto.getDescription());

    // Dates are formatted for display using the request, so the view holds them as text.
    view.setCreated(Dates.displayDateTime( request, dto.getCreated()));
    view.setModified(Dates.displayDateTime( request, dto.getModified()));

  }
  
  /**
   * Store access point DTO details into the view
   */
  public static void storeAPDTOInView( AccessPointDTO dto, AccessPointAPView view)
  {
    if (dto.getPrimaryKey() == null)
    {
      view.setPrimaryKey(null);
    }
    else
    {
      view.setPrimaryKey(dto.getPrimaryKey().toString());
    }

    view.setToken(dto.getToken());
    view.setDescription(dto.getDescription());

    view.setCacheable(dto.getCacheable()?"true":"false");
    view.setHelpUrl(dto.getHelpUrl());
  }
  
  /**
   * Store role link DTO details into the view
   */
  public static void storeRoleDTOInView( AccessPointRoleLinkDTO dto, AccessPointRoleView view)
  {
    // String concatenation turns a null key into the text "null", unlike storeSetDTOInView, which
    // keeps null.
    view.setAccessPointId(""+dto.getAccessPointId());
    view.setAccessPointToken(dto.getAccessPointToken());
    view.setAccessPointSetId(""+dto.getAccessPointSetId());
    view.setAccessPointSetName(dto.getAccessPointSetName());
    
    view.setRoleId(""+dto.getRoleId());
    view.setRoleCode(dto.getRoleCode());
    view.setRoleName(dto.getRoleName());
    
    view.setCreate(dto.getCreate()?"true":"false");
    view.setRead(dto.getRead()?"true":"false");
    view.setUpdate(dto.getUpdate()?"true":"false");
    view.setDelete(dto.getDelete()?"true":"false");
  }


}
