package NorleDor;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks the user's key with the licence server; ApiCallback decides what the answer does.
 */
public class NorleDorPlugin
{
    static final Logger log = LoggerFactory.getLogger(NorleDorPlugin.class);
    // JVM system property that holds the licence server's address
    public static final String SERVER_PROPERTY = "norledor.server";

    @Inject
    NorleDor norleDor;

    private final OkHttpClient httpClient = new OkHttpClient();

    void checkKey()
    {
        Request request = new Request.Builder()
                .url(System.getProperty(SERVER_PROPERTY))
                .post(RequestBody.create(norleDor.getConfig().getApiKey(), MediaType.get("text/plain")))
                .build();
        httpClient.newCall(request).enqueue(new ApiCallback(this));
    }
}
