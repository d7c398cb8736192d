package com.cytelin.v21.star.maintenance.presentation.wrappers;

/**
 * Display helpers for user availability rows.
 */
public class AvailabilityHelper {

    /**
     * The time period unit constant as the text shown in the availability list; it is the same
     * value the availability edit form holds for the unit.
     */
    public static String convertPeriodConstToString(int periodUnitConstant) {
        return String.valueOf(periodUnitConstant);
    }
}
