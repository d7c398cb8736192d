<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%-- The answer of a recalculation: each target field with its new value (the page that asked copies
     them into its fields). --%>
<html>
<body>
<html:errors/>
<%
  String[] names = {"", "1", "2"};
  for (int i = 0; i < names.length; i++) {
    Object id = request.getAttribute("targetFieldID" + names[i]);
    Object value = request.getAttribute("targetFieldValue" + names[i]);
    if (id == null) id = request.getParameter("targetFieldID" + names[i]);
    if (value != null) {
%>
<span id="<%= id %>" class="<%= request.getAttribute("targetCssClassValue") == null ? "" : request.getAttribute("targetCssClassValue") %>"><%= value %></span>
<%
    }
  }
  if (request.getAttribute("errorMessage") != null) {
%>
<span id="errorMessage"><%= request.getAttribute("errorMessage") %></span>
<% } %>
</body>
</html>
