package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DTaxGroupData;
import com.cytelin.v21.codegen.server.DTaxGroupLegVarianceLinkData;
import com.cytelin.v21.codegen.server.DTaxLegVarianceData;
import com.cytelin.v21.codegen.server.DTaxRuleData;
import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLink;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLinkBoKeyLookup;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLinkLookup;
import com.cytelin.v21.iface.IDTaxGroupLookup;
import com.cytelin.v21.iface.IDTaxLegVariance;
import com.cytelin.v21.iface.IDTaxLegVarianceLookup;
import com.cytelin.v21.iface.IDTaxRuleLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.baseTax.ITaxBand;
import uk.co.calvanex.beanstore.baseTax.ITaxMethodLink;
import uk.co.calvanex.beanstore.baseTax.ITaxMethods;
import uk.co.calvanex.beanstore.db.ITaxBandLookup;
import uk.co.calvanex.beanstore.db.ITaxInfoLookup;
import uk.co.calvanex.beanstore.db.ITaxMethodLinkLookup;
import uk.co.calvanex.beanstore.db.ITaxMethodsLookup;
import uk.co.calvanex.beanstore.posbase.ITaxInfo;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
*This class monitors DTaxRuleData, DTaxLegVarianceData, DTaxGroupData and DTaxGroupLegVarianceLinkData changes
*so it can Replicate the Required Data
*/
public class TaxCodeMonitor extends ChangeMonitor{

    //==Lookups and other objects==
    ITaxInfoLookup taxInfoLookup = null;
    ITaxBandLookup taxBandLookup = null;
    ITaxMethodsLookup taxMethodsLookup = null;
    ITaxMethodLinkLookup taxMethodLinkLookup = null;
    IDTaxGroupLookup taxGroupLookup = null;
    IDTaxRuleLookup taxRuleLookup = null;
    IDTaxLegVarianceLookup taxLegVarianceLookup = null;
    IDTaxGroupLegVarianceLinkBoKeyLookup taxGroupLegVarianceLinkBoKeyLookup = null;
    IDTaxGroupLegVarianceLinkLookup taxGroupLegVarianceLinkLookup = null;

    //==Local properties==
    BigDecimal orguId = null;
    BigDecimal txrlId = null;
    BigDecimal txlvId = null;
    BigDecimal txgpId = null;
    BigDecimal targetOrguId = null;
    /**
     * The long and Long fields are only steps in truncating a BigDecimal id to short. The
     * BigDecimal and short forms are the ones used afterwards.
     */
    long txrlIdl = 0;
    Long txrlIdL = null;
    short txrlIds = 0;
    long txlvIdl = 0;
    Long txlvIdL = null;
    short txlvIds = 0;
    long txgpIdl = 0;
    Long txgpIdL = null;
    short txgpIds = 0;
    BigDecimal appSeq = null;
    long seql = 0;
    Long seqL = null;
    /**
     * seq is assigned only from DTaxRuleData.applySequence. On the leg-variance and group paths it
     * keeps whatever an earlier call on this monitor left in it.
     */
    short seq = 0;
    int action = 0;

   /**
    * processChangeRequest dereferences every lookup field without a null check, so these must all
    * be set here first.
    */
   protected void initializeMonitor() throws VException{
      taxInfoLookup= (ITaxInfoLookup) getLookup("TaxInfoLookup");
      taxBandLookup= (ITaxBandLookup) getLookup("TaxBandLookup");
      taxMethodLinkLookup= (ITaxMethodLinkLookup) getLookup("TaxMethodLinkLookup");
      taxMethodsLookup= (ITaxMethodsLookup) getLookup("TaxMethodsLookup");
      taxGroupLookup= (IDTaxGroupLookup) getLookup("DTaxGroupLookup");
      taxRuleLookup= (IDTaxRuleLookup) getLookup("DTaxRuleLookup");
      taxLegVarianceLookup= (IDTaxLegVarianceLookup) getLookup("DTaxLegVarianceLookup");
      taxGroupLegVarianceLinkLookup= (IDTaxGroupLegVarianceLinkLookup) getLookup("DTaxGroupLegVarianceLinkLookup");
      taxGroupLegVarianceLinkBoKeyLookup= (IDTaxGroupLegVarianceLinkBoKeyLookup) getLookup("DTaxGroupLegVarianceLinkBoKeyLookup");

   }; //end initializeMonitor()

