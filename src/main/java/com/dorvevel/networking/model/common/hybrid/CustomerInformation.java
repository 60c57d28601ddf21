package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CustomerNo, Name, Surname, Email, CustomerKind, Tckn, AKSExist, MaritalStatusVisible and the
 * income source have getters only. They keep what the response or the constructor set, and the
 * other fields also have setters.
 */
public class CustomerInformation implements Serializable {

    @SerializedName("CustomerNo")
    private long CustomerNo;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Surname")
    private String Surname;

    @SerializedName("Email")
    private String Email;

    /**
     * An unknown CustomerKind string leaves this null instead of NunCustomer.
     */
    @SerializedName("CustomerKind")
    private CustomerKind CustomerKind;

    /**
     * Kept as a String, so the value is passed through as text and never parsed as a number.
     */
    @SerializedName("Tckn")
    private String Tckn;

    @SerializedName("AKSExist")
    private boolean AKSExist;

    @SerializedName("MotherMaidenName")
    private String MotherMaidenName;

    /**
     * Education, WorkType, Activity and Job are long fields, but their setters take int. A code
     * above 2147483647 can come only from the response or the constructor.
     */
    @SerializedName("Education")
    private long Education;

    @SerializedName("HomeState")
    private long HomeState;

    @SerializedName("WorkType")
    private long WorkType;

    @SerializedName("Activity")
    private long Activity;

    @SerializedName("Job")
    private long Job;

    /**
     * The incomes are doubles stored exactly as received, with no rounding or currency handling in
     * this class.
     */
    @SerializedName("MonthlyIncome")
    private double MonthlyIncome;

    @SerializedName("HouseholdIncome")
    private double HouseholdIncome;

    /**
     * The field is the lower-case maritalStatus with the JSON key MaritalStatus. Likewise, the
     * IsVisible keys below map to the fields named visible.
     */
    @SerializedName("MaritalStatus")
    private MaritalStatus maritalStatus;
    /**
     * This flag has no setter, so its value comes from the response and defaults to false.
     */
    @SerializedName("MaritalStatusVisible")
    private boolean MaritalStatusVisible;

    /**
     * A missing visibility key reads as false, the same as an explicit false.
     */
    @SerializedName("IsVisibleWorkTypePanel")
    private boolean visibleWorkTypePanel;

    @SerializedName("IsVisibleHomeState")
    private boolean visibleHomeState;

    @SerializedName("IsVisibleHouseholdIncome")
    private boolean visibleHouseholdIncome;

    @SerializedName("IsVisibleMonthlyIncome")
    private boolean visibleMonthlyIncome;

    @SerializedName("IncomeSource")
    private String mIncomeSource;
    /**
     * Constructor for the object
     */
    public CustomerInformation() {
    }

    /**
     * Overloaded Constructor for the object
     *
     * @param motherMaidenName the name for the constructor
     * @param education        the value for education
     * @param workType         value for work Type
     * @param activity         value for activies
     * @param job              value for job
     * @param monthlyIncome    value for monthly income
     * @param householdIncome  value for household income
     * @param maritalStatus    value for marital status
     * @param mIncomeSource    value for income source
     */
    public CustomerInformation(String motherMaidenName, long education, long workType, long activity, long job, double monthlyIncome, double householdIncome, MaritalStatus maritalStatus, String mIncomeSource) {
        // Sets only these nine fields. CustomerNo, Name, Surname, Email, Tckn, HomeState,
        // AKSExist, CustomerKind and all visibility flags stay at 0, null or false.
        MotherMaidenName = motherMaidenName;
        Education = education;
        WorkType = workType;
        Activity = activity;
        Job = job;
        MonthlyIncome = monthlyIncome;
        HouseholdIncome = householdIncome;
        this.maritalStatus = maritalStatus;
        this.mIncomeSource = mIncomeSource;
    }

    /**
     * Get customer No
     *
     * @return customerNo as a long
     */
    public long getCustomerNo() {
        return CustomerNo;
    }

    /**
     * Getter for customer name
     *
     * @return Returns the customer name
     */
    public String getName() {
        return Name;
    }

    /**
     * Getter for sur name
     *
     * @return Returns a string.
     */
    public String getSurname() {
        return Surname;
    }

    /**
     * Getter for customer's email
     *
     * @return Returns a string.
     */
    public String getEmail() {
        return Email;
    }

    /**
     * Gets customer kind
     *
     * @return Returns a customer kind.
     */
    public CustomerKind getCustomerKind() {
        return CustomerKind;
    }

    /**
     * Getter for customer's national identity number
     *
     * @return Returns a string.
     */
    public String getTckn() {
        return Tckn;
    }

    /**
     * Function to return result for AKS
     *
     * @return true if Aks exists and false otherwise
     */
    public boolean isAKSExist() {
        return AKSExist;
    }

