package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data Transfer Object that reflects the underlying persistence of
 * PromotionAllocatedOrgu data. The PromotionAllocatedOrguDTO is responsible for
 * providing data accessor methods as well as PromotionAllocatedOrguDTO data storage. No
 * business processing is done in this class.
 * <p>
 * The data fields in this DTO correspond directly to the data stored via JDBC to the
 * PromotionAllocatedOrgu table in the underlying DBMS. Primary keys are managed outside
 * of this class and thus are made available via corresponding public methods opposed to
 * through constructors.
 * </p>
 * 
 * @see com.cytelin.v21.star.persistence.promotion.IPromotionAllocatedOrguDAO An DAO
 *      interface for PromotionAllocatedOrgu objects.
 * 
 */
public class PromotionAllocatedOrguDTO extends PersistenceEntityImpl {

	/**
	 * This constructor is package-private to ensure that only objects within the same package can
	 * directly create an instance of this class.
	 * 
	 * @throws com.itellium.jack.bo.BOException
	 */
	PromotionAllocatedOrguDTO() throws BOException {
	}

	// Columns from the PromotionAllocatedOrgu DB table.

	/** The get new value field stored in PromotionAllocatedOrgu primary key. */
	protected SimplePrimaryKey primaryKey;

	/** The record's original primary key value. */
	protected SimplePrimaryKey old_primaryKey;

	/** The get new value field stored in PromotionAllocatedOrgu orguId. */
	protected SimplePrimaryKey orguId;

	/** The record's original orguId value. */
	protected SimplePrimaryKey old_orguId;

	/** The get new value field stored in PromotionAllocatedOrgu promotionId. */
	protected SimplePrimaryKey promotionId;

	/** The record's original promotionId value. */
	protected SimplePrimaryKey old_promotionId;

	/** The get new value field stored in PromotionAllocatedOrgu startDate. */
	protected Date startDate;

	/** The record's original startDate value. */
	protected Date old_startDate;

	/** The get new value field stored in PromotionAllocatedOrgu endDate. */
	protected Date endDate;

	/** The record's original endDate value. */
	protected Date old_endDate;

	/** The get new value field stored in PromotionAllocatedOrgu startTime. */
	protected TimeOnly startTime;

	/** The record's original startTime value. */
	protected TimeOnly old_startTime;

	/** The get new value field stored in PromotionAllocatedOrgu endTime. */
	protected TimeOnly endTime;

	/** The record's original endTime value. */
	protected TimeOnly old_endTime;

	/** The get new value field stored in PromotionAllocatedOrgu excluded. */
	protected boolean excluded;

	/** The record's original excluded value. */
	protected boolean old_excluded;

	/** The get new value field stored in PromotionAllocatedOrgu day1. */
	protected boolean day1;

	/** The record's original day1 value. */
	protected boolean old_day1;

	/** The get new value field stored in PromotionAllocatedOrgu day2. */
	protected boolean day2;

	/** The record's original day2 value. */
	protected boolean old_day2;

	/** The get new value field stored in PromotionAllocatedOrgu day3. */
	protected boolean day3;

	/** The record's original day3 value. */
	protected boolean old_day3;

	/** The get new value field stored in PromotionAllocatedOrgu day4. */
	protected boolean day4;

	/** The record's original day4 value. */
	protected boolean old_day4;

	/** The get new value field stored in PromotionAllocatedOrgu day5. */
	protected boolean day5;

	/** The record's original day5 value. */
	protected boolean old_day5;

	/** The get new value field stored in PromotionAllocatedOrgu day6. */
	protected boolean day6;

	/** The record's original day6 value. */
	protected boolean old_day6;

	/** The get new value field stored in PromotionAllocatedOrgu day7. */
	protected boolean day7;

	/** The record's original day7 value. */
	protected boolean old_day7;

	/** The get new value field stored in PromotionAllocatedOrgu productGroupId. */
	protected SimplePrimaryKey productGroupId;

