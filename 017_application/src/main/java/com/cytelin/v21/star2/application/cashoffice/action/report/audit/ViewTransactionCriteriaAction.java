/*
 * Drives the transaction search criteria screen. A criteria model bound through ModelDriven holds
 * the screen's components, the time strings and the query object. executeFirstTime sets up the
 * components, with the calendar defaulting to today for both dates, and sets the training option.
 * executeProcess fills the query from the logged-on store, training option, date range and times,
 * then validates, keeps the model in the session under "model", and stores the search results
 * under the key ViewTransactionAction reads for stepping. executeRetrieve reloads the stored model
 * and turns its query values back into screen values.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.TimeQuery;
import com.cytelin.v21.star2.application.common.model.component.CalendarWebComponent;
import com.cytelin.v21.star2.application.common.model.component.Componentised;
import com.cytelin.v21.star2.application.common.model.component.WebComponentCollection;
import com.cytelin.v21.star2.application.common.model.component.WebComponentContext;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.service.reporting.DateRangeQueryVO;
import com.cytelin.v21.star2.service.reporting.IReportCalendarPeriodService;
import com.cytelin.v21.star2.service.searchtransaction.DateRangeVO;
import com.cytelin.v21.star2.service.searchtransaction.ISearchTransactionService;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ViewTransactionCriteriaAction extends BaseSessionAction implements ModelDriven {
    /**
     * Written by executeProcess and read back by executeRetrieve.
     */
    public static final String SESSION_KEY_FOR_THE_CRITERIA = "model";

    /**
     * The same string ViewTransactionAction returns from getScope.
     */
    protected static final String RECEIPT_AUDIT_SESSION_SCOPE = "CashofficeAuditReporting";

    private ISearchTransactionService searchTransactionService;
    private IReportCalendarPeriodService calendarPeriodService;

    /**
     * Screen option 2 maps to EXCLUDE_TRAINING_MODE, so a first visit excludes training
     * transactions.
     */
    private Integer selectedTrainingOption = 2;
    /**
     * Returned from getModel, so request parameters such as timeFrom are bound onto this object
     * rather than onto the action.
     */
    private CriteriaModel model = new CriteriaModel();

    @Override
    public String getScope() {
        return RECEIPT_AUDIT_SESSION_SCOPE;
    }

    /**
     * initialiseComponents writes the option into the query, and the conversion back here sets the
     * screen value from that query. With the default of 2, the round trip still ends at 2.
     */
    public String executeFirstTime() {
        initialiseComponents();
        convertTrainingModeQueryValueToScreenValue();
        return SUCCESS;
    }

    /**
     * The calendar component may not be in the collection, so its defaults are set only when it
     * exists. Both dates use the display format that Dates.parseDateOnly later reads back.
     */
    private void initialiseComponents() {
        model.components.intialise(WebComponentContext.build(this));

        CalendarWebComponent calendar = (CalendarWebComponent) model.components.get("calendar");
        if (calendar != null) {
            final String todayDate = Dates.displayDateOnly(new Date());
            calendar.setSearchFromDate(todayDate);
            calendar.setSearchToDate(todayDate);
            calendar.setReportingPeriodType(Integer.toString(5));
        }
        convertTrainingModeFlagFromTheScreenValueToQueryObject();
    }

    /**
     * The store code always comes from the logged-on organisation, never from the request. The
     * query fields are filled before validation, and the model is stored before the search, so
     * executeRetrieve can show the criteria that were used.
     */
    public String executeProcess() {
        model.getQuery().setStoreCode(getUser().getLoggedOnOrganisation().getCode());
        convertTrainingModeFlagFromTheScreenValueToQueryObject();
        convertDateComponentToQueryObject();
        convertTimeToQueryObject();
        model.validate(WebComponentContext.build(this));

        runAndValidateTheComponents();
        storeTheModel();

        doTheSearchAndStoreTheResults();
        return SUCCESS;
    }

    /**
     * Components are validated before they are executed.
     */
    private void runAndValidateTheComponents() {
        model.components.validate(WebComponentContext.build(this));
        model.components.execute(WebComponentContext.build(this));
    }

    private void storeTheModel() {
        storeSessionValue(SESSION_KEY_FOR_THE_CRITERIA, model);
    }

    public String executeRetrieve() {
        retrieveModelAndConvertSomePropertiesToScreenValues();
        return SUCCESS;
    }

    @Override
    public CriteriaModel getModel() {
        return model;
    }

    public Integer getSelectedTrainingOption() {
        return selectedTrainingOption;
    }

    public void setSearchTransactionService(ISearchTransactionService searchTransactionService) {
        this.searchTransactionService = searchTransactionService;
    }

    public void setCalendarPeriodService(IReportCalendarPeriodService calendarPeriodService) {
        this.calendarPeriodService = calendarPeriodService;
    }

    public void setSelectedTrainingOption(Integer selectedTrainingOption) {
        this.selectedTrainingOption = selectedTrainingOption;
    }

    private void convertTrainingModeFlagFromTheScreenValueToQueryObject() {
        TransactionSearchQueryVO.TrainingMode trainingMode = convertTrainingModeScreenValueToFlag(selectedTrainingOption);
        model.getQuery().setTrainingMode(trainingMode);
    }

    /**
     * A simple range parses the two screen date strings directly. Any other selection builds a
     * period query for the logged-on store and lets the calendar period service work out the
     * actual range.
     */
    private void convertDateComponentToQueryObject() {
        CalendarWebComponent calendar = (CalendarWebComponent) model.components.get("calendar");
        if (calendar.simpleDateRangeIsSelected()) {
            String fromDate = calendar.getSearchFromDate();
            String toDate = calendar.getSearchToDate();

            DateRangeVO dateRange = new DateRangeVO();
            dateRange.setFrom(Dates.parseDateOnly(fromDate));
            dateRange.setTo(Dates.parseDateOnly(toDate));

            model.getQuery().setDateRange(dateRange);
        } else {
            DateRangeQueryVO query = calendar.getDateRangeQuery();
            query.setOrguCode(getUser().getLoggedOnOrganisation().getCode());

            DateRangeVO dateRange = calendarPeriodService.getDateRange(query);
            model.getQuery().setDateRange(dateRange);
        }
    }

    /**
     * ViewTransactionAction steps through this stored list and enables its buttons from it.
     */
    private void doTheSearchAndStoreTheResults() {
        List<TransactionSearchResultVO> list = searchTransactionService.search(model.getQuery());
        storeSessionValue(ViewTransactionAction.TRANSACTION_SEARCH, list);
    }

    // Inner classes
    public static class Model implements Componentised {
        private String timeFrom;
        private String timeTo;

        private final WebComponentCollection components = new WebComponentCollection();
        private final TransactionSearchQueryVO query = new TransactionSearchQueryVO();

        public TransactionSearchQueryVO getQuery() {
            return query;
        }

        public WebComponentCollection getWebComponents() {
            return components;
        }

        public void validate(WebComponentContext context) {
            validateTheComponents(context);
        }

        private void validateTheComponents(WebComponentContext context) {
            components.validate(context);
        }


        public String getTimeFrom() {
            return timeFrom;
        }

        public void setTimeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
        }

        public String getTimeTo() {
            return timeTo;
        }

        public void setTimeTo(String timeTo) {
            this.timeTo = timeTo;
        }


        /**
         * Converts each time only when it is set. A string TimeQuery cannot parse ends the request
         * with a RuntimeException.
         */
        public void convertTimeToQueryObject() {
            if (timeFrom != null)
                convertTimeFrom();
            if (timeTo != null)
                convertTimeTo();
        }

        private boolean hasTimeFrom() {
            return timeFrom != null;
        }

        private boolean hasTimeTo() {
            return timeTo != null;
        }

        private void convertTimeFrom() {
            try {
                TimeQuery time = TimeQuery.parse(timeFrom);
                query.setTimeFrom(time.getHours(), time.getMinutes());
            } catch (ParseException e) {
                throw new RuntimeException("Unexpected problem parsing timeFrom: " + timeFrom);
            }
        }

        private void convertTimeTo() {
            try {
                TimeQuery time = TimeQuery.parse(timeTo);
                query.setTimeTo(time.getHours(), time.getMinutes());
            } catch (ParseException e) {
                throw new RuntimeException("Unexpected problem parsing timeTo: " + timeTo);
            }
        }
    }

    /**
     * If the session has no stored model, model becomes null. The null checks in both conversions
     * then skip their work, and getModel returns null.
     */
    private void retrieveModelAndConvertSomePropertiesToScreenValues() {
        retrieveModel();
        convertTrainingModeQueryValueToScreenValue();
        convertTimesToScreenValues();
    }

    private void convertTrainingModeQueryValueToScreenValue() {
        if (model != null) {
            // Reads the nested class's private query field directly, which is allowed because it
            // is a member of this class.
            TransactionSearchQueryVO.TrainingMode trainingMode = model.query.getTrainingMode();
            selectedTrainingOption = convertTrainingModeQueryValueToScreenValue(trainingMode);
        }
    }

    private void convertTimesToScreenValues() {
        if (model != null && model.query.hasTimeFrom()) {
            // Joins hours and minutes with a colon and applies no formatting of its own.
            model.timeFrom = model.query.getHoursFrom() + ":" + model.query.getMinutesFrom();
        }

        if (model != null && model.query.hasTimeTo()) {
            model.timeTo = model.query.getHoursTo() + ":" + model.query.getMinutesTo();
        }
    }

    private void retrieveModel() {
        model = (CriteriaModel) retrieveSessionValue(SESSION_KEY_FOR_THE_CRITERIA);
    }
    /**
     * The components and the query are final, so one query object lives for each model. The
     * instance stored in the session carries its filled query into later requests.
     */
    public static class CriteriaModel implements Componentised {
        private String timeFrom;
        private String timeTo;

        private final WebComponentCollection components = new WebComponentCollection();
        private final TransactionSearchQueryVO query = new TransactionSearchQueryVO();

        public TransactionSearchQueryVO getQuery() {
            return query;
        }

        public WebComponentCollection getWebComponents() {
            return components;
        }

        public void validate(WebComponentContext context) {
            validateTheComponents(context);
        }

        private void validateTheComponents(WebComponentContext context) {
            components.validate(context);
        }

        public String getTimeFrom() {
            return timeFrom;
        }

        public void setTimeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
        }

        public String getTimeTo() {
            return timeTo;
        }

        public void setTimeTo(String timeTo) {
            this.timeTo = timeTo;
        }

        /**
         * Converts only the times that are set. Parse failures become a RuntimeException rather
         * than a field error.
         */
        public void convertTimeToQueryObject() {
            if (timeFrom != null)
                convertTimeFrom();
            if (timeTo != null)
                convertTimeTo();
        }

        private boolean hasTimeFrom() {
            return timeFrom != null;
        }

        private boolean hasTimeTo() {
            return timeTo != null;
        }

        private void convertTimeFrom() {
            try {
                TimeQuery time = TimeQuery.parse(timeFrom);
                query.setTimeFrom(time.getHours(), time.getMinutes());
            } catch (ParseException e) {
                throw new RuntimeException("Unexpected problem parsing timeFrom: " + timeFrom);
            }
        }

        private void convertTimeTo() {
            try {
                TimeQuery time = TimeQuery.parse(timeTo);
                query.setTimeTo(time.getHours(), time.getMinutes());
            } catch (ParseException e) {
                throw new RuntimeException("Unexpected problem parsing timeTo: " + timeTo);
            }
        }

    }


    /**
     * The action checks isValidTime first, so bad input becomes a field error and the model's
     * throwing converters are never reached.
     */
    private void convertTimeToQueryObject() {
        if (model.hasTimeFrom())
            convertTimeFromCatchingError();
        if (model.hasTimeTo())
            convertTimeToCatchingError();
    }

    private void convertTimeToCatchingError() {
        if (TimeQuery.isValidTime(model.timeTo))
            model.convertTimeTo();
        else
            timeErrorForField("To");
    }

    private void convertTimeFromCatchingError() {
        if (TimeQuery.isValidTime(model.timeFrom))
            model.convertTimeFrom();
        else
            timeErrorForField("From");
    }

    /**
     * Builds the field name timeFrom or timeTo, matching the model's properties, and passes "Time
     * From" or "Time To" as the second argument to getText.
     */
    private void timeErrorForField(String field) {
        addFieldError("time" + field, getText("errors.invalidTime", "Time " + field));
    }

    /**
     * The inverse of convertTrainingModeScreenValueToFlag. INCLUDE gives 1, EXCLUDE gives 2 and
     * TRAINGING_MODE_ONLY gives 3, while null or any other value falls back to 1.
     */
    public static Integer convertTrainingModeQueryValueToScreenValue(TransactionSearchQueryVO.TrainingMode trainingMode) {
        int screenValue;
        if (trainingMode == TransactionSearchQueryVO.TrainingMode.INCLUDE_TRAINING_MODE)
            screenValue = 1;
        else if (trainingMode == TransactionSearchQueryVO.TrainingMode.EXCLUDE_TRAINING_MODE)
            screenValue = 2;
        else if (trainingMode == TransactionSearchQueryVO.TrainingMode.TRAINGING_MODE_ONLY)
            screenValue = 3;
        else
            screenValue = 1;
        return screenValue;
    }

    /**
     * Accepts only 1, 2 or 3, and any other int throws IllegalArgumentException. A null
     * selectedTrainingOption fails on unboxing before the switch is reached.
     */
    private static TransactionSearchQueryVO.TrainingMode convertTrainingModeScreenValueToFlag(int option) {
        TransactionSearchQueryVO.TrainingMode mode;
        switch (option) {
            case 1:
                mode = TransactionSearchQueryVO.TrainingMode.INCLUDE_TRAINING_MODE;
                break;
            case 2:
                mode = TransactionSearchQueryVO.TrainingMode.EXCLUDE_TRAINING_MODE;
                break;
            case 3:
                mode = TransactionSearchQueryVO.TrainingMode.TRAINGING_MODE_ONLY;
                break;
            default:
                throw new IllegalArgumentException("Unknown training mode option: " + option);

        }
        return mode;
    }
}
