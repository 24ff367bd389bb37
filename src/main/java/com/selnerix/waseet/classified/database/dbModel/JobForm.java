/*
 * Adds job listing values to the Form base type: type, education, job type and experience ids, a
 * salary amount, and a flag that marks the salary as undefined. Plain accessors store all of them
 * as given.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class JobForm extends Form {
    private int typeId;
    private int educationId;
    private int jobTypeId;
    private int experienceId;
    /**
     * undefinedSalary and salary are set separately, and nothing here clears salary when the flag
     * is true, so a reader has to check the flag before using the amount.
     */
    private boolean undefinedSalary;
    private int salary;

    public int getEducationId() {
        return educationId;
    }

    public int getExperienceId() {
        return experienceId;
    }

    public int getJobTypeId() {
        return jobTypeId;
    }

    public int getSalary() {
        return salary;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isUndefinedSalary() {
        return undefinedSalary;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public void setExperienceId(int experienceId) {
        this.experienceId = experienceId;
    }

    public void setJobTypeId(int jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUndefinedSalary(boolean undefinedSalary) {
        this.undefinedSalary = undefinedSalary;
    }
}