	/** The record's original productGroupId value. */
	protected SimplePrimaryKey old_productGroupId;

	/** The get new value field stored in PromotionAllocatedOrgu lCount. */
	protected BigDecimal lCount;

	/** The record's original lCount value. */
	protected BigDecimal old_lCount;

	/**
	 * Returns the value in the primaryKey field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the primaryKey field.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		// This overrides the PersistenceEntityImpl accessor, so code holding the base type gets
		// the current key, not old_primaryKey.
		return primaryKey;
	}

	/**
	 * Sets the value in the primaryKey field.
	 * 
	 * @param primaryKey
	 *            The value to set in the primaryKey field.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified is passed the current value before it is replaced. Moving the assignment
		// above it would hand it the new value twice. Every setter in this class keeps this order.
		setModified(this.primaryKey, primaryKey);
		// Any PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException,
		// while null passes. Because setModified has already run, a failed cast leaves the field
		// unchanged after setModified has seen the new value.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Returns the record's original primaryKey value.
	 * 
	 * @return The original primaryKey value.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * This method should be used with extreme caution because it allows for programmatic
	 * changes of primary key values, thus bypassing the safeguards of Optimistic
	 * Concurrency.
	 * 
	 * Sets the original value in the primaryKey field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usages for this method are:
	 * <ul>
	 * <li>to ensure that "old" object values do in fact reflect the updated values, or</li>
	 * <li>there is a fundamental change to the primary key of an object based on an update
	 * via business logic and not directly.
	 * </ul>
	 * </p>
	 * 
	 * @param primaryKey
	 *            The original value to be placed in the primaryKey field.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Unlike setPrimaryKey, this skips setModified, so changing the original key is never
		// recorded as a modification. The cast accepts only a SimplePrimaryKey or null.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Returns the value in the orguId field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the orguId field.
	 */
	public PrimaryKey getOrguId() {
		return orguId;
	}

	/**
	 * Sets the value in the orguId field.
	 * 
	 * @param orguId
	 *            The value to set in the orguId field.
	 */
	public void setOrguId(PrimaryKey orguId) {
		// Same order as setPrimaryKey: setModified sees the old orguId first, then the cast
		// narrows the new one to SimplePrimaryKey.
		setModified(this.orguId, orguId);
		this.orguId = (SimplePrimaryKey) orguId;
	}

	/**
	 * Returns the record's original orguId value.
	 * 
	 * @return The original orguId value.
	 */
	public PrimaryKey getOldOrguId() {
		return old_orguId;
	}

	/**
	 * This method should be used with extreme caution because it allows for programmatic
	 * changes of primary key values, thus bypassing the safeguards of Optimistic
	 * Concurrency.
	 * 
	 * Sets the original value in the orguId field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usages for this method are:
	 * <ul>
	 * <li>to ensure that "old" object values do in fact reflect the updated values, or</li>
	 * <li>there is a fundamental change to the primary key of an object based on an update
	 * via business logic and not directly.
	 * </ul>
	 * </p>
	 * 
	 * @param orguId
	 *            The original value to be placed in the orguId field.
	 */
	public void setOldOrguId(PrimaryKey orguId) {
		this.old_orguId = (SimplePrimaryKey) orguId;
	}

	/**
	 * Returns the value in the promotionId field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the promotionId field.
	 */
	public PrimaryKey getPromotionId() {
		return promotionId;
	}

	/**
	 * Sets the value in the promotionId field.
	 * 
	 * @param promotionId
	 *            The value to set in the promotionId field.
	 */
	public void setPromotionId(PrimaryKey promotionId) {
		// Same rule as setOrguId. primaryKey, orguId, promotionId and productGroupId are all
		// stored as SimplePrimaryKey.
		setModified(this.promotionId, promotionId);
		this.promotionId = (SimplePrimaryKey) promotionId;
	}

