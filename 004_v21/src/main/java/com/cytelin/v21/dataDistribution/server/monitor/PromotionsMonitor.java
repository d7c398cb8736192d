/*
 * Turns a change request on promotion data into outgoing rows per organisational unit. It runs
 * five phases over the request's changed records: the promotion itself, its unit allocations, its
 * sets, its rules and its members. Each phase picks its record type out of the request and finds
 * the units the promotion is allocated to. It either fetches the current row, sent via emitXML2
 * with a numeric code only when setMapping accepts the unit, or builds a key-only row for a
 * deletion. The promotionProcessed flag, set in phase 1, tells phase 2 the promotion row was
 * already sent, and a promotion deletion in phase 1 ends the request.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPromAllocatedOrguData;
import com.cytelin.v21.codegen.server.DPromMemberData;
import com.cytelin.v21.codegen.server.DPromSetData;
import com.cytelin.v21.codegen.server.DPromotionData;
import com.cytelin.v21.codegen.server.DPromotionRulesData;
import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguBoKeyLookup;
import com.cytelin.v21.iface.IDPromAllocatedOrguLookup;
import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberLookup;
import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetLookup;
import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.promotions.iface.IPromotion;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionExMember;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionExMemberLookup;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionLookup;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionMember;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionMemberLookup;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionSet;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionSetLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
*	Change monitor for Promotions
*/
public class PromotionsMonitor extends ChangeMonitor {


	/**
	 * Lookups for the rows that are sent: promotions, sets and members are either fetched by key
	 * or created blank with fetchEmpty and filled with key fields for deletions.
	 */
	IPromotionLookup				promotionLookup					= null;
	IPromotionSetLookup				promotionSetLookup				= null;
	IPromotionMemberLookup			promotionMemberLookup			= null;
	/**
	 * Scratch slots overwritten by every fetch in every phase; each method assigns them before
	 * reading, so they carry nothing from one use to the next.
	 */
	IPromotion						promotion						= null;
	IPromotionSet					promotionSet					= null;
	IPromotionMember				promotionMember					= null;

	/**
	 * Excluded members travel as ex-member rows, which are keyed additionally by the parent member
	 * id.
	 */
	IPromotionExMember				promotionExMember				= null;
	IPromotionExMemberLookup		promotionExMemberLookup			= null;

	/**
	 * Lookups over the source records: allocation links by promotion id, allocation rows by query,
	 * and promotions, sets and members by id or by query.
	 */
	IDPromAllocatedOrguBoKeyLookup	promAllocatedOrguBoKeyLookup	= null;
	IDPromAllocatedOrguLookup		promAllocatedOrguLookup			= null;
	IDPromotionLookup				promLookup						= null;
	IDPromSetLookup					promSetLookup					= null;
	IDPromMemberLookup				promMemberLookup				= null;
	
	
	/**
	 * Set by phase 1 when the request carries a promotion record; processInsertPhase2 and
	 * processUpdatePhase2 then skip resending the promotion row and its descendant links.
	 */
	boolean promotionProcessed = false;


	/**
	 *	Get lookups to the promotion bean store
	 */
	protected void initializeMonitor()
		throws VException
	{
		// Each lookup is fetched by name and cast, so a name bound to an object of another type
		// fails here with ClassCastException.
		promotionLookup					= (IPromotionLookup)				getLookup("PromotionLookup");
		promotionSetLookup				= (IPromotionSetLookup)				getLookup("PromotionSetLookup");
		promotionMemberLookup			= (IPromotionMemberLookup)			getLookup("PromotionMemberLookup");
		promotionExMemberLookup			= (IPromotionExMemberLookup)		getLookup("PromotionExMemberLookup");
		promAllocatedOrguBoKeyLookup	= (IDPromAllocatedOrguBoKeyLookup)	getLookup("DPromAllocatedOrguBoKeyLookup");
		promAllocatedOrguLookup			= (IDPromAllocatedOrguLookup)		getLookup("DPromAllocatedOrguLookup");
		promLookup						= (IDPromotionLookup)				getLookup("DPromotionLookup");
		promSetLookup					= (IDPromSetLookup)					getLookup("DPromSetLookup");
		promMemberLookup				= (IDPromMemberLookup)				getLookup("DPromMemberLookup");
	} // initializeMonitor


