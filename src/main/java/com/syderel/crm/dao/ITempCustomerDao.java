/*
 * Declares storage and queries for temporary customer records, plus reference lookups of products,
 * segments, a segment id by name, and business natures per segment. Listings are scoped three
 * ways: all records, by branch string, or by employee id. The same scopes apply to plain lists,
 * daily visits, daily leads and date-range searches.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.BusinessNature;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Segment;
import com.syderel.crm.entity.TempCustomer;

import java.util.Date;
import java.util.List;

public interface ITempCustomerDao {
    long saveTempCustomer(TempCustomer tempCustomer);

    List<TempCustomer> getTempCustomer();

    List<TempCustomer> getTempCustomers(String branch);

    List<TempCustomer> getBranchTempCustomers(String branch);

    /**
     * getTempCustomerId is overloaded on primitive long and boxed Long; a Long argument binds to
     * the boxed overload, and only that overload accepts null.
     */
    TempCustomer getTempCustomerId(long tempCustomerId);

    List<Product> getProducts();

    void updateTmpCustStatus(TempCustomer tempCustomer);

    TempCustomer getTempCustomerId(Long tempCustomerId);

    int getSegmentId(String segmentName);

    List<Segment> getSegments();

    List<BusinessNature> getBusinessNature(int segmentId);

    List<TempCustomer> getTempCustomersByEmp(int employeeId);

    void updateTempCust(TempCustomer tempCust);

    TempCustomer getTempCust(long custId);

    List<TempCustomer> getAllTempCustomerDailyVisit();

    List<TempCustomer> getEmpTempCustomerDailyVisit(int employeeId);

    List<TempCustomer> getBranchTempCustomerDailyVisit(String branch);

    List<TempCustomer> getAllTempCustomerDailyLead();

    List<TempCustomer> getBranchTempCustomerDailyLead(String branch);

    List<TempCustomer> getEmpTempCustomerDailyLead(int employeeId);

    List<TempCustomer> getAllTempCust(String branch, Date fromDate, Date toDate);

    List<TempCustomer> getEmpTempCust(int employeeId, Date fromDate, Date toDate);

    List<TempCustomer> getAllTempCustomerDailyLeads1(String branch);

    List<TempCustomer> getAllTempCustomerDailyVisit1(String branch);
}
