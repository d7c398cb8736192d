package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.ApplicationSubsystemParameterServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.IApplicationSubsystemParameterService;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.dwcalendar.IDWCalendarService;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.DwActualSalesServiceHome;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.DwAverageSalesServiceHome;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.IDwActualSalesService;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.IDwAverageSalesService;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.ITypicalSalesService;
import com.cytelin.v21.star.maintenance.service.salesbasedordering.TypicalSalesServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDTO;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Scheduled job that writes one average sales record per product for each unprocessed week, for
 * this server's org unit or, when that unit is the company itself, for every org unit.
 */
public class AverageSalesBatchJob implements IJob {
    private static final ILog log = LogFactory.getLog(AverageSalesBatchJob.class);
    private static final java.text.DateFormat dateTimeFormatter = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Entry point called by the scheduler
     *
     * @param ctx
     * @throws JobExecutionException
     */
    public void execute(IJobExecutionContext ctx) throws JobExecutionException {
        try {
            generateAverageSales();
        } catch (Exception e) {
            log.error("Error in AverageSalesBatchJob", e);
            // Any failure is logged and rethrown wrapped, so the scheduler sees the whole run as
            // failed.
            throw new JobExecutionException(e);
        }
    }

    /**
     * Accesses the application parameter value of the specified name for the org unit
     * passed in
     *
     * @param orgUnit the organisation unit for which the parameter should be retrieved
     * @return int the value retrieved from the parameter for the org unit; the "defaultValue" if there is an error
     * @throws BOException for any database-related errors
     */
    private int getParameter(IOrganisationalUnitBE orgUnit, String name, int defaultValue) throws BOException,
        RemoteException {
        IApplicationSubsystemParameterService service = ApplicationSubsystemParameterServiceHome.create();
        // The default goes in as a string (2 becomes "2") so the service can hand it back when
        // nothing is stored.
        String avgSalesCalcPeriod = service.fetchValue(orgUnit.getPrimaryKey(), "SBO", name,
                "" + defaultValue);

        try {
            // A non-numeric stored value falls back to defaultValue, as does a null one, since
            // parseInt(null) also throws NumberFormatException.
            return Integer.parseInt(avgSalesCalcPeriod);
        } catch (NumberFormatException e) {
            log.error("Error getting application subsystem parameters - using defaults");

            return defaultValue;
        }
    }

