package unnamed;

import com.dorvevel.ingmobil.ing.ServerAddress;
import com.sacbpp.remotemanagement.CMSConfiguration;

public class RemoteConfig implements CMSConfiguration {

    public static String remoteUrl = ServerAddress.get(null) + "/cms/CMS";
    public static String issuerId = "ISSUER_ID";

    public static void setRemoteUrl(String url) {
        remoteUrl = url;
    }

    public static void setIssuerId(String id) {
        issuerId = id;
    }

    public RemoteConfig() {
        super();
    }

    @Override
    public String issuerIdentifier() {
        return issuerId;
    }

    @Override
    public String urlInit() {
        return remoteUrl;
    }
}