	/**
	 * Returns the record's original promotionId value.
	 * 
	 * @return The original promotionId value.
	 */
	public PrimaryKey getOldPromotionId() {
		return old_promotionId;
	}

	/**
	 * This method should be used with extreme caution because it allows for programmatic
	 * changes of primary key values, thus bypassing the safeguards of Optimistic
	 * Concurrency.
	 * 
	 * Sets the original value in the promotionId field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usages for this method are:
	 * <ul>
	 * <li>to ensure that "old" object values do in fact reflect the updated values, or</li>
	 * <li>there is a fundamental change to the primary key of an object based on an update
	 * via business logic and not directly.
	 * </ul>
	 * </p>
	 * 
	 * @param promotionId
	 *            The original value to be placed in the promotionId field.
	 */
	public void setOldPromotionId(PrimaryKey promotionId) {
		this.old_promotionId = (SimplePrimaryKey) promotionId;
	}

	/**
	 * Returns the value in the startDate field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the startDate field.
	 */
	public Date getStartDate() {
		// The stored Date is returned as is, not copied. java.util.Date is mutable, so changing it
		// in place alters this DTO without a call to setModified. endDate and the old_ dates
		// behave the same way.
		return startDate;
	}

	/**
	 * Sets the value in the startDate field.
	 * 
	 * @param startDate
	 *            The value to set in the startDate field.
	 */
	public void setStartDate(Date startDate) {
		// The caller's Date is kept by reference. Later changes the caller makes to that object
		// reach this field without being recorded.
		setModified(this.startDate, startDate);
		this.startDate = startDate;
	}

	/**
	 * Returns the record's original startDate value.
	 * 
	 * @return The original startDate value.
	 */
	public Date getOldStartDate() {
		return old_startDate;
	}

	/**
	 * Sets the original value in the startDate field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param startDate
	 *            The original value to be placed in the startDate field.
	 */
	public void setOldStartDate(Date startDate) {
		// No setModified call, matching every setOld method in this class.
		this.old_startDate = startDate;
	}

	/**
	 * Returns the value in the endDate field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the endDate field.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value in the endDate field.
	 * 
	 * @param endDate
	 *            The value to set in the endDate field.
	 */
	public void setEndDate(Date endDate) {
		setModified(this.endDate, endDate);
		this.endDate = endDate;
	}

	/**
	 * Returns the record's original endDate value.
	 * 
	 * @return The original endDate value.
	 */
	public Date getOldEndDate() {
		return old_endDate;
	}

	/**
	 * Sets the original value in the endDate field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param endDate
	 *            The original value to be placed in the endDate field.
	 */
	public void setOldEndDate(Date endDate) {
		this.old_endDate = endDate;
	}

	/**
	 * Returns the value in the startTime field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the startTime field.
	 */
	public TimeOnly getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value in the startTime field.
	 * 
	 * @param startTime
	 *            The value to set in the startTime field.
	 */
	public void setStartTime(TimeOnly startTime) {
		setModified(this.startTime, startTime);
		this.startTime = startTime;
	}

	/**
	 * Returns the record's original startTime value.
	 * 
	 * @return The original startTime value.
	 */
	public TimeOnly getOldStartTime() {
		return old_startTime;
	}

	/**
	 * Sets the original value in the startTime field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param startTime
	 *            The original value to be placed in the startTime field.
	 */
	public void setOldStartTime(TimeOnly startTime) {
		this.old_startTime = startTime;
	}

	/**
	 * Returns the value in the endTime field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the endTime field.
	 */
	public TimeOnly getEndTime() {
		return endTime;
	}

	/**
	 * Sets the value in the endTime field.
	 * 
	 * @param endTime
	 *            The value to set in the endTime field.
	 */
	public void setEndTime(TimeOnly endTime) {
		setModified(this.endTime, endTime);
		this.endTime = endTime;
	}

