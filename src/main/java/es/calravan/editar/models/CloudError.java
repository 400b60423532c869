/*
 * Gson-mapped error response holding a numeric code plus reason, message and moreInfo texts,
 * exposed read-only through getters.
 */
package es.calravan.editar.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudError implements Serializable {

    @SerializedName(value="code")
    private Integer code;
    @SerializedName(value="reason")
    private String reason;
    @SerializedName(value="message")
    private String message;
    @SerializedName(value="moreInfo")
    private String moreInfo;

    /**
     * Integer rather than int, so a response without a code yields null here.
     */
    public Integer getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

}