   /**
    * Handles one change request in two independent sections. First comes rule or leg-variance
    * data, and rule data wins when both are present. Then comes group data. The later section
    * overwrites action, targetOrguId and the id fields set by the first.
    */
   protected void processChangeRequest(IChangeRequest request) throws PosException, VException{
      Object data[] = request.getChanges();
      DTaxRuleData[] taxRuleData=null;
      DTaxLegVarianceData[] taxLegVarianceData=null;
      DTaxGroupData[] taxGroupData=null;
      DTaxGroupLegVarianceLinkData[] taxGroupLegVarianceLinkData=null;
      ITaxInfo taxInfo=null;
      ITaxBand taxBand=null;
      ITaxMethods taxMethods=null;
      ITaxMethodLink taxMethodLink=null;
      IDTaxGroup taxGroup=null;
      boolean rule=false;
      Short txgpCodeS=null;
      short txgpCodeShort=0;
      String txgpCode=null;

      //check if the request contains Data for DTaxRuleData
      taxRuleData=(DTaxRuleData[])checkForDataTypes(data,DTaxRuleData.class);

      // A rule array whose first element is null is treated like an empty one. Then leg-variance
      // and group data are checked instead.
      if ((taxRuleData.length == 0) || (taxRuleData[0] == null) ){
          //check if the request contains Data for DTaxLegVarianceData
          taxLegVarianceData=(DTaxLegVarianceData[])checkForDataTypes(data,DTaxLegVarianceData.class);

          // Only the length is checked here. A null first element is not caught and would fail at
          // taxLegVarianceData[0].
          if ((taxLegVarianceData.length == 0) ){
             //check if the request contains Data for DTaxGroupData
             taxGroupData=(DTaxGroupData[])checkForDataTypes(data,DTaxGroupData.class);
          }
          else {
             rule=false;
             // On this path txrlId is the owning rule id. So the query below still selects leg
             // variances by rule.
             txrlId = taxLegVarianceData[0].taxRuleId; //not a primary Key
             action = taxLegVarianceData[0]._action;

          }
       }
       else {
          rule=true;
          txrlId = taxRuleData[0].id;
          action = taxRuleData[0]._action;
          appSeq=taxRuleData[0].applySequence;
          // applySequence must be non-null. A value such as 300 passes through unchanged, while
          // values above 32767 wrap as shown for ids.
          seql=appSeq.longValue();
          seqL= new Long(seql);
          seq = seqL.shortValue();

        }

      //truncate the id to short
      if (txrlId != null){
      txrlIdl=txrlId.longValue();
      txrlIdL= new Long(txrlIdl);
      txrlIds = txrlIdL.shortValue();
      }

       // If action is delete (3) or update (2)
       if ((action == 3) || (action == 2)){
          IDTaxLegVariance taxLegVariance[]=null;

          //First Select LegVariance Using a query
          //make a Query then make a condition
          QQuery query=new QQuery();
          QCondition condition1 = new QCondition(new QField("IDTaxLegVariance","taxRuleId"),0,txrlId);
          // Save the Condition to the Query
          query.setCondition(condition1);
          // Only a null result is rejected. An empty array would throw at the [0] index below.
          // When several leg variances match, only the first is used.
          taxLegVariance= taxLegVarianceLookup.fetchQuery(query);

          if (taxLegVariance == null) throw new VException("No valid data received");

          //Now we can get take the ID for the mapping link
          txlvId= taxLegVariance[0].getId();
          //truncate the id to short
          txlvIdl=txlvId.longValue();
          txlvIdL= new Long(txlvIdl);
          txlvIds = txlvIdL.shortValue();

          //Lookup in the mapping table to find the Key
          IDTaxGroupLegVarianceLink taxGroupLegVarianceLink[]=null;
          // Again only the first link is used, so one tax group is derived per leg variance.
          taxGroupLegVarianceLink= taxGroupLegVarianceLinkBoKeyLookup.fetchByTaxLegVarId(txlvId);
          if (taxGroupLegVarianceLink == null) throw new VException("No Data Found");

          //Now the mapping Link Object contains the Group Id, get it
         txgpId = taxGroupLegVarianceLink[0].getTaxGroupId();

         //truncate the id to short
         txgpIdl=txgpId.longValue();
         txgpIdL= new Long(txgpIdl);
         txgpIds = txgpIdL.shortValue();

         //Now select the DTaxGroup Data using the Id from the mapping Link Object
         taxGroup=taxGroupLookup.fetchEqual(txgpId);
         if (taxGroup == null) throw new VException("No Data Found");

         // The tax method key is the group id truncated to short, not the group code.
         txgpCodeShort=taxGroup.getId().shortValue();
         targetOrguId= taxGroup.getOrgUnit();

         // Nothing is emitted for this org unit unless setMapping returns true. Missing rows are
         // logged rather than treated as errors.
         if ( setMapping(targetOrguId) == true ){

            //TAX_INFO table
            taxInfo=taxInfoLookup.fetchEqual(txlvIds);
            if (taxInfo ==null) logNoData("" + txlvIds , "taxInfoLookup");
            else {
                emitXML2(taxInfo, targetOrguId, 4);
            }

            //TaxMethods table
            taxMethods = taxMethodsLookup.fetchEqual(txgpCodeShort);
            if (taxMethods ==null){
                if (rule) logNoData("" + txgpCodeShort, "taxMethodsLookup");
                else logNoData("" + txgpCodeShort, "taxMethodsLookup");
            }
            else {
                emitXML2(taxMethods, targetOrguId, 4);
            }

            //TaxBand table
            taxBand=taxBandLookup.fetchEqual(txlvIds,seq);
            if (taxBand ==null){
                 if (rule) logNoData("" + txlvIds + "," + seq, "taxBandLookup");
                 else logNoData("" + txlvIds + "," + seq, "taxBandLookup");
            }
            else {
               emitXML2(taxBand, targetOrguId, 4);
            }
         }

       } //end if delete or update

        // If action is Insert (1)
       if (action == 1){

          // For a rule insert, the rule's own id becomes the tax number, band and leg-variance id.
          if (rule){
             txlvId = taxRuleData[0].id;
             //truncate the id to short
             txlvIdl=txlvId.longValue();
             txlvIdL= new Long(txlvIdl);
             txlvIds = txlvIdL.shortValue();
           }
          else {
           txlvId = taxLegVarianceData[0].id;
           //truncate the id to short
           txlvIdl=txlvId.longValue();
           txlvIdL= new Long(txlvIdl);
           txlvIds = txlvIdL.shortValue();
          }

          //check if the request contains Data for DTaxGroupLegVarianceLinkData
          taxGroupLegVarianceLinkData=(DTaxGroupLegVarianceLinkData[])checkForDataTypes(data,DTaxGroupLegVarianceLinkData.class);
          taxGroupData=(DTaxGroupData[])checkForDataTypes(data,DTaxGroupData.class);

          // An insert needs DTaxGroupLegVarianceLinkData and DTaxGroupData in the same request. An
          // empty array throws at [0].
          txgpId = taxGroupLegVarianceLinkData[0].taxGroupId;
          txgpIds = txgpId.shortValue();

          // This group bean is built locally with only its id set. It is not fetched from storage.
          taxGroup=taxGroupLookup.fetchEmpty();
          taxGroup.setId(txgpId);
          targetOrguId= taxGroupData[0].orgUnit;

          //TAX_INFO Table
          taxInfo=taxInfoLookup.fetchEmpty();
          taxInfo.setTaxNumber(txlvIds);
          emitXML2(taxInfo, targetOrguId, 1);

          //TaxMethods table
          taxMethods = taxMethodsLookup.fetchEmpty();
          taxMethods.setTaxMethodId(txgpIds);
          emitXML2(taxMethods, targetOrguId, 1);

          //TaxBand table
          taxBand=taxBandLookup.fetchEmpty();
          taxBand.setTaxBand(txlvIds);
          taxBand.setTaxSequence(seq);
          emitXML2(taxBand, targetOrguId, 1);

       } //end if insert

       //check if the request contains Data for DTaxGroupData
       taxGroupData=(DTaxGroupData[])checkForDataTypes(data,DTaxGroupData.class);

       // This section runs even after the rule or leg-variance section above. Its action replaces
       // the earlier one.
       if ((taxGroupData.length!=0) && (taxGroupData[0] != null)){

          action= taxGroupData[0]._action;
          //here find the Tax Number and Group Id
          IDTaxGroupLegVarianceLink [] taxGroupLegVarianceLink=null;

          //get the LegVariance Id linked to the TaxGroup
           txgpId=taxGroupData[0].id; // get id for look up
           txgpCodeShort=taxGroupData[0].id.shortValue();
           QQuery query=new QQuery();
           QCondition condition1 = new QCondition(new QField("IDTaxGroupLegVarianceLink","taxGroupId"),0,txgpId);
           // Save the Condition to the Query
           query.setCondition(condition1);
           taxGroupLegVarianceLink=taxGroupLegVarianceLinkLookup.fetchQuery(query);
           if ((taxGroupLegVarianceLink == null) || (taxGroupLegVarianceLink.length == 0)){
              logNoData("" + txgpId, "taxGroupLegVarianceLinkLookup");
              return;
           }

           // Only the first link for the group is used.
           txlvId= taxGroupLegVarianceLink[0].getTaxLegVarId();

           //truncate the id to short
           txlvIdl=txlvId.longValue();
           txlvIdL= new Long(txlvIdl);
           txlvIds = txlvIdL.shortValue();

         if (taxGroupData[0] != null){

           if (action == 3){

             targetOrguId= taxGroupData[0].orgUnit;
             if ( setMapping(targetOrguId) == true ){

                //TAX_INFO Table
                taxInfo=taxInfoLookup.fetchEqual(txlvIds);
                 if (taxInfo ==null) logNoData("" + txlvIds, "taxInfoLookup");
                 else {
                    emitXML2(taxInfo, targetOrguId, 4);
                }

                //TaxMethod Table
                taxMethods = taxMethodsLookup.fetchEqual(txgpCodeShort);
                 if (taxMethods ==null) logNoData("" + txgpCodeShort, "taxMethodsLookup");
                 else {
                   emitXML2(taxMethods, targetOrguId, 4);
                }
                //TaxBand table
                taxBand=taxBandLookup.fetchEqual(txlvIds,seq);
                 if (taxBand ==null) logNoData("" + txlvIds + "," + seq, "taxBandLookup");
                 else {
                    emitXML2(taxBand, targetOrguId, 4);
                }
                //TAX_LINK Table
                taxMethodLink = taxMethodLinkLookup.fetchEqual(txgpCodeShort, txlvIds);
                 if (taxMethodLink ==null) logNoData("" + txgpCodeShort + "," + txlvIds, "taxMethodLinkLookup");
                 else {
                   emitXML2(taxMethodLink, targetOrguId, 4);
                }
             }
           } // end if delete

             if (action == 2){
                 // org unit unchanged
                 if (taxGroupData[0].old_orgUnit.equals(taxGroupData[0].orgUnit)){
                    targetOrguId= taxGroupData[0].orgUnit; //NB orgUnit, not oldOrgunit
                    if ( setMapping(targetOrguId) == true ){

                        //TAX_INFO table
                        taxInfo=taxInfoLookup.fetchEqual(txlvIds);
                        if (taxInfo ==null) logNoData("" + txlvIds, "taxInfoLookup");
                        else {
                          emitXML2(taxInfo, targetOrguId, 4);
                        }

                       //TaxMethods table
                       taxMethods = taxMethodsLookup.fetchEqual(txgpCodeShort);
                       if (taxMethods ==null) logNoData("" + txgpCodeShort, "taxMethodsLookup");
                       else {
                            emitXML2(taxMethods, targetOrguId, 4);
                       }

                      //TaxBand table
                      taxBand=taxBandLookup.fetchEqual(txlvIds,seq);
                      if (taxBand ==null) logNoData("" + txlvIds + "," + seq, "taxBandLookup");
                      else {
                          emitXML2(taxBand, targetOrguId, 4);
                      }

                      //TAX_LINK Table
                      taxMethodLink = taxMethodLinkLookup.fetchEqual(txgpCodeShort, txlvIds);
                      if (taxMethodLink ==null) logNoData("" + txgpCodeShort + "," + txlvIds, "taxMethodLinkLookup");
                      else {
                          emitXML2(taxMethodLink, targetOrguId, 4);
                      }

                   }
                  } //end of original == new check
                 else {

                   //the org unit has changed: emit to the new org unit, then to the old one

                   targetOrguId= taxGroupData[0].orgUnit; //NB orgUnit, not oldOrgunit
                   if ( setMapping(targetOrguId) == true ){

                      //TAX_INFO Table
                      taxInfo=taxInfoLookup.fetchEqual(txlvIds);
                      if (taxInfo ==null) logNoData("" + txlvIds, "taxInfoLookup");
                      else {
                        emitXML2(taxInfo, targetOrguId, 4);
                      }

                     //TaxMethods table
                     taxMethods = taxMethodsLookup.fetchEqual(txgpCodeShort);
                     if (taxMethods ==null) logNoData("" + txgpCodeShort, "taxMethodsLookup");
                     else {
                          emitXML2(taxMethods, targetOrguId, 4);
                     }

                     //TaxBand table
                     taxBand=taxBandLookup.fetchEqual(txlvIds,seq);
                     if (taxBand ==null) logNoData(taxGroupData[0].code, "taxBandLookup");
                     else {
                          emitXML2(taxBand, targetOrguId, 4);
                     }

                      //TAX_LINK Table
                     taxMethodLink = taxMethodLinkLookup.fetchEqual(txgpCodeShort, txlvIds);
                     if (taxMethodLink ==null) logNoData("" + txgpCodeShort + "," + txlvIds, "TAX_CODE");
                     else {
                          emitXML2(taxMethodLink, targetOrguId, 4);
                     }

                   }

                     // For the old org unit, the info, method and band rows are built from empty
                     // beans carrying only the keys. The link row is the stored one when found.
                     targetOrguId= taxGroupData[0].old_orgUnit;
                       if ( setMapping(targetOrguId) == true ){

                       //TAX_INFO Table
                       taxInfo=taxInfoLookup.fetchEmpty();
                       taxInfo.setTaxNumber(txlvIds);
                       emitXML2(taxInfo, targetOrguId, 1);

                       //TaxMethods table
                       taxMethods = taxMethodsLookup.fetchEmpty();
                       taxMethods.setTaxMethodId(txgpCodeShort);
                       emitXML2(taxMethods, targetOrguId, 1);

                       //TaxBand table
                       taxBand=taxBandLookup.fetchEmpty();
                       taxBand.setTaxBand(txlvIds);
                       taxBand.setTaxSequence(seq);
                       emitXML2(taxBand, targetOrguId, 1);

                       //TAX_LINK Table
                       taxMethodLink = taxMethodLinkLookup.fetchEqual(txgpCodeShort, txlvIds);
                       if (taxMethodLink ==null) logNoData("" + txgpCodeShort + "," + txlvIds, "taxMethodLinkLookup");
                       else {
                           emitXML2(taxMethodLink, targetOrguId, 1);
                       }
                     }
                  } //end of new!= original check

             } //end of action == update

             if (action == 1){
               targetOrguId= taxGroupData[0].orgUnit;
               if ( setMapping(targetOrguId) == true ){

                  //TAX_INFO Table
                  taxInfo=taxInfoLookup.fetchEmpty();
                  taxInfo.setTaxNumber(txlvIds);
                  emitXML2(taxInfo, targetOrguId, 1);

                  //TaxMethods table
                  taxMethods = taxMethodsLookup.fetchEmpty();
                  taxMethods.setTaxMethodId(txgpCodeShort);
                  // action is 1 in this branch, so this matches the literal 1 used for TAX_INFO.
                  emitXML2(taxMethods, targetOrguId, action);

                  //TaxBand table
                  taxBand=taxBandLookup.fetchEmpty();
                  taxBand.setTaxBand(txlvIds);
                  taxBand.setTaxSequence(seq);
                  emitXML2(taxBand, targetOrguId, action);

                  //TAX_LINK Table
                  taxMethodLink = taxMethodLinkLookup.fetchEmpty();
                  taxMethodLink.setTaxMethodId(txgpCodeShort);
                  taxMethodLink.setTaxBandId(txlvIds);
                  emitXML2(taxMethodLink, targetOrguId, action);
               }

             } //end action == INSERT

           } //end if (taxGroupData[0] != null)

          // If action is delete or insert
          if ((action == 3) || (action == 1)){

             //check if the request contains Data for DTaxGroupLegVarianceLinkData
             taxGroupLegVarianceLinkData=(DTaxGroupLegVarianceLinkData[])checkForDataTypes(data,DTaxGroupLegVarianceLinkData.class);

             // An empty link array is skipped like one whose first element is null.
             if ((taxGroupLegVarianceLinkData.length != 0) && (taxGroupLegVarianceLinkData[0] != null)){
                action = taxGroupLegVarianceLinkData[0]._action;
                if (action == 3){
                   // The org unit is taken from taxGroupData, the group this link belongs to.
                   targetOrguId= taxGroupData[0].orgUnit;
                    if ( setMapping(targetOrguId) == true ){
                       //TAX_LINK table
                       taxMethodLink = taxMethodLinkLookup.fetchEqual(txgpCodeShort, txlvIds);
                        if (taxMethodLink ==null) logNoData("" + txgpCodeShort + "," + txlvIds, "taxMethodLinkLookup");
                        else {
                           emitXML2(taxMethodLink, targetOrguId, 4);
                        }
                    }
                }
                if (action == 1){
                    targetOrguId = taxGroupData[0].orgUnit;
                    if ( setMapping(targetOrguId) == true ){
                       //TAX_LINK Table
                       taxMethodLink = taxMethodLinkLookup.fetchEmpty();
                       taxMethodLink.setTaxMethodId(txgpCodeShort);
                       taxMethodLink.setTaxBandId(txlvIds);
                       emitXML2(taxMethodLink, targetOrguId, 1);
                    }
                 }
            }
          } //end if delete or insert

       } //end taxGroupData.length !=0
    }

}//end TaxCodeMonitor class
