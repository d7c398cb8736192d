/*
 * Carries the inputs of a sales comparison report as plain String properties: thirteen numbered
 * period slots, each a type plus a from and a to bound, a prgp code and name pair for each end of
 * a range, and a qtyOrValue selector. The class only stores and returns values. It parses, checks
 * and defaults nothing, so every field stays null until its setter is called. Any ordering or
 * format rule belongs to the code that fills or reads these values.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * This class holds the parameters that will drive the sales comp report
 *
 */
public class SalesCompParameters extends BaseReportParameters {
	
	/**
	 * Slot 1 of the thirteen period slots. Each slot n keeps periodTypeN, periodFromN and
	 * periodToN together, but nothing here checks that from comes before to or that a slot is
	 * filled at all.
	 */
	private String periodType1;
	private String periodFrom1;
	private String periodTo1;
	
	/**
	 * Slot 2 follows the same pattern as slot 1. Slots are independent, so a caller may fill any
	 * subset and leave the rest null.
	 */
	private String periodType2;
	private String periodFrom2;
	private String periodTo2;
	
	private String periodType3;
	private String periodFrom3;
	private String periodTo3;
	
	private String periodType4;
	private String periodFrom4;
	private String periodTo4;
	
	/**
	 * Slots 5 to 13 repeat the same three-field shape. No array or loop links them, so adding or
	 * removing a slot means changing the fields and their accessor pairs by hand together.
	 */
	private String periodType5;
	private String periodFrom5;
	private String periodTo5;
	
	private String periodType6;
	private String periodFrom6;
	private String periodTo6;
	
	private String periodType7;
	private String periodFrom7;
	private String periodTo7;
	
	private String periodType8;
	private String periodFrom8;
	private String periodTo8;
	
	private String periodType9;
	private String periodFrom9;
	private String periodTo9;
	
	private String periodType10;
	private String periodFrom10;
	private String periodTo10;
	
	private String periodType11;
	private String periodFrom11;
	private String periodTo11;
	
	private String periodType12;
	private String periodFrom12;
	private String periodTo12;
	
	private String periodType13;
	private String periodFrom13;
	private String periodTo13;
	
	/**
	 * The start of the prgp range is kept as both a code and a name. These are separate fields
	 * that are not kept in step, so setting one leaves the other unchanged.
	 */
	private String prgpCodeFrom;
	private String prgpNameFrom;
	/**
	 * The end of the prgp range is never compared with the start here, so a reversed or
	 * half-filled range is passed on exactly as given.
	 */
	private String prgpCodeTo;
	private String prgpNameTo;
	
	/**
	 * A free String with no allowed values defined or checked in this class; its meaning is fixed
	 * only by the code that reads getQtyOrValue.
	 */
	private String qtyOrValue;

	/**
	 * Type setters and getters for all thirteen slots come first, ahead of the from/to accessors.
	 * Each setter simply overwrites its field, null included.
	 */
	public void setPeriodType1(String periodType1) {
		this.periodType1 = periodType1;
	}

	public String getPeriodType1() {
		return periodType1;
	}

	public void setPeriodType2(String periodType2) {
		this.periodType2 = periodType2;
	}

	public String getPeriodType2() {
		return periodType2;
	}

	public void setPeriodType3(String periodType3) {
		this.periodType3 = periodType3;
	}

	public String getPeriodType3() {
		return periodType3;
	}

	public void setPeriodType4(String periodType4) {
		this.periodType4 = periodType4;
	}

	public String getPeriodType4() {
		return periodType4;
	}

	public void setPeriodType5(String periodType5) {
		this.periodType5 = periodType5;
	}

	public String getPeriodType5() {
		return periodType5;
	}

	public void setPeriodType6(String periodType6) {
		this.periodType6 = periodType6;
	}

	public String getPeriodType6() {
		return periodType6;
	}

	public void setPeriodType7(String periodType7) {
		this.periodType7 = periodType7;
	}

	public String getPeriodType7() {
		return periodType7;
	}

	public void setPeriodType8(String periodType8) {
		this.periodType8 = periodType8;
	}

	public String getPeriodType8() {
		return periodType8;
	}

	public void setPeriodType9(String periodType9) {
		this.periodType9 = periodType9;
	}

	public String getPeriodType9() {
		return periodType9;
	}

	public void setPeriodType10(String periodType10) {
		this.periodType10 = periodType10;
	}

	public String getPeriodType10() {
		return periodType10;
	}

	public void setPeriodType11(String periodType11) {
		this.periodType11 = periodType11;
	}

	public String getPeriodType11() {
		return periodType11;
	}

	public void setPeriodType12(String periodType12) {
		this.periodType12 = periodType12;
	}

	public String getPeriodType12() {
		return periodType12;
	}

	public void setPeriodType13(String periodType13) {
		this.periodType13 = periodType13;
	}

	public String getPeriodType13() {
		return periodType13;
	}

	/**
	 * From and to accessors are grouped per slot, from before to. Like the type accessors, they
	 * pass the reference in and out with no check.
	 */
	public void setPeriodFrom1(String periodFrom1) {
		this.periodFrom1 = periodFrom1;
	}

	public String getPeriodFrom1() {
		return periodFrom1;
	}

	public void setPeriodTo1(String periodTo1) {
		this.periodTo1 = periodTo1;
	}

	public String getPeriodTo1() {
		return periodTo1;
	}

	public void setPeriodFrom2(String periodFrom2) {
		this.periodFrom2 = periodFrom2;
	}