	/**
	 * Returns the record's original endTime value.
	 * 
	 * @return The original endTime value.
	 */
	public TimeOnly getOldEndTime() {
		return old_endTime;
	}

	/**
	 * Sets the original value in the endTime field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param endTime
	 *            The original value to be placed in the endTime field.
	 */
	public void setOldEndTime(TimeOnly endTime) {
		this.old_endTime = endTime;
	}

	/**
	 * Returns the value in the excluded field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the excluded field.
	 */
	public boolean getExcluded() {
		// Primitive booleans cannot be null, so excluded and day1 to day7 are false on a new DTO
		// and never print as null in toString.
		return excluded;
	}

	/**
	 * Sets the value in the excluded field.
	 * 
	 * @param excluded
	 *            The value to set in the excluded field.
	 */
	public void setExcluded(boolean excluded) {
		setModified(this.excluded, excluded);
		this.excluded = excluded;
	}

	/**
	 * Returns the record's original excluded value.
	 * 
	 * @return The original excluded value.
	 */
	public boolean getOldExcluded() {
		return old_excluded;
	}

	/**
	 * Sets the original value in the excluded field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param excluded
	 *            The original value to be placed in the excluded field.
	 */
	public void setOldExcluded(boolean excluded) {
		this.old_excluded = excluded;
	}

	/**
	 * Returns the value in the day1 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day1 field.
	 */
	public boolean getDay1() {
		return day1;
	}

	/**
	 * Sets the value in the day1 field.
	 * 
	 * @param day1
	 *            The value to set in the day1 field.
	 */
	public void setDay1(boolean day1) {
		setModified(this.day1, day1);
		this.day1 = day1;
	}

	/**
	 * Returns the record's original day1 value.
	 * 
	 * @return The original day1 value.
	 */
	public boolean getOldDay1() {
		return old_day1;
	}

	/**
	 * Sets the original value in the day1 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day1
	 *            The original value to be placed in the day1 field.
	 */
	public void setOldDay1(boolean day1) {
		this.old_day1 = day1;
	}

	/**
	 * Returns the value in the day2 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day2 field.
	 */
	public boolean getDay2() {
		return day2;
	}

	/**
	 * Sets the value in the day2 field.
	 * 
	 * @param day2
	 *            The value to set in the day2 field.
	 */
	public void setDay2(boolean day2) {
		setModified(this.day2, day2);
		this.day2 = day2;
	}

	/**
	 * Returns the record's original day2 value.
	 * 
	 * @return The original day2 value.
	 */
	public boolean getOldDay2() {
		return old_day2;
	}

	/**
	 * Sets the original value in the day2 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day2
	 *            The original value to be placed in the day2 field.
	 */
	public void setOldDay2(boolean day2) {
		this.old_day2 = day2;
	}

	/**
	 * Returns the value in the day3 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day3 field.
	 */
	public boolean getDay3() {
		return day3;
	}

	/**
	 * Sets the value in the day3 field.
	 * 
	 * @param day3
	 *            The value to set in the day3 field.
	 */
	public void setDay3(boolean day3) {
		setModified(this.day3, day3);
		this.day3 = day3;
	}

	/**
	 * Returns the record's original day3 value.
	 * 
	 * @return The original day3 value.
	 */
	public boolean getOldDay3() {
		return old_day3;
	}

	/**
	 * Sets the original value in the day3 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day3
	 *            The original value to be placed in the day3 field.
	 */
	public void setOldDay3(boolean day3) {
		this.old_day3 = day3;
	}

	/**
	 * Returns the value in the day4 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day4 field.
	 */
	public boolean getDay4() {
		return day4;
	}

	/**
	 * Sets the value in the day4 field.
	 * 
	 * @param day4
	 *            The value to set in the day4 field.
	 */
	public void setDay4(boolean day4) {
		setModified(this.day4, day4);
		this.day4 = day4;
	}

	/**
	 * Returns the record's original day4 value.
	 * 
	 * @return The original day4 value.
	 */
	public boolean getOldDay4() {
		return old_day4;
	}

