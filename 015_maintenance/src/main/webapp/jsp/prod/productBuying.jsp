<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.buying.title"/></title></head>
<body>
<h1><bean:message key="prod.buying.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/ProductBuying">
<table>
<tr><td>supplierCode</td><td><star:text property="supplierCode"/></td></tr>
<tr><td>supplierProductCode</td><td><star:text property="supplierProductCode"/></td></tr>
<tr><td>caseSize</td><td><star:text property="caseSize"/></td></tr>
<tr><td>supplierPrice</td><td><star:text property="supplierPrice"/></td></tr>
<tr><td>mainSupplier</td><td><star:checkbox property="mainSupplier"/></td></tr>
<tr><td>packQuantity</td><td><star:text property="packQuantity"/></td></tr>
<tr><td>buyingStatus</td><td><star:text property="buyingStatus"/></td></tr>
</table>
<input type="submit" name="prevButton" value="Back"/> <input type="submit" name="okButton" value="OK"/> <input type="submit" name="deleteButton" value="Delete"/>
</html:form>
</body>
</html>
