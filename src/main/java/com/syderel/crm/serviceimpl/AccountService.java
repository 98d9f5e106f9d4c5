/*
 * Serves account data by passing statement, tax, payment, range-check, band and closure calls
 * straight to the account DAO, and builds an A4 account closure request PDF for one account under
 * the uploads folder. The PDF path reads the account through the customer account service, loads a
 * font through the servlet context and adds its blocks in a fixed top-to-bottom order before
 * closing the document. getAccountBandInfo turns the current calendar month into an assessment
 * year string before its DAO lookup. No state is kept between calls apart from the three injected
 * collaborators.
 */
package com.syderel.crm.serviceimpl;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syderel.crm.dao.IAccountDao;
import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;
import com.syderel.crm.service.IAccountService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.Currency;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountService implements IAccountService
{

	/**
	 * Data access for every read and for the close operation; each delegating method here ends in
	 * exactly one call to it.
	 */
	@Autowired
	IAccountDao accountDao;
	
	/**
	 * Supplies the CustomerAccount whose branch, identifiers and names fill the closure form.
	 */
	@Autowired
	ICustomerAccountService customerAccountService;
	
	/**
	 * Used only to locate the font folder among the web application's resources.
	 */
	@Autowired
	ServletContext context;

	/**
	 * The date strings are passed on unparsed, so their format is whatever the DAO query expects.
	 */
	@Override
	@Transactional
	public List<AccountWriting> getPeriodicStatement(long accountNo, String fromDate, String toDate)
	{
		return accountDao.getPeriodicStatement(accountNo, fromDate, toDate);
	}

	@Override
	@Transactional
	public List<TaxPlanning> getTaxStatement(long accountNo, String taxName)
	{
		return accountDao.getTaxStatement(accountNo, taxName);
	}

	@Override
	@Transactional
	public List<TaxPlanningDocument> getTaxDocumentList(int taxPlanningId)
	{
		return accountDao.getTaxDocumentList(taxPlanningId);
	}

	@Override
	public Object getLastPayment(Long accountNo)
	{
		return accountDao.getLastPayment(accountNo);
	}

	@Override
	public boolean accWritingExistsInRange(long accountNo, String fromDate, String toDate)
	{
		return accountDao.accWritingExistsInRange(accountNo,fromDate,toDate);
	}

	@Override
	public boolean taxStatementExistsInRange(long accountNo, String fromDate, String toDate) {
		return accountDao.taxStatementExistsInRange(accountNo,fromDate,toDate);
	}

	/**
	 * Writes the form to Constants.UPLOADS + accountNo + "/accountClosure-" + accountNo + ".pdf",
	 * replacing any earlier file, and returns the folder and base name joined by three
	 * underscores. For account 1207 the file is .../1207/accountClosure-1207.pdf and the result is
	 * "1207___accountClosure-1207", without the extension. unpaid is printed as the outstanding
	 * balance, and any failure while writing is rethrown as a RuntimeException.
	 */
	@Override
	public String generateAccountClosureForm(long accountNo, double unpaid) {
		// Branch, account number, customer ID, company name and full name printed below all come
		// from this single lookup.
		CustomerAccount account = customerAccountService.getAccount(accountNo);
		File folder = new File(Constants.UPLOADS+accountNo);
		// mkdir creates only the last folder level, so the uploads folder itself must already
		// exist for the FileOutputStream below to open.
		if (!folder.exists()) {
			folder.mkdir();
		}
        File file = new File(Constants.UPLOADS+accountNo+"/accountClosure-"+accountNo+".pdf");
        String openFile = accountNo + "___accountClosure-" + accountNo  ;
 
        // try-with-resources closes the stream even when building the document throws, and the
        // catch below also covers font loading errors.
        try (OutputStream fileStream = new FileOutputStream(file)) {
            // ServletContext.getResource returns null when nothing is mapped at that path, which
            // ends in the catch below as a wrapped exception.
            URL url = context.getResource("/resources/static/fonts/fonts/");
            String fontHome = url.toString();
            // The font is embedded (third argument true) with the CP1252 encoding, and both fonts
            // below use it at size 10.
            BaseFont segoeui = BaseFont.createFont(fontHome + "segoeui.ttf", BaseFont.CP1252, true);
            Font mediumFont = new Font(segoeui, 10);
            Font mediumBoldFont = new Font(segoeui, 10, Font.BOLD);
            Document document = new Document(PageSize.A4);
            // The writer has to be attached before document.open(); everything added afterwards is
            // written to fileStream.
            PdfWriter.getInstance(document, fileStream);
            document.open();
            // Today's date, in the JVM default locale and time zone, heads the letter.
            Paragraph date = new Paragraph(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), mediumFont);
    		date.setAlignment(Element.ALIGN_LEFT);
    		document.add(date);
    		// One borderless full-width cell holds the addressee block and the request text; the
    		// three trailing newline phrases leave blank space before the account table.
    		PdfPTable firstTable = new PdfPTable(1);
    		firstTable.setSpacingBefore(30f);
    		firstTable.setWidthPercentage(100);
    		  Paragraph custInfo = new Paragraph();
    		  custInfo.add(new Phrase("To,\n",mediumFont));
    		  custInfo.add(new Phrase("The Branch Manager,\n",mediumBoldFont));
    		  custInfo.add(new Phrase("Acme Finserv Co,\n",mediumBoldFont));
    		  custInfo.add(new Phrase("Branch: "+account.getBranch().getName()+"\n",mediumFont));
    		  custInfo.add(new Phrase(account.getBranch().getCity()+"\n\n",mediumFont));
    		  custInfo.add(new Phrase("Dear Sir / Madam,\n",mediumFont));
    		  custInfo.add(new Phrase("I/We request you to Close my Business Financial Planning Account/ Account/s held by me/us. "
    		  		+ "I/We Confirm that i am the sole Holder/ Joint Holder / Guardian (in case of Minor) / request you to close my / our"
    		  		+ " Business financial Planning account with you from the date of this application. I/We confirm that all the dues are cleared "
    		  		+ "and all the company documents and forms have been destroyed by me/us. The details of my/our account are given below :\n",mediumFont));
    		  custInfo.add(new Phrase("\n",mediumFont));
    		  custInfo.add(new Phrase("\n",mediumFont));
    		  custInfo.add(new Phrase("\n",mediumFont));
    		  PdfPCell custCell = new PdfPCell(custInfo);
    		  custCell.setBorder(Rectangle.NO_BORDER);
    		  firstTable.addCell(custCell);
    		  document.add(firstTable);
    		  // Column widths are relative: 30 and 70 give the label column three tenths of the
    		  // table width.
    		  float[] accountTableWidth = {30f,70f};
    		  PdfPTable accountTable = new PdfPTable(accountTableWidth);
    		  accountTable.setWidthPercentage(100);
    		  // Cells are reused across rows: each setPhrase replaces the content just before the
    		  // next addCell, so keep every set-then-add pair together when adding rows.
    		  PdfPCell c1 = new PdfPCell();
    		  PdfPCell c2 = new PdfPCell();
    		  PdfPCell c3 = new PdfPCell();
    		  PdfPCell c4 = new PdfPCell();
      		  PdfPCell n1 = new PdfPCell();
    		  // n1 starts both the Name and the Signature rows, so its fixed 50pt height makes
    		  // each of those rows at least that tall, leaving room to write.
    		  n1.setFixedHeight(50f);
    		  PdfPCell n2 = new PdfPCell();
    		  PdfPCell n3 = new PdfPCell();
    		  PdfPCell n4 = new PdfPCell();
    		  c1.setPhrase(new Phrase("Account Number",mediumFont));
    		  accountTable.addCell(c1);
    		  c2.setPhrase(new Phrase(account.getAccountNo()+"",mediumBoldFont));
    		  accountTable.addCell(c2);
    		  c1.setPhrase(new Phrase("Customer ID",mediumFont));
    		  accountTable.addCell(c1);
    		  c2.setPhrase(new Phrase(account.getCustomerId()+"",mediumBoldFont));
    		  accountTable.addCell(c2);
    		  c1.setPhrase(new Phrase("Company Name",mediumFont));
    		  accountTable.addCell(c1);
    		  c2.setPhrase(new Phrase(account.getConmanyName(),mediumBoldFont));
    		  accountTable.addCell(c2);
    		  document.add(accountTable);
    		  // Four columns, a narrow label column and three holder columns; only the first
    		  // holder's name is filled, while the other holder cells and all signature cells stay
    		  // blank.
    		  float[] nameTableWidth = {10f,30f,30f,30f};
    		  PdfPTable nameTable = new PdfPTable(nameTableWidth);
    		  nameTable.setSpacingBefore(20f);
    		  nameTable.setWidthPercentage(100);
    		  c1.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(c1);
    		  c2.setPhrase(new Phrase("First / Sole Holder",mediumFont));
    		  nameTable.addCell(c2);
    		  c3.setPhrase(new Phrase("Second Holder",mediumFont));
    		  nameTable.addCell(c3);
    		  c4.setPhrase(new Phrase("Third Holder",mediumFont));
    		  nameTable.addCell(c4);
    		  n1.setPhrase(new Phrase("Name",mediumFont));
    		  nameTable.addCell(n1);
    		  n2.setPhrase(new Phrase(account.getCustomerFullName(),mediumFont));
    		  nameTable.addCell(n2);
    		  n3.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(n3);
    		  n4.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(n4);
    		  n1.setPhrase(new Phrase("Signature",mediumFont));
    		  nameTable.addCell(n1);
    		  n2.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(n2);
    		  n3.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(n3);
    		  n4.setPhrase(new Phrase("",mediumFont));
    		  nameTable.addCell(n4);
    		  document.add(nameTable);
    		  float[] reasonTableWidth = {30f,70f};
    		  PdfPTable reasonTable = new PdfPTable(reasonTableWidth);
    		  reasonTable.setSpacingBefore(20f);
    		  reasonTable.setSpacingAfter(50f);
    		  reasonTable.setWidthPercentage(100);
    		  PdfPCell r1 = new PdfPCell();
    		  // Every cell in this table reuses r1, so both of its rows get the same fixed 40pt
    		  // height.
    		  r1.setFixedHeight(40f);
    		  r1.setPhrase(new Phrase("Reasons for Closing the Account",mediumFont));
    		  reasonTable.addCell(r1);
    		  r1.setPhrase(new Phrase("",mediumFont));
    		  reasonTable.addCell(r1);
    		  r1.setPhrase(new Phrase("Outstanding Balance to be pay by the account Holder ",mediumFont));
    		  reasonTable.addCell(r1);
    		  // The balance is shown to two decimals and then in words; for unpaid 1500.5 the
    		  // figure reads "Rs. 1500.50" and the converter receives the text "1500.5".
    		  r1.setPhrase(new Phrase("Rs. "+String.format("%.02f",unpaid)+"\n("+Currency.convertToIndianCurrency(unpaid+"")+")",mediumBoldFont));
    		  reasonTable.addCell(r1);
    		  document.add(reasonTable);
    		  // The letter closes with the company name and the customer's full name as
    		  // signatories.
    		  Paragraph footer = new Paragraph();
    		  footer.add(new Phrase("Regards,\n",mediumFont));
    		  footer.add(new Phrase(account.getConmanyName()+"\n",mediumFont));
    		  footer.add(new Phrase(account.getCustomerFullName()+"\n",mediumFont));
    		  document.add(footer);
            // Closing the document writes out the final page; without it the PDF would be left
            // incomplete.
            document.close();
            fileStream.close();
        } catch (Exception e) {
            // The trace is printed and the error rethrown, so a caller never receives a file token
            // for a form that failed to write.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return openFile;
	}

	/**
	 * Builds the assessment year key from today's date and asks the DAO for the band recorded for
	 * that year.
	 */
	@Override
	public String getAccountBandInfo(long accountNo) {
		String assesYear = "";
    	Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 for January to 11 for December, which is why the test below
        // uses 2 for March.
        int month = cal.get(Calendar.MONTH);
        // January to March still belongs to the assessment year that started last year
        if(month<=2){
        	 assesYear = (year-1)+"-"+(year);
        }else{
        	// From April (month 3) onward the key runs from this year to the next, so year Y gives
        	// "Y-(Y+1)", while month 1 of year Y falls in the branch above and gives "(Y-1)-Y".
        	assesYear = (year)+"-"+(year+1);
        }
		return accountDao.getAccountBandInfo(accountNo,assesYear);
	}


	/**
	 * Only the DAO's success flag is returned; no closure form is produced here, since
	 * generateAccountClosureForm does that separately.
	 */
	@Override
	public boolean closeAccount(long accountNo) {
		return accountDao.closeAccount(accountNo);
	}
}