	public String getPeriodFrom2() {
		return periodFrom2;
	}

	public void setPeriodTo2(String periodTo2) {
		this.periodTo2 = periodTo2;
	}

	public String getPeriodTo2() {
		return periodTo2;
	}

	public void setPeriodFrom3(String periodFrom3) {
		this.periodFrom3 = periodFrom3;
	}

	public String getPeriodFrom3() {
		return periodFrom3;
	}

	public void setPeriodTo3(String periodTo3) {
		this.periodTo3 = periodTo3;
	}

	public String getPeriodTo3() {
		return periodTo3;
	}

	public void setPeriodFrom4(String periodFrom4) {
		this.periodFrom4 = periodFrom4;
	}

	public String getPeriodFrom4() {
		return periodFrom4;
	}

	public void setPeriodTo4(String periodTo4) {
		this.periodTo4 = periodTo4;
	}

	public String getPeriodTo4() {
		return periodTo4;
	}

	public void setPeriodFrom5(String periodFrom5) {
		this.periodFrom5 = periodFrom5;
	}

	public String getPeriodFrom5() {
		return periodFrom5;
	}

	public void setPeriodTo5(String periodTo5) {
		this.periodTo5 = periodTo5;
	}

	public String getPeriodTo5() {
		return periodTo5;
	}

	public void setPeriodFrom6(String periodFrom6) {
		this.periodFrom6 = periodFrom6;
	}

	public String getPeriodFrom6() {
		return periodFrom6;
	}

	public void setPeriodTo6(String periodTo6) {
		this.periodTo6 = periodTo6;
	}

	public String getPeriodTo6() {
		return periodTo6;
	}

	public void setPeriodFrom7(String periodFrom7) {
		this.periodFrom7 = periodFrom7;
	}

	public String getPeriodFrom7() {
		return periodFrom7;
	}

	public void setPeriodTo7(String periodTo7) {
		this.periodTo7 = periodTo7;
	}

	public String getPeriodTo7() {
		return periodTo7;
	}

	public void setPeriodFrom8(String periodFrom8) {
		this.periodFrom8 = periodFrom8;
	}

	public String getPeriodFrom8() {
		return periodFrom8;
	}

	public void setPeriodTo8(String periodTo8) {
		this.periodTo8 = periodTo8;
	}

	public String getPeriodTo8() {
		return periodTo8;
	}

	public void setPeriodFrom9(String periodFrom9) {
		this.periodFrom9 = periodFrom9;
	}

	public String getPeriodFrom9() {
		return periodFrom9;
	}

	public void setPeriodTo9(String periodTo9) {
		this.periodTo9 = periodTo9;
	}

	public String getPeriodTo9() {
		return periodTo9;
	}

	public void setPeriodFrom10(String periodFrom10) {
		this.periodFrom10 = periodFrom10;
	}

	public String getPeriodFrom10() {
		return periodFrom10;
	}

	public void setPeriodTo10(String periodTo10) {
		this.periodTo10 = periodTo10;
	}

	public String getPeriodTo10() {
		return periodTo10;
	}

	public void setPeriodFrom11(String periodFrom11) {
		this.periodFrom11 = periodFrom11;
	}

	public String getPeriodFrom11() {
		return periodFrom11;
	}

	public void setPeriodTo11(String periodTo11) {
		this.periodTo11 = periodTo11;
	}

	public String getPeriodTo11() {
		return periodTo11;
	}

	public void setPeriodFrom12(String periodFrom12) {
		this.periodFrom12 = periodFrom12;
	}

	public String getPeriodFrom12() {
		return periodFrom12;
	}

	public void setPeriodTo12(String periodTo12) {
		this.periodTo12 = periodTo12;
	}

	public String getPeriodTo12() {
		return periodTo12;
	}

	public void setPeriodFrom13(String periodFrom13) {
		this.periodFrom13 = periodFrom13;
	}

	public String getPeriodFrom13() {
		return periodFrom13;
	}

	public void setPeriodTo13(String periodTo13) {
		this.periodTo13 = periodTo13;
	}

	public String getPeriodTo13() {
		return periodTo13;
	}

	/**
	 * Each of the four prgp setters writes one field only, so a code and its matching name must be
	 * set by two separate calls.
	 */
	public void setPrgpCodeFrom(String prgpCodeFrom) {
		this.prgpCodeFrom = prgpCodeFrom;
	}

	public String getPrgpCodeFrom() {
		return prgpCodeFrom;
	}

	public void setPrgpNameFrom(String prgpNameFrom) {
		this.prgpNameFrom = prgpNameFrom;
	}

	public String getPrgpNameFrom() {
		return prgpNameFrom;
	}

	public void setPrgpCodeTo(String prgpCodeTo) {
		this.prgpCodeTo = prgpCodeTo;
	}

	public String getPrgpCodeTo() {
		return prgpCodeTo;
	}

	public void setPrgpNameTo(String prgpNameTo) {
		this.prgpNameTo = prgpNameTo;
	}

	public String getPrgpNameTo() {
		return prgpNameTo;
	}

	/**
	 * Overwrites the selector with no check, so passing null puts it back to its initial unset
	 * state.
	 */
	public void setQtyOrValue(String qtyOrValue) {
		this.qtyOrValue = qtyOrValue;
	}

	/**
	 * Returns null until setQtyOrValue has been called.
	 */
	public String getQtyOrValue() {
		return qtyOrValue;
	}
}
