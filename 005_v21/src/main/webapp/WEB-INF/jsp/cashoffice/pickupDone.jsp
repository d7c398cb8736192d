<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The pickup is done: what was taken into the safe. --%>
<p><s:text name="message.pickup.done"/> <s:property value="selected"/></p>
<table border="1">
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<a href="pickUpReport.action?selected=<s:property value="selected"/>"><s:text name="label.printReport"/></a> |
<a href="retrieveSessionsForPickup.action?initialise=true"><s:text name="title.pickup"/></a>
