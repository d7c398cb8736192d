<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<html>
<head><title><bean:message key="supplierClaims.title"/></title>
<script type="text/javascript">
  // the delete box of a line (SupplierClaimsLineWrapper): marks or unmarks it for Save; the answer sets the line count
  function toggleDeleteFlag(box) {
    frames['toggle'].location = '<%= request.getContextPath() %>/supplierClaimsLineToggleDeleteFlag.do?primaryKey=' + box.id + '&targetFieldID1=noOfLines';
  }
</script>
</head>
<body>
<h1><bean:message key="supplierClaims.title"/> <bean:write name="supplierClaimsForm" property="primaryKey" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/SupplierClaims">
<table>
  <tr><td><bean:message key="supplierClaims.supplierCode"/></td><td><star:text property="supplierCode" readonly="true"/></td>
      <td><bean:message key="supplierClaims.supplierName"/></td><td><star:text property="supplierName" readonly="true"/></td></tr>
  <tr><td><bean:message key="supplierClaims.createdDate"/></td><td><star:text property="createdDate" size="10" readonly="true"/></td>
      <td><bean:message key="supplierClaims.claimedDate"/></td><td><star:text property="claimedDate" size="10" readonly="true"/></td></tr>
  <tr><td><bean:message key="supplierClaims.value"/></td><td><star:text property="totalValue" size="10" readonly="true"/></td></tr>
</table>
</html:form>
<display:table name="sessionScope.supplierClaimsForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.SupplierClaimsLineWrapper">
  <display:column property="checkBox" title="Delete"/>
  <display:column property="productCode" title="Product"/>
  <display:column property="productDescription" title="Description"/>
  <display:column property="caseSize" title="Pack"/>
  <display:column property="supplier" title="Supplier name"/>
</display:table>
<p><bean:message key="supplierClaims.lines"/> <span id="noOfLines"><bean:write name="supplierClaimsForm" property="noOfOrders" ignore="true"/></span></p>
<p><a href="<%= request.getContextPath() %>/saveSupplierClaims.do"><bean:message key="supplierClaims.save"/></a>
<a href="<%= request.getContextPath() %>/commitSupplierClaims.do"><bean:message key="supplierClaims.commit"/></a>
<a href="<%= request.getContextPath() %>/deleteSupplierClaims.do"><bean:message key="supplierClaims.cancel"/></a>
<a href="<%= request.getContextPath() %>/cleanUpSupplierClaims.do"><bean:message key="supplierClaims.back"/></a></p>
<iframe name="toggle" style="display:none"></iframe>
</body>
</html>
