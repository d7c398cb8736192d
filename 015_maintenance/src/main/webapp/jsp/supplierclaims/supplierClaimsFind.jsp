<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<html>
<head><title><bean:message key="supplierClaims.title"/></title>
<script type="text/javascript">
  // the print box of a claim (SupplierClaimsHeaderWrapper): marks or unmarks it; the answer sets the count
  function togglePrintFlag(box) {
    frames['toggle'].location = '<%= request.getContextPath() %>/supplierClaimsTogglePrintFlag.do?primaryKey=' + box.id + '&targetFieldID1=noOfClaims';
  }
</script>
</head>
<body>
<h1><bean:message key="supplierClaims.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/SupplierClaimsFind">
  <bean:message key="supplierClaims.search"/> <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <bean:message key="supplierClaims.status"/> <star:select property="status"><html:option value="0" key="supplierClaims.status.all"/><html:option value="1" key="supplierClaims.status.open"/><html:option value="2" key="supplierClaims.status.claimed"/><html:option value="3" key="supplierClaims.status.cancelled"/></star:select>
  <bean:message key="supplierClaims.dateFrom"/> <star:text property="dateFrom" size="10"/> <bean:message key="supplierClaims.dateTo"/> <star:text property="dateTo" size="10"/>
  <star:checkbox property="claimDate"/> <bean:message key="supplierClaims.claimDate"/>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<display:table name="sessionScope.supplierClaimsFindForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.SupplierClaimsHeaderWrapper">
  <display:column property="primaryKey" title="Claim" href="editSupplierClaims.do" paramId="primaryKey" paramProperty="primaryKey"/>
  <display:column property="supplierCode" title="Supplier"/>
  <display:column property="supplierName" title="Supplier name"/>
  <display:column property="createdDate" title="Created" format="{0,date,dd/MM/yyyy}"/>
  <display:column property="claimedDate" title="Claimed" format="{0,date,dd/MM/yyyy}"/>
  <display:column property="value" title="Value"/>
  <display:column property="checkBox" title="Print"/>
</display:table>
<form action="<%= request.getContextPath() %>/SupplierClaimsFindPage.do" method="get">
  <bean:message key="supplierClaims.found"/> <bean:write name="supplierClaimsFindForm" property="totalRecords" ignore="true"/>
  <bean:message key="supplierClaims.page"/> <input type="text" name="pageNumber" size="3"/> <input type="submit" value="Go"/></form>
<p><bean:message key="supplierClaims.toPrint"/> <span id="noOfClaims"><bean:write name="supplierClaimsFindForm" property="noOfOrders" ignore="true"/></span>
<a href="<%= request.getContextPath() %>/supplierClaimsPrint.do"><bean:message key="supplierClaims.printButton"/></a></p>
<iframe name="toggle" style="display:none"></iframe>
</body>
</html>
