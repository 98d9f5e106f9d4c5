/*
 * Declares storage for employee master records, with save returning an int, update, and lookups by
 * numeric id, user name, employee id string or reset token. Listings can be filtered by branch and
 * department. The reset methods (checkEmail, UpdateSecureTokenExpTime, getByResetPasswordToken and
 * resetPassword) each take a whole MasterEmployee instead of separate fields. The getAllCMs,
 * getAllAMs and getAllCollMans listings return untyped Object arrays.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.MasterEmployee;

import java.util.List;

public interface IMasterEmployeeDao {
    int saveMasterEmployee(MasterEmployee masterEmployee);

    String getMaxEmployeeId(String branchShortCode);

    MasterEmployee getMasterEmployee(int employeeId);

    MasterEmployee getMasterEmployee(String userName);

    List<MasterEmployee> getMasterEmployee();

    List<MasterEmployee> getMasterEmployeeID();

    List<MasterEmployee> checkEmail(MasterEmployee masterEmployee);

    void UpdateSecureTokenExpTime(MasterEmployee masterEmployee);

    List<MasterEmployee> getByResetPasswordToken(MasterEmployee masterEmployee);

    void resetPassword(MasterEmployee masterEmployee);

    MasterEmployee getMasterEmp(String resetPasswordToken);

    List<MasterEmployee> getEmp(String branchId, int mainDep, int dep);

    List<MasterEmployee> getAllRMs(String branch);

    List<Object[]> getAllCMs();

    List<Object[]> getAllAMs();

    MasterEmployee getMasterEmployeeByEmpId(String id);

    List<Object[]> getAllCollMans();

    void updateMasterEmployee(MasterEmployee masterEmployee);
}
