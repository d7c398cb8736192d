<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Fuel deliveries: the question before a save (popup: totals, totalsFuelValueMessage, tankExceeded, status, stock,
     validation) --%>
<% String ctx = request.getContextPath(); %>
<html>
<head><title><bean:message key="fuelDelivery.title"/></title></head>
<body>
<h1><bean:message key="fuelDelivery.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<p><bean:write name="goodsReceivedForm" property="popupMessage" ignore="true"/></p>
<logic:equal name="goodsReceivedForm" property="popup" value="stock">
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?stockUpdate=true&amp;saveButton=Save">Yes</a>
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?stockUpdate=false">No</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="totals">
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?totalsMessage=true&amp;saveButton=Save">Yes</a>
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?totalsMessage=false">No</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="totalsFuelValueMessage">
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?totalsFuelValueMessage=true&amp;saveButton=Save">Yes</a>
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?totalsFuelValueMessage=false">No</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="tankExceeded">
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?tankExceededMessage=true&amp;saveButton=Save">Yes</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="status">
  <a href="<%= ctx %>/fuelDeliveryNoteSave.do?statusMessage=true&amp;saveButton=Save">Yes</a>
</logic:equal>
<a href="<%= ctx %>/fuelDeliveryNoteDisplay.do">Back to the delivery note</a>
</body>
</html>
