/*
 * Builds an in-memory suggested order for one supplier and one store, from either a scheduled
 * order event or manually entered parameters. Both calculate methods check their input, refuse an
 * inactive supplier, fill a new audit record (lead time, order day, days cover, algorithm and
 * balance-on-hand choices), create an empty SuggestedOrder and pass it to addLines. addLines
 * fetches the ideal stock algorithm bean by number. For each priced product it computes ideal
 * stock minus balance on hand and stock on order, records every figure on an audit line, and adds
 * an order line only when the result is positive. Collaborators arrive through setters and are
 * used without null checks, so all must be injected before calculating.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditManager;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderManager;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrderLine;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.suggestedorder.algorithm.DontIncludeLineException;
import com.cytelin.v21.star2.service.suggestedorder.algorithm.IdealStockAlgorithm;
import com.cytelin.v21.star2.service.supplier.ISupplierService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * SuggestedOrderProcessService responsible for calculating a new SuggestedOrder
 */
public class SuggestedOrderProcessService implements ISuggestedOrderProcessService
{
	
	/**
	 * Shared by all instances; most steps log at debug level so one order can be traced product by
	 * product.
	 */
	private static Logger log = Logger.getLogger( SuggestedOrderProcessService.class );
	
	/**
	 * Supplies the candidate products for an order group, supplier and organisation in both
	 * calculate paths.
	 */
	private ISuggestedOrderManager suggestedOrderManager;

	/**
	 * Creates the audit header and one audit line per product, and finds the audit recorded
	 * against an existing purchase order.
	 */
	private ISuggestedOrderAuditManager suggestedOrderAuditManager;
	
	private ISupplierService supplierService;
	private IApplicationSubsystemParameterService applicationSubsystemParameterService;
	private IProductGroupManager productGroupManager;
	/**
	 * Resolves numeric validation-code constants for the target store; used only by the scheduled
	 * path to filter purchase orders.
	 */
	private IValidationCodeManager validationCodeManager;
	/**
	 * Fetches a supplier's in-progress purchase orders and saves their status changes in the
	 * scheduled path.
	 */
	private IPurchaseOrderManager purchaseOrderManager;

	public IApplicationSubsystemParameterService getApplicationSubsystemParameterService() {
		return applicationSubsystemParameterService;
	}

	public void setApplicationSubsystemParameterService(
			IApplicationSubsystemParameterService applicationSubsystemParameterService) {
		this.applicationSubsystemParameterService = applicationSubsystemParameterService;
	}
	
	/**
	 * Checks run in this order so each can safely dereference what the previous one proved
	 * non-null; an algorithm or balance-on-hand type of 0 counts as not set.
	 */
	private void preconditionsForSchedule(IOrderScheduleEvent event)
	{
		if( event.getSchedule() == null ) { throw new IllegalArgumentException( "The events schedule is null" ); }
		if( event.getSchedule().getSupplier() == null ) { throw new IllegalArgumentException( "The schedule's supplier is null" ); }
		if( event.getProductGroupStructure() == null ) { throw new IllegalArgumentException( "The product structure is null" ); }
		if( event.getProductGroupStructure().getAlgorithmType() == 0 ) { throw new IllegalArgumentException( "The ideal stock algorithm is null" ); }		
		if( event.getProductGroupStructure().getBalanceOnHandType() == 0 ) { throw new IllegalArgumentException( "The boh method is null" ); }		
	}
	
	/**
	 * Days cover may be null, which means no override in getCoverDays, but it may not be negative;
	 * a cover of 0 passes.
	 */
	private void preconditionsForManual(Parameters p)
	{
		if( p.getNextDeliveryDate() == null )             { throw new IllegalArgumentException( "Null next delivery date parameter" ); }
		if( p.getDaysCover() != null && p.getDaysCover().intValue() < 0 ) { throw new IllegalArgumentException( "Negative next days cover parameter" ); }
		if( p.getSupplier() == null )                     { throw new IllegalArgumentException( "No supplier specified" ); }
	}
	
