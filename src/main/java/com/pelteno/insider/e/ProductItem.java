/*
 * Packs one purchased product's sale id, product id, name, category, subcategory, price and
 * currency into a JSONObject that getData returns.
 */
package com.pelteno.insider.e;

import org.json.JSONObject;

/**
 * <p>
 * ProductItem class holds information about a product that is being purchased.
 * </p>
 */
public class ProductItem
{
    private JSONObject mData;

    public ProductItem(String pSaleId, String pProductId, String pName, String pCategory, String pSubCategory, double pPrice, String pCurrency)
    {
        try
        {
            // The object exists before any put, so if a put throws, for example on a NaN price,
            // getData still returns the keys written so far.
            mData = new JSONObject();
            mData.put("sale_id", pSaleId);
            mData.put("product_id", pProductId);
            mData.put("name", pName);
            mData.put("category", pCategory);
            mData.put("sub_category", pSubCategory);
            mData.put("price", pPrice);
            mData.put("currency", pCurrency);
        }
        catch (Exception pException)
        {
        }
    }

    public JSONObject getData()
    {
        return mData;
    }
}
