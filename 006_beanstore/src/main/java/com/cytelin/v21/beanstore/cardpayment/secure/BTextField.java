/*
 * A Swing text field that displays the current value of a Formula bound to the current instance's
 * root data, and rewrites its text each time the formula reports a property change. setFieldName
 * builds the formula and registers the field as its listener; until it has been called, getValue
 * returns null. Currency values are formatted with the configured language info, with or without a
 * symbol according to currencySymbol; other values use toString.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.IConfigInfo;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.ILangInfo;
import uk.co.calvanex.system.util.Formula;

public class BTextField extends JTextField implements PropertyChangeListener {

   protected String fieldName;

   protected Formula formula;

   protected final IConfigInfo configInfo = Configuration.getConfigInfo();

   protected ILangInfo langInfo;

   protected boolean currencySymbol = false;

   public BTextField() {
      super();
   }

   public BTextField(int numberOfColumns) {
      super(numberOfColumns);
   }

   public String getFieldName() {
      return this.fieldName;
   }

   public void setFieldName(String value) {
      this.fieldName = value;

      // A new Formula replaces any earlier one on each call, so the field tracks only the most
      // recent name.
      this.formula = new Formula(this.fieldName, DataManagerFactory.findDataManager(InstanceThread
            .currentInstance()).getRootData());
      this.formula.setListener(this);
   }

   public boolean getCurrencySymbol() {
      return this.currencySymbol;
   }

   public void setCurrencySymbol(boolean value) {
      this.currencySymbol = value;
   }

   public void propertyChange(PropertyChangeEvent evt) {
      notification(this.getValue(), false);
   }

   public Object getValue() {
      return this.formula == null ? null : this.formula.getValue();
   }

   public Object getValue(String name) {
      return this.formula == null ? null : this.formula.getValue();
   }

   protected void notification(Object data, boolean languageChange) {
      String string = "";
      // Null is shown as an empty field rather than the text "null".
      if (data == null) {
         data = "";
      }
      if (data instanceof ICurrency) {
         // Language info is looked up again on every currency update instead of being cached once.
         this.langInfo = this.configInfo.getLangInfo("");
         string = ((ICurrency) data).stringValue(this.langInfo, this.currencySymbol);
      } else {
         string = data.toString();
      }
      this.setText(string);
   }

}
