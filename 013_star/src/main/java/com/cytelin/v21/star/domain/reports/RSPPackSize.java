package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Encapsulation of the pack size of this product. <br><br>
 * Examples:
 * <ul>
 * <li>CAN (1.0, "CAN", 0.0) => 1CAN</li>
 * <li>CAN (4.0, "CAN", 0.0) => 4CAN</li>
 * <li>CASE (12.0, "CAN", 0.440) => 12*0.440CAN</li>
 * </ul>
 */
public class RSPPackSize {
	
	/** Number of items in a pack. */
	private final BigDecimal itemsInPack;
	
	/** Unit of itemSize */
	private final String units;
	
	/** Size of each item in the pack. Optional field. */
	private final BigDecimal itemSize;

	
	/** Convenience constructor for single items. */
	public RSPPackSize(double itemsInPack, String units) {
		// An item size of 0 makes description print the count only, e.g. (4.0, "CAN") gives
		// "4CAN".
		this(itemsInPack, units, 0.0D);
	}

	/** 
	 * Convenience constructor for a group of items. 
	 * 
	 * @param itemsInPack number of items. 
	 * @param units measurement units. cans / litres / ltrs / ml / bottles / inches.
	 * @param itemSize measurement associated with a single item.
	 */
	public RSPPackSize(double itemsInPack, String units, double itemSize) {
		// new BigDecimal(double) keeps the exact binary value, so toString may show a long
		// expansion; description rounds it.
		this(new BigDecimal(itemsInPack), units, new BigDecimal(itemSize));
	}	
	
	/** Main constructor. */
	public RSPPackSize(BigDecimal itemsInPack, String units, BigDecimal itemSize) {
		this.itemsInPack = itemsInPack;
		this.units = units;
		this.itemSize = itemSize;
	}
	
	/** Get a printable description. */
	public final String description() {
		final StringBuffer sBuf = new StringBuffer();
		
		// count*size when each item has a size, otherwise just the count
		if (isMultiItem()) {
			// The count prefix appears only above one. intValue truncates, so a count of 2.7
			// prints as 2.
			if (itemsInPack.intValue() > 1) {
				sBuf.append(itemsInPack.intValue()).append("*");
			}
			// compareTo ignores scale, so 2.000 counts as whole and prints "2". Other sizes get
			// three places, e.g. 1.5 prints "1.500".
			int decimalPlaces = 3;
			int intValue = itemSize.intValue();
			if (itemSize.compareTo(new BigDecimal(intValue)) == 0) {
				decimalPlaces = 0;
			}
			sBuf.append(itemSize.setScale(decimalPlaces, RoundingMode.HALF_UP));
		} else {
			sBuf.append(itemsInPack.intValue());
		}
		// Units are appended with no separator, e.g. "12*2LTR".
		return sBuf.append(units).toString();
	}

	/** Predicate for assessing the need for printing the itemSize. */
	private boolean isMultiItem() {
		return itemSize.signum() > 0;
	}


	@Override
	public String toString() {
		return "{itemsInPack: " + itemsInPack + "; units: " + units + "; itemSize: " + itemSize + "}";	}

}