	/**
	 *	Process the changes of a request in phases, stopping when a phase returns false
	 */
	protected void processChangeRequest(IChangeRequest changeRequest)
		throws PosException, VException
	{
		// Cleared first because the field outlives a request; a stale true from the previous
		// request would make phase 2 skip the promotion row.
		promotionProcessed = false;
		Object[] data = changeRequest.getChanges();

		// Phase 1 returns false only for a promotion deletion, so phases 2 to 5 never run for a
		// deleted promotion; phases 2 to 4 always return true, and phase 5's result is ignored.
		if (!processPhase1(data))
			return;

		if (!processPhase2(data))
			return;

		if (!processPhase3(data))
			return;

		if (!processPhase4(data))
			return;
	
		processPhase5(data);
	} // processChangeRequest

	
	private boolean processPhase1(Object[] data) 
		throws PosException, VException
	{
	
		System.out.println("********* Phase1 **********");
		DPromotionData del 	= null;
		
		// Only one promotion record is looked for; null means the request holds no promotion
		// change and the phase passes straight through.
		del = 	(DPromotionData)			checkForDataType(data, DPromotionData.class);
		
		if(del == null) {
			return true;
		}
		promotionProcessed = true;

		// action 3 = insert, 2 = update, 1 = delete
		if(del._action == 3 ||del._action == 2) {
			System.out.println("********* Phase1 ********** found Insert/Update");
			IDPromAllocatedOrgu[] allocatedOrgus 	= null; 
			// Allocation links come from the lookup, not the request, so every unit the promotion
			// is currently allocated to gets the fresh promotion row with code 4.
			allocatedOrgus = promAllocatedOrguBoKeyLookup.fetchByPromotionId(del.id);
			System.out.println("********* Phase1 ********** PROM_ALLOC_ORGU_LINK records = " + allocatedOrgus.length);
			for(int y = 0; y < allocatedOrgus.length; y++) {
				if(setMapping(allocatedOrgus[y].getOrguId())) {
					// Fetched again for each accepted unit; a missing row is logged with the
					// request's description and that unit gets nothing.
					promotion = promotionLookup.fetchEqual(del.id);
					if(promotion == null) {
						logNoData(del.description, "PROMOTION");
					} else {
						emitXML2(promotion, allocatedOrgus[y].getOrguId(), 4);
					}
					
				}
			}
			// Returning true lets later phases send changed sets, rules and members, while phase 2
			// sees promotionProcessed and does not resend the promotion.
			return true;
		}
		

		
		if(del._action == 1) {
			System.out.println("********* Phase1 ********** found Delete");
			DPromAllocatedOrguData[] allocatedOrgus 			= null;
			// On delete the allocation, member and set rows are taken from the request's own
			// records rather than from the lookups.
			allocatedOrgus = (DPromAllocatedOrguData[]) 		checkForDataTypes(data, DPromAllocatedOrguData.class);
			DPromMemberData[] promMembers 						= null;
			promMembers = (DPromMemberData[]) 					checkForDataTypes(data, DPromMemberData.class);
			DPromSetData[] promSets 							= null;
			promSets = (DPromSetData[]) 						checkForDataTypes(data, DPromSetData.class);
			
			
			
			// For each allocated unit the deletions go out as member rows first, then set rows,
			// then the promotion row, all with code 1 and with no setMapping check. Example: two
			// units, three members and one set give 2 × (3 + 1 + 1) = 10 sends.
			for(int x = 0; x < allocatedOrgus.length; x++) {
				for(int y = 0; y < promMembers.length; y++) {
					if(promMembers[y].excluded) {
						// fetchEmpty gives a blank row; only the four key fields are set before it
						// is sent.
						promotionExMember = promotionExMemberLookup.fetchEmpty();
						promotionExMember.setPromotionID(del.id);
						promotionExMember.setPromotionSetID(promMembers[y].promSetId);
						// The member's parentId becomes the ex-member's member id, and the
						// member's own id becomes the ex-member id.
						promotionExMember.setPromotionMemberID(promMembers[y].parentId);
						promotionExMember.setPromotionExMemberID(promMembers[y].id);
						if(promotionExMember == null) {
							logNoData(del.description, "PROMOTION_EX_MEMBER");
						} else {
							emitXML2(promotionExMember, allocatedOrgus[x].orguId, 1);
						}
					} else {
						promotionMember = promotionMemberLookup.fetchEmpty();
						promotionMember.setPromotionID(del.id);
						promotionMember.setPromotionSetID(promMembers[y].promSetId);
						promotionMember.setPromotionMemberID(promMembers[y].id);
						if(promotionMember == null) {
							logNoData(del.description, "PROMOTION_MEMBER");
						} else {
							emitXML2(promotionMember, allocatedOrgus[x].orguId, 1);
						}
					}
				}
				for(int y = 0; y < promSets.length; y++) {
					promotionSet = promotionSetLookup.fetchEmpty();
					promotionSet.setPromotionID(del.id);
					promotionSet.setPromotionSetID(promSets[y].id);
					if(promotionSet == null) {
						logNoData(del.description, "PROMOTION_SET");
					} else {
						emitXML2(promotionSet, allocatedOrgus[x].orguId, 1);
					}
				}
			
				promotion = promotionLookup.fetchEmpty();
				promotion.setPromotionID(del.id);
				if(promotion == null) {
					logNoData(del.description, "PROMOTION");
				} else {
					emitXML2(promotion, allocatedOrgus[x].orguId, 1);
				}
			}
			// False stops processChangeRequest, so the allocation, set, rule and member records of
			// this request are handled only through the loop above.
			return false;
		}
		return true;
	} // processPhase1
					

