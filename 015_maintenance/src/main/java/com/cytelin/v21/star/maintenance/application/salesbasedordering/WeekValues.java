/*
 * Collects a week-by-day grid of sales quantities and reduces it to one averaged week. Each add
 * call appends exactly one row, either from an average record, a single actual record, or the
 * day-wise sum of several actual records. crunchNumbers runs a supplied IAverageSalesCalculation
 * over each day's column and sums the true and rounded averages. If the rounded total falls short
 * of the true total, it adds whole units to the days with the highest true averages. It returns
 * the adjusted daily quantities and their weekly sum in a new DwAverageSalesDTO.
 */
package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTOHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Matrix of values
 *
 * <pre>
 *       +-+-+-+-+-+-+-+
 *       |M|T|W|T|F|S|S|
 *     -----------------
 *     W |x|x|x|x|x|x|x|
 *     e |x|x|x|x|x|x|x|
 *     e |x|x|x|x|x|x|x|
 *     k |x|x|x|x|x|x|x|
 *       +-+-+-+-+-+-+-+
 * </pre>
 */
public class WeekValues {

    /**
     * Guards every debug table, so the extra formatting in crunchNumbers and descendingBubbleSort
     * only runs when debug logging is on.
     */
    private static final ILog log = LogFactory.getLog(WeekValues.class);

    /**
     * Each list holds one day's column. Every add method appends to all seven lists, so the same
     * index across the lists is one week row. Nothing here clears the lists, so a later
     * crunchNumbers call sees every row added so far.
     */
    private final ArrayList<BigDecimal> monValues = new ArrayList<>();
    private final ArrayList<BigDecimal> tueValues = new ArrayList<>();
    private final ArrayList<BigDecimal> wedValues = new ArrayList<>();
    private final ArrayList<BigDecimal> thuValues = new ArrayList<>();
    private final ArrayList<BigDecimal> friValues = new ArrayList<>();
    private final ArrayList<BigDecimal> satValues = new ArrayList<>();
    private final ArrayList<BigDecimal> sunValues = new ArrayList<>();

    /**
     * Appends an existing average record as one row, taking each day's average quantity as it is.
     */
    public void addAverageSales(final DwAverageSalesDTO averageSales) {
        monValues.add(averageSales.getAvgMonQty());
        tueValues.add(averageSales.getAvgTueQty());
        wedValues.add(averageSales.getAvgWedQty());
        thuValues.add(averageSales.getAvgThuQty());
        friValues.add(averageSales.getAvgFriQty());
        satValues.add(averageSales.getAvgSatQty());
        sunValues.add(averageSales.getAvgSunQty());
    }

    /**
     * Collapses many actual-sales records into a single row by summing each day across them. For
     * example, Monday totals of 3 and 5 become one Monday entry of 8.
     */
    public void addActualSales(final Collection<DwActualSalesDTO> records) {
        BigDecimal totMonQty = BigDecimal.ZERO;
        BigDecimal totTueQty = BigDecimal.ZERO;
        BigDecimal totWedQty = BigDecimal.ZERO;
        BigDecimal totThuQty = BigDecimal.ZERO;
        BigDecimal totFriQty = BigDecimal.ZERO;
        BigDecimal totSatQty = BigDecimal.ZERO;
        BigDecimal totSunQty = BigDecimal.ZERO;

        // BigDecimal.add throws NullPointerException on a null argument, so any record with a null
        // day quantity stops the method before anything is appended.
        for (final DwActualSalesDTO record : records) {
            totMonQty = totMonQty.add(record.getTotMonQty());
            totTueQty = totTueQty.add(record.getTotTueQty());
            totWedQty = totWedQty.add(record.getTotWedQty());
            totThuQty = totThuQty.add(record.getTotThuQty());
            totFriQty = totFriQty.add(record.getTotFriQty());
            totSatQty = totSatQty.add(record.getTotSatQty());
            totSunQty = totSunQty.add(record.getTotSunQty());
        }

        // Appending happens even when the collection is empty, so an empty collection still adds a
        // row of zeros and counts as a week.
        monValues.add(totMonQty);
        tueValues.add(totTueQty);
        wedValues.add(totWedQty);
        thuValues.add(totThuQty);
        friValues.add(totFriQty);
        satValues.add(totSatQty);
        sunValues.add(totSunQty);
    }

    /**
     * Appends one actual-sales record as one row without summing. Unlike the collection overload,
     * a null quantity is stored as it is.
     */
    public void addActualSales(final DwActualSalesDTO thisWeekActualsForProduct) {
        monValues.add(thisWeekActualsForProduct.getTotMonQty());
        tueValues.add(thisWeekActualsForProduct.getTotTueQty());
        wedValues.add(thisWeekActualsForProduct.getTotWedQty());
        thuValues.add(thisWeekActualsForProduct.getTotThuQty());
        friValues.add(thisWeekActualsForProduct.getTotFriQty());
        satValues.add(thisWeekActualsForProduct.getTotSatQty());
        sunValues.add(thisWeekActualsForProduct.getTotSunQty());
    }

