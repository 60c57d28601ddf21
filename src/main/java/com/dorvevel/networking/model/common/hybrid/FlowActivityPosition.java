/*
 * Positions in an application flow, from the warning, error and success pages through the steps
 * for customer details, product choice, contract confirmation and integration. Gson reads and
 * writes each constant by its SerializedName, which equals the constant name. The integers after
 * the constants run from 0 to 13 in declaration order, so each one matches that constant's
 * ordinal().
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum FlowActivityPosition implements Serializable {

    @SerializedName("WarningPage")
    WarningPage(0),
    @SerializedName("ErrorPage")
    ErrorPage(1),
    @SerializedName("SuccessPage")
    SuccessPage(2),
    @SerializedName("ApplicationStartPage")
    ApplicationStartPage(3),
    @SerializedName("CustomerInformationDetailsPage")
    CustomerInformationDetailsPage(4),
    @SerializedName("CustomerContactDetailsPage")
    CustomerContactDetailsPage(5),
    @SerializedName("ProductSelectionPage")
    ProductSelectionPage(6),
    @SerializedName("LoanDetailsPage")
    LoanDetailsPage(7),
    @SerializedName("CreditCardDetailsPage")
    CreditCardDetailsPage(8),
    @SerializedName("ContractConfirmationPage")
    ContractConfirmationPage(9),
    @SerializedName("ConclusionPage")
    ConclusionPage(10),
    @SerializedName("LoanPublicIntegrationPage")
    LoanPublicIntegrationPage(11),
    @SerializedName("LoanBranchIntegrationPage")
    LoanBranchIntegrationPage(12),
    @SerializedName("MeeterGreeterPage")
    MeeterGreeterPage(13);

    FlowActivityPosition(int WarningPage) {
    }
}
