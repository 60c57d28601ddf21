/*
 * Converts between JSON and the card-management types this class returns. It parses JSON text or
 * McbpBuffer bytes into card profiles, service requests, activation data, remote management info
 * and DcSuk objects, and it serializes proofs, mobile check responses and service responses back
 * to JSON. Every parse builds a fresh JsonParserBuilder, configures it and then calls parse, so no
 * parser state is shared between calls. Fields typed McbpBuffer are filled by a factory that wraps
 * the value's text in a DecodedBuffer, and a failure in that factory gives null for the field
 * instead of an exception.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.lde.data.mobilecheck.MobileCheckResponse;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;
import com.sacbpp.remotemanagement.CMSActivationData;
import com.sacbpp.remotemanagement.CMSSecureActivationData;
import com.sacbpp.remotemanagement.CMSValueName;
import com.sacbpp.remotemanagement.ProofContainer;
import com.sacbpp.remotemanagement.RemMgtInfo;
import com.sacbpp.remotemanagement.ServiceRequest;
import com.sacbpp.remotemanagement.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public final class CardDataCodec extends RemoteService {
  @Override
  public final DC_CP getProfile(McbpBuffer buffer) {
    // The bytes are read with no explicit charset, so any non-ASCII JSON is decoded using the
    // platform default charset.
    InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(buffer.getBytes()));
    return (DC_CP)(new JsonParserBuilder<>())
      .withFactory(McbpBuffer.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              String text = value.toString();
              return new DecodedBuffer(text);
            } catch (Exception exception) {
              return null;
            } 
          }
        }).parse(inputStreamReader, DC_CP.class);
  }

  @Override
  public final ServiceRequest buildServiceRequest(McbpBuffer buffer) {
    InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(buffer.getBytes()));
    return (ServiceRequest)(new JsonParserBuilder<>())
      .withFactory(McbpBuffer.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              // Here a McbpBuffer field receives the text as a DecodedBuffer.
              return new DecodedBuffer(value.toString());
            } catch (Exception exception) {
              // Unlike the factory in getProfile, this one prints the failure before returning
              // null for the field.
              exception.printStackTrace();
              return null;
            } 
          }
        }).parse(inputStreamReader, ServiceRequest.class);
  }

  @Override
  public final CMSActivationData getActivationData(String json) {
    // Values under issuerConfig.values are bound as CMSValueName, so that nested collection gets
    // typed elements; getSecureActivationData applies the same path rule.
    return (CMSActivationData)(new JsonParserBuilder<>())
      .withPathType("issuerConfig.values", CMSValueName.class).parse(json, CMSActivationData.class);
  }

  @Override
  public final CMSSecureActivationData getSecureActivationData(String json) {
    return (CMSSecureActivationData)(new JsonParserBuilder<>())
      .withPathType("issuerConfig.values", CMSValueName.class).parse(json, CMSSecureActivationData.class);
  }

  @Override
  public final String encodeProof(ProofContainer container) {
    JsonSerializerBuilder jsonSerializerBuilder = new JsonSerializerBuilder();
    // Excluding "*.class" keeps the getClass property out of the output at every nesting level.
    jsonSerializerBuilder.exclude(new String[] { "*.class" });
    return jsonSerializerBuilder.serialize(container);
  }

  @Override
  public final DcSuk fetchDcSuk(String json) {
    return (DcSuk)(new JsonParserBuilder<>())
      .withFactory(McbpBuffer.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              return new DecodedBuffer(value.toString());
            } catch (Exception exception) {
              exception.printStackTrace();
              return null;
            } 
          }
        })
      .withFactory(byte.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              // a single byte is encoded like a buffer; only its first byte is used
              return new DecodedBuffer(value.toString()).bytes[0];
            } catch (Exception exception) {
              exception.printStackTrace();
              return null;
            } 
          }
        }).parse(json, DcSuk.class);
  }

  @Override
  public final DcSuk[] fetchDcSuks(String json) {
    // Uses the same two factories as fetchDcSuk, but the target is DcSuk[], so a JSON array yields
    // one DcSuk per element.
    return (DcSuk[])(new JsonParserBuilder<>())
      .withFactory(McbpBuffer.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              return new DecodedBuffer(value.toString());
            } catch (Exception exception) {
              exception.printStackTrace();
              return null;
            } 
          }
        })
      .withFactory(byte.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              return new DecodedBuffer(value.toString()).bytes[0];
            } catch (Exception exception) {
              exception.printStackTrace();
              return null;
            } 
          }
        }).parse(json, DcSuk[].class);
  }

  @Override
  public final String encodeMobileCheck(MobileCheckResponse response) {
    JsonSerializerBuilder jsonSerializerBuilder = new JsonSerializerBuilder();
    jsonSerializerBuilder.exclude(new String[] { "*.class" });
    // Each nested path is named on its own, from MPA_Data down to cardProfiles.transactionData, so
    // that those branches are written alongside the "*.class" exclusion.
    jsonSerializerBuilder.include("MPA_Data");
    jsonSerializerBuilder.include("MPA_Data.mobileDeviceData");
    jsonSerializerBuilder.include("MPA_Data.MPA_SpecificData");
    jsonSerializerBuilder.include("MPA_Data.cardProfiles");
    jsonSerializerBuilder.include("MPA_Data.cardProfiles.transactionData");
    return jsonSerializerBuilder.serialize(response);
  }

  @Override
  public final RemMgtInfo getRemMgtInfo(McbpBuffer buffer) {
    // Reads the buffer the same way as getProfile, so the platform-default charset applies here
    // too.
    InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(buffer.getBytes()));
    return (RemMgtInfo)(new JsonParserBuilder<>())
      .withFactory(McbpBuffer.class, new JsonValueFactory() {
          @Override
          public final Object create(JsonBindContext context, Object value, Type type, Class targetClass) {
            try {
              String text = value.toString();
              return new DecodedBuffer(text);
            } catch (Exception exception) {
              exception.printStackTrace();
              return null;
            } 
          }
        }).parse(inputStreamReader, RemMgtInfo.class);
  }

  @Override
  public final String encodeServiceResponse(ServiceResponse response) {
    // Only the "*.class" exclusion is applied, the same as in encodeProof, so no extra paths are
    // included.
    JsonSerializerBuilder jsonSerializerBuilder = new JsonSerializerBuilder();
    jsonSerializerBuilder.exclude(new String[] { "*.class" });
    return jsonSerializerBuilder.serialize(response);
  }
}
