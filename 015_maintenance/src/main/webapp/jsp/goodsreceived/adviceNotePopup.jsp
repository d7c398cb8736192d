<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: the question before a save (popup: stock, totals, status, validation) --%>
<% String ctx = request.getContextPath(); %>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<p><bean:write name="goodsReceivedForm" property="popupMessage" ignore="true"/></p>
<logic:equal name="goodsReceivedForm" property="popup" value="stock">
  <a href="<%= ctx %>/goodsReceivedAdviceNote.do?stockUpdate=true&saveButton=Save">Yes</a>
  <a href="<%= ctx %>/goodsReceivedAdviceNote.do?stockUpdate=false">No</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="totals">
  <a href="<%= ctx %>/goodsReceivedAdviceNote.do?totalsMessage=true&saveButton=Save">Yes</a>
  <a href="<%= ctx %>/goodsReceivedAdviceNote.do?totalsMessage=false">No</a>
</logic:equal>
<logic:equal name="goodsReceivedForm" property="popup" value="status">
  <a href="<%= ctx %>/goodsReceivedAdviceNote.do?statusMessage=true&saveButton=Save">Yes</a>
</logic:equal>
<a href="<%= ctx %>/goodsReceivedAdviceNoteDisplay.do">Back to the delivery note</a>
</body>
</html>
