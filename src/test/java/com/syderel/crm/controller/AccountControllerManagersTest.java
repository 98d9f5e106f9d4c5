/*
 * Drives the account-manager endpoints through MockMvc, calling as the admin or as a manager, with
 * the shared helpers from EmployeeControllerTest creating employees and turning replies into maps.
 * The first test checks which employees each manager list returns. The second builds two accounts
 * directly through the services and assigns managers to them through the endpoint. It then reads
 * the portfolio and the RM-wise report as those managers. Branch names and account numbers come
 * from nanoTime, so rows left by earlier runs don't match the assertions.
 */
package com.syderel.crm.controller;

import static com.syderel.crm.controller.EmployeeControllerTest.body;
import static com.syderel.crm.controller.EmployeeControllerTest.newEmployee;
import static com.syderel.crm.controller.EmployeeControllerTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IMasterEmployeeService;

/** J1.4: the manager lists, assigning managers to an account, the portfolio and the RM-wise report. */
public class AccountControllerManagersTest extends CrmTestBase {

	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	@Autowired
	private ICompanyUseService companyUseService;
	@Autowired
	private ICustomerAccountService customerAccountService;
	@Autowired
	private IInvoiceService invoiceService;

	/**
	 * Turns a username returned by newEmployee into the employee id stored for it, because the
	 * list endpoints key their rows by that id (empCode or empId) rather than by username.
	 */
	private String code(String username) {
		return masterEmployeeService.getMasterEmployee(username).getEmployeeId();
	}

	/**
	 * Posts the JSON body to the path, authenticated as the given user, and decodes the reply into
	 * a map through the shared body helper.
	 */
	private Map<String, Object> postJson(String path, String json, String user) throws Exception {
		return body(mvc.perform(post("/" + path).with(as(user)).contentType(MediaType.APPLICATION_JSON).content(json)));
	}

	/**
	 * Same as postJson for a GET that asks for JSON and sends no body.
	 */
	private Map<String, Object> getJson(String path, String user) throws Exception {
		return body(mvc.perform(get("/" + path).with(as(user)).accept(MediaType.APPLICATION_JSON)));
	}

	@Test
	public void managerListsByRole() throws Exception {
		// A fresh branch per run makes the RM list below hold only employees made here, so its
		// expected size of exactly 1 holds.
		String branch = "Z" + System.nanoTime();
		// Only this employee gets a non-empty RM code and a branch value that pairs 1001 with the
		// test branch, split by a pipe; the others get an empty RM code and the bare branch.
		String rm = newEmployee(mvc, as(ADMIN), "rm", 1, 1, 1, "RM" + branch, "1001|" + branch, null);
		String noRm = newEmployee(mvc, as(ADMIN), "norm", 1, 1, 1, "", branch, null);
		String cm = newEmployee(mvc, as(ADMIN), "cm", 1, 1, 2, "", branch, null);
		String am = newEmployee(mvc, as(ADMIN), "am", 1, 1, 3, "", branch, null);
		String cad = newEmployee(mvc, as(ADMIN), "cad", 1, 1, 4, "", branch, null);
		String head = newEmployee(mvc, as(ADMIN), "head", 1, 1, 5, "", branch, null);

		// getRMDetails filters by branchCode, and of this branch's six employees only the one with
		// an RM code is listed.
		Map<String, Object> rms = postJson("getRMDetails", "{\"branchCode\":\"" + branch + "\"}", ADMIN);
		assertEquals(1, ((List<?>) rms.get("data")).size());
		assertEquals("RM" + branch, row(rms, "data", "username", rm).get("rmCode"));
		assertNull(row(rms, "data", "username", noRm));
		// A body without branchCode is refused with status false.
		assertEquals(false, postJson("getRMDetails", "{}", ADMIN).get("status"));

		// These GET lists take no branch, so each check finds one employee's row by empCode
		// instead of counting rows.
		assertEquals("Compliance Manager", row(getJson("getCMDetails", ADMIN), "data", "empCode", code(cm)).get("roleName"));
		assertEquals("AM TEST", row(getJson("getAMDetails", ADMIN), "data", "empCode", code(am)).get("name"));
		// Each list is limited to its role, so the employee created with role number 5 is absent
		// from the AM list.
		assertNull(row(getJson("getAMDetails", ADMIN), "data", "empCode", code(head)));
		assertNotNull(row(getJson("getCollManDetails", ADMIN), "data", "empCode", code(cad)));
		assertNull(row(getJson("getCollManDetails", ADMIN), "data", "empCode", code(cm)));
	}

