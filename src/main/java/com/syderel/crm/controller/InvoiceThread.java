/*
 * Runs one background job that repeatedly resets customer invoice email status, processes unsent
 * invoices, sends invoices on the configured day of the month, and then sleeps for
 * INVOICE_JOB_SLEEP_MINS minutes. getInstance hands out a single shared thread, and startThread
 * sends a start notice, sets the run flag and starts it. stopThread clears the flag, interrupts
 * and forgets the instance, so the next getInstance builds a fresh thread, because a started
 * Thread cannot be restarted. The static lock lets only one instance run cycles at a time.
 */
package com.syderel.crm.controller;

import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.Mail;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread to generate and send invoices
 *
 */
class InvoiceThread extends Thread {

	private static InvoiceThread invThread = null;
	private static boolean status = false;
	private static IInvoiceService invService;
	private static ReentrantLock lock = new ReentrantLock();

	private InvoiceThread(IInvoiceService iService) {
		invService = iService;
		setName("InvoiceMailerThread");
	}

	public synchronized static InvoiceThread getInstance(IInvoiceService invService) {
		if (invThread == null) {
			invThread = new InvoiceThread(invService);
		}
		return invThread;
	}

	@Override
	public void run() {
		try {

			// The first pass takes the lock, waiting up to the sleep interval. Later passes keep
			// the lock they already hold. If an earlier instance still holds it, tryLock times out
			// and the loop ends.
			while (status && (lock.isHeldByCurrentThread() || lock.tryLock(Constants.INVOICE_JOB_SLEEP_MINS, TimeUnit.MINUTES))) {
				System.out.println("Invoice Thread running...");

				Calendar now = Calendar.getInstance();

				try {
					//# Reset customer invoice email status
					invService.setAllCustInvoiceStatus(Constants.EMAIL_STATUS_READY, Constants.EMAIL_STATUS_NEW);

					//# Process unsent invoices
					invService.processUnsentInvoices();

					//# If matching date then send email
					if (now.get(Calendar.DATE) == Constants.INVOICE_GEN_DATE) {

						System.out.println("Start sending invoices...");

						invService.sendInvoicesToCustomers();

						System.out.println("End sending invoices...");
					}
				} catch (RuntimeException e) {
					// a failed cycle leaves the job running for the next one
					e.printStackTrace();
				}

				//# Sleep for some time
				Thread.sleep(Constants.INVOICE_JOB_SLEEP_MINS * 60 * 1000);
			}
		} catch (InterruptedException e) {
			System.out.println("Invoice Thread Interrupted");
		} finally {
			// Releasing the lock here lets a later instance acquire it.
			if (lock.isHeldByCurrentThread()) lock.unlock();
		}
	}

	public synchronized void startThread() {
		System.out.println("Starting Invoice Thread");
		String[] email = { Constants.IBG_EMAIL };
		try {
			// A failed notice is only printed, and the thread still starts.
			Mail.sendEmail(email, "EXAMPLE CORP : Invoice Job Status",
					"Customers Invoice Job notification status - JOB STARTED SUCCESSFULLY<br><br>Regards,<br>System Admin", "Admin");
		} catch (Exception e) {
			e.printStackTrace();
		}
		status = true;
		start();
	}

	public void stopThread() {
		System.out.println("Stopping Invoice Thread");
		status = false;
		// The interrupt wakes sleep or tryLock with InterruptedException, which ends run and
		// releases the lock.
		interrupt();
		invThread = null;
	}

	public boolean getStatus() {
		return status;
	}
}
