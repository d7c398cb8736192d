<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A store's receipt text: the header (the store's address) and the footer lines. --%>
<p><s:property value="storeDisplayer.store.code"/> <s:property value="storeDisplayer.name"/></p>
<div id="receiptHeader"><s:text name="store.field.receiptHeader"/>:
    <s:iterator value="{0, 1, 2, 3, 4, 5}"><br/><s:property value="storeDisplayer.store.getReceiptHeaderLine(top)"/></s:iterator></div>
<s:form action="processStoreReceipt" method="post">
    <s:textfield name="receiptFooterLine1" value="%{storeDisplayer.receiptFooterLine1}" label="%{getText('store.field.receiptFooter')}"/>
    <s:textfield name="store.receiptFooterLine2" value="%{storeDisplayer.store.receiptFooterLine2}" label=""/>
    <s:textfield name="store.receiptFooterLine3" value="%{storeDisplayer.store.receiptFooterLine3}" label=""/>
    <s:textfield name="store.receiptFooterLine4" value="%{storeDisplayer.store.receiptFooterLine4}" label=""/>
    <s:textfield name="store.receiptFooterLine5" value="%{storeDisplayer.store.receiptFooterLine5}" label=""/>
    <s:textfield name="store.receiptFooterLine6" value="%{storeDisplayer.store.receiptFooterLine6}" label=""/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
