package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A currency: its code, name, symbol and SWIFT symbol.
 */
public class Currency implements Serializable {

    @SerializedName("Code")
    private long code;

    @SerializedName("Name")
    private String name;

    @SerializedName("Symbol")
    private String symbol;

    @SerializedName("SwiftSymbol")
    private String swiftSymbol;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /** A drop side shows a currency by its symbol (the Orange account calculator's currency choice). */
    @Override
    public String toString() {
        return symbol;
    }

    public String getSwiftSymbol() {
        return swiftSymbol;
    }

    public void setSwiftSymbol(String swiftSymbol) {
        this.swiftSymbol = swiftSymbol;
    }

    public Currency() {
    }

    public Currency(String symbol) {
        this.symbol = symbol;
    }

    /**
     * True for the Turkish lira, whichever of its symbols the value carries.
     */
    public boolean isTurkish() {
        return "TL".equals(symbol) || "TRY".equals(symbol);
    }
}
