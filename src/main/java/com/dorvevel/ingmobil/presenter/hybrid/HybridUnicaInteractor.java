/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

public class HybridUnicaInteractor {
}