    /**
     * Getter for mother maiden name
     *
     * @return mother's maiden name
     */
    public String getMotherMaidenName() {
        return MotherMaidenName;
    }

    /**
     * Getter for monthly income
     *
     * @return value for monthly income
     */
    public double getMonthlyIncome() {
        return MonthlyIncome;
    }

    /**
     * Getter for education
     *
     * @return value for education
     */
    public long getEducation() {
        return Education;
    }

    /**
     * Getter for home state
     *
     * @return value for home state
     */
    public long getHomeState() {
        return HomeState;
    }

    /**
     * Return household income
     *
     * @return Returns a double.
     */
    public double getHouseholdIncome() {
        return HouseholdIncome;
    }

    /**
     * Gets work type
     *
     * @return Returns a long.
     */
    public long getWorkType() {
        return WorkType;
    }

    /**
     * Getter for activity type
     *
     * @return Returns a long.
     */
    public long getActivity() {
        return Activity;
    }

    /**
     * Getter for Job
     *
     * @return Returns a long.
     */
    public long getJob() {
        return Job;
    }

    /**
     * Gets marital status
     *
     * @return Returns a marital status.
     */
    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Getter for marital status visibility
     *
     * @return true if marital status is visible and otherwise false
     */
    public boolean isMaritalStatusVisible() {
        return MaritalStatusVisible;
    }

    /**
     * Set mother maiden name
     *
     * @param name value for the new name
     */
    public void setMotherMaidenName(String name) {
        MotherMaidenName = name;
    }

    /**
     * Setter for monthly income
     *
     * @param monthlyIncome the level of morthly income
     */
    public void setMonthlyIncome(double monthlyIncome) {
        MonthlyIncome = monthlyIncome;
    }

    /**
     * Setter for Education
     *
     * @param education the value for education
     */
    public void setEducation(int education) {
        // The int argument is widened to long, so 3 is stored as 3L and read back as a long.
        Education = education;
    }

    /**
     * Setter for HomeState
     *
     * @param homeState value for home state
     */
    public void setHomeState(long homeState) {
        HomeState = homeState;
    }

    /**
     * Setter for household income
     *
     * @param householdIncome double value for household income
     */
    public void setHouseholdIncome(double householdIncome) {
        HouseholdIncome = householdIncome;
    }

    /**
     * Setter for work type
     *
     * @param workType the value of work type
     */
    public void setWorkType(int workType) {
        WorkType = workType;
    }

    /**
     * Setter for activity value
     *
     * @param activity value for activity
     */
    public void setActivity(int activity) {
        Activity = activity;
    }

    /**
     * Setter for job
     *
     * @param job the value for job
     */
    public void setJob(int job) {
        Job = job;
    }

    /**
     * Setter for marital status
     *
     * @param maritalStatus the value for marital status
     */
    public void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * Getter for work type visibility
     *
     * @return true if worker type is visible, false otherwise
     */
    public boolean isVisibleWorkTypePanel() {
        return visibleWorkTypePanel;
    }

    /**
     * Setter for work type panel visibility
     *
     * @param visibleWorkTypePanel value by default false
     */
    public void setVisibleWorkTypePanel(boolean visibleWorkTypePanel) {
        this.visibleWorkTypePanel = visibleWorkTypePanel;
    }

    /**
     * Getter for visibility of home state
     *
     * @return true if homestate is visible and false otherwise
     */
    public boolean isVisibleHomeState() {
        return visibleHomeState;
    }

    /**
     * Setter for visibility of home state
     *
     * @param visibleHomeState set by deault to false
     */
    public void setVisibleHomeState(boolean visibleHomeState) {
        this.visibleHomeState = visibleHomeState;
    }

    /**
     * Check to see if household income is visible
     *
     * @return true if household income is visible and false otherwise
     */
    public boolean isVisibleHouseholdIncome() {
        return visibleHouseholdIncome;
    }

    /**
     * Setter for visibility of household income
     *
     * @param visibleHouseholdIncome visibility of household income
     */
    public void setVisibleHouseholdIncome(boolean visibleHouseholdIncome) {
        this.visibleHouseholdIncome = visibleHouseholdIncome;
    }

    /**
     * Getter for visible monthly income
     *
     * @return true if monthly income is visible and false otherwise
     */
    public boolean isVisibleMonthlyIncome() {
        return visibleMonthlyIncome;
    }

    /**
     * Setter for visible monthly income
     *
     * @param visibleMonthlyIncome visibility of monthly income
     */
    public void setVisibleMonthlyIncome(boolean visibleMonthlyIncome) {
        this.visibleMonthlyIncome = visibleMonthlyIncome;
    }

    /**
     * Null after the no-argument constructor unless deserialization filled it, because no setter
     * exists.
     */
    public String getIncomeSource() {
        return mIncomeSource;
    }
}
