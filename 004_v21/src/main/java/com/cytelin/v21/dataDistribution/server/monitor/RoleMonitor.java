/*
 * Distributes a role change together with the operators linked to that role. processChangeRequest
 * takes the DRoleData record from the request and emits the matching user role. It then emits one
 * operator for each linked app user, mapping the app user id to a login name and the login name to
 * an operator. For a new role (action code 1) the links come from the DAppUserRoleLinkData records
 * in the request; for other codes they are the stored links fetched by role id. initializeMonitor
 * must run first to fill the lookups.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAppUserRoleLinkData;
import com.cytelin.v21.codegen.server.DRoleData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserLookup;
import com.cytelin.v21.iface.IDAppUserRoleLink;
import com.cytelin.v21.iface.IDAppUserRoleLinkBoKeyLookup;
import com.cytelin.v21.iface.IDAppUserRoleLinkLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IOperator;
import uk.co.calvanex.beanstore.posbase.IOperatorLookup;
import uk.co.calvanex.beanstore.posbase.IUserRole;
import uk.co.calvanex.beanstore.posbase.IUserRoleByNameLookup;
import uk.co.calvanex.beanstore.posbase.IUserRoleLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class RoleMonitor extends ChangeMonitor 
{
    IUserRoleLookup             userRoleLookup = null;
    IUserRoleByNameLookup       userRoleByNameLookup = null;
    IOperatorLookup             operatorLookup = null;
    IDAppUserRoleLinkLookup     appUserRoleLinkLookup = null;
    IDAppUserLookup             appUserLookup = null;
    IDAppUserRoleLinkBoKeyLookup    appUserRoleLinkBoKeyLookup = null;

    protected void initializeMonitor() throws VException 
    {
        userRoleLookup              = (IUserRoleLookup)      getLookup("UserRoleLookup");
        userRoleByNameLookup        = (IUserRoleByNameLookup) getLookup("UserRoleByNameLookup");
        operatorLookup              = (IOperatorLookup)      getLookup("OperatorLookup");
        appUserRoleLinkLookup       = (IDAppUserRoleLinkLookup) getLookup("DAppUserRoleLinkLookup");
        appUserLookup               = (IDAppUserLookup)     getLookup("DAppUserLookup");
        appUserRoleLinkBoKeyLookup  = (IDAppUserRoleLinkBoKeyLookup) getLookup("DAppUserRoleLinkBoKeyLookup");
    }

    protected void processChangeRequest(IChangeRequest request)
        throws PosException, VException 
    {
        BigDecimal      ausrId = null;
        BigDecimal      roleId = null;
        IUserRole       userRole = null;
        IOperator       op = null;
        Object[]        data;
        data    = request.getChanges();
        String opCode = null;
        String roleCode = null;


        BigDecimal orgUnit = getSystemClient();
        // If setMapping rejects the system client, the request is dropped with nothing emitted.
        if(!setMapping(orgUnit))     { return; }

        DRoleData roleData = null;
        DAppUserRoleLinkData[] roleLinkData = null;

        roleData = (DRoleData) checkForDataType(data,DRoleData.class );
        roleCode = (roleData == null) ? null : roleData.code;

        IDAppUserRoleLink[] bo_links = null;
        
        if (roleData == null) 
        {
        	// No role in the request: fetch only the operator role links
        	roleLinkData = (DAppUserRoleLinkData[]) checkForDataTypes(data, DAppUserRoleLinkData.class);
        }
        else 
        {               
            // A new role is built empty and named by the role code. Otherwise the role is looked
            // up by name and used only when exactly one match comes back, so zero or several
            // matches end in logNoData.
            if (roleData._action == 1)
            {
                userRole  = userRoleLookup.fetchEmpty();
                userRole.setName(roleCode);
            }
            else
            {
                IUserRole[] userRoles;
                userRoles = userRoleByNameLookup.fetchByName(roleCode);
                if(userRoles!=null && userRoles.length == 1) userRole = userRoles[0];
            }
            
            if(userRole == null) {              
                logNoData(roleData.code, "ROLE");
            }
            else
            {
                // The record's own action code is passed on, both for the role here and for each
                // operator emitted below.
                emitXML2(userRole, orgUnit, roleData._action);
            }

            roleId = roleData.id;
            roleLinkData = (DAppUserRoleLinkData[]) checkForDataTypes(data, DAppUserRoleLinkData.class);
            // These stored links for the role id drive the operator resend for every action other
            // than 1.
            bo_links = appUserRoleLinkBoKeyLookup.fetchByRole(roleId); 
        }
        
        
        // A new role has no stored links yet, so its operators come from the link records sent in
        // the same request. An empty list, a link with no app user or an unknown app user aborts
        // the request with VException.
        if (roleData!=null && roleData._action == 1)
        {
            if(roleLinkData.length == 0) throw new VException("No valid data received");
        
            for(int i=0;i< roleLinkData.length; i++) 
            {
              ausrId = roleLinkData[i].appUser;      

              if(ausrId == null) throw new VException("No valid data received");
                            
              IDAppUser appUsers = null;
              appUsers = appUserLookup.fetchEqual(ausrId);
              if(appUsers == null) throw new VException("No valid data received");

              opCode = appUsers.getLoginName();

              // Operators are keyed by login name; a missing operator is only logged, so the
              // remaining links are still processed.
              op = operatorLookup.fetchEqual(opCode);
              if(op==null)
              {
                  logNoData(opCode, "ROLEMonitor - OPERATOR");
              }
              else
              {
                  emitXML2(op,orgUnit, roleData._action);
              }
            }
        }
        else
        {
          if(bo_links == null || bo_links.length ==0) 
          {
              // no linked operators to re-send
          } 
          else 
          {
	          // Applies the same mapping as above, from app user id to login name to operator, but
	          // over the stored links.
	          for(int x=0;x < bo_links.length; x++ )
	          {
	              ausrId = bo_links[x].getAppUser();
	
	              if(ausrId == null) throw new VException("No valid data received");
	
	              IDAppUser appUsers = null;
	              appUsers = appUserLookup.fetchEqual(ausrId);
	              if(appUsers==null) throw new VException("No valid data received");
	
	              opCode = appUsers.getLoginName();
	
	              op = operatorLookup.fetchEqual(opCode);
	              if(op==null)
	              {
	                  logNoData(opCode,"ROLEMonitor - OPERATOR");
	              }
	              else
	              {
	                  emitXML2(op,orgUnit, roleData._action);
	              }
	          }
          }
        }
    }

}
