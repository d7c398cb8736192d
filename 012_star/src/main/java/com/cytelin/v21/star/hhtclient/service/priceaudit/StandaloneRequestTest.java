/*
 * Command-line harness that looks up one PLU through the price audit service and prints selected
 * fields of the result along with the elapsed time. main takes the PLU from the first argument,
 * runs testServiceRequest, and exits with status 0; without an argument it exits with status 1.
 */
package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;

/**
 * Standalone test harness for the service.
 * 
 *  
 */
public class StandaloneRequestTest {

    public StandaloneRequestTest() {
        super();
    }

    /**
     * Test the price audit service.
     * 
     * @param value
     *            the PLU to look up.
     */
    public void testServiceRequest(String value) {

        long startTime = System.currentTimeMillis();
        PriceAuditDTO priceAuditDTO = null;
        try {

            // The factory returns null in batch mode; the call below then throws
            // NullPointerException, which the catch block prints like any other failure.
            IPriceAuditService service = PriceAuditServiceFactory.createPriceAuditService();

            priceAuditDTO = service.fetchByPlu(value);
            debugResponseDTO(priceAuditDTO);

        } catch (Exception e) {
            System.err.println("Caught Exception calling audit service: " + e);
        }

        // The elapsed time covers the factory call, the request and the printing, and is reported
        // even when the request failed.
        long totalTime = System.currentTimeMillis() - startTime;
        System.out.println("total time for request: " + totalTime);

    }	

    private void debugResponseDTO(PriceAuditDTO dto) {
        if (dto != null) {
            StringBuffer dtoString = new StringBuffer();
            dtoString.append("\nplu: ").append(dto.getPlu());
            dtoString.append("\nsku: ").append(dto.getSku());
            dtoString.append("\ndescription: ").append(dto.getDescription());
            dtoString.append("\nprice: ").append(dto.getPrice());
            dtoString.append("\npriceConstant: ").append(dto.getPriceConstant());
            dtoString.append("\nunitOfSale: ").append(dto.getUnitOfSale());
            dtoString.append("\nunitOfSaleQty: ").append(dto.getUnitOfSaleQty());
            dtoString.append("\napplicability: ").append(dto.getApplicability());
            // The Promotions label is printed with no value after it.
            dtoString.append("\nPromotions: ");

            System.out.println("dto returned: " + dtoString.toString());
        } else {
            // A null DTO comes from the digester finding no plu element in the reply.
            System.out.println("StandaloneRequestTest: null dto returned (line not found)");
        }
    }
    
    public static void main(String[] args) {

    	String value = null;
    	
        if (args != null && args.length > 0) {
            value = args[0]; 
        } else {
            System.err.println("plu must be specified");
            System.exit(1);
        }
        StandaloneRequestTest test = new StandaloneRequestTest();
        test.testServiceRequest(value);
        System.exit(0);
    }
   
}
