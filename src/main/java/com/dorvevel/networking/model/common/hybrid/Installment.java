/*
 * Describes one maturity option of a loan, with an amount range and the payment methods allowed
 * for it; instances sort ascending by MinAmount and print as their maturity.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Installment implements Serializable, Comparable<Installment> {

    @SerializedName("MinAmount")
    private Double MinAmount;

    @SerializedName("MaxAmount")
    private Double MaxAmount;

    @SerializedName("Maturity")
    private int Maturity;

    @SerializedName("PaymentMethodList")
    private ArrayList<PaymentMethod> paymentMethodList;


    public Double getMinAmount() {
        return MinAmount;
    }

    public Double getMaxAmount() {
        return MaxAmount;
    }

    public int getMaturity() {
        return Maturity;
    }

    @Override
    public String toString() {
        return String.valueOf(Maturity);
    }

    public ArrayList<PaymentMethod> getPaymentMethodList() {
        return paymentMethodList;
    }

    public void setPaymentMethodList(ArrayList<PaymentMethod> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    /**
     * Orders by MinAmount ascending: 1000.0 against 5000.0 gives a negative result, so sorting
     * puts 1000.0 first; both MinAmount values must be non-null, since unboxing a null throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Installment installment) {

        double compareage = installment.getMinAmount();
        /* For Ascending order*/
        return Double.compare(MinAmount, compareage);
    }
}
