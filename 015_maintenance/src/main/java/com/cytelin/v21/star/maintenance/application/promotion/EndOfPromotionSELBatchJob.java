/*
 * Builds a shelf edge labels print batch for each expired promotion, then saves that promotion
 * with status 8. The scheduler calls execute, which runs checkPromotions. That method finds the
 * organisational unit of the device registered under this server's host name and fetches the
 * expired promotions. For each one it gathers the member keys of all its promotion sets and turns
 * each key into a print-list line. It hands those lines to createShelfEdgeLabelsBatch, and only
 * after that call returns does it set and save the new promotion status. The organisational unit
 * found at the start is passed to every later lookup.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcess;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionMemberService;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionService;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionSetService;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionMemberServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionSetServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelPrintBatchService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Holds no instance state. Each run gets its services afresh from the Home factories, and the
 * static fields are used only for logging.
 */
public class EndOfPromotionSELBatchJob implements IJob {

    private static final ILog log = LogFactory.getLog(EndOfPromotionSELBatchJob.class);
    /**
     * Formats the start and end times written to the debug log, for example 05/03/2024 14:07:09.
     */
    private static final DateFormat dateTimeFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Any Exception from checkPromotions is logged here and rethrown wrapped in
     * JobExecutionException, so the scheduler sees the run as failed.
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        try {
            checkPromotions(context);
        }