	/**
	 * The supplier is checked for being active before any purchase order is touched, so an
	 * inactive supplier leaves existing orders unchanged and creates no audit.
	 */
	public SuggestedOrder calculate( IOrderScheduleEvent event, Date orderDate, IStore targetStore ) throws SupplierNotActiveException
	{
		preconditionsForSchedule( event );
		
		// Use the lead time *for the event* if present
		
		final IOrderSchedule schedule = event.getSchedule();
		final ISupplier supplier = schedule.getSupplier();
		
		checkSupplierIsActive( supplier );
		
		// The event's lead time wins over the supplier's: event 2 and supplier 5 gives 2. When the
		// event has none, the supplier's lead time must be non-null.
		final Integer leadTime = event.getLeadTime() != null ? event.getLeadTime().intValue() : supplier.getLeadTime().intValue();
		// The two codes are looked up for the target store and passed as the filter for the
		// supplier's purchase orders below.
		final IValidationCode raised = validationCodeManager.getByValcConst( 78903, targetStore, true );
		final IValidationCode status = validationCodeManager.getByValcConst( 62108, targetStore, true );
		
		final List<IPurchaseOrder> inProgressOrders = purchaseOrderManager.fetchBySupplierCode( supplier, raised, status );
		final IProductGroupStructure orderGroupStructure = event.getProductGroupStructure();
		// cancel any outstanding transmissions for this delivery date and order group
		for( final IPurchaseOrder order : inProgressOrders )
		{
			// The audit recorded for each order supplies the order group that order was raised
			// for; it is fetched before the match test because the test dereferences it.
			final ISuggestedOrderAudit auditRecord = suggestedOrderAuditManager.findSuggestedOrderAudit( targetStore, supplier, order );
			
			// An order is changed only if it is due on the same delivery date this run will target
			// and belongs to the same order group; others are left as they are.
			if( order.getDeliveryRequiredBy().equals( supplier.getDeliveryDate( orderDate, leadTime) ) && 
				orderGroupStructure.getId().equals( auditRecord.getOrderGroup().getId() )
				)
			{
				order.setStatus( 62107 );
				purchaseOrderManager.save( order );
			}
		}
		
		final ISuggestedOrderAudit audit = suggestedOrderAuditManager.create( supplier, targetStore );
		audit.setOrderSchedule( schedule );
		audit.setOrderScheduleEvent( event );
		audit.setOrderGroup( event.getProductGroupStructure() );
		audit.setScheduleDateStart( schedule.getDateStart() );
		audit.setScheduleDateEnd( schedule.getDateEnd() );
		audit.setOrderDay( dayCodeFor( orderDate ) );
		audit.setAutoGenerated( true );
		
		
		// Products are selected by the order group's name rather than its id.
		List<IProduct> products = suggestedOrderManager.getProductsForSuggestedOrder( event.getProductGroupStructure().getName(), supplier, targetStore );
		audit.setLeadTime( new BigDecimal( leadTime ) );
		
		final Date deliveryDate = supplier.getDeliveryDate( orderDate, leadTime );
		audit.setDeliveryDate( new DateOnly( deliveryDate ) );
		
		// The search for the next delivery starts the day after this delivery, so this delivery is
		// not found again; cover then runs from the order date to that next delivery.
		final Date nextDeliveryDate = supplier.getNextDeliveryDate( DateFunctions.addDays(deliveryDate, 1) );
		// Read from the store's subsystem parameter; it shortens the cover by one day and is also
		// carried on the order.
		final boolean excludeOrderDay = excludeDayOfOrder( targetStore );
		
		final Integer cover = basicDaysForOrderToCover( orderDate, nextDeliveryDate, excludeOrderDay );
		audit.setDaysCover( cover );
		final int algorithmType = event.getProductGroupStructure().getAlgorithmType();
		audit.setAlgorithmType( algorithmType );
		
		final int boh = event.getProductGroupStructure().getBalanceOnHandType();
		audit.setBalanceOnHandType( boh );
		
		final String time = event.getConfirmedTime();
		
		final SuggestedOrder order = new SuggestedOrder( orderDate, 
														 cover, 
													     algorithmType,
														 boh,
														 deliveryDate,
														 schedule.getSupplier(), 
														 targetStore, 
														 audit,
														 excludeOrderDay,
														 time
														);
		
		// The event's cover acts as the per-product cover override; when it is null, each product
		// falls back to its stock profile or the supplier's policy days.
		addLines( order, products, supplier, event.getCover() );
		
		return order;
	}

