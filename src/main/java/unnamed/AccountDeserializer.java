/*
 * Reads an Account out of the "ToAccount" member of a JSON object; TransactionConverter registers
 * it for Account so converted targets take their account from that nested object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorvevel.networking.model.common.Account;

import java.lang.reflect.Type;

public final class AccountDeserializer implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // A JSON element that is not an object fails this cast with a ClassCastException.
        JsonObject jsonObject = (JsonObject) jsonElement;
        // A fresh Gson with no adapters parses the nested object, so this deserializer is not
        // entered again for the inner Account; a missing member gives null.
        Account account = new Gson().fromJson(jsonObject.get("ToAccount"), Account.class);
        jsonObject.get("IBAN");
        return account;
    }
}
