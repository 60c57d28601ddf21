package com.dorvevel.networking.model.request.turuncu_extra;

import java.io.Serializable;

/**
 * Gson writes enum constants by name by default, so renaming one changes the value sent.
 */
public enum FreemiumStatus implements Serializable {
    Undefined,

    MemberOfFreemium,//Üyelik süreciyle ilgili eylemler yapılabilecek

    PeriodOfFreemium,//Süreye bakılacak

    NoPermission,//Turuncu Extra üyeliği olmayanlar
}
