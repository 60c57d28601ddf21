/*
 * Ten merchant sector constants, each storing a string identical to its own name.
 */
package com.dorvevel.networking.model.common;

public enum MerchantSector {
    Tourism_Trip("Tourism_Trip"),
    VehicleMaintenance_Fuel_Leasing("VehicleMaintenance_Fuel_Leasing"),
    IndividualRetirement("IndividualRetirement"),
    Food_Beverage("Food_Beverage"),
    Grocery_Shopping("Grocery_Shopping"),
    Furniture_Decoration("Furniture_Decoration"),
    Electronics_Computer_Telecommunication("Electronics_Computer_Telecommunication"),
    Other("Other"),
    Health_Cosmetics("Health_Cosmetics"),
    Clothing_Accessory("Clothing_Accessory");

    /**
     * Enum constructors are implicitly private, so only the constants above can call this one.
     * Declaring the field after the constructor is legal Java.
     */
    MerchantSector(String merchantSector) {
        this.merchantSector = merchantSector;
    }

    private String merchantSector;
}