	/**
	 * Sets the original value in the day4 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day4
	 *            The original value to be placed in the day4 field.
	 */
	public void setOldDay4(boolean day4) {
		this.old_day4 = day4;
	}

	/**
	 * Returns the value in the day5 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day5 field.
	 */
	public boolean getDay5() {
		return day5;
	}

	/**
	 * Sets the value in the day5 field.
	 * 
	 * @param day5
	 *            The value to set in the day5 field.
	 */
	public void setDay5(boolean day5) {
		setModified(this.day5, day5);
		this.day5 = day5;
	}

	/**
	 * Returns the record's original day5 value.
	 * 
	 * @return The original day5 value.
	 */
	public boolean getOldDay5() {
		return old_day5;
	}

	/**
	 * Sets the original value in the day5 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day5
	 *            The original value to be placed in the day5 field.
	 */
	public void setOldDay5(boolean day5) {
		this.old_day5 = day5;
	}

	/**
	 * Returns the value in the day6 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day6 field.
	 */
	public boolean getDay6() {
		return day6;
	}

	/**
	 * Sets the value in the day6 field.
	 * 
	 * @param day6
	 *            The value to set in the day6 field.
	 */
	public void setDay6(boolean day6) {
		setModified(this.day6, day6);
		this.day6 = day6;
	}

	/**
	 * Returns the record's original day6 value.
	 * 
	 * @return The original day6 value.
	 */
	public boolean getOldDay6() {
		return old_day6;
	}

	/**
	 * Sets the original value in the day6 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day6
	 *            The original value to be placed in the day6 field.
	 */
	public void setOldDay6(boolean day6) {
		this.old_day6 = day6;
	}

	/**
	 * Returns the value in the day7 field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the day7 field.
	 */
	public boolean getDay7() {
		return day7;
	}

	/**
	 * Sets the value in the day7 field.
	 * 
	 * @param day7
	 *            The value to set in the day7 field.
	 */
	public void setDay7(boolean day7) {
		setModified(this.day7, day7);
		this.day7 = day7;
	}

	/**
	 * Returns the record's original day7 value.
	 * 
	 * @return The original day7 value.
	 */
	public boolean getOldDay7() {
		return old_day7;
	}

	/**
	 * Sets the original value in the day7 field. This method <b>does not</b> add an entry
	 * in the transactional change record to signify the change because the change must
	 * have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param day7
	 *            The original value to be placed in the day7 field.
	 */
	public void setOldDay7(boolean day7) {
		this.old_day7 = day7;
	}

	/**
	 * Returns the value in the productGroupId field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the productGroupId field.
	 */
	public PrimaryKey getProductGroupId() {
		return productGroupId;
	}

	/**
	 * Sets the value in the productGroupId field.
	 * 
	 * @param productGroupId
	 *            The value to set in the productGroupId field.
	 */
	public void setProductGroupId(PrimaryKey productGroupId) {
		setModified(this.productGroupId, productGroupId);
		// Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted.
		this.productGroupId = (SimplePrimaryKey) productGroupId;
	}

	/**
	 * Returns the record's original productGroupId value.
	 * 
	 * @return The original productGroupId value.
	 */
	public PrimaryKey getOldProductGroupId() {
		return old_productGroupId;
	}

	/**
	 * Sets the original value in the productGroupId field. This method <b>does not</b> add
	 * an entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param productGroupId
	 *            The original value to be placed in the productGroupId field.
	 */
	public void setOldProductGroupId(PrimaryKey productGroupId) {
		this.old_productGroupId = (SimplePrimaryKey) productGroupId;
	}

	/**
	 * Returns the value in the lCount field of the PromotionAllocatedOrgu DTO.
	 * 
	 * @return The value in the lCount field.
	 */
	public BigDecimal getLCount() {
		// BigDecimal is immutable, so handing out the stored reference cannot change lCount behind
		// setModified.
		return lCount;
	}