	private boolean processPhase2(Object[] data) 
		throws PosException, VException
	{
		System.out.println("********* Phase2 ********** ");
		DPromAllocatedOrguData[] allocatedOrgus 			= null;
		IDPromotion prom									= null;
		IDPromSet[] promSets 								= null;

	
		allocatedOrgus = 	(DPromAllocatedOrguData[])		checkForDataTypes(data, DPromAllocatedOrguData.class);
		// An empty allocation array skips the phase; both branches return true.
		if(allocatedOrgus.length > 0) {
			QQuery query = new QQuery();
			// Sets and the promotion are looked up from the first allocation row only, so every
			// allocation row of the request is treated as belonging to that promotion; the set
			// query uses operator 0 on promotionId.
			QCondition cond1 = new QCondition( new QField("IDPromSet", "promotionId"), 0, allocatedOrgus[0].promotionId);
			query.setCondition(cond1);
			promSets = promSetLookup.fetchQuery(query);	
			
			// Each row is routed by its action. Example: rows for unit A with 3 and unit B with 1
			// send A the full promotion tree, and send B deletions followed by any resends from
			// its ancestors and descendants.
			for(int x = 0; x < allocatedOrgus.length; x++) {
				if(x == 0) {
					// Fetched on the first pass and reused for all later rows.
					prom = promLookup.fetchEqual(allocatedOrgus[x].promotionId);
				}
				if(allocatedOrgus[x]._action == 3) {
					processInsertPhase2(allocatedOrgus[x], prom, promSets);
				}
				if(allocatedOrgus[x]._action == 2) {
					processUpdatePhase2(allocatedOrgus[x], prom);
				}
				if(allocatedOrgus[x]._action == 1) {
					processDeletePhase2(allocatedOrgus[x], prom, promSets);
				}
			}
			return true;
		}
		return true;
	} // processPhase2
	
	
	/**
	 * Sends a newly allocated unit the promotion, its sets and all their members, each fetched by
	 * key and sent with code 4.
	 */
	private void processInsertPhase2(DPromAllocatedOrguData allocatedOrgus, IDPromotion prom, IDPromSet[] promSets)
		throws PosException, VException
	{
		// Skipped when phase 1 already sent the promotion for this request; otherwise descendant
		// units with their own link for the promotion are refreshed as well.
		if(!promotionProcessed) {
			if(setMapping(allocatedOrgus.orguId)) {
				promotion = promotionLookup.fetchEqual(prom.getId());
				if(promotion == null) {
					logNoData(prom.getDescription(), "PROMOTION");
				} else {
					emitXML2(promotion, allocatedOrgus.orguId, 4);
				}
				processDescendants(allocatedOrgus.orguId, prom);
			}
		}
			
		
		// Sets are sent in one pass and members in a second, so every set row precedes any member
		// row for this unit.
		for(int y = 0; y < promSets.length; y++) {
			System.out.println("******** Phase2 Insert promId    *********** " + prom.getId().intValue());
			System.out.println("******** Phase2 Insert promSetId *********** " + promSets[y].getId().intValue());
			// setMapping is asked again for each set and each member of the same unit rather than
			// once up front.
			if(setMapping(allocatedOrgus.orguId)) {
				 promotionSet = promotionSetLookup.fetchEqual(prom.getId(), promSets[y].getId());
				 if(promotionSet == null) {
				 	logNoData(promSets[y].getName(), "PROMOTION_SET");
				 } else {
				 	emitXML2(promotionSet, allocatedOrgus.orguId, 4);
				 }
			}
		}
		IDPromMember[] promMembers = null;
			
		for(int y = 0; y < promSets.length; y++) {
			QQuery query = new QQuery();
			// Members are queried per set with operator 0 on promSetId, and the excluded flag
			// picks the ex-member or the member lookup.
			QCondition cond1 = new QCondition( new QField("IDPromMember", "promSetId"), 0, promSets[y].getId());
			query.setCondition(cond1);
			promMembers = promMemberLookup.fetchQuery(query);
			System.out.println("******** Phase2 Insert No of Prom Members *********** " + promMembers.length);
			for(int z = 0; z < promMembers.length; z++) {
				if(setMapping(allocatedOrgus.orguId)) {
					if(promMembers[z].getExcluded()) {
					
						// Ex-member key order is promotion, set, parent member, then the
						// ex-member's own id.
						promotionExMember = promotionExMemberLookup.fetchEqual(prom.getId(), promMembers[z].getPromSetId(), promMembers[z].getParentId(), promMembers[z].getId());
					
						if(promotionExMember == null) {
						    logNoData(prom.getDescription(), "PROMOTION_EX_MEMBER");
						} else {
							emitXML2(promotionExMember, allocatedOrgus.orguId, 4);
						}
					} else {
						promotionMember = promotionMemberLookup.fetchEqual(prom.getId(), promMembers[z].getPromSetId(), promMembers[z].getId());
						if(promotionMember == null) {
						    logNoData(prom.getDescription(), "PROMOTION_MEMBER");
						} else {
							emitXML2(promotionMember, allocatedOrgus.orguId, 4);
						}
					}
				}
			}
		}
	} // processInsertPhase2
	
	
	/**
	 * Handles a changed allocation row by resending only the promotion to the unit and its linked
	 * descendants with code 4; sets and members are not resent here.
	 */
	private void processUpdatePhase2(DPromAllocatedOrguData allocatedOrgus, IDPromotion prom)
		throws PosException, VException
	{
			if(promotionProcessed) {
				return;	// already handled in phase 1
			}
	
		if(setMapping(allocatedOrgus.orguId)) {
			promotion = promotionLookup.fetchEqual(prom.getId());
			if(promotion == null) {
			   logNoData(prom.getDescription(), "PROMOTION");
			} else {
				emitXML2(promotion, allocatedOrgus.orguId, 4);
			}
			processDescendants(allocatedOrgus.orguId, prom);
		}

	} // processUpdatePhase2
	

