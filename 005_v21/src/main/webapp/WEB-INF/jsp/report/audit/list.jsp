<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Audit: the transactions found; a number opens the transaction. --%>
<table border="1">
    <tr><th><s:text name="label.date"/></th><th><s:text name="label.till"/></th><th><s:text name="label.operator"/></th>
        <th><s:text name="label.transaction"/></th><th><s:text name="label.type"/></th><th><s:text name="label.status"/></th><th><s:text name="label.amount"/></th></tr>
    <s:iterator value="list">
    <tr><td><s:date name="date" format="dd/MM/yyyy"/></td><td><s:property value="till"/></td><td><s:property value="operator"/></td>
        <td><a href="viewTransaction.action?compoundId=<s:property value="compoundId"/>"><s:property value="transactionNumber"/></a></td>
        <td><s:property value="type"/></td><td><s:property value="status"/></td><td><s:property value="amount"/></td></tr>
    </s:iterator>
</table>
<p><a href="viewTransactionListReport.action"><s:text name="label.asReport"/></a> | <a href="viewTransactionCriteriaBack.action"><s:text name="label.criteria"/></a></p>
