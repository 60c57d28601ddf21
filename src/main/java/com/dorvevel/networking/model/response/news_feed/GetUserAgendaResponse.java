package com.dorvevel.networking.model.response.news_feed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class GetUserAgendaResponse implements Serializable {
}
