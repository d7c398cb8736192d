<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTransferOut.title"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.title"/></h1>
<html:errors/>
<p><bean:message key="stockTransferOut.saved"/> <bean:write name="stockTransferOutForm" property="transferNumber" ignore="true"/>
   (<bean:message key="stockTransferOut.toStore"/> <bean:write name="stockTransferOutForm" property="destinationStoreCode" ignore="true"/>)</p>
<a href="<html:rewrite page='/viewStockTransferOutFind.do'/>"><bean:message key="stockTransferOut.title"/></a>
<a href="<html:rewrite page='/cleanUpStockTransferOut.do'/>"><bean:message key="stock.menu"/></a>
</body>
</html>
