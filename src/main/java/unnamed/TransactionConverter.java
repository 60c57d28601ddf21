package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.TransactionDetail;

import java.io.Serializable;

public final class TransactionConverter {

    /**
     * Copies a TransactionDetail into type by writing it to JSON and parsing it back. Account
     * values go through AccountDeserializer.
     */
    public static Serializable convert(TransactionDetail transactionDetail, Class type) {
        Gson gsonObj = new GsonBuilder().registerTypeAdapter(Account.class, new AccountDeserializer()).create();
        return (Serializable) gsonObj.fromJson(gsonObj.toJson(transactionDetail), type);
    }
}
