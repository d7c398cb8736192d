<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The spot check is recorded: the differences found per media. --%>
<p><s:text name="message.spotCheck.done"/> <s:property value="selectedSafeRepository"/></p>
<s:iterator value="sessionDisplayers">
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.value"/></th><th><s:text name="label.expected"/></th><th><s:text name="label.difference"/></th></tr>
    <s:iterator value="backUpLocalMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td><td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></tr>
    </s:iterator>
    <s:iterator value="backUpForeignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td><td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></tr>
    </s:iterator>
</table>
</s:iterator>
