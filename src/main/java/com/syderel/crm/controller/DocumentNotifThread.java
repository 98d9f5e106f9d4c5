/*
 * Background job that, once started, wakes every Constants.DOC_JOB_SLEEP_MINS minutes to reset
 * every customer's document-upload status and to email customers about missing documents on
 * configured days. One instance is kept in a static field through getInstance. startThread emails
 * the admin address, raises the shared status flag and starts the thread; stopThread lowers the
 * flag, interrupts the sleep and drops the instance.
 */
package com.syderel.crm.controller;

import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.Mail;

import java.util.Calendar;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class DocumentNotifThread extends Thread {
    private static DocumentNotifThread documentThread = null;
    private static boolean status = false;
    private static IDocumentService documentService;

    private static Lock lock = new ReentrantLock();

    private DocumentNotifThread(IDocumentService docService) {
        documentService = docService;
        setName("DocumentNotifThread");
    }

    /**
     * While an instance exists, the service passed on later calls is ignored. synchronized keeps
     * two callers from each building an instance.
     */
    public static synchronized DocumentNotifThread getInstance(IDocumentService documentService) {
        if (documentThread == null) {
            documentThread = new DocumentNotifThread(documentService);
        }

        return documentThread;
    }

    @Override
    public void run() {
        try {
            while (status && lock.tryLock()) {
                System.out.println("Document Notification Thread running...");

                Calendar now = Calendar.getInstance();
                try {
                    // TO CHANGE THE DOCUMENT UPLOAD STATUS
                    if ((now.get(Calendar.DAY_OF_MONTH) == now.getActualMaximum(Calendar.DAY_OF_MONTH) || now.get(Calendar.DAY_OF_MONTH) == 3) && now.get(Calendar.HOUR_OF_DAY) > 7 && now.get(Calendar.HOUR_OF_DAY) < 12) {
                        documentService.setAllCustDocumentUploadStatus(false);
                    }
                    // TO SEND MAIL TO CUSTOMERS FOR MISSING DOCUMENTS
                    if ((now.get(Calendar.DAY_OF_MONTH) == Constants.DOC_UPLOAD_NOTIF_DATE || now.get(Calendar.DAY_OF_MONTH) == Constants.DOC_UPLOAD_SECOND_NOTIF_DATE) && now.get(Calendar.HOUR_OF_DAY) > 7 && now.get(Calendar.HOUR_OF_DAY) < 21) {
                        System.out.println("Start sending notifications for missing documents...");
                        documentService.sendNotifForDocument();
                        System.out.println("End sending notifications for missing documents...");
                    }
                } catch (RuntimeException e) {
                    // a failed cycle leaves the job running for the next one
                    e.printStackTrace();
                }
                // Minutes are converted to milliseconds; for example, 30 gives 1,800,000 ms.
                Thread.sleep(Constants.DOC_JOB_SLEEP_MINS * 60 * 1000);
                lock.unlock();
            }
        } catch (InterruptedException e) {
            System.out.println("Document Thread Interrupted");
        } finally {
            // Releases the lock if the interrupt arrived during the sleep while the lock was held.
            if (((ReentrantLock) lock).isHeldByCurrentThread()) lock.unlock();
        }
    }

    public void startThread() {
        System.out.println("Starting Document Notification Thread");
        String[] email = {Constants.IBG_EMAIL};
        try {
            // A mail failure is only logged, so the job still starts.
            Mail.sendEmail(email, "ACME ADVISORY : Document Job Status", "Customers Document Job notification status - JOB STARTED SUCCESSFULLY<br><br>Regards,<br>System Admin", "Admin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        status = true;
        start();
    }

    public void stopThread() {
        System.out.println("Stopping Document Notification Thread");
        status = false;
        interrupt();
        // A Thread can be started only once, so the next getInstance call must build a new object.
        documentThread = null;
    }

    public boolean getStatus() {
        return status;
    }
}