    //Needed so that we can add objects to the ArrayList...
    @SuppressWarnings("unchecked")
    private void generateAverageSales() throws Exception {
        log.info("Scheduled job starting at " + dateTimeFormatter.format(new java.util.Date()));
        long lStartTime = System.currentTimeMillis();

        // Find org unit of current device
        IOrganisationalUnitBE orgUnit = getOrganisationOfCurrentDevice();
        // code is compared with the company code below to decide which org units to process.
        String code = (orgUnit != null) ? orgUnit.getCode() : "";
        log.info("Running on " + code);

        // Get services
        IDwActualSalesService actualSalesService = DwActualSalesServiceHome.create();

        // Get application subsystem parameters
        int averageSalesCalcPeriod = getParameter(orgUnit, "AVG_SALES_CALC_PERIOD", 2);
        // Both parameters default to 2 when missing or non-numeric.
        int nonTypicalSalesCheckTrigger = getParameter(orgUnit, "NON_TYPICAL_SALES_CHECK_TRIGGER", 2);

        if (log.isDebugEnabled()) {
            log.debug("AVG_SALES_CALC_PERIOD           = " + averageSalesCalcPeriod);
            log.debug("NON_TYPICAL_SALES_CHECK_TRIGGER = " + nonTypicalSalesCheckTrigger);
        }

        IDWCalendarService dwCalendarService = DWCalendarServiceHome.create();
        // Week indexes in processWeek are positions in this array, and the previous week is read
        // from the neighbouring position, so the array order defines what "previous" means.
        String[] weekNumbers = dwCalendarService.findAllWeeks(orgUnit);

        if ((weekNumbers == null) || (weekNumbers.length == 0)) {
            log.info("No calendar found for " + code);
            // Falls back to the company calendar when the org unit has none.
            weekNumbers = dwCalendarService.findAllWeeks(orgUnit.getCompany());
        }

        log.info("Calendar for " + code + " contains " + weekNumbers.length + " weeks");

        IAverageSalesCalculation averageSalesCalculation = new MeanAverageSalesCalculation();

        Collection orgUnits;
        // When the device belongs to the company org unit itself, every org unit is processed;
        // otherwise only the device's own unit.
        if (orgUnit.getCompany().getCode().equals(code)) {
            orgUnits = OrganisationalUnitHome.create().findAll(1, -1).getRecords();
        } else {
            orgUnits = new ArrayList<>();
            orgUnits.add(orgUnit);
        }

        Configuration config = ConfigManager.getInstance().getConfiguration();
        // Only the exact string "true" enables the method; a missing value or any other text, such
        // as "TRUE", leaves it off.
        boolean useSupplierProductMethod = "true".equals(config.getString("averageSales.useSupplierProductMethod",
                    null));
        log.info("Using supplier product method: " + useSupplierProductMethod);

        Iterator i = orgUnits.iterator();

        while (i.hasNext()) {
            String storeCode;
            String companyCode;

            Object o = i.next();

            // Records from findAll may be DTOs; for those the company code is taken as code, which
            // on that branch equals the company code. Any other type gets empty codes.
            if (o instanceof IOrganisationalUnitBE) {
                storeCode = ((IOrganisationalUnitBE) o).getCode();
                companyCode = ((IOrganisationalUnitBE) o).getCompany().getCode();
            } else if (o instanceof OrganisationalUnitDTO) {
                storeCode = ((OrganisationalUnitDTO) o).getCode();
                companyCode = code;
            } else {
                storeCode = "";
                companyCode = "";
            }

            log.info("Processing " + storeCode);

            // The loop ends only when findFirstUnprocessedWeek returns null, so processWeek must
            // leave the week no longer reported as unprocessed, or this loop never ends.
            while (true) {
                String weekNumber = actualSalesService.findFirstUnprocessedWeek(companyCode, storeCode);

                if (weekNumber == null) {
                    log.info("There are no more weeks to process for orgu " + storeCode);

                    break;
                } else {
                    log.debug("************************************************************************************");
                    processWeek(averageSalesCalculation, companyCode, storeCode, weekNumber, weekNumbers,
                        averageSalesCalcPeriod, nonTypicalSalesCheckTrigger, useSupplierProductMethod);
                    log.debug("************************************************************************************");
                }
            }
        }

        if (log.isInfoEnabled()) {
            long lTimeTaken = System.currentTimeMillis() - lStartTime;
            // Whole seconds, truncated: 1999 ms logs as 1 second.
            log.info("Scheduled job ending at " + dateTimeFormatter.format(new java.util.Date()) + ", time taken = " +
                ((lTimeTaken / 1000)) + " seconds");
        }
    }

    /**
     * get the organisational unit that is running the batch job
     *
     * @return the organisational unit of the device matching this server's host name
     * @throws BOException
     * @throws RemoteException
     */
    private IOrganisationalUnitBE getOrganisationOfCurrentDevice() throws BOException, RemoteException {
        // Get this box's name
        String serverName = ServerUtils.getServerHostName();

        // This server's host name is looked up as a terminal hardware id; that device's
        // organisation key gives the org unit.
        DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);

