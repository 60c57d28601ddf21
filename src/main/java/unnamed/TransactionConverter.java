/*
 * Copies a TransactionDetail into another Serializable type by writing it to JSON and reading it
 * back; Account values in the target are read through AccountDeserializer from the ToAccount
 * member of their JSON object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.TransactionDetail;

import java.io.Serializable;

public final class TransactionConverter {

    public static <T extends Serializable> T convert(TransactionDetail transactionDetail, Class<T> type) {
        Gson gsonObj = new GsonBuilder().registerTypeAdapter(Account.class, new AccountDeserializer()).create();
        return gsonObj.fromJson(gsonObj.toJson(transactionDetail), type);
    }
}
