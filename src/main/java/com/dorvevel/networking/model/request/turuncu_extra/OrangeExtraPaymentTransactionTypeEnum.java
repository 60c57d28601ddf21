package com.dorvevel.networking.model.request.turuncu_extra;

import java.io.Serializable;

/**
 * By default Gson sends these constant names as the values, so keep them unchanged.
 */
public enum OrangeExtraPaymentTransactionTypeEnum implements Serializable {
    Undefined,

    Shopping,//Online alışverişte puan ile ödeme

    BillPayment,//Faturada puan ile ödeme

    ShoppingPayBack,//PazarAmaBuda puan ile ödeme

    All;//Hepsinde puan ile ödeme
}
