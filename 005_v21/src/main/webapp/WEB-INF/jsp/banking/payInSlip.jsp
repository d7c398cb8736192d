<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The pay-in slip of the deposit prepared, a page of its own that prints itself. --%>
<html>
<head><title><s:property value="title"/></title></head>
<body onload="window.print()">
<h2><s:property value="title"/></h2>
<p><s:text name="label.date"/>: <s:property value="startDate"/><br/>
   <s:text name="label.bagReference"/>: <s:property value="bagReference"/><br/>
   <s:text name="label.bankGiroRef"/>: <s:property value="bankGiroRef"/></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers"><tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <tr><td><s:text name="label.total"/></td><td><s:property value="totals"/></td></tr>
</table>
</body>
</html>