	@Test
	public void managersAssignedToAccountShowInPortfolioAndReport() throws Exception {
		// Kept to at most twelve digits. n and n + 1 become the tids and account numbers, n + 2 is
		// left unsaved, and n also suffixes the branch.
		long n = System.nanoTime() % 1000000000000L;
		String branch = "Y" + n;
		String rm = newEmployee(mvc, as(ADMIN), "rm", 1, 1, 1, "RM1", branch, null);
		String cm = newEmployee(mvc, as(ADMIN), "cm", 1, 1, 2, "", branch, null);
		long[] tids = { n, n + 1 };
		// Each tid gets a company-use row, a customer account, one invoice with total 100 and
		// balance 40, and then the RM through setManagerToAccount, which must report status true.
		for (long tid : tids) {
			CompanyUse companyUse = new CompanyUse();
			companyUse.setId(0L);
			companyUse.setTid(tid);
			companyUseService.saveCompanyUse(companyUse);
			CustomerAccount account = new CustomerAccount();
			account.setAccountNo(tid);
			account.setTId(tid);
			account.setConmanyName("Company" + tid);
			account.setUpdateTime(new Date());
			customerAccountService.saveCustomerAccount(account);
			Invoice invoice = new Invoice();
			invoice.setAccountNo(tid);
			invoice.setTotal(100);
			invoice.setBalance(40);
			invoiceService.saveInvoice(invoice);
			assertEquals(true, postJson("setManagerToAccount", "{\"tid\":\"" + tid + "\",\"type\":\"RM\",\"empCode\":\"" + code(rm)
					+ "\",\"rmCode\":\"RM1\"}", ADMIN).get("status"));
		}
		// Only the second account also gets the compliance manager. The reply isn't checked, but
		// the stored code is checked two lines below.
		postJson("setManagerToAccount", "{\"tid\":\"" + tids[1] + "\",\"type\":\"CM\",\"empCode\":\"" + code(cm) + "\"}", ADMIN);
		assertEquals(code(rm), companyUseService.getcompanyUse(tids[0]).getRMEmpCode());
		assertEquals(code(cm), companyUseService.getcompanyUse(tids[1]).getComplianceManagerCode());
		// A tid never saved above, given empCode x, makes setManagerToAccount report status false.
		assertEquals(false, postJson("setManagerToAccount", "{\"tid\":\"" + (n + 2) + "\",\"type\":\"RM\",\"empCode\":\"x\",\"rmCode\":\"x\"}", ADMIN).get("status"));

		// The RM's portfolio holds both accounts, while the CM's holds only the one assigned to
		// it.
		assertEquals(2, ((List<?>) getJson("empPortfolio", rm).get("empPortfolio")).size());
		Map<String, Object> portfolio = getJson("empPortfolio", cm);
		assertEquals(1, ((List<?>) portfolio.get("empPortfolio")).size());
		// companyName is the value set through setConmanyName on the account.
		assertEquals("Company" + tids[1], row(portfolio, "empPortfolio", "accountNo", tids[1]).get("companyName"));

		Map<String, Object> report = getJson("rmWiseReport", cm);
		// Read as the CM, the report has two rows, one for the RM and one for the CM.
		assertEquals(2, ((List<?>) report.get("rmWiseReportData")).size());
		Map<String, Object> rmRow = row(report, "rmWiseReportData", "empId", code(rm));
		assertEquals(2, rmRow.get("customerCount"));
		// portfolioValue pairs the summed totals and balances of the RM's accounts: 100 + 100 =
		// 200.0 and 40 + 40 = 80.0.
		assertEquals(Arrays.asList(200.0, 80.0), rmRow.get("portfolioValue"));
		// The CM counts zero customers even though it manages one account, so customerCount does
		// not include accounts where the employee is only the compliance manager.
		assertEquals(0, row(report, "rmWiseReportData", "empId", code(cm)).get("customerCount"));
	}
}