	/**
	 * Manual path: unlike the scheduled path, the delivery and next delivery dates come from the
	 * parameters rather than from the supplier's calendar, and no existing purchase orders are
	 * changed.
	 */
	public SuggestedOrder calculate(Parameters parameters, IStore store) throws SupplierNotActiveException {
		preconditionsForManual( parameters );
		
		final ISupplier supplier = parameters.getSupplier();
		
		if( supplier == null )
		{
			throw new IllegalArgumentException ("Failed to find supplier: " + parameters.getSupplier() );
		}
		
		//checks if supplier is active. We are allowed to calculate a suggested order only if supplier.isActive() = true
		checkSupplierIsActive( supplier );
		log.debug( "Suggested Order suppplier: " + supplier.getCode() );

		final IUser user = parameters.getUser();		
		// The audit, order group, product list and exclude-day setting all use the user's
		// logged-on organisation, while the order itself is built for the store argument.
		final IOrganisationalUnit organisation = user.getLoggedOnOrganisation();
		
		log.debug( "Suggested Order for organisation: " + organisation.getCode() );
		
		final ISuggestedOrderAudit audit = suggestedOrderAuditManager.create( supplier, organisation );
		audit.setAutoGenerated( false );
		
		final BigDecimal supplierLeadTime = supplier.getLeadTime();
		log.debug( "Suggested Order lead time (supplier): " + supplierLeadTime );
		audit.setLeadTime( supplierLeadTime );
		
		log.debug( "Suggested Order requested by: " + user.getUsername() );
		audit.setCreatedBy( user );

		// Calculate order day
		final Date orderDate = parameters.getOrderDate();
		log.debug( "Suggested Order order date: " + orderDate );
		audit.setOrderDay( SuggestedOrderProcessService.dayCodeFor( orderDate ) );
		
		final String orderGroup = parameters.getOrderGroup();
		// The structure is resolved by name inside the user's organisation; the name itself is
		// what selects the products further down.
		final IProductGroupStructure orderGroupStructure = productGroupManager.fetchStructureByName( orderGroup, organisation );
		assert orderGroupStructure != null : "The order group can't be found";
		
		log.debug( "Suggested Order order group: " + orderGroupStructure.getName() );
		audit.setOrderGroup( orderGroupStructure );
		
		final List<IProduct> products = suggestedOrderManager.getProductsForSuggestedOrder( orderGroup, supplier, organisation );

		assert products != null : "The list of products should never be null, no results will be an empty list";
		log.info( "Found " + products.size() + " products to consider for inclusion in the order." );
		
		final Date nextDeliveryDate = parameters.getNextDeliveryDate();
		log.debug( "Suggested Order next delivery date: " + nextDeliveryDate );
		
		final boolean excludeOrderDay = excludeDayOfOrder( organisation );
		// Uses the entered next delivery date, which preconditionsForManual has already required
		// to be non-null.
		final Integer basicCover = basicDaysForOrderToCover( orderDate, nextDeliveryDate, excludeOrderDay );
		log.debug( "Suggested Order basic cover: " + basicCover );
		audit.setDaysCover( basicCover );
		
		final DateOnly deliveryDate = parameters.getDeliveryDate();
		log.debug( "Suggested Order deliveryDate: " + deliveryDate );
		audit.setDeliveryDate( deliveryDate );
		
		final int balanceOnHand = parameters.getBalanceOnHand();
		audit.setBalanceOnHandType( balanceOnHand );
		
		final int algorithm = parameters.getStockAlgorithm();
		audit.setAlgorithmType( algorithm );
		
		final String time = parameters.getTransmissionTime();
		// Only this path stores the transmission time on the audit; both paths pass the time to
		// the order.
		audit.setConfirmationTime( time );
		
		log.info( "Creating a new blank suggested order in memory" );
		final SuggestedOrder order = new SuggestedOrder( orderDate, basicCover, algorithm, balanceOnHand, deliveryDate,
														 supplier, store, audit, excludeOrderDay, time
													   );
		
		// The entered days cover is the per-product override, combined with profile cover in
		// getCoverDays.
		addLines( order, products, supplier, parameters.getDaysCover() );
		
		return order;
	}
	
