<%-- Batches of the data import (PROCESS_BATCH) through BatchLookup; ref= one batch reference,
     days= only batches submitted in the last n days, last= first row to show. --%>
<%@ page import="java.util.Vector,com.cytelin.v21.dataDistribution.server.reporting.BatchLookup" %>
<jsp:useBean id="batchLookup" class="com.cytelin.v21.dataDistribution.server.reporting.BatchLookup" scope="page"/>
<%
  String ref = request.getParameter("ref");
  if (ref != null && ref.length() == 0) ref = null;
  String days = request.getParameter("days");
  String last = request.getParameter("last");
  Vector rows = batchLookup.fetchBatches(ref, last, days);
%>
<html><head><title>Batches</title></head><body>
<h1>Batches</h1>
<p><%= batchLookup.getBatchRecordCount(ref, last, days) %> of <%= batchLookup.countBatches() %> batches.
<a href="jmx.jsp">MBeans</a> <a href="resubmit.jsp">Resubmit</a> <a href="deliveries.jsp">Deliveries</a></p>
<table border="1">
<tr><th>Id</th><th>Org unit</th><th>Reference</th><th>Submitted</th><th>Status</th><th>Type</th><th>Delta set</th><th>Files</th><th>Failed documents</th></tr>
<% for (int i = 0; i < rows.size(); i++) {
     Vector row = (Vector) rows.get(i);
     String id = (String) row.get(0); %>
<tr><td><%= id %></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td><td><%= row.get(3) %></td>
<td><%= row.get(4) %></td><td><%= row.get(5) %></td><td><%= row.get(6) %></td>
<td><a href="files.jsp?batch=<%= id %>&amp;ref=<%= row.get(2) %>"><%= batchLookup.countFiles(id) %></a></td>
<td><%= batchLookup.failure(id) %></td></tr>
<% } %>
</table>
</body></html>
