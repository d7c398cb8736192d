<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- customer account lookup of the report pages: a row's link hands its number and name to the page's
     customerAccountFrom / customerAccountFromName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupCustomerAccountFrom.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupCustomerAccountForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupCustomerAccountFromWrapper">
  <display:column property="linkCode" title="Account"/>
  <display:column property="linkName" title="Name"/>
</display:table>
</body>
</html>
