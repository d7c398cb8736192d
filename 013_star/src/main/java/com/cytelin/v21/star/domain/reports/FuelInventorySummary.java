/*
 * Builds fuel stock report rows for a store or organisational unit and returns them as record
 * blocks. The first path passes a store key and period bounds straight to the summary DAO, either
 * inside a transaction it opens itself or inside one the caller supplies. The second path walks
 * the unit's EOD product list and finds the locations that share each product's fuel grade. It
 * then fetches the stock positions in each location for the period and folds their movements and
 * quantities into one DTO per product. Persistence failures on that second path are logged and
 * give an empty block, while a bad period date raises BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.FuelInventorySummaryDAOHome;
import com.cytelin.v21.star.persistence.reports.FuelInventorySummaryDTO;
import com.cytelin.v21.star.persistence.reports.FuelInventorySummaryDTOHome;
import com.cytelin.v21.star.persistence.reports.IFuelInventorySummaryDAO;
import com.cytelin.v21.star.persistence.stockposition.StockPositionDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Business object whose getDAO supplies the fuel inventory summary DAO. The constructor is
 * protected, so callers get instances through FuelInventorySummaryHome.create.
 */
public class FuelInventorySummary extends DataBusinessObject implements
		IFuelInventorySummary {

	protected FuelInventorySummary() throws BOException, RemoteException {
		super();
	}

	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Each call gives a new DAO; the fetch methods below create their own in the same way
		// instead of calling this.
		return FuelInventorySummaryDAOHome.create();
	}

	/**
	 * Runs the transactional overload inside a transaction named after this class. A null params
	 * is rejected before any transaction opens. Configuration and persistence errors are logged
	 * and rethrown as BOException.
	 */
	public RecordBlock fetchSummaryInfo(FuelInventorySummaryParameters params, int start, int blockSize)
			throws BOException, RemoteException {
		if (params==null) {
            throw new IllegalArgumentException(
                "parameters cannot be null"
            );
		}
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			block = fetchSummaryInfo(transactionContext, params, start, blockSize);
			transactionContext.commit();
		}catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IFuelInventorySummaryDAO", ce);
			}
			throw new BOException("Could not get an instance of IFuelInventorySummaryDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by FuelInventorySummary listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by FuelInventorySummary listName due to an error in the persistence layer", de);
		} finally {
			// Runs on every path, success included. A rollback error is only logged, so it neither
			// replaces an exception already in flight nor stops the block from being returned.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}
		return block;
	}

	/**
	 * Uses the caller's transaction and leaves begin, commit and rollback to the caller. Only the
	 * store key and the two period strings are read from params, and they are passed on unparsed.
	 */
	public RecordBlock fetchSummaryInfo(ITransactionContext transactionContext, FuelInventorySummaryParameters params, 	int start, int blockSize)
			throws BOException, RemoteException {
		if (params==null) {
            throw new IllegalArgumentException(
                "parameters cannot be null"
            );
		}
		RecordBlock block = null;
		PrimaryKey storeKey=params.getStoreKey();
		String periodFrom=params.getPeriodFrom();
		String periodTo=params.getPeriodTo();
		
		System.out.println("##periodTo="+periodTo);
		
		try {
			IFuelInventorySummaryDAO dao = FuelInventorySummaryDAOHome.create();
			// Arguments are positional: the same store key, periodFrom and periodTo are repeated
			// in the exact sequence the DAO's parameter list expects, followed by start and
			// blockSize. Swapping any two of them changes which bound each query slot receives.
			block = dao.fetchSummaryInfo(transactionContext,storeKey, storeKey, periodTo, storeKey, storeKey, 
					periodFrom, periodFrom, periodTo, periodFrom, periodTo, periodFrom, periodTo, periodFrom, periodTo, 
					storeKey, storeKey,periodTo, storeKey, storeKey, periodTo, storeKey, periodFrom,periodTo,
					start,blockSize);
			
		}catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IFuelInventorySummaryDAO", ce);
			}
			throw new BOException("Could not get an instance of IFuelInventorySummaryDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by FuelInventorySummary due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by FuelInventorySummary due to an error in the persistence layer", de);
		}
		
		return block;
	}
	
	/**
	 * Produces one DTO per EOD product that has at least one stock position matching the product,
	 * a location, the period, type and status. dateFormatting renders the reconciled date, and all
	 * rows come back together in one block.
	 */
	public RecordBlock fetchFuelSummaryInfo(FuelInventorySummaryParameters params, PrimaryKey orgUnitID, IOrganisationalUnitBE organisationalUnitBE, int type, 
			int status, int nextBlockIndex, int block_size, DateFormat dateFormatting) throws BOException, RemoteException {
		
		// The period strings must be yyyyMMdd. A from date gets 000000 appended, giving the first
		// second of that day, and a to date gets 235959, its last second, so both end days are
		// covered in full.
		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMddHHmmss");
		Collection recordsList = new ArrayList();
		// Stays EMPTY_BLOCK when the product list is null or when a persistence error is thrown
		// before the loop completes.
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		
		boolean validStockPosition=false;
		
		BigDecimal deliveries=new BigDecimal("0.00");
		String fromDate=params.getPeriodFrom();
		String toDate=params.getPeriodTo();
		BigDecimal closingStockBook=new BigDecimal("0.00");
		BigDecimal closingStockPhysical=new BigDecimal("0.00");
		BigDecimal overallClosingStockBook=new BigDecimal("0.00");
		BigDecimal overallClosingStockPhysical=new BigDecimal("0.00");
		BigDecimal overallDeliveries=new BigDecimal("0.00");
		BigDecimal overallAdjustments=new BigDecimal("0.00");
		BigDecimal overallReturns=new BigDecimal("0.00");
		BigDecimal overallSales=new BigDecimal("0.00");
		BigDecimal adjustments = new BigDecimal("0.00");
		BigDecimal sales = new BigDecimal("0.00");
		BigDecimal returns = new BigDecimal("0.00");
		String latestStockDate="";
		
		try{
		
			Collection eodProdsList = StockPositionDAOHome.create().getEODProductList(orgUnitID, 78301);
			
			String prodID="";
			
			if(eodProdsList!=null){
				
				log.info("Found "+eodProdsList.size()+" EOD Forecourt Products");
				
				Iterator fuelProdsIT = eodProdsList.iterator();
				
				while(fuelProdsIT.hasNext()){
					
					// All product-level totals restart here, so no amount carries from one
					// product's DTO into the next. The per-location amounts are restarted again
					// inside the location loop.
					validStockPosition=false;
					deliveries=new BigDecimal("0.00");
					closingStockBook=new BigDecimal("0.00");
					closingStockPhysical=new BigDecimal("0.00");
					overallClosingStockBook=new BigDecimal("0.00");
					overallClosingStockPhysical=new BigDecimal("0.00");
					overallDeliveries=new BigDecimal("0.00");
					overallAdjustments=new BigDecimal("0.00");
					overallSales=new BigDecimal("0.00");
					adjustments = new BigDecimal("0.00");
					overallReturns=new BigDecimal("0.00");
				
					IStockPosition stock=null;
				
					IProduct product=null;
					
					// Each list entry is cast to BigDecimal, and its string form becomes the
					// product key; for example, an entry of 1234 gives the key "1234".
					prodID=""+(BigDecimal)fuelProdsIT.next();
						
					// When the lookup returns null, the product is skipped and produces no row.
					product = ProductManagerHome.create().findByPrimaryKey(new SimplePrimaryKey(prodID), organisationalUnitBE);
					
					if(product!=null){
						
						log.info("Processing product "+product.getDescription());
						
						FuelInventorySummaryDTO dto=FuelInventorySummaryDTOHome.create();
						dto.setPrimaryKey(product.getPrimaryKey());
						dto.setProdName(product.getName());
						
						Map criteriaMap = null;
						ILocation location = null;
						RecordBlock stockPositions = null;
						
						// Locations are matched by the product's fuel grade. A product without a
						// grade gets an empty block and therefore no row.
						RecordBlock locationsBlock = getLocationsBlock(product);
						
						log.info("Found "+locationsBlock.getSize()+" Locations for product "+product.getPrimaryKey());
						
						if (locationsBlock != null && locationsBlock.getSize() > 0) {

							Iterator locationsIT = locationsBlock.getRecords().iterator();

							while (locationsIT.hasNext()) {

								location = (ILocation) locationsIT.next();

								criteriaMap = new Hashtable(); //Reset
								closingStockBook=new BigDecimal("0.00");
								closingStockPhysical=new BigDecimal("0.00");
								adjustments = new BigDecimal("0.00");
								sales = new BigDecimal("0.00");
								returns = new BigDecimal("0.00");
								// Local to one location, so each location contributes at most one
								// opening quantity.
								boolean openingTaken=false;
								criteriaMap.put("product", product);
								criteriaMap.put("location", location);
								
								// A null bound is left out of the criteria. An unparseable bound
								// stops the whole report with BOException instead of skipping the
								// location.
								try {
									if (fromDate != null) {
										criteriaMap.put("fromDate", outDf.parse(fromDate + "000000"));
									}

									if (toDate != null) {
										criteriaMap.put("toDate", outDf.parse(toDate + "235959"));
									}
								} catch (ParseException e) {
									log.error("Unable to Parse Date - "+ e.getLocalizedMessage(), e);
									throw new BOException("Unable to Parse Date - "+ e.getLocalizedMessage(), e);
								}

								// The type and status filters go in as Integer values, alongside
								// the product, the location and any date bounds.
								criteriaMap.put("type", new Integer(type));
								criteriaMap.put("status", new Integer(status));
								stockPositions = StockPositionManagerHome.create().fetchBySelectedCriteria(criteriaMap, organisationalUnitBE);

								if (stockPositions != null && stockPositions.getSize() > 0) {
									
									log.info("Found "+stockPositions.getSize()+" Stock Postions Records for product "+product.getPrimaryKey() +" and Location "+location.getPrimaryKey());

									Iterator stockIt=stockPositions.getRecords().iterator();

									while(stockIt.hasNext()){
										
										stock=(IStockPosition)stockIt.next();
										
										validStockPosition=true;
										
										// Overwritten by every position, so the DTO shows the unit
										// of measure of the last position seen.
										dto.setUnomCode(stock.getUnitOfMeasure().getDescription());
										
										// Deliveries accumulate across every stock position of the
										// product. Adjustments, sales and returns accumulate across
										// the positions of this location; both closing stocks keep
										// only the value from the last position iterated.
										deliveries=deliveries.add(getDeliveriesCount(stock.getPositionMovements()));
										adjustments = adjustments.add(checkValue(getAdjustments(stock.getPositionMovements())));
										sales = sales.add(checkValue(getSales(stock.getPositionMovements())));
										returns = returns.add(checkValue(getReturns(stock.getPositionMovements())));
										closingStockBook=checkValue(stock.getQuantity());
										closingStockPhysical=checkValue(stock.getQuantityReported());
										// Overwritten by every position across all locations, so
										// it holds the date of the last position iterated.
										latestStockDate=dateFormatting.format(stock.getDate());
										
										// Opening stock is taken once per location and summed over
										// locations, from the position before the first stock
										// position visited there. With no previous position it adds 0.00.
										if(!openingTaken){
											openingTaken=true;
											//Get previous stock position
											IStockPosition prevStockPos = StockPositionManagerHome.create().findPreviousPosition(stock);				
											if(prevStockPos!=null){
												// Example: previous positions holding 100 at the
												// first location and 50 at the second give an
												// opening stock of 0.00 + 100 + 50 = 150.00, with a
												// null starting value counted as 0.00.
												dto.setOpeningStock(checkValue(dto.getOpeningStock()).add(checkValue(prevStockPos.getQuantity())));
											}
											else{
												dto.setOpeningStock(checkValue(dto.getOpeningStock()));
											}
										}
										
									}
								}
								else{
									log.info("No Stock Position Records Found");
								}
								
								// Example: a closing book stock of 30 at location A and 45 at
								// location B gives 75. Adjustments, sales and returns add up
								// across locations in the same way.
								overallClosingStockBook=overallClosingStockBook.add(closingStockBook);
								log.info("overallClosingStockBook="+closingStockBook+" ["+overallClosingStockBook+"]");
								overallClosingStockPhysical=overallClosingStockPhysical.add(closingStockPhysical);
								log.info("overallClosingStockPhysical="+closingStockPhysical+" ["+overallClosingStockPhysical+"]");
								// Assigned rather than added, because deliveries already carries
								// the running total over every location of this product.
								overallDeliveries=checkValue(deliveries);
								log.info("overallDeliveries="+deliveries+" ["+overallDeliveries+"]");
								overallAdjustments=overallAdjustments.add(checkValue(adjustments));
								log.info("overallAdjustments="+adjustments+" ["+overallAdjustments+"]");
								overallSales=overallSales.add(checkValue(sales));
								log.info("overallSales="+sales+" ["+overallSales+"]");
								overallReturns=overallReturns.add(checkValue(returns));
								log.info("overallReturns="+returns+" ["+overallReturns+"]");
									
							}
						}
						
						// Set only when some location returned a position, so a product with no
						// matching positions gets no row.
						if(validStockPosition){
							//Add the product summary.
							recordsList.add(dto);
							// The DTO was already added to the list, and the list holds that same
							// object, so setting its fields after the add still shows in the
							// result.
							dto.setClosingBookStock(overallClosingStockBook);
							dto.setClosingPhysicalStock(overallClosingStockPhysical);
							
							dto.setReconciledDate(latestStockDate);
							// Turns a null opening stock, left when no previous position was
							// found, into 0.00.
							dto.setOpeningStock(checkValue(dto.getOpeningStock()));
							
							dto.setAdjustments(overallAdjustments);
							dto.setDeliveries(overallDeliveries);
							dto.setSales(overallSales);
							dto.setReturns(overallReturns);
						}
					}
				}
				
				// All rows are placed in a single block built from the list; its other constructor
				// arguments are fixed values.
				records = new RecordBlock(recordsList, 1, -1, 0, recordsList.size());
			}	
			
		}catch(PersistenceConfigException e){
			// Persistence errors are only logged. Because the block is built after the loop, the
			// caller then receives EMPTY_BLOCK instead of an exception.
			log.error(e);
		}catch(PersistenceException e){
			log.error(e);
		}
		
		return records;
	}
	
	/**
	 * Build a block of all Locations linked to the fuel grade of the supplied Product
	 * @param product
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	private static RecordBlock getLocationsBlock(IProduct product)throws BOException, RemoteException {

		// Stays EMPTY_BLOCK, with no lookup made, when the product has no fuel grade or the
		// grade's property is null.
		RecordBlock locationsBlock = RecordBlock.EMPTY_BLOCK;
		IProductProperty fuelGrade = product.getFuelGrade();
		
		if (fuelGrade != null && fuelGrade.getProperty() != null) {

			// Searches within the product's own organisational unit for the grade's property
			// value, using the fixed numeric argument as given.
			locationsBlock = LocationManagerHome.create().fetchByProperty(
					product.getOrgUnit(),
					211, fuelGrade.getProperty());
		}		
		return locationsBlock;
	}
	
	/**
	 * Returns 0.00 for a null or empty collection. Otherwise it sums the quantities of movements
	 * whose type constant is 13; for example, 5 and -2 give 3.00.
	 */
	private BigDecimal getAdjustments(Collection positionMovements) {
		
		BigDecimal adjustments = new BigDecimal("0.00");
		
		if (positionMovements != null && positionMovements.size() > 0) {
			Iterator posIt=positionMovements.iterator();
			while(posIt.hasNext()){
				IStockPositionMovement movement = (IStockPositionMovement) posIt.next();
				if(movement.getStockMovementTypeConstant()==13){
					adjustments = adjustments.add(movement.getQuantity());					
				}
			}

		}
		return adjustments;
	}

	/**
	 * Same pattern as getAdjustments, summing only the movements whose type constant is 2.
	 */
	private BigDecimal getReturns(Collection positionMovements) {
		
		BigDecimal returns = new BigDecimal("0.00");
		
		if (positionMovements != null && positionMovements.size() > 0) {
			Iterator posIt=positionMovements.iterator();
			while(posIt.hasNext()){
				IStockPositionMovement movement = (IStockPositionMovement) posIt.next();
				if(movement.getStockMovementTypeConstant()==2){
					returns = returns.add(movement.getQuantity());					
				}
			}

		}
		return returns;
	}
	
	/**
	 * Same pattern, summing only the movements whose type constant is 1.
	 */
	private BigDecimal getSales(Collection positionMovements) {
		
		BigDecimal sales = new BigDecimal("0.00");
		
		if (positionMovements != null && positionMovements.size() > 0) {			
			Iterator posIt=positionMovements.iterator();
			while(posIt.hasNext()){
				IStockPositionMovement movement = (IStockPositionMovement) posIt.next();
				if(movement.getStockMovementTypeConstant()==1){
					sales = sales.add(movement.getQuantity());					
				}
			}
		}
		return sales;
	}
	
	/**
	 * Sums the movements whose type constant is 4, 5 or 6; for example, a type 4 of 1000 and a
	 * type 6 of 500 give 1500.00.
	 */
	private BigDecimal getDeliveriesCount(Collection positionMovements) {
		
		BigDecimal deliveries = new BigDecimal("0.00");
		
		if (positionMovements != null && positionMovements.size() > 0) {		
			Iterator posIt=positionMovements.iterator();
			while(posIt.hasNext()){
				IStockPositionMovement movement = (IStockPositionMovement) posIt.next();
				if(movement.getStockMovementTypeConstant()==4 || movement.getStockMovementTypeConstant()==6 || movement.getStockMovementTypeConstant()==5){
					deliveries = deliveries.add(movement.getQuantity());					
				}
			}
		}
		return deliveries;
	}
	
	/**
	 * Maps null to a new 0.00 and returns any other value unchanged, so its result can be added or
	 * stored without a null check.
	 */
	private BigDecimal checkValue(BigDecimal value){
		if(value==null)
			return new BigDecimal("0.00");
		else
			return value;
	}

}
