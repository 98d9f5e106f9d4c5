/*
 * Declares save, which returns a Long id, and update of organization individual details, plus
 * lookup of one record by tid or of all records through the no-argument overload.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.OrganizationIndividualDetails;

import java.util.List;

public interface IOrganizationIndividualDetailsDao {
    Long saveOrganizationIndividualDetails(OrganizationIndividualDetails individualDetails);

    void updateOrganizationIndividualDetails(OrganizationIndividualDetails individualDetails);

    OrganizationIndividualDetails getOrganizationIndividualDetails(Long tId);

    List<OrganizationIndividualDetails> getOrganizationIndividualDetails();
}
