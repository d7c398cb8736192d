<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Head-office banking: the events banked (values shown positive) and their total; the PCV settlement report. --%>
<p><s:text name="message.hoBankingDone"/></p>
<table border="1">
    <tr><th><s:text name="label.reference"/></th><th><s:text name="label.tender"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="bankedEvents">
    <tr><td><s:property value="sessionEvent.reference"/></td>
        <td><s:iterator value="sessionEvent.eventMedia"><s:property value="paymentMedia.name"/> </s:iterator></td>
        <td><s:property value="value"/></td></tr>
    </s:iterator>
    <tr><td><s:text name="label.total"/></td><td></td><td><s:property value="totalValue"/></td></tr>
</table>
<a href="viewHOBankingReport.action"><s:text name="label.printReport"/></a>
