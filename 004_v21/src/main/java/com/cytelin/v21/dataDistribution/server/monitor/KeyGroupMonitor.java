/*
 * Sends key group, key set and key member changes to the org unit of the group at the top of each
 * chain. processChangeRequest walks the change data in order and hands each item to the handler
 * for its type. Actions 2 and 3 fetch the stored bean and emit it with code 4. Action 1 emits a
 * new empty bean, keyed by code or id, with code 1. Sets and members find their org unit by
 * climbing set to group, trying the store first and then entries in the same request, so a group
 * created alongside its sets and members can still be routed.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DKeyGroupData;
import com.cytelin.v21.codegen.server.DKeyMemberData;
import com.cytelin.v21.codegen.server.DKeySetData;
import com.cytelin.v21.iface.IDKeyGroup;
import com.cytelin.v21.iface.IDKeyGroupLookup;
import com.cytelin.v21.iface.IDKeyMemberLookup;
import com.cytelin.v21.iface.IDKeySet;
import com.cytelin.v21.iface.IDKeySetLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IKeyGroup;
import uk.co.calvanex.beanstore.posbase.IKeyGroupLookup;
import uk.co.calvanex.beanstore.posbase.IKeyMember;
import uk.co.calvanex.beanstore.posbase.IKeyMemberLookup;
import uk.co.calvanex.beanstore.posbase.IKeySet;
import uk.co.calvanex.beanstore.posbase.IKeySetLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class KeyGroupMonitor extends ChangeMonitor{
	
	/**
	 * Holds the resolved org unit between steps of processKeySet and processKeyMember. Because it
	 * is a field, it keeps its last value across items and requests, and that value is emitted
	 * when no source supplies a new one.
	 */
	BigDecimal targetId = null;
	/**
	 * Group id of the member's set, resolved in processKeyMember before the group lookup; it is
	 * shared across calls in the same way as targetId.
	 */
	BigDecimal keyGroupId = null;
	IKeyGroupLookup keyGroupLookup=null;
	IKeySetLookup keySetLookup =null ;
	IKeyMemberLookup keyMemberLookup = null;
	IKeyGroup keyGroup = null;
	IKeySet keySet = null;
	IKeyMember keyMember = null;
	IDKeyGroupLookup kGroupLookup = null;
	IDKeySetLookup kSetLookup = null;
	IDKeyMemberLookup kMemberLookup = null;
	@Override
	protected void initializeMonitor() throws VException {
		keyGroupLookup=(IKeyGroupLookup)getLookup("KeyGroupLookup");
		keySetLookup =(IKeySetLookup)getLookup("KeySetLookup");
		keyMemberLookup=(IKeyMemberLookup)getLookup("KeyMemberLookup");
		kGroupLookup=(IDKeyGroupLookup)getLookup("DKeyGroupLookup");
		kSetLookup =(IDKeySetLookup)getLookup("DKeySetLookup");
		kMemberLookup=(IDKeyMemberLookup)getLookup("DKeyMemberLookup");		
		
	}

	@Override
	protected void processChangeRequest(IChangeRequest req)	throws PosException, VException {

		
		if( !setMapping( getSystemClient() ) ) return;
		Object[] data  = req.getChanges();

		
		// Items are handled one by one in array order; an item that is none of the three types is
		// passed over.
		for (int i=0; i<data.length; i++){
			if (data[i] instanceof DKeyGroupData)
				processKeyGroup(data[i]);
			if (data[i] instanceof DKeySetData)
				processKeySet(data[i],data);
			if (data[i] instanceof DKeyMemberData)
				processKeyMember(data[i], data);
			
			}
	}

	private void processKeyGroup(Object kgData) throws PosException, VException {
		
		DKeyGroupData keyGroupData = (DKeyGroupData)kgData ;
		if((keyGroupData._action == 3)||(keyGroupData._action == 2)){
		keyGroup = keyGroupLookup.fetchEqual(keyGroupData.code);
		 if (keyGroup != null){
		   // Group data carries its own org unit, so no lookup is needed to find the target.
		   emitXML2(keyGroup, keyGroupData.orguId, 4);
		 
		 }
		 else
			 logNoData(keyGroupData.code,"KEY_GROUP");
		}
		if (keyGroupData._action == 1){
		  keyGroup = keyGroupLookup.fetchEmpty();
		  keyGroup.setCode(keyGroupData.code);
		  emitXML2(keyGroup, keyGroupData.orguId, 1);
		}
	}

	private void processKeySet(Object ksData, Object[] data) throws PosException, VException {
		IDKeyGroup kGroup = null;
		DKeySetData keySetData = (DKeySetData)ksData ;
		if((keySetData._action == 3)||(keySetData._action == 2)){
		  // The group is checked before the set, so a missing group logs KEY_GROUP and stops even
		  // when the set exists.
		  kGroup = kGroupLookup.fetchEqual(keySetData.keyGroupId);
		  keySet = keySetLookup.fetchEqual(keySetData.code);
		  if (kGroup == null){
			  logNoData("KeyGroup Id = "+keySetData.keyGroupId,"KEY_GROUP");
			  return;
		  }
		  if (keySet != null){
			  emitXML2(keySet, kGroup.getOrguId(), 4);
		  }
		  else
			  logNoData(keySetData.code,"KEY_SET");
		  }
		  if (keySetData._action == 1){
		    kGroup = kGroupLookup.fetchEqual(keySetData.keyGroupId);
		    if(kGroup == null)
		    {
		      // group not stored yet: take its org unit from this request's data
		      DKeyGroupData[] keyGroupData = null;
		      keyGroupData = (DKeyGroupData[])checkForDataTypes(data , DKeyGroupData.class);
		      for(int x=0;x<keyGroupData.length;x++)
		      {
		        // The first request group whose id matches supplies the org unit; if none matches,
		        // targetId keeps its earlier value.
		        if(keyGroupData[x].id.equals(keySetData.keyGroupId))
		        {
		          targetId = keyGroupData[x].orguId;
		          break;
		        }
		      }
		    }
			else{
		      targetId = kGroup.getOrguId();
			}
		    // The new set carries only its code and is emitted to the group's org unit.
		    keySet = keySetLookup.fetchEmpty();
		    keySet.setCode(keySetData.code);
		    emitXML2(keySet, targetId, 1);
		  }

	}
	
	private void processKeyMember(Object kmData, Object[] data) throws PosException, VException {
		DKeyMemberData keyMemberData = (DKeyMemberData)kmData ;
		IDKeySet kSet = null;
		IDKeyGroup kGroup = null;
		if((keyMemberData._action == 3)||(keyMemberData._action == 2)){
		  kSet = kSetLookup.fetchEqual(keyMemberData.keySetId);
		  if (kSet == null){
			  logNoData("KeySet Id = "+keyMemberData.keySetId,"KEY_SET");
			  return;
		  }
		  // Existing members are routed through set, then group, both taken from the store only.
		  kGroup = kGroupLookup.fetchEqual(kSet.getKeyGroupId());
		  keyMember = keyMemberLookup.fetchEqual(keyMemberData.id);
		  if (keyMember != null){
			  emitXML2(keyMember, kGroup.getOrguId(), 4);
		  }
		  else
		  {
			  String err = "KeyMember Id = "+keyMemberData.id;
			  logNoData(err,"KEY_MEMBER");
		  }
		  }
		  if (keyMemberData._action == 1){
		    kSet = kSetLookup.fetchEqual(keyMemberData.keySetId);
		    if(kSet == null)
		    {
		     // set not stored yet: take its group from this request's data
		     DKeySetData[] keySetData = null;
		     keySetData = (DKeySetData[])checkForDataTypes(data , DKeySetData.class);
		     for(int x=0;x<keySetData.length;x++)
		     {
		       if(keySetData[x].id.equals(keyMemberData.keySetId))
		       {
		         // Only the group id is taken here; the group's org unit is resolved next, again
		         // trying the store first.
		         keyGroupId = keySetData[x].keyGroupId;
		         break;
		       }
		     }
		    }
	        else{
		      keyGroupId = kSet.getKeyGroupId();
	         }
		    // Example: a member in set 7, where set 7 exists only in this request with group 3,
		    // and group 3 is stored with org unit 12, is sent to org unit 12.
		    kGroup = kGroupLookup.fetchEqual(keyGroupId);
		    if(kGroup == null)
		    {
		      // As in processKeySet, the group may arrive in this request; if no entry matches,
		      // targetId is left unchanged.
		      DKeyGroupData[] keyGroupData = null;
		      keyGroupData = (DKeyGroupData[])checkForDataTypes(data , DKeyGroupData.class);
		      for(int x=0;x<keyGroupData.length;x++)
		      {
		        if(keyGroupData[x].id.equals(keyGroupId))
		        {
		          targetId = keyGroupData[x].orguId;
		          break;
		        }
		      }
		    }
			else
		      targetId = kGroup.getOrguId();
		    keyMember = keyMemberLookup.fetchEmpty();
		    // New members are keyed by id, whereas new groups and sets are keyed by code.
		    keyMember.setId(keyMemberData.id);
		    emitXML2(keyMember, targetId, 1);
		  }

	}
	

}
