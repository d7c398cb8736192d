/*
 * Form bean for an acquirer's linked organisation unit list. It adds, to the search and selection
 * fields of BaseFindView, the acquirer key read by AcquirerOrguFindDisplayCtrl.process and a slot
 * for an AcquirerDTO.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

/**
 * AcquirerOrguFindView
 *
 *
 */
public class AcquirerOrguFindView extends BaseFindView {
   
    //
    // Members
    //
    private String acquirerKey;
    private AcquirerDTO acquirerDto;

    public AcquirerOrguFindView() {
        super();
    }
    
    //
    // Getters and Setters
    //
    public String getAcquirerKey() {
        return(acquirerKey);
    }

    public void setAcquirerKey(String key) {
        this.acquirerKey = key;
    }

    public AcquirerDTO getAcquirerDto() {
        return(acquirerDto);
    }

    public void setAcquirerDto(AcquirerDTO dto) {
        this.acquirerDto = dto;
    }
}
