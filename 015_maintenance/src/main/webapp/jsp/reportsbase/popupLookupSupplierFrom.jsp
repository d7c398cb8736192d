<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- supplier lookup of the report pages (of the page's supply type, if it sends one): a row's link hands its code
     and name to the page's supplierFrom / supplierFromName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupSupplierFrom.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="hidden" name="supplierTypeCode" value="<%= request.getParameter("supplierTypeCode") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("supplierTypeCode")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupSupplierForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupSupplierFromWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Name"/>
</display:table>
</body>
</html>