	/**
	 * Maps the day of the week of the order date to the order day code (Monday = 1 ... Sunday = 7).
	 */
	public static int dayCodeFor( final Date orderDate ) {
		
		switch( DateFunctions.getDay( orderDate ) )
		{
			case Calendar.SUNDAY: return 7;       
			case Calendar.MONDAY: return 1;       
			case Calendar.TUESDAY: return 2;        
			case Calendar.WEDNESDAY: return 3;    
			case Calendar.THURSDAY: return 4;      
			case Calendar.FRIDAY: return 5;        
			case Calendar.SATURDAY: return 6;      
		}
		// Reached only if DateFunctions.getDay returns a value outside Calendar's seven day
		// constants.
		throw new IllegalArgumentException( "Day of the week is invalid" );
		
	}
	
	/**
	 * Free stock counts as 0 when the product has none. Under 79701 today's sales are added: free
	 * 10 and sales 3 gives 13, while 79702 gives 10. Fractions are dropped by intValue, and any
	 * other setting throws.
	 */
	private int balanceOnHand(SuggestedOrder order, IProduct product) {
		IQuantity freeStock = product.getFreeStock();
		int freeStockValue = freeStock != null ? freeStock.getQuantityStockRecording().intValue() : 0;
		switch( order.getBalanceOnHandAlgorithm() )
		{
			case 79701: 
			{
				BigDecimal salesForToday = product.getSalesForToday();
				return freeStockValue + (salesForToday != null ? salesForToday.intValue() : 0);
			}
			
			case 79702: 
			{
				return freeStockValue;
			}
			
			default:
			{
				throw new IllegalArgumentException( "Unexpected balance on hand algorithm: " + order );
			}
		}
	}
	
	/**
	 * Each product whose price check passes gets its figures recorded on an audit line; only a
	 * positive shortfall becomes an order line.
	 */
	public void addLines( final SuggestedOrder order, 
						  final List<IProduct> products,
						  final ISupplier supplier,
						  final Integer extraCoverOverride )
	{
		log.debug( "Adding lines to the suggested order" );
		
		// Looked up once per call from the order's algorithm number, so every product in the order
		// uses the same algorithm.
		final IdealStockAlgorithm idealStockAlgorithm = idealStockAlgorithm( order.getIdealStockAlgorithm() );

		log.debug( "Using ideal stock algorithm " + idealStockAlgorithm.getClass() );
		
		for( final IProduct product : products )
		{

			final String productCode = product.getCode();
			final String logStart = "Product  " + productCode;
			log.debug( "Considering product for inclusion in suggested order: " + productCode );
			
			// The audit line is created before the price check, so an unpriced product still
			// leaves a line holding its cover details and case quantity.
			final ISuggestedOrderAuditLine auditLine = suggestedOrderAuditManager.createLine( order.getAudit(), product );
				
			// Besides choosing the cover, this copies the product's stock profile values onto the
			// audit line.
			final int extraCoverDays = getCoverDays( extraCoverOverride, product, supplier, auditLine );

	        log.debug( logStart + " extra cover days: " + extraCoverDays );
				
			// The preferred unit of purchase must be non-null; its case contents are recorded even
			// when the product is then skipped.
			final IUnitOfPurchase unitOfPurchase = product.getPreferredBuy();
			
			final BigDecimal contentsQuantity = unitOfPurchase.getContentsQuantity(); 
			auditLine.setCaseQuantity( contentsQuantity );
			
			if( unitOfPurchase.getCurrentPrice() == null )
			{
				log.debug( logStart + " does not have a current price, so ignoring it." );
				continue;
			}
			
			try
			{
				// The algorithm may throw DontIncludeLineException to skip the product; the audit
				// line keeps whatever was set before the throw.
				final int idealStockLevel = idealStockAlgorithm.calculate( order, product, unitOfPurchase, extraCoverDays, auditLine );

				// The same ideal level is recorded as both demand and ideal order quantity.
				auditLine.setDemandQuantity( new BigDecimal( idealStockLevel ) );

				log.debug( logStart + " ideal stock level: " + idealStockLevel );
				auditLine.setIdealOrderQuantity( new BigDecimal( idealStockLevel ) );
				
				final int balanceOnHand = balanceOnHand(order, product);
				log.debug( logStart + " calculated balance on hand is: " + balanceOnHand );
				auditLine.setAvailableQuantity( new BigDecimal( balanceOnHand ) );

				BigDecimal stockOnOrder = product.getStatistics().getQuantityOnOrder();
				// A null on-order quantity counts as nothing on order.
				if( stockOnOrder == null ) { stockOnOrder = BigDecimal.ZERO; }
				auditLine.setOnOrderQuantity( stockOnOrder );
				log.debug( logStart + " stock on order: " + stockOnOrder );
				
				// Shortfall = ideal − (on hand + on order); ideal 50, on hand 12 and 8 on order
				// gives 30. On-order fractions are dropped by intValue.
				final int stockToOrder = idealStockLevel - ( balanceOnHand + stockOnOrder.intValue() );
				// Zero and negative results are still recorded on the audit line, even though no
				// order line is created for them.
				auditLine.setSuggestedOrderQuantity( new BigDecimal( stockToOrder ) );
				
				log.debug( logStart + " suggested order qty: " + stockToOrder );
				
				log.debug( "stock to order = " + stockToOrder );
					
				if( stockToOrder > 0 )
				{
					// The quantity is the shortfall as computed and is paired with the preferred
					// unit of purchase.
					SuggestedOrderLine line = new SuggestedOrderLine( product, new Long(stockToOrder), unitOfPurchase);
					order.add( line );
				}
			}
			catch( DontIncludeLineException e )
			{
				// The product is skipped without an order line; processing moves on to the next
				// product.
				log.debug( "Product " + productCode + " won't be included because: " + e.getMessage() );
			}
		}
	}

