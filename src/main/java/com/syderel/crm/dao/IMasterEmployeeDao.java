package com.syderel.crm.dao;

import com.syderel.crm.entity.MasterEmployee;

import java.util.List;

public interface IMasterEmployeeDao {
    int saveMasterEmployee(MasterEmployee masterEmployee);

    String getMaxEmployeeId(String Branch);

    MasterEmployee getMasterEmployee(int employeeId);

    MasterEmployee getMasterEmployee(String emp_id);

    List<MasterEmployee> getMasterEmployee();

    List<MasterEmployee> getMasterEmployeeID();

    List<MasterEmployee> checkEmail(MasterEmployee masterEmployee);

    void UpdateSecureTokenExpTime(MasterEmployee masterEmployee);

    List<MasterEmployee> getByResetPasswordToken(MasterEmployee masterEmployee);

    void resetPassword(MasterEmployee masterEmployee);

    MasterEmployee getMasterEmp(String id);

    List<MasterEmployee> getEmp(String branch, int startLimit, int stopLimit);

    List<MasterEmployee> getAllRMs(String branch);

    List<Object[]> getAllCMs();

    List<Object[]> getAllAMs();

    MasterEmployee getMasterEmployeeByEmpId(String id);

    List<Object[]> getAllCollMans();

    void updateMasterEmployee(MasterEmployee masterEmployee);
}
