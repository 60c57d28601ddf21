/*
 * Holds one installment's breakdown as Gson reads it from JSON: an int sequence value plus six
 * Amount parts, each field bound to its exact JSON key by @SerializedName. Getters and setters
 * only read and write the fields, with no validation or derived values. A key missing from the
 * JSON leaves its Amount field null and the int field 0, so callers should null-check an Amount
 * before using it.
 */
package com.dorvevel.networking.model.bkr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class InstallmentDetail
{
    /**
     * Gson matches these key strings exactly, so the Java field name can change freely but editing
     * an annotation value stops that key from being read.
     */
    @SerializedName(value = "TaksitSira")
    private int taksitSira;

    @SerializedName(value = "Bsmv")
    private Amount bsmv;

    @SerializedName(value = "Kkdf")
    private Amount kkdf;

    @SerializedName(value = "TaksitFaizi")
    private Amount taksitFaizi;

    @SerializedName(value = "Anapara")
    private Amount anapara;

    @SerializedName(value = "YapilandirmaFaizi")
    private Amount yapilandirmaFaizi;

    @SerializedName(value = "GecikmeFaizi")
    private Amount gecikmeFaizi;


    /**
     * Returns 0 when the response carried no TaksitSira key, the same as an explicit zero.
     */
    public int getTaksitSira() {
        return taksitSira;
    }

    public void setTaksitSira(int taksitSira) {
        this.taksitSira = taksitSira;
    }

    /**
     * Hands back the stored reference itself, not a copy; null if Bsmv was absent.
     */
    public Amount getBsmv() {
        return bsmv;
    }

    public void setBsmv(Amount bsmv) {
        this.bsmv = bsmv;
    }

    public Amount getKkdf() {
        return kkdf;
    }

    public void setKkdf(Amount kkdf) {
        this.kkdf = kkdf;
    }

    public Amount getTaksitFaizi() {
        return taksitFaizi;
    }

    public void setTaksitFaizi(Amount taksitFaizi) {
        this.taksitFaizi = taksitFaizi;
    }

    public Amount getAnapara() {
        return anapara;
    }

    public void setAnapara(Amount anapara) {
        this.anapara = anapara;
    }

    public Amount getYapilandirmaFaizi() {
        return yapilandirmaFaizi;
    }

    public void setYapilandirmaFaizi(Amount yapilandirmaFaizi) {
        this.yapilandirmaFaizi = yapilandirmaFaizi;
    }

    public Amount getGecikmeFaizi() {
        return gecikmeFaizi;
    }

    public void setGecikmeFaizi(Amount gecikmeFaizi) {
        this.gecikmeFaizi = gecikmeFaizi;
    }
}