	/**
	 * Picks the appropriate number of cover days based on a list of possible numbers based
	 * on whether the required stock profile exists
	 */
	private static int getCoverDays( final Integer coverOverride, final IProduct product, final ISupplier supplier, 
			                         final ISuggestedOrderAuditLine auditLine )
	{
		assert product != null : "Cover days calculation requires a product";
		
		// When a profile exists its dates and min, max and reorder levels are copied to the audit
		// line whether or not its cover is used.
		final IProductStockProfile profile = product.getMostRelevantStockProfile();
		
		if( profile != null )
		{
			auditLine.setStockProfile( profile );
			auditLine.setProfileStart( profile.getStartDate() );
			auditLine.setProfileEnd( profile.getEndDate() );
			
			final BigDecimal min = profile.getMinimumStoreStock();
			final BigDecimal max = profile.getMaximumStoreStock();
			final BigDecimal reorder = profile.getReorderLevel();
			
			log.debug( "Found stock profile for " + product.getCode() + ": min=" + min + ", max=" + max + ", reorder=" + reorder + ", cover=" + profile.getDaysCover());
			
			auditLine.setMaximumStock( max );
			auditLine.setMinimumStock( min );
			auditLine.setReorderLevel( reorder );
		}
		
		// A profile without a days-cover value is treated the same as having no profile for cover
		// purposes.
		final Integer profileCover = profile != null && profile.getDaysCover() != null ? Integer.valueOf( profile.getDaysCover().intValue() ) : null;
				
		// Priority: the larger of override and profile cover, then override, then profile, then
		// supplier policy days, then 0. Override 3 with profile 5 gives 5.
		if( coverOverride != null && profileCover != null )
		{
			// Choose the greater value
			log.debug( "Choosing maximum of 'override' and 'profile' cover" );
			return Math.max( profileCover, coverOverride );
		}
		
		if( coverOverride != null )
		{
			log.debug( "Using override cover" );
			return coverOverride;
		}
		
		if( profileCover != null )
		{
			log.debug( "Using profile cover" );
			return profileCover;
		}
	
		if( supplier.getPolicyStockDays() != null )
		{
			log.debug( "Using supplier policy stock days as cover" );
			return supplier.getPolicyStockDays();	
		}
		
		log.debug( "Defaulting to 0 days cover since no values are provided" );
		return 0;
	}
    
    /**
     * Cover is the DateFunctions.daysBetweenInclusive count, less one when the order day is
     * excluded: a count of 4 with exclusion gives 3. A count of 0 with exclusion gives −1, which
     * is logged and thrown.
     */
    public Integer basicDaysForOrderToCover( Date orderDate, Date nextDeliveryDate, boolean excludeOrderDay )
    {
		if( nextDeliveryDate == null )
		{
			throw new IllegalArgumentException( "Can't calculate cover days for a null next delivery date!" );
		}
		
		final int daysToDelivery = DateFunctions.daysBetweenInclusive( orderDate, nextDeliveryDate );
		final int cover = daysToDelivery + ( excludeOrderDay ? - 1 : 0 );
		
		if( cover < 0 )
		{
			// Major problems somewhere!
			log.error( "Cover days turned out to be negative!" );
			log.error( "Order date:         " + orderDate );
			log.error( "Next delivery date: " + nextDeliveryDate );
			log.error( "Days to deliver:    " + daysToDelivery );
			log.error( "Exclude days:       " + excludeOrderDay );
			
			throw new RuntimeException( "The cover days calculataion resulted in a negative number of days" );
		}
		return cover;
    }
    
