package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAppUserData;
import com.cytelin.v21.codegen.server.DAppUserRoleLinkData;
import com.cytelin.v21.codegen.server.DPersonData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserLookup;
import com.cytelin.v21.iface.IDAppUserPersonLookup;
import com.cytelin.v21.iface.IDAppUserRoleLinkLookup;
import com.cytelin.v21.iface.IDPersonLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IOperator;
import uk.co.calvanex.beanstore.posbase.IOperatorLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class OperatorMonitor extends ChangeMonitor
{
  IOperatorLookup lookup = null;
  IDAppUserPersonLookup appUserPersonLookup = null;
  IDAppUserLookup appUserLookup = null;
  IDAppUserRoleLinkLookup roleLinkLookup = null;
  IDPersonLookup personLookup = null;

  /**
   * Resolves the lookups by name into the fields. The fields start as null, so this must run
   * before any change request is processed.
   */
  protected void initializeMonitor() throws VException
  {
    lookup = (IOperatorLookup)getLookup("OperatorLookup");
    appUserLookup = (IDAppUserLookup)getLookup("DAppUserLookup");
    appUserPersonLookup = (IDAppUserPersonLookup)getLookup("DAppUserPersonLookup");
    roleLinkLookup = (IDAppUserRoleLinkLookup) getLookup("DAppUserRoleLinkLookup");
    personLookup = (IDPersonLookup) getLookup("DPersonLookup");
  }

  /**
   * Picks the first matching row type in a fixed order: app user, then person, then role link. A
   * request with none of these is ignored.
   */
  protected void processChangeRequest(IChangeRequest request) throws PosException, VException
  {
    IOperator op = null;
    // Get rows from change request
    Object[] data = request.getChanges();
    // The org unit emitted with every operator is always the system client, even when the mapping
    // below is set from a user's home org unit.
    BigDecimal orgUnit = getSystemClient();
    String loginName = null;
    // Get DAppUserData row from change request
    DAppUserData appUser = null;
    DPersonData person = null;
    DAppUserRoleLinkData roleLink = null;
    appUser = (DAppUserData)checkForDataType(data, DAppUserData.class);
    if (appUser == null)
    {
      person = (DPersonData)checkForDataType(data, DPersonData.class);
      IDAppUser users[] = null;
      if (person == null)
      {
        // Get role link data
        roleLink = (DAppUserRoleLinkData) checkForDataType(data, DAppUserRoleLinkData.class);
        IDAppUser user = null;
        if (roleLink == null)
        {
          return;
        }
        // A role link change always emits the operator with action 2, whatever action the link row
        // carries.
        user = appUserLookup.fetchEqual(roleLink.appUser);
        if (user == null)
        {
          return;
        }
        boolean mappingSet = false;
        // A user with no home org unit is mapped through the system client. If the mapping fails,
        // nothing is emitted and nothing is logged.
        if (user.getOrguIdHome() == null)
        {
          mappingSet = setMapping(getSystemClient());
        }
        else
        {
          mappingSet = setMapping(user.getOrguIdHome());
        }
        if (mappingSet)
        {
          // Get the actual operator data
          op=lookup.fetchEqual(user.getLoginName());

          if (op == null)
            logNoData(user.getLoginName(), "OPERATOR");
          else
            emitXML2(op, orgUnit, 2);
        }
        return;
      }
      // Get Change Request Users
      users = appUserPersonLookup.fetchByPerson(person.id);

      // A person linked to no users emits nothing.
      for (int y =0; y< users.length; y++)
      {
        // Person action 1: send only the operator code of each associated user
        if (person._action == 1)
        {
          // Get an empty operator from the operator lookup
          op = lookup.fetchEmpty();
          op.setOperatorCode(users[y].getLoginName());
          emitXML2(op, orgUnit, person._action);
        }
        else
        {
          // Get the operator from the operator lookup
          boolean mappingSet=false;
          if (users[y].getOrguIdHome() == null)
          {
            mappingSet = setMapping(getSystemClient());
          }
          else
          {
            mappingSet = setMapping(users[y].getOrguIdHome());
          }
          if (mappingSet)
          {
          op = lookup.fetchEqual(users[y].getLoginName());

          if (op == null)
             logNoData(users[y].getLoginName(), "OPERATOR");
           else
             emitXML2(op, orgUnit, person._action);
          }
        }
      }
      return;
    }
    else
    {
      // Only the operator code is sent, as in the person branch.
      if (appUser._action == 1)
      {
        op = lookup.fetchEmpty();
        op.setOperatorCode(appUser.loginName);

        emitXML2(op, orgUnit, appUser._action);
      }
      else
      {
        int action = appUser._action;
        if (action == 2)
        {
          // Is the running org a hospital or a clinic
          // In case of clinic - if the org_unit_home is null
          // or is the same as the Clinic is relevant
          // If the hospital is the org unit home
          // the operator is relevant to te hospital only.
          // When a clinic is shared as the running organisation to a client in
          // a clinic for which the org unit home id is the hospital, the
          // the system will treat as though the operator was being deactivated
          // for a change to the hospital
          // In this case rather than 2, we pump 1 and 3 to the client in order to
          // both delete and create the operator at the client side
          int runningOrgType = getOrgType(getRunningOrguId());
          // A null home org unit counts as relevant to every running org.
          boolean currentHomeOkay = false;
          if (appUser.orguIdHome == null)
            currentHomeOkay = true;
          else
          {
            int homeOrgType = getOrgType(appUser.orguIdHome);
            if (homeOrgType == 2 &&
                runningOrgType == 2)
            {
              currentHomeOkay = getRunningOrguId().equals(appUser.orguIdHome);
            }
            else if (homeOrgType == 1)
            {
              if (runningOrgType == 2)
              {
                // A type 2 running org accepts a type 1 home only when that home is its parent.
                // Other pairings of types stay false.
                currentHomeOkay = orgUnitCache.getOrguParentId(getRunningOrguId()).equals(appUser.orguIdHome);
              }
              else if (runningOrgType == 1)
              {
                currentHomeOkay = getRunningOrguId().equals(appUser.orguIdHome);
              }
            }
          }

          boolean oldHomeOkay = false;
          if (appUser.old_orguIdHome == null)
            oldHomeOkay = true;
          else
          {
            int homeOrgType = getOrgType(appUser.old_orguIdHome);
            if (homeOrgType == 2 &&
                runningOrgType == 2)
            {
              oldHomeOkay = getRunningOrguId().equals(appUser.old_orguIdHome);
            }
            else if (homeOrgType == 1)
            {
              if (runningOrgType == 2)
              {
                oldHomeOkay = orgUnitCache.getOrguParentId(getRunningOrguId()).equals(appUser.old_orguIdHome);
              }
              else if (runningOrgType == 1)
              {
                oldHomeOkay = getRunningOrguId().equals(appUser.old_orguIdHome);
              }
            }
          }
          // Moving out of relevance sends only the operator code with action 1, then stops.
          if (oldHomeOkay && !currentHomeOkay)
          {
            // Get the user to send the message to the client
            op = lookup.fetchEmpty();
            op.setOperatorCode(appUser.loginName);
            emitXML2(op, orgUnit, 1);
            return;
          }
          else if (!oldHomeOkay && currentHomeOkay)
          {
            // Moving into relevance sends action 3 instead of 2. Any other pairing of old and
            // current relevance keeps action 2.
            action = 3;
          }
        }

        // The mapping follows the current home org unit, whether the action is 2 or 3.
        boolean mappingSet=false;
        if (appUser.orguIdHome == null)
        {
          mappingSet = setMapping(getSystemClient());
        }
        else
        {
          mappingSet = setMapping(appUser.orguIdHome);
        }
        if (mappingSet)
        {
        // Get the user to send the message to the client
        op = lookup.fetchEqual(appUser.loginName);
        if (op == null)
           logNoData(appUser.loginName, "OPERATOR");
         else
           emitXML2(op, orgUnit, action);
      }
    }
  }
  }
}
