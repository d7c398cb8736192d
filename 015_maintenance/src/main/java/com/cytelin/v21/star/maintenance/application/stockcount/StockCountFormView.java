/*
 * Holds the state of the stock count form screen for the Struts actions: header text, the line
 * displayers for the main, variance and recount lists, the SKU entry field, and the button and
 * mode flags that the controllers read. The add controller reads entry and writes errorMessage,
 * the delete controller puts back the displayers it has edited, and the save controller copies
 * displayers into the session DTO. The getters for the four line collections never return null,
 * and resetView clears most fields between uses.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class StockCountFormView extends BaseValidatorView {

    private String formNumber;
    private String formName;
    private String dateCreated;
    private String lastAmended;
    private String template;
    private String value;
    private String templateID;
    private String primaryKey;
    /**
     * Shown on the page; the add controller sets it to the invalid product message or blanks it
     * after a successful add.
     */
    private String errorMessage;
    private boolean blindCount = false;

    private Collection list = new ArrayList();
    /**
     * The form's lines as StockCountLineDisplayer objects; it is public, so it can also be reached
     * without the null-safe getter.
     */
    public Collection displayers = new ArrayList();
    public Collection varianceDisplayers = new ArrayList();
    public Collection recountDisplayers = new ArrayList();

    /**
     * The SKU typed on the page; a non-empty value makes the add controller use it ahead of the
     * session lists, and it is cleared after a successful add.
     */
    private String entry;
    private Collection templates;
    private String blindCountFlag = "";
    /**
     * Defaults to 9 and is not changed by resetView.
     */
    private int pageSize = 9;
    String parentAction;

    // Flag to decide whether we must generate a print form
    private boolean printForm = false;

    // Flag to decide whether we must submit the form
    private boolean submitForm = false;

    // Check for variances after form submission?
    private boolean checkVariances = false;

    private boolean disabled = false;
    private boolean locationRequired = false;

    public boolean isPrintForm() {
        return printForm;
    }

    public void setPrintForm(boolean printForm) {
        this.printForm = printForm;
    }

    public boolean isSubmitForm() {
        return submitForm;
    }

    public void setSubmitForm(boolean submitForm) {
        this.submitForm = submitForm;
    }

    public boolean isCheckVariances() {
        return checkVariances;
    }

    public void setCheckVariances(boolean checkVariances) {
        this.checkVariances = checkVariances;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setTemplateID(String templateNumber) {
        this.templateID = templateNumber;
    }

    public Collection getTemplates() {
        return templates;
    }

    public void setTemplates(Collection templates) {
        this.templates = templates;
    }

    public String getTemplate() {
        return template;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setBlindCountFlag(String blindCountFlag) {
        this.blindCountFlag = blindCountFlag;
    }

    public String getBlindCountFlag() {
        return blindCountFlag;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * When list is null, a new empty list is returned without being stored, so adding to the
     * result leaves the view unchanged; the other line-collection getters behave the same way.
     */
    public Collection getList() {
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }

    public void setList(Collection failureProperties) {
        this.list = failureProperties;
    }

    /**
     * Appends to displayers, the form lines, not to list.
     */
    public void addToList(StockCountLineDisplayer listDisplayer) {
        this.displayers.add(listDisplayer);
    }

    public void addToRecountList(StockCountLineDisplayer recountDisplayer) {
        this.recountDisplayers.add(recountDisplayer);
    }

    public Collection getDisplayers() {
        if (displayers == null) {
            return new ArrayList();
        }
        return displayers;
    }

    /**
     * Keeps the caller's collection itself, so later changes made through that reference show in
     * the view.
     */
    public void setDisplayers(Collection displayers) {
        this.displayers = new ArrayList();
        this.displayers = displayers;
    }

    public Collection getVarianceDisplayers() {
        if (varianceDisplayers == null) {
            return new ArrayList();
        }
        return varianceDisplayers;
    }

    public void setVarianceDisplayers(Collection varianceDisplayers) {
        this.varianceDisplayers = varianceDisplayers;
    }

    public Collection getRecountDisplayers() {
        if (recountDisplayers == null) {
            return new ArrayList();
        }
        return recountDisplayers;
    }

    public void setRecountDisplayers(Collection recountDisplayers) {
        this.recountDisplayers = recountDisplayers;
    }

    public String getParentAction() {
        return parentAction;
    }

    public void setParentAction(String parentAction) {
        this.parentAction = parentAction;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getFormNumber() {
        return formNumber;
    }

    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Both getters return the same blindCount flag.
     */
    public boolean getBlindCount() {
        return blindCount;
    }

    public boolean isBlindCount() {
        return blindCount;
    }

    public void setBlindCount(boolean blindCount) {
        this.blindCount = blindCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getLastAmended() {
        return lastAmended;
    }

    public void setLastAmended(String lastAmended) {
        this.lastAmended = lastAmended;
    }

    /**
     * Removes the first displayer whose lineId equals the given one's and returns the result of
     * that remove, or false when none matches. The argument only supplies the lineId, so it need
     * not be the stored instance.
     */
    public boolean removeFromList(StockCountLineDisplayer lineDisplayer) {
        Iterator it = displayers.iterator();
        while(it.hasNext()){
            StockCountLineDisplayer displayer = (StockCountLineDisplayer) it.next();
            if(displayer.getLineId().equals(lineDisplayer.getLineId())){
                return displayers.remove(displayer);
            }
        }
        return false;
    }

    /**
     * Blanks the text fields, clears the flags and replaces every collection, including templates,
     * with a new empty list; blindCountFlag, pageSize, parentAction, disabled and locationRequired
     * keep their values.
     */
    public void resetView() {
        formNumber = "";
        formName = "";
        dateCreated = "";
        lastAmended = "";
        template = "";
        value = "";
        templateID = "";
        primaryKey = "";
        errorMessage = "";
        entry = "";
        blindCount = false;
        printForm = false;
        submitForm = false;
        checkVariances = false;
        list = new ArrayList<StockCountLineDisplayer>();
        displayers = new ArrayList<StockCountLineDisplayer>();
        varianceDisplayers = new ArrayList<StockCountLineDisplayer>();
        recountDisplayers = new ArrayList<StockCountLineDisplayer>();
        templates = new ArrayList();
    }

}
