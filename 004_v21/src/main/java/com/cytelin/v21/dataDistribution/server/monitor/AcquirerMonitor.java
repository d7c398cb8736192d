/*
 * Sends acquirer records to the org units linked to each acquirer. processChangeRequest runs two
 * passes over one change request. The first pass handles acquirer rows by action code and sends
 * records to org units that already have a link. The second pass handles link rows whose acquirer
 * had no row in the request, and spreads them to ancestor and descendant org units through
 * orgUnitCache. The three lookup fields stay null until initializeMonitor sets them, so it must
 * run before any request is processed.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkBoKeyLookup;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IAcquirer;
import uk.co.calvanex.beanstore.posbase.IAcquirerLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class AcquirerMonitor extends ChangeMonitor {
	IAcquirerLookup acquirerLookup = null;
	IDOrguAcquirerLinkBoKeyLookup orguAcquirerLinkBoKeyLookup = null;
	IDOrguAcquirerLinkLookup orguAcquirerLinkLookup = null;

	/**
	 * Each lookup is found by its registered name and cast to its interface, so a lookup
	 * registered under one of these names with another type fails the cast here.
	 */
	protected void initializeMonitor() throws VException {
		acquirerLookup = (IAcquirerLookup) getLookup("AcquirerLookup");
		orguAcquirerLinkBoKeyLookup = (IDOrguAcquirerLinkBoKeyLookup) getLookup("DOrguAcquirerLinkBoKeyLookup");
		orguAcquirerLinkLookup = (IDOrguAcquirerLinkLookup) getLookup("DOrguAcquirerLinkLookup");
	}

	protected void processChangeRequest(IChangeRequest request)
			throws PosException, VException {
		IAcquirer acquirer = null;
		IDOrguAcquirerLink[] orguAcquirerLinks = null;
		// Holds the id of every acquirer row in this request. The link pass below skips any link
		// row whose acquirerId equals one of these ids.
		Vector processedVector = new Vector();
		boolean ancestorFound = false;
		boolean previouslyProcessed = false;
		BigDecimal savedOrguId = null;
		BigDecimal savedAcquirerId = null;

		getSystemClient();
		// If the system client has no mapping, the whole request is dropped and nothing is emitted
		// for any row.
		if (!setMapping(getSystemClient())) {
			return;
		}
		Object[] data = request.getChanges();
		com.cytelin.v21.codegen.server.DAcquirerData[] acquirerData = null;
		com.cytelin.v21.codegen.server.DOrguAcquirerLinkData[] orguAcquirerLinkData = null;

		acquirerData = (com.cytelin.v21.codegen.server.DAcquirerData[]) checkForDataTypes(
				data, com.cytelin.v21.codegen.server.DAcquirerData.class);

		for (int x = 0; x < acquirerData.length; x++) // Process changes against
														// the ACQUIRER table
		{
			processedVector.add(acquirerData[x].id);

			// For action 3, the acquirer is fetched again for each stored link that passes
			// setMapping and is emitted with code 4 to that link's org unit. If the acquirer is no
			// longer stored, the gap is logged under ACQUIRER instead.
			if (acquirerData[x]._action == 3) {
				orguAcquirerLinks = orguAcquirerLinkBoKeyLookup
						.fetchByAcquirerId(acquirerData[x].id);

				for (int z = 0; z < orguAcquirerLinks.length; z++) {
					if (setMapping(orguAcquirerLinks[z].getOrguId())) {
						acquirer = acquirerLookup
								.fetchEqual(acquirerData[x].id.intValue());

						if (acquirer != null) {
							emitXML2(acquirer, orguAcquirerLinks[z].getOrguId(),
									4);
						} else {
							String err = new StringBuffer()
									.append("Acquirer Id = ")
									.append(acquirerData[x].id).toString();

							logNoData(err, "ACQUIRER");
						}
					}
				}
			}
			// Action 2 first sends the same code 4 records as action 3, then handles the new link
			// rows for this acquirer.
			if (acquirerData[x]._action == 2) {
				orguAcquirerLinks = orguAcquirerLinkBoKeyLookup
						.fetchByAcquirerId(acquirerData[x].id);

				for (int z = 0; z < orguAcquirerLinks.length; z++) {
					if (setMapping(orguAcquirerLinks[z].getOrguId())) {
						acquirer = acquirerLookup
								.fetchEqual(acquirerData[x].id.intValue());

						if (acquirer != null) {
							emitXML2(acquirer, orguAcquirerLinks[z].getOrguId(),
									4);
						} else {
							String err = new StringBuffer()
									.append("Acquirer Id = ")
									.append(acquirerData[x].id).toString();

							logNoData(err, "ACQUIRER");
						}
					}
				}

				// The link rows are taken again from the whole request for each acquirer row, not
				// just once.
				orguAcquirerLinkData = (com.cytelin.v21.codegen.server.DOrguAcquirerLinkData[]) checkForDataTypes(
						data,
						com.cytelin.v21.codegen.server.DOrguAcquirerLinkData.class);

				for (int z = 0; z < orguAcquirerLinkData.length; z++) {
					if (orguAcquirerLinkData[z].acquirerId
							.compareTo(acquirerData[x].id) == 0
							&& (orguAcquirerLinkData[z]._action == 1)) {
						// The flag is reset for each link row, but not for each existing link.
						// Once an existing link is found on an ancestor, no key-only record is
						// sent for that row.
						ancestorFound = false;
						savedOrguId = orguAcquirerLinkData[z].orguId;

						Vector ancestors = new Vector();
						ancestors = super.orgUnitCache.getAncestors(
								savedOrguId, null, false);

						// Checks each stored link against every ancestor of the new link's org
						// unit. Example: the new link is on org unit 30, its ancestors are 10 and
						// 20, and a stored link is on 20, so ancestorFound is true and 30 gets
						// nothing. A null ancestor list leaves the flag false.
						for (int y = 0; y < orguAcquirerLinks.length; y++) {
							if (ancestors != null) {
								for (int i = 0; i < ancestors.size(); i++) {
									if (((BigDecimal) ancestors.get(i))
											.compareTo(orguAcquirerLinks[y]
													.getOrguId()) == 0) {
										ancestorFound = true;
									}
								}
							}
						}
						// The key-only record is an empty acquirer holding just the id. It is sent
						// with code 1 to the new link's org unit without a setMapping check.
						if (!ancestorFound) {
							acquirer = acquirerLookup.fetchEmpty();
							acquirer.setAcquirerId(acquirerData[x].id
									.intValue());
							emitXML2(acquirer, savedOrguId, 1);
						}
					}
				}
			}
			// For action 1, every link row in the request that has this acquirerId gets a key-only
			// record, whatever that link row's own action is.
			if (acquirerData[x]._action == 1) {
				orguAcquirerLinkData = (com.cytelin.v21.codegen.server.DOrguAcquirerLinkData[]) checkForDataTypes(
						data,
						com.cytelin.v21.codegen.server.DOrguAcquirerLinkData.class);

				for (int z = 0; z < orguAcquirerLinkData.length; z++) {
					if (orguAcquirerLinkData[z].acquirerId
							.compareTo(acquirerData[x].id) == 0) {
						acquirer = acquirerLookup.fetchEmpty();
						acquirer.setAcquirerId(acquirerData[x].id.intValue());
						emitXML2(acquirer, orguAcquirerLinkData[z].orguId,
								1);
					}
				}
			}
		}

		orguAcquirerLinkData = (com.cytelin.v21.codegen.server.DOrguAcquirerLinkData[]) checkForDataTypes(
				data, com.cytelin.v21.codegen.server.DOrguAcquirerLinkData.class);

		for (int z = 0; z < orguAcquirerLinkData.length; z++) {
			previouslyProcessed = false;

			if (processedVector != null) {
				// compareTo ignores scale, so a link acquirerId of 5.0 matches a processed id of
				// 5.
				for (int i = 0; i < processedVector.size(); i++)
					if (((BigDecimal) processedVector.get(i))
							.compareTo(orguAcquirerLinkData[z].acquirerId) == 0) {
						previouslyProcessed = true;
					}
			}

			if (!previouslyProcessed) {
				savedOrguId = orguAcquirerLinkData[z].orguId;

				savedAcquirerId = orguAcquirerLinkData[z].acquirerId;

				// For actions 3 and 2, the stored acquirer is sent with code 4 to the link's org
				// unit without a setMapping check, and then to linked descendants.
				if (orguAcquirerLinkData[z]._action == 3
						|| orguAcquirerLinkData[z]._action == 2) {
					acquirer = acquirerLookup.fetchEqual(savedAcquirerId
							.intValue());
					if (acquirer != null) {
						emitXML2(acquirer, savedOrguId, 4);
					} else {
						String err = new StringBuffer()
								.append("Acquirer Id = ")
								.append(savedAcquirerId).toString();

						logNoData(err, "ACQUIRER");
					}
					processDescendants(savedOrguId, savedAcquirerId);
				}
				// For a new link, the key-only record comes first, then one full record if an
				// ancestor is linked, then records for linked descendants.
				if (orguAcquirerLinkData[z]._action == 1) {
					acquirer = acquirerLookup.fetchEmpty();
					acquirer.setAcquirerId(savedAcquirerId.intValue());
					emitXML2(acquirer, savedOrguId, 1);
					processAncestors(savedOrguId, savedAcquirerId);
					processDescendants(savedOrguId, savedAcquirerId);
				}
			}
		}
	}

	/**
	 * Gets the descendant org unit ids from the cache and hands them to processOrguLinks with the
	 * same acquirer.
	 */
	private void processDescendants(BigDecimal orguId, BigDecimal acquirerId)
			throws PosException, VException {
		Vector vector = new Vector();
		vector = super.orgUnitCache.getDescendants(orguId, null, false);
		processOrguLinks(vector, acquirerId);
	}

	/**
	 * Passes the starting org unit along, so that processAncestorOrguLinks sends to it and not to
	 * the ancestor.
	 */
	private void processAncestors(BigDecimal orguId, BigDecimal acquirerId)
			throws PosException, VException {
		Vector vector = new Vector();
		vector = super.orgUnitCache.getAncestors(orguId, null, false);
		processAncestorOrguLinks(vector, acquirerId, orguId);
	}

	/**
	 * For each org unit id, looks up the link for this acquirer. Only org units that have a link
	 * and pass setMapping get a code 4 record. A null list emits nothing.
	 */
	private void processOrguLinks(Vector vector, BigDecimal acquirerId)
			throws PosException, VException {
		IAcquirer acquirer = null;
		IDOrguAcquirerLink orguAcquirerLink = null;

		if (vector != null) {
			for (int y = 0; y < vector.size(); y++) {
				orguAcquirerLink = orguAcquirerLinkLookup.fetchEqual(
						((BigDecimal) vector.get(y)), acquirerId);
				if (orguAcquirerLink != null) {
					if (setMapping(orguAcquirerLink.getOrguId())) {
						acquirer = acquirerLookup.fetchEqual(acquirerId
								.intValue());
						if (acquirer != null) {
							emitXML2(acquirer, orguAcquirerLink.getOrguId(),
									4);
						} else {
							String err = new StringBuffer()
									.append("Acquirer Id = ")
									.append(acquirerId).toString();

							logNoData(err, "ACQUIRER");
						}
					}
				}
			}
		}
	}

	/**
	 * Sends to the starting org unit, not the ancestor, and does no setMapping check. Which linked
	 * ancestor triggers the send depends on the order the cache returns.
	 */
	private void processAncestorOrguLinks(Vector vector, BigDecimal acquirerId,
			BigDecimal orguId) throws PosException, VException {
		IAcquirer acquirer = null;
		IDOrguAcquirerLink orguAcquirerLink = null;

		if (vector != null) {
			for (int y = 0; y < vector.size(); y++) {
				orguAcquirerLink = orguAcquirerLinkLookup.fetchEqual(
						((BigDecimal) vector.get(y)), acquirerId);
				if (orguAcquirerLink != null) {
					acquirer = acquirerLookup.fetchEqual(acquirerId
							.intValue());
					if (acquirer != null) {
						emitXML2(acquirer, orguId, 4);
					} else {
						String err = new StringBuffer()
								.append("Acquirer Id = ").append(acquirerId)
								.toString();

						logNoData(err, "ACQUIRER");
					}
					// Stops at the first linked ancestor. Example: ancestors 10 and 20 both have
					// links, yet only one record is emitted.
					return;
				}
			}
		}
	}
}
