<%-- Resubmission of a rejected document through the session bean ResubmissionController: it reads
     the first intervention message waiting on the intervention list queue and shows its document;
     "Resubmit" posts the (edited) XML to the input queue and marks the transaction resubmitted,
     a reason instead ignores the transaction (status 13, documents 7). --%>
<%@ page import="com.cytelin.v21.dataDistribution.server.resubmit.ResubmissionController" %>
<jsp:useBean id="resubmission" class="com.cytelin.v21.dataDistribution.server.resubmit.ResubmissionController" scope="session"/>
<%
  String message = null;
  if ("POST".equals(request.getMethod())) {
    int ret = resubmission.resubmit(request.getParameter("xml"), request.getParameter("messageId"), request.getParameter("reason"));
    String[] results = {"Resubmitted", "No message waiting", "The message was already taken", "Error: " + resubmission.getLastError()};
    message = results[ret];
  }
  boolean found = resubmission.readQueue();
%>
<html><head><title>Resubmit</title></head><body>
<h1>Resubmission</h1>
<% if (message != null) { %><p id="result"><%= message %></p><% } %>
<p>Messages waiting: <%= resubmission.getQueueCount() %></p>
<% if (found) { %>
<table border="1">
<tr><th align="left">Message</th><td><%= resubmission.getMessageId() %></td></tr>
<tr><th align="left">Document type</th><td><%= resubmission.getXMLType() %></td></tr>
<tr><th align="left">Date</th><td><%= resubmission.getExceptionDate() %></td></tr>
<tr><th align="left">Exceptions</th><td><pre><%= resubmission.getException().replaceAll("<", "&lt;") %></pre></td></tr>
<tr><th align="left"></th><td><%= resubmission.getExceptionType() %></td></tr>
</table>
<form method="post" action="resubmit.jsp">
<input type="hidden" name="messageId" value="<%= resubmission.getMessageId() %>">
<textarea name="xml" rows="25" cols="120"><%= resubmission.getXMLContent() == null ? "" : resubmission.getXMLContent().replaceAll("&", "&amp;").replaceAll("<", "&lt;") %></textarea><br>
Reason to ignore instead (leave empty to resubmit): <input name="reason"><br>
<input type="submit" value="Resubmit">
</form>
<% } else { %><p>No rejected document waiting.</p><% } %>
<p><a href="batches.jsp">Batches</a></p>
</body></html>
