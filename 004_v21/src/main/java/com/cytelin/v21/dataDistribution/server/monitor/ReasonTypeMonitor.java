/*
 * Turns the change records of a request into emitted beanstore objects for reason types, reasons,
 * sub-reasons and reason actions. initializeMonitor must run first, because it fills the lookup
 * fields that processChangeRequest reads. For each record, processChangeRequest builds an empty
 * object for action code 1 or fetches the stored one by its key, then passes it to emitXML2, or
 * calls logNoData when the fetch returns null. Reasons and sub-reasons are keyed through their
 * parent, so the parent is resolved first, either from the IDReasonTypeLookup or IDReasonLookup or
 * from a record in the same request.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.db.IDReasonLookup;
import com.cytelin.v21.codegen.db.IDReasonTypeLookup;
import com.cytelin.v21.codegen.server.DReasonActionData;
import com.cytelin.v21.codegen.server.DReasonData;
import com.cytelin.v21.codegen.server.DReasonTypeData;
import com.cytelin.v21.codegen.server.DSubReasonData;
import com.cytelin.v21.iface.IDReason;
import com.cytelin.v21.iface.IDReasonType;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IReason;
import uk.co.calvanex.beanstore.posbase.IReasonAction;
import uk.co.calvanex.beanstore.posbase.IReasonActionIdLookup;
import uk.co.calvanex.beanstore.posbase.IReasonActionLookup;
import uk.co.calvanex.beanstore.posbase.IReasonActionReasonLookup;
import uk.co.calvanex.beanstore.posbase.IReasonLookup;
import uk.co.calvanex.beanstore.posbase.IReasonType;
import uk.co.calvanex.beanstore.posbase.IReasonTypeLookup;
import uk.co.calvanex.beanstore.posbase.ISubReason;
import uk.co.calvanex.beanstore.posbase.ISubReasonLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class ReasonTypeMonitor extends ChangeMonitor
{
  private IReasonTypeLookup reasonTypeLookup;
  /**
   * Holds the last reason type built or fetched; it is overwritten for each matching record and
   * read only within that loop pass, as are reason and subReason below.
   */
  private IReasonType reasonType = null;

  private IReasonLookup     reasonLookup;
  private IReason           reason = null;

  private ISubReasonLookup  subReasonLookup;
  private ISubReason        subReason = null;

  private IReasonActionIdLookup     reasonActionIdLookup;
  private IReasonActionReasonLookup reasonActionResLookup;
  private IReasonActionLookup       reasonActionLookup;
  /**
   * Result of the latest fetchById; only its first element is emitted.
   */
  private IReasonAction[]           reasonActions = null;

  /**
   * Map an id carried by a change record to the type or reason code that the beanstore lookups are
   * keyed by.
   */
  private IDReasonTypeLookup  idReasonTypeLookup;
  private IDReasonLookup      idReasonLookup;
    
  /**
   * Resolves each lookup by its registered name; a cast throws ClassCastException if a name maps
   * to a lookup of another type.
   */
  protected void initializeMonitor() throws VException
    {
      reasonTypeLookup = (IReasonTypeLookup) getLookup("ReasonTypeLookup");
      reasonLookup     = (IReasonLookup)     getLookup("ReasonLookup");
      subReasonLookup  = (ISubReasonLookup)  getLookup("SubReasonLookup");

      reasonActionIdLookup  = (IReasonActionIdLookup)  getLookup("ReasonActionIdLookup");
      reasonActionResLookup = (IReasonActionReasonLookup) getLookup("ReasonActionReasonLookup");
      reasonActionLookup    = (IReasonActionLookup) getLookup("ReasonActionLookup");

      idReasonTypeLookup    = (IDReasonTypeLookup) getLookup("DReasonTypeLookup");
      idReasonLookup        = (IDReasonLookup)     getLookup("DReasonLookup");
    }

  protected void processChangeRequest(IChangeRequest request)
                  throws PosException, VException
    {
      // If setMapping rejects the system client, the whole request is dropped before any record is
      // looked at.
      BigDecimal sysClient = getSystemClient();
      if(!setMapping(sysClient))     { return; }
      Object[]          data;
      // Records are handled in array order; a record that matches none of the four data classes is
      // skipped.
      data              = request.getChanges();

      int i;

      for(i=0; i<data.length; i++)
      {
        if (data[i] instanceof DReasonTypeData)
        {
          DReasonTypeData dReasonType = (DReasonTypeData)data[i];

          // Action code 1 emits an empty reason type that carries only the type code, so no stored
          // row is needed; any other code fetches by type and passes the record's own action code
          // on.
          if (dReasonType._action == 1)
          {
              reasonType  = reasonTypeLookup.fetchEmpty();
              reasonType.setReasonType(dReasonType.type);
              emitXML2(reasonType, sysClient, 1);
          }
          else
          {
              reasonType  = reasonTypeLookup.fetchEqual(dReasonType.type);
              if(reasonType!=null) emitXML2(reasonType, sysClient, dReasonType._action);
              else                 logNoData(""+dReasonType.type,"REASON_TYPE");
          }
        }

        else if (data[i] instanceof DReasonData)
        {
          DReasonData dReason     = (DReasonData)data[i];
          IReasonType iType       = null;
          // The record gives its type as an id; mapping it through idReasonTypeLookup yields the
          // type code that reasonTypeLookup is keyed by.
          IDReasonType type       = idReasonTypeLookup.fetchEqual(dReason.reasonType);

          // When the id is not stored yet, the type is searched among the DReasonTypeData records
          // of this same request, matched on id; if several match, the last one wins, and if none
          // matches, iType stays null.
          if ( type == null)
          {
            Object[]    data2 = null;
            data2 = request.getChanges();

            for(int x=0; x<data.length; x++)
            {
              if (data2[x] instanceof DReasonTypeData)
              {
                DReasonTypeData dReasonType = (DReasonTypeData)data2[x];
                if (dReasonType.id.equals(dReason.reasonType))
                  iType   = reasonTypeLookup.fetchEqual(dReasonType.type);
              }
            }
          }
          else
            iType   = reasonTypeLookup.fetchEqual(type.getType());

          // Unlike reason types, any action other than 1 is emitted with code 4, and the fetch key
          // is the pair of type and reason code.
          if (dReason._action == 1)
          {
              reason  = reasonLookup.fetchEmpty();
              reason.setReasonCode(dReason.reasonCode);
              reason.setReasonType(iType);
              emitXML2(reason, sysClient, 1);
          }
          else
          {
              reason = reasonLookup.fetchEqual(iType, dReason.reasonCode);
              if(reason!=null) emitXML2(reason, sysClient, 4);
              else         logNoData(""+dReason.id,"REASON");
          }
        }

        else if (data[i] instanceof DSubReasonData)
        {
          IDReasonType  idReasonType  = null;
          IReasonType   iReasonType   = null;
          IReason       iReason       = null;
          BigDecimal    reasonTypeId  = null;
          String        reasonCode    = null;

          DSubReasonData dSubReason = (DSubReasonData)data[i];
          // A sub-reason points to its reason by id, so the reason code and the reason type id
          // must both be recovered before the parent IReason can be fetched.
          IDReason reason= idReasonLookup.fetchEqual(dSubReason.reason);

          // Falls back to DReasonData records of the same request, matched on id; with no match,
          // reasonCode and reasonTypeId stay null.
          if ( reason == null)
          {
            Object[]    data2 = null;
            data2 = request.getChanges();
            for(int x=0; x<data.length; x++)
            {
              if (data2[x] instanceof DReasonData)
              {
                DReasonData  dReason  = (DReasonData)data2[x];
                if (dReason.id.equals(dSubReason.reason))
                {
                  reasonCode    = dReason.reasonCode;
                  reasonTypeId  = dReason.reasonType;
                }
              }
            }
          }
          else
          {
            reasonCode    = reason.getReasonCode();
            reasonTypeId  = reason.getReasonType();
          }
          // The type id is resolved the same way as for reasons: the stored id first, then the
          // DReasonTypeData records of this request.
          idReasonType = idReasonTypeLookup.fetchEqual(reasonTypeId);
          if (idReasonType != null)
            iReasonType  = reasonTypeLookup.fetchEqual(idReasonType.getType());
          else
          {
            for(int x=0; x<data.length; x++)
            {
              if (data[x] instanceof DReasonTypeData)
              {
                DReasonTypeData dReasonType = (DReasonTypeData)data[x];
                if (dReasonType.id.equals(reasonTypeId))
                  iReasonType = reasonTypeLookup.fetchEqual(dReasonType.type);
              }
            }
          }
          // The parent reason is fetched for every action, including action 1, where it is
          // attached to the new empty sub-reason.
          iReason      = reasonLookup.fetchEqual(iReasonType,reasonCode);

          if (dSubReason._action == 1)
          {
              subReason = subReasonLookup.fetchEmpty();
              subReason.setReason(iReason);
              subReason.setSubReasonCode(dSubReason.code);
              emitXML2(subReason, sysClient, 1);
          }
          else
          {
              subReason = subReasonLookup.fetchEqual(iReason, dSubReason.code);
              if(subReason!=null) emitXML2(subReason, sysClient, 4);
              else      logNoData(""+dSubReason.id,"SUB_REASON");
          }
        }
        

        else if (data[i] instanceof DReasonActionData) 
        {
            // Reason actions are emitted to the org unit given in the record, not to the system
            // client.
            DReasonActionData dReasonAction = (DReasonActionData)data[i];
            BigDecimal orgUnitId     = dReasonAction.orgUnitId;
            BigDecimal old_orgUnitId = dReasonAction.old_orgUnitId;
            IReasonAction resAction  = null;

            // Actions 3 and 2 both resend the first stored reason action for the id, with code 4,
            // to the current org unit.
            if (dReasonAction._action == 3)
            {
                reasonActions   = reasonActionIdLookup.fetchById(dReasonAction.id);
                if (reasonActions != null)
                {
                    emitXML2(reasonActions[0], orgUnitId, 4);
                }
                else
                    logNoData(""+dReasonAction.id,"REASON_ACTION");
            }
            else if (dReasonAction._action == 2)
            {
                reasonActions   = reasonActionIdLookup.fetchById(dReasonAction.id);
                if (reasonActions != null)
                {
                    emitXML2(reasonActions[0], orgUnitId, 4);
                }
                else
                    logNoData(""+dReasonAction.id,"REASON_ACTION");

                // When the org unit changed, an empty reason action carrying only the id is also
                // emitted with code 1 to the previous org unit. For example, orgUnitId 20 and
                // old_orgUnitId 10 give a code 4 emit to 20 and a code 1 emit to 10.
                if (!orgUnitId.equals(old_orgUnitId))
                {
                    resAction = reasonActionLookup.fetchEmpty();
                    resAction.setId(dReasonAction.id);
                    emitXML2(resAction, old_orgUnitId, 1 );
                }
            }
            else if (dReasonAction._action == 1)
            {
                // Action 1 sends an empty reason action that carries only the id, with no fetch;
                // any action code other than 1, 2 or 3 emits nothing.
                resAction = reasonActionLookup.fetchEmpty();
                resAction.setId(dReasonAction.id);
                emitXML2(resAction, orgUnitId, 1);
            }
        }
      }
    }
}