    private boolean excludeDayOfOrder( IOrganisationalUnit organisation )
    {

		// The parameter must exist for the organisation, since its value is read without a null
		// check.
		IApplicationSubsystemParameter param = applicationSubsystemParameterService.getValue( organisation, "SBO", "SBO_INCLUDE_DAY_OF_ORDER");
		
		// Only the exact, case-sensitive value "EXCLUDE" drops the order day; any other value or a
		// null value keeps it.
		return "EXCLUDE".equals( param.getValue() );
    }
    
    /**
     * Don't allow suggested order if supplier is not active.
     * @throws SupplierNotActiveException if the supplier is not active
     */
    private void checkSupplierIsActive( final ISupplier supplier ) throws SupplierNotActiveException {
    	// Both calculate paths call this before creating an audit, so a rejected supplier leaves
    	// no audit record.
    	if( !supplier.isActive() ) {
			log.error( "Can't calculate a Suggested Order if the specified supplier is not active" );
    		throw new SupplierNotActiveException("The supplier is not active");
    	}
    }
    
	public ISupplierService getSupplierService()
	{
		return this.supplierService;
	}

	public void setSupplierService( ISupplierService supplierService )
	{
		this.supplierService = supplierService;
	}
	

	
	/**
	 * The bean is fetched by the name from getSpringName; a bean of another type fails the cast
	 * with a ClassCastException.
	 */
	private IdealStockAlgorithm idealStockAlgorithm( int number )
	{
		return (IdealStockAlgorithm)ObjectFactory.getInstance().getInstance( getSpringName( number ) );
	}
	
	/**
	 * Algorithm number 3 gives the bean name "idealStockAlgorithm_3".
	 */
	public static final String getSpringName( int number )
	{
		return "idealStockAlgorithm_" + number;
	}
	
	/**
	 * Both calculate paths and addLines call this manager directly, so it must be set first.
	 */
	public ISuggestedOrderManager getSuggestedOrderManager()
	{
		return this.suggestedOrderManager;
	}

	public void setSuggestedOrderManager( ISuggestedOrderManager suggestedOrderManager )
	{
		this.suggestedOrderManager = suggestedOrderManager;
	}

	public ISuggestedOrderAuditManager getSuggestedOrderAuditManager()
	{
		return this.suggestedOrderAuditManager;
	}

	/**
	 * Used for the audit header and for every product's audit line, so it must be set before
	 * either calculate path runs.
	 */
	public void setSuggestedOrderAuditManager( ISuggestedOrderAuditManager suggestedOrderAuditManager )
	{
		this.suggestedOrderAuditManager = suggestedOrderAuditManager;
	}

	public IProductGroupManager getProductGroupManager() {
		return productGroupManager;
	}

	/**
	 * Needed only by the manual path, to resolve the order group name.
	 */
	public void setProductGroupManager(IProductGroupManager productGroupManager) {
		this.productGroupManager = productGroupManager;
	}

	/**
	 * @return the validationCodeManager
	 */
	public IValidationCodeManager getValidationCodeManager() {
		return validationCodeManager;
	}

	/**
	 * @param validationCodeManager the validationCodeManager to set
	 */
	public void setValidationCodeManager(
			IValidationCodeManager validationCodeManager) {
		// Required by the scheduled path before it fetches purchase orders.
		this.validationCodeManager = validationCodeManager;
	}

	/**
	 * @return the purchaseOrderManager
	 */
	public IPurchaseOrderManager getPurchaseOrderManager() {
		return purchaseOrderManager;
	}

	/**
	 * @param purchaseOrderManager the purchaseOrderManager to set
	 */
	public void setPurchaseOrderManager(IPurchaseOrderManager purchaseOrderManager) {
		// Required by the scheduled path, which both fetches and saves orders through it.
		this.purchaseOrderManager = purchaseOrderManager;
	}
}