    /**
     * Pass in the implementation of averaging to use
     *
     * @param averageSalesCalculation
     * @param numberOfPreviousWeeks
     *            used for logging only
     * @return
     * @throws PersistenceConfigException
     */
    public DwAverageSalesDTO crunchNumbers(final IAverageSalesCalculation averageSalesCalculation, final int numberOfPreviousWeeks) throws PersistenceConfigException {

        // Each day's column is averaged on its own by the supplied strategy. Each result carries
        // the total, the true average, the rounded average and their difference, which the steps
        // below use.
        final AverageSalesCalculationResult monAvg = averageSalesCalculation.calculateAverage(monValues);
        final AverageSalesCalculationResult tueAvg = averageSalesCalculation.calculateAverage(tueValues);
        final AverageSalesCalculationResult wedAvg = averageSalesCalculation.calculateAverage(wedValues);
        final AverageSalesCalculationResult thuAvg = averageSalesCalculation.calculateAverage(thuValues);
        final AverageSalesCalculationResult friAvg = averageSalesCalculation.calculateAverage(friValues);
        final AverageSalesCalculationResult satAvg = averageSalesCalculation.calculateAverage(satValues);
        final AverageSalesCalculationResult sunAvg = averageSalesCalculation.calculateAverage(sunValues);

        /* Work out the difference between the sum of the true averages and that of the rounded averages */

        BigDecimal totalTrueAverage = Constants.ZERO;
        totalTrueAverage = totalTrueAverage.add(monAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(tueAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(wedAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(thuAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(friAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(satAvg.getTrueAverage());
        totalTrueAverage = totalTrueAverage.add(sunAvg.getTrueAverage());

        BigDecimal totalRoundedAverage = Constants.ZERO;
        totalRoundedAverage = totalRoundedAverage.add(monAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(tueAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(wedAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(thuAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(friAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(satAvg.getRoundedAverage());
        totalRoundedAverage = totalRoundedAverage.add(sunAvg.getRoundedAverage());

        // A negative value means the rounded averages add up to less than the true averages. For
        // example, rounded days summing to 14 against true days summing to 16.6 give -2.6.
        final BigDecimal totalRoundingDiffTrue = totalRoundedAverage.subtract(totalTrueAverage);
        // ROUND_HALF_UP rounds halves away from zero, so -2.6 and -2.5 both become -3, while -0.4
        // becomes 0 and triggers no adjustment.
        final BigDecimal totalRoundingDiffRounded = totalRoundingDiffTrue.setScale(0, BigDecimal.ROUND_HALF_UP);

        // Everything in this block only writes aligned debug rows and does not affect the returned
        // record.
        if (log.isDebugEnabled()) {

            // The grand total is summed as doubles for display only, so it may show
            // binary-fraction digits when printed through new BigDecimal(double).
            final double total = monAvg.getTotal().doubleValue()
                                 + tueAvg.getTotal().doubleValue()
                                 + wedAvg.getTotal().doubleValue()
                                 + thuAvg.getTotal().doubleValue()
                                 + friAvg.getTotal().doubleValue()
                                 + satAvg.getTotal().doubleValue()
                                 + sunAvg.getTotal().doubleValue();
            // The label counts the previous weeks plus one; with 4 previous weeks it reads "Total
            // (5)".
            final String totalText = "Total (" + (numberOfPreviousWeeks + 1) + ")";

            logValues(totalText, monAvg.getTotal().toString(), tueAvg.getTotal().toString(), wedAvg.getTotal().toString(), thuAvg.getTotal().toString(), friAvg.getTotal().toString(), satAvg.getTotal().toString(),
                    sunAvg.getTotal().toString(), new BigDecimal(total).toString());

            logValues("Avg (rnd)",
                    monAvg.getRoundedAverage().toString(), tueAvg.getRoundedAverage().toString(), wedAvg.getRoundedAverage().toString(), thuAvg.getRoundedAverage().toString(), friAvg.getRoundedAverage().toString(),
                    satAvg.getRoundedAverage().toString(), sunAvg.getRoundedAverage().toString(), "");

            logValues("Avg (true)",
                    displayRounded(monAvg.getTrueAverage()), displayRounded(tueAvg.getTrueAverage()), displayRounded(wedAvg.getTrueAverage()), displayRounded(thuAvg.getTrueAverage()), displayRounded(friAvg.getTrueAverage()),
                    displayRounded(satAvg.getTrueAverage()), displayRounded(sunAvg.getTrueAverage()), "");

            logValues("Rnd diff",
                    displayRounded(monAvg.getRoundingDifference()), displayRounded(tueAvg.getRoundingDifference()), displayRounded(wedAvg.getRoundingDifference()), displayRounded(thuAvg.getRoundingDifference()),
                    displayRounded(friAvg.getRoundingDifference()), displayRounded(satAvg.getRoundingDifference()), displayRounded(sunAvg.getRoundingDifference()), "");

            log.debug("Total rounding difference (rounded) = " + totalRoundingDiffRounded.toString() + " (" + totalRoundingDiffTrue.toString() + ")");
            log.debug("");
        }

        // These are working copies of the rounded averages that the shortfall loop increments.
        // Without a shortfall, they pass into the result unchanged.
        double monAvgValue = monAvg.getRoundedAverage().doubleValue();
        double tueAvgValue = tueAvg.getRoundedAverage().doubleValue();
        double wedAvgValue = wedAvg.getRoundedAverage().doubleValue();
        double thuAvgValue = thuAvg.getRoundedAverage().doubleValue();
        double friAvgValue = friAvg.getRoundedAverage().doubleValue();
        double satAvgValue = satAvg.getRoundedAverage().doubleValue();
        double sunAvgValue = sunAvg.getRoundedAverage().doubleValue();

        /*
         * If the rounded averages fall short of the true total, add 1 to
         * each day in order of highest true average until the difference
         * is made up.
         */
        if (totalRoundingDiffRounded.intValue() < 0) {

            // Only a shortfall is handled. A zero or positive rounded difference leaves the
            // rounded averages as they are. Negating the difference turns -3 into 3 units to hand
            // out.
            int extrasToAllocate = (totalRoundingDiffRounded.intValue() * -1);
            log.debug("We need a allocate a quantity of " + extrasToAllocate + " to the busiest days");
            // Ranks the days by their unrounded averages, because the rounded values can tie where
            // the true ones differ.
            final String[] busiestDaySequence = calculateBusiestDaySequence(
                    monAvg.getTrueAverage(), tueAvg.getTrueAverage(), wedAvg.getTrueAverage(),
                    thuAvg.getTrueAverage(), friAvg.getTrueAverage(), satAvg.getTrueAverage(),
                    sunAvg.getTrueAverage());
            // The outer loop restarts from the busiest day whenever more than seven units are due.
            // For example, 9 extras give every day 1 and then the two busiest days a second unit.
            do {
                for (int dayNum = 0; dayNum < busiestDaySequence.length; dayNum++) {
                    final String dayName = busiestDaySequence[dayNum];
                    if (dayName.equals("mon")) {
                        monAvgValue += 1;
                        log.debug("Adding 1 to Monday");
                    } else if (dayName.equals("tue")) {
                        tueAvgValue += 1;
                        log.debug("Adding 1 to Tuesday");
                    } else if (dayName.equals("wed")) {
                        wedAvgValue += 1;
                        log.debug("Adding 1 to Wednesday");
                    } else if (dayName.equals("thu")) {
                        thuAvgValue += 1;
                        log.debug("Adding 1 to Thursday");
                    } else if (dayName.equals("fri")) {
                        friAvgValue += 1;
                        log.debug("Adding 1 to Friday");
                    } else if (dayName.equals("sat")) {
                        satAvgValue += 1;
                        log.debug("Adding 1 to Saturday");
                    } else if (dayName.equals("sun")) {
                        sunAvgValue += 1;
                        log.debug("Adding 1 to Sunday");
                    }
                    // Decrementing after each added unit and breaking at zero stops the allocation
                    // in mid-sequence. With 3 extras, only the three busiest days gain 1.
                    if (--extrasToAllocate == 0) {
                        break;
                    }
                }
            } while (!(extrasToAllocate == 0));
        }

        // The record is filled from the possibly adjusted working copies, not from the strategy's
        // rounded averages directly.
        final DwAverageSalesDTO averageSalesDTO = DwAverageSalesDTOHome.create();
        averageSalesDTO.setAvgMonQty(new BigDecimal(monAvgValue));
        averageSalesDTO.setAvgTueQty(new BigDecimal(tueAvgValue));
        averageSalesDTO.setAvgWedQty(new BigDecimal(wedAvgValue));
        averageSalesDTO.setAvgThuQty(new BigDecimal(thuAvgValue));
        averageSalesDTO.setAvgFriQty(new BigDecimal(friAvgValue));
        averageSalesDTO.setAvgSatQty(new BigDecimal(satAvgValue));
        averageSalesDTO.setAvgSunQty(new BigDecimal(sunAvgValue));
        // The weekly quantity is the sum of the seven adjusted day values, so it always matches
        // the daily figures stored above.
        final double totalAvg = monAvgValue + tueAvgValue + wedAvgValue + thuAvgValue + friAvgValue + satAvgValue + sunAvgValue;
        averageSalesDTO.setAvgWeekQty(new BigDecimal(totalAvg));

        return averageSalesDTO;
    }

    /**
     * Writes one table row: the label right-aligned in 20 characters, then each value
     * right-aligned in 8. StringUtils.leftPad does not truncate, so a longer value pushes the
     * later columns out of line.
     */
    private void logValues(final String text, final String mon, final String tue, final String wed, final String thu, final String fri, final String sat, final String sun, final String total) {
        if (log.isDebugEnabled()) {
            final int padLength = 8;
            log.debug(StringUtils.leftPad(text, 20)
                    + StringUtils.leftPad(mon, padLength)
                    + StringUtils.leftPad(tue, padLength)
                    + StringUtils.leftPad(wed, padLength)
                    + StringUtils.leftPad(thu, padLength)
                    + StringUtils.leftPad(fri, padLength)
                    + StringUtils.leftPad(sat, padLength)
                    + StringUtils.leftPad(sun, padLength)
                    + StringUtils.leftPad(total, padLength));
        }
    }

    /**
     * Used only for the debug rows, to show three decimal places with half-up rounding; for
     * example, 2.4567 shows as 2.457.
     */
    private String displayRounded(final BigDecimal value) {
        return value.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
    } //End of method displayRounded

    /**
     * sort the days based on the values
     *
     * @param monTrueAverage
     * @param tueTrueAverage
     * @param wedTrueAverage
     * @param thuTrueAverage
     * @param friTrueAverage
     * @param satTrueAverage
     * @param sunTrueAverage
     * @return
     */
    private String[] calculateBusiestDaySequence(
            final BigDecimal monTrueAverage, final BigDecimal tueTrueAverage, final BigDecimal wedTrueAverage,
            final BigDecimal thuTrueAverage, final BigDecimal friTrueAverage, final BigDecimal satTrueAverage,
            final BigDecimal sunTrueAverage) {
        // The index order Monday to Sunday must match the day-name array in descendingBubbleSort,
        // because the sort moves values and names in step.
        final double[] values = new double[7];

        values[0] = monTrueAverage.doubleValue();
        values[1] = tueTrueAverage.doubleValue();
        values[2] = wedTrueAverage.doubleValue();
        values[3] = thuTrueAverage.doubleValue();
        values[4] = friTrueAverage.doubleValue();
        values[5] = satTrueAverage.doubleValue();
        values[6] = sunTrueAverage.doubleValue();

        /*
         * Bubble sort the values array in reverse order (largest first).
         */
        return descendingBubbleSort(values);
    } //End of method calculateBusiestDaySequence

    /**
     * Sorts the values from largest to smallest and applies every swap to a parallel array of day
     * names, which it returns. For example, values 1.2, 3.4, 3.4, 0.5, 2.0, 4.1, 0.9 yield sat,
     * tue, wed, fri, mon, sun, thu. The passed array is left sorted as well.
     */
    private String[] descendingBubbleSort(final double[] values) {

        final int MAXLENGTH = values.length;
        final String[] days = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        double tempValue = 0.0;
        String tempDay = null;

        // The pre-decrement makes the first pass use i = 6. Each pass moves the smallest remaining
        // value to index i, so the inner loop can stop one place earlier every time.
        for (int i = MAXLENGTH; --i >= 0; ) {
            boolean swapped = false;
            for (int j = 0; j < i; j++) {
                // Values are swapped only when strictly smaller, so equal averages keep their
                // Monday-to-Sunday order, as tue before wed shows in the example above.
                if (values[j] < values[j + 1]) {
                    tempValue = values[j + 1];
                    values[j + 1] = values[j];
                    values[j] = tempValue;

                    tempDay = days[j + 1];
                    days[j + 1] = days[j];
                    days[j] = tempDay;
                    swapped = true;
                }
            }
            // A pass with no swaps means the array is already in descending order, so the
            // remaining passes are skipped.
            if (!swapped) {
                break;
            }
        }

        // Lists each day with its value in ranked order, busiest first.
        if (log.isDebugEnabled()) {
            for (int d = 0; d < MAXLENGTH; d++) {
                log.debug("Sorted values: "
                          + days[d]
                          + " = "
                          + values[d]);
            }
        }
        // A new name array is built on each call, so the caller receives its own ordering for this
        // crunch.
        return days;
    } //End of method descendingBubbleSort

} //End of class WeekValues