	/**
	 * Removes the whole promotion tree from the unit whose allocation was deleted, then sends it
	 * again where another allocation still covers the promotion.
	 */
	private void processDeletePhase2(DPromAllocatedOrguData allocatedOrgus, IDPromotion prom, IDPromSet[] promSets)
		throws PosException, VException
	{
		// Members come from the lookup per set, not from the request, and each set's members are
		// deleted before that set's own row.
		IDPromMember[] promMembers = null;
		for(int y = 0; y < promSets.length; y++) {
			QQuery query = new QQuery();
			QCondition cond1 = new QCondition( new QField("IDPromMember", "promSetId"), 0, promSets[y].getId());
			query.setCondition(cond1);
			promMembers = promMemberLookup.fetchQuery(query);			
			for(int z = 0; z < promMembers.length; z++) {
			    if(promMembers[z].getExcluded()) {
				    promotionExMember = promotionExMemberLookup.fetchEmpty();
				    promotionExMember.setPromotionID(prom.getId());
					promotionExMember.setPromotionSetID(promMembers[z].getPromSetId());
					promotionExMember.setPromotionMemberID(promMembers[z].getParentId());
					promotionExMember.setPromotionExMemberID(promMembers[z].getId());
					if(promotionExMember == null) {
						logNoData(prom.getDescription(), "PROMOTION_EX_MEMBER");
					} else {
						emitXML2(promotionExMember, allocatedOrgus.orguId, 1);
					}
			    } else {
				    promotionMember = promotionMemberLookup.fetchEmpty();
				    promotionMember.setPromotionID(prom.getId());
					promotionMember.setPromotionSetID(promMembers[z].getPromSetId());
					promotionMember.setPromotionMemberID(promMembers[z].getId());
					if(promotionMember == null) {
						logNoData(prom.getDescription(), "PROMOTION_MEMBER");
					} else {
						emitXML2(promotionMember, allocatedOrgus.orguId, 1);
					}
			    }
			}
			promotionSet = promotionSetLookup.fetchEmpty();
			promotionSet.setPromotionID(prom.getId());
			promotionSet.setPromotionSetID(promSets[y].getId());
			if(promotionSet == null) {
				logNoData(prom.getDescription(), "PROMOTION_SET");
			} else {
				emitXML2(promotionSet, allocatedOrgus.orguId, 1);
			}
		}
	
		// The promotion deletion follows all set and member deletions for this unit.
		promotion = promotionLookup.fetchEmpty();
		promotion.setPromotionID(prom.getId());
		if(promotion == null) {
			logNoData(prom.getDescription(), "PROMOTION");
		} else {
			emitXML2(promotion, allocatedOrgus.orguId, 1);
		}
		
		Vector list = new Vector();
		// After the deletes above, rows are sent again with 3 wherever an allocation of this
		// promotion still applies. Each entry of the ancestor list is checked until one has a link,
		// and the resend goes to the unit whose link was removed.
		list = super.orgUnitCache.getAncestors(allocatedOrgus.orguId, null, false);
		if(list != null)	{
			for(int y = 0; y < list.size(); y++) {
				QQuery query = new QQuery();
				// Each query joins a promotion condition and an ancestor-unit condition with
				// operator 8.
				QCondition cond1 = new QCondition( new QField("IDPromAllocatedOrgu", "promotionId"), 0, prom.getId());
				QCondition cond2 = new QCondition( new QField("IDPromAllocatedOrgu", "orguId"), 0, list.get(y));
				query.setCondition(new QCondition(cond1, 8, cond2));
				
				IDPromAllocatedOrgu[] allOrgus = null; 
				allOrgus = promAllocatedOrguLookup.fetchQuery(query);	
				for(int z = 0; z < allOrgus.length; z++) {
					// The promotion goes out with code 3, followed by processPromSets for the same
					// unit, once for each matching link row.
					if(setMapping(allocatedOrgus.orguId)) {
						promotion = promotionLookup.fetchEqual(prom.getId());
					if(promotion == null) {
						logNoData(prom.getDescription(), "PROMOTION");
					} else {
						emitXML2(promotion, allocatedOrgus.orguId, 3);
					}
						processPromSets(allocatedOrgus.orguId, prom, promSets);
					}
				}
				// Example: with ancestors [P, G], where P has no link and G has one, G's query
				// triggers the resend and the loop ends, so ancestors above G are not checked.
				if(allOrgus.length > 0) {
					break;
				}
			}
		} 
		// Unlike the ancestor walk, every descendant is checked, and each linked descendant gets
		// the promotion and its sets and members with code 3, sent to that descendant's own unit.
		list = super.orgUnitCache.getDescendants(allocatedOrgus.orguId, null, false);
		if(list != null) {		
			for(int y = 0; y < list.size(); y++) {
				QQuery query = new QQuery();
				QCondition cond1 = new QCondition( new QField("IDPromAllocatedOrgu", "promotionId"), 0, prom.getId());
				QCondition cond2 = new QCondition( new QField("IDPromAllocatedOrgu", "orguId"), 0, list.get(y));
				query.setCondition(new QCondition(cond1, 8, cond2));
				
				IDPromAllocatedOrgu[] allOrgus = null; 
				allOrgus = promAllocatedOrguLookup.fetchQuery(query);	
				for(int z = 0; z < allOrgus.length; z++) {
					if(setMapping(allOrgus[z].getOrguId())) {
						promotion = promotionLookup.fetchEqual(prom.getId());
						if(promotion == null) {
							logNoData(prom.getDescription(), "PROMOTION");
						} else {
							emitXML2(promotion, allOrgus[z].getOrguId(), 3);
						}
						processPromSets(allOrgus[z].getOrguId(), prom, promSets);
					}
				}
			}
		} 
	} // processDeletePhase2

	
	/**
	 * Resends each set of the promotion with its members and ex-members to one unit, all with code
	 * 3, behind a setMapping check per set.
	 */
	private void processPromSets(BigDecimal orgUnit, IDPromotion prom, IDPromSet[] promSets)
		throws PosException, VException
	{
		IDPromMember[] promMembers = null;
		for(int w = 0; w < promSets.length; w++ ) {
			if(setMapping(orgUnit)) {
				// A missing set row is logged by set name, but that set's members are still
				// queried and sent.
				promotionSet = promotionSetLookup.fetchEqual(prom.getId(), promSets[w].getId());
				if(promotionSet == null) {
					logNoData(promSets[w].getName(), "PROMOTION_SET");
				} else {
					emitXML2(promotionSet, orgUnit, 3);
				}
				QQuery query = new QQuery();
				QCondition cond1 = new QCondition( new QField("IDPromMember", "promSetId"), 0, promSets[w].getId());
				query.setCondition(cond1);
				promMembers = promMemberLookup.fetchQuery(query);
				for(int m = 0; m < promMembers.length; m++) {
					if(setMapping(orgUnit)) {
						if(promMembers[m].getExcluded()) {
							promotionExMember = promotionExMemberLookup.fetchEqual(prom.getId(), promMembers[m].getPromSetId(), promMembers[m].getParentId(), promMembers[m].getId());
							if(promotionExMember == null) {
								logNoData(prom.getDescription(), "PROMOTION_EX_MEMBER");
							} else {
								emitXML2(promotionExMember, orgUnit, 3);
							}
						} else {
							promotionMember = promotionMemberLookup.fetchEqual(prom.getId(), promMembers[m].getPromSetId(), promMembers[m].getId());
							if(promotionMember == null) {
								logNoData(prom.getDescription(), "PROMOTION_MEMBER");
							} else {
								emitXML2(promotionMember, orgUnit, 3);
							}
						}
					}
				}
			}
		}
	} // processPromSets
	
	
	/**
	 * Handles changed set records in the request for every unit the set's promotion is allocated
	 * to.
	 */
	private boolean processPhase3(Object[] data) 
		throws PosException, VException
	{
		System.out.println("********* Phase3 ********** ");
		DPromSetData[] proms 								= null;
		DPromMemberData[] promMembers 						= null;
		IDPromAllocatedOrgu[] allocatedOrgus 				= null;

		proms = 			(DPromSetData[]) 				checkForDataTypes(data, DPromSetData.class);

		
		for(int x = 0; x < proms.length; x++) {
			
			// Allocations are fetched for each set record, even when its action is none of 1 to 3
			// and nothing is sent.
			allocatedOrgus = promAllocatedOrguBoKeyLookup.fetchByPromotionId(proms[x].promotionId);
			
			// An inserted or changed set is fetched by promotion and set id and sent with code 4.
			if(proms[x]._action == 3 ||proms[x]._action == 2) {
				for(int y = 0; y < allocatedOrgus.length; y++) {
					if(setMapping(allocatedOrgus[y].getOrguId())) {
						promotionSet = promotionSetLookup.fetchEqual(proms[x].promotionId, proms[x].id);
						if(promotionSet == null) {
							logNoData(proms[x].name, "PROMOTION_SET");
						} else {
							emitXML2(promotionSet, allocatedOrgus[y].getOrguId(), 4);
						}
					}
				}
			}
			
			if(proms[x]._action == 1) {
				// Members come from the same request, and only those whose promSetId equals this
				// set's id are deleted.
				promMembers = (DPromMemberData[]) 			checkForDataTypes(data, DPromMemberData.class);
				for(int y = 0; y < allocatedOrgus.length; y++) {
					for(int z = 0; z < promMembers.length; z++) {
						// compareTo ignores BigDecimal scale, so ids 5 and 5.00 match here where
						// equals would not.
						if(promMembers[z].promSetId.compareTo(proms[x].id) == 0) {  // check to see if promMember is part of this set
						    if(promMembers[z].excluded) {
							    promotionExMember = promotionExMemberLookup.fetchEmpty();
							    promotionExMember.setPromotionID(proms[x].promotionId);
								promotionExMember.setPromotionSetID(promMembers[z].promSetId);
								promotionExMember.setPromotionMemberID(promMembers[z].parentId);
								promotionExMember.setPromotionExMemberID(promMembers[z].id);
								if(promotionExMember == null) {
									logNoData(proms[x].name, "PROMOTION_EX_MEMBER");
								} else {
									emitXML2(promotionExMember, allocatedOrgus[y].getOrguId(), 1);
								}
						    } else {
							    promotionMember = promotionMemberLookup.fetchEmpty();
							    promotionMember.setPromotionID(proms[x].promotionId);
								promotionMember.setPromotionSetID(promMembers[z].promSetId);
								promotionMember.setPromotionMemberID(promMembers[z].id);
								if(promotionMember == null) {
									logNoData(proms[x].name, "PROMOTION_MEMBER");
								} else {
									emitXML2(promotionMember, allocatedOrgus[y].getOrguId(), 1);
								}
						    }
						}
					}
				}
				// For each set record, the set deletions for all units follow its member
				// deletions.
				for(int y = 0; y < allocatedOrgus.length; y++) {
					promotionSet = promotionSetLookup.fetchEmpty();
					promotionSet.setPromotionID(proms[x].promotionId);
					promotionSet.setPromotionSetID(proms[x].id);
					if(promotionSet == null) {
						logNoData(proms[x].name, "PROMOTION_SET");
					} else {
						emitXML2(promotionSet, allocatedOrgus[y].getOrguId(), 1);
					}
				}
			}
		}

		return true;
	} // processPhase3


