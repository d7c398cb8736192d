package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stock.IStockService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Combines the count lines for one product. Counted quantity is a running total in stock recording
 * units, and expected quantity comes from the latest-created line.
 */
public class StockCountLineSummary implements IStockCountLineSummary {

	private IProduct product;
	private IValidationCode category;
	private IValidationCode condition;
	private ILocation location;
	private BigDecimal countedQuantity;
	private BigDecimal expectedQuantity;
	private BigDecimal variance;
	private List<IStockCountLine> stockCountLines = new ArrayList<IStockCountLine>();

	private Date lastLineCountDate;

	/**
	 * The product must be resolved first, because the counted quantity and variance below both
	 * convert units through it.
	 */
	public StockCountLineSummary(IStockCountLine stockCountLine, IOrganisationalUnit organisationalUnit) {
		IProduct product = stockCountLine.getProduct();
		if (product == null) {
			IProductService productService = (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class);
			product = productService.getProduct(new SimplePrimaryKey(stockCountLine.getProductId()), organisationalUnit);
			// Stores the looked-up product on the line so later code reading the line does not
			// repeat the lookup.
			stockCountLine.setProduct(product); // cache back
		}

		this.product = product;
		this.category = stockCountLine.getStockCategory();
		this.condition = stockCountLine.getStockCondition();
		this.location = stockCountLine.getStockLocation();
		this.countedQuantity = getCountedQuantityInStockRecordingUnits(stockCountLine);
		this.expectedQuantity = stockCountLine.getQuantityAtStart();
		// Variance must follow countedQuantity, which it takes as input.
		this.variance = calculateVariance(stockCountLine, countedQuantity);
		this.stockCountLines.add(stockCountLine);
		this.lastLineCountDate = stockCountLine.getDateCreated();
	}

	/**
	 * A variance already stored on the line is returned as is. Otherwise it is counted minus
	 * expected quantity, in stock recording units, e.g. counted 12, expected 10 gives 2. Products
	 * that are not stock recorded, or have no recording unit, give zero.
	 */
	private BigDecimal calculateVariance(IStockCountLine stockCountLine, BigDecimal count) {

		BigDecimal calculatedVariance = BigDecimal.ZERO;

		// if variance already been calculated report that
		if (stockCountLine.getVariance() != null) {
			return stockCountLine.getVariance();
		}
		else if (product.isStockRecording() && product.getStockRecordingUnit() != null) {
			IStockService stockService = (IStockService) ObjectFactory.getInstance().getInstance(IStockService.class);
			IQuantity qtyAtStart = stockService.createQuantity(product, expectedQuantity); // quantity at start of the latest-created line
			IQuantity qtyCounted = stockService.createQuantity(product, count, product.getStockRecordingUnit());

			calculatedVariance = qtyCounted.getQuantityStockRecording().subtract(qtyAtStart.getQuantityStockRecording());
		}

		return calculatedVariance;
	}

	@Override
	public void addLine(IStockCountLine stockCountLine) {
		// after() is strict, so a line created at the same instant as the latest one leaves the
		// expected quantity unchanged.
		if (stockCountLine.getDateCreated().after(lastLineCountDate)) {
			// if date created of line is later than all previous lines then update the expected quantity from the line
			expectedQuantity = stockCountLine.getQuantityAtStart();
			lastLineCountDate = stockCountLine.getDateCreated();
		}
		countedQuantity = countedQuantity.add(getCountedQuantityInStockRecordingUnits(stockCountLine));
		// Uses the current expected quantity against the running total, unless that line
		// carries its own variance.
		variance = calculateVariance(stockCountLine, countedQuantity);

		stockCountLines.add(stockCountLine);
	}

	/**
	 * A contents unit of measure marks a pack-with-contents count. Without one, the quantity is
	 * read in the line's plain unit.
	 */
	private BigDecimal getCountedQuantityInStockRecordingUnits(IStockCountLine stockCountLine) {

		IStockService stockService = (IStockService) ObjectFactory.getInstance().getInstance(IStockService.class);
		IQuantity countedQuantity;

		if (stockCountLine.getContentsUnitOfMeasure() != null) {
			// if CUOM

			countedQuantity = stockService.createQuantity(product, stockCountLine.getUnitOfMeasure(), stockCountLine.getContentsUnitOfMeasure(),
					stockCountLine.getContents(), stockCountLine.getQuantityCounted());
		}
		else {
			// if standard UOM

			countedQuantity = stockService.createQuantity(product, stockCountLine.getQuantityCounted(), stockCountLine.getUnitOfMeasure());

		}

		return countedQuantity.getQuantityStockRecording();
	}

	/**
	 * Compares the counted total with the product's available stock, not with expectedQuantity.
	 * With available 100 and tolerance 5, counts from 95 to 105 pass, and 94 or 106 fail. It
	 * returns true when the product, tolerance or available stock is missing.
	 */
	@Override
	public boolean isLineInTolerance() {
		boolean inTolerance = true;

		if ((product != null) && product.isStockRecording() && (product.getStockCountTolerance() != null) && (product.getAvailableStock() != null)) {

			BigDecimal allowedTolerance = product.getStockCountTolerance();
			BigDecimal availableStock = product.getAvailableStock().getQuantityStockRecording();

			// if things are mathematically equal then ignore everything else
			if (countedQuantity.compareTo(availableStock) != 0) {

				if (countedQuantity.compareTo(availableStock) < 0) {
					// if stock counted below stock available stock consider ...

					// if number greater than or equal to point where it is still within tolerance don't complain
					// using addition to prevent rounding issues ...
					if (countedQuantity.add(allowedTolerance).compareTo(availableStock) < 0) {
						// still outside allowed tolerance complain ...
						inTolerance = false;
					}
				}
				else {
					// if stock counted is in excess ...

					// if number less than or equal to point where it is still within tolerance don't complain
					// using subtraction to prevent rounding issues ...
					if (countedQuantity.subtract(allowedTolerance).compareTo(availableStock) > 0) {
						// still outside allowed tolerance complain ...
						inTolerance = false;
					}
				}

			}
		}
		return inTolerance;
	}

	@Override
	public IProduct getProduct() {
		return product;
	}

	@Override
	public IValidationCode getCategory() {
		return category;
	}

	@Override
	public IValidationCode getCondition() {
		return condition;
	}

	@Override
	public ILocation getLocation() {
		return location;
	}

	@Override
	public BigDecimal getCountedQuantity() {
		return countedQuantity;
	}

	@Override
	public BigDecimal getExpectedQuantity() {
		return expectedQuantity;
	}

	@Override
	public BigDecimal getVariance() {
		return variance;
	}

	@Override
	public List<IStockCountLine> getStockCountLines() {
		// This is the live list, so changing it does not update the totals.
		return stockCountLines;
	}

}
