<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Audit: one till transaction (header, lines, media). --%>
<s:actionerror/>
<p><s:text name="label.store"/> <s:property value="transaction.orguCode"/> <s:text name="label.till"/> <s:property value="transaction.till"/>
   <s:text name="label.transaction"/> <s:property value="transaction.transactionNumber"/> <s:text name="label.operator"/> <s:property value="transaction.operatorCode"/>
   <s:date name="transaction.date" format="dd/MM/yyyy HH:mm"/> <s:property value="transaction.status"/></p>
<table border="1">
    <tr><th><s:text name="label.product"/></th><th><s:text name="label.description"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.price"/></th><th><s:text name="label.amount"/></th></tr>
    <s:iterator value="transaction.lines">
    <tr><td><s:property value="product"/></td><td><s:property value="description"/></td><td><s:property value="quantity"/></td>
        <td><s:property value="unitPrice"/></td><td><s:property value="salesValue"/></td></tr>
    </s:iterator>
    <s:iterator value="transaction.medias">
    <tr><td></td><td><s:property value="media"/></td><td></td><td></td><td><s:property value="amount"/></td></tr>
    </s:iterator>
    <tr><th colspan="4"><s:text name="label.total"/></th><th><s:property value="transaction.totalValueDue"/></th></tr>
</table>
<p><a href="viewTransactionReport.action"><s:text name="label.asReport"/></a> | <a href="viewTransactionList.action"><s:text name="label.list"/></a></p>