	/**
	 * A changed rule record causes its promotion set row to be resent with code 4 to every
	 * allocated unit; the rule data itself is not sent.
	 */
	private boolean processPhase4(Object[] data) 
		throws PosException, VException
	{
		System.out.println("********* Phase4 ********** ");
		
		DPromotionRulesData[] promRules = null;
		IDPromAllocatedOrgu[] allocatedOrgus = null;
		IDPromotion prom = null;
		IDPromSet promSet = null;
		
		promRules = 		(DPromotionRulesData[]) 		checkForDataTypes(data, DPromotionRulesData.class);
		
	
		for(int x = 0; x < promRules.length; x++) {
			// Rules whose set is not found by promSetLookup are skipped.
			promSet = promSetLookup.fetchEqual(promRules[x].promotionSetId);
			if(promSet != null) {
			
				allocatedOrgus = promAllocatedOrguBoKeyLookup.fetchByPromotionId(promRules[x].promotionId);
				for(int y = 0; y < allocatedOrgus.length; y++) {
					if(setMapping(allocatedOrgus[y].getOrguId())) {
						promotionSet = promotionSetLookup.fetchEqual(promRules[x].promotionId, promRules[x].promotionSetId);
						if(promotionSet == null) {
							// The promotion is fetched only to name the log entry.
							prom = promLookup.fetchEqual(promRules[x].promotionId);
							logNoData(prom.getDescription(), "PROMOTION_SET");
						} else {
							emitXML2(promotionSet, allocatedOrgus[y].getOrguId(), 4);
						}
					}
				}
			}
		}
		return true;
	} // processPhase4
	
	
	/**
	 * Handles changed member records by resolving each one to its set and then to the units its
	 * promotion is allocated to.
	 */
	private boolean processPhase5(Object[] data) 
		throws PosException, VException
	{
		System.out.println("********* Phase5 ********** ");
		IDPromAllocatedOrgu[] allocatedOrgus = null;
		IDPromotion prom = null;
		DPromMemberData[] promMembers = null;
		IDPromSet promSet = null;
		promMembers = (DPromMemberData[]) 					checkForDataTypes(data, DPromMemberData.class);
		
			
			
		for(int x = 0; x < promMembers.length; x++) {
			// The promotion id comes from the set, because member records here are read only for
			// promSetId; members whose set is not found are skipped.
			promSet = promSetLookup.fetchEqual(promMembers[x].promSetId);
			if(promSet != null) {
				allocatedOrgus = promAllocatedOrguBoKeyLookup.fetchByPromotionId(promSet.getPromotionId());
				for(int y = 0; y < allocatedOrgus.length; y++) {
					// Both action checks run for each unit: insert and update fetch the row by key
					// under setMapping, while delete builds a key-only row and sends it without
					// that check.
					if(promMembers[x]._action == 3 ||promMembers[x]._action == 2) {
						if(setMapping(allocatedOrgus[y].getOrguId())) {
							if(promMembers[x].excluded) {
								promotionExMember = promotionExMemberLookup.fetchEqual(promSet.getPromotionId(), promMembers[x].promSetId, promMembers[x].parentId, promMembers[x].id);
								if(promotionExMember == null) {
									prom = promLookup.fetchEqual(promSet.getPromotionId());
									logNoData(prom.getDescription(), "PROMOTION_XMEMBER");
								} else {
									emitXML2(promotionExMember, allocatedOrgus[y].getOrguId(), 4);
								}
							} else {
								promotionMember = promotionMemberLookup.fetchEqual(promSet.getPromotionId(), promMembers[x].promSetId, promMembers[x].id);
								if(promotionMember == null) {
									prom = promLookup.fetchEqual(promSet.getPromotionId());
									logNoData(prom.getDescription(), "PROMOTION_MEMBER");
								} else {
									emitXML2(promotionMember, allocatedOrgus[y].getOrguId(), 4);
								}
							}
						}
					}
					if(promMembers[x]._action == 1) {
						if(promMembers[x].excluded) {
							promotionExMember = promotionExMemberLookup.fetchEmpty();
							promotionExMember.setPromotionID(promSet.getPromotionId());
							promotionExMember.setPromotionSetID(promMembers[x].promSetId);
							promotionExMember.setPromotionMemberID(promMembers[x].parentId);
							promotionExMember.setPromotionExMemberID(promMembers[x].id);
							if(promotionExMember == null) {
								prom = promLookup.fetchEqual(promSet.getPromotionId());
								logNoData(prom.getDescription(), "PROMOTION_EX_MEMBER");
							} else {
								emitXML2(promotionExMember, allocatedOrgus[y].getOrguId(), 1);
							}
						} else {
							promotionMember = promotionMemberLookup.fetchEmpty();
							promotionMember.setPromotionID(promSet.getPromotionId());
							promotionMember.setPromotionSetID(promMembers[x].promSetId);
							promotionMember.setPromotionMemberID(promMembers[x].id);
							if(promotionMember == null) {
								prom = promLookup.fetchEqual(promSet.getPromotionId());
								logNoData(prom.getDescription(), "PROMOTION_MEMBER");
							} else {
								emitXML2(promotionMember, allocatedOrgus[y].getOrguId(), 1);
							}
						}
					}
				}
			}
		}
		
		// processChangeRequest does not read this false result.
		return false;
	} // processPhase5
	
	
	/**
	 * Sends the promotion row with code 4 to each descendant unit of orgUnit that has its own
	 * allocation link for this promotion.
	 */
	private void processDescendants(BigDecimal orgUnit, IDPromotion prom)
		throws PosException, VException
	{
		Vector list = new Vector();
		list = super.orgUnitCache.getDescendants(orgUnit, null, false);
		processOrguLinksDescendants(list, prom);
	} // processDescendants


	private void processOrguLinksDescendants(Vector list, IDPromotion prom)
		throws PosException, VException
	{

	
		// A null list sends nothing; otherwise one query is run per descendant, joined with
		// operator 8.
		if(list != null) {		
			for(int y = 0; y < list.size(); y++) {
				QQuery query = new QQuery();
				QCondition cond1 = new QCondition( new QField("IDPromAllocatedOrgu", "promotionId"), 0, prom.getId());
				QCondition cond2 = new QCondition( new QField("IDPromAllocatedOrgu", "orguId"), 0, list.get(y));
				query.setCondition(new QCondition(cond1, 8, cond2));

				IDPromAllocatedOrgu[] allOrgus = null; 
				allOrgus = promAllocatedOrguLookup.fetchQuery(query);	
				for(int z = 0; z < allOrgus.length; z++) {
					if(setMapping(allOrgus[z].getOrguId())) {
						promotion = promotionLookup.fetchEqual(prom.getId());
				
						if(promotion == null) {
							logNoData(prom.getDescription(), "PROMOTION");
						} else {
							emitXML2(promotion, allOrgus[z].getOrguId(), 4);
						}
					}
				}
			}
		} 

	} // processOrguLinksDescendants	

}