        // Get orgu
        PrimaryKey orgUnitID = serverDeviceRecord.getOrganisation();
        IOrganisationalUnitBE orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitID);

        return orgUnit;
    }

    /**
     * Process a single week of products on average sales
     *
     * @param averageSalesCalculation      Calculation algorithm
     * @param companyCode                  Company the average sales is being calculated for
     * @param orguCode                    Org unit code
     * @param weekNumber                   Week number to process products for
     * @param weekNumbers                  Calendar of week numbers
     * @param avgSalesPeriod               Number of week to use in the calculation
     * @param salesCheckTrigger            Determines which weeks will be checked for typical sales values
     * @param useSupplierProductMethod     Specifies whether or not two-stage retrieval method should be used
     * @throws BOException                 Error calculating average sales
     * @throws PersistenceConfigException  Error accessing the persistence layer
     * @throws RemoteException             Error connecting to server
     */
    private void processWeek(IAverageSalesCalculation averageSalesCalculation, String companyCode,
        String orguCode, String weekNumber, String[] weekNumbers, int avgSalesPeriod, int salesCheckTrigger,
        boolean useSupplierProductMethod) throws RemoteException, PersistenceConfigException, BOException {
        // Get services
        IDwActualSalesService actualSalesService = DwActualSalesServiceHome.create();
        IDwAverageSalesService averageSalesService = DwAverageSalesServiceHome.create();

        // Calculate week values
        int currentWeekIndex = getCurrentWeekIndex(weekNumber, weekNumbers);
        // The window spans avgSalesPeriod weeks ending with this week: with period 2 and this week
        // at index 10, start is index 9. Near the calendar start the window begins at index 0, and
        // at index 0 there is no previous week.
        String startWeekNo = weekNumbers[Math.max(0, currentWeekIndex - avgSalesPeriod + 1)];
        String endWeekNo = weekNumber;
        // The calendar week immediately before this one, whose average drives the typical sales
        // check.
        String lastWeekNo = (currentWeekIndex > 0) ? weekNumbers[currentWeekIndex - 1] : null;

        if (log.isDebugEnabled()) {
            log.debug("Processing week:- this=" + weekNumber + ", start=" + startWeekNo + ", last=" + lastWeekNo);
        }

        // Retrieve all actual sales data of all products for current week
        RecordBlock rb = actualSalesService.findUnprocessedProductsForWeek(companyCode, orguCode, weekNumber);
        Collection<DwActualSalesDTO> records = rb.getRecords();

        // Iterate through each product for the week
        for (DwActualSalesDTO thisWeekActualsForProduct : records) {
            String prodSku = thisWeekActualsForProduct.getProdSku();
            log.debug("Processing product: " + prodSku);

            WeekValues weekValues = new WeekValues();

            // Retrieve all sales data for current sku for the required number of weeks
            RecordBlock previousWeeksDataUnprocessed;

            if (useSupplierProductMethod) {
                previousWeeksDataUnprocessed = actualSalesService.findPreviousWeeksForProductAsSupplierCode(companyCode,
                        orguCode, prodSku, startWeekNo, endWeekNo);
            } else {
                previousWeeksDataUnprocessed = actualSalesService.findPreviousWeeksForProduct(companyCode, orguCode,
                        prodSku, startWeekNo, endWeekNo);
            }

            // Split the retrieved records into one list per week: consecutive records with the same
            // week number end up in the same list, so that each week can be treated as one set
            ArrayList<ArrayList<DwActualSalesDTO>> previousWeeksDataProcessed = new ArrayList<>();
            ArrayList<DwActualSalesDTO> currentWeeksData = new ArrayList<>();

            Collection<DwActualSalesDTO> previousWeeksRecords = previousWeeksDataUnprocessed.getRecords();

            // Grouping relies on records arriving with equal week numbers adjacent; a week split
            // into two runs would form two lists and count as two weeks. The first record adds the
            // empty list to the outer list before filling it.
            for (DwActualSalesDTO record : previousWeeksRecords) {
                if (currentWeeksData.isEmpty()) {
                    previousWeeksDataProcessed.add(currentWeeksData);
                } else {
                    if (!currentWeeksData.get(0).getWeekNumber().equals(record.getWeekNumber())) {
                        currentWeeksData = new ArrayList<>();
                        previousWeeksDataProcessed.add(currentWeeksData);
                    }
                }

                currentWeeksData.add(record);
            }

            // One per week group returned for the range startWeekNo to endWeekNo.
            int numberOfPreviousWeeks = previousWeeksDataProcessed.size();

            // If number of previous weeks plus current week is at least the check trigger value then ensure that
            // the product sales data of this week is typical
            boolean typicalWeek;
            DwAverageSalesDTO lastWeeksAverageSales;

            // Example: trigger 2 with one week group gives 1 + 1 >= 2, so the check runs; with no
            // groups it is skipped and the week counts as typical.
            if ((lastWeekNo != null) && ((numberOfPreviousWeeks + 1) >= salesCheckTrigger)) {
                lastWeeksAverageSales = averageSalesService.findByCompositeKey(companyCode, orguCode, lastWeekNo,
                        prodSku);
                log.debug("Performing the typical sales check...");
                // A non-typical result also marks this week's actual sales row and persists it.
                typicalWeek = (lastWeeksAverageSales == null) ||
                    isTypicalWeek(thisWeekActualsForProduct, lastWeeksAverageSales, companyCode, orguCode);
            } else {
                log.debug("Not performing the typical sales check");
                typicalWeek = true;
                lastWeeksAverageSales = null;
            }

            logValues("", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Tot");

            // If sales data for this week is typical then make use of actual data, otherwise use only
            // the average sales value from last week
            if (typicalWeek) {
                // Stage 2 re-reads this week's rows for the sku with the supplier-code query; the
                // typical check above used only the record from the first query.
                if (useSupplierProductMethod) { // stage 2 of the two-stage processing

                    RecordBlock rb2 = actualSalesService.findUnprocessedProductsForWeekAsSupplierCode(companyCode,
                            orguCode, weekNumber, prodSku);
                    weekValues.addActualSales(rb2.getRecords());
                } else {
                    weekValues.addActualSales(thisWeekActualsForProduct);
                }

                if (log.isDebugEnabled()) {
                    logValues("This (this wk act)", thisWeekActualsForProduct.getTotMonQty().toString(),
                        thisWeekActualsForProduct.getTotTueQty().toString(),
                        thisWeekActualsForProduct.getTotWedQty().toString(),
                        thisWeekActualsForProduct.getTotThuQty().toString(),
                        thisWeekActualsForProduct.getTotFriQty().toString(),
                        thisWeekActualsForProduct.getTotSatQty().toString(),
                        thisWeekActualsForProduct.getTotSunQty().toString(),
                        thisWeekActualsForProduct.getTotWeekQty().toString());
                }
            } else {
                // Reached only when isTypicalWeek returned false, which it can only do after
                // dereferencing lastWeeksAverageSales, so it is non-null here.
                weekValues.addAverageSales(lastWeeksAverageSales);

                if (log.isDebugEnabled()) {
                    logValues("This (last wk avg)", lastWeeksAverageSales.getAvgMonQty().toString(),
                        lastWeeksAverageSales.getAvgTueQty().toString(), lastWeeksAverageSales.getAvgWedQty().toString(),
                        lastWeeksAverageSales.getAvgThuQty().toString(), lastWeeksAverageSales.getAvgFriQty().toString(),
                        lastWeeksAverageSales.getAvgSatQty().toString(), lastWeeksAverageSales.getAvgSunQty().toString(),
                        lastWeeksAverageSales.getAvgWeekQty().toString());
                }
            }

            // if any individual item in a week's set is marked as nonTypical, it invalidates the whole set:
            // the average sales of the week before are used for that week instead of its actual sales
            for (ArrayList<DwActualSalesDTO> previousWeekActualsForProducts : previousWeeksDataProcessed) {
                boolean nonTypical = false;

                for (DwActualSalesDTO previousWeekActualsForProduct : previousWeekActualsForProducts) {
                    // Once true the flag stays true, so one non-typical row flags the whole week
                    // group.
                    nonTypical = previousWeekActualsForProduct.getNonTypical() ? true : nonTypical;
                }

                if (nonTypical) {
                    // All rows in a group share one week number, so the first row supplies the
                    // keys for the lookup.
                    DwActualSalesDTO previousWeekActuals = (DwActualSalesDTO) previousWeekActualsForProducts.get(0);
                    // A shift of -1 gives the calendar week before; a group in the first calendar
                    // week raises BOException.
                    String prevWeekNo = navigateWeekNumber(previousWeekActuals.getWeekNumber(), weekNumbers, -1);
                    /**
                     * An unreliable week occurs when the data in this week was found to be unreliable, as a result its
                     * actual sales are excluded from the average sales calculation for this product.
                     */
                    // invalid or non-typical item
                    DwAverageSalesDTO prevAverageSales = averageSalesService.findByCompositeKey(previousWeekActuals
                            .getCompanyCode(), previousWeekActuals.getOrguCode(), prevWeekNo,
                            previousWeekActuals.getProdSku());
                    weekValues.addAverageSales(prevAverageSales);
                } else {
                    weekValues.addActualSales(previousWeekActualsForProducts);
                }
            }

            // Update average sales for this product for this week
            DwAverageSalesDTO averageSalesDTO = weekValues.crunchNumbers(averageSalesCalculation, numberOfPreviousWeeks);
            averageSalesDTO.setCompanyCode(thisWeekActualsForProduct.getCompanyCode());
            averageSalesDTO.setOrguCode(thisWeekActualsForProduct.getOrguCode());
            averageSalesDTO.setWeekNumber(thisWeekActualsForProduct.getWeekNumber());
            averageSalesDTO.setProdSku(prodSku);
            averageSalesService.create(averageSalesDTO);
            if (log.isDebugEnabled()) {
                logValues("Persisted", averageSalesDTO.getAvgMonQty().toString(),
                    averageSalesDTO.getAvgTueQty().toString(), averageSalesDTO.getAvgWedQty().toString(),
                    averageSalesDTO.getAvgThuQty().toString(), averageSalesDTO.getAvgFriQty().toString(),
                    averageSalesDTO.getAvgSatQty().toString(), averageSalesDTO.getAvgSunQty().toString(), "");
            }
        } // end for each product for this week
    }

    /**
     * Check if this weeks sales for this product are typical
     *
     * @param thisWeekActualsForProduct   Product sales actuals for this week
     * @param lastWeeksAverageSales       Average sales from previous week
     * @param companyCode                 Organisation unit company code
     * @param orguCode                   Organisation unit code
     * @return True if is a typical week, False if not
     * @throws BOException                Error reading data that is missing from environment
     */
    private boolean isTypicalWeek(DwActualSalesDTO thisWeekActualsForProduct, DwAverageSalesDTO lastWeeksAverageSales,
        String companyCode, String orguCode) throws BOException {
        if (log.isDebugEnabled()) {
            log.debug("This weeks total=" + thisWeekActualsForProduct.getTotWeekQty() + ", Last weeks average total=" +
                lastWeeksAverageSales.getAvgWeekQty());
        }

        ITypicalSalesService typicalSalesService = TypicalSalesServiceHome.create();
        // Finds the variance band for this org unit, sku and last week's average total; no band
        // means the week counts as typical.
        TypicalSalesDTO typicalSalesDTO = typicalSalesService.findByOrgCodeProdSkuAndAvgSalesQuantity(orguCode,
                thisWeekActualsForProduct.getProdSku(), lastWeeksAverageSales.getAvgWeekQty());

        if (typicalSalesDTO == null) {
            return true;
        }

        BigInteger varianceFrom = typicalSalesDTO.getVarianceFrom();
        BigInteger varianceTo = typicalSalesDTO.getVarianceTo();
        // Multiplication is done in int and division in double: average 7 with varianceFrom
        // 50 gives 350 / 100 = 3.5; with varianceTo 150, 1050 / 100 = 10.5.
        double lowerThreshold = ((lastWeeksAverageSales.getAvgWeekQty().intValue() * varianceFrom.intValue()) / 100.0);
        double upperThreshold = ((lastWeeksAverageSales.getAvgWeekQty().intValue() * varianceTo.intValue()) / 100.0);

        if (log.isDebugEnabled()) {
            log.debug("Lower threshold = " + lowerThreshold + ", Upper Threshold = " + upperThreshold);
        }

        // Both bounds are inclusive: with bounds 3.5 and 10.5, totals 4 through 10 are typical.
        if ((thisWeekActualsForProduct.getTotWeekQty().intValue() >= lowerThreshold) &&
            (thisWeekActualsForProduct.getTotWeekQty().intValue() <= upperThreshold)) {
            log.debug("This is a typical week");

            return true;
        } else {
            log.debug("This is a non-typical week - updating IS_NON_TYPICAL flag on DW_SBO_ACT_SALES");

            IDwActualSalesService actualSalesService = DwActualSalesServiceHome.create();

            // The flag is persisted so later runs of processWeek treat this week's group as
            // non-typical and use the prior week's average for it.
            thisWeekActualsForProduct.setNonTypical(true);
            actualSalesService.update(thisWeekActualsForProduct);
        }

        return false;
    }

    /**
     * Gets the index in the specified array of week numbers for the specified week
     * number; this is a sequential value only
     *
     * @param weekNumber        Week number that is required to find
     * @param weekNumbers       Collection of week numbers
     * @return                   The index of the week number
     * @throws BOException       If the index cannot be found
     */
    private int getCurrentWeekIndex(String weekNumber, String[] weekNumbers) throws BOException {
        // Both sides are trimmed, so week codes with padding still match.
        String find = weekNumber.trim();

        for (int i = 0; i < weekNumbers.length; i++) {
            String number = weekNumbers[i].trim();

            if (find.equals(number)) {
                // The first matching position wins if a week number repeats.
                return i;
            }
        }

        String msg = "Cannot find week number '" + find + "' in the array of week numbers containing: " +
            weekNumbers.length;
        log.error(msg);
        // An unknown week aborts the run via execute.
        throw new BOException(msg);
    }

    /**
     * Gets a week number that is offset by the specified shift
     *
     * @param startingWeekNumber        Week number to start at
     * @param weekNumbers               Collection of the available week numbers
     * @param shift                     Amount of shift to apply to the week number from those weeks available
     * @return String                   Week number
     * @throws BOException              If a week number is not available for the shift required
     */
    private String navigateWeekNumber(String startingWeekNumber, String[] weekNumbers, int shift)
        throws BOException {
        int currentIndex = getCurrentWeekIndex(startingWeekNumber, weekNumbers);

        try {
            // Out-of-range shifts, such as -1 from index 0, surface as BOException rather than
            // ArrayIndexOutOfBoundsException.
            return weekNumbers[currentIndex + shift];
        } catch (ArrayIndexOutOfBoundsException e) {
            String msg = "No week number found for this shift value";
            log.error("No week number found for this shift value");
            throw new BOException("No week number found for this shift value");
        }
    }

    /**
     * Log 9 values neatly formatted
     */
    private void logValues(String text, String mon, String tue, String wed, String thu, String fri, String sat,
        String sun, String total) {
        if (log.isDebugEnabled()) {
            int padLength = 8;
            // The label is padded to 20 characters and each value to 8, so debug rows line up
            // under the day header.
            log.debug(StringUtils.leftPad(text, 20) + StringUtils.leftPad(mon, 8) + StringUtils.leftPad(tue, 8) +
                StringUtils.leftPad(wed, 8) + StringUtils.leftPad(thu, 8) + StringUtils.leftPad(fri, 8) +
                StringUtils.leftPad(sat, 8) + StringUtils.leftPad(sun, 8) + StringUtils.leftPad(total, 8));
        }
    }
}