        catch (Exception e) {
            log.error("Error in EndOfPromotionSELBatchJob", e);
            throw new JobExecutionException(e);
        }
    }


    public void checkPromotions(IJobExecutionContext context) throws Exception {

        log.debug("Scheduled job starting at " + dateTimeFormatter.format(new Date()));

        // The host name serves as the hardware id when looking up the terminal record for this
        // server. If no terminal matches, the failure ends up in execute as a
        // JobExecutionException.
        String serverName = ServerUtils.getServerHostName();

        // Obtain the DeviceDTO record for the server, to find out the terminal id.
        DeviceDTO serverDeviceRecord = (DeviceDTO) DeviceServiceHome.create().findTerminalByHardwareId(serverName);

        // Obtain the OrgUnit Primary key, to find the organisationalUnitBE.
        PrimaryKey orgUnitID = serverDeviceRecord.getOrganisation();
        // This unit is shared by every later step: selling code lookups, print-list lines,
        // validation code lookups and the batch's own org unit key.
        IOrganisationalUnitBE orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitID);

        // A single service instance is used for every promotion saved in the loop below.
        IPromotionService promotionService = PromotionServiceHome.create();
        if (log.isDebugEnabled()) {
            log.debug("storeOrgUnit=" + orgUnit.getPrimaryKey() + ", companyOrgUnit=" + orgUnit.getCompany().getPrimaryKey());
        }

        // Fetch the list of expired promotions that need processing
        RecordBlock expiredPromotions = getExpiredPromotions();
        // A null result ends the run early. An empty RecordBlock gets past this check and simply
        // loops zero times.
        if (expiredPromotions == null) {
            log.info("No expired promotions require a Shelf Edge Labels batch to be created");
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug("Found " + expiredPromotions.getRecords().size() + " expired promotions");
        }
        // Each promotion is finished before the next one starts. An exception at any step leaves
        // the loop, so the remaining promotions are not processed in this run.
        for (Iterator i = expiredPromotions.getRecords().iterator(); i.hasNext(); ) {
            PromotionDTO promotionDTO = (PromotionDTO) i.next();


            if (log.isDebugEnabled()) {
                log.debug("Processing promotion:" + promotionDTO.getCode() + ", primaryKey=" + promotionDTO.getPrimaryKey());
            }

            // Find selling codes
            Collection sellingCodesOnPromotion = getSellingCodesForPromotion(promotionDTO.getPrimaryKey());

            // Turn into SelPrintListDTOs
            Collection selPrintListDTOs = getSelPrintListDTOs(sellingCodesOnPromotion, orgUnit);

            // Create SEL batch
            createShelfEdgeLabelsBatch(promotionDTO.getPrimaryKey(), selPrintListDTOs, orgUnit);

            // Update the promotion status and save it
            promotionDTO.setPromotionStatus(8);
            // The status is saved only after the batch call has returned. A promotion whose batch
            // creation throws therefore keeps its previous status.
            promotionService.save(promotionDTO);
        }

        log.debug("Scheduled job ending at " + dateTimeFormatter.format(new Date()));
    }


    /**
     * Returns a Collection containing the member keys of the
     * selling codes on the specified promotionPK.
     *
     * @param promotionPK
     * @return
     * @throws Exception
     */
    private Collection getSellingCodesForPromotion(PrimaryKey promotionPK)
            throws Exception {


        // The keys go into a list, so duplicates are kept. If the same member key sits in two sets
        // of one promotion, it appears twice and yields two lines on the batch.
        Collection sellingCodes = new ArrayList();

        // Both services are created once per promotion and reused across all of its sets and
        // members.
        IPromotionSetService promotionSetService = (IPromotionSetService) PromotionSetServiceHome.create();
        IPromotionMemberService promotionMemberService = (IPromotionMemberService) PromotionMemberServiceHome.create();

        // Find promotion sets in existing promotion
        RecordBlock rbPromotionSets = promotionSetService.fetchByPromotionID(promotionPK);
        // Sets are walked in the order fetchByPromotionID returns them, so the lines on the batch
        // follow that set order, then member order within each set.
        for (Iterator itPromotionSets = rbPromotionSets.getRecords().iterator(); itPromotionSets.hasNext(); ) {
            PromotionSetDTO promotionSetDTO = (PromotionSetDTO) itPromotionSets.next();

            if (log.isDebugEnabled()) {
                log.debug("Found PromotionSet: pk=" + promotionSetDTO.getPrimaryKey());
            }

            // Find all members of promotion set
            RecordBlock rbPromotionMembers = promotionMemberService.searchByPromSetId(promotionSetDTO.getPrimaryKey(), 0, 1, -1);
            for (Iterator itPromotionMembers = rbPromotionMembers.getRecords().iterator(); itPromotionMembers.hasNext(); ) {
                PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO) itPromotionMembers.next();

                if (log.isDebugEnabled()) {
                    log.debug("Found PromotionMember: memberKey=" + promotionMemberDTO.getMemberKey());
                }

                // Each member key is later cast to PrimaryKey and read as a selling code key in
                // getSelPrintListDTOs, so members must refer to selling codes.
                sellingCodes.add(promotionMemberDTO.getMemberKey());
            }
        }

        return sellingCodes;
    }


    /**
     * Returns a RecordBlock of the expired promotions to be batched up.
     *
     * @return
     * @throws Exception
     */
    private RecordBlock getExpiredPromotions() throws Exception {
        IPromotionService promotionService = (IPromotionService) PromotionServiceHome.create();
        // The rule for which promotions count as expired is applied by the service, not in this
        // class.
        return promotionService.fetchExpiredPromotions();
    }


    /**
     * Gets the SelPrintListDTO infomation for the sellingcodes passed to this method.
     * Returns a collection containing SelPrintListDTOs.
     *
     * @param sellingCodes
     * @param orgUnit
     * @return
     * @throws Exception
     */
    private Collection getSelPrintListDTOs(Collection sellingCodes, IOrganisationalUnitBE orgUnit) throws Exception {

        // The output has one entry per input key, in the same order, so an empty input gives an
        // empty collection.
        Collection selPrintListDTOs = new ArrayList();

        SelPrintListDTO selPrintListDTO = null;

        ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();
        for (Iterator itSellingCodes = sellingCodes.iterator(); itSellingCodes.hasNext(); ) {
            // Get a primary Key pointing to the selling unit code
            PrimaryKey sellingCodePK = (PrimaryKey) itSellingCodes.next();


            // Two lookups are needed. The key lookup yields the code text, and that code is then
            // resolved against the org unit to get the ISellingCode that the line builder takes.
            DeprecatedSellingCodeDTO sellingCodeDTO = sellingCodeService.findByPrimaryKey(sellingCodePK);
            ISellingCode iSellingCode = sellingCodeService.findBySellingCode(orgUnit, sellingCodeDTO.getCode());

            // Create a selPrintListDTO representing a single line on the Shelf Edge Labels batch
            selPrintListDTO = PDTProcess.setUpSelPrintListDTO(iSellingCode, Constants.ONE, orgUnit);

            log.debug(selPrintListDTO);

            // Add the SelPrintListDTO to the collection
            selPrintListDTOs.add(selPrintListDTO);
        }

        return selPrintListDTOs;
    }


    /**
     * Creates a Shelf Edge Labels batch for the given promotion,
     * containing the supplied SelPrintListDTOs.
     *
     * @param promotionPK
     * @param selPrintListDTOs
     * @param orgUnit
     * @throws Exception
     */
    private void createShelfEdgeLabelsBatch(PrimaryKey promotionPK, Collection selPrintListDTOs, IOrganisationalUnitBE orgUnit) throws Exception {

        if (log.isDebugEnabled()) {
            log.debug("About to create ShelfEdgeLabels batch (promotionPK=" + promotionPK + ")");
        }

        SelPrintBatchData selData = new SelPrintBatchData();
        SelPrintBatchDTO dto = (SelPrintBatchDTO) SelPrintBatchDTOHome.create();
        selData.setSelPrintBatch(dto);
        selData.setSelPrintLists(new ArrayList());

        // One timestamp feeds created, effective and modified, so all three hold exactly the same
        // instant.
        Date nowDate = new Date();

        selData.getSelPrintBatch().setCreated(nowDate);
        selData.getSelPrintBatch().setEffective(nowDate);
        selData.getSelPrintBatch().setModified(nowDate);
        selData.getSelPrintBatch().setOrgUnitKey(orgUnit.getPrimaryKey());
        // The fixed reference marks every batch this job creates, whichever promotion it came
        // from.
        selData.getSelPrintBatch().setReference("EndOfPromotion");


        // Look up the VALC records for the batch source, reason and status
        IValidationCode valcDTO = null;

        // Three validation codes are looked up for this org unit, one each for source, reason and
        // status. Each key is converted to BigDecimal through its string form, so a non-numeric
        // key string would throw NumberFormatException.
        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(763, orgUnit, 76302);

        selData.getSelPrintBatch().setValSourceKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(764, orgUnit, 76409);


        selData.getSelPrintBatch().setValReasonKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(765, orgUnit, 76501);
        selData.getSelPrintBatch().setValStatusKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));


        Collection selList = new ArrayList();

        // Try and find the selMedia Record
        boolean foundSelMediaRecord = false;
        SelMediaDTO selMediaDTO = null;
        // The media record named STANDARD is optional. When none is found, neither the batch nor
        // its lines get a media key, and the batch is still created.
        selMediaDTO = (SelMediaDTO) SelMediaServiceHome.create().findByName("STANDARD");

        if (selMediaDTO != null) {
            log.debug("Found selMedia record");
            // Get PK of Object
            foundSelMediaRecord = true;
            dto.setMediaKey(selMediaDTO.getPrimaryKey());

        } else {
            log.debug("Could not find selMedia record");
        }


        if (log.isDebugEnabled()) {
            log.debug("SelPrintListDTO collection entries = " + selPrintListDTOs.size());
        }

        // Turn the SelPrintListDTOs to a SelPrintBatchData
        for (Iterator i = selPrintListDTOs.iterator(); i.hasNext(); ) {
            SelPrintListDTO selDTO = (SelPrintListDTO) i.next();

            // Link Primary key between records
            selDTO.setBatchID(selData.getSelPrintBatch().getPrimaryKey());

            if (foundSelMediaRecord) {
                // The media key is set on every line as well as on the batch header, but only when
                // the STANDARD record was found.
                selDTO.setMediaKey(selMediaDTO.getPrimaryKey());
            }

            // Add to store
            selList.add(selDTO);
        }

        // Add the printLists to the SelPrintBatchData object
        selData.setSelPrintLists(selList);

        ISelPrintBatchService selBatchService = SelPrintBatchServiceHome.create();

        // Create the batch record linked to the promotion
        selBatchService.createData(selData, promotionPK, 3);
    }
}
