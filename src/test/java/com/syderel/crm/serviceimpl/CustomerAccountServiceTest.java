/*
 * Runs the customer account service against the database. Most tests first build an active account
 * with account(), which saves a company use row for a fresh TID, then saves the account and then
 * activates it. The tests then check that the account turns up in searches by name prefix, RM,
 * branch and account-number prefix, in the day and total counts, in the employee lists and in the
 * portfolio. account() also sets the shared tid field, so tid is only meaningful after that call.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.AofTestBase;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.TID;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.ICustomerAccountService;

/** J3.10: the customer master: searches, counts, lists, portfolio. */
public class CustomerAccountServiceTest extends AofTestBase {

	@Autowired
	private ICustomerAccountService customerAccountService;
	@Autowired
	private ICompanyUseService companyUseService;

	/**
	 * Overwritten by each account() call and holds the TID of the most recent account.
	 */
	private TID tid;

	/** An active account of a new TID at branch 1001, by the admin, with its company use. */
	private CustomerAccount account(String rmEmpCode) {
		tid = newTid("AOFComplete");
		CompanyUse use = new CompanyUse();
		use.setId(0L);
		use.setTid(tid.getTId());
		// A null rmEmpCode leaves the RM unset. portfolioOfAnEmployee passes a unique code, so a
		// portfolio count of one can belong only to this account.
		use.setRMEmpCode(rmEmpCode);
		// This flag is what accountOfATidAndSearches reads back as serTaxPlan through
		// getCustoerAccount.
		use.setSerTaxPlan(true);
		companyUseService.saveCompanyUse(use);
		CustomerAccount account = new CustomerAccount();
		// The number is requested for branch 1001 and the product id. accountOfATidAndSearches
		// finds it again by the prefix "1001" + productId, so the number is expected to start with
		// that pair.
		account.setAccountNo(customerAccountService.getAccountNo("1001", "" + product.getProductId()));
		account.setTId(tid.getTId());
		account.setConmanyName(prospect.getCompanyName());
		account.setBranchId("1001");
		// The RM code is unique per TID, and serachRmCustomer and getRMCust look the account up by
		// it.
		account.setRMCode("RM" + tid.getTId());
		account.setActtivationDate(new Date());
		// User 1 is the inserting user that countsAndLists passes to getEmpCust1.
		account.setInsertByUser(1);
		customerAccountService.saveCustomerAccount(account);
		// The status is set only after the first save and is written by updateCustomerStatus, so
		// both the insert and the status update take part.
		account.setStatus("active");
		customerAccountService.updateCustomerStatus(account);
		return account;
	}

	/**
	 * Matches on account number, whether the list holds entities or row maps keyed accountNo. Any
	 * other element type fails the cast with ClassCastException.
	 */
	private static boolean has(List<?> list, CustomerAccount account) {
		return list.stream().anyMatch(o -> account.getAccountNo().equals(
				o instanceof CustomerAccount ? ((CustomerAccount) o).getAccountNo() : ((Map<?, ?>) o).get("accountNo")));
	}

	@Test
	public void accountOfATidAndSearches() {
		CustomerAccount account = account(null);
		assertEquals(true, customerAccountService.getCustoerAccount(tid.getTId()).get("serTaxPlan"));
		// The first 12 characters of the company name are the search prefix; substring throws if
		// the name is shorter than that.
		String prefix = prospect.getCompanyName().substring(0, 12);
		assertTrue(has(customerAccountService.serachCustomer(prefix), account));
		assertTrue(has(customerAccountService.serachRmCustomer(prefix, "1001", account.getRMCode()), account));
		assertTrue(has(customerAccountService.serachBranchCustomer(prefix, "1001"), account));
		assertTrue(has(customerAccountService.getCustomerAccountId("1001" + product.getProductId()), account));
	}

	@Test
	public void twoRequestsBeforeEitherSavesGetTwoNumbers() {
		// Nothing is saved between the two calls, yet they must return different numbers, so
		// getAccountNo has to issue a new number on each call.
		assertNotEquals(customerAccountService.getAccountNo("1001", "1"), customerAccountService.getAccountNo("1001", "1"));
	}

	@Test
	public void countsAndLists() {
		Date now = new Date();
		// The counts are read before the account is created, so the checks compare a difference of
		// one instead of absolute totals that other rows would change.
		int today = customerAccountService.getBranchTodayCustomer(now, "1001"), all = customerAccountService.getAllCustomer();
		CustomerAccount account = account(null);
		assertEquals(today + 1, customerAccountService.getBranchTodayCustomer(now, "1001"));
		assertEquals(all + 1, customerAccountService.getAllCustomer());
		assertTrue(has(customerAccountService.getRMCust(account.getRMCode(), "1001"), account));
		// The window runs from 86400000 ms (one day) before now to one day after, which contains
		// the activation date just set.
		assertTrue(has(customerAccountService.getEmpCust1(1, new Date(now.getTime() - 86400000L), new Date(now.getTime() + 86400000L)), account));
	}

	@Test
	public void portfolioOfAnEmployee() {
		String empCode = "E" + System.nanoTime();
		CustomerAccount account = account(empCode);
		assertEquals(1, customerAccountService.getMyPortfolioCount(empCode));
		assertTrue(has(customerAccountService.getEmpPortfolio(empCode), account));
		// Branch 1001's RM-wise report must contain a row whose rmName is System Admin.
		assertTrue(customerAccountService.getRMWiseReport("1001").stream().anyMatch(m -> m.get("rmName").equals("System Admin")));
	}
}
