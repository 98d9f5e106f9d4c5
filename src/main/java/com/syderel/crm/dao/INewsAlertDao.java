/*
 * Declares saving, updating and reading news alerts, and saving and listing their seen records per
 * alert; getSeenCount returns the matching list for one employee and alert rather than a number.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.NewsAlert;
import com.syderel.crm.entity.NewsAlertSeen;

import java.util.List;

public interface INewsAlertDao {
    void saveNewsAlert(NewsAlert newsAlert);

    List<NewsAlert> getAllNewsAlert();

    NewsAlert getNewsAlertById(int newsAlertId);

    void updateNewsAlert(NewsAlert newsAlert);

    void saveNewsAlertSeen(NewsAlertSeen newsAlertSeen);

    List<NewsAlertSeen> getNewsAlertSeen(int newsAlertId);

    List<NewsAlertSeen> getSeenCount(int empId, int newsAlertId);
}
