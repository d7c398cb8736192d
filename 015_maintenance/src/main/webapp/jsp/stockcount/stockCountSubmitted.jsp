<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.title"/> <bean:write name="stockCountForm" property="formNumber" ignore="true"/></h1>
<html:errors/>
<p><bean:message key="stockTake.submitted"/> <%= request.getAttribute("documentRef") == null ? "" : request.getAttribute("documentRef") %></p>
<a href="<html:rewrite page='/viewStockTakeFind.do'/>"><bean:message key="stockTake.title"/></a>
<a href="<html:rewrite page='/cleanUpStockCount.do'/>"><bean:message key="stock.menu"/></a>
</body>
</html>
