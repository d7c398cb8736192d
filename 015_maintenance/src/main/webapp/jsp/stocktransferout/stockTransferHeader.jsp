<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTransferOut.title"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.title"/> <bean:write name="stockTransferOutForm" property="transferNumber" ignore="true"/></h1>
<a href="<html:rewrite page='/cleanUpStockTransferOut.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<p class="error"><bean:write name="stockTransferOutForm" property="popupMessage" ignore="true"/></p>
<form action="<html:rewrite page='/stockTransferOrgUnitLookup.do'/>" method="post">
  <bean:message key="stockTransferOut.toStore"/>
  <input type="text" name="orgUnitCode" value="<bean:write name='stockTransferOutForm' property='destinationStoreCode' ignore='true'/>"/>
  <input type="submit" value="<bean:message key='stockTransferOut.findStore'/>"/>
  <bean:write name="stockTransferOutForm" property="destinationStoreName" ignore="true"/></form>
<html:form action="/stockTransferAdd">
  <input type="hidden" name="orgUnit" value="<bean:write name='stockTransferOutForm' property='destinationStoreCode' ignore='true'/>"/>
  <bean:message key="stockTake.status"/>
  <star:select property="status"><html:optionsCollection property="avaliableDispatchNoteStatusList"/></star:select><br/>
  <bean:message key="stockTransferOut.reason"/>
  <star:select property="defaultReason"><html:optionsCollection property="reasonList"/></star:select><br/>
  <html:submit property="nextButton"><bean:message key="stockTake.next"/></html:submit>
</html:form>
</body>
</html>
