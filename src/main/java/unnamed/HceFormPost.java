/*
 * An HTTP POST whose body is rebuilt as a UTF-8 URL-encoded form each time a parameter is added,
 * and whose toString returns that body.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HceFormPost extends HttpPost implements HttpRequest {

    List<NameValuePair> params;

    public HceFormPost(String path) {
        super(path);
    }

    @Override
    public void addParameter(String param, String value) {
        // The list is created on first use; parameters keep their order, and duplicate names stay
        // as separate pairs.
        if (this.params == null) {
            this.params = new ArrayList<>(2);
        }

        this.params.add(new BasicNameValuePair(param, value));

        try {
            // Rebuilding from the full list keeps the entity in step with every parameter, e.g.
            // adding a=1 then b=x y gives a=1&b=x+y.
            this.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        try {
            builder.append(EntityUtils.toString(this.getEntity(), "UTF-8"));
        } catch (IOException e) {

            getClass().getSimpleName();
            e.getMessage();
            ErrorLogger.logInfo();
        }

        return builder.toString();
    }
}
