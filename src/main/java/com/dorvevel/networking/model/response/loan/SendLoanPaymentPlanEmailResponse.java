/*
 * Has no fields, so Gson reads any JSON object into it and keeps no key.
 */
package com.dorvevel.networking.model.response.loan;

public class SendLoanPaymentPlanEmailResponse
{
}