	/**
	 * Sets the value in the lCount field.
	 * 
	 * @param count
	 *            The value to set in the lCount field.
	 */
	@Override
	public void setLCount(BigDecimal count) {
		// The @Override means a supertype declares setLCount, so code holding only that type can
		// set this field. Renaming the method or changing its parameter type breaks compilation
		// here.
		setModified(this.lCount, count);
		this.lCount = count;
	}

	/**
	 * Returns the record's original lCount value.
	 * 
	 * @return The original lCount value.
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	/**
	 * Sets the original value in the lCount field. This method <b>does not</b> add an
	 * entry in the transactional change record to signify the change because the change
	 * must have already been persisted back into the database.
	 * <p>
	 * The only logical usage for this method is to ensure that "old" object values do in
	 * fact reflect the updated values.
	 * </p>
	 * 
	 * @param count
	 *            The original value to be placed in the lCount field.
	 */
	public void setOldLCount(BigDecimal count) {
		this.old_lCount = count;
	}

	/**
	 * Returns a String representation of the DTO.
	 * 
	 * @return A String representation of the DTO.
	 */
	@Override
	public String toString() {
		// Each field prints as name=current (original). For example, setExcluded(true) on a DTO
		// whose original was false prints " excluded=true (false)". Null keys and dates print as
		// "null".
		StringBuffer s = new StringBuffer("PromotionAllocatedOrguDTO");
		// Values are read through the getters, so a subclass that overrides a getter changes what
		// prints here. equals and hashCode read the fields directly and are not affected.
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");
		s.append(" promotionId=").append(getPromotionId()).append(" (").append(getOldPromotionId()).append(")");
		s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
		s.append(" endDate=").append(getEndDate()).append(" (").append(getOldEndDate()).append(")");
		s.append(" startTime=").append(getStartTime()).append(" (").append(getOldStartTime()).append(")");
		s.append(" endTime=").append(getEndTime()).append(" (").append(getOldEndTime()).append(")");
		s.append(" excluded=").append(getExcluded()).append(" (").append(getOldExcluded()).append(")");
		s.append(" day1=").append(getDay1()).append(" (").append(getOldDay1()).append(")");
		s.append(" day2=").append(getDay2()).append(" (").append(getOldDay2()).append(")");
		s.append(" day3=").append(getDay3()).append(" (").append(getOldDay3()).append(")");
		s.append(" day4=").append(getDay4()).append(" (").append(getOldDay4()).append(")");
		s.append(" day5=").append(getDay5()).append(" (").append(getOldDay5()).append(")");
		s.append(" day6=").append(getDay6()).append(" (").append(getOldDay6()).append(")");
		s.append(" day7=").append(getDay7()).append(" (").append(getOldDay7()).append(")");
		s.append(" productGroupId=").append(getProductGroupId()).append(" (").append(getOldProductGroupId()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// The last three values come from the base class, and neither equals nor hashCode uses
		// them.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Overridden <code>hashCode</code> method. Determines a hash code for the PromotionAllocatedOrgu DTO.
	 * 
	 * @return A hash code for the DTO.
	 */
	@Override
	public int hashCode() {
		// This hashes the same current fields that equals compares, and no old_ field, so equal
		// DTOs always hash alike. Changing a field while the DTO sits in a hash-based collection
		// changes its hash. Example: if primaryKey hashes to 5 and orguId to 2, the first two
		// steps give 29*1+5=34 and then 29*34+2=988. int overflow wraps without error.
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (orguId != null ? orguId.hashCode() : 0);
		result = 29 * result + (promotionId != null ? promotionId.hashCode() : 0);
		result = 29 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 29 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 29 * result + (startTime != null ? startTime.hashCode() : 0);
		result = 29 * result + (endTime != null ? endTime.hashCode() : 0);
		// Each boolean adds 1 when true and 0 when false. Because every step multiplies by 29
		// first, the position of the flag still affects the result.
		result = 29 * result + (excluded ? 1 : 0);
		result = 29 * result + (day1 ? 1 : 0);
		result = 29 * result + (day2 ? 1 : 0);
		result = 29 * result + (day3 ? 1 : 0);
		result = 29 * result + (day4 ? 1 : 0);
		result = 29 * result + (day5 ? 1 : 0);
		result = 29 * result + (day6 ? 1 : 0);
		result = 29 * result + (day7 ? 1 : 0);
		result = 29 * result + (productGroupId != null ? productGroupId.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Overridden <code>equals</code> method. Compares PromotionAllocatedOrgu DTOs for equality.
	 * 
	 * @param o
	 *            The object to equate with.
	 * @return <code>true</code> if this object is the same as the <code>o</code>
	 *         argument; <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(Object o) {
		// Identity shortcut, taken before the field-by-field checks.
		if (this == o) {
			return true;
		}
		// instanceof returns false for null and accepts subclasses, including a class set through
		// PromotionAllocatedOrguDTOHome.setExtension. A subclass is compared only on the fields
		// below.
		if (!(o instanceof PromotionAllocatedOrguDTO)) {
			return false;
		}

		PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = (PromotionAllocatedOrguDTO) o;

		// Null-aware comparison: two nulls count as equal, and a null never equals a non-null.
		// Every object field below uses the same pattern.
		if (primaryKey != null ? !primaryKey.equals(promotionAllocatedOrguDTO.primaryKey) : promotionAllocatedOrguDTO.primaryKey != null) {
			return false;
		}
		if (orguId != null ? !orguId.equals(promotionAllocatedOrguDTO.orguId) : promotionAllocatedOrguDTO.orguId != null) {
			return false;
		}
		if (promotionId != null ? !promotionId.equals(promotionAllocatedOrguDTO.promotionId) : promotionAllocatedOrguDTO.promotionId != null) {
			return false;
		}
		if (startDate != null ? !startDate.equals(promotionAllocatedOrguDTO.startDate) : promotionAllocatedOrguDTO.startDate != null) {
			return false;
		}
		if (endDate != null ? !endDate.equals(promotionAllocatedOrguDTO.endDate) : promotionAllocatedOrguDTO.endDate != null) {
			return false;
		}
		if (startTime != null ? !startTime.equals(promotionAllocatedOrguDTO.startTime) : promotionAllocatedOrguDTO.startTime != null) {
			return false;
		}
		if (endTime != null ? !endTime.equals(promotionAllocatedOrguDTO.endTime) : promotionAllocatedOrguDTO.endTime != null) {
			return false;
		}
		if (excluded != promotionAllocatedOrguDTO.excluded) {
			return false;
		}
		if (day1 != promotionAllocatedOrguDTO.day1) {
			return false;
		}
		if (day2 != promotionAllocatedOrguDTO.day2) {
			return false;
		}
		if (day3 != promotionAllocatedOrguDTO.day3) {
			return false;
		}
		if (day4 != promotionAllocatedOrguDTO.day4) {
			return false;
		}
		if (day5 != promotionAllocatedOrguDTO.day5) {
			return false;
		}
		if (day6 != promotionAllocatedOrguDTO.day6) {
			return false;
		}
		if (day7 != promotionAllocatedOrguDTO.day7) {
			return false;
		}
		if (productGroupId != null ? !productGroupId.equals(promotionAllocatedOrguDTO.productGroupId) : promotionAllocatedOrguDTO.productGroupId != null) {
			return false;
		}
		if (lCount != null ? !lCount.equals(promotionAllocatedOrguDTO.lCount) : promotionAllocatedOrguDTO.lCount != null) {
			return false;
		}

		// Only current values decide equality. old_ values and the action, modified and persisted
		// state are ignored, so a persisted DTO and a fresh one with the same current values are
		// equal.
		return true;
	}
}
